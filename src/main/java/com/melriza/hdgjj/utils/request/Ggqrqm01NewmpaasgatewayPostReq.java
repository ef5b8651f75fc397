package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGQRQM01.
 */
public class Ggqrqm01NewmpaasgatewayPostReq extends BasePostReq {
}
