package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGNRGL01.
 */
public class Ggnrgl01NewmpaasgatewayPostReq extends BasePostReq {
}
