/*
 * Drives the housing-purchase withdrawal form: opening the screen requests the member's account
 * data (code 5001), and getJson and setValue fill the read-only fields and the bank list. The
 * contract-number button asks a second gateway (code 7029) for property details, and a 000099
 * reply shows a dialog that closes the screen. Before submitting, the card must be verified
 * through httpRequest2 with flag "1". That call returns the amount and sets isCheck. Submitting
 * reuses httpRequest2 with flag "2", and it is accepted only while isCheck is true and the card
 * field still equals the verified number yhkh.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.BeanFwxx;
import com.melriza.hdgjj.bean.BeanJsje;
import com.melriza.hdgjj.bean.Bean_Zhcx;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:购房提取Activity
 */

public class GftqActivity extends BaseActivity {


    private static final String TAG = "GftqActivity";
    @BindView(R.id.dwzh_gftq)
    TextView mDwzh;
    @BindView(R.id.dwmc_gftq)
    TextView mDwmc;
    @BindView(R.id.jzny1_gftq)
    TextView mJzny1;
    @BindView(R.id.jzny2_gftq)
    TextView mJzny2;
    @BindView(R.id.grzh_gftq)
    TextView mGrzh;
    @BindView(R.id.xm_gftq)
    TextView mXm;
    @BindView(R.id.tqje_gftq)
    TextView mTqje;
    @BindView(R.id.zjlx_gftq)
    TextView mZjlx;
    @BindView(R.id.zjhm_gftq)
    TextView mZjhm;
    @BindView(R.id.tqyy_gftq)
    TextView mTqyy;
    @BindView(R.id.grzhzt_gftq)
    TextView mGrzhzt;
    @BindView(R.id.kyye_gftq)
    TextView mKyye;
    @BindView(R.id.djbx_gftq)
    TextView mDjbx;
    @BindView(R.id.ed_gfhth_gftq)
    EditText mEdGfhth;
    @BindView(R.id.ed_yhkh_gftq)
    EditText mEdYhkh;
    @BindView(R.id.spinner_bank_gftq)
    Spinner mSpinnerBank;
    @BindView(R.id.spinner_relation_gftq)
    Spinner mSpinnerRelation;
    @BindView(R.id.skrzhmc_gftq)
    TextView mSkrzhmc;
    @BindView(R.id.skrzjhm_gftq)
    TextView mSkrzjhm;
    @BindView(R.id.jsfs_gftq)
    TextView mJsfs;
    @BindView(R.id.skfs_gftq)
    TextView mSkfs;
    @BindView(R.id.dbfs_gftq)
    TextView mDbfs;
    @BindView(R.id.relation_gftq)
    TextView mRelation;
    @BindView(R.id.btn_gftq)
    Button mBtn;
    @BindView(R.id.background_gftq)
    LinearLayout mBackground;
    @BindView(R.id.fwzl_gftq)
    TextView mFwzl;
    @BindView(R.id.htqdrq_gftq)
    TextView mHtqdrq;
    @BindView(R.id.cqzh_gftq)
    TextView mCqzh;
    @BindView(R.id.btn_vetrify_gftq)
    Button mBtnVetrify;
    @BindView(R.id.btn_gethome_gftq)
    Button mBtnGethome;
    @BindView(R.id.spinner_tv_gftq)
    TextView mSpinnerTv;
    @BindView(R.id.blcs_gftq)
    TextView mBlcs;

    /**
     * Parsed account reply; getJson fills these and setValue reads codeDetail (code tables) and
     * result (name/info pairs), so setValue must not run before getJson.
     */
    private Bean_Zhcx bean;
    private List<Bean_Zhcx.CodeDetailBean> codeDetail;
    private List<Bean_Zhcx.ResultBean> result;

