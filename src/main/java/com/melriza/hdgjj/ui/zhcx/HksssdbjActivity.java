/*
 * Compares the provident fund loan with a commercial loan over the same term. initParams copies
 * the six extras forwarded by HkssresultActivity into fields and immediately sends them to
 * api.getCompareToSD. The callback writes the monthly repayment and the total repayment for each
 * loan, plus the balance figures, into six views that findView must already have bound. Nothing is
 * computed locally; every figure shown comes from the response.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.view.ProgressHUD;

import org.json.JSONObject;

public class HksssdbjActivity extends BaseActivity {

    public static final  String TAG= "HksssdbjActivity" ;

    private TextView tv_hkze_gjjdk,tv_hkze_sydk,tv_hkze_ce,tv_yhke_gjjdk,tv_yhke_sydk,tv_yhke_ce;
    /**
     * A missing extra leaves its field null, and it is passed to the request unchanged.
     */
    String monthRepaymentAmount,repaymentSum,commercialLoanAmount,loanDuration
            ,commercialLoanInterestRate,repaymentType;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle("与商贷比较");
        Intent intent = getIntent();
         monthRepaymentAmount = intent.getStringExtra("monthRepaymentAmount"); //公积金月还款额
         repaymentSum = intent.getStringExtra("repaymentSum"); //公积金贷款还款总额
         commercialLoanAmount = intent.getStringExtra("commercialLoanAmount"); //商业贷款本金
         loanDuration = intent.getStringExtra("loanDuration"); //贷款年限
         commercialLoanInterestRate = intent.getStringExtra("commercialLoanInterestRate");//商贷年利率
         repaymentType = intent.getStringExtra("repaymentType");	// 还款方式  20-等额本金 其余-等额本息
        // The request starts as soon as the extras are read and is not retried, so a failure
        // leaves the views at their layout defaults.
        httpRequest();
    }

    @Override
    protected void findView() {
         tv_yhke_gjjdk = (TextView)findViewById(R.id.tv_yhke_gjjdk);
         tv_yhke_sydk = (TextView)findViewById(R.id.tv_yhke_sydk);
         tv_yhke_ce= (TextView)findViewById(R.id.tv_yhke_ce);
         tv_hkze_gjjdk= (TextView)findViewById(R.id.tv_hkze_gjjdk);
         tv_hkze_sydk= (TextView)findViewById(R.id.tv_hkze_sydk);
         tv_hkze_ce= (TextView)findViewById(R.id.tv_hkze_ce);

    }

    /**
     * Builds a query fragment that begins with "&" by plain concatenation, for example
     * "&monthRepaymentAmount=3000&repaymentSum=...". Values are not encoded, and a null field
     * appears as "null".
     */
    private String getUrlParams(){
        return "&monthRepaymentAmount="+monthRepaymentAmount
            +"&repaymentSum="+repaymentSum +"&commercialLoanAmount="+commercialLoanAmount
            +"&loanDuration="+loanDuration + "&commercialLoanInterestRate="+ commercialLoanInterestRate
             +"&repaymentType=" + repaymentType;
    }
    private void  httpRequest() {
        mprogressHUD = ProgressHUD.show(this);

        // The argument order differs from the order in which the extras were read: repaymentSum
        // comes fourth, after loanDuration, following getCompareToSD's parameters.
        api.getCompareToSD(monthRepaymentAmount,commercialLoanAmount, loanDuration,repaymentSum,commercialLoanInterestRate,
         repaymentType,  new NetCommonCallBack<String >() {

                    @Override
                    public void onSuccessed(String response) {
                        dialogdismiss();
                        try {
                            JSONObject jb = new JSONObject(response);
                            // A missing recode or a parse error gives the generic toast. Any code
                            // other than "000000" shows msg, which is null when the response has
                            // no "msg".
                            if(jb.has("recode")){
                                String recode = jb.getString("recode");
                                String msg = null;
                                if(jb.has("msg")){
                                    msg = jb.getString("msg");
                                }
                                if(recode.equals("000000")){

                                    // A success response without "result" changes nothing on
                                    // screen and shows no message.
                                    if (jb.has("result")) {
                                        JSONObject jsonObject = jb.getJSONObject("result");

                                        // The first three views hold monthly repayment and the
                                        // last three hold total repayment. Each group has a
                                        // provident fund, a commercial and a balance value, and
                                        // each view is filled only if its key is present.
                                        if (jsonObject.has("surplusMonthRepaymentAmount")) {
                                            tv_yhke_gjjdk.setText(jsonObject.getString("surplusMonthRepaymentAmount")+"元");
                                        }
                                        if (jsonObject.has("commercialMonthRepaymentAmount")) {
                                            tv_yhke_sydk.setText(jsonObject.getString("commercialMonthRepaymentAmount")+"元");
                                        }
                                        if (jsonObject.has("balanceMonthRepaymentAmount")) {
                                            tv_yhke_ce.setText(jsonObject.getString("balanceMonthRepaymentAmount")+"元");
                                        }
                                        if (jsonObject.has("surplusRepaymentSum")) {
                                            tv_hkze_gjjdk.setText(jsonObject.getString("surplusRepaymentSum")+"元");
                                        }
                                        if (jsonObject.has("commercialRepaymentSum")) {
                                            tv_hkze_sydk.setText(jsonObject.getString("commercialRepaymentSum")+"元");
                                        }
                                        if (jsonObject.has("balanceRepaymentSum")) {
                                            tv_hkze_ce.setText(jsonObject.getString("balanceRepaymentSum")+"元");
                                        }


                                    }
                                } else{
                                    Toast.makeText(HksssdbjActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }
                            } else{
                                Toast.makeText(HksssdbjActivity.this,"网络请求失败！",Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(HksssdbjActivity.this,"网络请求失败！",Toast.LENGTH_SHORT).show();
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

    @Override
    protected int getLayout() {
        return R.layout.activity_dkss_sdbj;
    }

}
