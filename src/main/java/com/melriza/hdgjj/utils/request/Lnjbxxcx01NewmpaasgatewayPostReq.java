package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation LNJBXXCX01.
 */
public class Lnjbxxcx01NewmpaasgatewayPostReq extends BasePostReq {
}
