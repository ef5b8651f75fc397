package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGDL04.
 */
public class Ggdl04NewmpaasgatewayPostReq extends BasePostReq {
}
