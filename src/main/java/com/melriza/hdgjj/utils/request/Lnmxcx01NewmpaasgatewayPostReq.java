package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation LNMXCX01.
 */
public class Lnmxcx01NewmpaasgatewayPostReq extends BasePostReq {
}
