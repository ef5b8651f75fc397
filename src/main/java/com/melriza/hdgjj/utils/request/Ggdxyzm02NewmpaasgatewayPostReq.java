package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGDXYZM02.
 */
public class Ggdxyzm02NewmpaasgatewayPostReq extends BasePostReq {
}
