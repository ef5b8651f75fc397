// Stand-in for the mPaaS RPC annotation SignCheck (not served by any registry): marks an RPC
// method whose request is signed; the stand-in gateway does not check signatures.
package com.alipay.mobile.framework.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SignCheck {
}
