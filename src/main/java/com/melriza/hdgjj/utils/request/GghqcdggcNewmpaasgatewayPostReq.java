package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGHQCDGGC.
 */
public class GghqcdggcNewmpaasgatewayPostReq extends BasePostReq {
}
