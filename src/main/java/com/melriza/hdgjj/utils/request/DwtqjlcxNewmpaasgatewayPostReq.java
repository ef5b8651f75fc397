package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation DWTQJLCX.
 */
public class DwtqjlcxNewmpaasgatewayPostReq extends BasePostReq {
}
