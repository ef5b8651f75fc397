package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGWDYW01.
 */
public class Ggwdyw01NewmpaasgatewayPostReq extends BasePostReq {
}
