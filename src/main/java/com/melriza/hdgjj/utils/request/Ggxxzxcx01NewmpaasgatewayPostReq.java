package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGXXZXCX01.
 */
public class Ggxxzxcx01NewmpaasgatewayPostReq extends BasePostReq {
}
