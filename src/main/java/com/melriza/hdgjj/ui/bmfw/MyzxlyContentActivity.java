/*
 * Shows one message and, when the launching intent's "isreturn" flag is true, its reply. All text
 * comes from intent extras read in initParams, and the views come from findView, which must run
 * first. With the flag false or missing, the reply title row, its divider and the reply block are
 * hidden, so the reply extras are read but not shown.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;

public class MyzxlyContentActivity extends BaseActivity {
    private LinearLayout hf_content_layout;
    private TextView tv_lytitle;
    private TextView tv_lyinfo;
    private TextView tv_lyuser;
    private TextView tv_lytime;
    private TextView tv_hftitle;
    private TextView tv_hfinfo;
    private TextView tv_hfuser;
    private TextView tv_hftime;
    private LinearLayout title2layout;
    private View line2;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle("留言详情");

        Intent jumyInetnt = getIntent();
        // A missing string extra comes back null, and the prefixed lines below then read "null"
        // after their labels.
        String lyInfo = jumyInetnt.getStringExtra("lyinfo");
        String lyUser = jumyInetnt.getStringExtra("lyuser");
        String lyTime = jumyInetnt.getStringExtra("lytime");
        String hfInfo = jumyInetnt.getStringExtra("hfinfo");
        String hfTime = jumyInetnt.getStringExtra("hftime");
        boolean isReturn = jumyInetnt.getBooleanExtra("isreturn", false);

        tv_lytitle.setText("留言信息");
        tv_lyinfo.setText(lyInfo);
        tv_lyuser.setText("留言者：" + lyUser);
        tv_lytime.setText("留言时间：" + lyTime);

        // isreturn defaults to false, so an intent without it hides the reply section.
        if (isReturn) {
            title2layout.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            hf_content_layout.setVisibility(View.VISIBLE);
            tv_hftitle.setText("回复信息：");
            tv_hfinfo.setText(hfInfo);
            // The reply user line shows only its label; no reply user is passed in the intent.
            tv_hfuser.setText("留言者：");
            tv_hftime.setText("回复时间：" + hfTime);
        } else {
            title2layout.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            hf_content_layout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void findView() {
        tv_lytitle = (TextView) findViewById(R.id.tv_lytitle);
        tv_lyinfo = (TextView) findViewById(R.id.tv_lyinfo);
        tv_lyuser = (TextView) findViewById(R.id.tv_lyuser);
        tv_lytime = (TextView) findViewById(R.id.tv_lytime);

        tv_hftitle = (TextView) findViewById(R.id.tv_hftitle);
        tv_hfinfo = (TextView) findViewById(R.id.tv_hfinfo);
        tv_hfuser = (TextView) findViewById(R.id.tv_hfuser);
        tv_hftime = (TextView) findViewById(R.id.tv_hftime);
        title2layout = (LinearLayout) findViewById(R.id.title2layout);
        line2 = findViewById(R.id.line2);
        hf_content_layout = (LinearLayout) findViewById(R.id.hf_content_layout);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zxly_my_content;
    }
}
