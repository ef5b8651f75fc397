package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGRLSB03.
 */
public class Ggrlsb03NewmpaasgatewayPostReq extends BasePostReq {
}
