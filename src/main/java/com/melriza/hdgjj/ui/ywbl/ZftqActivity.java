/*
 * Drives a withdrawal form: it loads the account, fills the screen, checks a payee bank card, then
 * submits the withdrawal. On start, initParams sends an account query. A successful reply is
 * parsed by getJson1 into Bean_Zhcx, and setValue spreads its code tables and name/info results
 * across spinners, text views and string fields. A second request then follows, and the form is
 * shown when it answers. The verify button calls httpRequest2 with flag "1", and getJson3 then
 * sets isCheck and the amount. The submit button sends flag "2" only while isCheck holds and the
 * card text still matches the one verified.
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

public class ZftqActivity extends BaseActivity {

    private static final String TAG = "ZftqActivity";
    @BindView(R.id.dwzh_zftq)
    TextView mDwzh;
    @BindView(R.id.spinner_tv_zftq)
    TextView mSpinnerTv;
    @BindView(R.id.background_zftq)
    LinearLayout mBackground;
    @BindView(R.id.dwmc_zftq)
    TextView mDwmc;
    @BindView(R.id.jzny1_zftq)
    TextView mJzny1;
    @BindView(R.id.grzh_zftq)
    TextView mGrzh;
    @BindView(R.id.xm_zftq)
    TextView mXm;
    @BindView(R.id.zjlx_zftq)
    TextView mZjlx;
    @BindView(R.id.zjhm_zftq)
    TextView mZjhm;
    @BindView(R.id.grzhzt_zftq)
    TextView mGrzhzt;
    @BindView(R.id.kyye_zftq)
    TextView mKyye;
    @BindView(R.id.jzny_zftq)
    TextView mJzny2;
    @BindView(R.id.djbz_zftq)
    TextView mDjbz;
    @BindView(R.id.blcs_zftq)
    TextView mBlcs;
    @BindView(R.id.spinner_bank_zftq)
    Spinner mSpinnerBank;
    @BindView(R.id.spinner_relation_zftq)
    Spinner mSpinnerRelation;
    @BindView(R.id.ed_yhkh_zftq)
    EditText mEdYhkh;
    @BindView(R.id.tqje_zftq)
    TextView mTqje;
    @BindView(R.id.skrmc_zftq)
    TextView mSkrmc;
    @BindView(R.id.skrzjhm_zftq)
    TextView mSkrzjhm;
    @BindView(R.id.poxm_zftq)
    TextView mPoxm;
    @BindView(R.id.pozjhm_zftq)
    TextView mPozjhm;
    @BindView(R.id.btn_vetrify_zftq)
    Button mBtnVetrify;
    @BindView(R.id.btn_zftq)
    Button mBtn;

    /**
     * Code tables from the account reply. Each entry has a type and a list of code/name pairs; the
     * types skyh, zjlx, zhzt and djbz are read, to build the bank spinner and to turn coded
     * results into display names.
     */
    private List<Bean_Zhcx.CodeDetailBean> codeDetail;
    /**
     * Name/info pairs from the same reply; setValue matches names such as DWZH or BAL and copies
     * each info into a field and a view.
     */
    private List<Bean_Zhcx.ResultBean> result;
    private Bean_Zhcx bean;
    /**
     * Values kept from the account reply and from user choices so httpRequest2 can build its body.
     * yhkh starts empty so the submit check can call equals before any verification, and skyhCode
     * stays null until a bank item is selected.
     */
    private String skyh, kyye, zjhm, dwzh, dwmc, grzh, zjlx, grzhzt,
            jzny, djbz, blcs, skyhCode, yhkh = "", xm, drawamt;
    /**
     * True only after a flag "1" reply succeeds. It is cleared when verify is pressed again or a
     * bank item is selected, so any later change forces a new check.
     */
    private boolean isCheck = false;


    @Override
    protected void findView() {

    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        title.setText("租房提取");
        // The progress HUD stays up across both chained requests. It is dismissed on no
        // connection, on error, on a non-success code, or when the second reply arrives.
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        httpRequest("5001", "https://app-gateway.example/miapp/APPHD.A0301./gateway");

    }

    /**
     * Sends one of two gateway calls, chosen by comparing action with fixed strings. The callback
     * branches on the same strings, so the strings in the body builder and in the reply handler
     * must stay equal.
     */
    private void httpRequest(String tradeCode, final String action) {
        // With no connection the HUD from initParams is dismissed and nothing is sent, so the form
        // stays hidden.
        if (!new ConnectionChecker(this).Check()) {
            dialogdismiss();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            if ("https://app-gateway.example/miapp/APPHD.A0301./gateway".equals(action)) {
                object.put("accnum", BaseApp.getInstance().getAccnum());
            } else if ("https://app-gateway.example/miapp/APPHD.A0621./gateway".equals(action)) {
                object.put("type", "1");
                object.put("ownerName", BaseApp.getInstance().aes.encrypt(BaseApp.getInstance().getUserName()));
                object.put("idType", zjlx);
                object.put("idCard", BaseApp.getInstance().getCertinum());
                object.put("contractType", "1");
                object.put("contractNum", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.getCommonYb(object.toString(), tradeCode, action, new NetCommonCallBack<String>() {
            // Does not dismiss the HUD, so it stays shown between the first reply and the second
            // request.
            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onSuccessed(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String recode = jsonObject.getString("recode");
                    String msg = jsonObject.getString("msg");
                    if ("https://app-gateway.example/miapp/APPHD.A0301./gateway".equals(action)) {
                        // Only recode 000000 parses the reply and chains trade 7029; any other
                        // code closes the HUD and toasts the server msg.
                        if ("000000".equals(recode)) {
                            getJson1(jsonObject, gson, "result");
                            httpRequest("7029", "https://app-gateway.example/miapp/APPHD.A0621./gateway");
                        } else {
                            dialogdismiss();
                            ToastUtils.showShort(ZftqActivity.this, msg);
                        }
                    } else if ("https://app-gateway.example/miapp/APPHD.A0621./gateway".equals(action)) {
                        // The form becomes visible once the second reply arrives, whatever its
                        // recode; the body is not otherwise used.
                        dialogdismiss();
                        mBackground.setVisibility(View.VISIBLE);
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
     * Parses the whole reply, not just the flag member, into Bean_Zhcx. When the reply lacks the
     * flag key nothing is parsed, setValue is skipped and the fields keep their old values.
     */
    private void getJson1(JSONObject object, Gson gson, String flag) {
        if (object.has(flag)) {
            bean = gson.fromJson(object.toString(), Bean_Zhcx.class);
            codeDetail = bean.getCodeDetail();
            result = bean.getResult();
            setValue();
        }
    }

    /**
     * Needs codeDetail and result already set by getJson1, which is its only caller.
     */
    private void setValue() {

        // list_bank and list_bankCode are parallel lists. Index 0 is the placeholder with code
        // 000, and each skyh entry adds its name and code at the same index. Example: two skyh
        // entries give three items, and picking item 2 yields the second entry's name and code.
        ArrayList list_bank = new ArrayList();
        list_bank.add("请选择");
        ArrayList list_bankCode = new ArrayList();
        list_bankCode.add("000");
        for (int i = 0; i < codeDetail.size(); i++) {
            if (codeDetail.get(i).getType().equals("skyh")) {
                for (int j = 0; j < codeDetail.get(i).getInfo().size(); j++) {
                    list_bank.add(codeDetail.get(i).getInfo().get(j).getName());
                    list_bankCode.add(codeDetail.get(i).getInfo().get(j).getCode());
                }
            }
        }
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, list_bank);
        mSpinnerBank.setAdapter(adapter);

        mSpinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected view is cast to TextView and right-aligned with no padding; the
                // relation spinner below does the same.
                TextView tv = (TextView) view;
                tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                tv.setPadding(0, 0, 0, 0);
                // Selecting any item, including the placeholder, updates skyh and skyhCode and
                // clears isCheck. A verified card must therefore be checked again after the bank
                // changes.
                skyh = (String) list_bank.get(i);
                skyhCode = (String) list_bankCode.get(i);
                isCheck = false;
                mSpinnerTv.setText(skyh);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // The relation spinner has one fixed item, and its selection is not stored.
        ArrayList list2 = new ArrayList();
        list2.add("本人借记卡");
        ArrayAdapter adapter1 = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, list2);
        mSpinnerRelation.setAdapter(adapter1);
        mSpinnerRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tv = (TextView) view;
                tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                tv.setPadding(0, 0, 0, 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Each result name picks one branch. Names not listed are ignored, and a repeated name
        // overwrites the earlier value.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getName().equals("DWZH")) {
                dwzh = result.get(i).getInfo();
                mDwzh.setText(result.get(i).getInfo());
            } else if (result.get(i).getName().equals("DWMC")) {
                dwmc = result.get(i).getInfo();
                // Spaces are removed only from the shown name; dwmc keeps the raw text.
                mDwmc.setText((result.get(i).getInfo()).replace(" ", ""));
            } else if (result.get(i).getName().equals("JZNY")) {
                jzny = result.get(i).getInfo();
                mJzny1.setText(result.get(i).getInfo());
                mJzny2.setText(result.get(i).getInfo());
            } else if (result.get(i).getName().equals("GRZH")) {
                grzh = result.get(i).getInfo();
                mGrzh.setText(result.get(i).getInfo());
            } else if (result.get(i).getName().equals("GRXM")) {
                xm = result.get(i).getInfo();
                mXm.setText(result.get(i).getInfo());
                mSkrmc.setText(result.get(i).getInfo());
            } else if (result.get(i).getName().equals("ZJLX")) {
                zjlx = result.get(i).getInfo();
                // The code is mapped to a display name through the zjlx table. If no code matches,
                // mZjlx keeps its earlier text, and if several match, the last one wins. The same
                // lookup runs below for zhzt and djbz.
                for (int p = 0; p < codeDetail.size(); p++) {
                    if (codeDetail.get(p).getType().equals("zjlx")) {
                        for (int q = 0; q < codeDetail.get(p).getInfo().size(); q++) {
                            if (codeDetail.get(p).getInfo().get(q).getCode().equals(result.get(i).getInfo())) {
                                mZjlx.setText(codeDetail.get(p).getInfo().get(q).getName());
                            }
                        }
                    }
                }
            } else if (result.get(i).getName().equals("ZJHM")) {
                zjhm = result.get(i).getInfo();
                mZjhm.setText(result.get(i).getInfo());
                mSkrzjhm.setText(result.get(i).getInfo());
            } else if (result.get(i).getName().equals("GRZHZT")) {
                grzhzt = result.get(i).getInfo();
                for (int p = 0; p < codeDetail.size(); p++) {
                    if (codeDetail.get(p).getType().equals("zhzt")) {
                        for (int q = 0; q < codeDetail.get(p).getInfo().size(); q++) {
                            if (codeDetail.get(p).getInfo().get(q).getCode().equals(result.get(i).getInfo())) {
                                mGrzhzt.setText(codeDetail.get(p).getInfo().get(q).getName());
                            }
                        }
                    }
                }
            } else if (result.get(i).getName().equals("BAL")) {
                // The balance is shown with a unit suffix, while kyye keeps the bare string.
                mKyye.setText(result.get(i).getInfo() + "(元)");
                kyye = result.get(i).getInfo();
            } else if (result.get(i).getName().equals("FRZFLAG")) {
                djbz = result.get(i).getInfo();
                for (int p = 0; p < codeDetail.size(); p++) {
                    if (codeDetail.get(p).getType().equals("djbz")) {
                        for (int q = 0; q < codeDetail.get(p).getInfo().size(); q++) {
                            if (codeDetail.get(p).getInfo().get(q).getCode().equals(result.get(i).getInfo())) {
                                mDjbz.setText(codeDetail.get(p).getInfo().get(q).getName());
                            }
                        }
                    }
                }
            } else if (result.get(i).getName().equals("BLXYCS")) {
                mBlcs.setText(result.get(i).getInfo());
                blcs = result.get(i).getInfo();
            }
        }

    }

    private void getJson2(JSONObject object, Gson gson, String flag) {
    }

    //租房提取业务办理
    private void httpRequest2(String yhzh, String je, final String flag) {
        // Flag "1" with amount "0" checks the card, and flag "2" with the verified drawamt
        // submits. Both send trade 5379 with a body built from fields filled by setValue and the
        // bank spinner. With no connection it returns before the HUD is shown.
        if (!new ConnectionChecker(this).Check())
            return;
        JSONObject object = new JSONObject();
        try {
            object.put("accnum", grzh);
            // The holder name goes through BaseApp's aes.encrypt and is sent as both the account
            // name and the payee name.
            object.put("accname", BaseApp.getInstance().aes.encrypt(xm));
            object.put("unitaccnum", dwzh);
            object.put("certitype", zjlx);
            object.put("certinum", zjhm);
            object.put("drawreason", "054");
            object.put("drawamt", je);
            object.put("payeebankacc0", yhzh);
            object.put("payeebankaccnm0", BaseApp.getInstance().aes.encrypt(xm));
            object.put("payeebankcode", skyhCode);
            object.put("htbh", "");
            object.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(TAG + "---------->ybmsg------>" + flag);
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        api.getCommonYhzhjy(object.toString(), "5379", je, new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String body) {
                dialogdismiss();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String recode = jsonObject.getString("recode");
                    String msg = jsonObject.getString("msg");
                    // Only recode 000000 reaches getJson3 with the same flag; other codes toast
                    // msg and leave isCheck as it was.
                    if ("000000".equals(recode)) {
                        getJson3(jsonObject, gson, flag);
                    } else ToastUtils.showShort(ZftqActivity.this, msg);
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
     * Both flags show the returned drawamt, which is kept for the flag "2" submit. Flag "1" marks
     * the card verified and shows the xingming and zjhm values from the reply. Flag "2" toasts
     * success and closes the screen, and any other flag only updates the amount.
     */
    private void getJson3(JSONObject object, Gson gson, String flag) {
        BeanJsje jsje = gson.fromJson(object.toString(), BeanJsje.class);
        drawamt = jsje.getDrawamt();
        mTqje.setText(drawamt);
        if (flag.equals("1")) {
            isCheck = true;
            mPoxm.setText(jsje.getXingming());
            mPozjhm.setText(jsje.getZjhm());
        } else if (flag.equals("2")) {
            ToastUtil.showText(this, "业务办理成功");
            finish();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_zftq;
    }


    /**
     * Handles the two buttons and the two rows that open their spinners; the binding class routes
     * all four clicks here.
     */
    @OnClick({R.id.btn_vetrify_zftq, R.id.btn_zftq, R.id.rl_spinner_zftq, R.id.rl_spinner2_zftq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_vetrify_zftq:
                // The trimmed card number is stored before the request so the submit branch can
                // compare it later. isCheck is cleared first, so a failed check leaves the form
                // unverified.
                yhkh = mEdYhkh.getText().toString().trim();
                isCheck = false;
                // skyhCode is null before any selection and 000 for the placeholder, and both are
                // rejected.
                if (skyhCode != null && !skyhCode.equals("000")) {
                    if (!yhkh.isEmpty()) {
                        httpRequest2(yhkh, "0", "1");
                    } else ToastUtils.showShort(ZftqActivity.this, "请输入收款银行账号");
                } else ToastUtils.showShort(ZftqActivity.this, "请选择收款银行");
                break;
            case R.id.btn_zftq:
                String edyh = mEdYhkh.getText().toString().trim();
                // Example: verify with card A, then edit the field to B. yhkh is still A, so
                // submit toasts instead of sending.
                if (yhkh.equals(edyh) && isCheck) {
                    httpRequest2(edyh, drawamt, "2");
                } else ToastUtils.showShort(ZftqActivity.this, "请验证银行卡号");
                break;
            case R.id.rl_spinner_zftq:
                // Tapping the surrounding row opens the spinner's dropdown as if the spinner
                // itself were tapped.
                mSpinnerBank.performClick();
                break;
            case R.id.rl_spinner2_zftq:
                mSpinnerRelation.performClick();
                break;
        }
    }

    /**
     * Shows a message dialog whose OK button does nothing itself. Closing the dialog in any way
     * finishes the activity through the dismiss listener.
     */
    public void isQuery(String msg) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        }).create().show();
    }
}
