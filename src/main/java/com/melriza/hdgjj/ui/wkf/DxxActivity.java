/*
 * Shows a message center with a public tab (messageType "00") and a personal tab ("01") that share
 * one ListView. Choosing a tab sets messageType and calls httpRequest. The personal tab first
 * requires a logged-in user and otherwise opens the login page for a result. httpRequest remembers
 * which tab it was sent for and drops replies once the tab has changed. A successful reply stores
 * the raw response and the parsed list, then posts message 1 so the handler installs the matching
 * adapter. Tapping a row opens DxxcontentActivity_new with the raw response and that message's id.
 */
package com.melriza.hdgjj.ui.wkf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.DxxAdapter;
import com.melriza.hdgjj.adapter.DxxPubAdapter;
import com.melriza.hdgjj.bean.WkfBean;
import com.melriza.hdgjj.bean.WkfPubBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description:消息中心页面
 */
public class DxxActivity extends BaseActivity {
    public static final String TAG = DxxActivity.class.getSimpleName();
    private RadioGroup rg;          //消息中心右上角单选按钮区域
    private RadioButton gg;         //公共消息单选按钮
    private RadioButton gr;         //个人消息单选按钮
    private ListView mListView;
    private DxxAdapter mAdapter;
    private DxxPubAdapter mpubAdapter;
    /**
     * "00" selects the public list and adapter, and "01" the personal ones; it decides both how
     * replies are parsed and how taps are read.
     */
    private String messageType = "00";
    private List<WkfBean> mPerList;
    private List<WkfPubBean> mPubList;
    /**
     * Raw JSON text of the last successful reply that had a result, passed whole to the detail
     * page.
     */
    private String allcontent;

    @Override
    protected int getLayout() {

        return R.layout.activity_dxx;
    }

    /**
     * 初始化控件参数及数据
     */
    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle("消息中心");
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_gg:
                    messageType = "00";
                    // Public messages are requested with an empty certinum.
                    httpRequest("");
                    break;
                case R.id.radio_gr:
                    // messageType changes to "01" only if a user is logged in; otherwise the login
                    // page opens first.
                    getPersonnalMsg();
                    break;
            }
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter can still show old rows after httpRequest has swapped in a new empty
            // list. For example, with 5 rows shown and shown.size() 0, a tap at position 2 is
            // ignored and does not throw.
            List<?> shown = "00".equals(messageType) ? mPubList : mPerList;
            if (position >= shown.size())
                return;
            Intent intent = new Intent(this, DxxcontentActivity_new.class);
            // The whole response text is sent, not just the tapped item; the id picks the message.
            intent.putExtra("content", allcontent);
            if ("00".equals(messageType))
                intent.putExtra("id", mPubList.get(position).getCommsgid());
            else
                intent.putExtra("id", mPerList.get(position).getCommsgid());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        });
        // The page opens on the public tab.
        httpRequest("");
    }

    /**
     * 控件初始化
     */
    @Override
    protected void findView() {
        rg = (RadioGroup) findViewById(R.id.radiogroup_dxx);
        gg = (RadioButton) findViewById(R.id.radio_gg);
        gr = (RadioButton) findViewById(R.id.radio_gr);
        mListView = (ListView) findViewById(R.id.lv_dxx);
    }

    // 获取个人消息执行步骤
    private void getPersonnalMsg() {
        // noUserId()为真时跳转登录页面；否则加载个人消息列表
        if (BaseApp.getInstance().noUserId()) {
            Intent intent = new Intent(this, LoginActivity.class);
            // The result is read by resultCode in onActivityResult; request code 0 is not checked
            // there.
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.bottom_to_top,
                    0);
        } else {
            messageType = "01";
            httpRequest(BaseApp.getInstance().getCertinum());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 (logged in) retries the personal tab. Result 2 checks the public button, and
        // the group listener then reloads public messages. Other codes do nothing.
        switch (resultCode) {
            case 1:  //进入个人消息页面
                getPersonnalMsg();
                break;
            case 2:  //页面取消返回值
                gg.setChecked(true);
                break;
        }
    }

    // 获取短信息
    private void httpRequest(String certinum) {
        // The tab at send time, compared with messageType when the reply arrives.
        final String requestType = messageType;
        mprogressHUD = ProgressHUD.show(this, "加载中...", true, true, null);
        // Clears the list for the requested tab; if the other tab's adapter exists, that tab's
        // list is also replaced with an empty one and the adapter is notified.
        if ("00".equals(messageType)) {
            mPubList = new ArrayList<>();
            if (null != mAdapter) {
                mPerList = new ArrayList<>();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mPerList = new ArrayList<>();
            if (null != mpubAdapter) {
                mPubList = new ArrayList<>();
                mpubAdapter.notifyDataSetChanged();
            }
        }

        api.getDxx(certinum, new NetCommonCallBack<String>() {
            @Override
            public void onError(Throwable e, boolean isNetWorkError) {
                dialogdismiss();
                super.onError(e, isNetWorkError);
            }

            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String t) {
                dialogdismiss();
                // If the user switches to personal while a public request is pending, requestType
                // "00" no longer equals "01" and the reply is dropped.
                if (!requestType.equals(messageType))
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // A reply without recode is shown as a network failure.
                    if (jsonObject.has("recode")) {
                        String recode = jsonObject.getString("recode");
                        String recodename = "";
                        if (jsonObject.has("msg")) {
                            recodename = jsonObject.getString("msg");
                        }
                        if ("000000".equals(recode)) {
                            if (jsonObject.has("result")) {
                                allcontent = t;
                                // A response for a tab that is no longer current is dropped
                                // above, so the parsed data goes to the current tab's list.
                                if ("00".equals(messageType))
                                    mPubList = WkfPubBean.arrayWkfPubBeanFromData(jsonObject.getString("result"));
                                else mPerList = WkfBean.arrayWkfBeanFromData(jsonObject.getString("result"));
                                handler.sendEmptyMessage(1);
                            }
                        } else if (recode.equals("100001")) {
                            Intent intent = new Intent(DxxActivity.this, LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.bottom_to_top,
                                    0);
                        } else if (recode.equals("180001")) {
                            // "180001" means there are no new messages and only shows a notice.
                            Toast.makeText(DxxActivity.this, "暂时没有新的短消息", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DxxActivity.this, recodename, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(DxxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(DxxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // An empty list only shows a notice and keeps the current adapter; a non-empty
                    // list gets a new adapter for the current tab.
                    if ("00".equals(messageType)) {
                        if (null != mPubList) {
                            if (mPubList.size() == 0)
                                ToastUtil.showText(DxxActivity.this, "暂时没有公共消息！");
                            else {
                                mpubAdapter = new DxxPubAdapter(DxxActivity.this, mPubList);
                                mListView.setAdapter(mpubAdapter);
                            }
                        }
                    } else {
                        if (null != mPerList) {
                            if (mPerList.size() == 0)
                                ToastUtil.showText(DxxActivity.this, "暂时没有个人消息！");
                            else {
                                mAdapter = new DxxAdapter(DxxActivity.this, mPerList);
                                mListView.setAdapter(mAdapter);
                            }
                        }
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; this plain Handler
            // does nothing there.
            return false;
        }
    });

}
