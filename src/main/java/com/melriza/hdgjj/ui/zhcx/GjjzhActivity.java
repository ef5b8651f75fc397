/*
 * Fetches and shows the current user's fund account details. initParams sets up the title bar and
 * calls httpRequest, which sends the account number from BaseApp as JSON through api.getGjjzhcx.
 * On a "000000" reply, getJson turns the "result" and "result2" arrays into titled sections in
 * mList, swapping coded values for readable text and dropping some entries. Message 1 on handler
 * then binds the list and adds a footer button that opens GjjMxActivity. A result code of 1
 * returned to onActivityResult clears the cache and restarts the screen.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.MainLayoutAdapter;
import com.melriza.hdgjj.bean.CommonSubBean;
import com.melriza.hdgjj.bean.CommonTitleListSubBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.DictionaryUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GjjzhActivity extends BaseActivity {
    public static final String TAG = "GjjzhActivity";
    private ListView mListView;
    private View footerView;
    private List<CommonTitleListSubBean> mList;
    private MainLayoutAdapter mAdapter;
    private String buzType = "5001";

    /**
     * Handler(Callback) binds to the looper of the thread that builds the activity, and the
     * network callback hands rendering to it through message 1.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // When both sections were missing or empty, nothing is bound and the footer
                    // button never appears.
                    if (mList == null || mList.size() == 0) {
                        return false;
                    }
                    // A new adapter is built over mList on each message rather than updating an
                    // existing one.
                    mAdapter = new MainLayoutAdapter(GjjzhActivity.this, mList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();//刷新
                    // setFooterView adds a footer only when the list has none, so a repeated
                    // message never adds a second button.
                    setFooterView();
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
        setTitle(R.string.str_func_gjjzhcx);

        httpRequest();
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.main_listview);
    }

    private void setFooterView() {
        if (mListView.getFooterViewsCount() == 0) {
            footerView = View.inflate(this, R.layout.footer_btn, null);
            Button btn = (Button) footerView.findViewById(R.id.footer_btn);
            btn.setText("公积金明细");
            btn.setOnClickListener(v -> {
                startActivity(new Intent(GjjzhActivity.this, GjjMxActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            });
            mListView.addFooterView(footerView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 clears the internal cache, then finishes this instance and starts a new one from
        // the same intent, so the account data is loaded again.
        if (resultCode == 1) {// 清除缓存重新加载界面
            DataCleanManager.cleanInternalCache(getApplicationContext());
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    private void httpRequest() {
        ConnectionChecker checker = new ConnectionChecker(this);
        if (!checker.Check())
            return;

        JSONObject jsonObject = new JSONObject();
        // If put fails, the error is only logged and the request still goes out without "accnum".
        try {
            jsonObject.put("accnum", BaseApp.getInstance().getAccnum());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        // mList is reset before each request because getJson appends sections to it.
        mList = new ArrayList<>();

        api.getGjjzhcx(jsonObject.toString(), new NetCommonCallBack<String>() {

            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String response) {
                dialogdismiss();
                try {
                    JSONObject jo = new JSONObject(response);
                    // getString throws if "recode" or "msg" is missing; the catch below only logs
                    // it, so the user sees nothing.
                    String retcode = jo.getString("recode");
                    String msg = jo.getString("msg");
                    if ("000000".equals(retcode)) {
                        // Sections are appended in call order, so "基本信息" always comes before
                        // "账户信息" when both exist.
                        getJson(jo, gson, "result", "基本信息");
                        getJson(jo, gson, "result2", "账户信息");

                        handler.sendEmptyMessage(1);
                    } else {
                        ToastUtils.showShort(GjjzhActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * Adds nothing when the key is absent, when parsing fails and leaves list null, or when the
     * parsed list is empty.
     */
    private void getJson(JSONObject jo, Gson gson, String key, String title) {
        if (jo.has(key)) {
            List<CommonSubBean> list = null;
            try {
                list = gson.fromJson(jo.getString(key), new TypeToken<List<CommonSubBean>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (null != list && list.size() != 0) {
                List<CommonSubBean> subBean = new ArrayList<>();
                for (CommonSubBean cb : list) {
                    // The lowercased name makes the code match case-insensitive, so "GRZHZT" and
                    // "grzhzt" both reach the first case.
                    String col = cb.getName().toLowerCase();
                    String value = cb.getInfo().trim();
                    // Only the three coded fields are translated, using the trimmed value; any
                    // other field keeps its info untrimmed.
                    switch (col) {
                        case "grzhzt":
                            cb.setInfo(DictionaryUtil.getPersAccState(value));
                            break;
                        case "frzflag":
                            cb.setInfo(DictionaryUtil.getFrzFlag(value));
                            break;
                        case "zjlx":
                            cb.setInfo(DictionaryUtil.getZjlx(value));
                            break;
                    }
                    String tag = cb.getInfo();
                    // An entry is dropped when its title is "状态" or its info, after any
                    // translation, is exactly empty; a blank " " is kept.
                    if (!"状态".equals(cb.getTitle()) && !"".equals(tag)) {
                        subBean.add(cb);
                    }
                }

                // The section is added even if every entry was filtered out, which gives a titled
                // section with no rows.
                CommonTitleListSubBean mtls = new CommonTitleListSubBean();
                mtls.setListsubbean(subBean);
                mtls.setItemTitle(title);
                mList.add(mtls);
            }
        }
    }
}
