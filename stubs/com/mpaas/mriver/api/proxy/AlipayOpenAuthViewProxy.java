// Stand-in for the mPaaS mini-program AlipayOpenAuthViewProxy (not served by any registry): the
// host's consent dialogs.
package com.mpaas.mriver.api.proxy;

import android.content.Context;

import com.alibaba.ariver.permission.view.IOpenAuthDialog;
import com.alibaba.ariver.permission.view.IOpenAuthNoticeDialog;

public interface AlipayOpenAuthViewProxy {
    IOpenAuthDialog getOpenAuthDialog(Context context);

    IOpenAuthNoticeDialog getAuthNoticeDialog(Context context);
}
