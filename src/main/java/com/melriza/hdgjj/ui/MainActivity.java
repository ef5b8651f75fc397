/*
 * Hosts the app's main screen: five fragment pages in a ViewPager kept in step with a five-button
 * RadioGroup, with the title and bar look switched per page. initParams relies on findView having
 * filled the view fields. It builds the pages, registers a receiver for the login broadcast, and
 * starts an update check that is handed the public handler. Message 2 on that handler shows the
 * floating NimDemo view, whose window change opens EnterActivity, and lifecycle callbacks hide or
 * reshow that view. Storage and install-permission flows lead into UpdateManager, and two back
 * presses within two seconds exit the app.
 */
package com.melriza.hdgjj.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melriza.hdgjj.utils.FloatWindowUtil.OnWindowChangeListener;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.common.Util.KActivityStack;
import com.melriza.hdgjj.common.Util.StatusBarUtils;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.UpdateManager;
import com.melriza.hdgjj.fragment.BmfwFragment;
import com.melriza.hdgjj.fragment.MineFragment;
import com.melriza.hdgjj.fragment.ServiceFragment;
import com.melriza.hdgjj.fragment.YwblFragment;
import com.melriza.hdgjj.upgrade.fragment.HomeFragment2;
import com.netease.nim.uikitKh.EnterActivity;
import com.melriza.hdgjj.utils.FloatWindowUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.imagepicker.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it is 0 until then,
     * so the first press always shows the hint.
     */
    private long exitTime = 0;
    private ViewPager activityMainHomeViewpager;
    private RadioButton activityMainHomeRb0;
    private RadioButton activityMainHomeRb1;
    private RadioButton activityMainHomeRb2;
    private RadioButton activityMainHomeRb3;
    private RadioButton activityMainHomeRb4;
    private RadioGroup activityMainHomeRgp;
    private GestureDetector gue;
    private LinearLayout ll_main2;
    private List<BaseFragment> fragmentList;
    private MyReceiver receiver;
    private UpdateManager updateManager;
    /**
     * Public so other code can post to it, and handed to UpdateManager.checkUpate in initParams.
     * Message 2 shows the floating view through setNimDemo. Message 8 checks the second tab, which
     * moves the pager through the RadioGroup listener. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    break;
                case 2:
                    setNimDemo();
                    break;
                case 8:
                    activityMainHomeRb1.setChecked(true);
                    break;
            }
            Log.i("MainActivity", "--------------------return false");
            return false;
        }
    });
    /**
     * Request codes that route startActivityForResult and requestPermissions back to
     * onActivityResult and onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_UNKNOWN_APP = 101;
    private final int REQUEST_CODE_ADDRESS = 100;
    private RelativeLayout ll_main1;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has left the screen, so the
        // floating view is hidden along with it.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            FloatWindowUtil.getNimDemo().onHidden();
        }
    }

    @Override
    protected void initParams() {
        Log.i("MainActivity", "--------------------1");
        showBackwardView(false);
        showForwardView(false);
        setTitle(R.string.app_center);
        Log.i("MainActivity", "--------------------2");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // unregisterReceiver throws.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melriza.hdgjj.LOGIN");
        registerReceiver(receiver, filter);
        Log.i("MainActivity", "--------------------3");
        // List order is page order: indexes 0 to 4 match rb0 to rb4 and the title cases in
        // onPageSelected.
        fragmentList = new ArrayList<>();
        HomeFragment2 homeFragment = new HomeFragment2();
        ServiceFragment serviceFragment = new ServiceFragment();
        YwblFragment ywblFragment = new YwblFragment();
        BmfwFragment bmfwFragment = new BmfwFragment();
        MineFragment mineFragment = new MineFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(serviceFragment);
        fragmentList.add(ywblFragment);
        fragmentList.add(bmfwFragment);
        fragmentList.add(mineFragment);
        FragmentManager fm = getSupportFragmentManager();
        // getItem returns the same fragment instances held in the list rather than creating new
        // ones on each call.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        activityMainHomeViewpager.setAdapter(adapter);
        activityMainHomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the title and tab buttons in step when the page changes by swiping.
                // Checking a button fires the RadioGroup listener, whose setCurrentItem targets
                // the page already current. That call makes no further page change, so the two
                // listeners do not loop.
                switch (i) {
                    case 0:
                        setTitle(R.string.app_center);
                        activityMainHomeRb0.setChecked(true);
                        break;
                    case 1:
                        setTitle(R.string.zhcx);
                        activityMainHomeRb1.setChecked(true);
                        break;
                    case 2:
                        setTitle(R.string.str_tab_ywbl);
                        activityMainHomeRb2.setChecked(true);
                        break;
                    case 3:
                        setTitle(R.string.str_tab_bmfw);
                        activityMainHomeRb3.setChecked(true);
                        break;
                    case 4:
                        setTitle(R.string.str_tab_grzx);
                        activityMainHomeRb4.setChecked(true);
                        break;
                }
                setBarColor();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Maps each tab button to its page index; a tab tap moves the pager, which then runs
        // onPageSelected to set the title.
        activityMainHomeRgp.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.activity_main_radio_rb0:
                    activityMainHomeViewpager.setCurrentItem(0);
                    break;
                case R.id.activity_main_radio_rb1:
                    activityMainHomeViewpager.setCurrentItem(1);
                    break;
                case R.id.activity_main_radio_rb2:
                    activityMainHomeViewpager.setCurrentItem(2);
                    break;
                case R.id.activity_main_radio_rb3:
                    activityMainHomeViewpager.setCurrentItem(3);
                    break;
                case R.id.activity_main_radio_rb4:
                    activityMainHomeViewpager.setCurrentItem(4);
                    break;
            }
            setBarColor();
        });
        // Marks the first tab as selected so that it matches the pager's starting page 0.
        activityMainHomeRb0.setChecked(true);
        // With five pages, a limit of 4 keeps every page alive off screen, so switching tabs does
        // not rebuild fragment state.
        activityMainHomeViewpager.setOffscreenPageLimit(4);
        Log.i("MainActivity", "--------------------4");
        // updateManager must exist before onActivityResult, checkPermissioin or the permission
        // callback use it.
        updateManager = new UpdateManager(this);
        updateManager.checkUpate(mprogressHUD, handler);
    }

    /**
     * Shows the floating view over this activity, passes a fixed public key to NimUIKit, then
     * installs the window-change listener below.
     */
    public void setNimDemo() {
        FloatWindowUtil.getNimDemo().onShowScree(MainActivity.this, true);
        NimUIKit.setPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHljoq8MqzGd33OfgyzI4TlYJn3D1p7dMKYsvwdZg4esNbCtbebIEPM9akRYPIp84Q36WWPBDAbsm7TsSV7PSNxw3g/2RpzsLWnMG+DHYM21vprR48tY5d3rs4d8qOtdp/Neu4WfAHK1l8IGE4Ybhl6AH0I3w7zn49yoqYOCgVvQIDAQAB");
        // Any window change hides the NimDemo view and opens EnterActivity. isLogin is "1" with
        // the stored user data when noUserId() returns false; otherwise it is "2" with the device
        // ID and an empty userId.
        FloatWindowUtil.getNimDemo().setOnWindowChangeListener(new OnWindowChangeListener() {
            @Override
            public void onWindowChange(boolean isSmall) {
                FloatWindowUtil.getNimDemo().onHidden();
                if (!BaseApp.getInstance().noUserId()) {
                    Intent intent = new Intent(MainActivity.this, EnterActivity.class);
                    intent.putExtra("userName", BaseApp.getInstance().getUserName());
                    intent.putExtra("userId", BaseApp.getInstance().getCertinum());
                    intent.putExtra("centerId", "00031000");//中心ID
                    intent.putExtra("userTel", BaseApp.getInstance().getPhone());
                    intent.putExtra("isLogin", "1");
                    MainActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, EnterActivity.class);
                    intent.putExtra("userName", Utils.getUniquePsuedoID());
                    intent.putExtra("userId", "");
                    intent.putExtra("centerId", "00031000");//中心ID
                    intent.putExtra("isLogin", "2");
                    MainActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The floating view is hidden on stop and shown again on restart only while getIsVkfShow
        // returns "1". Any other value, including null, leaves it untouched.
        if ("1".equals(BaseApp.getInstance().getIsVkfShow())) {
            FloatWindowUtil.getNimDemo().onHidden();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if ("1".equals(BaseApp.getInstance().getIsVkfShow())) {
            FloatWindowUtil.getNimDemo().onShowScree(MainActivity.this, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the bar look for the current page each time the activity returns to the
        // foreground.
        setBarColor();
    }

    @Override
    protected void findView() {
        // initParams dereferences each of these fields, so they must be assigned first.
        activityMainHomeRgp = (RadioGroup) findViewById(R.id.activity_main_radiogroup);
        activityMainHomeRb0 = (RadioButton) findViewById(R.id.activity_main_radio_rb0);
        activityMainHomeRb1 = (RadioButton) findViewById(R.id.activity_main_radio_rb1);
        activityMainHomeRb2 = (RadioButton) findViewById(R.id.activity_main_radio_rb2);
        activityMainHomeRb3 = (RadioButton) findViewById(R.id.activity_main_radio_rb3);
        activityMainHomeRb4 = (RadioButton) findViewById(R.id.activity_main_radio_rb4);
        activityMainHomeViewpager = (ViewPager) this.findViewById(R.id.main_viewpager);
    }

    /**
     * Opens the system settings page that lets this package install unknown apps; a package: URI
     * built from this app's package name selects that page.
     */
    public void getPermissionForInstall() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent23 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent23, REQUEST_CODE_UNKNOWN_APP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // installApk runs on any return from that settings screen; resultCode is not checked.
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            updateManager.installApk();
        }
    }

    /**
     * When both read and write storage are granted, the download dialog opens at once. Otherwise
     * the system prompt is shown, and its answer arrives in onRequestPermissionsResult under
     * REQUEST_CODE_ADDRESS.
     */
    public void checkPermissioin() {
        int readPhone = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPhone == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED) {
            updateManager.showDownloadDialog();
        } else {
            ActivityCompat.requestPermissions(MainActivity.this, WRITE_READ_EXTERNAL_PERMISSION, REQUEST_CODE_ADDRESS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
                // an interrupted request delivers empty results
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    updateManager.showDownloadDialog();
                } else {
                    // 这里放点友好的提示语
                    ToastUtil.showText(MainActivity.this, "相关权限已禁用，请授权后使用，谢谢！");
                    // A refusal exits the app only when the update is forced; for an optional
                    // update, the toast is all the user sees.
                    if (updateManager.isUpdateforce()) {
                        KActivityStack.getInstance().appExit(MainActivity.this);
                    }
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onForward(View view) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms sets exitTime. A second press at 11500 ms comes 1500 ms
            // later, within 2000, so the app exits. A press at 12500 ms instead shows the hint
            // again and restarts the two-second window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                KActivityStack.getInstance().appExit(MainActivity.this);
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // either press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the one that first
        // started this activity.
        setIntent(intent);
    }

    /**
     * Receives the login broadcast registered in initParams and, for any non-null intent, posts
     * message 1 to the handler.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent != null) {
                handler.sendEmptyMessage(1);
                Log.i("MainActivity", "--------------------onreceivee");
            }
        }
    }

    public void setBarColor() {
        // Page 0 gets a white bar, a hidden base title and the dark status-bar mode; every other
        // page gets the main_blue bar with the title shown.
        if (activityMainHomeViewpager.getCurrentItem() == 0) {
            vBar.setBackgroundColor(Color.parseColor("#ffffffff"));
            rl_base_title.setVisibility(View.GONE);
            StatusBarUtils.setDarkModeOrBgColor(this);
        } else {
            vBar.setBackgroundColor(getResources().getColor(R.color.main_blue));
            rl_base_title.setVisibility(View.VISIBLE);
        }
    }


}
