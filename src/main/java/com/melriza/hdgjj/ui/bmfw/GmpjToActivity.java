/*
 * Collects a rating of a counter service visit and submits it to the server. A spinner picks one
 * of three grades, stored as freeflag "1" to "3"; only the third grade shows a radio group, whose
 * choice sets freeuse1 to "1" through "4". The commit button requires non-blank text, then
 * httpRequest encrypts several fields of the GmpjBean passed in the intent and posts them with the
 * grade and reason. On success it returns "pos" and "freeflag" to the caller with result code 1
 * and finishes.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.SpinnerAdapter;
import com.melriza.hdgjj.bean.GmpjBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.view.ProgressHUD;
import com.melriza.hdgjj.view.TitleSpinnerLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class GmpjToActivity extends BaseActivity {

    public static final String TAG = "GmpjDetailsActivity";
    private String buzType = "5827";
    private TitleSpinnerLayout fwpj;
    private EditText details;
    private RadioGroup radioGroup_cp;
    private RadioButton rb_fwtd;
    private RadioButton rb_ywzc;
    private RadioButton rb_lcxl;
    private RadioButton rb_zxjd;
    private Button commit;

    /**
     * Spinner labels (satisfied, basically satisfied, dissatisfied); an item's index plus one is
     * sent as freeflag, so reordering this array changes the submitted codes.
     */
    private String[] pjcontents = {"满意", "基本满意", "不满意"};
    /**
     * Starts at "1", matching the spinner's first item, so a commit before any selection callback
     * still sends a grade.
     */
    private String freeflag = "1";
    /**
     * Reason code; it stays empty unless the third grade is chosen and a reason button is checked.
     */
    private String freeuse1 = "";
    private String detail = "";

    /**
     * Bean and list position both come from the launching intent; position is handed back
     * unchanged in the result so the caller can find its row.
     */
    private GmpjBean bean;
    private String position;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle("柜面业务服务评价");


        bean = (GmpjBean) getIntent().getSerializableExtra("bean");
        position = getIntent().getStringExtra("pos");

        //评价等级，选“不满意”时显示原因选项
        fwpj.setSpinnerAdapter(new SpinnerAdapter(this, pjcontents));
        fwpj.setSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Example: pos 0 gives "1" and pos 2 gives "3", the grade that reveals the reason
                // buttons.
                freeflag = String.valueOf(pos + 1);
                if (pos == 2) {
                    radioGroup_cp.setVisibility(View.VISIBLE);
                } else {
                    radioGroup_cp.setVisibility(View.GONE);
                    // clearCheck fires the checked listener with -1, which hits the default branch
                    // and leaves freeuse1 alone, so the reset on the next line is what drops a
                    // stale reason.
                    radioGroup_cp.clearCheck();
                    freeuse1 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //不满意原因
        radioGroup_cp.setOnCheckedChangeListener((radioGroup, i) -> {
            // Only these four buttons set a code; any other id, including -1 after clearCheck,
            // keeps the previous value.
            switch (i) {
                case R.id.activity_to_gmpj_radio_fwtd://服务态度
                    freeuse1 = "1";
                    break;
                case R.id.activity_to_gmpj_radio_ywzc://业务支持
                    freeuse1 = "2";
                    break;
                case R.id.activity_to_gmpj_radio_lcxl://流程效率
                    freeuse1 = "3";
                    break;
                case R.id.activity_to_gmpj_radio_zxjd:
                    freeuse1 = "4";
                    break;
                default:
                    break;
            }
        });

        commit.setOnClickListener(view -> {
            // Trimmed, so text made only of spaces counts as empty and no request is sent.
            detail = details.getText().toString().trim();
            if ("".equals(detail)) {
                ToastUtil.showText(this, "请留下您的宝贵意见！谢谢！");
            } else {
                httpRequest();
            }
        });
    }

    @Override
    protected void findView() {
        fwpj = findViewById(R.id.act_gmpj_to_fwpj);
        details = findViewById(R.id.act_to_gmpj_details_et);
        radioGroup_cp = findViewById(R.id.activity_to_gmpj_radiogroup);
        rb_fwtd = findViewById(R.id.activity_to_gmpj_radio_fwtd);
        rb_ywzc = findViewById(R.id.activity_to_gmpj_radio_ywzc);
        rb_lcxl = findViewById(R.id.activity_to_gmpj_radio_lcxl);
        rb_zxjd = findViewById(R.id.activity_to_gmpj_radio_zxjd);
        commit = findViewById(R.id.activity_to_gmpj_btn_commit);
    }

    /**
     * 处理柜面评价
     */
    private void httpRequest() {
        // Returns with no request and no progress dialog when the connection check fails.
        if (!new ConnectionChecker(this).Check()) return;

        // Only these four values go through the app's shared aes instance; the other fields are
        // sent as read from the bean.
        String trademsg = BaseApp.getInstance().aes.encrypt(bean.getTrademsg());
        String agentinstmsg = BaseApp.getInstance().aes.encrypt(bean.getAgentinstmsg());
        String countername = BaseApp.getInstance().aes.encrypt(bean.getCountername());
        String encryptedDetail = BaseApp.getInstance().aes.encrypt(detail);

        // Shown before the call and dismissed in each callback, so success, error and finish all
        // clear it.
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        api.commitMypj(bean.getTransdate(), bean.getTradetype(), trademsg, bean.getAgentinstcode(),
                agentinstmsg, bean.getId(), encryptedDetail, freeflag,
                freeuse1, bean.getDetail(), bean.getCounternum(), countername,
                new NetCommonCallBack<String>() {
                    @Override
                    public void onSuccessed(String result) {
                        dialogdismiss();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);


                            if (jsonObject.has("recode")) {
                                String recode = jsonObject.getString("recode");
                                String msg = "";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                // Success sets result code 1 with the position and grade, then
                                // closes this screen.
                                if ("000000".equals(recode)) {//请求成功
                                    ToastUtil.showText(GmpjToActivity.this, "谢谢您的评价！");
                                    Intent intent = new Intent();
                                    intent.putExtra("pos", position);
                                    intent.putExtra("freeflag", freeflag);
                                    GmpjToActivity.this.setResult(1, intent);
                                    finish();

                                } else if (recode.equals("299998") || recode.equals("100002")) {
                                    Toast.makeText(GmpjToActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(GmpjToActivity.this, LoginActivity.class);
                                    startActivityForResult(intent, 1);
                                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                                } else {
                                    Toast.makeText(GmpjToActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A reply without "recode" is treated as a failed request.
                                Toast.makeText(GmpjToActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged; the user sees no
                            // message.
                            e.printStackTrace();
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
        return R.layout.activity_to_gmpj;
    }
}
