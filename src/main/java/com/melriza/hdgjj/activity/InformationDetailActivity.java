/*
 * Shows one message in full. The "msgid" intent extra is sent to the gateway, and the reply fills
 * the title, date and body text views. Loading starts from initView right after the title bar is
 * set up.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.InformationDetailBean;
import com.melriza.hdgjj.databinding.ActivityInformationDetailBinding;
import com.melriza.hdgjj.utils.request.Ggxxzxcx02NewmpaasgatewayPostReq;

import java.util.HashMap;

public class InformationDetailActivity extends BaseActivity<ActivityInformationDetailBinding>{
    private String msgid;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar.setNormalTitle(0);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setText("消息详情");

        // msgid must be read before pullList, which sends it as the request parameter.
        msgid = getIntent().getStringExtra("msgid");

        pullList();
    }

    /**
     * Sends an empty JSON body and an empty second CommonBean argument; only the msgid parameter
     * identifies the message.
     */
    private void pullList() {
        showLoadingBaseDialog();
        JSONObject object = new JSONObject();

        HashMap<String, String> params = new HashMap<>();
        params.put("msgid",msgid);

        CommonBean commonBean = new CommonBean(
                "ggxxzxcx02NewmpaasgatewayPost", "", object.toString(), params);
        MpaasHttpClientUtils<Ggxxzxcx02NewmpaasgatewayPostReq> clientUtils = new
                MpaasHttpClientUtils<>();

        clientUtils.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggxxzxcx02NewmpaasgatewayPostReq(), new InformationDetailBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<InformationDetailBean>() {
            @Override
            public void successCb(final InformationDetailBean informationDetailBean) {
                dismissLoadingBaseDialog();
                // Title, creation date and detail text all come from the result object of the
                // reply.
                mRootView.detailTitle.setText(informationDetailBean.getResult().getTitle());
                mRootView.detailTime.setText(informationDetailBean.getResult().getDatecreated());
                mRootView.content.setText(informationDetailBean.getResult().getDetail());
            }

            @Override
            public void failCb(InformationDetailBean loginBean) {
                // On failure the loading dialog is dismissed, the text views keep their layout
                // defaults, and no message is shown.
                dismissLoadingBaseDialog();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_information_detail;
    }
}
