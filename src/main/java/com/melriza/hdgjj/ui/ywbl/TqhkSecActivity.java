/*
 * Runs the second step of an early loan repayment flow. It reads loan details passed in as
 * name/info beans, lets the user pick a repayment type and, for a partial repayment, a method and
 * amount, then confirms the amount with the server. prepareParams fills string fields that the
 * spinner listeners, the amount watcher and both requests read and overwrite. When forDkqx is set,
 * confirming first runs request 5427 for the new term, whose success posts message 2 to send 5428.
 * Next is allowed only after 5428 succeeds and forwards the stored request JSON to
 * TqhkThdActivity.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.SpinnerAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.EditTextLayout;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;
import com.melriza.hdgjj.view.TitleSpinnerLayout;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TqhkSecActivity extends BaseActivity{
    public static final String TAG ="TqhkSecActivity" ;
    private TitleSpinnerLayout hklx_sp,hkfs_sp;
    private HorizontalTitleValue zdxe_ht,tqqbhkje_ht,tqhbj_ht,xdkqx_ht;
    private EditTextLayout hkje_et;
    private Button qrje_btn,getxdkqx_btn,next,last;
    /**
     * Loan values copied from the incoming beans plus working values; tqhbj starts as an empty
     * string and is replaced either by the bean of that name or by caculateTqhbj, and last_tqhbj
     * keeps the incoming value for restoring.
     */
    private String dqye,djrq,jkrrs,jkrlx,grxm,jkhth,jbyh,yqlx,yqbj,je,tqhkzdxe,hklx_para,hklx_show,xhkfs_para,xdkqx_para,
            dkje,dkye,qhlx,qhbj,qhfx,yhwhzje,yhzje,hkzje_para,tqqbhkje,wdqbj,hkr,fx,tqhbj = "",xcslx,last_tqhbj;
    /**
     * oldDkqx holds the remaining term from the beans and newDkqx the term returned by 5427;
     * dksqbz defaults to "0" and becomes "1" only for partial repayment with method "2".
     */
    private String oldDkqx = "",newDkqx = "",yhwhje,shbj,shlx,shfx,syqxy="",dksqbz ="0",tqbfhkfs ="",hkfs_sel = "",hklx_show_confirmed;
    private JSONObject ybmsgIntent;
    /**
     * Set true only in the 5428 success branch; the Next button checks it before building the next
     * screen's intent.
     */
    private boolean jeIsConfirm = false;//金额是否确认
    private List<CommonBean> infoList;
    private LinearLayout container;
    /**
     * True means the confirm button must first re-query the new term through getXdkqx(true) before
     * the amount check and 5428 run.
     */
    private boolean forDkqx = false;

    /**
     * Messages: 1 shows the values loaded by prepareParams, 2 resumes confirmation after the term
     * lookup, 3 ends a successful confirmation; the callback returns false, so the message is not
     * treated as handled.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1 :
                zdxe_ht.setValue(tqhkzdxe);
                tqqbhkje_ht.setValue(tqqbhkje);
                dialogdismiss();
                break;
            case 2:
                checkParamsToCommit(false);
                break;
            case 3:
                dialogdismiss();
                ToastUtil.showText(TqhkSecActivity.this,"金额确认成功");
                break;
            default:
                break;
        }
        return false;
    });

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void afterTextChanged(Editable editable) {
            // An emptied field puts back the principal received from the previous screen instead
            // of computing from nothing.
            String value = editable.toString();
            if ("".equals(value)) {//edittext已清空         恢复提前还款本金
                tqhbj_ht.setValue(last_tqhbj);
                return;
            }
            // An input such as ".5" becomes "0.5" before the subtraction.
            if (value.startsWith(".")) {//输入的第一个字符为小数点
                value = "0" + editable.toString();
            }
            // Recomputes the principal on every edit, e.g. typing 15000 with 1200.50 still owed
            // gives "13799.5".
            tqhbj = caculateTqhbj(value, yhwhzje);//计算提前还款本金
            // With partial repayment and a fixed monthly payment, a changed amount changes the new
            // term, so the next confirm must look it up again first.
            if ("3".equals(hklx_para) && "2".equals(tqbfhkfs)) {
                forDkqx = true;//金额变动后重新查询贷款期限
            }
            if ("3".equals(hklx_para)) {
                tqhbj_ht.setValue(tqhbj);//提前还款本金显示
                tqhbj_ht.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_tqhk_sec;
    }

    @Override
    protected void findView() {
        hklx_sp = (TitleSpinnerLayout) findViewById(R.id.act_tqhk_sec_tqhklx);
        hkfs_sp = (TitleSpinnerLayout) findViewById(R.id.act_tqhk_sec_hkfs);
        zdxe_ht = (HorizontalTitleValue) findViewById(R.id.act_tqhk_sec_zdxe);
        tqqbhkje_ht = (HorizontalTitleValue) findViewById(R.id.act_tqhk_sec_tqqbhkje);
        hkje_et = (EditTextLayout) findViewById(R.id.act_tqhk_sec_hkje);
        tqhbj_ht = (HorizontalTitleValue) findViewById(R.id.act_tqhk_sec_tqhbj);
        xdkqx_ht = (HorizontalTitleValue) findViewById(R.id.act_tqhk_sec_xdkqx);
        qrje_btn = (Button) findViewById(R.id.act_tqhk_sec_btn_jeqr);
        getxdkqx_btn = (Button) findViewById(R.id.act_tqhk_sec_btn_xdkqx);
        last = (Button) findViewById(R.id.act_tqhk_sec_btn_last);
        next = (Button) findViewById(R.id.act_tqhk_sec_btn_next);
        container = (LinearLayout) findViewById(R.id.act_tqhk_sec_container_layout);
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle(R.string.str_func_tqhk);
        // The beans arrive as a serializable extra named "list"; prepareParams ignores a null or
        // empty list, leaving every field at its default.
        infoList = (List<CommonBean>) getIntent().getSerializableExtra("list");
        prepareParams(infoList);//参数准备
        //申请日期
        djrq = getDefaultTime();
        hklx_sp.setSpinnerAdapter(new SpinnerAdapter(this,getHklx()[0]));
        hklx_sp.setSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Display labels and codes come from parallel arrays, so position i maps a label
                // to its code; "提前部分还款" at index 2 gives code "3".
                hklx_para = getHklx()[1][i];
                String item = getHklx()[0][i];
                hklx_show = item;
                switch (item){
                    case "提前全部还款":
                        hkje_et.setInfo(tqqbhkje);//填充提前全部还贷金额
                        hkje_et.setEditEnable(false);
                        hkzje_para = tqqbhkje;
                        hkfs_sp.setVisible(false);
                        // Non-partial types clear the method so the later checks for "2" treat
                        // them as having no method.
                        tqbfhkfs = "";
                        xdkqx_ht.setVisibility(View.GONE);
                        tqhbj_ht.setValue("0");
                        tqhbj_ht.setVisibility(View.GONE);
                        break;
                    case "提前部分还款":
                        hkje_et.setEditEnable(true);//还款金额手动输入
                        hkje_et.setInfo("");
                        hkfs_sp.setVisible(true);//还款方式可选择
                        // Restores the method last picked in the second spinner, since the other
                        // types cleared tqbfhkfs.
                        tqbfhkfs = hkfs_sel;
                        xdkqx_ht.setValue(oldDkqx);
                        xdkqx_ht.setVisibility(View.VISIBLE);
                        tqhbj_ht.setValue("0");
                        tqhbj_ht.setVisibility(View.VISIBLE);
                        break;
                    case "偿还应还未还":
                        hkje_et.setInfo(yhwhzje);//填充应还未还总金额
                        hkje_et.setEditEnable(false);
                        hkzje_para = yhwhzje;
                        hkfs_sp.setVisible(false);
                        tqbfhkfs = "";
                        xdkqx_ht.setVisibility(View.GONE);
                        tqhbj_ht.setValue("0");
                        tqhbj_ht.setVisibility(View.GONE);
                        break;
                    default:break;
                }
                // Runs after every type change so the term lookup button and new term row match
                // the new type.
                changeGetQxBtnVis();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        hkfs_sp.setSpinnerAdapter(new SpinnerAdapter(this,getHkfs()[0]));//还款方式下拉框适配器
        hkfs_sp.setSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the method code twice: hkfs_sel remembers the choice across type
                // switches, tqbfhkfs is what the requests send.
                tqbfhkfs = hkfs_sel = getHkfs()[1][i];//还款方式传生产环境参数
                changeGetQxBtnVis();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        hkje_et.setEditAddWatcher(textWatcher);
        //返回按钮
        last.setOnClickListener(view -> onBackPressed());
        //金额确认按钮
        qrje_btn.setOnClickListener(view -> checkParamsToCommit(forDkqx));
        getxdkqx_btn.setOnClickListener(view -> getXdkqx(false));
        //下一步按钮
        next.setOnClickListener(view -> {
            // ybmsgIntent is assigned when the 5428 request is built; jeIsConfirm ensures that
            // request also returned a success code.
            if (jeIsConfirm == true) {
                if (ybmsgIntent != null) {
                    Intent intent = new Intent(this, TqhkThdActivity.class);
                    try {
                        // Adds display fields for the next screen: the confirmed total as HKJE,
                        // the principal sent as dktqhke as TQHBJ, and the audited amounts taken
                        // from the 5428 reply.
                        ybmsgIntent.put("HKJE", ybmsgIntent.optString("HKZJE"));
                        ybmsgIntent.put("JKRXM", grxm);
                        // Uses the type captured when the confirmed request was built, not the
                        // spinner's current label, which may have changed since.
                        ybmsgIntent.put("HKLX_SHOW", hklx_show_confirmed);
                        ybmsgIntent.put("SHBJ", shbj);
                        ybmsgIntent.put("SHLX", shlx);
                        ybmsgIntent.put("SHFX", shfx);
                        ybmsgIntent.put("TQHBJ", ybmsgIntent.optString("dktqhke"));
                        ybmsgIntent.put("WDQBJ", wdqbj);
                        ybmsgIntent.put("DKSQBZ", dksqbz);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("object", ybmsgIntent.toString());
                    // Request code 1; onActivityResult only reacts to result code 1.
                    startActivityForResult(intent, 1);
                }
            } else {
                ToastUtil.showText(TqhkSecActivity.this, "请先确认金额后再试！");
            }
        });
    }
    //根据还款类型和还款方式切换查询贷款期限按钮
    private void changeGetQxBtnVis(){
        //提前部分还款且还款方式为月还款额不变时，调用5427接口计算提前还款后新的贷款期限
        if("3".equals(hklx_para)){
            // Method "2" keeps the monthly payment, so the term changes and is fetched at once;
            // other methods keep the original remaining term.
            if("2".equals(tqbfhkfs)){
                getxdkqx_btn.setVisibility(View.VISIBLE);
                getXdkqx(false);
            }else{
                // 还款期限不变，填充原剩余期限
                xdkqx_ht.setValue(syqxy);
                getxdkqx_btn.setVisibility(View.GONE);
            }
        }else{
            getxdkqx_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Validates the typed amount, computes the principal and sends 5427; ifContinue tells the
     * success handler to go on to confirmation.
     */
    private void getXdkqx(boolean ifContinue) {
        hkzje_para = hkje_et.getText();
        if("".equals(hkzje_para)){
            ToastUtil.showText(TqhkSecActivity.this,"请输入还款金额");
            // Failed validation leaves forDkqx true so the next confirm tries the lookup again.
            forDkqx = true;
            return;
        }
        //提前还款类型提前部分还款时，还款额必须>=10000元且为100的整数倍
        if("提前部分还款".equals(hklx_show)){
            double hkje = getStrDouble(hkzje_para);
            // Amounts below 10000 or not a multiple of 100 are refused: 15000 passes, 15050 leaves
            // a remainder of 50, and unparsable text reads as 0.
            if(  hkje < 10000 || (hkje % 100) > 0){
                forDkqx = true;
                ToastUtil.showText(TqhkSecActivity.this,"还款金额最低1万，并且必须为100的整数倍");
                return;
            }
        }
        tqhbj = caculateTqhbj(hkzje_para, yhwhzje);
        httpRequest("5427","https://api.example/miapp/APPHD.A0411./gateway",ifContinue);
    }

    /**
     * Returns 0 for null, empty or unparsable text, so callers never handle a parse exception.
     */
    private Double getStrDouble(String value){
        if(value == null) return new Double(0);
        if("".equals(value)) return new Double(0);
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return new Double(0);
        }
    }

    private void checkParamsToCommit(boolean dkqx) {
        // With true, only the term lookup runs; its success posts message 2, which calls back here
        // with false.
        if (dkqx) {//为查询贷款期限专用
            getXdkqx(dkqx);
        }else {
            //金额预处理
            switch (hklx_show) {//只有提前部分还款时，还款金额输入框是可编辑的
                case "提前部分还款":
                    // Only the partial type takes the typed text; the other two types use the
                    // amounts received from the previous screen.
                    hkzje_para = hkje_et.getText().trim();//还款金额（提前部分还款）
                    break;
                case "偿还应还未还":
                    hkzje_para = yhwhzje;
                    break;
                case "提前全部还款":
                    hkzje_para = tqqbhkje;//返回的
                    break;
                default:
                    break;
            }
            // Also catches a full or overdue type whose source amount was delivered empty.
            if ("".equals(hkzje_para)) {
                ToastUtil.showText(TqhkSecActivity.this, "还款总金额不能为空！");
                return;
            }
            if ("提前部分还款".equals(hklx_show)) {
                //提前还款类型提前部分还款时，还款额必须>=10000元且为100的整数倍
                double hkje = getStrDouble(hkzje_para);
                if (hkje < 10000 || (hkje % 100) > 0) {
                    ToastUtil.showText(TqhkSecActivity.this, "还款金额最低1万，并且必须为100的整数倍");
                    return;
                }
            }
            //提前还款本金
            if (!"1".equals(hklx_para) && !"2".equals(hklx_para)) {//提前还款 or 提前清偿时提前还款本金为0
                // Only type "3" carries principal beyond what is owed; types "1" and "2" send 0.
                tqhbj = caculateTqhbj(hkzje_para, yhwhzje);
            } else {
                tqhbj = "0";
            }
            //用户已欠总额 = 欠本金 + 欠利息 + 欠罚息
            yhzje = getStrDouble(qhbj) + getStrDouble(qhlx) + getStrDouble(qhfx) + "";
            // Type "1" may not pay more than the owed total; since its amount is that total, an
            // equal value passes.
            if ("1".equals(hklx_para)//偿还应还未还
                    && !"".equals(yhwhzje.trim())
                    && getStrDouble(hkzje_para) > getStrDouble(yhwhzje)) {
                ToastUtil.showText(TqhkSecActivity.this, "还款总额应小于等于应还未还总金额!");
                return;
            }
            // Type "3" must exceed the owed total, otherwise no principal is prepaid; e.g. 1200.50
            // owed and 1200 entered is refused.
            if ("3".equals(hklx_para)//提前还款（提前部分还款）
                    && !"".equals(yhwhzje.trim())
                    && getStrDouble(hkzje_para) <= getStrDouble(yhwhzje)) {
                ToastUtil.showText(TqhkSecActivity.this, "还款总额应大于应还未还总金额!");
                return;
            }
            //提前部分还款且还款方式为月还款额不变时 dksqbz 为 1
            if ("3".equals(hklx_para)) {
                if ("2".equals(tqbfhkfs)) {
                    dksqbz = "1";
                } else {
                    dksqbz = "0";
                }
            } else {
                dksqbz = "0";
            }
            // Sends 5428; its success stores the audited amounts and unlocks Next.
            httpRequest("5428", "https://api.example/miapp/APPHD.A0409./gateway", false);
        }
    }

    //提前还款本金计算（用户输入的还款额 - 用户应还未还总金额）
    private String caculateTqhbj(String hkzje, String yhwhzje) {
        // An empty or null owed total counts as zero, so the whole amount becomes principal.
        if(yhwhzje == null || "".equals(yhwhzje.trim())) yhwhzje = "0";
        // An empty amount yields an empty principal; non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        if(hkzje == null || "".equals(hkzje)) return "";
        BigDecimal a = new BigDecimal(hkzje);
        BigDecimal b = new BigDecimal(yhwhzje);
        // BigDecimal subtraction avoids double rounding, and the result is printed through
        // doubleValue, e.g. "20000" minus "0" gives "20000.0".
        return a.subtract(b).doubleValue() + "";//提前还款本金 = 还款额 - 已还未还总额
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 from the next screen is passed back to this screen's caller and this
        // screen closes.
        if(resultCode == 1){
            setResult(1);
            finish();
        }
    }

    private void httpRequest(String yw_id,String url, boolean ifContinue) {
        // Without a connection nothing is sent and no progress dialog is shown.
        if (!new ConnectionChecker(this).Check()) return;
        JSONObject ybmsg = new JSONObject();
        try {
            // The URL picks the payload: the term lookup sends the principal, contract, remaining
            // term and wdqbj, and the confirmation sends the full repayment request.
            if(url.equals("https://api.example/miapp/APPHD.A0411./gateway")){
                ybmsg.put("tqhbj", tqhbj);//提前还款本金
                ybmsg.put("jkhth", jkhth);                               // 借款合同号
                ybmsg.put("syqxy", syqxy);                             // 剩余期限（月）
                ybmsg.put("wdqbj", wdqbj);
            }else if(url.equals("https://api.example/miapp/APPHD.A0409./gateway")){
                ybmsg.put("XJZE","0");
                ybmsg.put("TQBFHKFS", tqbfhkfs);
                ybmsg.put("JKHTH",jkhth);
                ybmsg.put("XHKFS",xhkfs_para);//还款方式
                ybmsg.put("DJRQ",djrq);//登记日期
                ybmsg.put("SYQXY",syqxy);
                ybmsg.put("DKDHKSX","1");
                ybmsg.put("HKZJE",hkzje_para);
                ybmsg.put("HKLX",hklx_para);
                ybmsg.put("JSFS","4");
                ybmsg.put("DKSQBZ",dksqbz);
                ybmsg.put("BZH","1");
                ybmsg.put("ZZZE",hkzje_para);
                ybmsg.put("SSBZ","0");
                ybmsg.put("dktqhke",tqhbj);
                // The new term applies only to partial repayment with the fixed monthly payment;
                // otherwise the original remaining term is sent.
                if("3".equals(hklx_para) && "2".equals(tqbfhkfs)){
                    xdkqx_para = newDkqx;
                }else{
                    xdkqx_para = oldDkqx;
                }
                ybmsg.put("XDKQX", xdkqx_para);
                // Keeps this payload and the type label for the Next button; they stay unused
                // until the success branch sets jeIsConfirm.
                ybmsgIntent = ybmsg;
                hklx_show_confirmed = hklx_show;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("ybmsg--->"+ybmsg.toString());

        // The progress dialog is dismissed in onFinished, on error and on a non-success code.
        mprogressHUD = ProgressHUD.show(this, "加载中...",  false,  false, null);
        api.getCommonYb(ybmsg.toString(), yw_id,url,new NetCommonCallBack<String>(){
        @Override
        public void onFinished() {
                dialogdismiss();
                super.onFinished();
                }

        @Override
        public void onSuccessed(String result) {
            System.out.println("ybmsg--result->"+result);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                String recode = jsonObject.getString("recode");
                String msg = jsonObject.getString("msg");
                // Only "000000" counts as success; any other code shows the server's msg.
                if("000000".equals(recode)){
                    if(url.equals("https://api.example/miapp/APPHD.A0411./gateway")){
                        // Clearing the flag lets the next confirm go straight to 5428 until the
                        // amount is edited again.
                        forDkqx = false;//查询剩余贷款期限请求完毕，置为非查询
                        List<CommonBean> objectList = CommonBean.arrayCommonBeanFromData(jsonObject.getString("result"));
                        if (objectList.size() != 0) {
                            // Only the first result item is read, as the new term in months.
                            newDkqx = objectList.get(0).getInfo();
                            xdkqx_ht.setValue(newDkqx);
                            xdkqx_ht.setVisibility(View.VISIBLE);
                        }
                        //查完后发送消息处理金额确认逻辑
                        if(ifContinue){
                            // Message 2 goes through the handler to start 5428 after this callback
                            // returns.
                            handler.sendEmptyMessage(2);
                        }
                    }else if(url.equals("https://api.example/miapp/APPHD.A0409./gateway")){
                        jeIsConfirm = true;//金额确认成功后才可点击下一步
                        List<CommonBean> objectList = CommonBean.arrayCommonBeanFromData(jsonObject.getString("result"));
                        //动态添加房贷信息
                        addViewsToContainer(objectList);
                    }
                }else {
                    dialogdismiss();
                    ToastUtils.showShort(TqhkSecActivity.this, msg);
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
     * Reads the 5428 result and turns each item whose name matches shbj, shlx or shfx, in any
     * case, into a title/value row in the container, keeping its value for the Next button.
     */
    private void addViewsToContainer(List<CommonBean> infoList){
        if(infoList != null && infoList.size() != 0){
            for (CommonBean bean : infoList ){
                HorizontalTitleValue htv;
                switch (bean.getName().toLowerCase()){
                    case "shbj"://审核本金
                        htv = new HorizontalTitleValue(this);
                        htv.setTitle(bean.getTitle());
                        shbj = bean.getInfo();
                        htv.setValue(bean.getInfo());
                        container.addView(htv);
                        break;
                    case "shlx"://审核利息
                        htv = new HorizontalTitleValue(this);
                        htv.setTitle(bean.getTitle());
                        shlx = bean.getInfo();
                        htv.setValue(bean.getInfo());
                        container.addView(htv);
                        break;
                    case "shfx"://审核罚息
                        htv = new HorizontalTitleValue(this);
                        htv.setTitle(bean.getTitle());
                        shfx = bean.getInfo();
                        htv.setValue(bean.getInfo());
                        container.addView(htv);
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs even when the list is empty, so after any successful confirmation the amount cannot
        // be confirmed again from this screen.
        qrje_btn.setEnabled(false);
        handler.sendEmptyMessage(3);
    }

    /**
     * Matches bean names case-insensitively; unknown names are skipped, and a repeated name keeps
     * the last value.
     */
    private void prepareParams(List<CommonBean> infoList) {
        if(infoList != null && infoList.size() != 0){
            for (CommonBean bean : infoList ){
                String name = bean.getName().toLowerCase();
                String info = bean.getInfo();
                switch (name){
                    case "jkhth"://借款合同号
                        jkhth = info;break;
                    case "syqxy"://剩余期限（月）
                        // The incoming remaining term is at once the old term, the default new
                        // term and the value sent as syqxy.
                        oldDkqx = xdkqx_para = syqxy = info;break;
                    case "wdqbj":
                        wdqbj = info ;break;
                    case "dkye"://贷款余额
                        dkye = info;break;
                    case "dkje": //贷款金额
                        dkje = info ;break;
                    case "jkrrs": //借款人人数
                        jkrrs = info;break;
                    case "jkrlx"://借款人类型
                        jkrlx = info;break;
                    case "xcslx":
                        xcslx = info;break;
                    case "yqlx": //逾期利息
                        yqlx = info ;break;
                    case "yqbj": //逾期本金
                        yqbj = info;break;
                    case "yhwhje": //用户应还未还总金额
                        yhwhje = info;break;
                    case "qhlx": //欠利息
                        qhlx = info;break;
                    case "qhbj": //欠本金
                        qhbj = info;break;
                    case "qhfx": //欠罚息
                        qhfx = info;break;
                    case "yhwhzje": //应还未还总额
                        yhwhzje = info;break;
                    case "yhzje": //用户已欠总额
                        yhzje = info;break;
                    case "shbj": //审核本金
                        shbj = info; break;
                    case "shlx": //审核利息
                        shlx = info; break;
                    case "shfx": //审核罚息
                        shfx = info; break;
                    case "tqhbj": //提前还款本金
                        // last_tqhbj keeps this value so the amount watcher can restore it when
                        // the field is emptied.
                        tqhbj = last_tqhbj = info; break;
                    case "jbyh":
                        jbyh = info; break;
                    case "tqqbhkje": //提前全部还款金额
                        tqqbhkje = info; break;
                    case "tqhkzdxe":
                        tqhkzdxe = info; break;
                    case "hklx": //还款类型
                        hklx_para = info; break;
                    case "je": //金额(借款人确认金额)
                        je = info; break;
                    case "dqye": //当期余额(借款人确认金额)
                        dqye = info; break;
                    case "xhkfs": //下期还款方式(借款人确认金额)
                        xhkfs_para = info; break;
                    case "grxm": //个人姓名
                        grxm = info; break;
                    default:break;
                }
            }
            // Sent only for a non-empty list; message 1 then shows the loaded values in the two
            // rows.
            handler.sendEmptyMessage(1);
        }
    }



    /**
     * Row 0 holds the spinner labels, row 1 the codes sent as HKLX, matched by index.
     */
    private String[][] getHklx(){
        return new String[][]{
                {"偿还应还未还","提前全部还款","提前部分还款"},
                {"1","2","3"}};//动态
    }
    /**
     * Method codes: "1" keeps the loan term, "2" keeps the monthly payment and triggers the term
     * lookup.
     */
    private String[][] getHkfs(){
        return new String[][]{
                {"还款期限不变","月还款额不变"},
                {"1","2"}};//动态
    }

    /**
     * Builds the registration date in yyyy-MM-dd form from the device clock, sent as DJRQ.
     */
    public String getDefaultTime(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March is 2 and becomes 3 here.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String _month,_day;
        // Pads single digits, so month 3 and day 5 print as "03" and "05".
        _month = month<10?"0"+month:month+"";
        _day = day<10?"0"+day:day+"";
        return year + "-" +_month+ "-" + _day;
    }
}
