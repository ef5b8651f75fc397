/*
 * Shows a withdrawal form for the current account and submits it. On start, httpRequest queries
 * the account details, and getJson turns the reply into mList in a fixed key order. The handler
 * then runs addViewsToContainer on the main thread to build rows and spinners from that list.
 * prepareParams and the spinner listeners fill the shared string fields. Those fields are only
 * complete once the lookup has finished and the user has picked options. On commit, httpRequest
 * encrypts them into the submit request, and a success reply finishes the activity through handler
 * message 3.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.SpinnerAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.DictionaryUtil;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;
import com.melriza.hdgjj.view.TitleSpinnerLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen serves several withdrawal kinds; titleid, passed in the Intent, selects the option
 * lists, the default material text and the commit request.
 */
public class CommonTqActivity extends BaseActivity {
    public static final String TAG = "CommonTqActivity";
    private LinearLayout container, clxLayout, sxcl_layout;
    private EditText clx;
    private Button commit;
    /**
     * Rows to display, in display order; rebuilt on every httpRequest and again by getJson from
     * the lookup reply.
     */
    private List<CommonBean> mList;
    /**
     * String resource id of the withdrawal kind; 0 when the Intent has no extra, which leaves the
     * title unset and matches no case in the switches below.
     */
    private int titleid;
    /**
     * Taken from the Intent and sent encrypted as drawreason in the submit request.
     */
    private String drawreason = "";
    private TextView sxcl;
    /**
     * Option labels and listener for the "14" row, assigned by setProject; they stay null for
     * titles setProject does not handle.
     */
    private String[] project;
    private AdapterView.OnItemSelectedListener listener;
    /**
     * Request fields for the submit call; prepareParams fills them from the lookup reply, and
     * httpRequest encrypts each one into the JSON body.
     */
    private String unitaccnum = "";
    private String unitaccname = "";
    private String proxname = "";
    private String jbrsjhm = "";
    private String accnum = "";
    private String accname = "";
    private String certitype = "";
    private String certinum = "";
    private String handset = "";
    /**
     * Default matches spinner position 0 of the payee bank row, so it is correct even before a
     * selection is made.
     */
    private String payeebankcode = "0001";
    private String paperrelation = "1";
    private String payeebankaccnum = "";
    private String zjhm = "";
    private String payeebankaccnm = "";
    /**
     * Set by the "14" row listener to the code of the chosen housing option; it stays empty until
     * a selection sets it.
     */
    private String dwinfo = "";
    private String procertinum = "";
    private String proxcertitype = "";
    /**
     * Filled from the clx input just before the submit request.
     */
    private String prominfo = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_common_additem_tq;
    }

    @Override
    protected void findView() {
        container = (LinearLayout) findViewById(R.id.act_com_additem_layout);
        clxLayout = (LinearLayout) findViewById(R.id.act_com_additem_clx_layout);
        clx = (EditText) findViewById(R.id.act_com_additem_clx_et);
        sxcl_layout = (LinearLayout) findViewById(R.id.act_com_additem_sxcl_layout);
        sxcl = (TextView) findViewById(R.id.act_com_additem_sxcl_i);
        commit = (Button) findViewById(R.id.act_com_additem_commit_btn);
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        Intent intent = getIntent();
        drawreason = intent.getStringExtra("drawreason");
        titleid = intent.getIntExtra("titleid", 0);
        if (titleid != 0)
            setTitle(titleid);
        // Every commit press sends a new request; the button is only made visible after
        // addViewsToContainer has built the form.
        commit.setOnClickListener((v) -> {
            checkParamsToCommit();
        });
        // Starts the account lookup; its reply drives getJson and then the form build.
        httpRequest("5001", "https://gjj-app.example/miapp/APPHD.A0301./gateway");
    }

    /**
     * Sets the default material text for the withdrawal kind. For kinds that also have a "14" row,
     * it is the same text the row listener sets for position 0. Unlisted titles leave sxcl
     * unchanged.
     */
    private void initSxclEtcParams(int titleid) {
        switch (titleid) {
            case R.string.str_func_chgjjgdtq:
                sxcl.setText(R.string.chgjjdktq_sxcl);
                break;
            case R.string.str_func_dxzftq:
                sxcl.setText(R.string.dxzftq_fwzlcz_sxcl);
                break;
            case R.string.str_func_fjzzzftq:
                sxcl.setText(R.string.fjzzzf_fwzlcz_sxcl);
                break;
            case R.string.str_func_gfzzzftq:
                sxcl.setText(R.string.gmspf_sxcl);
                break;
            case R.string.str_func_chsydktq:
                sxcl.setText(R.string.chsydktq_sxcl);
                break;
            case R.string.str_func_xgsytq:
                sxcl.setText(R.string.xgsytq_sxcl);
                break;
            case R.string.str_func_dksftq:
                sxcl.setText(R.string.dksftq_spf_sxcl);
                break;
            case R.string.str_func_cgdjtq:
                sxcl.setText(R.string.cgdjtq_sxcl);
                break;
            case R.string.str_func_zftq:
                sxcl.setText(R.string.zftq_zfbzxzf_sxcl);
                break;
        }
    }


    /**
     * 核对个人提取输入参数
     */
    private void checkParamsToCommit() {
        // One withdrawal kind commits with its own code and URL. httpRequest adds no fields for
        // that URL, so its body is an empty JSON object, and its success reply matches neither
        // branch in onSuccessed. The other kinds read the free-text field and send the full
        // encrypted request.
        if (titleid == R.string.str_func_chgjjgdtq) {
            httpRequest("7017", "https://gjj-app.example/miapp/APPHD.A1013./gateway");
        } else {
            prominfo = clx.getText().toString().trim();
            httpRequest("7003", "https://gjj-app.example/miapp/APPHD.A0512./gateway");
        }
    }

    /**
     * 将有内容的信息添加到添加信息栏中显示出来
     */
    private void addViewsToContainer() {
        // An empty lookup leaves mList empty, so the form, material text and commit button stay
        // hidden.
        if (mList == null || mList.size() == 0)
            return;
        // Row kind comes from the name's first character: "0" gives a section header, "1" a fixed
        // spinner, "2" nothing, and any other name a title/value row showing the returned data.
        for (CommonBean bean : mList) {
            String tag = bean.getName();
            // Header names are set only by getJson; "01" and "02" get their captions, and any
            // other "0" name would inflate a header with the layout's default text.
            if (tag.startsWith("0")) {
                View view = View.inflate(this, R.layout.item_title, null);
                TextView textView = (TextView) view.findViewById(R.id.title);
                if ("01".equals(tag))
                    textView.setText("审批信息");
                else if ("02".equals(tag))
                    textView.setText("提取信息");
                container.addView(view);
            } else if (tag.startsWith("1")) {
                TitleSpinnerLayout layout = new TitleSpinnerLayout(this);
                if ("11".equals(tag)) {
                    layout.setTitle("收款方式");
                    String[] project = {"个人"};
                    layout.setSpinnerAdapter(new SpinnerAdapter(this, project));
                    container.addView(layout);
                } else if ("12".equals(tag)) {
                    layout.setTitle("结算方式");
                    String[] project = {"实时结算"};
                    layout.setSpinnerAdapter(new SpinnerAdapter(this, project));
                    container.addView(layout);
                } else if ("13".equals(tag)) {
                    layout.setTitle("代办方式");
                    String[] project = {"本人办理"};
                    layout.setSpinnerAdapter(new SpinnerAdapter(this, project));
                    container.addView(layout);
                } else if ("14".equals(tag)) {
                    // setProject decides whether this row is added at all; it adds the layout
                    // itself only when the title has an option list.
                    setProject(titleid, layout);
                } else if ("15".equals(tag)) {
                    layout.setTitle("提取原因");
                    // The only reason offered is the current title's own text, so this spinner is
                    // informational.
                    String[] project = {getResources().getString(titleid)};
                    layout.setSpinnerAdapter(new SpinnerAdapter(this, project));
                    container.addView(layout);
                } else if ("16".equals(tag)) {
                    layout.setTitle("收款账户开户银行");
                    String[] project = {"中国工商银行", "中国建设银行", "中国交通银行", "中国民生银行",
                            "中国邮政储蓄银行", "中国银行"};
                    layout.setSpinnerAdapter(new SpinnerAdapter(this, project));
                    layout.setSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Positions 0 to 3 map to "0001" to "0004" by adding 1. Positions 4
                            // and 5 are mapped explicitly to "0007" and "0009". For example,
                            // position 2 gives "000" + 3 = "0003".
                            if (position == 4)
                                payeebankcode = "0007";
                            else if (position == 5)
                                payeebankcode = "0009";
                            else
                                payeebankcode = "000" + String.valueOf(position + 1);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    container.addView(layout);
                } else if ("17".equals(tag)) {
                    layout.setTitle("收款账户与提取人关系");
                    String[] project = {"本人"};
                    layout.setSpinnerAdapter(new SpinnerAdapter(this, project));
                    container.addView(layout);
                }
            } else if (tag.startsWith("2")) {
                // 以"2"开头的项不显示
            } else {
                // Data rows compare names case-insensitively, so "ZJLX" and "zjlx" both get the
                // dictionary translation of their code.
                HorizontalTitleValue layout = new HorizontalTitleValue(this);
                layout.setTitle(bean.getTitle());
                if ("frzflag".equals(tag.toLowerCase())) {
                    layout.setValue(DictionaryUtil.getFrzFlag(bean.getInfo()));
                } else if ("grzhzt".equals(tag.toLowerCase())) {
                    layout.setValue(DictionaryUtil.getPersAccState(bean.getInfo()));
                } else if ("zjlx".equals(tag.toLowerCase())) {
                    layout.setValue(DictionaryUtil.getZjlx(bean.getInfo()));
                } else
                    layout.setValue(bean.getInfo());
                container.addView(layout);
            }
        }
        // Runs after the rows are built. It sets the default material text, then reveals the
        // input, the material section and the commit button together.
        initSxclEtcParams(titleid);
        clxLayout.setVisibility(View.VISIBLE);
        sxcl_layout.setVisibility(View.VISIBLE);
        commit.setVisibility(View.VISIBLE);
    }

    /**
     * Built during activity construction, so its messages are handled on the main thread even when
     * the network callback runs elsewhere. Message 1 means lookup data is ready, and 3 means the
     * submit succeeded. Returning false leaves the message unconsumed, and Handler's own
     * handleMessage is empty here.
     */
    private Handler handler = new Handler((message) -> {
        switch (message.what) {
            case 1:
                addViewsToContainer();
                dialogdismiss();
                break;
            case 3:
                dialogdismiss();
                ToastUtil.showText(this, "办理成功");
                finish();
                break;
        }
        return false;
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 is handled. The cache is cleared and the activity is restarted with
        // its original Intent, which repeats the lookup and rebuilds the form from scratch.
        if (resultCode == 1) {
            //清理缓存数据
            DataCleanManager.cleanInternalCache(getApplicationContext());
            // The Intent is read before finish so the same extras, titleid and drawreason, reach
            // the new instance.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    /**
     * Sends one gateway call and routes the reply by URL. The lookup URL sends the plain account
     * number and feeds getJson. The submit URL sends every form field encrypted and triggers
     * message 3 on success. Any other URL sends an empty object.
     */
    private void httpRequest(final String transCode, final String url) {
        ConnectionChecker checker = new ConnectionChecker(this);
        // With no connection, the method returns before any dialog is shown or mList is reset.
        if (!checker.Check())
            return;
        JSONObject json = new JSONObject();
        try {
            // The lookup needs only the logged-in account number from the app singleton, and it is
            // sent unencrypted.
            if ("https://gjj-app.example/miapp/APPHD.A0301./gateway".equals(url)) {
                json.put("accnum", BaseApp.getInstance().getAccnum());
            } else if ("https://gjj-app.example/miapp/APPHD.A0512./gateway".equals(url)) {
                json.put("unitaccnum",BaseApp.getInstance().aes.encrypt(unitaccnum));
                json.put("unitaccname", BaseApp.getInstance().aes.encrypt(unitaccname));
                json.put("proxname", BaseApp.getInstance().aes.encrypt(proxname));
                json.put("jbrsjhm", BaseApp.getInstance().aes.encrypt(jbrsjhm));
                json.put("accnum", BaseApp.getInstance().aes.encrypt(accnum));
                json.put("accname", BaseApp.getInstance().aes.encrypt(accname));
                json.put("certitype", BaseApp.getInstance().aes.encrypt(certitype));
                json.put("certinum", BaseApp.getInstance().aes.encrypt(certinum));
                json.put("drawreason", BaseApp.getInstance().aes.encrypt(drawreason));
                json.put("handset", BaseApp.getInstance().aes.encrypt(handset));
                json.put("payeebankcode", BaseApp.getInstance().aes.encrypt(payeebankcode));
                json.put("paperrelation", BaseApp.getInstance().aes.encrypt(paperrelation));
                json.put("payeebankaccnum", BaseApp.getInstance().aes.encrypt(payeebankaccnum));
                json.put("zjhm",BaseApp.getInstance().aes.encrypt(zjhm));
                json.put("payeebankaccnm", BaseApp.getInstance().aes.encrypt(payeebankaccnm));
                json.put("dwinfo", BaseApp.getInstance().aes.encrypt(dwinfo));
                json.put("procertinum", BaseApp.getInstance().aes.encrypt(procertinum));
                json.put("proxcertitype", BaseApp.getInstance().aes.encrypt(proxcertitype));
                json.put("prominfo", BaseApp.getInstance().aes.encrypt(prominfo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog is dismissed in onFinished, onError, the non-success branch, the
        // parse-error branch and the handler. Each path that ends a request closes it.
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        // Cleared before each call, so if the reply cannot be parsed, nothing from a previous
        // lookup is drawn.
        mList = new ArrayList<>();
        api.getCommonYb(json.toString(), transCode, url, new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String s) {
                JSONObject jt = null;
                try {
                    jt = new JSONObject(s);
                    final String recode = jt.getString("recode");
                    final String msg = jt.getString("msg");
                    // A recode of "000000" is treated as success; any other code shows the
                    // server's msg as a toast and leaves the form as it is.
                    if ("000000".equals(recode)) {
                        // Lookup replies are parsed from the "result" field, and submit replies
                        // only signal success to the handler.
                        if ("https://gjj-app.example/miapp/APPHD.A0301./gateway".equals(url))
                            getJson(jt, gson, "result");
                        else if ("https://gjj-app.example/miapp/APPHD.A0512./gateway".equals(url)) {
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        dialogdismiss();
                        ToastUtils.showShort(CommonTqActivity.this, msg);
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
     * Parses the array under key eject into beans. It then rebuilds mList in a fixed display
     * order, mixing placeholder beans for headers and spinners with matched response beans. It
     * always ends by sending message 1, even when the key is missing or the array is empty.
     */
    private void getJson(JSONObject jt, Gson gson, String eject) {
        List<CommonBean> reList = new ArrayList<>();
        if (jt.has(eject)) {
            try {
                reList = gson.fromJson(jt.getString(eject), new TypeToken<List<CommonBean>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty array leaves mList as the empty list set in httpRequest, so message 1 draws
            // nothing.
            if (reList.size() != 0) {
                mList = new ArrayList<>();
                // 以"0"、"1"、"2"开头的是标题或选择项，其余按名称匹配返回的数据
                for (String string : "01-dwzh-dwmc-jzny-11-12-13-02-grzh-grxm-14-zjlx-zjhm-grzhzt-bal-frzflag-jzny-lx-15-blxycs".split("-")) {
                    // These prefixes mark rows built by addViewsToContainer itself, so the
                    // placeholder carries only its name.
                    if (string.startsWith("0") || string.startsWith("1") || string.startsWith("2")) {
                        CommonBean bean = new CommonBean();
                        bean.setName(string);
                        mList.add(bean);
                    } else {
                        // Only the first bean with a matching name is taken. Because "jzny"
                        // appears twice in the key list, the same bean object is added at both
                        // positions.
                        for (CommonBean bean : reList) {
                            if (string.equals(bean.getName().toLowerCase())) {
                                prepareParams(string, bean);
                                mList.add(bean);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Sent on every path so the handler can close the dialog, even when nothing is added.
        handler.sendEmptyMessage(1);
    }

    /**
     * 将查询返回值设置到相应参数里
     */
    private void prepareParams(String tag, CommonBean bean) {
        // Copies looked-up values into the submit fields; names without a case are shown but not
        // submitted.
        switch (tag) {
            case "dwzh":
                unitaccnum = bean.getInfo();
                break;
            case "dwmc":
                unitaccname = bean.getInfo();
                break;
            // The same name is used as account holder, payee account name and agent name. This
            // matches the fixed "本人办理" agent option and "本人" payee relation rows.
            case "grxm":
                accname = bean.getInfo();
                payeebankaccnm = bean.getInfo();
                proxname = bean.getInfo();
                break;
            case "grzh":
                accnum = bean.getInfo();
                break;
            case "zjlx":
                certitype = bean.getInfo();
                break;
            case "zjhm":
                certinum = bean.getInfo();
                break;
        }
    }

    /**
     * Builds the "14" option spinner for the housing-related withdrawal kinds. Each listener sets
     * dwinfo to the option's code and switches the material text to match. For example, for the
     * purchase kind, position 2 sets dwinfo "03" and the gmjzf material text.
     */
    private void setProject(int titleid, TitleSpinnerLayout layout) {
        switch (titleid) {
            case R.string.str_func_dksftq:
                project = new String[]{"商品房", "二手房"};
                // Position 0 gives "01" for the first option and position 1 gives "02"; positions
                // outside 0..1 cannot occur with two options.
                listener = new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                dwinfo = "01";
                                sxcl.setText(R.string.dksftq_spf_sxcl);
                                break;
                            case 1:
                                dwinfo = "02";
                                sxcl.setText(R.string.dksftq_esf_sxcl);
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                };
                break;
            case R.string.str_func_dxzftq:
                project = new String[]{"房屋坐落在城镇", "房屋坐落在农村"};
                listener = new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                dwinfo = "05";
                                sxcl.setText(R.string.dxzftq_fwzlcz_sxcl);
                                break;
                            case 1:
                                dwinfo = "06";
                                sxcl.setText(R.string.dxzftq_fwzlnc_sxcl);
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                };
                break;
            case R.string.str_func_fjzzzftq:
                project = new String[]{"房屋坐落在城镇", "房屋坐落在农村"};
                listener = new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                dwinfo = "05";
                                sxcl.setText(R.string.fjzzzf_fwzlcz_sxcl);
                                break;
                            case 1:
                                dwinfo = "06";
                                sxcl.setText(R.string.fjzzzf_fwzlnc_sxcl);
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                };
                break;
            case R.string.str_func_gfzzzftq:
                project = new String[]{"购买商品房(经济适用房)", "购买二手房", "购买集资房", "购买危(旧)改还迁房"};
                listener = new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                dwinfo = "01";
                                sxcl.setText(R.string.gmspf_sxcl);
                                break;
                            case 1:
                                dwinfo = "02";
                                sxcl.setText(R.string.gmesf_sxcl);
                                break;
                            case 2:
                                dwinfo = "03";
                                sxcl.setText(R.string.gmjzf_sxcl);
                                break;
                            case 3:
                                dwinfo = "04";
                                sxcl.setText(R.string.gmwgf_sxcl);
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                };
                break;
            case R.string.str_func_zftq:
                // This kind's listener only changes the material text and leaves dwinfo unchanged.
                project = new String[]{"租住当地政府提供的保障性住房", "租住市场其他住房"};
                listener = new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                sxcl.setText(R.string.zftq_zfbzxzf_sxcl);
                                break;
                            case 1:
                                sxcl.setText(R.string.zftq_other_sxcl);
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                };
                break;
        }
        // Titles not listed above keep project and listener unchanged, null on first use, so no
        // row is added.
        if (project != null && project.length != 0) {
            layout.setTitle("项目");
            layout.setSpinnerAdapter(new SpinnerAdapter(this, project));
        }
        // The listener is attached separately from the adapter, but both come from the same switch
        // case.
        if (listener != null)
            layout.setSelectedListener(listener);
        if (project != null && project.length != 0)
            container.addView(layout);
    }
}
