/*
 * Runs the account registration screen: it checks the form fields, asks the gateway to send an SMS
 * code, verifies that code, then queries the registration status for the ID number. The
 * status-check response picks one of four confirmation dialogs, which lead to login, a
 * transaction-password screen or a direct submit. Each network step shows the shared loading
 * dialog and must dismiss it in both callbacks. The fields `timer` and `selectDialog` are created
 * lazily by the callbacks and released in onDestroy. `hasagree` gates the final register button.
 * The agreement links fetch a content id by channel and open it in an H5 page.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.buscontal.RegisterControl;
import com.melriza.hdgjj.dao.EvenBusBean;
import com.melriza.hdgjj.dao.H5Bean;
import com.melriza.hdgjj.dao.HomeImageBean;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.dao.RegisterFirstBean;
import com.melriza.hdgjj.dao.RegisterSubBean;
import com.melriza.hdgjj.dao.YzmBean;
import com.melriza.hdgjj.databinding.ActivityRegisterBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.TimeCount;
import com.melriza.hdgjj.utils.TimeUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.UserUtils;
import com.melriza.hdgjj.utils.request.Ggdxyzm01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggdxyzm02NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggnrgl01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggzc01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.view.dialog.AUCustomSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen bound through ActivityRegisterBinding; `mRootView` is the generated binding that every
 * handler reads its field values from.
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {
    /**
     * Created anew on each successful SMS send with a 60000 ms total and 1000 ms step, so 60
     * ticks, and bound to the send button; it stays null until the first send succeeds.
     */
    private TimeCount timer;
    /**
     * Holds whichever status dialog was built last, because every status branch in registerPull
     * reassigns it; onDestroy dismisses only this latest one.
     */
    private AUCustomSelectDialog selectDialog;
    /**
     * Mirrors the agreement checkbox and starts false, so registering is refused until the user
     * ticks it at least once.
     */
    private boolean hasagree;


    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar.setNormalTitle(View.VISIBLE);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setText("注册");

        mRootView.zcXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Channel "187" is fetched and later titled as the user agreement in pullShowText.
                pullShowText("187");
            }
        });
        mRootView.tvYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Channel "188" maps to the privacy agreement title in pullShowText.
                pullShowText("188");
            }
        });
        mRootView.mmCbXy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updated on every toggle, so unticking after ticking blocks registration again.
                hasagree = isChecked;
            }
        });
        mRootView.faceLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sticky post keeps the event in EventBus until it is consumed, so a subscriber
                // that registers after this activity finishes still receives it; id "1" marks the
                // face-login choice.
                EvenBusBean bean = new EvenBusBean();
                bean.setId("1");
                EventBus.getDefault().postSticky(bean);
                finish();
            }
        });
        mRootView.mmLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvenBusBean bean = new EvenBusBean();
                // Same sticky mechanism as face login, with id "2" so the receiver can tell
                // password login apart.
                bean.setId("2");
                EventBus.getDefault().postSticky(bean);
                finish();
            }
        });
        mRootView.sendYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is required here, although pullYzm also sends the name and ID
                // fields, which may still be empty at this point.
                if (TextUtils.isEmpty(mRootView.mmPhoneNum.getText().toString().trim())) {
                    ToastUtils.showShort("请输入手机号码");
                } else {
                    pullYzm();
                }
            }
        });
        mRootView.registerBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order: name, ID present, ID format, password present,
                // password pattern, confirmation present, match, phone, code, agreement. The first
                // failure shows its toast and returns, so only one message appears per tap.
                if (TextUtils.isEmpty(mRootView.mmName.getText().toString().trim())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(mRootView.mmZjhm.getText().toString().trim())) {
                    ToastUtils.showShort("请输入证件号码");
                    return;
                }


                if (!UserUtils.isIdCard(mRootView.mmZjhm.getText().toString().trim())) {
                    ToastUtils.showShort("请输入正确的身份证号码");
                    return;
                }


                if (TextUtils.isEmpty(mRootView.mmPasswordNum.getText().toString().trim())) {
                    ToastUtils.showShort("请输入登录密码");
                    return;
                }

                if (!UserUtils.patternPassword(mRootView.mmPasswordNum.getText().toString().trim())) {
                    ToastUtils.showShort("请输入8-16位包含字母、数字、特殊字符的登录密码");
                    return;
                }
                if (TextUtils.isEmpty(mRootView.repayPasswordNum.getText().toString().trim())) {
                    ToastUtils.showShort("请确认登录密码");
                    return;
                }

                // Both values are trimmed before comparing, so "abc123!x " and "abc123!x" count as
                // equal.
                if (!mRootView.mmPasswordNum.getText().toString().trim().equals(mRootView.repayPasswordNum.getText().toString().trim())) {
                    ToastUtils.showShort("两次密码输入不一致");
                    return;
                }


                if (TextUtils.isEmpty(mRootView.mmPhoneNum.getText().toString().trim())) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }

                if (TextUtils.isEmpty(mRootView.mmYzm.getText().toString().trim())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                if (!hasagree) {
                    ToastUtils.showShort("请阅读并同意协议");
                    return;
                }

                // Only the trimmed ID, password and code are passed; checkYzm reads the phone from
                // the form itself. Registration continues only through checkYzm's success
                // callback.
                checkYzm("0", mRootView.mmZjhm.getText().toString().trim(), mRootView.mmPasswordNum.getText().toString().trim(), mRootView.mmYzm.getText().toString().trim());

            }
        });
    }


    /**
     * Sends the untrimmed name, ID and phone to the SMS-code service; on success it starts the
     * resend countdown, and on failure it shows the server's error message.
     */
    private void pullYzm() {
        showLoadingBaseDialog();
        JSONObject object = new JSONObject();
        object.put("name", mRootView.mmName.getText().toString());
        object.put("credNum", mRootView.mmZjhm.getText().toString());
        object.put("mobile", mRootView.mmPhoneNum.getText().toString());
        HashMap<String, String> extParams = new HashMap<String, String>();
        // Unlike checkYzm and registerPull, this request passes an empty second argument instead
        // of the ID number.
        CommonBean bean = new CommonBean("ggdxyzm01NewmpaasgatewayPost", "", object.toString());
        new MpaasHttpClientUtils<Ggdxyzm01NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, bean, new Ggdxyzm01NewmpaasgatewayPostReq(), new YzmBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<YzmBean>() {
            @Override
            public void successCb(YzmBean loginBean) {
                dismissLoadingBaseDialog();
                ToastUtils.showShort("验证码发送成功");


                // A new countdown starts only after the gateway reports success, so a failed send
                // leaves the button as it was.
                timer = new TimeCount(RegisterActivity.this, 60000, 1000, mRootView.sendYzm);
                timer.start();
            }

            @Override
            public void failCb(YzmBean loginBean) {
                dismissLoadingBaseDialog();
                // The toast text is whatever error message the response bean carries.
                ToastUtils.showShort(loginBean.getErrorMsg());
            }
        });
    }


    /**
     * 短信动态码校验
     */
    private void checkYzm(String logintype, String zjhm, String pwd, String yzm) {
        // Verifies the code against the untrimmed phone and the trimmed ID; the login password is
        // sent as `transPwd`. Success chains straight into registerPull, so the status check never
        // runs with an unverified code.
        showLoadingBaseDialog();
        //        ggdxyzm02NewmpaasgatewayPost短信动态码校验
        JSONObject object = new JSONObject();
        object.put("cmCheckFlag", "02");
        object.put("mobile", mRootView.mmPhoneNum.getText().toString());
        object.put("verificateCode", yzm);
        object.put("credNum", zjhm);
        object.put("transPwd", pwd);

        HashMap<String, String> extParams = new HashMap<String, String>();
        CommonBean bean = new CommonBean("ggdxyzm02NewmpaasgatewayPost", zjhm, object.toString(), extParams);
        new MpaasHttpClientUtils<Ggdxyzm02NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, bean, new Ggdxyzm02NewmpaasgatewayPostReq(), new LoginBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<LoginBean>() {
            @Override
            public void successCb(LoginBean loginBean) {
                dismissLoadingBaseDialog();
                // The loading dialog is dismissed before registerPull shows its own, so the two
                // never stack.
                registerPull();
            }

            @Override
            public void failCb(LoginBean loginBean) {
                dismissLoadingBaseDialog();
                ToastUtils.showShort(loginBean.getErrorMsg());
            }
        });
    }

    /**
     * Asks the registration service about the trimmed ID and branches on `registStatus`. Values
     * "1" to "4" each build a dialog; missing data, a missing business object or any other value
     * only removes the loading dialog and shows nothing.
     */
    private void registerPull() {
        showLoadingBaseDialog();
        JSONObject object = new JSONObject();
        object.put("credNum", mRootView.mmZjhm.getText().toString().trim());
        CommonBean bean = new CommonBean("ggzc01NewmpaasgatewayPost", mRootView.mmZjhm.getText().toString().trim(), object.toString());
        new MpaasHttpClientUtils<Ggzc01NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, bean, new Ggzc01NewmpaasgatewayPostReq(), new RegisterFirstBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<RegisterFirstBean>() {
            @Override
            public void successCb(RegisterFirstBean loginBean) {
                dismissLoadingBaseDialog();
                // Status "1" shows the server message without the user-info block; confirming
                // closes this screen, cancelling just hides the dialog.
                if (loginBean.getData() != null && loginBean.getData().getBusiness() != null && "1".equals(loginBean.getData().getBusiness().getRegistStatus())) {
                    selectDialog = new AUCustomSelectDialog(RegisterActivity.this);
                    selectDialog.setVisBottomLine(View.VISIBLE)
                            .setVisUserInfoLl(View.GONE)
                            .setTitle("提示")
                            .setHeaderLine(View.GONE)
                            .setcontentTv(loginBean.getData().getBusiness().getRtnMessage())
                            .setCancleTv("取消")
                            .setSureTv("随便看看")
                            .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                                @Override
                                public void successCb() {
                                    selectDialog.dismissAuListDialog();
                                    finish();
                                }

                                @Override
                                public void failCb() {
                                    selectDialog.dismissAuListDialog();
                                }
                            })
                            .showAuListDialog();
                } else if (loginBean.getData() != null && loginBean.getData().getBusiness() != null && "2".equals(loginBean.getData().getBusiness().getRegistStatus())) {
                    selectDialog = new AUCustomSelectDialog(RegisterActivity.this);
                    selectDialog.setVisBottomLine(View.VISIBLE)
                            .setVisUserInfoLl(View.VISIBLE)
                            .setTitle("提示信息")
                            .setHeaderLine(View.VISIBLE)
                            .setcontentTv(loginBean.getData().getBusiness().getRtnMessage())
                            .setNameTv("真实姓名：" + loginBean.getData().getBusiness().getName())
                            .setPhoneTv("手机号码：" + TimeUtils.phoneAddStart(loginBean.getData().getBusiness().getMobile()))
                            .setCancleTv("取消")
                            .setSureTv("去登录")
                            .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                                @Override
                                public void successCb() {
                                    selectDialog.dismissAuListDialog();

                                    // No finish() here, unlike the status "1" and success paths.
                                    goActivityNoBundle(RegisterActivity.this, LoginActivity.class);
                                }

                                @Override
                                public void failCb() {
                                    selectDialog.dismissAuListDialog();
                                }
                            })
                            .showAuListDialog();
                } else if (loginBean.getData() != null && loginBean.getData().getBusiness() != null && "3".equals(loginBean.getData().getBusiness().getRegistStatus())) {

                    // Status "3" offers activation; what happens next depends on `isTransPwd` in
                    // the same response.
                    selectDialog = new AUCustomSelectDialog(RegisterActivity.this);
                    selectDialog.setVisBottomLine(View.VISIBLE)
                            .setVisUserInfoLl(View.VISIBLE)
                            .setTitle("提示信息")
                            .setHeaderLine(View.VISIBLE)
                            .setcontentTv(loginBean.getData().getBusiness().getRtnMessage())
                            .setNameTv("真实姓名：" + loginBean.getData().getBusiness().getName())
                            .setPhoneTv("手机号码：" + TimeUtils.phoneAddStart(loginBean.getData().getBusiness().getMobile()))
                            .setCancleTv("取消")
                            .setSureTv("激活")
                            .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                                @Override
                                public void successCb() {
                                    selectDialog.dismissAuListDialog();
                                    // "1" sends the bean to RegisterJyPassActivity with the typed
                                    // ID, way "2" and an empty password; "0" submits directly with
                                    // way "2"; any other value only closes the dialog.
                                    if ("1".equals(loginBean.getData().getBusiness().getIsTransPwd())) {
                                        Bundle bundle = new Bundle();
                                        // The response bean itself is mutated and serialized into
                                        // the bundle, so the next screen receives the server
                                        // fields plus these three values.
                                        loginBean.setZjhm(mRootView.mmZjhm.getText().toString().trim());
                                        loginBean.setRegisteredWay("2");
                                        loginBean.setPassword("");
                                        bundle.putSerializable(RegisterFirstBean.class.getSimpleName(), loginBean);
                                        goActivityBundle(RegisterActivity.this, RegisterJyPassActivity.class, bundle);
                                    } else if ("0".equals(loginBean.getData().getBusiness().getIsTransPwd())) {
                                        loginBean.setRegisteredWay("2");
                                        pullSetSubmit(loginBean);
                                    }

                                }

                                @Override
                                public void failCb() {
                                    selectDialog.dismissAuListDialog();
                                }
                            })
                            .showAuListDialog();
                } else if (loginBean.getData() != null && loginBean.getData().getBusiness() != null && "4".equals(loginBean.getData().getBusiness().getRegistStatus())) {
                    // Status "4" uses a fixed message in place of the server's message. Unlike
                    // status "3", the typed login password is forwarded and the way is "1".
                    selectDialog = new AUCustomSelectDialog(RegisterActivity.this);
                    selectDialog.setVisBottomLine(View.VISIBLE)
                            .setVisUserInfoLl(View.VISIBLE)
                            .setTitle("确认信息")
                            .setHeaderLine(View.VISIBLE)
                            .setcontentTv("您是本公积金中心缴存用户，设置交易密码完成注册")
                            .setNameTv("真实姓名：" + loginBean.getData().getBusiness().getName())
                            .setPhoneTv("手机号码：" + TimeUtils.phoneAddStart(loginBean.getData().getBusiness().getMobile()))
                            .setCancleTv("取消")
                            .setSureTv("去设置")
                            .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {

                                @Override
                                public void successCb() {
                                    selectDialog.dismissAuListDialog();
                                    Bundle bundle = new Bundle();
                                    loginBean.setZjhm(mRootView.mmZjhm.getText().toString().trim());
                                    loginBean.setPassword(mRootView.mmPasswordNum.getText().toString().trim());
                                    loginBean.setRegisteredWay("1");
                                    bundle.putSerializable(RegisterFirstBean.class.getSimpleName(), loginBean);
                                    goActivityBundle(RegisterActivity.this, RegisterJyPassActivity.class, bundle);
                                }

                                @Override
                                public void failCb() {
                                    selectDialog.dismissAuListDialog();
                                }
                            })
                            .showAuListDialog();
                }
            }

            @Override
            public void failCb(RegisterFirstBean loginBean) {
                dismissLoadingBaseDialog();
                ToastUtils.showShort(loginBean.getErrorMsg());
            }
        });
    }

    /**
     * Only called from the status "3" branch when `isTransPwd` is "0"; the registration way is
     * read back from the bean that branch set to "2". The name therefore comes from that same
     * response.
     */
    private void pullSetSubmit(RegisterFirstBean loginBean) {
        showLoadingBaseDialog();
        // The name comes from the server response, not the form. The ID number and both passwords
        // are trimmed, but phone is taken as typed.
        RegisterSubBean bean = new RegisterSubBean(mRootView.mmZjhm.getText().toString().trim(), loginBean.getData().getBusiness().getName(), mRootView.mmPhoneNum.getText().toString(), mRootView.mmPasswordNum.getText().toString().trim(), mRootView.repayPasswordNum.getText().toString().trim());
        // Success opens RegisterSuccessActivity and then finishes this screen; failure keeps the
        // form and shows the returned error message.
        new RegisterControl().registerSubmit(bean, loginBean.getRegisteredWay(), new RegisterControl.RegisterSubmitCb() {
            @Override
            public void registerSuccess(RegisterFirstBean registerFirstBean) {
                dismissLoadingBaseDialog();

                goActivityNoBundle(RegisterActivity.this, RegisterSuccessActivity.class);
                finish();

            }

            @Override
            public void registerFail(RegisterFirstBean registerFirstBean) {
                dismissLoadingBaseDialog();
                ToastUtils.showShort(registerFirstBean.getErrorMsg());
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Both fields are created only inside callbacks, so either can still be null here; the
        // checks cover a user who leaves before any send or status dialog.
        super.onDestroy();

        if (selectDialog != null) {
            selectDialog.dismissAuListDialog();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Requests the first page of up to 10 items for the channel and opens the first item's id in
     * the H5 detail page. An empty result or a failed request only removes the loading dialog,
     * with no message shown.
     */
    private void pullShowText(String channelIds) {
        showLoadingBaseDialog();
        JSONObject object = new JSONObject();

        object.put("channelIds", channelIds);//栏目代码
        object.put("first", "0");
        object.put("count", "10");
        HashMap<String, String> extParams = new HashMap<String, String>();
        // Sent as an extra parameter with the request, not inside the JSON body.
        extParams.put("eventCode", "110418");
        CommonBean bean = new CommonBean("ggnrgl01NewmpaasgatewayPost", "", object.toString(), extParams);
        new MpaasHttpClientUtils<Ggnrgl01NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, bean, new Ggnrgl01NewmpaasgatewayPostReq(), new HomeImageBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<HomeImageBean>() {
            @Override
            public void successCb(HomeImageBean loginBean) {
                dismissLoadingBaseDialog();
                if (loginBean.getResult() != null && loginBean.getResult().size() > 0) {
                    List<H5Bean> list = new ArrayList<>();
                    // Only the first result's id is used; the empty-string concatenation turns the
                    // id into the String that H5Bean takes.
                    list.add(new H5Bean("titleID", "" + loginBean.getResult().get(0).getId()));
                    // Channel "188" gets the privacy title and "187" the user-agreement title; any
                    // other channel would open with only `titleID`.
                    if ("188".equals(channelIds)) {
                        list.add(new H5Bean("titleTxt", "隐私协议"));

                    } else {
                        if ("187".equals(channelIds)) {
                            list.add(new H5Bean("titleTxt", "用户协议"));

                        }
                    }
                    // Opens the page "dynamicNewsDetail" through the no-login entry, passing the
                    // collected key/value beans as page parameters.
                    OfflineUtils.goH5WithParamNoLogin(true, "dynamicNewsDetail", list);
                }

            }

            @Override
            public void failCb(HomeImageBean loginBean) {
                dismissLoadingBaseDialog();
            }
        });
    }
}
