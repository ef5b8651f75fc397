package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation DPGRXXCX01.
 */
public class Dpgrxxcx01NewmpaasgatewayPostReq extends BasePostReq {
}
