/*
 * Lists service channel entries fetched in one request and opens the chosen one in XwdtmxActivity.
 * initParams sets the click handler and calls loadLvData(1); the callback parses the reply into
 * mList and sends message 1, and the handler then builds a FwqdAdapter over that same list. Item
 * clicks index into mList, so the click handler reads the list the adapter shows. A LOGIN_OK
 * result from a started activity restarts the screen with its original intent.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.FwqdAdapter;
import com.melriza.hdgjj.bean.XwdtBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.ui.xwdt.XwdtmxActivity;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 服务渠道
 *
 */
public class ServChannelsActivity extends BaseActivity {

    public static final String TAG = "XqActivity";
    private ListView mListView;
    private List<XwdtBean> mList;
    private FwqdAdapter mAdapter;

    /**
     * Each parsed reply is appended here, while the list view shows only the latest reply held in
     * mList.
     */
    private List<XwdtBean> mAllList = new ArrayList<>();//所有的新闻
    /**
     * Fixed paging values: only the first page of up to 10 rows is ever requested.
     */
    private String pagenum = "0";
    private String pagerows = "10";

    /**
     * Created while the activity is constructed on the main thread, so messages run there. Message
     * 1 sets the adapter; 0 does nothing; a null or empty mList leaves the list view without an
     * adapter.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    if (mList != null && mList.size() != 0) {
                        mAdapter = new FwqdAdapter(ServChannelsActivity.this, mList);
                        mListView.setAdapter(mAdapter);
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle(R.string.str_func_fwqd);
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            //跳转页面 内容
            Intent intent = new Intent(this, XwdtmxActivity.class);
            intent.putExtra("title", "服务渠道");
            // i indexes mList, the same list the adapter was built from.
            intent.putExtra("titleId", mList.get(i).getTitleId());
            intent.putExtra("buzType", "5501");
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        });
        // The argument is passed through as the handler's message code; 1 fills the list.
        loadLvData(1);
    }

    /**
     * 页面设置
     */
    @Override
    protected void findView() {
        mListView = findViewById(R.id.main_listview);
    }

    /**
     * 实现abstract方法
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes are ignored; finishing and starting the same intent reloads the list
        // after login.
        if (resultCode == LOGIN_OK) {//重新登陆后重新请求网络
            Intent getTypelistintent = getIntent();
            finish();
            startActivity(getTypelistintent);
        }
    }

    /**
     * 网络请求
     *
     * @param value
     */
    private void loadLvData(int value) {
        // Empty until a reply is parsed, so the list has no entries before then.
        mList = new ArrayList<>();
        mprogressHUD = ProgressHUD.show(ServChannelsActivity.this, "加载中...", false, false, null);
        api.getXwdt("5501", "0104", String.valueOf(pagenum), String.valueOf(pagerows),
                new NetCommonCallBack<String>() {
                    @Override
                    public void onFinished() {
                        // The progress dialog is dismissed in each callback, so every outcome
                        // clears it.
                        dialogdismiss();
                        super.onFinished();
                    }

                    @Override
                    public void onSuccessed(String result) {
                        dialogdismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("recode")) {
                                String recode = jsonObject.getString("recode");
                                String msg = null;
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                if ("000000".equals(recode)) {
                                    // A success reply without "result" shows nothing and sends no
                                    // message.
                                    if (jsonObject.has("result")) {
                                        Gson gson = new Gson();
                                        mList = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<XwdtBean>>() {
                                        }.getType());
                                        mAllList.addAll(mList);
                                        handler.sendEmptyMessage(value);
                                    }

                                } else if ("280001".equals(recode)) {
                                    // This code shows a "no new news for now" toast instead of the
                                    // server message.
                                    Toast.makeText(ServChannelsActivity.this, "暂时没有新的新闻信息", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ServChannelsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ServChannelsActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any parse error, including a Gson type mismatch, shows the generic
                            // failure toast.
                            Toast.makeText(ServChannelsActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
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
