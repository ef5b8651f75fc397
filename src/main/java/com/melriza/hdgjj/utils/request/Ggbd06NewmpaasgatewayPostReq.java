package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGBD06.
 */
public class Ggbd06NewmpaasgatewayPostReq extends BasePostReq {
}
