package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGMDXXSB.
 */
public class GgmdxxsbNewmpaasgatewayPostReq extends BasePostReq {
}
