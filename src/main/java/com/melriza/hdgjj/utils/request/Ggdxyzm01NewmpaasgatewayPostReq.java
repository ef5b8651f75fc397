package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGDXYZM01.
 */
public class Ggdxyzm01NewmpaasgatewayPostReq extends BasePostReq {
}
