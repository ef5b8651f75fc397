/*
 * A retirement-withdrawal screen built from three gateway calls. Transcode 5001 loads the member's
 * account details, 5039 verifies a payee bank account, and 7009 submits the withdrawal. Every call
 * goes through httpRequest, whose callback either stores values, sets the verification flag, or
 * posts to the handler, which builds the form or closes the screen. The account reply passes
 * through getJson, which orders the entries, copies request fields into instance state via
 * prepareParams and reads the bank list, before addViewsToContainer renders them. Submission needs
 * local eligibility rules, a passed bank check and an account field unchanged since that check.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.SpinnerAdapter;
import com.melriza.hdgjj.bean.Bean_Zhcx;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.DateTimeUtil;
import com.melriza.hdgjj.common.Util.DictionaryUtil;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.EditTextLayout;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;
import com.melriza.hdgjj.view.TitleSpinnerLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离退休提取
 */
public class LtxTqActivity extends BaseActivity {
    public static final String TAG = "LtxTqActivity";
    /**
     * Withdrawal reason code taken from the launching Intent and sent unchanged as drawreason on
     * submit.
     */
    private String drawreason;
    private Button checkbank;
    private Button commit;
    private String proxname = "";
    private String certitype;
    private String certinum;
    private String bankaccnm_para;
    private String bankaccnum_para;
    /**
     * Bank code sent with both the check and the submit calls; it starts as "0001" and is replaced
     * by the code of whichever bank the spinner reports as selected.
     */
    private String bankcode_para = "0001";
    /**
     * Account state from the account reply; checkParamsToCommit lets submission continue only when
     * this is null or "1".
     */
    private String grzhzt;
    /**
     * Fixed value sent as paperrelation in the submit payload.
     */
    private String paperrelation = "1";
    private String unitaccnum;
    private String unitaccname;
    private String accnum;
    private String accname;
    /**
     * Amount sent as drawamt; it stays "0" unless the account reply carries a bal entry, whose
     * info replaces it.
     */
    private String tqje = "0";
    private String frzflag;
    /**
     * True only after the latest bank check returned sucode "1"; cleared when a check starts, when
     * it fails, and when a different bank is picked.
     */
    private boolean ischeckedOk = false;
    private int titleid;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        Intent intent = getIntent();
        drawreason = intent.getStringExtra("drawreason");
        titleid = intent.getIntExtra("titleid", 0);
        // 0 is the default returned for a missing extra, so without titleid the screen keeps its
        // existing title.
        if (titleid != 0) {
            setTitle(titleid);
        }
        checkbank.setOnClickListener(view -> toCheckBank());
        commit.setOnClickListener(view -> checkParamsToCommit());
        // Loads the account details; a successful reply leads through getJson to the form being
        // built.
        httpRequest("5001", "https://api.example/miapp/APPHD.A0301./gateway");
    }

    /**
     * Snapshots the typed account number into bankaccnum_para before checking it; httpRequest
     * later compares that snapshot with the field, so an edited number cannot ride on an older
     * successful check.
     */
    private void toCheckBank() {
        bankaccnum_para = skzh21.getText();
        // Reset first so that an empty field or a failed check never leaves an earlier success in
        // place.
        ischeckedOk = false;
        if ("".equals(bankaccnum_para)) {
            ToastUtil.showText(this, "收款银行账号不能为空！");
            return;
        }
        httpRequest("5039", "https://api.example/miapp/APPHD.A1012./gateway");
    }

    /**
     * Applies the local rules in order (account state, sex code, age) and sends the submission
     * only when all pass and a bank check has succeeded.
     */
    private void checkParamsToCommit() {
        // A null state, meaning the reply had no grzhzt entry, skips this rule.
        if (grzhzt != null && !"1".equals(grzhzt)) {
            ToastUtil.showText(this, "您的账户不为封存状态，不能办理此业务。");
            return;
        }
        String sex = BaseApp.getInstance().getSex();
        if ("".equals(sex) || (!"0".equals(sex) && !"1".equals(sex))) {
            ToastUtil.showText(this, "您的信息有误，请到柜台办理！");
            return;
        }
        // age stays 0 when the birth date cannot be parsed, and 0 is then treated as bad data.
        int age = 0;
        try {
            age = DateTimeUtil.getAgeByBirth(BaseApp.getInstance().getBirth());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (age == 0) {
            ToastUtil.showText(this, "您的信息有误，请到柜台办理！");
            return;
        }
        // Sex code "0" needs age 60 or more and "1" needs 55 or more; for example code "1" at 54
        // is refused here, while at 55 it goes on to the bank-check test.
        if (("0".equals(sex) && age >= 60) || ("1".equals(sex) && age >= 55)) {
        } else {
            ToastUtil.showText(this, "您的年龄不满足网上提取条件，请到柜台办理。");
            return;

        }
        if (ischeckedOk) {
            httpRequest("7009", "https://api.example/miapp/APPHD.A1014./gateway");
        } else {
            ToastUtil.showText(this, "请先校验当前银行账户");
        }
    }

    /**
     * Binds the fixed views; initParams attaches click listeners to checkbank and commit, so it
     * relies on them being set here.
     */
    @Override
    protected void findView() {
        container = (LinearLayout) findViewById(R.id.act_ltxtq_layout);
        btn_layout = (LinearLayout) findViewById(R.id.act_ltxtq_btn_layout);
        checkbank = (Button) findViewById(R.id.act_ltxtq_checkbank_btn);
        commit = (Button) findViewById(R.id.act_ltxtq_commit_btn);
    }

    /**
     * Code lists parsed from the whole account reply; the entry whose type is "skyh" supplies the
     * bank spinner.
     */
    private List<Bean_Zhcx.CodeDetailBean> codeDetail;
    /**
     * Parallel arrays filled from the skyh list: index i of each holds the display name and the
     * code of the same bank.
     */
    String[] banknameList;
    String[] bankcode;

    /**
     * Turns mList into views by name: "0x" becomes a section header, "1x" a fixed label/value row,
     * "21" the bank spinner, "31" the editable account field, "32" the payee name, and any other
     * name a data row from the reply, with frzflag, grzhzt and zjlx translated through
     * DictionaryUtil. The button bar is made visible only when mList is non-empty.
     */
    private void addViewsToContainer() {
        if (mList != null && mList.size() != 0) {
            for (CommonBean commonBean : mList) {
                String name = commonBean.getName();
                if (name.startsWith("0")) {
                    View view = View.inflate(this, R.layout.item_title, null);
                    TextView title = (TextView) view.findViewById(R.id.title);
                    if ("01".equals(name)) {
                        title.setText("审批信息");
                    } else if ("02".equals(name)) {
                        title.setText("提取信息");
                    }
                    container.addView(view);
                } else if (name.startsWith("1")) {
                    HorizontalTitleValue layout = new HorizontalTitleValue(this);
                    if ("11".equals(name)) {
                        layout.setTitle("收款方式");
                        layout.setValue("本人");
                    } else if ("12".equals(name)) {
                        layout.setTitle("结算方式");
                        layout.setValue("实时结算");
                    } else if ("13".equals(name)) {
                        layout.setTitle("代办方式");
                        layout.setValue("本人办理");
                    } else if ("14".equals(name)) {
                        layout.setTitle("提取原因");
                        layout.setValue("离退休提取");
                    }
                    container.addView(layout);
                } else if ("21".equals(name)) {
                    TitleSpinnerLayout spinnerLayout = new TitleSpinnerLayout(this);
                    spinnerLayout.setTitle("收款账户开户银行");
                    int size = codeDetail.size();
                    for (int i = 0; i < size; i++) {
                        // If several entries have type skyh, the last one wins, since both arrays
                        // are reallocated for each.
                        if (codeDetail.get(i).getType().equals("skyh")) {
                            banknameList = new String[codeDetail.get(i).getInfo().size()];
                            bankcode = new String[codeDetail.get(i).getInfo().size()];
                            for (int j = 0; j < codeDetail.get(i).getInfo().size(); j++) {
                                banknameList[j] = codeDetail.get(i).getInfo().get(j).getName();
                                bankcode[j] = codeDetail.get(i).getInfo().get(j).getCode();
                            }
                        }
                    }
                    spinnerLayout.setSpinnerAdapter(new SpinnerAdapter(this, banknameList));
                    spinnerLayout.setSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // A different bank invalidates any earlier check, so the account must
                            // be checked again before submitting.
                            bankaccnm_para = banknameList[position];
                            bankcode_para = bankcode[position];
                            ischeckedOk = false;

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    container.addView(spinnerLayout);
                } else if (name.startsWith("3")) {
                    if ("31".equals(name)) {
                        // skzh21 is created only here, so it exists only once the account reply
                        // has been rendered with a "31" entry.
                        skzh21 = new EditTextLayout(this);
                        skzh21.setTitle("收款账号");
                        skzh21.setHintValue("请输入收款账号！");
                        container.addView(skzh21);
                    } else if ("32".equals(name)) {
                        HorizontalTitleValue layout = new HorizontalTitleValue(this);
                        layout.setTitle("收款人姓名");
                        layout.setValue(BaseApp.getInstance().getUserName());
                        container.addView(layout);
                    }
                } else {
                    HorizontalTitleValue layout = new HorizontalTitleValue(this);
                    layout.setTitle(commonBean.getTitle());
                    // Names are compared lowercased, the same way getJson matched them against the
                    // reply.
                    if ("frzflag".equals(name.toLowerCase())) {//冻结状态
                        layout.setValue(DictionaryUtil.getFrzFlag(commonBean.getInfo()));
                    } else if ("grzhzt".equals(name.toLowerCase())) {//公积金账户状态
                        layout.setValue(DictionaryUtil.getPersAccState(commonBean.getInfo()));
                    } else if ("zjlx".equals(name.toLowerCase())) {//证件类型
                        layout.setValue(DictionaryUtil.getZjlx(commonBean.getInfo()));
                    } else {
                        layout.setValue(commonBean.getInfo());
                    }
                    container.addView(layout);
                }

            }
            btn_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ordered entries for the form; httpRequest replaces it with an empty list before every
     * request, and getJson refills it from the account reply.
     */
    private List<CommonBean> mList;
    private LinearLayout container;
    private EditTextLayout skzh21;
    private LinearLayout btn_layout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1, from any request code, clears the internal cache and restarts this screen
        // with its own Intent, which reloads the account details from scratch; other results are
        // ignored.
        switch (resultCode) {
            case 1:
                DataCleanManager.cleanInternalCache(getApplicationContext());
                Intent intent = getIntent();
                finish();
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shared sender for all three transcodes: the URL decides which fields go into ybmsg and, in
     * the callback, how the reply is handled. A reply counts as success only when recode is
     * "000000"; otherwise its msg is shown.
     */
    private void httpRequest(final String transcode, String interfaceurl) {
        // With no connection nothing is sent and no progress dialog appears.
        if (!new ConnectionChecker(this).Check()) {
            return;
        }
        // Once a number has been snapshotted, every request is refused while the field holds
        // different text; for example, checking 6222 and then editing it to 6223 blocks submit
        // until the check is redone. Before the first check bankaccnum_para is null, so the
        // initial load passes.
        if (bankaccnum_para != null && !(bankaccnum_para.equals(skzh21.getText()))) {
            ToastUtil.showText(this, "请先校验当前银行账户");
            return;
        }
        JSONObject ybmsg = new JSONObject();
        try {
            if ("https://api.example/miapp/APPHD.A0301./gateway".equals(interfaceurl)) {
                ybmsg.put("accnum", BaseApp.getInstance().getAccnum());
            } else if ("https://api.example/miapp/APPHD.A1012./gateway".equals(interfaceurl)) {
                // Names go through aes.encrypt before sending, while account numbers and codes are
                // sent as they are.
                ybmsg.put("bankaccnm", BaseApp.getInstance().aes.encrypt(BaseApp.getInstance().getUserName()));
                ybmsg.put("bankaccnum", bankaccnum_para);
                ybmsg.put("bankcode", bankcode_para);
            } else if ("https://api.example/miapp/APPHD.A1014./gateway".equals(interfaceurl)) {
                // Submit payload: account fields come from prepareParams, the payee account is
                // read from the field at send time, and the remaining entries are fixed values.
                ybmsg.put("drawamt", tqje);
                ybmsg.put("unitaccnum", unitaccnum);
                ybmsg.put("unitaccname", BaseApp.getInstance().aes.encrypt(unitaccname));
                ybmsg.put("proxname", "");
                ybmsg.put("procertinum", "");
                ybmsg.put("proxcertitype", "");
                ybmsg.put("accnum", accnum);
                ybmsg.put("accname", BaseApp.getInstance().aes.encrypt(accname));
                ybmsg.put("certitype", certitype);
                ybmsg.put("certinum", certinum);
                ybmsg.put("drawreason", drawreason);
                ybmsg.put("payeebankcode", bankcode_para);
                ybmsg.put("paperrelation", paperrelation);
                ybmsg.put("payeebankaccnm0", BaseApp.getInstance().aes.encrypt(BaseApp.getInstance().getUserName()));
                ybmsg.put("payeebankacc0", skzh21.getText());
                ybmsg.put("settlemode", "1");
                ybmsg.put("facesign", "1");
                ybmsg.put("frzflag", frzflag);
                ybmsg.put("stepseqno", "4");
                ybmsg.put("useflag", "0");
                ybmsg.put("calintamt", "0.00");
                ybmsg.put("increbal", "0");
                ybmsg.put("keepbal", "0");
                ybmsg.put("apprnum", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("LtxTqActivity---------->ybmsg------>" + transcode);
        mprogressHUD = ProgressHUD.show(LtxTqActivity.this, "加载中...", false, false,
                null);
        // Cleared before the reply arrives; only a non-empty account reply refills it.
        mList = new ArrayList<>();
        api.getCommonYb(ybmsg.toString(), transcode, interfaceurl, new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                // Dismisses the progress dialog whatever the outcome; the handler also dismisses
                // it on the success paths.
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String data) {
                try {
                    JSONObject jo = new JSONObject(data);
                    String recode = jo.getString("recode");
                    String msg = jo.getString("msg");
                    if ("000000".equals(recode)) {
                        if ("https://api.example/miapp/APPHD.A0301./gateway".equals(interfaceurl)) {
                            getJson(jo, gson, "result");
                        } else if ("https://api.example/miapp/APPHD.A1012./gateway".equals(interfaceurl)) {
                            // sucode "1" means the bank account passed; otherwise bankresdinfo
                            // carries the reason shown to the user.
                            if ("1".equals(jo.getString("sucode"))) {
                                ischeckedOk = true;
                                ToastUtils.showShort(LtxTqActivity.this, msg);
                            } else {
                                ischeckedOk = false;
                                ToastUtils.showShort(LtxTqActivity.this, jo.getString("bankresdinfo"));
                            }
                        } else if ("https://api.example/miapp/APPHD.A1014./gateway".equals(interfaceurl)) {
                            // Success handling and closing the screen are posted to the handler
                            // rather than done inside the callback.
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        dialogdismiss();
                        ToastUtils.showShort(LtxTqActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialogdismiss();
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
     * Builds mList in the fixed order of titles: tokens starting with 0 to 3 become name-only
     * placeholders for headers, fixed rows, the spinner and the account field; each other token
     * takes the first reply entry whose lowercased name equals it, copying its info into request
     * fields. Reply entries absent from titles are dropped, and a token with no match adds
     * nothing. jzny appears twice, so a matching entry is added twice.
     */
    private void getJson(final JSONObject result, Gson gson, String key) {
        if (result.has(key)) {
            List<CommonBean> list = new ArrayList<>();
            try {
                list = gson.fromJson(result.getString(key), new TypeToken<List<CommonBean>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty or unreadable list leaves mList as httpRequest left it, empty, so no rows
            // are drawn and the buttons stay as they were.
            if (list.size() == 0) {
            } else {
                mList = new ArrayList<>();
                String titles = "01-dwzh-dwmc-jzny-11-12-13-02-grzh-grxm-zjlx-zjhm-grzhzt-bal-frzflag-jzny-lx-14-blxycs-21-31-32";
                String[] strings = titles.split("-");
                for (String string : strings) {
                    if (!string.startsWith("0") && !string.startsWith("1") && !string.startsWith("2") && !string.startsWith("3")) {
                        for (CommonBean bean : list) {
                            if (string.equals(bean.getName().toLowerCase())) {
                                prepareParams(string, bean);
                                mList.add(bean);
                                break;
                            }
                        }
                    } else {
                        CommonBean commonBean = new CommonBean();
                        commonBean.setName(string);
                        mList.add(commonBean);
                    }
                }
            }
        }
        // codeDetail is read from the whole reply even when key is absent, and message 1 is still
        // sent so the form step and dialog dismissal run.
        Bean_Zhcx gjjZt = gson.fromJson(result.toString(), Bean_Zhcx.class);
        codeDetail = gjjZt.getCodeDetail();
        handler.sendEmptyMessage(1);
    }

    /**
     * Copies one reply value into the field used by the submit payload or by checkParamsToCommit;
     * grxm fills both accname and proxname, and any other name is ignored.
     */
    private void prepareParams(String name, CommonBean bean) {
        switch (name) {
            case "dwzh"://单位账号
                unitaccnum = bean.getInfo();
                break;
            case "dwmc"://单位名称
                unitaccname = bean.getInfo();
                break;
            case "grzh"://个人账号
                accnum = bean.getInfo();
                break;
            case "grxm"://个人姓名
                accname = bean.getInfo();
                proxname = bean.getInfo();
                break;
            case "zjlx"://证件类型
                certitype = bean.getInfo();
                break;
            case "zjhm"://证件号码
                certinum = bean.getInfo();
                break;
            case "frzflag":
                frzflag = bean.getInfo();
                break;
            case "bal"://余额
                tqje = bean.getInfo();
                break;
            case "grzhzt"://个人账户状态
                grzhzt = bean.getInfo();
                break;
            default:
                break;
        }
    }

    /**
     * What 1 and 3 are for: 1 renders the form after the account reply, and 3 reports success and
     * closes the screen; other codes do nothing. The Handler uses the looper of the thread that
     * constructed the activity, so this view work runs there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    addViewsToContainer();
                    dialogdismiss();
                    break;
                case 3:
                    dialogdismiss();
                    ToastUtil.showText(LtxTqActivity.this, "办理成功");
                    finish();
                    break;
            }
            // Returning false lets Handler's own handleMessage run as well, which does nothing by
            // default.
            return false;
        }
    });

    /**
     * Layout resource for this screen; findView looks up its ids.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_ltxtq;
    }
}
