/*
 * Runs a two-mode login screen whose modes share the string fields and end in the same login
 * request. Password mode calls the SMS endpoint with flag "0" to get seqno and currseq, then calls
 * it again with flag "1" and the typed code; success calls httpRequestLogin with trantype "3".
 * Face mode posts the name and ID number, opens the returned URL in an external app, and checks
 * the saved bizno when LoginActivity reports a new intent; a pass logs in with trantype "4". After
 * login, a token-based request fetches an AES key, then the parsed fields go into BaseApp and the
 * activity finishes.
 */
package com.melriza.hdgjj.ui.xwdt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.common.Net.NetApi;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.TimeCount;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.ui.more.PwdFindActivity;
import com.melriza.hdgjj.view.ProgressHUD;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers with LoginActivity in onAttach so onIntentArrive is called when that activity gets a
 * new intent, which continues the face flow.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginActivity.OnNewIntentArriveListener {
    public static final String TAG = "LoginFragment";
    private LinearLayout layout_zm, layout_face;
    private EditText uid, pwd, yzm, realname, zjhm;
    private ImageView face;
    private Button btnYzm;
    private Button commit, byface;
    private TextView findpwd;
    /**
     * loginType only takes these two values; changeLoginType and the toggle button switch between
     * them.
     */
    private static int ZM = 1, FACE = 2;
    private int loginType = ZM;
    /**
     * Shared state filled from the inputs and from server replies. Each starts as an empty string,
     * so the equals("") and TextUtils checks treat unset values as empty. seqno stays empty until
     * a code has been requested, which is why checkParams refuses to submit before that step.
     */
    private String suserid = "", spwd = "", syzm = "", srealname = "", szjhm = "", trantype = "3", cardno = "", phone = "", certinum = "",
            accname = "", accnum = "", imgurl = "", birth = "", authflg = "", sex = "", loancontrnum = "", currseq = "", seqno = "",
        sfydk = "",dkzt = "",kded = "",dkjdinfo = "",instcode = "";
    /**
     * A new countdown is created on each successful code request, and onDestroy cancels it.
     */
    private TimeCount timer;
    /**
     * Taken from the login reply; httpA2011 sends it and afterLoginConnectSuc stores it in
     * BaseApp.
     */
    private String token;
    /**
     * Routes network callbacks to UI steps by message number: 0 finishes login, 1 opens
     * verification, 2 runs the face-path login, 3 reports a sent code, 4 dismisses the HUD. It is
     * built without an explicit Looper, so it binds to the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    afterLoginConnectSuc();
                    break;
                case 1:
                    // Verification opens only when the A0000 reply supplied a non-empty URL.
                    if (alipayurl != null && !"".equals(alipayurl)) {
                        doVerify(alipayurl);
                    }
                    break;
                case 2:
                    // Face mode has no user-name input, so the ID number typed there becomes the
                    // certinum sent by httpRequestLogin. spwd and syzm keep whatever values they
                    // last held.
                    suserid = szjhm;
                    trantype = "4";
                    httpRequestLogin(trantype);
                    break;
                case 3:
                    ToastUtil.showText(getActivity(), "发送成功！");
                    // A total of 60000 ms with a 1000 ms tick gives 60 one-second ticks on btnYzm.
                    timer = new TimeCount(getActivity(), 60000, 1000, btnYzm);
                    timer.start();
                    break;
                case 4:
                    dialogDismiss();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which this
            // plain Handler does not override.
            return false;
        }
    });
    /**
     * Verification URL from the A0000 reply. bizNo is also saved in BaseApp, and the A0001 check
     * reads it back from there.
     */
    private String alipayurl;
    private String imgbase64;
    private String bizNo = "";
    private NetApi api = new NetApi();

    @Override
    public void onAttach(Context context) {
        ((LoginActivity) context).setOnNewIntentArriveListener(this);
        super.onAttach(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initParams() {
        // Dereferences the view fields, so findView must have run first. The screen starts in
        // password mode.
        face.setOnClickListener(this);
        commit.setOnClickListener(this);
        byface.setOnClickListener(this);
        findpwd.setOnClickListener(this);
        btnYzm.setOnClickListener(this);
        changeLoginType(ZM);
    }

    @Override
    protected void findView(View parent) {

        layout_zm = (LinearLayout) parent.findViewById(R.id.fragment_login_layout_zm);
        uid = (EditText) parent.findViewById(R.id.fragement_login_et_yonghuming);
        pwd = (EditText) parent.findViewById(R.id.fragement_login_et_password);
        yzm = (EditText) parent.findViewById(R.id.fragment_login_imgcode);

        layout_face = (LinearLayout) parent.findViewById(R.id.fragment_login_layout_face);
        realname = (EditText) parent.findViewById(R.id.fragment_login_et_face_realname);
        zjhm = (EditText) parent.findViewById(R.id.fragment_login_et_face_zjhm);

        btnYzm = (Button) parent.findViewById(R.id.fragement_login_getyzm);
        commit = (Button) parent.findViewById(R.id.fragement_login_btn_commit);
        byface = (Button) parent.findViewById(R.id.fragement_login_btn_byface);
        face = (ImageView) parent.findViewById(R.id.fragment_login_iv_face);
        findpwd = (TextView) parent.findViewById(R.id.fragment_login_tv_findpwd);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Only changes visibility and the toggle label; it clears no input. Values typed in one mode
     * therefore stay in the fields. The face ImageView is hidden in both modes.
     */
    private void changeLoginType(int type) {
        loginType = type;
        if (type == ZM) {
            layout_zm.setVisibility(View.VISIBLE);
            layout_face.setVisibility(View.GONE);
            face.setVisibility(View.GONE);
            findpwd.setVisibility(View.VISIBLE);
            byface.setText("刷脸登录");
        } else if (type == FACE) {
            layout_face.setVisibility(View.VISIBLE);
            findpwd.setVisibility(View.GONE);
            layout_zm.setVisibility(View.GONE);
            face.setVisibility(View.GONE);
            byface.setText("账号密码登录");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragement_login_btn_commit:
                // Commit validates according to the current mode.
                if (loginType == ZM) {
                    checkParams();
                } else {
                    checkFaceParams();
                }
                break;
            case R.id.fragement_login_btn_byface:
                if (loginType == ZM) {
                    loginType = FACE;
                } else {
                    loginType = ZM;
                }
                changeLoginType(loginType);
                break;
            case R.id.fragment_login_iv_face:
                // checkFaceParams does nothing unless loginType is FACE.
                checkFaceParams();
                break;
            case R.id.fragment_login_tv_findpwd:
                startActivity(new Intent(getActivity(), PwdFindActivity.class));
                break;
            case R.id.fragement_login_getyzm:
                // Requesting a code needs both user name and password, because getSmsYzm sends
                // both; flag "0" only asks for a code to be sent.
                suserid = uid.getText().toString().trim();
                spwd = pwd.getText().toString().trim();
                if ("".equals(suserid)) {
                    ToastUtil.showText(getActivity(), "用户名不能为空");
                } else if ("".equals(spwd)) {
                    ToastUtil.showText(getActivity(), "密码不能为空");
                } else {
                    getSmsYzm("0");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. For example, a filled name
     * with an empty password shows the password toast and sends nothing.
     */
    private void checkParams() {
        suserid = uid.getText().toString().trim();
        spwd = pwd.getText().toString().trim();
        syzm = yzm.getText().toString().trim();
        if ("".equals(suserid)) {
            ToastUtil.showText(getActivity(), "用户名不能为空");
        } else if ("".equals(spwd)) {
            ToastUtil.showText(getActivity(), "密码不能为空");
        } else if (TextUtils.isEmpty(seqno)) {
            ToastUtil.showText(getActivity(), "请获取短信验证码");
        } else if ("".equals(syzm)) {
            ToastUtil.showText(getActivity(), "验证码不能为空");
        } else {
            // Set back to "3" because a face attempt may have left "4". When getSmsYzm succeeds
            // with flag "1", it calls httpRequestLogin(trantype).
            trantype = "3";
            getSmsYzm("1");
        }
    }

    private void checkFaceParams() {
        if (loginType == FACE) {
            srealname = realname.getText().toString().trim();
            szjhm = zjhm.getText().toString().trim();
            if ("".equals(srealname)) {
                ToastUtil.showText(getActivity(), "姓名不能为空");
            } else if ("".equals(szjhm)) {
                ToastUtil.showText(getActivity(), "证件号码不能为空");
            } else {
                httpRequest("https://gateway.example/miapp/APPHD.A0000./gateway");
            }
        }
    }

    /**
     * Shared by both face steps; the URL decides which fields go into the body and how the reply
     * is read. The A0000 body carries the AES-encrypted name and the plain card number. The A0001
     * body carries the bizno from BaseApp. A JSONException is only printed, so the request is
     * still sent with whatever was put in.
     */
    private void httpRequest(String url) {
        JSONObject object = new JSONObject();
        try {
            if ("https://gateway.example/miapp/APPHD.A0000./gateway".equals(url)) {
                object.put("name", BaseApp.getInstance().aes.encrypt(srealname));
                object.put("cardno", szjhm);
            }
            if ("https://gateway.example/miapp/APPHD.A0001./gateway".equals(url)) {
                bizNo = BaseApp.getInstance().getBizNo();
                object.put("bizno", bizNo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mprogressHud = ProgressHUD.show(getActivity(), "请稍候...", true, false, null);
        api.getCommonYb(object.toString(), "0", url, new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String obj) {
                dialogDismiss();
                try {
                    JSONObject obj1 = new JSONObject(obj);
                    // For the A0000 reply, recode "000000" keeps url and bizno, saves bizno in
                    // BaseApp and posts message 1 to open verification; any other recode shows
                    // msg.
                    if ("https://gateway.example/miapp/APPHD.A0000./gateway".equals(url)) {
                        String recode = obj1.getString("recode");
                        String msg = obj1.getString("msg");
                        if ("000000".equals(recode)) {
                            alipayurl = obj1.getString("url");
                            bizNo = obj1.getString("bizno");
                            BaseApp.getInstance().setBizNo(bizNo);
                            handler.sendEmptyMessage(1);
                        } else {
                            ToastUtils.showShort(getActivity(), msg);
                        }
                    } else {
                        // Every other URL is read as the A0001 check. A passed value equal to the
                        // string "true" posts message 2 to log in. Any other value shows
                        // failed_reason, and a missing passed field shows a generic failure toast.
                        if (obj1.has("passed")) {
                            boolean isSuccess = "true".equals(obj1.getString("passed"));// 业务处理：true成功，false失败
                            if (isSuccess) {
                                handler.sendEmptyMessage(2);
                            } else {
                                // 失败后会返回错误描述
                                String err_msg = obj1.getString("failed_reason");
                                Toast.makeText(getActivity(), err_msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    // getString throws when a key is absent, so a reply missing recode, msg, url
                    // or bizno ends here with no toast.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error and finish callbacks also dismiss the HUD, so it closes on paths where
                // onSuccessed never runs.
                dialogDismiss();
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                dialogDismiss();
                super.onFinished();
            }

        });
    }


    /**
     * Final login request, reached from the SMS check with trantype "3" and from a passed face
     * check with trantype "4". It sends certinum, pwd and trantype as JSON, and passes suserid and
     * syzm separately to getCommonYbtoLogin.
     */
    public void httpRequestLogin(String trantype) {
        JSONObject object = new JSONObject();
        try {
            object.put("certinum", suserid);
            object.put("pwd", spwd);
            object.put("trantype", trantype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other HUDs, this one uses the show overload that takes a 15000 ms value.
        mprogressHud = ProgressHUD.show(getActivity(), "请稍候...", 15000L, null);
        api.getCommonYbtoLogin(suserid, syzm, object.toString(), "5432", "https://gateway.example/miapp/APPHD.A0202./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String obj) {
                dialogDismiss();
                try {
                    JSONObject obj1 = new JSONObject(obj);
                    String recode = obj1.getString("recode");
                    String msg = obj1.getString("msg");
                    // Each optional field is copied only when present, so a field missing from the
                    // reply keeps its earlier value in this fragment, which starts out empty.
                    if ("000000".equals(recode)) {
                        if (obj1.has("cardno")) {
                            cardno = obj1.getString("cardno");
                        }
                        if (obj1.has("certinum")) {
                            certinum = obj1.getString("certinum");
                        }
                        if (obj1.has("accname")) {
                            accname = obj1.getString("accname");
                        }
                        if (obj1.has("authflg")) {
                            authflg = obj1.getString("authflg");
                        }
                        if (obj1.has("accnum")) {
                            accnum = obj1.getString("accnum");
                        }
                        if (obj1.has("sex")) {
                            sex = obj1.getString("sex");
                        }
                        if (obj1.has("linkphone")) {
                            phone = obj1.getString("linkphone");
                        }
                        if (obj1.has("loancontrnum")) {
                            loancontrnum = obj1.getString("loancontrnum");
                        }
                        if (obj1.has("birthday")) {
                            birth = obj1.getString("birthday");
                        }
                        if (obj1.has("sfydk")) {
                            sfydk = obj1.getString("sfydk");
                        }
                        if (obj1.has("dkzt")) {
                            dkzt = obj1.getString("dkzt");
                        }
                        if (obj1.has("kded")) {
                            kded = obj1.getString("kded");
                        }
                        if (obj1.has("instcode")) {
                            instcode = obj1.getString("instcode");
                        }
                        if (obj1.has("__token")) {
                            token = obj1.getString("__token");
                        }
                        if (obj1.has("codeDetail")) {
                            // Only index 0 of codeDetail is examined. dkjdinfo is set only when
                            // that entry's type is "dkjj", so a matching entry further along is
                            // ignored.
                            JSONArray array = obj1.getJSONArray("codeDetail");
                            if (array.length() != 0) {
                                JSONObject obj3 = array.getJSONObject(0);
                                if ("dkjj".equals(obj3.getString("type"))) {
                                    dkjdinfo = obj3.getString("info");
                                }
                            }
                        }
                        // Login is not finished yet: httpA2011 must get the AES key before
                        // afterLoginConnectSuc stores these values.
                        httpA2011();
                    } else {
                        ToastUtils.showShort(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogDismiss();
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                dialogDismiss();
                super.onFinished();
            }

        });
    }

    private void httpA2011() {
        // With no connection this returns without a message, and the login stays unfinished.
        if (!new ConnectionChecker(getContext()).Check()) {
            return;
        }

        mprogressHud = ProgressHUD.show(getContext(), "加载中...", false, false, null);
        api.getA2011(token, "2011", "https://gateway.example/miapp/APPHD.A0211./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                dialogDismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    String recode = object.getString("recode");
                    String msg = object.getString("msg");
                    if ("000000".equals(recode)) {
                        // A non-empty aeskey is stored in BaseApp before message 0, so later
                        // screens have the key once login completes. getString throws if aeskey is
                        // absent, and that case ends in the catch below with no toast.
                        if (!TextUtils.isEmpty(object.getString("aeskey"))) {
                            BaseApp.getInstance().setAesKey(object.getString("aeskey"));
                            handler.sendEmptyMessage(0);
                        } else {
                            ToastUtil.showText(getContext(), msg);
                        }
                    } else {
                        ToastUtils.showShort(getContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                dialogDismiss();
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogDismiss();
                super.onError(ex, isOnCallback);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Cancelling stops the countdown from updating btnYzm after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 登陆成功后的操作
     */
    private void afterLoginConnectSuc() {
        ToastUtil.showText(getActivity(), "登录成功！");
        // Copies every field parsed in httpRequestLogin, plus the token. certinum is written both
        // as certinum and as the user id.
        BaseApp.getInstance().setUserName(accname);
        BaseApp.getInstance().setAccnum(accnum);
        BaseApp.getInstance().setCertinum(certinum);
        BaseApp.getInstance().setLoancontrnum(loancontrnum);
        BaseApp.getInstance().setUserId(certinum);
        BaseApp.getInstance().setImgurl(imgurl);
        BaseApp.getInstance().setAuthflg(authflg);
        BaseApp.getInstance().setPhone(phone);
        BaseApp.getInstance().setSex(sex);
        BaseApp.getInstance().setBirth(birth);
        BaseApp.getInstance().setCardNo(cardno);
        BaseApp.getInstance().setIfHasLoan(sfydk);// sfydk：客户是否有贷款信息，存到本地
        BaseApp.getInstance().setDkzt(dkzt);
        BaseApp.getInstance().setKded(kded);
        BaseApp.getInstance().setInstcode(instcode);
        BaseApp.getInstance().setDkjdInfo(dkjdinfo);
        BaseApp.getInstance().setToken(token);

        Intent intent = new Intent();
        // Broadcast so other screens can react to login. setResult(LOGIN_OK) then tells the caller of
        // LoginActivity.
        intent.setAction("android.intent.action.loginsuccess");
        intent.putExtra("login", true);
        getActivity().sendBroadcast(intent);

        // setResult is called before finish so the caller of LoginActivity receives LOGIN_OK. The
        // transition override plays top_to_bottom on exit with no enter animation.
        getActivity().setResult(LOGIN_OK);
        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.top_to_bottom);
    }


    private void doVerify(String verifyUrl) {
        // Only if some activity handles the alipays: scheme is the deep link launched; otherwise a
        // dialog offers the download page.
        if (hasApplication()) {
            // 支付宝钱包已安装，支持跳转到认证页面
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The verification URL is URL-encoded so it travels as a single url query parameter of
            // the deep link, next to the fixed appId.
            Uri uri = Uri.parse("alipays://platformapi/startapp?" +
                    "appId=20000067&url=" + URLEncoder.encode(verifyUrl));
            startActivity(intent.setData(uri));
        } else {
            // 提示用户下载支付宝钱包
            new AlertDialog.Builder(getActivity())
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", (dialog, which) -> {
                        // The positive button opens the download page in whatever handles
                        // ACTION_VIEW for https; the negative button only closes the dialog.
                        Intent action = new Intent(Intent.ACTION_VIEW);
                        action.setData(Uri.parse("https://m.alipay.com"));
                        startActivity(action);
                    }).setNegativeButton("算了", (dialog, which) -> dialog.dismiss()).show();
        }
    }

    /**
     * Asks PackageManager which activities resolve an ACTION_VIEW intent for the alipays: scheme.
     * A null or empty list returns false.
     */
    private boolean hasApplication() {
        PackageManager manager = getActivity().getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    public void onIntentArrive() {
        httpRequest("https://gateway.example/miapp/APPHD.A0001./gateway");
    }

    /**
     * One endpoint serves both steps, chosen by the flag. "0" sends placeholders (empty vercode,
     * and "0" for seqno and currseq) to request a code. "1" sends the typed code with the seqno
     * and currseq kept from the first reply.
     */
    private void getSmsYzm(final String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("pubaccnum", suserid);
            object.put("summarycode", "1");
            object.put("pwd", spwd);
            object.put("flag", type);
            if ("1".equals(type)) {
                object.put("vercode", syzm);
                object.put("seqno", seqno);
                object.put("currseq", currseq);
            } else {
                object.put("vercode", "");
                object.put("seqno", "0");
                object.put("currseq", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The HUD text differs between checking a code and sending one.
        if ("1".equals(type))
            mprogressHud = ProgressHUD.show(getActivity(), "请稍后...", false, false, null);
        else
            mprogressHud = ProgressHUD.show(getActivity(), "正在发送...", false, false, null);
        api.getCommonYb(object.toString(), "5112", "https://gateway.example/miapp/APPHD.A02081./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String obj) {
                dialogDismiss();
                try {
                    JSONObject obj1 = new JSONObject(obj);
                    // A reply without recode shows the generic failure toast. msg is optional and
                    // stays null when the reply has no msg field.
                    if (obj1.has("recode")) {
                        String recode = obj1.getString("recode");
                        String msg = null;
                        if (obj1.has("msg")) {
                            msg = obj1.getString("msg");
                        }
                        if ("000000".equals(recode)) {
                            // When flag "0" succeeds, seqno and currseq are kept for the flag "1"
                            // call and message 3 starts the countdown. When flag "1" succeeds, the
                            // login request follows.
                            if ("0".equals(type)) {
                                if (obj1.has("currseq")) {
                                    currseq = obj1.getString("currseq");
                                }
                                if (obj1.has("seqno")) {
                                    seqno = obj1.getString("seqno");
                                }
                                handler.sendEmptyMessage(3);
                            } else {
                                httpRequestLogin(trantype);
                            }
                        } else if ("280001".equals(recode)) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogDismiss();
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                dialogDismiss();
                super.onFinished();
            }

        });
    }
}
