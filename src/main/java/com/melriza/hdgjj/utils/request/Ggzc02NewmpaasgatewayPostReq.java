package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGZC02.
 */
public class Ggzc02NewmpaasgatewayPostReq extends BasePostReq {
}
