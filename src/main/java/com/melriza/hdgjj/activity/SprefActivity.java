/*
 * A gesture-lock screen that works in one of three modes, chosen by the "reset" intent extra: log
 * in with the stored gesture (or set one if none is stored), check the old gesture and then set a
 * new one, or check the gesture and then clear it. Lock9View reports each drawing as an int array,
 * which every callback joins into a digit string and compares with the "password" preference. The
 * "error_count" preference holds the attempts left; each mode lowers it on a wrong drawing and
 * stops accepting drawings once it reaches zero. Setting a gesture takes two matching drawings,
 * with the first one held in the "tmp_password" preference. A correct login drawing calls
 * pullLogin, which sends a login RPC and copies the reply into the App and AppUserInfo singletons.
 */
package com.melriza.hdgjj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.melriza.hdgjj.App;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MainActivity;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.databinding.ActivitySprefBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.DialogUtils;
import com.melriza.hdgjj.utils.PhotoUtils;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.TimeUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.UserUtils;
import com.melriza.hdgjj.utils.request.Ggdl01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.view.Lock9View;
import com.melriza.hdgjj.view.dialog.AUCustomSelectDialog;

import java.util.HashMap;

import org.json.JSONObject;

public class SprefActivity extends BaseActivity<ActivitySprefBinding> implements View.OnClickListener {


    private String buzType = "5432";

    /**
     * Created empty in initView. Inside pullLogin, a local fastjson object with the same name
     * hides this field.
     */
    private JSONObject jsonObject;

    private boolean isSldl = false;

    /**
     * Value of the "reset" intent extra. Null or empty selects login/set mode, "1" selects
     * re-setting and "2" selects clearing. Any other value leaves the view without a gesture
     * callback.
     */
    private String reset;

    /**
     * The stored gesture string. Whichever mode runs loads it from the "password" preference, and
     * every drawing is checked against it.
     */
    private String password;

    private static String TAG = SprefActivity.class.getSimpleName();
    private Lock9View lock9View;
    private TextView hintDescTv;
    private String grzhTemp;
    private boolean account;
    private String userIdType = "";
    private String bizNo = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_spref;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lock9View = (Lock9View) findViewById(R.id.lock_9_view);
        hintDescTv = (TextView) findViewById(R.id.hint_desc_tv);
        mRootView.hello.setText(UserUtils.dayForAm());
        jsonObject = new JSONObject();
        // Read before the mode dispatch at the end of initView, which depends on it.
        reset = getIntent().getStringExtra("reset");

