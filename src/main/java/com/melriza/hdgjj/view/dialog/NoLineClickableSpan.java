/*
 * Implements a clickable text span whose behaviour is chosen by the type string given at
 * construction. "ysxy" and "glxy" each open WebViewCommonActivity with a title and a page address
 * passed through Settings.url. Any other type does nothing on click. The span is drawn in a fixed
 * blue without an underline. It also holds a loading dialog used by pullShowText, which fetches
 * content for a channel id and opens an H5 page from the first result.
 */
package com.melriza.hdgjj.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.activity.WebViewCommonActivity;
import com.melriza.hdgjj.dao.H5Bean;
import com.melriza.hdgjj.dao.HomeImageBean;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.Settings;
import com.melriza.hdgjj.utils.request.Ggnrgl01NewmpaasgatewayPostReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoLineClickableSpan extends ClickableSpan {
    private String type;
    private Context context;
    private LoadingDialog mLoadingView;
    /**
     * Builds the loading dialog immediately, so the context must be one that can host a dialog.
     */
    public NoLineClickableSpan(Context context,String type) {
        this.context = context;
        this.type = type;
        mLoadingView = new LoadingDialog(context);
    }
    @Override
    public void onClick(View widget) {
        // Comparing against the literal means a null type simply matches nothing instead of
        // throwing.
        if("ysxy".equals(type)){
            Intent intent = new Intent(context, WebViewCommonActivity.class);
            intent.putExtra("title", "隐私协议");       /////隐私协议
            // The page address is wrapped by Settings.url before it is handed to the activity as
            // the "url" extra.
            intent.putExtra("url", Settings.url("https://portal.example/miapp/static/uploadfilepz/appdownfile/appyszc.html"));////隐私协议
            context.startActivity(intent);
        }else if("glxy".equals(type)){
            Intent intent = new Intent(context, WebViewCommonActivity.class);
            intent.putExtra("title", "注册管理协议");
            intent.putExtra("url", Settings.url("https://portal.example/miapp/static/uploadfilepz/appdownfile/appyhxy.html"));////注册管理协议
            context.startActivity(intent);
        }
    }

    /**
     * Runs after super, so the fixed colour and the disabled underline replace the default link
     * style each time the span is drawn.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling. The colour and underline
        // are overridden afterwards.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#0090ff"));
        ds.setUnderlineText(false);

        ds.setLinearText(false);
    }

    /**
     * Shows the loading dialog, then sends channelIds=id_, first=0 and count=10 with event code
     * 110418 through the HTTP client. Both callbacks close the dialog.
     */
    private void pullShowText(String id_) {
        showLoadingBaseDialog();
        JSONObject params = new JSONObject();
        params.put("channelIds", id_);
        params.put("first", "0");
        params.put("count", "10");
        HashMap<String,String> addNode=new HashMap<>();
        addNode.put("eventCode","110418");
        CommonBean commonBean = new CommonBean("ggnrgl01NewmpaasgatewayPost","",params.toString(),addNode);

        MpaasHttpClientUtils mpaasHttpClientUtils = new MpaasHttpClientUtils();
        mpaasHttpClientUtils.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggnrgl01NewmpaasgatewayPostReq(), new HomeImageBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<HomeImageBean>() {
            @Override
            public void successCb(final HomeImageBean t) {
                // The dialog is closed before the result is examined, so it disappears even when
                // the result is empty.
                dismissLoadingBaseDialog();
                // A null or empty result list leads to no navigation.
                if (t.getResult() != null && t.getResult().size() > 0) {
                    List<H5Bean> list = new ArrayList<>();
                    // Only the first result's id is passed on, as the titleID parameter.
                    list.add(new H5Bean("titleID", t.getResult().get(0).getId() + ""));
                    // A title parameter is added only for ids "188" and "187"; any other id opens
                    // the page with titleID alone.
                    if("188".equals(id_)){
                        list.add(new H5Bean("titleTxt","隐私协议"));
                    }else if("187".equals(id_)){
                        list.add(new H5Bean("titleTxt","用户协议"));
                    }
                    OfflineUtils.goH5WithParamNoLogin(true, "dynamicNewsDetail", list);
                }
            }
            @Override
            public void failCb(HomeImageBean t) {
                dismissLoadingBaseDialog();
            }
        });
    }

    /**
     * Recreates the loading dialog if it was cleared, then shows it. A second show while it is
     * visible is ignored by LoadingDialog.
     */
    protected void showLoadingBaseDialog() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingDialog(context);
        }
        if (mLoadingView != null) {
            mLoadingView.showLoadingDialog();
        }
    }

    protected void dismissLoadingBaseDialog() {
        if (mLoadingView != null) {
            mLoadingView.dismissLoadingDialog();
        }
    }
}
