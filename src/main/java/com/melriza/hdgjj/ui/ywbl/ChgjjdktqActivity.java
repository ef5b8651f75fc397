/*
 * Runs a single-screen request flow against a remote gateway. On start it loads account data with
 * action 5001 and builds the form from it. The user then verifies a payee bank account (5039),
 * fetches an amount (7017) and submits (5888). Every request goes through httpRequest, which picks
 * the JSON body by URL and routes the response by that same URL. State is carried between these
 * steps in grzh, zjhm, xingming, skyhzh, skyhdm, tqje and ischeckedOk. Because of that, submit is
 * refused until both the bank check and the amount fetch have succeeded.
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
import com.melriza.hdgjj.common.Util.DictionaryUtil;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.EditTextLayout;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;
import com.melriza.hdgjj.view.TitleSpinnerLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * api, gson, mprogressHUD and dialogdismiss are not declared here and come from BaseActivity.
 */
public class ChgjjdktqActivity extends BaseActivity {
    public static final String TAG = "ChgjjdktqActivity";

    /**
     * Form rows are appended to container. btn_layout stays as the layout defines it until
     * addViewsToContainer makes it visible.
     */
    private LinearLayout container, btn_layout;
    private Button checkbank, commit;
    private TextView sxcl;
    private LinearLayout sxcl_layout;

    private Button getmaxed;

    private int subaction = 1;

    private EditTextLayout kyye, skzh21;

    /**
     * prepareParams fills these from the 5001 response, and they are reused as request fields.
     * skzhytqrgx_para starts at "1" and is sent unchanged on submit.
     */
    private String grzh, dwzh, dwmc, xingming, zjlx_show, zjhm, zjlx_para, ssbz_para, ssbz_show, skzhytqrgx_para = "1", skzhytqrgx_show;
    private String bankname;
    private String skyhzh, skyhdm;
    private String tqyy_para;

    /**
     * tqje stays null until a 7017 response supplies it. stepseqno is set to "1" before the amount
     * fetch and to "4" before submit, and it is sent only in the submit body.
     */
    private String tqje, stepseqno = "1", useflag = "2", jsfs = "4";

    private List<CommonBean> mList;

    /**
     * Becomes true only after a 5039 response with sucode "1". It is cleared at the start of each
     * check and whenever another bank is picked, so submit always needs a fresh check.
     */
    private boolean ischeckedOk = false;

    /**
     * banknameList and bankcode are parallel arrays built for row 15 and indexed by spinner
     * position. content is reused for each fixed one-entry spinner.
     */
    String[] content, banknameList, bankcode;

    /**
     * Holds the code lists from the 5001 response. The entry whose type is "skyh" feeds the bank
     * spinner.
     */
    List<Bean_Zhcx.CodeDetailBean> codeDetail;

    /**
     * The handler is created at construction on the main thread, so messages sent from network
     * callbacks are handled there. Message 1 builds the form after the 5001 load; message 3
     * reports success and closes the screen after submit.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    addViewsToContainer();
                    break;
                case 3:
                    ToastUtil.showText(ChgjjdktqActivity.this, "办理成功");
                    finish();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initParams() {
        // Reads tqyy_para from the "drawreason" extra, which is null if absent. It then wires the
        // two buttons and starts the 5001 load, whose response builds the form.
        showBackwardView(true);
        showForwardView(true);
        setTitle(R.string.str_func_chgjjgdtq);

        //接收参数
        tqyy_para = getIntent().getStringExtra("drawreason");

        checkbank.setOnClickListener(v -> {
            toCheckBank();
        });
        commit.setOnClickListener(v -> {
            checkParamsToCommit();
        });

        httpRequest("5001", "https://app.example/miapp/APPHD.A0301./gateway");


    }


    /**
     * Clears ischeckedOk before anything else, so an empty input or a failed request leaves the
     * account unverified. skyhzh keeps the text that was checked, and checkParamsToCommit later
     * compares it with the live field.
     */
    private void toCheckBank(){
        skyhzh = skzh21.getText();
        ischeckedOk = false;
        if ("".equals(skyhzh)) {
            ToastUtil.showText(ChgjjdktqActivity.this, "收款银行账号不能为空！");
            return;
        }

        // The body carries encrypted xingming, skyhzh and the skyhdm picked in row 15.
        httpRequest("5039", "https://app.example/miapp/APPHD.A1012./gateway");
    }

