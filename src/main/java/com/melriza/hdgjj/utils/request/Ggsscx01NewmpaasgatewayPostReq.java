package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGSSCX01.
 */
public class Ggsscx01NewmpaasgatewayPostReq extends BasePostReq {
}
