package com.melriza.hdgjj;

import android.content.Context;

import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.view.AbsTitleView;

/**
 * 使用自定义的H5ViewProvider: the H5 pages get the app's own title bar.
 */
public class H5ViewProviderImpl implements H5ViewProvider {

    @Override
    public AbsTitleView createTitleView(Context context) {
        return new H5TitleViewImpl(context);
    }
}
