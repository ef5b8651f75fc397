package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGZC01.
 */
public class Ggzc01NewmpaasgatewayPostReq extends BasePostReq {
}
