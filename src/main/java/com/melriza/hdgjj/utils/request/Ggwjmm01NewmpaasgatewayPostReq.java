package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGWJMM01.
 */
public class Ggwjmm01NewmpaasgatewayPostReq extends BasePostReq {
}
