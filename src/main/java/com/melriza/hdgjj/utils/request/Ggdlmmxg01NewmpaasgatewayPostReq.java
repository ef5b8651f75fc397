package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation reg.
 */
public class Ggdlmmxg01NewmpaasgatewayPostReq extends BasePostReq {
}
