/*
 * Loan repayment calculator input screen. Picking a term in the spinner queries the current
 * housing fund and commercial rates through api.getDkll, and message 3 writes them into the rate
 * fields. The radio groups switch between a fund-only loan and a combined one, which shows the
 * commercial fields, and set the repayment code. The calculate button checks the inputs,
 * multiplies the amounts by 10000 and passes everything as string extras to HkssresultActivity.
 * The reset button calls prepareView again. The string fields are shared state: the listeners and
 * the rate callback write them, and checkParamsForRequest reads them.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.SpinnerAdapter;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.view.ProgressHUD;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

/**
 * The activity is itself the listener for both radio groups and both buttons; prepareView
 * registers it.
 */
public class HkssActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    public static final String TAG = "HkssActivity";
    // 界面控件及变量
    @ViewInject(R.id.activity_dkhkss_js_btn)
    private Button js;
    @ViewInject(R.id.activity_dkhkss_reset_btn)
    private Button reset;
    @ViewInject(R.id.activity_dkhkss_dkll)
    private EditText gjjdkll;
    @ViewInject(R.id.activity_dkhkss_dkje)
    private EditText gjjdkje;
    @ViewInject(R.id.activity_dkhkss_sydkje)
    private EditText sydkje;
    @ViewInject(R.id.activity_dkhkss_sydkll)
    private EditText sydkll;
    @ViewInject(R.id.activity_dkhkss_dktype_rg)
    private RadioGroup dktype;
    @ViewInject(R.id.activity_dkhkss_gjjdk_rb)
    private RadioButton gjjdk;
    @ViewInject(R.id.activity_dkhkss_zhdk_rb)
    private RadioButton zhdk;
    @ViewInject(R.id.activity_dkhkss_dkfs_rg)
    private RadioGroup dkfs;
    @ViewInject(R.id.activity_dkhkss_debj_rb)
    private RadioButton debj;
    @ViewInject(R.id.activity_dkhkss_debx_rb)
    private RadioButton debx;
    @ViewInject(R.id.activity_dkhkss_dkqx)
    private Spinner dkqx;
    @ViewInject(R.id.activity_dkhkss_sydkje_layout)
    private LinearLayout sydkjelayout;
    @ViewInject(R.id.activity_dkhkss_sydkll_layout)
    private LinearLayout sydklllayout;
    /**
     * Values are kept as strings and passed on unchanged, except that the amounts are scaled
     * before sending.
     */
    private String sgjjdkje;
    private String ssydkje;
    private String sgjjdkll;
    private String ssydkll;
    /**
     * "20" matches the spinner position 19 that prepareView selects, because the term is the
     * position plus one.
     */
    private String sdkqx = "20";
    /**
     * The repayment code is "20" when debj is checked and "10" when debx is checked, as set in
     * onCheckedChanged.
     */
    private String sdkfs = "20";
    /**
     * True only while zhdk is checked; it decides whether the commercial fields are read and
     * checked.
     */
    boolean issydk = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_dkhkss;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle(R.string.hkss);
        // Spinner entries are "1" to "30" from getLoanTerm.
        dkqx.setAdapter(new SpinnerAdapter(this, getLoanTerm()));
        dkqx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Position 0 maps to "1" and position 29 to "30"; each selection queries the rates
                // again for the new term.
                sdkqx = String.valueOf(arg2 + 1);
                getLoanRate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        prepareView();
    }

    @Override
    protected void findView() {
        ViewUtils.inject(this);
    }

    private String[] getLoanTerm() {
        String[] terms = new String[30];
        for (int i = 0; i < terms.length; i++) {
            terms[i] = String.valueOf(i + 1);
        }
        return terms;
    }

    /**
     * 查询公积金贷款利率
     */
    private void getLoanRate() {
        // A progress HUD is shown for each rate query, so changing the term quickly starts several
        // queries.
        mprogressHUD = ProgressHUD.show(HkssActivity.this);
        api.getDkll(sdkqx, new NetCommonCallBack<String>() {

            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String response) {
                dialogdismiss();
                try {
                    JSONObject jo = new JSONObject(response);
                    // A reply without "recode" gets a generic failure toast; "msg" is optional and
                    // stays null when absent.
                    if (jo.has("recode")) {
                        String recode = jo.getString("recode");
                        String msg = null;
                        if (jo.has("msg"))
                            msg = jo.getString("msg");
                        if ("000000".equals(recode)) {
                            // A missing "result" object or rate key throws and lands in the catch
                            // below, which shows the generic failure toast.
                            JSONObject jo1 = jo.getJSONObject("result");
                            sgjjdkll = jo1
                                    .getString("surplusLoanInterestRate");
                            ssydkll = jo1
                                    .getString("commercialLoanInterestRate");
                            // Message 3 overwrites both rate fields, so a commercial rate the user
                            // typed is replaced each time the term changes.
                            handler.sendEmptyMessage(3);
                        } else {
                            Toast.makeText(HkssActivity.this, msg, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        Toast.makeText(HkssActivity.this, "网络请求失败！", Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e) {
                    Toast.makeText(HkssActivity.this, "网络请求失败！", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onError(Throwable e, boolean isHttproor) {
                dialogdismiss();
                super.onError(e, isHttproor);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_dkhkss_js_btn:
                checkParamsForRequest();
                break;

            case R.id.activity_dkhkss_reset_btn:
                prepareView();
                break;

            default:
                break;
        }
    }

    /**
     * issydk is reset here directly because on the first call setChecked runs before this activity
     * is registered as the radio listener. The fund rate field is not cleared, so the fetched rate
     * survives a reset.
     */
    private void prepareView() {
        gjjdk.setChecked(true);
        issydk = false;
        gjjdkje.setText("");
        sydkje.setText("");
        sydkll.setText("");
        // Index 19 shows term "20", the same as the default in sdkqx.
        dkqx.setSelection(19);
        debj.setChecked(true);
        sdkfs = "20";
        dktype.setOnCheckedChangeListener(this);
        dkfs.setOnCheckedChangeListener(this);
        js.setOnClickListener(this);
        reset.setOnClickListener(this);
    }

    private void checkParamsForRequest() {
        sgjjdkje = gjjdkje.getText().toString().trim();
        // The commercial amount defaults to the fund amount, so the conversion below always has a
        // number to parse even when no commercial part is entered.
        ssydkje = sgjjdkje;
        if ("".equals(sgjjdkje)) {
            ToastUtil.showText(this, "公积金贷款金额不能为空！");
            return;
        }
        if ("".equals(sdkqx)) {
            ToastUtil.showText(this, "贷款期限不能为空！");
            return;
        }
        // sgjjdkll stays null until the first rate reply arrives, so calculating is blocked until
        // then.
        if (sgjjdkll == null || "".equals(sgjjdkll)) {
            ToastUtil.showText(this, "公积金贷款利率不能为空！");
            return;
        }
        // Only in combined mode are the commercial amount and rate read from the screen; otherwise
        // ssydkll keeps the last rate from the server.
        if (issydk) {
            ssydkje = sydkje.getText().toString().trim();
            ssydkll = sydkll.getText().toString().trim();
            if ("".equals(ssydkje)) {
                ToastUtil.showText(this, "商业贷款金额不能为空！");
                return;
            }
            if ("".equals(ssydkll)) {
                ToastUtil.showText(this, "商业贷款利率不能为空！");
                return;
            }
        }
        // 解决公积金贷款、商业贷款及公积金单位换算问题
        try {
            // Amounts are multiplied by 10000, e.g. "50" becomes "500000.0"; rates are sent as
            // entered or received. A non-numeric amount shows the toast below and nothing is
            // started.
            sgjjdkje = String
                    .valueOf(Double.valueOf(sgjjdkje).doubleValue() * 10000);
            ssydkje = String
                    .valueOf(Double.valueOf(ssydkje).doubleValue() * 10000);
        } catch (NumberFormatException e) {
            ToastUtil.showText(this, "贷款金额格式不正确！");
            return;
        }

        // The extra keys are the names the next screen uses to read the values; "issydk" tells it
        // whether the commercial amount counts.
        Intent intent = new Intent(HkssActivity.this,
                HkssresultActivity.class);
        intent.putExtra("surplusLoanAmount", sgjjdkje);
        intent.putExtra("loanDuration", sdkqx);
        intent.putExtra("surplusLoanInterestRate", sgjjdkll);
        intent.putExtra("commercialLoanInterestRate", ssydkll);
        intent.putExtra("repaymentType", sdkfs);
        // 是否包含商业贷款处理
        intent.putExtra("commercialLoanAmount", ssydkje);
        intent.putExtra("issydk", issydk);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // Both radio groups share this listener, so the switch covers the buttons of both groups,
        // matched by the checked button's id.
        switch (arg1) {
            case R.id.activity_dkhkss_gjjdk_rb:
                sydklllayout.setVisibility(View.GONE);
                sydkjelayout.setVisibility(View.GONE);
                issydk = false;
                break;

            case R.id.activity_dkhkss_zhdk_rb:
                sydklllayout.setVisibility(View.VISIBLE);
                sydkjelayout.setVisibility(View.VISIBLE);
                // Showing the commercial fields fills the rate field with the last commercial rate
                // fetched.
                sydkll.setText(ssydkll);
                issydk = true;
                break;

            case R.id.activity_dkhkss_debj_rb:
                sdkfs = "20";
                break;

            case R.id.activity_dkhkss_debx_rb:
                sdkfs = "10";
                break;
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                // Only message 3 does any work; message 1 is accepted and ignored.
                case 3:
                    gjjdkll.setText(sgjjdkll);
                    sydkll.setText(ssydkll);
                    break;
                default:
                    break;
            }
            return false;
        }
    });
}
