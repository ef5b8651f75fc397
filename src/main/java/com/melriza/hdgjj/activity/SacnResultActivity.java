/*
 * Displays a scan result string passed in the intent under this class's simple name. The title bar
 * has a transparent background and a back button that closes the screen.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.view.View;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivitySanResultBinding;

public class SacnResultActivity extends BaseActivity<ActivitySanResultBinding> {

    private String sanResult = "";

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRootView.title.setNormalTitle(0).setnormalSmVis(View.GONE)
                .setnormalXxVis(View.GONE).setnormalHomeVis(View.INVISIBLE)
                .setBg(R.color.color_00000000).getnormalTitleText().setVisibility(View.VISIBLE);
        mRootView.title.setnormalBackVis(View.VISIBLE);
        mRootView.title.getnormalTitleText().setText("扫描结果");
        mRootView.title.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the extra is missing, getStringExtra returns null and overwrites the initial empty
        // string. TextView.setText(null) then shows empty text.
        sanResult = getIntent().getStringExtra(SacnResultActivity.class.getSimpleName());
        mRootView.resultTv.setText(sanResult);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_san_result;
    }

}
