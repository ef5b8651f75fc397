// Stand-in for the Nebula AbsTitleView (not served by any registry): the title bar an
// H5ViewProvider gives the container's pages; the app's title view implements its members.
package com.alipay.mobile.nebula.view;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;

import java.util.List;

public abstract class AbsTitleView {

    /** One entry of the title bar's option menu. */
    public static class MenuData {
        public String name;
        public String icon;
    }

    /** Redraws the title bar after its colours changed. */
    public void notifyTitleBarChanged() {
        View view = getContentView();
        if (view != null) {
            view.invalidate();
        }
    }

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract void setSubTitle(String subTitle);

    public abstract void showTitleDisclaimer(boolean show);

    public abstract void showCloseButton(boolean show);

    public abstract void setImgTitle(Bitmap bitmap);

    public abstract void setImgTitle(Bitmap bitmap, String contentDescription);

    public abstract void enableTitleSegControl(boolean enable);

    public abstract void initTitleSegControl(JSONObject param);

    public abstract View getContentView();

    public abstract ColorDrawable getContentBgView();

    public abstract IH5TinyPopMenu getH5TinyPopMenu();

    public abstract View getOptionMenuContainer();

    public abstract View getPopAnchor();

    public abstract void setIH5TinyPopMenu(IH5TinyPopMenu menu);

    public abstract TextView getMainTitleView();

    public abstract TextView getSubTitleView();

    public abstract void setTitleView(View view);

    public abstract void setOptionMenu(String name, JSONObject param);

    public abstract void releaseViewList();

    public abstract void setOptionMenu(boolean showTitle, boolean showTitleIcon, boolean showMore, List<MenuData> options);

    public abstract void showBackHome(boolean show);

    public abstract void showTitleLoading(boolean show);

    public abstract void switchToTitleBar();

    public abstract void showOptionMenu(boolean show);

    public abstract void switchToWhiteTheme();

    public abstract void switchToBlueTheme();

    public abstract void setTitleColorBlueTheme();

    public abstract void resetTitleColor(int color);

    public abstract void resetTitle();

    public abstract View setTitleBarSearch(Bundle bundle);

    public abstract void setTitleColorWhiteTheme();

    public abstract View getOptionMenuContainer(int index);

    public abstract void showBackButton(boolean show);

    public abstract void setBackCloseBtnImage(String url);

    public abstract void setH5Page(H5Page h5Page);

    public abstract void enableBackButtonBackground(boolean enable);

    public abstract void setBackgroundAlphaValue(int alpha);

    public abstract View getDivider();

    public abstract View getHdividerInTitle();

    public abstract void openTranslucentStatusBarSupport(int statusBarTxtColor);

    public abstract void setTitleTxtColor(int color);

    public abstract int getBackgroundColor();

    public abstract void setBackgroundColor(int color);
}
