package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGZSKJK.
 */
public class GgzskjkNewmpaasgatewayPostReq extends BasePostReq {
}
