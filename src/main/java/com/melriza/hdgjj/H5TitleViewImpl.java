/*
 * Builds a custom title bar for an H5 page from an inflated layout and implements the container's
 * title-view contract on top of it. The constructor inflates the layout, paints its background
 * white and routes clicks on the title, subtitle, back and close views to onClick. setH5Page
 * supplies the page that onClick sends events to, and clicks are ignored until it is set. Title
 * and subtitle text, back and close visibility, text colour, background colour, dividers and the
 * status bar spacer are implemented; the remaining overrides do nothing or return null.
 */
package com.melriza.hdgjj;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5StatusBarUtils;
import com.alipay.mobile.nebula.view.AbsTitleView;
import com.alipay.mobile.nebula.view.H5TitleBarFrameLayout;
import com.alipay.mobile.nebula.view.IH5TinyPopMenu;

import java.util.List;

public class H5TitleViewImpl extends AbsTitleView implements View.OnClickListener {

    private static final String TAG = "H5TitleViewImpl";
    /**
     * Kept for the status bar height lookup and for the Activity cast when the status bar is made
     * transparent.
     */
    private Context mContext;

    private TextView     mTitleView;
    private TextView     mSubTitleView;
    private View         mBackButton;
    private View         mCloseButton;
    private View         statusBarAdjustView;
    private View         vDivider;
    private View         hDivider;

    private H5Page h5Page;
    /**
     * Copy of the last text passed to setTitle; getTitle returns it, so it is null until setTitle
     * is first called.
     */
    private String title;
    private int visibleOptionNum = 0;

    /**
     * Root of the inflated layout; its ColorDrawable background is what getContentBgView,
     * getBackgroundColor and setBackgroundColor read and write.
     */
    private H5TitleBarFrameLayout contentView;