        // Menu labels. The index picked in the foot dialog matches the array position: 0 is
        // password login and 1 is fingerprint login.
        String[] s = {"密码登录", "指纹登录"};
        mRootView.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showFootDialog(SprefActivity.this, s, id -> {
                    switch (id) {
                        case 0:
                            //密码登陆
                            goActivityNoBundle(SprefActivity.this, LoginActivity.class);
                            finish();
                            break;
                        case 1:
                            //指纹登录,判断指纹登录是否开启
                            if (SpUtils.getFalseData("isFinger")) {
                                goActivityNoBundle(SprefActivity.this, FingerLoginActivity.class);
                                finish();
                            } else {
                                ToastUtils.showLong("指纹登录功能暂未开启");
                            }
                            break;
                    }
                });
            }
        });

        // TextUtils.isEmpty accepts null, so a missing extra selects the login/set path. The
        // equals calls below are reached only when reset is non-null.
        if (TextUtils.isEmpty(reset)) {
            setPassword();
        } else if (reset.equals("1")) {
            resetPassword();
        } else if (reset.equals("2")) {
            closePassword();
        }
    }

    /**
     * Verify-then-clear mode. The callback is installed only when a gesture is stored, so with an
     * empty "password" nothing responds to drawings.
     */
    private void closePassword() {
        /**
         * 关闭手势密码，用户需要验证手势密码
         */

        password = SpUtils.getSpString("password");
        if (!password.isEmpty()) {
            lock9View.setSettingMode(true);
            mRootView.hintDescTv.setText("验证手势密码");
            hintDescTv.setText("请输入密码");
            lock9View.setGestureCallback(new Lock9View.GestureCallback() {
                @Override
                public boolean onGestureFinished(int[] numbers) {
                    // The count is checked before the drawing is compared. Once it is zero, every
                    // drawing opens the limit dialog, even a correct one.
                    int count = SpUtils.getSpInt("error_count");
                    if (count <= 0) {
                        hintDescTv.setText("密码错误");
                        final AUCustomSelectDialog auCustomSelectDialog = new AUCustomSelectDialog(SprefActivity.this);

                        // Neither button resets the counter. One only dismisses the dialog, and
                        // the other also finishes the activity.
                        auCustomSelectDialog.setTitle("提示")
                                .setcontentTv("您的输入手势密码错误次数已达最大次,为保障账户安全,请稍后再试或使用刷脸认证身份后,关闭手势密码")
                                .setVisUserInfoLl(View.GONE).setHeaderLine(View.GONE)
                                .setCancleTv("取消")
                                .setSureTv("确定").setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                            @Override
                            public void successCb() {
                                auCustomSelectDialog.dismissAuListDialog();

                            }

                            @Override
                            public void failCb() {
                                auCustomSelectDialog.dismissAuListDialog();
                                Log.d("error_count", SpUtils.getSpInt("error_count") + "");
                                finish();
                            }
                        }).showAuListDialog();


                    } else {
                        // Node numbers are joined with no separator. For example, {1, 5, 9, 6}
                        // becomes "1596".
                        StringBuilder builder = new StringBuilder();
                        for (int number : numbers) {
                            builder.append(number);
                        }
                        String num = builder.toString();
                        if (!password.equals(num)) {
                            hintDescTv.setTextColor(Color.RED);
                            // The message shows the count after this failure. With 3 left, a wrong
                            // drawing shows 2 and stores 2; one more failure at 1 stores 0, which
                            // triggers the dialog on the next drawing.
                            hintDescTv.setText("密码错误,还可以输入" + (count - 1) + "次");
                            SpUtils.putSpInt("error_count", (count - 1));
                        } else {
                            hintDescTv.setTextColor(Color.GRAY);
                            hintDescTv.setText("");
                            // Emptying "password" turns the gesture off, because setPassword
                            // treats an empty value as "no gesture" and enters set mode next time.
                            SpUtils.putSpString("password", "");
                            ToastUtils.showShort("手势密码功能已关闭");
                            finish();
                        }
                    }
                    // Returns false on every branch here, while the set flows return true for
                    // drawings they reject.
                    return false;
                }

                @Override
                public void onNodeConnected(int[] numbers) {

                }
            });

        }
    }


    /**
     * 重置手勢密碼
     */
    private void resetPassword() {

        password = SpUtils.getSpString("password");
        if (!TextUtils.isEmpty(password)) {
            lock9View.setSettingMode(true);
            mRootView.hintDescTv.setText("验证手势密码");
            lock9View.setGestureCallback(new Lock9View.GestureCallback() {
                @Override
                public boolean onGestureFinished(int[] numbers) {

                    int count = SpUtils.getSpInt("error_count");
                    if (count <= 0) {
                        hintDescTv.setText("密码错误");
                        final AUCustomSelectDialog auCustomSelectDialog = new AUCustomSelectDialog(SprefActivity.this);

                        auCustomSelectDialog.setTitle("提示")
                                .setcontentTv("手势密码输入次数过多,为保障账户安全,请稍后再试或使用刷脸认证身份并重置手势密码")
                                .setVisUserInfoLl(View.GONE).setHeaderLine(View.GONE)
                                .setCancleTv("取消")
                                .setSureTv("确定").setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                            @Override
                            public void successCb() {
                                auCustomSelectDialog.dismissAuListDialog();

                            }

                            @Override
                            public void failCb() {
                                auCustomSelectDialog.dismissAuListDialog();
                                Log.d("error_count", SpUtils.getSpInt("error_count") + "");
                                finish();
                            }
                        }).showAuListDialog();


                    } else {

                        StringBuilder builder = new StringBuilder();
                        for (int number : numbers) {
                            builder.append(number);
                        }
                        String num = builder.toString();
                        boolean credential = !password.equals(num);
                        if (credential) {

                            hintDescTv.setTextColor(Color.RED);
                            hintDescTv.setText("密码错误,还可以输入" + (count - 1) + "次");
                            SpUtils.putSpInt("error_count", (count - 1));

                        } else {

                            hintDescTv.setTextColor(Color.GRAY);
                            hintDescTv.setText("");
                            // The attempts are refilled before switching flows, so the new gesture
                            // starts with six tries.
                            SpUtils.putSpInt("error_count", 6);
                            // Puts a new callback on the same Lock9View, so the next drawing is
                            // handled as the first drawing of a new gesture.
                            reSetSetPassword();

                        }
                    }
                    return false;
                }

                @Override
                public void onNodeConnected(int[] numbers) {

                }
            });

        }

    }

    /**
     * 重置手势密码
     */
    private void reSetSetPassword() {
        mRootView.hintDescTv.setText("设置手势密码");
        lock9View.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public boolean onGestureFinished(int[] numbers) {
                StringBuilder builder = new StringBuilder();
                for (int number : numbers) {
                    builder.append(number);
                }
                String num = builder.toString();
                // An empty "tmp_password" means this is the first drawing of the pair.
                String temp = SpUtils.getSpString("tmp_password");
                if (temp.isEmpty()) {
                    // A short first drawing is rejected without storing anything. For example, {1,
                    // 2, 3} leaves tmp empty, so the next drawing is treated as a first drawing
                    // again.
                    if (numbers.length < 4) {
                        hintDescTv.setTextColor(Color.RED);
                        hintDescTv.setText("至少链接4个点,请重新绘制");
                        return true;
                    }

                    hintDescTv.setTextColor(Color.GRAY);
                    hintDescTv.setText("请再次绘制解锁图案");
                    // Kept in SpUtils rather than in a field, so the second drawing reads it back
                    // from there.
                    SpUtils.putSpString("tmp_password", num);
                    return false;
                }
                if (numbers.length < 4) {
                    // A short second drawing also clears the parked first drawing, so the user
                    // starts over from the first drawing.
                    SpUtils.putSpString("tmp_password", "");
                    hintDescTv.setTextColor(Color.RED);
                    hintDescTv.setText("至少链接4个点,请重新绘制");
                    return true;
                }
                // For example, a first drawing of "1235" and a second of "1234" clear tmp and
                // restart the pair. A second "1235" falls through to save.
                if (!temp.equals(num)) {
                    hintDescTv.setText("两次绘制不一致,请重新绘制");
                    hintDescTv.setTextColor(Color.RED);
                    SpUtils.putSpString("tmp_password", "");
                    return true;
                }
                hintDescTv.setText("设置手势密码成功");
                hintDescTv.setTextColor(Color.GRAY);
                SpUtils.putSpString("tmp_password", "");
                // The count and the new gesture are written together through apSharedPreferences,
                // then committed in one call.
                SpUtils.apSharedPreferences.putInt("error_count", 6);
                SpUtils.apSharedPreferences.putString("password", num);
                SpUtils.apSharedPreferences.commit();
                // Saves the current ID number from App alongside the gesture.
                SpUtils.putSpString("certinum", App.getInstance().getZjhm());
                ToastUtils.showShort("手势密码设置成功!");

                // Opens MainActivity and finishes this screen, so the reset flow lands on the main
                // screen.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                SprefActivity.this.finish();


                return false;
            }

            @Override
            public void onNodeConnected(int[] numbers) {

            }
        });
    }

    /**
     * Confirm dialog with the given message. successCb goes to LoginActivity and closes this
     * screen; failCb only closes it.
     */
    private void showSprefDialog(String str) {
        final AUCustomSelectDialog auCustomSelectDialog = new AUCustomSelectDialog(this);

        auCustomSelectDialog.setTitle("提示")
                .setcontentTv(str).setVisUserInfoLl(View.GONE).setHeaderLine(View.GONE)
                .setCancleTv("取消")
                .setSureTv("确定").setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
            @Override
            public void successCb() {
                auCustomSelectDialog.dismissAuListDialog();
                SpUtils.putSpString("", "");
                goActivityNoBundle(SprefActivity.this, LoginActivity.class);
                finish();
            }

            @Override
            public void failCb() {
                auCustomSelectDialog.dismissAuListDialog();
                finish();
            }
        }).showAuListDialog();


    }

    /**
     * Default mode. With a stored gesture, drawings act as a login; with none, two matching
     * drawings create one and then open MainActivity.
     */
    private void setPassword() {

        password = SpUtils.getSpString("password");

        if (!password.isEmpty()) {
            lock9View.setSettingMode(true);

            // The "open" flag defaults to false when missing. Only a true value turns on
            // setHideTravel.
            boolean open = SpUtils.apSharedPreferences.getBoolean("open", false);
            if (open) {
                lock9View.setHideTravel(true);
            }
            mRootView.hintDescTv.setText("欢迎登陆");

            // The more-options menu is shown only in login mode, not while a first gesture is
            // being set.
            mRootView.more.setVisibility(View.VISIBLE);

            lock9View.setGestureCallback(new Lock9View.GestureCallback() {
                @Override
                public boolean onGestureFinished(int[] numbers) {

                    // Reads the counter with a default of 6, so with no stored count the login
                    // starts with six attempts.
                    int count = SpUtils.apSharedPreferences.getInt("error_count", 6);
                    if (count <= 0) {
                        hintDescTv.setText("密码错误");
                        final AUCustomSelectDialog auCustomSelectDialog = new AUCustomSelectDialog(SprefActivity.this);


                        // Unlike the other two modes, this dialog's success path clears the stored
                        // gesture and opens LoginActivity. This screen then enters set mode next
                        // time.
                        auCustomSelectDialog.setTitle("提示")
                                .setcontentTv("您的输入错误次数已达到最大值,为保障账户安全,请使用账号密码登录并重置手势密码")
                                .setVisUserInfoLl(View.GONE).setHeaderLine(View.GONE)
                                .setCancleTv("取消")
                                .setSureTv("确定").setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                            @Override
                            public void successCb() {
                                auCustomSelectDialog.dismissAuListDialog();
                                SpUtils.putSpString("password", "");
                                goActivityNoBundle(SprefActivity.this, LoginActivity.class);
                                finish();
                            }

                            @Override
                            public void failCb() {
                                auCustomSelectDialog.dismissAuListDialog();
                                finish();
                            }
                        }).showAuListDialog();


                    } else {
                        StringBuilder builder = new StringBuilder();
                        for (int number : numbers) {
                            builder.append(number);
                        }
                        String num = builder.toString();
                        boolean credential = !password.equals(num);
                        if (credential) {

                            hintDescTv.setTextColor(Color.RED);
                            hintDescTv.setText("密码错误,还可以输入" + (count - 1) + "次");
                            SpUtils.putSpInt("error_count", (count - 1));
                            // A wrong login drawing returns true, and a correct one falls through
                            // to return false.
                            return true;


                        } else {
                            hintDescTv.setTextColor(Color.GRAY);
                            hintDescTv.setText("手势码输入正确,正在登陆~");
                            // A gesture login (loginType "2") uses the ID number held in App as
                            // the account, with an empty password and image check code.
                            pullLogin("2", App.getInstance().getZjhm(), "", "");

                            // Runs after pullLogin is called, whatever the server replies. A
                            // correct drawing always refills the attempts, even if the login later
                            // fails.
                            SpUtils.putSpInt("error_count", 6);
                        }
                    }

                    return false;
                }

                @Override
                public void onNodeConnected(int[] numbers) {

                }
            });
        } else {
            mRootView.hintDescTv.setText("设置手势密码");

            lock9View.setGestureCallback(new Lock9View.GestureCallback() {
                @Override
                public boolean onGestureFinished(int[] numbers) {
                    StringBuilder builder = new StringBuilder();
                    for (int number : numbers) {
                        builder.append(number);
                    }
                    String num = builder.toString();
                    // Same two-drawing confirmation as reSetSetPassword, with "tmp_password" as
                    // the parked first drawing.
                    String temp = SpUtils.getSpString("tmp_password");
                    if (temp.isEmpty()) {
                        if (numbers.length < 4) {
                            hintDescTv.setTextColor(Color.RED);
                            hintDescTv.setText("至少链接4个点,请重新绘制");
                            return true;
                        }

                        hintDescTv.setTextColor(Color.GRAY);
                        hintDescTv.setText("请再次绘制解锁图案");
                        SpUtils.putSpString("tmp_password", num);
                        return false;
                    }
                    if (numbers.length < 4) {
                        SpUtils.putSpString("tmp_password", "");
                        hintDescTv.setTextColor(Color.RED);
                        hintDescTv.setText("至少链接4个点,请重新绘制");
                        return true;
                    }
                    if (!temp.equals(num)) {
                        hintDescTv.setText("两次绘制不一致,请重新绘制");
                        hintDescTv.setTextColor(Color.RED);
                        SpUtils.putSpString("tmp_password", "");
                        return true;
                    }
                    hintDescTv.setText("设置手势密码成功");
                    hintDescTv.setTextColor(Color.GRAY);
                    SpUtils.putSpString("tmp_password", "");
                    // Saves the gesture and a full attempt count through separate SpUtils calls,
                    // unlike the combined commit in the reset flow.
                    SpUtils.putSpString("password", num);
                    SpUtils.putSpInt("error_count", 6);


                    SpUtils.putSpString("certinum", App.getInstance().getZjhm());
                    ToastUtils.showShort("手势密码设置成功!");
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    SprefActivity.this.finish();


                    return false;
                }

                @Override
                public void onNodeConnected(int[] numbers) {

                }
            });
        }


    }

    @Override
    public void onClick(View view) {
    }


    /**
     * Builds a login request body and headers, sends them through MpaasHttpClientUtils as an RPC
     * POST, and handles the LoginBean reply. On success, it fills the user singletons and closes
     * this screen.
     */
    private void pullLogin(String loginType, String baseAcct, String baseOrgCode, String imgCheckCode) {
        showLoadingBaseDialog();
        // This local fastjson object hides the org.json field of the same name for the rest of the
        // method.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("loginName", baseAcct);
        jsonObject.put("userNameType", "01");
        jsonObject.put("channelType", "01");
        jsonObject.put("cityCode", OfflineUtils.CITY_ID);
        jsonObject.put("loginType", loginType);
        // The "password" field is filled from the baseOrgCode argument. The gesture path passes ""
        // here.
        jsonObject.put("password", baseOrgCode);
        jsonObject.put("idCredNum", baseAcct);
        jsonObject.put("isBindEquipment", "1");

        // The device ID is read through the mPaaS launcher's application context, not this
        // activity's context.
        jsonObject.put("equipmentNum", PhotoUtils.getDeviceId(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext()));
        jsonObject.put("equipmentName", PhotoUtils.getManufacturer());
        jsonObject.put("equipmentType", PhotoUtils.getModelName());
        jsonObject.put("equipmentOperatorSys", "01");
        jsonObject.put("loginTime", TimeUtils.getNowYMDHMSTime());

        HashMap<String, String> headerMap = new HashMap<>();
        // Type "2" sends empty bizno and transId plus an empty imgcheckid header. Type "0" sends
        // the caller's image check code. Any other type sends no imgcheckid header.
        if ("2".equals(loginType)) {
            jsonObject.put("bizno", "");
            jsonObject.put("transId", "");
            headerMap.put("imgcheckid", "");
        } else if ("0".equals(loginType)) {
            headerMap.put("imgcheckid", imgCheckCode);
        }

        // Packs the operation name, the account, the serialized body and the headers for the RPC
        // helper.
        CommonBean commonBean = new CommonBean("ggdl01NewmpaasgatewayPost", baseAcct, jsonObject.toString(), headerMap);
        new MpaasHttpClientUtils<Ggdl01NewmpaasgatewayPostReq>().getInstance(
                MpaasHttpClientUtils.RPC_POST,
                commonBean,
                new Ggdl01NewmpaasgatewayPostReq(),
                new LoginBean(),
                new MpaasHttpClientUtils.MpaasHttpCallBack<LoginBean>() {
                    @Override
                    public void successCb(LoginBean loginBean) {
                        SprefActivity.this.dismissLoadingBaseDialog();
                        loginBean.getData().getBusiness().getIsInitial();

                        // The whole reply is stored before the account lists are scanned, so later
                        // reads through AppUserInfo see the updated isSelect flags.
                        AppUserInfo.getInstance().setAppUserBean(loginBean);
                        if (loginBean.getData() != null && loginBean.getData().getBusiness() != null && loginBean.getData().getBusiness().getHpfAccountList() != null) {
                            // Each housing-fund account flagged isDefault "1" overwrites grzh and
                            // its balance. If two are flagged, the last one in the list wins, and
                            // every flagged entry is still marked selected.
                            for (LoginBean.DataBean.BusinessBean.HpfAccountListBean hpfAccountListBean : loginBean.getData().getBusiness().getHpfAccountList()) {
                                if ("1".equals(hpfAccountListBean.getIsDefault())) {
                                    AppUserInfo.getInstance().setGrzh(hpfAccountListBean.getAccnum());
                                    AppUserInfo.getInstance().setGrzhMoney(hpfAccountListBean.getBal() + "");
                                    hpfAccountListBean.setIsSelect(true);
                                } else {
                                    hpfAccountListBean.setIsSelect(false);
                                }
                            }
                        }

                        if (loginBean.getData() != null && loginBean.getData().getBusiness() != null && loginBean.getData().getBusiness().getLnAccountList() != null) {
                            // Same rule for loan accounts. The default's contract code and balance
                            // go into both the plain and the Home fields, along with its review
                            // status text.
                            for (LoginBean.DataBean.BusinessBean.LnAccountListBean lnAccountListBean : loginBean.getData().getBusiness().getLnAccountList()) {
                                if ("1".equals(lnAccountListBean.getIsDefault())) {
                                    AppUserInfo.getInstance().setDwhth(lnAccountListBean.getContractCode());
                                    AppUserInfo.getInstance().setHomeDwhth(lnAccountListBean.getContractCode());
                                    AppUserInfo.getInstance().setDwhthMoney(lnAccountListBean.getLnBal() + "");
                                    AppUserInfo.getInstance().setHomeDwhthMoney(lnAccountListBean.getLnBal() + "");
                                    AppUserInfo.getInstance().setDwhthState(lnAccountListBean.getExamineStatusDes());
                                    lnAccountListBean.setIsSelect(true);
                                } else {
                                    lnAccountListBean.setIsSelect(false);
                                }
                            }
                        }
                        // Reads the ID number and name back from the bean just stored in
                        // AppUserInfo, so a later gesture login uses the server's ID number.
                        App.getInstance().setZjhm(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum());
                        App.getInstance().setName(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getName());
                        // If an H5 page is waiting on a login bridge call, it gets a result with
                        // recode "0".
                        if (AppUserInfo.getInstance().getLoginH5BridgeContext() != null) {
                            com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                            result.put("recode", "0");
                            AppUserInfo.getInstance().getLoginH5BridgeContext().sendBridgeResult(result);
                        }
                        // The server's message text is shown even on success, and then this screen
                        // closes.
                        ToastUtils.showShort(loginBean.getErrorMsg());
                        SprefActivity.this.finish();
                    }

                    @Override
                    public void failCb(LoginBean loginBean) {
                        SprefActivity.this.dismissLoadingBaseDialog();
                        // On failure, the loading dialog is dismissed and App.cleanLoginState() is
                        // called. The screen stays open, so the user can draw again.
                        App.cleanLoginState();
                        ToastUtils.showShort(loginBean.getErrorMsg());
                    }
                });
    }


}
