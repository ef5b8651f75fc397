package com.melriza.hdgjj.utils.request;

/**
 * Request body of the gateway operation GGTXFACEINIT.
 */
public class GgtxfaceinitNewmpaasgatewayPostReq extends BasePostReq {
}
