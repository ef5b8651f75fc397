package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGDL01.
 */
public class Ggdl01NewmpaasgatewayPostReq extends BasePostReq {
}
