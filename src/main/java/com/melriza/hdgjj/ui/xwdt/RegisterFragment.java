/*
 * Drives a two-step sign-up form. A tap on getyzm checks name, zjh and sjh, then getSmsYzm asks
 * the server for an SMS code and keeps the returned currseq. A tap on commit runs checkParams,
 * which refuses to continue until currseq is set, then doNetRegister posts the form. Both network
 * callbacks hand success to the handler, which starts a countdown on getyzm after a code is sent
 * and finishes the host activity after registration. The s-prefixed fields are snapshots of the
 * trimmed input, refreshed on each click and read by the request builders.
 */
package com.melriza.hdgjj.ui.xwdt;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.common.Net.NetApi;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.TimeCount;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.ProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "RegisterFragment";

    private EditText name, pwd, zjh, sjh, yzm;// 真实姓名，密码，证件号，手机号，验证码
    private Button commit, getyzm;// 提交按钮，获取验证码按钮

    /**
     * Stays null until an SMS request returns recode "000000" with a currseq key. checkParams uses
     * the null check to block registration, and a later SMS request overwrites the value.
     */
    private String currseq;// 验证码流水号
    private String sname, szjh, ssjh, spwd, syzm;// 真实姓名、证件号、手机号、密码、验证码
    private TimeCount timer;
    /**
     * Constructed without a Looper, so messages are handled on the looper of the thread that
     * creates the fragment. The network callbacks send 1 (registered) or 3 (code sent) here.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case 1:// 注册成功
                ToastUtil.showText(getActivity(), "注册成功！");
                getActivity().finish();
                break;
            case 3:// 获取验证码成功
                ToastUtil.showText(getActivity(), "发送成功！");
                // Each sent code creates a new TimeCount of 60000 ms in 1000 ms ticks, tied to
                // getyzm. Only the latest instance is kept for onDestroy to cancel.
                timer = new TimeCount(getActivity(), 60000, 1000, getyzm);
                timer.start();
                break;
            case 4:// 对话框消失
                dialogDismiss();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing on
        // a plain Handler.
        return false;
    });

    @Override
    protected void initParams() {
        commit.setOnClickListener(this);
        getyzm.setOnClickListener(this);
    }

    @Override
    protected void findView(View view) {
        name = (EditText) view.findViewById(R.id.fragment_register_name);
        pwd = (EditText) view.findViewById(R.id.fragement_register_password);
        zjh = (EditText) view.findViewById(R.id.fragment_register_zjhm);
        sjh = (EditText) view.findViewById(R.id.fragment_register_phone);
        yzm = (EditText) view.findViewById(R.id.fragment_register_smscode);
        commit = (Button) view.findViewById(R.id.fragement_register_btn_commit);
        getyzm = (Button) view.findViewById(R.id.fragement_register_getyzm);
    }

    private NetApi api = new NetApi();

    /**
     * 获取验证码
     */
    private void getSmsYzm() {
        // The certificate number goes out as pubaccnum and the phone as sjhm, next to fixed
        // summarycode and flag values. The name is not sent at this step.
        JSONObject obj = new JSONObject();
        try {
            obj.put("pubaccnum", szjh);
            obj.put("summarycode", "4");
            obj.put("sjhm", ssjh);
            obj.put("flag", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mprogressHud = ProgressHUD.show(getActivity(), "正在发送...", false, false, null);
        api.getCommonYb(obj.toString(), "5088", "https://api.example/miapp/APPHD.A0208./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogDismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String json) {
                // The HUD is closed from onSuccessed, onError and onFinished, so it goes away
                // whichever path the request takes.
                dialogDismiss();
                try {
                    JSONObject jsona = new JSONObject(json);
                    String code, msg;
                    if (jsona.has("recode")) {
                        code = jsona.getString("recode");// 业务错误码
                        if (jsona.has("msg")) {
                            msg = jsona.getString("msg");
                        } else {
                            msg = null;
                        }
                        // Only "000000" counts as success. Any other recode, including "280001",
                        // just shows the server's msg as a toast and leaves currseq unchanged.
                        if ("000000".equals(code)) {
                            if (jsona.has("currseq")) {
                                currseq = jsona.getString("currseq");
                            }
                            handler.sendEmptyMessage(3);
                        } else if ("280001".equals(code)) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A reply without recode, or one that fails to parse in the catch below,
                        // gets the same generic failure toast.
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
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragement_register_btn_commit:// 注册
                checkParams();
                break;
            case R.id.fragement_register_getyzm:// 获取验证码
                // The three fields are checked in order, and the first empty one stops the request
                // with a toast. For example, a name of only spaces trims to "" and nothing is
                // sent.
                sname = name.getText().toString().trim();
                szjh = zjh.getText().toString().trim();
                ssjh = sjh.getText().toString().trim();
                if ("".equals(sname)) {
                    ToastUtil.showText(getActivity(), "真实姓名不能为空");
                    return;
                }
                if ("".equals(szjh)) {
                    ToastUtil.showText(getActivity(), "证件号码不能为空");
                    return;
                }
                if ("".equals(ssjh)) {
                    ToastUtil.showText(getActivity(), "手机号码不能为空");
                    return;
                }
                getSmsYzm();
                break;
            default:
                break;
        }
    }

    /**
     * 检查注册参数
     */
    private void checkParams() {
        // Checked before any input is read, so a user who never got a code sees this message even
        // with an empty form.
        if (currseq == null) {
            ToastUtil.showText(getActivity(), "请先获取短信验证码");
            return;
        }
        spwd = pwd.getText().toString().trim();
        syzm = yzm.getText().toString().trim();
        sname = name.getText().toString().trim();
        szjh = zjh.getText().toString().trim();
        ssjh = sjh.getText().toString().trim();
        // Rules run in this order and only the first failure is reported. The password rule checks
        // length only, so "12345" is rejected and "123456" passes.
        if ("".equals(sname)) {
            ToastUtil.showText(getActivity(), "真实姓名不能为空");
        } else if ("".equals(szjh)) {
            ToastUtil.showText(getActivity(), "证件号码不能为空");
        } else if ("".equals(spwd)) {
            ToastUtil.showText(getActivity(), "登录密码不能为空");
        } else if (spwd.length() != 6) {
            ToastUtil.showText(getActivity(), "请设置六位数字密码");
        } else if ("".equals(ssjh)) {
            ToastUtil.showText(getActivity(), "手机号码不能为空");
        } else if ("".equals(syzm)) {
            ToastUtil.showText(getActivity(), "短信验证码不能为空");
        } else {
            doNetRegister();
        }
    }

    /**
     * 注册网络请求
     */
    private void doNetRegister() {
        mprogressHud = ProgressHUD.show(getActivity(), "注册中...", 3000, null);
        JSONObject jobj = new JSONObject();
        try {
            // Only accname goes through BaseApp's aes.encrypt; the other fields are put as trimmed
            // text. currseq ties this request to the earlier SMS code request.
            jobj.put("accname", BaseApp.getInstance().aes.encrypt(sname));
            jobj.put("certinum", szjh);
            jobj.put("linkphone", ssjh);
            jobj.put("currseq", currseq);
            jobj.put("pwd", spwd);
            jobj.put("vercode", syzm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.getToRegister(jobj.toString(), szjh, new NetCommonCallBack<String>() {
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

            @Override
            public void onSuccessed(String json) {
                dialogDismiss();
                JsonParser parser = new JsonParser();
                JsonObject jsonObj = parser.parse(json).getAsJsonObject();
                String recode = jsonObj.get("recode").getAsString();
                String msg = jsonObj.get("msg").getAsString();
                // Success posts 1, so the handler shows the toast and finishes the activity. Any
                // other recode shows msg and keeps the form for another try.
                if ("000000".equals(recode)) {// 注册成功
                    handler.sendEmptyMessage(1);
                } else {
                    ToastUtils.showShort(getActivity(), msg);
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_register;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        // timer is null if no code was ever sent. Cancelling it stops the countdown from touching
        // getyzm after the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
