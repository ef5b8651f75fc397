/*
 * Lets a borrower sign or cancel the authorization to withdraw funds to repay a loan. Loading runs
 * as a chain: the no-arg httpRequest fetches the loan contract number by certinum and stores it in
 * BaseApp. Handler message 2 then starts the loan detail query, getJson turns its result into one
 * list section, and message 1 shows that section with a footer. The footer buttons set useflag and
 * send the sign or cancel request, but only once the agreement checkbox is ticked. Success
 * (message 3) or a missing contract number (message 0) closes the screen.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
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
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.ui.xwdt.WtkhqyProtoActivity;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WtkhqyActivity extends BaseActivity {
    private ListView mListView;
    private MainLayoutAdapter mAdapter;
    private View footerView;
    /**
     * agree starts false and follows the checkbox state, so sign and cancel are refused until the
     * box is ticked.
     */
    private boolean agree = false;
    private List<CommonTitleListSubBean> mList;
    /**
     * Each footer button sets useflag immediately before calling toHttpRequest, and the value is
     * read when the request body is built.
     */
    private String useflag = "1";
    public static final String TAG = "WtkhqyActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle(R.string.str_func_wtkhqy);
        httpRequest();//查询合同号
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.main_listview);
    }

    /**
     * 设置底部view
     */
    private void setFooterView() {
        // The footer is inflated and added only when the list has none, so a repeated message 1
        // keeps the existing footer and its listeners rather than stacking a second one.
        if (mListView.getFooterViewsCount() == 0) {
            footerView = View.inflate(WtkhqyActivity.this, R.layout.footer_ywbl_common, null);
            Button btnQy = (Button) footerView.findViewById(R.id.footer_ywbl_btn1);
            Button btnJy = (Button) footerView.findViewById(R.id.footer_ywbl_btn2);
            CheckBox cbProto = (CheckBox) footerView.findViewById(R.id.footer_ybbl_proto_cb);
            TextView tvProto = (TextView) footerView.findViewById(R.id.footer_ybbl_proto_info);
            btnQy.setText(R.string.str_func_wtkhqy);
            btnJy.setText(R.string.str_func_wtkhjy);
            tvProto.setText(R.string.str_func_wtkhqy_proto);

            btnQy.setOnClickListener(v -> {
                useflag = "1";//使用标志  1-签约
                toHttpRequest();
            });
            btnJy.setOnClickListener(v -> {
                useflag = "2";//使用标志 2-解约
                toHttpRequest();
            });
            cbProto.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    agree = true;
                } else {
                    agree = false;
                }
            });
            // Tapping the agreement text only opens the document; it does not tick the checkbox.
            tvProto.setOnClickListener(v -> {
                Intent intent = new Intent(WtkhqyActivity.this, WtkhqyProtoActivity.class);
                intent.putExtra("title", "委托提取住房公积金偿还贷款委托书");
                startActivity(intent);
            });
            mListView.addFooterView(footerView);
        }
    }

    /**
     * 签约/解约网络请求
     */
    private void toHttpRequest() {
        // Without agreement, no request is sent and no progress dialog is shown.
        if (agree) {
            httpRequest("5888", "https://gateway.example/miapp/APPHD.A0408./gateway");
        } else {
            ToastUtil.showText(WtkhqyActivity.this, "请您阅读并同意协议后继续办理，谢谢！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 clears the internal cache, then finishes and restarts this activity with
        // its original intent.
        if (resultCode == 1) {
            DataCleanManager.cleanInternalCache(getApplicationContext());
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    /**
     * 网络请求
     */
    private void httpRequest(String flag, String url) {
        if (!new ConnectionChecker(this).Check()) {
            // This method is also the second step of the contract-number chain, so it dismisses
            // the HUD that request left showing.
            dialogdismiss();
            return;
        }
        String loancontrnum = BaseApp.getInstance().getLoancontrnum();
        // A null or empty contract number means no loan. The user is told so, message 0 closes the
        // screen and no request is made.
        if (null != loancontrnum && !"".equals(loancontrnum)) {
            setshowDialogMsg("加载中...");
        } else {
            dialogdismiss();
            ToastUtils.showShort(WtkhqyActivity.this, "暂无贷款信息...");
            handler.sendEmptyMessage(0);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // The body depends on the gateway. The detail query sends fixed validflag and flag
            // values, and the sign/cancel call sends instcode, the current useflag and the account
            // number. For any other url the body is an empty JSON object.
            if ("https://gateway.example/miapp/APPHD.A0407./gateway".equals(url)) {
                object.put("loancontrnum", BaseApp.getInstance().getLoancontrnum());
                object.put("validflag", "1");
                object.put("flag", "0");
            } else if ("https://gateway.example/miapp/APPHD.A0408./gateway".equals(url)) {
                object.put("loancontrnum", BaseApp.getInstance().getLoancontrnum());
                object.put("instcode", "1");
                object.put("useflag", useflag);
                object.put("accnum", BaseApp.getInstance().getAccnum());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // mList is replaced before every request, so a detail query starts from an empty list that
        // getJson fills before message 1 builds a new adapter.
        mList = new ArrayList<CommonTitleListSubBean>();
        api.getCommonYb(object.toString(), flag, url, new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                dialogdismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    String recode = object.getString("recode");
                    String msg = object.getString("msg");
                    if ("000000".equals(recode)) {
                        if ("https://gateway.example/miapp/APPHD.A0407./gateway".equals(url)) {
                            getJson(object, gson, "result");
                            // Message 1 is sent even when getJson added nothing, so a missing or
                            // empty result still shows the footer over an empty list.
                            handler.sendEmptyMessage(1);
                        } else if ("https://gateway.example/miapp/APPHD.A0408./gateway".equals(url)) {
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        ToastUtils.showShort(WtkhqyActivity.this, msg);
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

            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }
        });
    }

    /**
     * Built with no Looper argument, this Handler runs on the thread that constructed the
     * activity, and the callbacks route list updates and the next request through it. Message 0
     * closes, 1 shows the list, 2 queries loan details, and 3 reports success and closes.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mAdapter = new MainLayoutAdapter(WtkhqyActivity.this, mList);
                    mListView.setAdapter(mAdapter);
                    setFooterView();
                    break;
                case 2:
                    httpRequest("5427", "https://gateway.example/miapp/APPHD.A0407./gateway");
                    break;
                case 3:
                    ToastUtil.showText(WtkhqyActivity.this, "办理成功");
                    finish();
                    break;
                case 0:
                    finish();
                    break;
            }
            return false;
        }
    });

    /**
     * 解析json存入集合中
     */
    private void getJson(JSONObject object, Gson gson, String s) {
        List<CommonSubBean> ll = new ArrayList<CommonSubBean>();
        if (object.has(s)) {
            try {
                ll = gson.fromJson(object.getString(s), new TypeToken<List<CommonSubBean>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the key is missing, the JSON cannot be read, or the parsed list is empty, the
            // method returns without adding a section.
            if (ll.size() == 0) return;
        } else {
            return;
        }
        // Entries are picked by name in the fixed order below; only the first entry for each name
        // is kept, and names not listed are dropped. For example, names [dkje, jbyh, jkhth, xx]
        // give a section holding jkhth, dkje, jbyh.
        List<CommonSubBean> mll = new ArrayList<>();
        String ss = "jkhth-jkrxm-zjhm-dkje-dkqx-jbyh";
        String[] split = ss.split("-");
        for (String str : split) {
            for (int i = 0; i < ll.size(); i++) {
                if (str.equals(ll.get(i).getName())) {
                    mll.add(ll.get(i));
                    break;
                }
            }
        }

        // All picked fields go into one untitled section, which is the only element added to
        // mList.
        CommonTitleListSubBean ctlsb = new CommonTitleListSubBean();
        ctlsb.setListsubbean(mll);
        ctlsb.setItemTitle("");
        mList.add(ctlsb);
    }

    /**
     * 获取合同号请求
     */
    private void httpRequest() {
        JSONObject object = new JSONObject();
        try {
            object.put("certinum", BaseApp.getInstance().getCertinum());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a successful lookup the HUD stays up until the chained detail request dismisses
        // it; only failures dismiss it in this callback.
        mprogressHUD = ProgressHUD.show(WtkhqyActivity.this, "正在获取合同号...", false, false, null);
        api.getCommonYb(object.toString(), "5076", "https://gateway.example/miapp/APPHD.A0404./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String recode = object.getString("recode");
                    String msg = object.getString("msg");
                    if ("000000".equals(recode)) {
                        String loancontrnum = object.getString("loancontrnum");
                        // Storing the number in BaseApp lets httpRequest(flag, url) read it for
                        // both the detail request and the sign/cancel request.
                        BaseApp.getInstance().setLoancontrnum(loancontrnum);
                        handler.sendEmptyMessage(2);
                    } else {
                        dialogdismiss();
                        Toast.makeText(WtkhqyActivity.this, msg, Toast.LENGTH_SHORT).show();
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

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
