/*
 * Shows the last confirmation step of an early repayment and submits it. setDataFromIntent parses
 * the JSON string passed as the "object" extra. It fills the amount and six title/info rows, and
 * copies the request fields into String members. The commit button sends those members through
 * httpRequest. Views are assigned in findView and dereferenced in initParams, so findView has to
 * run first. A response with recode "000000" sets result code 1 and closes the screen; any other
 * recode only shows the returned message.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.ProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提前还款
 *
 */
public class TqhkThdActivity extends BaseActivity {
    private TextView hkje;
    private LinearLayout layout7;
    private TextView title1, title2, title3, title4, title5, title6, title7;
    private TextView info1, info2, info3, info4, info5, info6, info7;
    private Button last, commit;
    /**
     * ybmsg holds the parsed extra. The String fields below are copied from it once and read again
     * by httpRequest at tap time, so they are not re-parsed on submit.
     */
    private JSONObject ybmsg;
    private String tqbfhkfs;
    private String tqhbj;
    private String zzze;
    private String xjze;
    private String jkhth;
    private String xhkfs;
    private String xdkqx;
    private String hklx;
    private String jsfs, djrq;
    /**
     * dksqbz keeps "0" only if parsing stops before the DKSQBZ key is read.
     */
    private String dksqbz = "0";
    private String hkzje;//还款总金额
    public static final String TAG = "TqhkThdActivity";
    private String bzh;//币种号
    private String hksx;//还款顺序
    private String wdqbj;

    @Override
    protected int getLayout() {
        return R.layout.activity_tqhk_third;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle(R.string.str_func_tqhk);

        setDataFromIntent();

        // The back button goes through onBackPressed, so it leaves this screen without sending
        // anything.
        last.setOnClickListener(v -> onBackPressed());

        commit.setOnClickListener(v -> {
            checkParamsToCommit();
        });
    }


