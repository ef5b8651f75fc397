package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation LNZHXXCX01.
 */
public class Lnzhxxcx01NewmpaasgatewayPostReq extends BasePostReq {
}
