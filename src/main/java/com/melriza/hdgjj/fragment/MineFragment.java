/*
 * Shows the personal-centre list of messages, password change, version info and cache clearing,
 * plus links to the privacy policy and the user agreement. It keeps a logout footer in sync with
 * the login state. The footer is added or removed by changeLoginState, which runs on every
 * onResume and whenever a broadcast with the login action arrives. Logout and cache clearing are
 * posted as handler messages 0 and 3 from the dialogs and from onActivityResult. doLogout clears
 * the session fields in BaseApp and broadcasts the login action with login=false, which also
 * reaches this fragment's own receiver.
 */
package com.melriza.hdgjj.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.MyCenterAdapter;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.UpdateManager;
import com.melriza.hdgjj.ui.XyActivity;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.ui.more.PwdModifyActivity;
import com.melriza.hdgjj.ui.wkf.DxxActivity;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment {
    private ListView mListView;
    private MyCenterAdapter madapter;
    /**
     * Registered in initParams and unregistered in onDestroy, so the two calls must stay paired.
     */
    private LoginReceiver receiver;
    /**
     * The inflated footer, kept so that removeFooterView can take out the same view instance
     * later.
     */
    private View logout;
    private AlertDialog dialog;
    /**
     * Stored in onAttach and used to inflate the footer.
     */
    private Activity activity;
    private TextView tvYszc;
    private TextView tvYhxy;
    /**
     * Message 0 runs the logout and message 3 clears the cache. Both are sent through
     * sendEmptyMessage, so the work runs in a later pass of the main loop after the dialog click
     * has returned.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0://注销
                    doLogout();
                    break;
                case 3://清除缓存

                    DataCleanManager.cleanInternalCache(getActivity());
                    Toast.makeText(getActivity(), "缓存清理成功", Toast.LENGTH_SHORT).show();
                    // Calling getdata on the already built list only resets the cache row's "info"
                    // to "0KB". notifyDataSetChanged then redraws that row.
                    getdata();
                    madapter.notifyDataSetChanged();

                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and the default
            // one does nothing.
            return false;
        }
    });


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

    }

    @Override
    protected void initParams() {
        // Builds the four rows once; later calls to getdata reuse the same list object that this
        // adapter holds.
        madapter = new MyCenterAdapter(getActivity(), getdata());
        mListView.setAdapter(madapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.loginsuccess");
        receiver = new LoginReceiver();
        // Listens for the same action that doLogout broadcasts, so a logout on this screen also
        // triggers changeLoginState through LoginReceiver.
        getActivity().registerReceiver(receiver, filter);

        tvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), XyActivity.class);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        tvYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), XyActivity.class);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });

        // Positions follow the row order built in getdata: 0 messages, 1 password change, 2
        // version, 3 clear cache. Case 3 is written before case 2, but only the values matter.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    // The message centre opens without the login check that openActivity applies
                    // to the password change row.
                    startActivity(new Intent(getActivity(), DxxActivity.class));
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
                case 1:
                    openActivity(PwdModifyActivity.class);
                    break;
                case 3:
                    showCleanCacheDialog();
                    break;
                case 2:// 版本更新
                    // When BaseApp.IFNEWEST is set, only a toast is shown. Otherwise an
                    // UpdateManager checks for updates with a progress HUD that is not cancelable.
                    if (BaseApp.IFNEWEST) {
                        ToastUtil.showText(getActivity(), "当前已是最新版本!");
                    } else {
                        UpdateManager mUpdateManager = new UpdateManager(getActivity());
                        mprogressHud = ProgressHUD.show(getActivity(), "检查更新...", false, false, null);
                        // The HUD is handed to checkUpate, which becomes responsible for it after
                        // this point.
                        mUpdateManager.checkUpate(mprogressHud);
                    }
                    break;
            }
        });
    }

    @Override
    protected void findView(View view) {
        mListView = view.findViewById(R.id.fragment_service_lv);
        tvYszc = view.findViewById(R.id.textview1);
        tvYhxy = view.findViewById(R.id.textview2);
    }

    /**
     * 登陆状态变化
     */
    private void changeLoginState() {
        // When noUserId() returns false, the logout footer is shown. Otherwise it is removed.
        if (!BaseApp.getInstance().noUserId()) {
            addLogoutView();
        } else {
            // The footer is removed only if one exists, so calling this while logged out with no
            // footer does nothing.
            if (mListView.getFooterViewsCount() != 0) {
                mListView.removeFooterView(logout);
            }
        }
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Checks the login state again each time the fragment returns to the foreground, which
        // covers logins made while another activity was on top.
        changeLoginState();

        super.onResume();
    }

    /**
     * 添加退出登录的按钮
     */
    private void addLogoutView() {
        // The footer count guard makes repeated calls, on each resume and each broadcast, add at
        // most one logout footer.
        if (mListView.getFooterViewsCount() == 0) {
            logout = View.inflate(activity, R.layout.footer_btn_logout, null);
            Button btn = (Button) logout.findViewById(R.id.footer_btn_logout);
            btn.setOnClickListener(v -> showDialog());
            // 为ListView添加尾部视图
            mListView.addFooterView(logout);
        }
    }

    List<Map<String, Object>> datalist;

    /**
     * 创建项内容
     */
    private List<Map<String, Object>> getdata() {
        // The rows are built only on the first call, in the order that the click cases expect.
        // Index 3 is the cache row.
        if (datalist == null) {
            datalist = new ArrayList<>();
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("icon", R.mipmap.personal_icon_xxzx);
            map1.put("title", "消息中心");
            datalist.add(map1);
            map1 = new HashMap<>();
            map1.put("icon", R.mipmap.personal_icon_dlmmxg);
            map1.put("title", "登录密码修改");
            datalist.add(map1);
            map1 = new HashMap<>();
            map1.put("icon", R.mipmap.personal_icon_bbxx);
            map1.put("title", "版本信息");
            if (BaseApp.IFNEWEST) {
                // The version row's "info" holds either the up-to-date message or the current
                // version string from BaseApp.
                map1.put("info", "当前已是最新版本!");
            } else {
                map1.put("info", BaseApp.getInstance().getCurrenVersion());
            }

            datalist.add(map1);
            map1 = new HashMap<>();
            map1.put("icon", R.mipmap.personal_icon_qchc);
            map1.put("title", "清除缓存");
            // If getTotalCacheSize throws, the row shows this "0KB" default instead.
            String totalCacheSize = "0KB";
            try {
                totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            map1.put("info", totalCacheSize);
            datalist.add(map1);
        } else {
            // On later calls only the cache row changes. This branch runs after a cache clear, so
            // "0KB" is written without measuring the cache again.
            datalist.get(3).put("info", "0KB");
        }
        return datalist;
    }


    /**
     * 显示退出对话框
     */
    private void showDialog() {
        // The dialog message is the current user name, so the user sees which account is being
        // logged out.
        String userName = BaseApp.getInstance().getUserName();
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle("是否退出登录?").setMessage(userName)
                .setCancelable(true)
                .setPositiveButton("退出", (dialog, which) -> {
                    dialog.dismiss();
                    // The logout itself runs through handler message 0. The cancel button has an
                    // empty handler and only closes the dialog.
                    handler.sendEmptyMessage(0);
                }).setNegativeButton("取消", (dialog, which) -> {

                }).create();
        dialog.show();
    }

    /**
     * 显示清除缓存对话框
     */
    private void showCleanCacheDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("提示");
        dialog.setMessage("是否要清除缓存？");
        dialog.setPositiveButton("确定", (dialog1, which) -> {

            dialog1.dismiss();
            handler.sendEmptyMessage(3);
        });
        // Back cannot dismiss this dialog, and the key listener consumes only the search key,
        // returning true for it. The only ways out are the two buttons.
        dialog.setCancelable(false);
        dialog.setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss());
        dialog.setOnKeyListener((dialog13, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH);
        dialog.create().show();
    }

    /**
     * 传递进来activity的class 类，打开对应的页面
     *
     * @param mClass
     */
    private void openActivity(Class mClass) {
        // Same login check as in BmfwFragment: if noUserId() returns true, the login screen opens
        // instead of mClass.
        if (BaseApp.getInstance().noUserId()) {
            startActivity(new Intent(getActivity(),
                    LoginActivity.class));
            getActivity().overridePendingTransition(R.anim.bottom_to_top, 0);
        } else {
            startActivity(new Intent(getActivity(), mClass));
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /***
     * 退出登录
     */
    private void doLogout() {
        // The footer is removed first, so the list no longer offers logout even before the
        // broadcast is handled.
        if (mListView.getFooterViewsCount() != 0) {
            mListView.removeFooterView(logout);
        }
        // Clears every session field that BaseApp exposes here, including the two login flags.
        BaseApp.getInstance().setUserId("");
        BaseApp.getInstance().setUserName("");
        BaseApp.getInstance().setPhone("");
        BaseApp.getInstance().setAccnum("");
        BaseApp.getInstance().setMsgType("");
        BaseApp.getInstance().setMsgUserId("");
        BaseApp.getInstance().setMsgTitle("");
        BaseApp.getInstance().setMsgContext("");
        BaseApp.getInstance().setZxzxIsLogined(false);
        BaseApp.getInstance().setOtherIsLogined(false);
        BaseApp.getInstance().setImgurl("");
        BaseApp.getInstance().setAuthflg("");
        BaseApp.getInstance().setOpercode("");
        BaseApp.getInstance().setOperrole("");
        BaseApp.getInstance().setIfHasLoan("");
        BaseApp.getInstance().setKded("");
        BaseApp.getInstance().setDkzt("");
        // The extra "login" is false. The receiver in this fragment checks only the action, not
        // this extra.
        Intent intent = new Intent("android.intent.action.loginsuccess");
        intent.putExtra("login", false);
        getActivity().sendBroadcast(intent);
    }

    class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action string is compared before acting, so other broadcasts delivered here are
            // ignored.
            if ("android.intent.action.loginsuccess".equals(action)) {
                changeLoginState();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 skips both actions. Otherwise request code 1 clears the cache and
        // request code 0 logs out. For example, request 0 with RESULT_OK (-1) logs out.
        if (resultCode != 2) {
            switch (requestCode) {
                case 1:
                    handler.sendEmptyMessage(3);
                    break;
                case 0:
                    handler.sendEmptyMessage(0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayout() {
        // Uses the same layout as BmfwFragment. findView reads the list and the two text links
        // from it.
        return R.layout.fragment_service;
    }

    @Override
    protected void lazyLoad() {

    }
}
