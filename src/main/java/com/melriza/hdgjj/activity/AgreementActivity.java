/*
 * Shows an agreement screen with two entries, each of which fetches content for a channel id and
 * opens it in an H5 detail page. initView places the title bar below the status bar and wires up
 * the back button and both entries. pullShowText sends the gateway request through
 * MpaasHttpClientUtils and, on success, hands the first result's id and a title to OfflineUtils.
 * The loading dialog shown at the start is dismissed in both callbacks.
 */
package com.melriza.hdgjj.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.H5Bean;
import com.melriza.hdgjj.dao.HomeImageBean;
import com.melriza.hdgjj.databinding.ActivityAgreementBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.PhotoUtils;
import com.melriza.hdgjj.utils.request.Ggnrgl01NewmpaasgatewayPostReq;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgreementActivity extends BaseActivity<ActivityAgreementBinding> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) mRootView.normalTitle.getLayoutParams(); //取标题栏当前的布局参数
        linearParams.topMargin = PhotoUtils.getStatusBarHeight(new WeakReference<Context>(this));  // 上边距设为状态栏高度
        mRootView.normalTitle.setLayoutParams(linearParams); //使设置好的布局参数应用到标题栏
        mRootView.normalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //用户协议
        mRootView.yonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pullShowText("187");
            }
        });
        //隐私协议
        mRootView.yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pullShowText("188");
            }
        });
    }


    /**
     * Requests up to ten items (first 0, count 10) for the channel, with event code 110418. The
     * method name given to CommonBean must match an Api method that takes
     * Ggnrgl01NewmpaasgatewayPostReq, because MpaasHttpClientUtils finds that method by
     * reflection.
     */
    private void pullShowText(String channelIds) {
        showLoadingBaseDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channelIds", channelIds);
        jsonObject.put("first", "0");
        jsonObject.put("count", "10");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("eventCode", "110418");
        final CommonBean commonBean = new CommonBean("ggnrgl01NewmpaasgatewayPost", "", jsonObject.toString(), maps);
        MpaasHttpClientUtils<Ggnrgl01NewmpaasgatewayPostReq> mpaasHttpClientUtils = new MpaasHttpClientUtils<>();
        mpaasHttpClientUtils.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean
                , new Ggnrgl01NewmpaasgatewayPostReq(), new HomeImageBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<HomeImageBean>() {
                    @Override
                    public void successCb(final HomeImageBean loginBean) {
                        dismissLoadingBaseDialog();
                        // Only the first result's id is used; a null or empty result just closes
                        // the dialog and opens nothing.
                        if (loginBean.getResult() != null && loginBean.getResult().size() > 0) {
                            List<H5Bean> list = new ArrayList<>();
                            list.add(new H5Bean("titleID", "" + loginBean.getResult().get(0).getId()));
                            // The title follows the channel id, with 188 giving 隐私协议 and 187
                            // giving 用户协议; any other id adds no titleTxt entry.
                            if ("188".equals(channelIds)) {
                                list.add(new H5Bean("titleTxt", "隐私协议"));
                            } else if ("187".equals(channelIds)) {
                                list.add(new H5Bean("titleTxt", "用户协议"));
                            }
                            // Opens the dynamicNewsDetail H5 page with titleID and titleTxt as
                            // parameters, through the variant that does not require login.
                            OfflineUtils.goH5WithParamNoLogin(true, "dynamicNewsDetail", list);
                        }
                    }

                    @Override
                    public void failCb(HomeImageBean httpReslut) {
                        // Failure only hides the dialog; no message is shown here.
                        dismissLoadingBaseDialog();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_agreement;
    }
}