    public H5TitleViewImpl(Context context) {
        mContext = context;
        // The activity's content view only serves as the parent for layout parameters;
        // attachToRoot is false, so the bar is not added to it here, and with a non-Activity
        // context the parent stays null.
        ViewGroup rootView = null;
        if (context instanceof Activity) {
            rootView =  ((Activity)context).findViewById(android.R.id.content);
        }
        // The cast requires the layout's root element to be an H5TitleBarFrameLayout.
        contentView = (H5TitleBarFrameLayout) LayoutInflater.from(context).inflate(R.layout.activity_load_h5, rootView, false);
        contentView.getContentBgView().setColor(context.getResources().getColor(R.color.white));


        // Every clickable view registers this object as its listener; onClick tells them apart by
        // comparing against these fields.
        mTitleView = (TextView) contentView.findViewById(R.id.h5_tv_title);
        mTitleView.setOnClickListener(this);
        mSubTitleView = (TextView) contentView.findViewById(R.id.h5_tv_subtitle);
        mSubTitleView.setOnClickListener(this);
        mCloseButton = contentView.findViewById(R.id.h5_nav_close);
        mCloseButton.setOnClickListener(this);
        mBackButton = contentView.findViewById(R.id.h5_tv_nav_back);
        mBackButton.setOnClickListener(this);
        vDivider = contentView.findViewById(R.id.h5_v_divider);
        hDivider = contentView.findViewById(R.id.h5_h_divider_intitle);
        statusBarAdjustView = contentView.findViewById(R.id.h5_status_bar_adjust_view);


    }


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        mTitleView.setText(title);
    }

    @Override
    public void setSubTitle(String title) {

        // The subtitle is made visible on every call, even for empty text, and nothing in this
        // class hides it again.
        mSubTitleView.setVisibility(View.VISIBLE);
        mSubTitleView.setText(title);
    }

    @Override
    public void showTitleDisclaimer(boolean b) {

    }

    @Override
    public void showCloseButton(boolean isShow) {
        // GONE rather than INVISIBLE lets the layout reclaim the button's space.
        mCloseButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setImgTitle(Bitmap bitmap) {

    }

    @Override
    public void setImgTitle(Bitmap bitmap, String s) {

    }

    @Override
    public void enableTitleSegControl(boolean b) {

    }

    @Override
    public void initTitleSegControl(JSONObject jsonObject) {

    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public ColorDrawable getContentBgView() {
        return contentView.getContentBgView();
    }

    @Override
    public IH5TinyPopMenu getH5TinyPopMenu() {
        // This class holds no pop menu, option menu container or anchor view, so these getters
        // return null.
        return null;
    }

    @Override
    public View getOptionMenuContainer() {
        return null;
    }

    @Override
    public View getPopAnchor() {
        return null;
    }

    @Override
    public void setIH5TinyPopMenu(IH5TinyPopMenu ih5TinyPopMenu) {

    }

    @Override
    public TextView getMainTitleView() {
        return mTitleView;
    }

    @Override
    public TextView getSubTitleView() {
        return mSubTitleView;
    }

    @Override
    public void setTitleView(View view) {

    }

    @Override
    public void setOptionMenu(String s, JSONObject jsonObject) {

    }

    @Override
    public void releaseViewList() {

    }

    @Override
    public void setOptionMenu(boolean showTitle, boolean showTitleIcon, boolean showMore, List<AbsTitleView.MenuData> options) {

    }

    @Override
    public void showBackHome(boolean b) {

    }

    @Override
    public void showTitleLoading(boolean b) {

    }

    @Override
    public void switchToTitleBar() {

    }

    @Override
    public void showOptionMenu(boolean b) {

    }

    @Override
    public void switchToWhiteTheme() {

    }

    @Override
    public void switchToBlueTheme() {

    }

    @Override
    public void setTitleColorBlueTheme() {

    }

    @Override
    public void resetTitleColor(int i) {

    }

    @Override
    public void resetTitle() {

    }

    @Override
    public View  setTitleBarSearch(Bundle bundle) {
        return null;
    }

    @Override
    public void setTitleColorWhiteTheme() {

    }

    @Override
    public View getOptionMenuContainer(int i) {
        return null;
    }

    @Override
    public void showBackButton(boolean b) {
        mBackButton.setVisibility(b ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setBackCloseBtnImage(String s) {

    }

    @Override
    public void setH5Page(H5Page h5Page) {
        this.h5Page = h5Page;
    }


    @Override
    public void enableBackButtonBackground(boolean b) {

    }

    @Override
    public void setBackgroundAlphaValue(int i) {

    }

    @Override
    public View getDivider() {
        return vDivider;
    }

    @Override
    public View getHdividerInTitle() {
        return hDivider;
    }

    /**
     * Sizes the spacer view so the bar's content starts below the status bar, then asks
     * H5StatusBarUtils to make the status bar transparent with the given text colour.
     */
    @Override
    public void openTranslucentStatusBarSupport(int statusBarTxtColor) {
        //如果不支持设置透明状态栏,直接返回
        if (!H5StatusBarUtils.isSupport()) {
            return;
        } else {
            //如果支持设置透明状态栏,判断一下是否能获取到状态栏高度,如果获取不到,还是不必支持.
            int statusBarHeight = H5StatusBarUtils.getStatusBarHeight(mContext);
            if (statusBarHeight == 0) {
                return;
            }
            // 为状态栏占位View设置高度
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarAdjustView.getLayoutParams();
            // The cast assumes the spacer's parent is a LinearLayout. Example: a status bar height
            // of 24 gives the spacer a height of 24, filling the area under the transparent bar.
            lp.height = statusBarHeight;
            statusBarAdjustView.setLayoutParams(lp);
            // The spacer is shown before the transparency call, so it stays visible even if that
            // call throws.
            statusBarAdjustView.setVisibility(View.VISIBLE);

            // 设置透明
            try {
                // The Activity cast sits inside the try, so a non-Activity context is caught and
                // logged instead of crashing.
                H5StatusBarUtils.setTransparentColor((Activity)mContext, statusBarTxtColor);
            } catch (Exception e) {
                H5Log.e(TAG, e);
            }
        }
    }

    @Override
    public void setTitleTxtColor(int statusBarTxtColor) {
        // One colour is applied to the title, the back icon's tint and the subtitle. The back view
        // must be an ImageButton for the cast to succeed, and setImageTintList needs API 21 or
        // later.
        mTitleView.setTextColor(statusBarTxtColor);

        ImageButton imageButton = (ImageButton) mBackButton;
        imageButton.setImageTintList(ColorStateList.valueOf(statusBarTxtColor));

        mSubTitleView.setTextColor(statusBarTxtColor);

    }

    @Override
    public int getBackgroundColor() {
        return contentView.getContentBgView().getColor();
    }

    @Override
    public void setBackgroundColor(int color) {
        contentView.getContentBgView().setColor(color);
        // The drawable's colour is updated before the inherited notifyTitleBarChanged runs, so a
        // getBackgroundColor call made during that notification already returns the new colour.
        notifyTitleBarChanged();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setH5Page has supplied a page are dropped.
        if (h5Page == null) {
            return;
        }

        String eventName = null;
        // Back and close are matched by reference, title and subtitle with equals; any other view
        // leaves eventName null and nothing is sent. Example: tapping the close view sends
        // h5ToolbarClose to the page with null params.
        if (v == mBackButton) {
            eventName = "h5ToolbarBack";
        } else if (v == mCloseButton) {
            eventName = "h5ToolbarClose";
        } else if (v.equals(mTitleView)) {
            eventName = "titleClick";
        } else if (v.equals(mSubTitleView)) {
            eventName = "subtitleClick";
        }

        if (!TextUtils.isEmpty(eventName)) {
            h5Page.sendEvent(eventName, null);
        }
    }

}
