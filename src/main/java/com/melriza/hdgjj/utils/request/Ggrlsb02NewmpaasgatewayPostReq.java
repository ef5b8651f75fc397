package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGRLSB02.
 */
public class Ggrlsb02NewmpaasgatewayPostReq extends BasePostReq {
}
