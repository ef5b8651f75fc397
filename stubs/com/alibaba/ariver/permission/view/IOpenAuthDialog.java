// Stand-in for the Ariver IOpenAuthDialog (not served by any registry): the consent dialog the container shows.
package com.alibaba.ariver.permission.view;

import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.permission.model.AuthProtocol;

import java.util.List;
import java.util.Map;

public interface IOpenAuthDialog {
    void setContent(String appName, String msg, App app, List<String> authCodes, List<String> descriptions,
                    List<AuthProtocol> protocols, String isvTip, Map<String, String> extData);

    void setOnCloseClickListener(View.OnClickListener listener);

    void setOnConfirmClickListener(View.OnClickListener listener);

    void show();
}
