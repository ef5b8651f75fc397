/*
 * Shows a repayment schedule computed by the server. initParams reads the amount, term, fund rate
 * and repayment type from the launching intent, adds a hidden footer to the list and calls
 * httpRequest. httpRequest sends those four values through api.getDkssHkjh. Each element of the
 * reply's "result" array is parsed into one HkjhBean, built from its HkjhsubBean rows, and added
 * to mList. Message 1 then binds the list and reveals the footer.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.DksshkjhAdapter;
import com.melriza.hdgjj.bean.HkjhBean;
import com.melriza.hdgjj.bean.HkjhsubBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HksshkjhActivity extends BaseActivity {
    public static final String TAG = "HksshkjhActivity";
    private List<HkjhBean> mList;
    private ListView mListView;
    private DksshkjhAdapter mAdapter;
    private View footerView;
    private String loanDuration;
    private String surplusLoanAmount;
    private String surplusLoanInterestRate;
    private String repaymentType;

    @Override
    protected int getLayout() {
        return R.layout.activity_dkss_hkjh;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle("还款计划");
        Intent intent = getIntent();
        surplusLoanAmount = intent.getStringExtra("surplusLoanAmount");
        loanDuration = intent.getStringExtra("loanDuration");
        surplusLoanInterestRate = intent
                .getStringExtra("surplusLoanInterestRate");
        repaymentType = intent.getStringExtra("repaymentType");
        // The footer is added before any adapter is set, which older ListView versions require,
        // and it stays hidden until data arrives.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_hkjh,
                null);
        footerView.setVisibility(View.GONE);
        mListView.setFocusable(false);
        mListView.addFooterView(footerView);
        httpRequest();
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.lv_hkjh_list);
    }

    private void httpRequest() {
        mprogressHUD = ProgressHUD.show(HksshkjhActivity.this);
        // Each request starts from an empty list, which the callback fills.
        mList = new ArrayList<HkjhBean>();
        api.getDkssHkjh(loanDuration, surplusLoanAmount,
                surplusLoanInterestRate, repaymentType,
                new NetCommonCallBack<String>() {

                    @Override
                    public void onFinished() {
                        dialogdismiss();
                        super.onFinished();
                    }

                    @Override
                    public void onSuccessed(String response) {
                        // This success path does not dismiss the HUD itself; onFinished and
                        // onError do.
                        try {
                            JSONObject jo = new JSONObject(response);
                            // "recode" and "msg" are both required. If either is missing, the
                            // exception is logged, a short error is shown and the list stays empty.
                            String retcode = jo.getString("recode");
                            String msg = jo.getString("msg");
                            if ("000000".equals(retcode)) {
                                // A success reply without "result" sends no message, so the list
                                // stays unbound and the footer stays hidden.
                                if (jo.has("result")) {
                                    JSONArray listarr = jo
                                            .getJSONArray("result");
                                    // Each array element is itself a JSON array of sub-rows,
                                    // re-serialised and parsed by Gson into one HkjhBean; for
                                    // example, a result of three inner arrays gives three beans.
                                    for (int i = 0; i < listarr.length(); i++) {
                                        List<HkjhsubBean> bean = gson
                                                .fromJson(
                                                        listarr.get(i)
                                                                .toString(),
                                                        new TypeToken<List<HkjhsubBean>>() {
                                                        }.getType());
                                        HkjhBean hb = new HkjhBean();
                                        hb.setHkjhsub(bean);
                                        mList.add(hb);
                                    }
                                    // The message is sent only after every element is parsed, so
                                    // the adapter sees the complete list.
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                ToastUtils.showShort(HksshkjhActivity.this,
                                        msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(HksshkjhActivity.this,
                                    "数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isHttproor) {
                        dialogdismiss();
                        super.onError(e, isHttproor);
                    }
                });
    }

    /**
     * Message 1 binds the parsed list and shows the footer; an empty "result" array still reveals
     * the footer over an empty list.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mAdapter = new DksshkjhAdapter(HksshkjhActivity.this, mList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();// 刷新
                    footerView.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
            return false;
        }
    });

}