    /**
     * Guards submit in this order: an amount must have been fetched, the bank check must have
     * passed, and the field must still hold the checked account. Example: check 1234, then edit
     * the field to 12345. skyhzh is still 1234, so the toast asks for a new check.
     */
    private void checkParamsToCommit(){

        if (tqje ==null || "".equals(tqje)) {
            ToastUtil.showText(ChgjjdktqActivity.this, "可提取金额不满足条件，请检查后重试，谢谢！");
            return;
        }
        if (!ischeckedOk) {
            ToastUtil.showText(ChgjjdktqActivity.this, "请先校验当前银行账户");
            return;
        }
        if(skyhzh!=null&&!skyhzh.equals(skzh21.getText())) {
            ToastUtil.showText(ChgjjdktqActivity.this, "请先校验当前银行账户");
            return;
        }

        if ("".equals(skyhzh)) {
            ToastUtil.showText(ChgjjdktqActivity.this, "请输入收款银行账号！");
            return;
        }
        // stepseqno is 4 for submit; the amount button resets it to 1.
        stepseqno = "4";
        httpRequest("5888", "https://app.example/miapp/APPHD.A1013./gateway");
    }

    @Override
    protected void findView() {
        container = (LinearLayout) findViewById(R.id.act_ltxtq_layout);
        btn_layout = (LinearLayout) findViewById(R.id.act_ltxtq_btn_layout);
        checkbank = (Button) findViewById(R.id.act_ltxtq_checkbank_btn);
        commit = (Button) findViewById(R.id.act_ltxtq_commit_btn);
        sxcl_layout = (LinearLayout) findViewById(R.id.act_ltxtq_sxcl_layout);
        sxcl = (TextView) findViewById(R.id.act_ltxtq_sxcl_i);
    }