    /**
     * 接收上一个界面传值,并设置数据
     */
    private void setDataFromIntent() {
        String object = getIntent().getStringExtra("object");
        try {
            // getString throws JSONException for a missing key, so parsing stops at the first
            // absent key and the catch only prints the trace. For example, if XHKFS is absent,
            // xhkfs, djrq, tqbfhkfs, tqhbj, xdkqx, jkhth and zzze stay null, while the rows
            // already filled stay on screen.
            ybmsg = new JSONObject(object);
            // hkzje is both displayed and sent as HKZJE, so the shown amount is the submitted
            // amount.
            hkzje = ybmsg.getString("HKJE");
            hkje.setText(hkzje);
            title1.setText("借款合同编号");
            info1.setText(ybmsg.getString("JKHTH"));
            title2.setText("借款人姓名");
            info2.setText(ybmsg.getString("JKRXM"));
            title3.setText("还款类型");
            info3.setText(ybmsg.getString("HKLX_SHOW"));
            title4.setText("实还本金");
            info4.setText(ybmsg.getString("SHBJ"));
            title5.setText("实还利息");
            info5.setText(ybmsg.getString("SHLX"));
            title6.setText("实还罚息");
            info6.setText(ybmsg.getString("SHFX"));
            // These values are not displayed; they are kept only to be echoed back in the submit
            // request.
            hklx = ybmsg.getString("HKLX");
            jsfs = ybmsg.getString("JSFS");
            dksqbz = ybmsg.getString("DKSQBZ");
            wdqbj = ybmsg.getString("WDQBJ");
            xhkfs = ybmsg.getString("XHKFS");
            djrq = ybmsg.getString("DJRQ");
            tqbfhkfs = ybmsg.getString("TQBFHKFS");
            tqhbj = ybmsg.getString("TQHBJ");
            xdkqx = ybmsg.getString("XDKQX");
            jkhth = ybmsg.getString("JKHTH");
            zzze = ybmsg.getString("ZZZE");
            dksqbz = ybmsg.getString("DKSQBZ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交
     */
    private void checkParamsToCommit() {
        // No local check runs here; the tap goes straight to the network call.
        httpRequest();
    }

    @Override
    protected void findView() {
        hkje = (TextView) findViewById(R.id.act_tqhk_third_hkje);
        layout7 = (LinearLayout) findViewById(R.id.act_tqhk_thd_layout7);
        title1 = (TextView) findViewById(R.id.act_tqhk_thd_title1);
        title2 = (TextView) findViewById(R.id.act_tqhk_thd_title2);
        title3 = (TextView) findViewById(R.id.act_tqhk_thd_title3);
        title4 = (TextView) findViewById(R.id.act_tqhk_thd_title4);
        title5 = (TextView) findViewById(R.id.act_tqhk_thd_title5);
        title6 = (TextView) findViewById(R.id.act_tqhk_thd_title6);
        title7 = (TextView) findViewById(R.id.act_tqhk_thd_title7);
        info1 = (TextView) findViewById(R.id.act_tqhk_thd_info1);
        info2 = (TextView) findViewById(R.id.act_tqhk_thd_info2);
        info3 = (TextView) findViewById(R.id.act_tqhk_thd_info3);
        info4 = (TextView) findViewById(R.id.act_tqhk_thd_info4);
        info5 = (TextView) findViewById(R.id.act_tqhk_thd_info5);
        info6 = (TextView) findViewById(R.id.act_tqhk_thd_info6);
        info7 = (TextView) findViewById(R.id.act_tqhk_thd_info7);
        last = (Button) findViewById(R.id.act_tqhk_third_last);
        commit = (Button) findViewById(R.id.act_tqhk_third_commit);
    }

    /**
     * 提前还款网络请求
     */
    private void httpRequest() {
        // When the check fails, the method returns before the progress HUD is shown, so nothing
        // needs dismissing.
        if (!new ConnectionChecker(this).Check()) {
            return;
        }

        // In org.json, put with a null value removes the key. Any field left null by a failed
        // parse is therefore left out of the body rather than sent as null.
        JSONObject object = new JSONObject();
        try {
            object.put("ZZZE", zzze);
            object.put("XJZE", "0");
            object.put("TQBFHKFS", tqbfhkfs);
            object.put("JKHTH", jkhth);
            object.put("XDKQX", xdkqx);
            object.put("XHKFS", xhkfs);
            object.put("DJRQ", djrq);
            // SYQXY is sent with the same value as XDKQX.
            object.put("SYQXY", xdkqx);
            object.put("DKDHKSX", "1");
            object.put("HKZJE", hkzje);
            object.put("HKLX", hklx);
            object.put("JSFS", jsfs);
            object.put("DKSQBZ", dksqbz);
            object.put("BZH", "2");
            object.put("SSBZ", "0");
            object.put("WDQBJ", wdqbj);
            object.put("HKSX", "1");
            object.put("TQHBJ", tqhbj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("ybmsg--->" + object.toString());
        // The HUD shown here is dismissed by dialogdismiss in each of the three callbacks below.
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        api.getCommonYb(object.toString(), "5427", "https://gateway.example/miapp/APPHD.A0413./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                dialogdismiss();
                try {
                    JSONObject js = new JSONObject(result);
                    String recode = js.getString("recode");
                    String msg = js.getString("msg");
                    // Only "000000" counts as success. Result code 1 is set before finish, so the
                    // calling activity can read it. Any other recode shows msg and leaves the form
                    // open for another attempt.
                    if ("000000".equals(recode)) {
                        setResult(1);
                        ToastUtils.showShort(TqhkThdActivity.this, msg);
                        finish();
                    } else {
                        ToastUtils.showShort(TqhkThdActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed leaves the screen open with no message
                    // shown.
                    e.printStackTrace();
                    dialogdismiss();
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
     * Starts pClass with drawreason and titleid extras and a right-to-left slide transition.
     */
    private void openActivity(Class<?> pClass, int titleid, String drawreason) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra("drawreason", drawreason);
        intent.putExtra("titleid", titleid);
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
