/*
 * Supplies the open-auth UI by returning this package's dialog implementations; each call builds a
 * new dialog for the given context, so no dialog instance is shared between calls.
 */
package com.mpaas.opensdk.proxy;

import android.content.Context;

import com.alibaba.ariver.permission.view.IOpenAuthDialog;
import com.alibaba.ariver.permission.view.IOpenAuthNoticeDialog;
import com.mpaas.mriver.api.proxy.AlipayOpenAuthViewProxy;
import com.mpaas.opensdk.security.view.H5OpenAuthDialog;
import com.mpaas.opensdk.security.view.H5OpenAuthNoticeDialog;

public class OpenAuthViewProxyImpl implements AlipayOpenAuthViewProxy {

    @Override
    public IOpenAuthDialog getOpenAuthDialog(Context context) {
        return new H5OpenAuthDialog(context);
    }

    @Override
    public IOpenAuthNoticeDialog getAuthNoticeDialog(Context context) {
        return new H5OpenAuthNoticeDialog(context);
    }
}
