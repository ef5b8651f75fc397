package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGRLSB01.
 */
public class Ggrlsb01NewmpaasgatewayPostReq extends BasePostReq {
}
