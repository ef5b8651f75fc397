package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGXXZXCX02.
 */
public class Ggxxzxcx02NewmpaasgatewayPostReq extends BasePostReq {
}
