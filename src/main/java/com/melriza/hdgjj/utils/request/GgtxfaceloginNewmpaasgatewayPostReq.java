package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGTXFACELOGIN.
 */
public class GgtxfaceloginNewmpaasgatewayPostReq extends BasePostReq {
}
