/*
 * Shows a loan account's details as a grouped list by chaining two gateway calls. initParams first
 * looks up the loan contract number by the ID number held in BaseApp. On success it stores that
 * number back in BaseApp and posts message 2, whose handler sends the second request keyed by the
 * contract number. That reply's "result" and "result2" arrays become the groups 基本信息 and 账户信息 in
 * mList. Message 1 then binds a fresh MainLayoutAdapter and adds a footer button that opens
 * DkmxActivity. The order matters because the second request reads the contract number the first
 * one stored.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.MainLayoutAdapter;
import com.melriza.hdgjj.bean.CommonSubBean;
import com.melriza.hdgjj.bean.CommonTitleListSubBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.ProgressHUD;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款账户
 */
public class DkzhActivity extends BaseActivity {
    public static final String TAG = "DkzhActivity";
    @ViewInject(R.id.main_listview)
    private ListView mListView;
    private List<CommonTitleListSubBean> mList;
    private MainLayoutAdapter mAdapter;
    private View footerView;
    /**
     * Business code sent with the account-detail request; the contract lookup passes its own code,
     * "5076", inline.
     */
    private String buzType = "5071";

    /**
     * Created while the activity is constructed, so its callback runs on the main thread's looper;
     * the network callbacks only post messages here instead of touching views. Returning false
     * lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A new adapter is built each time over the mList that the latest reply
                    // filled.
                    mAdapter = new MainLayoutAdapter(DkzhActivity.this, mList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    setFooterView();
                    break;
                case 2:
                    // Message 2 is posted only after the contract number has been saved, so the
                    // account request can read it from BaseApp.
                    httpRequest();
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle(R.string.str_func_dkzhxx);
        // Starts the chain with the contract-number lookup; the account-detail request waits until
        // message 2 arrives.
        httpRequest("");
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.main_listview);
    }

    private void setFooterView() {
        // The count check stops a repeated load from stacking a second footer button under the
        // list.
        if (mListView.getFooterViewsCount() == 0) {
            footerView = View.inflate(this, R.layout.footer_btn, null);
            Button btn_search = (Button) footerView.findViewById(R.id.footer_btn);
            btn_search.setText("贷款明细");
            btn_search.setOnClickListener(v -> {
                startActivity(new Intent(DkzhActivity.this, DkmxActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            });
            mListView.addFooterView(footerView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 clears the internal cache and relaunches this activity with its own
        // intent, so the whole two-step load runs again from scratch.
        if (resultCode == 1) {
            //清除缓存
            DataCleanManager.cleanInternalCache(getApplicationContext());
            Intent mainIntent = getIntent();
            startActivity(mainIntent);
            finish();
        }
    }

    private void httpRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("loancontrnum", BaseApp.getInstance().getLoancontrnum());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setshowDialogMsg("加载中...");
        // Each request starts a new list, so a reload never appends groups to the previous reply's
        // groups.
        mList = new ArrayList();
        api.getCommonYb(obj.toString(), buzType, "https://gateway.app.example/miapp/APPHD.A0401./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String result) {
                dialogdismiss();
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String recode = jsonObj.getString("recode");
                    String msg = jsonObj.getString("msg");
                    // "000000" is the success code; any other code shows the server's msg. A reply
                    // lacking "recode" or "msg" throws JSONException, which is only printed.
                    if ("000000".equals(recode)) {
                        String resultKey = "result";
                        String itemTitle = "基本信息";
                        // Groups are appended in call order, so 基本信息 comes before 账户信息; a reply
                        // without one of the keys simply lacks that group.
                        getJson(jsonObj, gson, resultKey, itemTitle);

                        resultKey = "result2";
                        itemTitle = "账户信息";
                        getJson(jsonObj, gson, resultKey, itemTitle);
                        // Posted only after both groups are in mList, so the adapter is built from
                        // the complete list.
                        handler.sendEmptyMessage(1);
                    } else {
                        ToastUtils.showShort(DkzhActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogdismiss();
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Parses the array under resultKey with the given Gson into CommonSubBean items, wraps them
     * with itemTitle and appends the group to mList. Nothing is added when the key is absent.
     */
    private void getJson(JSONObject jsonObj, Gson gson, String resultKey, String itemTitle) {
        if (jsonObj.has(resultKey)) {
            List<CommonSubBean> list = null;
            try {
                list = gson.fromJson(jsonObj.getString(resultKey), new TypeToken<List<CommonSubBean>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CommonTitleListSubBean titleList = new CommonTitleListSubBean();
            titleList.setListsubbean(list);
            titleList.setItemTitle(itemTitle);
            mList.add(titleList);
        }
    }


    private void httpRequest(String accnum) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("certinum", BaseApp.getInstance().getCertinum());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success this callback leaves the HUD open and only the failure paths close it; the
        // follow-up request's callbacks call dialogdismiss.
        mprogressHUD = ProgressHUD.show(this, "正在获取合同号...", false, false, null);
        api.getCommonYb(obj.toString(), "5076", "https://gateway.app.example/miapp/APPHD.A0404./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onSuccessed(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String recode = jsonObj.getString("recode");
                    String msg = jsonObj.getString("msg");
                    if ("000000".equals(recode)) {
                        String loancontrnum = jsonObj.getString("loancontrnum");
                        // Saved in BaseApp because httpRequest() reads the contract number from
                        // there, not from a parameter.
                        BaseApp.getInstance().setLoancontrnum(loancontrnum);
                        handler.sendEmptyMessage(2);
                    } else {
                        dialogdismiss();
                        Toast.makeText(DkzhActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dialogdismiss();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogdismiss();
                super.onError(ex, isOnCallback);
            }
        });
    }

}