    private String dwzh;
    private String dwmc;
    private String zjny;
    private String grzh;
    private String xm;
    private String zjlx;
    private String zjhm;
    private String grzhzt;
    private String djbz;
    private String kyye;
    /**
     * Amount returned by the last successful httpRequest2 reply; submission sends this value, so
     * it is "" until a verification succeeds.
     */
    private String drawamt = "";
    private String gfhth;
    /**
     * Card number captured at the last verify press; starts as "" so the submit check compares
     * against something non-null even before any verification.
     */
    private String yhkh = "";
    private String skyh;
    /**
     * Stays null until the bank spinner reports a selection; the placeholder row maps to "000",
     * and the verify button rejects both values.
     */
    private String skyhCode;
    /**
     * Gate for submission: cleared on every verify press and every bank change, set only when a
     * flag "1" call succeeds.
     */
    private Boolean isCheck = false;
    private String blcs;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        title.setText("购买自住住房提取");
        // Initial load of account and code-table data; the form stays hidden until a success reply
        // makes mBackground visible.
        httpRequest("5001", "https://app.example/miapp/APPHD.A0301./gateway");
    }

    /**
     * Shared by verify and submit; flag "1" checks the card (callers pass money "0"), flag "2"
     * files the withdrawal with the amount returned by verification.
     */
    private void httpRequest2(String cardNo, String money, String flag) {
        // Without a connection the call returns before any dialog is shown, so isCheck and drawamt
        // keep their previous values.
        if (!new ConnectionChecker(this).Check()) return;
        JSONObject ybmsg = new JSONObject();
        try {
            ybmsg.put("accnum", grzh);
            ybmsg.put("accname", BaseApp.getInstance().aes.encrypt(xm));
            ybmsg.put("unitaccnum", dwzh);
            ybmsg.put("certitype", zjlx);
            ybmsg.put("certinum", zjhm);
            ybmsg.put("drawreason", "051");
            ybmsg.put("drawamt", money);
            ybmsg.put("payeebankacc0", cardNo);
            ybmsg.put("payeebankaccnm0", BaseApp.getInstance().aes.encrypt(xm));
            ybmsg.put("payeebankcode", skyhCode);
            ybmsg.put("htbh", gfhth);
            ybmsg.put("flag", flag);//有效性验证：1/提取：2
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("GftqActivity---------->ybmsg------>" + flag);
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        // Transaction code 5379 and the amount are passed to the API alongside the JSON payload,
        // not only inside it.
        api.getCommonYhzhjy(ybmsg.toString(), "5379", money, new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String result) {
                dialogdismiss();
                try {
                    JSONObject obj = new JSONObject(result);
                    String recode = obj.getString("recode");
                    String msg = obj.getString("msg");
                    // Any recode other than 000000 only shows the server message, leaving isCheck
                    // false so submission stays blocked.
                    if ("000000".equals(recode)) {
                        getJson3(obj, gson,flag);
                    } else {
                        ToastUtils.showShort(GftqActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogdismiss();
                super.onError(ex, isOnCallback);
            }
        });

    }

    /**
     * Handles both flags: the amount from the reply always replaces drawamt and the shown amount,
     * then flag "1" unlocks submission and flag "2" ends the screen.
     */
    private void getJson3(JSONObject obj, Gson gson, String flag) {
        BeanJsje beanJsje = gson.fromJson(obj.toString(), BeanJsje.class);
        drawamt = beanJsje.getDrawamt();
        mTqje.setText(drawamt);
        if (flag.equals("1")){
            isCheck = true;
        }else if (flag.equals("2")){
            ToastUtil.showText(this, "业务办理成功");
            finish();
        }
    }

    /**
     * Builds parameters by which gateway URL is given; a URL matching neither branch sends an
     * empty JSON object.
     */
    private void httpRequest(String recode, String URL) {

        if (!new ConnectionChecker(this).Check()) return;

        JSONObject jsonParams = new JSONObject();
        try {
            if ("https://app.example/miapp/APPHD.A0301./gateway".equals(URL)) {
                jsonParams.put("accnum", BaseApp.getInstance().getAccnum());
            } else if ("https://app.example/miapp/APPHD.A0621./gateway".equals(URL)) {
                jsonParams.put("type", "1");
                jsonParams.put("ownerName", BaseApp.getInstance().aes.encrypt(BaseApp.getInstance().getUserName()));
                jsonParams.put("idType", zjlx);
                jsonParams.put("idCard", BaseApp.getInstance().getCertinum());
                jsonParams.put("contractType", "1");
                jsonParams.put("contractNum", gfhth);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the full parameter object, including the account or contract number.
        System.out.println("GftqActivity---------->ybmsg------>" + jsonParams.toString());
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        api.getCommonYb(jsonParams.toString(), recode, URL, new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String result) {
                dialogdismiss();
                try {
                    JSONObject obj = new JSONObject(result);
                    String recode = obj.getString("recode");
                    String msg = obj.getString("msg");
                    if ("000000".equals(recode)) {
                        // Reveals the form for either gateway's success, though only the account
                        // reply populates the account fields.
                        mBackground.setVisibility(View.VISIBLE);
                        if ("https://app.example/miapp/APPHD.A0301./gateway".equals(URL)) {
                            getJson(obj, gson, "result");
                        } else if ("https://app.example/miapp/APPHD.A0621./gateway".equals(URL)) {
                            getJson2(obj, gson);
                        }
                    } else {
                        // Only the property query treats 000099 specially: a dialog whose
                        // dismissal finishes the activity, since that query failure cannot be
                        // handled in the app.
                        if ("https://app.example/miapp/APPHD.A0621./gateway".equals(URL)) {
                            if (!"000099".equals(recode)) {
                                ToastUtils.showShort(GftqActivity.this, msg);
                            } else {//房屋信息查询失败
                                isQuery("获取房屋信息失败，请前往中心办理业务");
                            }
                        } else {
                            ToastUtils.showShort(GftqActivity.this, msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogdismiss();
                super.onError(ex, isOnCallback);
            }
        });

    }

    /**
     * Copies the address, contract signing date and certificate number from the property reply
     * straight into their views with no validation.
     */
    private void getJson2(JSONObject obj, Gson gson) {
        BeanFwxx fwxxbean = gson.fromJson(obj.toString(), BeanFwxx.class);
        String fwzl = fwxxbean.getFwzldz();
        String htqdrq = fwxxbean.getHtqdrq();
        String cqzh = fwxxbean.getCqzh();
        mFwzl.setText(fwzl);
        mHtqdrq.setText(htqdrq);
        mCqzh.setText(cqzh);
    }

    /**
     * If the reply lacks the jsonTag key, nothing is parsed and the fields keep their earlier
     * values without any message.
     */
    private void getJson(JSONObject obj, Gson gson, String jsonTag) {
        if (obj.has(jsonTag)) {
            bean = gson.fromJson(obj.toString(), Bean_Zhcx.class);
            codeDetail = bean.getCodeDetail();
            result = bean.getResult();
            setValue();
        }
    }

    /**
     * Builds the bank choices from codeDetail, then maps each result entry by name into its field
     * and view.
     */
    private void setValue() {
        final List<String> banks = new ArrayList<>();
        banks.add("请选择");
        final List<String> bankCode = new ArrayList<>();
        bankCode.add("000");
        // banks and bankCode are filled in lockstep so one spinner position indexes both; e.g.
        // skyh entries X and Y give banks [placeholder, X, Y] and codes ["000", X's code, Y's
        // code], so position 2 yields Y's code.
        for (int i = 0; i < codeDetail.size(); i++) {
            if (codeDetail.get(i).getType().equals("skyh")) {
                for (int j = 0; j < codeDetail.get(i).getInfo().size(); j++) {
                    banks.add(codeDetail.get(i).getInfo().get(j).getName());
                    bankCode.add(codeDetail.get(i).getInfo().get(j).getCode());
                }
            }
        }
        // Every code table of type skyh contributes; an empty list leaves only the placeholder,
        // which the verify button refuses.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, banks);
        mSpinnerBank.setAdapter(adapter);
        mSpinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);//靠右、垂直居中
                ((TextView) view).setPadding(0, 0, 0, 0);//取消内边距
                // The cast assumes the dropdown layout's item view is a TextView.
                skyh = banks.get(position);
                skyhCode = bankCode.get(position);
                // Changing banks invalidates a prior verification, forcing another verify before
                // submission.
                isCheck = false;
                mSpinnerTv.setText(skyh);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Single fixed option; its listener only restyles the selected view and stores nothing, so
        // it never affects the requests.
        final List<String> relation = new ArrayList<>();
        relation.add("本人借记卡");
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, relation);
        mSpinnerRelation.setAdapter(adapter2);
        mSpinnerRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);//靠右、垂直居中
                ((TextView) view).setPadding(0, 0, 0, 0);//取消内边距
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Names not listed here are ignored, and a repeated name overwrites the earlier value
        // since the loop keeps the last one.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getName().equals("DWZH")) {
                dwzh = result.get(i).getInfo();
                mDwzh.setText(result.get(i).getInfo());
            } else if (result.get(i).getName().equals("DWMC")) {
                dwmc = result.get(i).getInfo();
                // Spaces are removed only for display; dwmc keeps the original text.
                mDwmc.setText(result.get(i).getInfo().replace(" ", ""));
            } else if (result.get(i).getName().equals("JZNY")) {
                zjny = result.get(i).getInfo();
                mJzny1.setText(result.get(i).getInfo());
                mJzny2.setText(result.get(i).getInfo());
            } else if (result.get(i).getName().equals("GRZH")) {
                grzh = result.get(i).getInfo();
                mGrzh.setText(result.get(i).getInfo());
            } else if (result.get(i).getName().equals("GRXM")) {
                xm = result.get(i).getInfo();
                mXm.setText(result.get(i).getInfo());
                mSkrzhmc.setText(result.get(i).getInfo());
            } else if (result.get(i).getName().equals("ZJLX")) {
                zjlx = result.get(i).getInfo();
                // The raw code is stored for requests, while the view shows the matching name from
                // the zjlx table; with no match the view keeps its previous text.
                for (int j = 0; j < codeDetail.size(); j++) {
                    if (codeDetail.get(j).getType().equals("zjlx")) {
                        for (int k = 0; k < codeDetail.get(j).getInfo().size(); k++) {
                            if (codeDetail.get(j).getInfo().get(k).getCode().equals(result.get(i).getInfo()))
                                mZjlx.setText(codeDetail.get(j).getInfo().get(k).getName());
                        }
                    }
                }
            } else if (result.get(i).getName().equals("ZJHM")) {
                zjhm = result.get(i).getInfo();
                mZjhm.setText(result.get(i).getInfo());
                mSkrzjhm.setText(result.get(i).getInfo());
            } else if (result.get(i).getName().equals("GRZHZT")) {
                grzhzt = result.get(i).getInfo();
                for (int j = 0; j < codeDetail.size(); j++) {
                    if (codeDetail.get(j).getType().equals("zhzt")) {
                        for (int k = 0; k < codeDetail.get(j).getInfo().size(); k++) {
                            if (codeDetail.get(j).getInfo().get(k).getCode().equals(result.get(i).getInfo()))
                                mGrzhzt.setText(codeDetail.get(j).getInfo().get(k).getName());
                        }
                    }
                }
            } else if (result.get(i).getName().equals("BAL")) {
                // Display gets a currency suffix; kyye keeps the bare number.
                mKyye.setText(result.get(i).getInfo() + "(元)");
                kyye = result.get(i).getInfo();
            } else if (result.get(i).getName().equals("FRZFLAG")) {
                djbz = result.get(i).getInfo();
                for (int j = 0; j < codeDetail.size(); j++) {
                    if (codeDetail.get(j).getType().equals("djbz")) {
                        for (int k = 0; k < codeDetail.get(j).getInfo().size(); k++) {
                            if (codeDetail.get(j).getInfo().get(k).getCode().equals(result.get(i).getInfo()))
                                mDjbx.setText(codeDetail.get(j).getInfo().get(k).getName());
                        }
                    }
                }
            } else if(result.get(i).getName().equals("BLXYCS")) {
                mBlcs.setText(result.get(i).getInfo());
                blcs = result.get(i).getInfo();
            }
        }


    }

    @Override
    protected void findView() {

    }

    /**
     * The two rl_spinner rows open their spinners so a tap anywhere on the row shows the dropdown.
     */
    @OnClick({R.id.btn_gftq, R.id.btn_vetrify_gftq, R.id.btn_gethome_gftq, R.id.rl_spinner_gftq, R.id.rl_spinner2_gftq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gftq:
                String yhkhUser = mEdYhkh.getText().toString().trim();
                // Both conditions are needed: verifying card A and then editing the field to B
                // fails the equality, so only a verified number can be submitted.
                if (yhkh.equals(yhkhUser) && isCheck) {
                    //点击申请调用接口
                    httpRequest2(yhkhUser, drawamt, "2");
                } else {
                    ToastUtils.showShort(GftqActivity.this, "请验证银行卡号");
                }
                break;
            case R.id.btn_vetrify_gftq:
                //验证调用接口
                yhkh = mEdYhkh.getText().toString().trim();
                // Cleared before the request so a failed or rejected verification leaves
                // submission locked.
                isCheck = false;
                // A null code means no selection was reported yet; "000" is the placeholder row.
                if (skyhCode != null && !skyhCode.equals("000")) {
                    if (!yhkh.isEmpty()) {
                        httpRequest2(yhkh, "0", "1");
                    } else {
                        ToastUtils.showShort(GftqActivity.this, "请输入收款银行账号");
                    }
                } else {
                    ToastUtils.showShort(GftqActivity.this, "请选择收款银行");
                }
                break;
            case R.id.btn_gethome_gftq:
                //购房合同信息查询调用接口
                gfhth = mEdGfhth.getText().toString().trim();
                if (!gfhth.isEmpty()) {
                    httpRequest("7029", "https://app.example/miapp/APPHD.A0621./gateway");
                } else {
                    ToastUtils.showShort(GftqActivity.this, "请输入购房合同号");
                }
                break;
            case R.id.rl_spinner_gftq:
                mSpinnerBank.performClick();
                break;
            case R.id.rl_spinner2_gftq:
                mSpinnerRelation.performClick();
                break;
        }
    }
    /**
     * The positive button has no action of its own; clicking it dismisses the dialog, and any
     * dismissal closes the activity.
     */
    public void isQuery(String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        GftqActivity.this.finish();
                    }
                })
                .create();
        alertDialog.show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gftq;
    }
}
