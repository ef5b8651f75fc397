// Stand-in for the Nebula provider interface H5ViewProvider (not served by any registry): makes
// the title bar of the container's pages.
package com.alipay.mobile.nebula.provider;

import android.content.Context;

import com.alipay.mobile.nebula.view.AbsTitleView;

public interface H5ViewProvider {
    AbsTitleView createTitleView(Context context);
}