    /**
     * Walks mList in template order and appends one view per entry. Names starting with 0 give
     * headers: 03 a thick divider, 01 and 02 titled sections. Names 1x give spinners, 21 to 24 and
     * 31 to 34 give fixed rows, and any other name shows the server's title and info. The method
     * ends by revealing the button bar.
     */
    private void addViewsToContainer() {
        // When the load produced no entries, nothing is drawn and the buttons stay hidden.
        if (mList == null || mList.size() == 0) {
            return;
        }
        for (CommonBean bean : mList) {
            String name = bean.getName();
            if (name.startsWith("0")) {
                if ("03".equals(name)) {
                    View view = View.inflate(this, R.layout.item_thick_divider, null);
                    container.addView(view);
                } else {
                    View view = View.inflate(this, R.layout.item_title, null);
                    TextView titleview = (TextView) view.findViewById(R.id.title);
                    if ("01".equals(name)) {
                        titleview.setText("审批信息");
                    } else if ("02".equals(name)) {
                        titleview.setText("提取信息");
                    }
                    container.addView(view);
                }
            } else if (name.startsWith("1")) {
                // Every 1x name gets a spinner; names other than 11 to 16 still add one with no
                // title or adapter.
                TitleSpinnerLayout tsl = new TitleSpinnerLayout(this);
                if ("11".equals(name)) {
                    tsl.setTitle("收款方式");
                    content = new String[]{"个人"};
                    tsl.setSpinnerAdapter(new SpinnerAdapter(this, content));
                } else if ("12".equals(name)) {
                    tsl.setTitle("结算方式");
                    content = new String[]{"实时结算"};
                    tsl.setSpinnerAdapter(new SpinnerAdapter(this, content));
                } else if ("13".equals(name)) {
                    tsl.setTitle("代办方式");
                    content = new String[]{"本人办理"};
                    tsl.setSpinnerAdapter(new SpinnerAdapter(this, content));
                } else if ("14".equals(name)) {
                    tsl.setTitle("提取原因");
                    content = new String[]{"偿还公积金公贷提取"};
                    tsl.setSpinnerAdapter(new SpinnerAdapter(this, content));
                } else if ("15".equals(name)) {
                    tsl.setTitle("收款账户开户银行");
                    // If several entries have type skyh, the last one wins. codeDetail must be set
                    // before this runs, which the 5001 branch does before sending message 1.
                    for(int i = 0; i<codeDetail.size(); i++) {
                        if(codeDetail.get(i).getType().equals("skyh")) {
                            banknameList = new String[codeDetail.get(i).getInfo().size()];
                            bankcode = new String[codeDetail.get(i).getInfo().size()];
                            for(int j = 0; j<codeDetail.get(i).getInfo().size(); j++) {
                                banknameList[j] = codeDetail.get(i).getInfo().get(j).getName();
                                bankcode[j] = codeDetail.get(i).getInfo().get(j).getCode();
                            }
                        }
                    }
                    tsl.setSpinnerAdapter(new SpinnerAdapter(this, banknameList));
                    tsl.setSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Picking a new bank invalidates any earlier check.
                            bankname = banknameList[position];
                            skyhdm = bankcode[position];
                            ischeckedOk = false;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else if ("16".equals(name)) {
                    tsl.setTitle("收款账户与提取人关系");
                    content = new String[]{"本人借记卡"};
                    tsl.setSpinnerAdapter(new SpinnerAdapter(this, content));
                }
                container.addView(tsl);
            } else if ("21".equals(name)) {
                // Names 2x reach these equality checks because the 0 and 1 prefixes are tested
                // first.
                EditTextLayout etl = new EditTextLayout(this);
                etl.setTitle("代办人姓名");
                etl.setInfo(xingming);
                etl.setEditEnable(false);
                container.addView(etl);
            } else if ("22".equals(name)) {
                EditTextLayout etl = new EditTextLayout(this);
                etl.setTitle("代办人证件号码");
                etl.setInfo(zjhm);
                etl.setEditEnable(false);
                container.addView(etl);
            } else if ("23".equals(name)) {
                EditTextLayout etl = new EditTextLayout(this);
                etl.setTitle("代办人手机号");
                etl.setEditEnable(false);
                container.addView(etl);
            } else if ("24".equals(name)) {
                // Kept in a field because toCheckBank and checkParamsToCommit read its text.
                skzh21 = new EditTextLayout(this);
                skzh21.setTitle("收款银行账号");
                skzh21.setHintValue("请输入银行账号");
                container.addView(skzh21);
            } else if ("31".equals(name)) {
                HorizontalTitleValue htv = new HorizontalTitleValue(this);
                htv.setTitle("证件类型");
                htv.setValue("身份证");
                container.addView(htv);
            } else if ("32".equals(name)) {
                View view = View.inflate(this, R.layout.item_et_btn_rlayout, null);
                getmaxed = (Button) view.findViewById(R.id.item_et_btn_rlayout_btn);
                kyye = (EditTextLayout) view.findViewById(R.id.item_et_btn_rlayout_etl);
                kyye.setEditEnable(false);
                // Fetches the amount with action 7017. On success the value replaces this button's
                // text and the button is made unclickable.
                getmaxed.setOnClickListener((v) -> {
                    stepseqno = "1";
                    httpRequest("7017", "https://app.example/miapp/APPHD.A1015./gateway");
                });
                container.addView(view);
            } else if ("33".equals(name)) {
                HorizontalTitleValue htv = new HorizontalTitleValue(this);
                htv.setTitle("收款人账户名称");
                htv.setValue(xingming);
                container.addView(htv);
            } else if ("34".equals(name)) {
                HorizontalTitleValue htv = new HorizontalTitleValue(this);
                htv.setTitle("收款人证件号码");
                htv.setValue(zjhm);
                container.addView(htv);
            } else {
                // These are server fields matched by getJson. frzflag, grzhzt and zjlx codes are
                // mapped to display text by DictionaryUtil; all others are shown raw.
                HorizontalTitleValue htv = new HorizontalTitleValue(this);
                htv.setTitle(bean.getTitle());
                if ("frzflag".equals(name.toLowerCase())) {
                    htv.setValue(DictionaryUtil.getFrzFlag(bean.getInfo()));
                } else if ("grzhzt".equals(name.toLowerCase())) {
                    htv.setValue(DictionaryUtil.getPersAccState(bean.getInfo()));
                } else if ("zjlx".equals(name.toLowerCase())) {
                    htv.setValue(DictionaryUtil.getZjlx(bean.getInfo()));
                } else {
                    htv.setValue(bean.getInfo());
                }
                container.addView(htv);
            }
        }

        btn_layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ltxtq;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 clears the internal cache and restarts the screen with the same
        // intent, which repeats the 5001 load.
        if (resultCode == 1) {
            DataCleanManager.cleanInternalCache(getApplicationContext());
            Intent i = getIntent();
            finish();
            startActivity(i);
        }
    }

    /**
     * 进行业务流程
     */
    private void httpRequest(String actioncode, String url) {
        // Without a connection nothing is sent and no progress dialog appears.
        if (!new ConnectionChecker(this).Check()) {
            return;
        }
        // The body depends on the URL. 5001 sends only the account number from BaseApp; 7017 sends
        // identity fields; 5888 sends the full submission with encrypted xingming in two fields;
        // 5039 sends the bank account. A JSONException is only logged, so a partial body is still
        // sent.
        JSONObject json = new JSONObject();
        try {
            if ("https://app.example/miapp/APPHD.A0301./gateway".equals(url)) {
                json.put("accnum", BaseApp.getInstance().getAccnum());
            } else if ("https://app.example/miapp/APPHD.A1015./gateway".equals(url)) {
                json.put("grzh", grzh);
                json.put("zjhm", zjhm);    //证件号码
                json.put("tqyy", tqyy_para);
                json.put("zjlx", zjlx_para);    //证件类型
            }else if ("https://app.example/miapp/APPHD.A1013./gateway".equals(url)) {
                json.put("grzh", grzh);
                json.put("xingming", BaseApp.getInstance().aes.encrypt(xingming));
                json.put("zjhm", zjhm);
                json.put("zjlx", zjlx_para);
                json.put("tqyy", tqyy_para);
                json.put("ssbz", "2");
                json.put("skzhytqrgx", skzhytqrgx_para);
                json.put("payeebankcode", skyhdm);
                json.put("payeebankacc0", skyhzh);
                json.put("payeebankaccnm0", BaseApp.getInstance().aes.encrypt(xingming));
                json.put("dwzh", dwzh);
                json.put("tqje", tqje);
                json.put("stepseqno", stepseqno);
                json.put("useflag", "2");  //使用方向
                json.put("facesign", "1");   //面签标志
                json.put("jsfs", "4");
            } else if ("https://app.example/miapp/APPHD.A1012./gateway".equals(url)) {
                json.put("bankaccnm", BaseApp.getInstance().aes.encrypt(xingming));
                json.put("bankaccnum", skyhzh);
                json.put("bankcode", skyhdm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("----------ybmsg------->"+actioncode);
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        // mList is replaced on every request, and only the 5001 path refills it, through getJson.
        mList = new ArrayList<>();
        api.getCommonYb(json.toString(), actioncode, url, new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String recode = json.getString("recode");
                    String msg = json.getString("msg");
                    // Only recode 000000 reaches the URL-specific handling. Any other code
                    // dismisses the dialog and shows msg.
                    if ("000000".equals(recode)) {    //请求成功
                        if ("https://app.example/miapp/APPHD.A0301./gateway".equals(url)) {
                            // getJson fills mList and the identity fields before message 1 draws
                            // the form, so this order matters.
                            getJson(json, gson, "result");
                            codeDetail =  gson.fromJson(json.toString(), Bean_Zhcx.class).getCodeDetail();
                            handler.sendEmptyMessage(1);
                        }else if ("https://app.example/miapp/APPHD.A1012./gateway".equals(url)) {
                            // A 000000 answer can still carry a rejected account: sucode 1 marks a
                            // pass, otherwise bankresdinfo is shown.
                            if("1".equals(json.getString("sucode"))) {
                                ischeckedOk = true;
                                ToastUtils.showShort(ChgjjdktqActivity.this, msg);
                            }
                            else {
                                ischeckedOk = false;
                                ToastUtils.showShort(ChgjjdktqActivity.this, json.getString("bankresdinfo"));
                            }
                        }else if ("https://app.example/miapp/APPHD.A1015./gateway".equals(url)) {
                            List<CommonBean> commonBeanList  = CommonBean.arrayCommonBeanFromData(json.getString("result"));
                            // An empty result leaves tqje unchanged, so submit stays blocked if it
                            // was never set.
                            if(commonBeanList.size() != 0) {
                                tqje = commonBeanList.get(0).getInfo();
                                getmaxed.setText(tqje);
                                getmaxed.setClickable(false);
                            }
                        }else if ("https://app.example/miapp/APPHD.A1013./gateway".equals(url)) {
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        dialogdismiss();
                        ToastUtils.showShort(ChgjjdktqActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A missing recode, msg or other required key lands here and only dismisses
                    // the dialog.
                    dialogdismiss();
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

    //解析赋值
    private void getJson(JSONObject json, Gson gson, String jsonname) {
        // Parses the named array into CommonBean objects and rebuilds mList in the order of a
        // fixed template. Tokens starting with 0 to 3 become placeholder beans carrying only a
        // name; addViewsToContainer later turns them into headers and inputs. Other tokens are
        // matched case-insensitively against server names, the first match wins, and unmatched
        // tokens are dropped. Example: a server entry named GRZH matches token grzh, lands right
        // after placeholder 02, and its info is copied into grzh.
        if (json.has(jsonname)) {
            List<CommonBean> mListPar = new ArrayList<>();  //临时集合
            try {
                mListPar = gson.fromJson(json.getString(jsonname), new TypeToken<List<CommonBean>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the key is absent or the array is empty, mList stays as httpRequest reset it, so
            // addViewsToContainer draws nothing.
            if (mListPar.size() != 0) {
                String resultposition = "";
                resultposition = "01-dwzh-dwmc-jzny-dwzhzt-11-12-13-21-22-23-02-grzh-grxm-31-zjhm-grzhzt-frzflag-14-bal-32-blxycs-03-15-16-24-33-34";

                mList = new ArrayList<>();
                for (String result : resultposition.split("-")) {
                    if (result.startsWith("0") || result.startsWith("1") || result.startsWith("2") || result.startsWith("3")) {
                        CommonBean cb_title = new CommonBean();
                        cb_title.setName(result);
                        mList.add(cb_title);
                    } else {
                        for (CommonBean cb : mListPar) {
                            if (result.equals(cb.getName().toLowerCase())) {
                                prepareParams(result, cb);
                                mList.add(cb);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the info of identity entries into the fields later sent in request bodies; other
     * names are ignored.
     */
    private void prepareParams(String name, CommonBean cb) {
        switch (name) {
            case "grzh":
                grzh = cb.getInfo();
                break;
            case "dwzh":
                dwzh = cb.getInfo();
                break;
            case "dwmc":
                dwmc = cb.getInfo();
                break;
            case "grxm":
                xingming = cb.getInfo();
                break;
            case "zjlx":
                zjlx_para = cb.getInfo();
                break;
            case "zjhm":
                zjhm = cb.getInfo();
                break;
        }
    }

}
