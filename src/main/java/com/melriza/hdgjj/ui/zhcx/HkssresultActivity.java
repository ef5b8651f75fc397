/*
 * Shows the result of a repayment trial calculation for a provident fund loan, optionally
 * alongside a commercial loan. initParams reads the loan inputs from the launching Intent and
 * starts one request to api.getDkssResult. It also queues a handler message so that setDatas
 * echoes the inputs after initParams returns, while the callback fills in the computed amounts.
 * The two buttons pass subsets of those inputs, plus two values captured from the response, to the
 * repayment-plan screen and the commercial-loan comparison screen. initParams dereferences views
 * that only findView assigns, so findView must run first.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.view.ProgressHUD;

import org.json.JSONObject;

public class HkssresultActivity extends BaseActivity{

    public static final  String TAG= "HkssresultActivity" ;

    private LinearLayout layout_sdresult;
    private TextView tv_gdyhke,tv_gdyhlxze,tv_gdhkze,tv_gdze,tv_gdqx,tv_gdll,tv_gdfs;
    private TextView  tv_sdyhke,tv_sdyhlxze,tv_sdhkze,tv_sdze,tv_sdqx,tv_sdll,tv_sdfs,tv_notice;
    private Button btn_dkss_hkjh,btn_dkss_ysdbj;
    /**
     * Whether a commercial loan is included. It is overwritten from the "issydk" extra, which
     * gives false when absent. It decides whether the commercial section is visible and filled,
     * and whether the commercial amount and rate are sent or replaced by "0".
     */
    private boolean issd=true;
    /**
     * Filled from the response and forwarded to the comparison screen. It stays an empty string if
     * that button is tapped before a successful response arrives.
     */
    private String monthRepaymentAmount = "";
    /**
     * Holds the response's repaymentRateSum value, not its repaymentSum, and this is what
     * HksssdbjActivity receives under the key "repaymentSum".
     */
    private String repaymentSum = "";
    private String balance = "";
    private String gjjdk="1";

    private String surplusLoanAmount ; //剩余贷款本金
    private String loanDuration ; //剩余贷款年限
    private String surplusLoanInterestRate ;	//公积金贷款利率
    private String commercialLoanInterestRate ;//商贷年利率
    private String repaymentType ;	// 还款方式  20-等额本金 其余-等额本息
    private String commercialLoanAmount ;	 //商业贷款本金

    /**
     * Built in a field initializer with no explicit Looper, so it binds to the looper of the
     * thread constructing the activity. Returning false lets the Handler's own handleMessage run
     * as well, which is not overridden here.
     */
    private Handler handler  = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==1){
                setDatas();
            }

            return false;
        }
    });

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle("还款试算结果");
        //取参数
        Intent intent = getIntent();
       surplusLoanAmount = intent.getStringExtra("surplusLoanAmount"); //剩余贷款本金
        loanDuration = intent.getStringExtra("loanDuration"); //剩余贷款年限
        surplusLoanInterestRate = intent.getStringExtra("surplusLoanInterestRate"); 	//公积金贷款利率
        commercialLoanInterestRate = intent.getStringExtra("commercialLoanInterestRate");//商贷年利率
        repaymentType = intent.getStringExtra("repaymentType");	// 还款方式  20-等额本金 其余-等额本息
        commercialLoanAmount = intent.getStringExtra("commercialLoanAmount");	 //商业贷款本金
        issd = intent.getBooleanExtra("issydk",false);
        if(!issd){
            layout_sdresult.setVisibility(View.GONE);
        }

        // Only the provident fund inputs are passed, so the plan screen gets no commercial loan
        // values.
        btn_dkss_hkjh.setOnClickListener(v -> {
            Intent intent1 = new Intent(HkssresultActivity.this,HksshkjhActivity.class);
            intent1.putExtra("surplusLoanAmount",surplusLoanAmount); //剩余贷款本金
            intent1.putExtra("loanDuration",loanDuration); //剩余贷款年限
            intent1.putExtra("surplusLoanInterestRate",surplusLoanInterestRate); 	//公积金贷款利率
            intent1.putExtra("repaymentType",repaymentType);	// 还款方式  20-等额本金 其余-等额本息
            startActivity(intent1);
            overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        });

        // Sends the two values captured in onSuccessed together with the commercial inputs; before
        // a response arrives both are empty strings.
        btn_dkss_ysdbj.setOnClickListener(v -> {
            Intent intent12 = new Intent(HkssresultActivity.this,HksssdbjActivity.class);
            intent12.putExtra("monthRepaymentAmount",monthRepaymentAmount); //公积金月还款额
            intent12.putExtra("repaymentSum",repaymentSum); //公积金贷款还款总额
            intent12.putExtra("commercialLoanAmount",commercialLoanAmount); //商业贷款本金
            intent12.putExtra("loanDuration",loanDuration); //贷款年限
            intent12.putExtra("commercialLoanInterestRate",commercialLoanInterestRate);//商贷年利率
            intent12.putExtra("repaymentType",repaymentType);	// 还款方式  20-等额本金 其余-等额本息
            startActivity(intent12);
            overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        });

        String url="https://api.example/miapp/APPHD.A0602./gateway";
        httpRequest(url) ;

        // setDatas only echoes Intent values, so it does not wait for the request. Queuing it
        // defers it until the current message has finished.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void findView() {
        layout_sdresult = (LinearLayout)findViewById(R.id.layout_sdresult);

        tv_gdyhke =  (TextView)findViewById(R.id.tv_gdyhke);  //公积金贷款月还款额
        tv_gdyhlxze =  (TextView)findViewById(R.id.tv_gdyhlxze); //公积金还款总额（本息）
        tv_gdhkze =  (TextView)findViewById(R.id.tv_gdhkze); //利息总额
        tv_gdze =  (TextView)findViewById(R.id.tv_gdze); //贷款总额
        tv_gdqx =  (TextView)findViewById(R.id.tv_gdqx); //贷款期限（年）
        tv_gdll =  (TextView)findViewById(R.id.tv_gdll); //利率
        tv_gdfs =  (TextView)findViewById(R.id.tv_gdfs); //还款方式

        tv_sdyhke =  (TextView)findViewById(R.id.tv_sdyhke);  //商贷月还款额
        tv_sdyhlxze =  (TextView)findViewById(R.id.tv_sdyhlxze); //商贷还款总额（本息）
        tv_sdhkze =  (TextView)findViewById(R.id.tv_sdhkze); //商贷利息总额
        tv_sdze =  (TextView)findViewById(R.id.tv_sdze); //贷款总额
        tv_sdqx =  (TextView)findViewById(R.id.tv_sdqx); //贷款期限（年）
        tv_sdll =  (TextView)findViewById(R.id.tv_sdll); //利率
        tv_sdfs =  (TextView)findViewById(R.id.tv_sdfs); //还款方式
        tv_notice =  (TextView)findViewById(R.id.dkssresult_notice); //还公积金提示


        btn_dkss_hkjh = (Button)findViewById(R.id.btn_dkss_hkjh);
        btn_dkss_ysdbj = (Button)findViewById(R.id.btn_dkss_ysdbj);


    }

    /**
     * Writes the input echo: amount, rate and term with their units appended, plus a label for the
     * repayment method. A missing extra shows as the text "null" followed by the unit. The literal
     * "20" is on the left of equals, so a null repaymentType falls to 等额本息 instead of throwing.
     */
    private void setDatas() {
        //公积金贷款
        tv_gdze.setText(surplusLoanAmount+"元");
        tv_gdll.setText(surplusLoanInterestRate+"%");
        tv_gdqx.setText(loanDuration+"年");
        String hkfs = "";
        if("20".equals(repaymentType)){
            hkfs = "等额本金";
            tv_gdfs.setText(hkfs);
        } else {
            hkfs = "等额本息";
            tv_gdfs.setText(hkfs);
        }

        //商贷
        if(issd) {
            tv_sdze.setText(commercialLoanAmount+"元");
            tv_sdll.setText(commercialLoanInterestRate+"%");
            tv_sdqx.setText(loanDuration+"年");
            if ("20".equals(repaymentType)) {
                hkfs = "等额本金";
                tv_sdfs.setText(hkfs);
            } else {
                hkfs = "等额本息";
                tv_sdfs.setText(hkfs);
            }

        }

    }

    /**
     * 还款试算结果
     */
    private void httpRequest(String url) {
        mprogressHUD = ProgressHUD.show(this);
        // Without a commercial loan, "0" is sent for its amount and rate instead of the possibly
        // null extras.
        api.getDkssResult(surplusLoanAmount,issd?commercialLoanAmount:"0",loanDuration,surplusLoanInterestRate,issd?commercialLoanInterestRate:"0",repaymentType,
                new NetCommonCallBack<String >(){

                    @Override
                    public void onSuccessed(String response) {
                        dialogdismiss();
                        try {
                            JSONObject jb = new JSONObject(response);
                            // A response without "recode", or one that fails to parse, ends in the
                            // generic failure toast. Any other non-success code shows the server's
                            // msg, which is null when "msg" is absent.
                            if(jb.has("recode")){
                                String recode = jb.getString("recode");
                                String msg = null;
                                if(jb.has("msg")){
                                    msg = jb.getString("msg");
                                }
                                if(recode.equals("000000")){
                                    if (jb.has("result")) {
                                        JSONObject jsonObject = jb.getJSONObject("result");
                                        // Each view is written only when its key is present, so an
                                        // absent key leaves that view as the layout set it.
                                        if(jsonObject.has("sdrepaymentSum")){
                                            tv_sdyhlxze.setText(jsonObject.getString("sdrepaymentSum")+"元");
                                        }

                                        if(jsonObject.has("sdmonthRepaymentAmount")){
                                            tv_sdyhke.setText(jsonObject.getString("sdmonthRepaymentAmount")+"元");
                                        }
                                        if(jsonObject.has("sdrepaymentRateSum")){
                                            tv_sdhkze.setText(jsonObject.getString("sdrepaymentRateSum")+"元");
                                        }

                                            //获取公积金月还款额
                                           if(jsonObject.has("monthRepaymentAmount")){
                                               monthRepaymentAmount = jsonObject.getString("monthRepaymentAmount");
                                               tv_gdyhke.setText(monthRepaymentAmount+"元");
                                           }

                                           if(jsonObject.has("repaymentRateSum")){
                                               repaymentSum = jsonObject.getString("repaymentRateSum");
                                               tv_gdhkze.setText(repaymentSum+"元");
                                           }
                                        if(jsonObject.has("repaymentSum")){
                                            String lixi = jsonObject.getString("repaymentSum");
                                            tv_gdyhlxze.setText(lixi+"元");
                                        }


                                        // The balance is shown as the interest that
                                        // equal-principal repayment saves over equal-installment
                                        // repayment, whichever repaymentType was chosen.
                                        if(jsonObject.has("balance")){
                                            String le = jsonObject.getString("balance");
                                            String notice = "等额本金还款较等额本息少 "+ le +"元 利息";
                                            tv_notice.setText(notice);
                                        }
                                    }
                                } else{
                                    Toast.makeText(HkssresultActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }
                            } else{
                                Toast.makeText(HkssresultActivity.this,"网络请求失败！",Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(HkssresultActivity.this,"网络请求失败！",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Dismissal is attempted in all three callbacks, so hiding the HUD does
                        // not depend on which of them the network layer invokes.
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
        return R.layout.activity_dkss_result;
    }

}
