// Stand-in for the mPaaS RPC annotation OperationType (not served by any registry): names the
// gateway operation of an RPC interface method; read by the RpcService stand-in's proxy.
package com.alipay.mobile.framework.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OperationType {
    String value();
}
