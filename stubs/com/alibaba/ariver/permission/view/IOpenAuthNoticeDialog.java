// Stand-in for the Ariver IOpenAuthNoticeDialog (not served by any registry): the notice after a refused consent.
package com.alibaba.ariver.permission.view;

import android.view.View;

public interface IOpenAuthNoticeDialog {
    void setPositiveListener(View.OnClickListener listener);

    void setNegativeListener(View.OnClickListener listener);

    void show();
}
