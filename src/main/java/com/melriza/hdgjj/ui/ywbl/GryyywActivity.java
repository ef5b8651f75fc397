/*
 * Lets a signed-in user pick an appointment date from tomorrow up to seven days ahead, shows
 * morning and afternoon availability for three business types, and passes the chosen slot to
 * GryyywActivity2. findView binds the views and fills in the user's details. initParams sets
 * tomorrow as the default date and runs the type-01 query, which stores the area and institution
 * codes. Its response queues a handler message that runs the type-02 query for the shown date, and
 * that response enables or disables the six slot buttons. A button click checks the phone number,
 * builds the request JSON and hands it on.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CodeListBean;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.EditTextLayout;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;
import com.netease.nim.uikitKh.MyDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GryyywActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the type-01 result; sent in every type-02 query and, for institution 00031011, in
     * the submission unless an override code applies.
     */
    private String UNITAREACODE = "";           // 区域
    private String INSTCODE = "";               // 归集部编码
    /**
     * All of the count fields below are kept as the strings the server sent and are only turned
     * into numbers with Integer.valueOf when the slot buttons are set.
     */
    private String YYSWKYSC = "";               // 移动端上午可预约数量
    private String YYXWKYSC = "";               // 移动端下午可预约数量
    private String YYLNYS = "";                 // 柜台办理上午/下午预约配置数量
    private String YYDPYS = "";                 // 贷款/提取办理上午/下午预约配置数量
    private String YYDWYS = "";                 // 移动端上午/下午预约配置数量
    private String LNSWKYSC = "";               // 老年预约上午可预约数量
    private String LNXWKYSC = "";               // 老年预约下午可预约数量
    private String DTLNSC = "";                 // 动态老年数量
    private String qyText1 = "";                // 归集部名称
    private String qyText2 = "";                // 区域名称
    private String sbjglbText = "";             // 社保机构类别name
    /**
     * When this is "1" under institution 00031011, both loan buttons are forced to full and the
     * submission sends area code "27".
     */
    private String JJRBZ = "";                  // 京津冀标志

    /**
     * Editable phone number, filled with the stored phone; yyTj reads and checks this value, not
     * the read-only htSjhm row.
     */
    private EditTextLayout etSjhm;
    private HorizontalTitleValue htXm;// 姓名
    private HorizontalTitleValue htZjhm;// 证件号码
    private HorizontalTitleValue htSjhm;
    private HorizontalTitleValue htGlb;// 归集部
    private HorizontalTitleValue htQy;//区域
    /**
     * Each business type has an AM button (…1) and a PM button (…2); availability rewrites their
     * text and enabled state, and onClick maps each one to a type and time code.
     */
    private Button btnGj1;//公积金 上午
    private Button btnGj2;
    private Button btnTq1;//提取
    private Button btnTq2;
    private Button btnDk1;//贷款
    private Button btnDk2;
    private RelativeLayout item_startDate;//日期
    private TextView kssj;//日期
    private LinearLayout layout_yyst;// 预约时段

    private String default_startday; // 默认的开始时间

    /**
     * Recomputed from the clock in getDefaultTime and showDatePicker; mStartDay can go past the
     * month's length, which lenient Calendar handling rolls into the next month.
     */
    private int mStartYear, mStartMonth, mStartDay;

    /**
     * Inclusive picker bounds, tomorrow to today plus seven days, rebuilt each time the picker
     * opens.
     */
    Calendar startDate;
    Calendar endDate;
    private String starttime; // 开始时间

    private String selectDate; // 选中日期

    /**
     * Today's year, month and day plus seven; turned into the maxDate string without any rollover.
     */
    private int maxStartYear, maxStartMonth, maxStartDay;

    /**
     * yyyy-MM-dd bounds set once by getDefaultTime; judgeParams parses both and rejects any pick
     * outside them.
     */
    private String minDate;
    private String maxDate;

    private TextView textview;


    @Override
    protected int getLayout() {
        return R.layout.activity_gryyyw;
    }

    @Override
    protected void initParams() {
        setTitle("预约申请");
        showBackwardView(true);
        showForwardView(true);
        // Has to run first: it fills default_startday for the date label, and getYyxx reads its
        // transdate from that label.
        getDefaultTime();
        kssj.setText(default_startday);

        // 预约信息查询
        getYyxx(1);
    }

    @Override
    protected void findView() {
        // timeListner is a field initializer, so it already exists when findView attaches it here.
        item_startDate = (RelativeLayout) findViewById(R.id.startPickDate);
        kssj = (TextView) findViewById(R.id.textStartDate);
        item_startDate.setOnClickListener(timeListner);

        layout_yyst = (LinearLayout) findViewById(R.id.layout_yyst);

        htXm = (HorizontalTitleValue) findViewById(R.id.xm);
        htZjhm = (HorizontalTitleValue) findViewById(R.id.zjhm);
        htSjhm = (HorizontalTitleValue) findViewById(R.id.sjhm);
        htGlb = (HorizontalTitleValue) findViewById(R.id.htGlb);
        htQy = (HorizontalTitleValue) findViewById(R.id.htQy);
        btnGj1 = (Button) findViewById(R.id.gj1);
        btnGj2 = (Button) findViewById(R.id.gj2);
        btnTq1 = (Button) findViewById(R.id.tq1);
        btnTq2 = (Button) findViewById(R.id.tq2);
        btnDk1 = (Button) findViewById(R.id.dk1);
        btnDk2 = (Button) findViewById(R.id.dk2);
        etSjhm = (EditTextLayout) findViewById(R.id.sjhmedit);//手机号码

        // Name, ID number and phone are shown from the app-wide user session.
        htXm.setValue(BaseApp.getInstance().getUserName());
        htZjhm.setValue(BaseApp.getInstance().getCertinum());
        htSjhm.setValue(BaseApp.getInstance().getPhone());
        etSjhm.setInfo(BaseApp.getInstance().getPhone());
        // Caps input at the 11 characters that yyTj later requires exactly.
        etSjhm.setMaxLength(11);
        etSjhm.setInputType(50);

        // All six slot buttons share this activity's onClick, which tells them apart by view ID.
        btnGj1.setOnClickListener(this);
        btnGj2.setOnClickListener(this);
        btnTq1.setOnClickListener(this);
        btnTq2.setOnClickListener(this);
        btnDk1.setOnClickListener(this);
        btnDk2.setOnClickListener(this);
    }

    // 获取默认日期：明天起，七日以内可预约
    public void getDefaultTime() {
        Calendar c = Calendar.getInstance();
        mStartYear = c.get(Calendar.YEAR);
        mStartMonth = c.get(Calendar.MONTH);
        // Day plus one may overflow, e.g. on the 31st it becomes 32; Calendar.set is lenient, so
        // the formatted date rolls to the 1st of the next month.
        mStartDay = c.get(Calendar.DAY_OF_MONTH) + 1;
        Calendar calendar_system = Calendar.getInstance();
        calendar_system.set(mStartYear, mStartMonth, mStartDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        default_startday = sdf.format(calendar_system.getTime());// 明天的日期
        starttime = default_startday;
        // The earliest date allowed is tomorrow, so judgeParams rejects today or anything earlier.
        minDate = starttime;

        //最大时间为7天后
        maxStartYear = c.get(Calendar.YEAR); //当前年份
        maxStartMonth = c.get(Calendar.MONTH);//当前月份
        // No rollover is done here: on the 28th this gives day 35, and maxDate becomes a string
        // like "...-01-35".
        maxStartDay = c.get(Calendar.DAY_OF_MONTH) + 7;//当前日加7天

        // Month and day are zero-padded to two digits (month 0 becomes "01"); a default
        // SimpleDateFormat parses leniently, so judgeParams turns an overflowed day such as 35
        // into the matching day of the next month.
        maxDate = maxStartYear + "-" + (maxStartMonth + 1 < 10 ? "0" + (maxStartMonth + 1) : maxStartMonth + 1) + "-" + (maxStartDay < 10 ? "0" + maxStartDay : maxStartDay);
    }

    private View.OnClickListener timeListner = v -> {
        // Only the date row uses this listener, so every other ID is ignored.
        switch (v.getId()) {
            case R.id.startPickDate:
                showDatePicker(R.id.textStartDate);
                break;
            default:
                break;
        }
    };

    public void showDatePicker(final int textViewID) {
        // The range is rebuilt from the current clock on each opening, so it stays correct if the
        // screen stays open past midnight.
        Calendar calendar = Calendar.getInstance();
        mStartYear = calendar.get(Calendar.YEAR);
        mStartMonth = calendar.get(Calendar.MONTH);
        mStartDay = calendar.get(Calendar.DAY_OF_MONTH) + 1;

        startDate = Calendar.getInstance();
        startDate.set(mStartYear, mStartMonth, mStartDay);
        endDate = Calendar.getInstance();
        // The end day is today plus seven, which Calendar rolls over the month end the same way as
        // the start.
        endDate.set(mStartYear, mStartMonth, calendar.get(Calendar.DAY_OF_MONTH) + 7);

        // The picked date is formatted as yyyy-MM-dd and validated only when the picker was opened
        // for the start-date label.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            selectDate = getTime(date);
            if (textViewID == R.id.textStartDate) {
                judgeParams(selectDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)// 滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setRangDate(startDate, endDate) // 日期限制
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.setDate(Calendar.getInstance());//弹出时重设为当前时间
        pvTime.show();
    }

    public String getTime(Date date) {//可根据需要自行截取数据显示
        // Gives the same yyyy-MM-dd form that minDate, maxDate and the date label use, so the
        // string comparisons and the server field agree.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        return format.format(date);
    }

    public void judgeParams(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // All three strings are parsed with the same pattern, so the checks compare whole
            // dates, not text.
            Date start = sdf.parse(date);
            Date minStart = sdf.parse(minDate);         // 最小可用日期
            Date maxStart = sdf.parse(maxDate);         // 最大可用日期
            // Both ends are inclusive: a pick equal to minDate or maxDate goes through to the else
            // branch.
            if (start.before(minStart)) { // 时间
                Toast.makeText(GryyywActivity.this, "预约日期必须大于当日日期", Toast.LENGTH_SHORT).show();
            }else if(maxStart.before(start)) {
                Toast.makeText(GryyywActivity.this, "预约日期必须在七日之内", Toast.LENGTH_SHORT).show();
            }else {
                // Only a date inside the range replaces the label and starts a single-day query; a
                // rejected pick leaves the old date and the old availability in place.
                starttime = date;
                kssj.setText(starttime);
                getYyxx(2);
            }
        } catch (ParseException e) {
            // An unparseable date is only printed; the label and the availability stay as they
            // were.
            e.printStackTrace();
        }
    }


    /**
     * 判断是否是周末
     */
    private boolean isWeekend(String start) {
        boolean bflag = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(start));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //判断是否是周末
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            bflag = true;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            bflag = true;
        }
        return bflag;
    }

    /**
     * Message 1 runs the single-day availability query. The handler is created with the activity,
     * so the message is handled in a later pass of that thread's loop, after the type-01 callback
     * has stored UNITAREACODE. Returning false also lets default handling run.
     */
    public Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            getYyxx(2);
        }
        return false;
    });

    // 获取可预约数量
    private void getYyxx(final int pageIndex) {
        // The request carries the institution code, the date shown in the label and the user's ID
        // number; a pageIndex other than 1 or 2 sends neither yytype nor unitareacode.
        JSONObject jo = new JSONObject();
        try {
            jo.put("instcode", BaseApp.getInstance().getInstcode());
            jo.put("transdate", kssj.getText().toString());
            // Type 01 sends an empty area and learns the area code; type 02 sends that learned
            // code, so it depends on a type-01 response having arrived first.
            if (pageIndex == 1) {
                jo.put("yytype", "01");         // 01全部预约查询
                jo.put("unitareacode", "");
            } else if (pageIndex == 2) {
                jo.put("yytype", "02");         // 02单日预约查询
                jo.put("unitareacode", UNITAREACODE);
            }
            jo.put("zjhm", BaseApp.getInstance().getCertinum());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://gateway.example/miapp/APPHD.A0610./gateway";
        // A non-cancelable loading HUD covers the request; onSuccessed, onFinished and onError
        // each call dialogdismiss.
        mprogressHUD = ProgressHUD.show(GryyywActivity.this, "加载中...", false, false, null);
        api.getCommonYb(jo.toString(), "5002", url, new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String response) {
                dialogdismiss();
                JSONObject job;
                try {
                    // recode "000000" means success; any other code shows the server's msg as a
                    // toast and leaves the views as they are.
                    job = new JSONObject(response);
                    String recode = job.getString("recode");
                    String msg = job.getString("msg");
                    if ("000000".equals(recode)) {
                        if (pageIndex == 1) {
                            if(job.has("result")) {
                                // The result list holds name/info pairs; only the UNITAREACODE and
                                // INSTCODE entries are kept here.
                                List<CommonBean> obj = CommonBean.arrayCommonBeanFromData(job.getString("result"));
                                for (int i = 0; i < obj.size(); i++) {
                                    if ("UNITAREACODE".equals(obj.get(i).getName())) {
                                        UNITAREACODE = obj.get(i).getInfo();
                                    } else if ("INSTCODE".equals(obj.get(i).getName())) {
                                        INSTCODE = obj.get(i).getInfo();
                                    }
                                }

                                // Queued before the code lists are parsed, but handled only after
                                // this callback returns, so the type-02 query sees the stored
                                // UNITAREACODE.
                                handler.sendEmptyMessage(1);
                                //列表
                                List<CodeListBean> obj2 = CodeListBean.arrayCodeListBeanFromData(job.getString("codeDetail"));

                                for (int i = 0; i < obj2.size(); i++) {
                                    // Takes the name of the first institution entry whose code
                                    // matches INSTCODE.
                                    if("glb".equals(obj2.get(i).getType())){
                                        for(int j = 0;j<obj2.get(i).getInfo().size();j++){
                                            if(INSTCODE.equals(obj2.get(i).getInfo().get(j).getCode())){
                                                qyText1 = obj2.get(i).getInfo().get(j).getName();
                                                break;
                                            }
                                        }

                                    }else if("qy".equals(obj2.get(i).getType())){
                                        // No break here, so the whole area list is scanned. It
                                        // records the name matching UNITAREACODE and, separately,
                                        // the name for code "29". If UNITAREACODE is itself "29",
                                        // the first branch wins and sbjglbText is not set.
                                        for(int j = 0;j<obj2.get(i).getInfo().size();j++){
                                            if(UNITAREACODE.equals(obj2.get(i).getInfo().get(j).getCode())){
                                                qyText2 = obj2.get(i).getInfo().get(j).getName();
                                            }else if("29".equals(obj2.get(i).getInfo().get(j).getCode())) {
                                                sbjglbText = obj2.get(i).getInfo().get(j).getName();
                                            }
                                        }
                                    }
                                }
                                // Institution 00031011 shows the area name; any other institution
                                // shows the institution name.
                                if ("00031011".equals(BaseApp.getInstance().getInstcode())) {
                                    htQy.setValue(qyText2);
                                } else {
                                    htQy.setValue(qyText1);
                                }
                            }

                        } else if (pageIndex == 2) {
                            // The slot section is shown on any successful single-day reply, even
                            // one with no result field.
                            layout_yyst.setVisibility(View.VISIBLE);
                            if(job.has("result")) {
                                List<CommonBean> obj = CommonBean.arrayCommonBeanFromData(job.getString("result"));
                                // Each known name overwrites its field. Names missing from this
                                // reply keep the values from an earlier date.
                                for (int i = 0; i < obj.size(); i++) {
                                    if ("LNSWKYSC".equals(obj.get(i).getName())) { // 老年预约上午可预约数量
                                        LNSWKYSC = obj.get(i).getInfo();
                                    } else if ("LNXWKYSC".equals(obj.get(i).getName())) { // 老年预约下午可预约数量
                                        LNXWKYSC = obj.get(i).getInfo();
                                    } else if ("YYSWKYSC".equals(obj.get(i).getName())) { // 移动端上午可预约数量
                                        YYSWKYSC = obj.get(i).getInfo();
                                    } else if ("YYXWKYSC".equals(obj.get(i).getName())) { // 移动端下午可预约数量
                                        YYXWKYSC = obj.get(i).getInfo();
                                    } else if ("YYLNYS".equals(obj.get(i).getName())) { // 柜台办理上午/下午预约配置数量
                                        YYLNYS = obj.get(i).getInfo();
                                    } else if ("YYDPYS".equals(obj.get(i).getName())) { // 贷款/提取办理上午/下午预约配置数量
                                        YYDPYS = obj.get(i).getInfo();
                                    } else if ("YYDWYS".equals(obj.get(i).getName())) { // 移动端上午/下午预约配置数量
                                        YYDWYS = obj.get(i).getInfo();
                                    } else if ("LNSWKYSC".equals(obj.get(i).getName())) { // 老年预约上午可预约数量
                                        LNSWKYSC = obj.get(i).getInfo();
                                    } else if ("DTLNSC".equals(obj.get(i).getName())) {  // 动态老年数量
                                        DTLNSC = obj.get(i).getInfo();
                                    } else if ("JJRBZ".equals(obj.get(i).getName())) {  // 京津冀标志
                                        JJRBZ = obj.get(i).getInfo();
                                    }
                                }
                                // The two tests together mean "available count is strictly less
                                // than the configured count": 3 against 5 marks the morning full,
                                // and 5 against 5 leaves it bookable.
                                if (Integer.valueOf(YYSWKYSC) <= Integer.valueOf(YYDPYS)&&!Integer.valueOf(YYSWKYSC).equals(Integer.valueOf(YYDPYS))) {
                                    btnGj1.setText("约满");
                                    btnGj1.setClickable(false);
                                    btnGj1.setEnabled(false);
                                } else {
                                    btnGj1.setText("可预约");
                                    btnGj1.setClickable(true);
                                    btnGj1.setEnabled(true);
                                }
                                if (Integer.valueOf(YYXWKYSC) <= Integer.valueOf(YYDPYS)&&!Integer.valueOf(YYXWKYSC).equals(Integer.valueOf(YYDPYS))) {
                                    btnGj2.setText("约满");
                                    btnGj2.setClickable(false);
                                    btnGj2.setEnabled(false);
                                } else {
                                    btnGj2.setText("可预约");
                                    btnGj2.setClickable(true);
                                    btnGj2.setEnabled(true);
                                }
                                // The tq buttons use the same morning and afternoon counts as the
                                // gj buttons but compare them with YYDWYS instead of YYDPYS.
                                if (Integer.valueOf(YYSWKYSC) <= Integer.valueOf(YYDWYS)&&!Integer.valueOf(YYSWKYSC).equals(Integer.valueOf(YYDWYS))) {
                                    btnTq1.setText("约满");
                                    btnTq1.setClickable(false);
                                    btnTq1.setEnabled(false);
                                } else {
                                    btnTq1.setText("可预约");
                                    btnTq1.setClickable(true);
                                    btnTq1.setEnabled(true);
                                }
                                if (Integer.valueOf(YYXWKYSC) <= Integer.valueOf(YYDWYS)&&!Integer.valueOf(YYXWKYSC).equals(Integer.valueOf(YYDWYS))) {
                                    btnTq2.setText("约满");
                                    btnTq2.setClickable(false);
                                    btnTq2.setEnabled(false);
                                } else {
                                    btnTq2.setText("可预约");
                                    btnTq2.setClickable(true);
                                    btnTq2.setEnabled(true);
                                }
                                // For this institution, loan availability uses the elderly counts
                                // LNSWKYSC and LNXWKYSC against DTLNSC, with the same strict
                                // less-than rule.
                                if ("00031011".equals(BaseApp.getInstance().getInstcode())) {
                                    if (Integer.valueOf(LNSWKYSC) <= Integer.valueOf(DTLNSC)&&!Integer.valueOf(LNSWKYSC).equals(Integer.valueOf(DTLNSC))) {
                                        btnDk1.setText("约满");
                                        btnDk1.setClickable(false);
                                        btnDk1.setEnabled(false);
                                    } else {
                                        btnDk1.setText("可预约");
                                        btnDk1.setClickable(true);
                                        btnDk1.setEnabled(true);
                                    }
                                    if (Integer.valueOf(LNXWKYSC) <= Integer.valueOf(DTLNSC)&&!Integer.valueOf(LNXWKYSC).equals(Integer.valueOf(DTLNSC))) {
                                        btnDk2.setText("约满");
                                        btnDk2.setClickable(false);
                                        btnDk2.setEnabled(false);
                                    } else {
                                        btnDk2.setText("可预约");
                                        btnDk2.setClickable(true);
                                        btnDk2.setEnabled(true);
                                    }

                                    // 京津冀标志逻辑
                                    if("1".equals(JJRBZ)){
                                        htQy.setValue("经开区管理部");
                                        btnDk2.setText("约满");
                                        btnDk2.setClickable(false);
                                        btnDk2.setEnabled(false);
                                        btnDk1.setText("约满");
                                        btnDk1.setClickable(false);
                                        btnDk1.setEnabled(false);
                                    }else {
                                        htQy.setValue(qyText2);
                                    }


                                } else {
                                    // Other institutions show the institution name and compare the
                                    // general morning and afternoon counts with YYLNYS for the
                                    // loan buttons.
                                    htQy.setValue(qyText1);
                                    if (Integer.valueOf(YYSWKYSC) <= Integer.valueOf(YYLNYS)&&!Integer.valueOf(YYSWKYSC).equals(Integer.valueOf(YYLNYS))) {
                                        btnDk1.setText("约满");
                                        btnDk1.setClickable(false);
                                        btnDk1.setEnabled(false);
                                    } else {
                                        btnDk1.setText("可预约");
                                        btnDk1.setClickable(true);
                                        btnDk1.setEnabled(true);
                                    }
                                    if (Integer.valueOf(YYXWKYSC) <= Integer.valueOf(YYLNYS)&&!Integer.valueOf(YYXWKYSC).equals(Integer.valueOf(YYLNYS))) {
                                        btnDk2.setText("约满");
                                        btnDk2.setClickable(false);
                                        btnDk2.setEnabled(false);
                                    } else {
                                        btnDk2.setText("可预约");
                                        btnDk2.setClickable(true);
                                        btnDk2.setEnabled(true);
                                    }

                                }
                            }
                        }
                        if (job.has("codeDetail")) {
                            JSONArray jsonArray = job.getJSONArray("codeDetail");
                            for(int i = 0;i<jsonArray.length();i++){
                            }
                        }
                    } else {
                        ToastUtils.showShort(GryyywActivity.this, msg);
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

    // 预约提交方法
    private void yyTj(String ywlx,String timecode) {
        // Checks the raw text (exactly 11 characters, first one "1"), while the JSON sends the
        // trimmed text and the intent sends the raw text.
        if (etSjhm.getText().toString().length() != 11) {
            Toast.makeText(GryyywActivity.this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!etSjhm.getText().toString().startsWith("1")) {
            Toast.makeText(GryyywActivity.this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("instcode", BaseApp.getInstance().getInstcode());
            jo.put("transdate", kssj.getText().toString());
            // Only the name is encrypted, using the app-wide aes helper; the phone and ID number
            // go in plain.
            jo.put("xingming", BaseApp.getInstance().aes.encrypt(BaseApp.getInstance().getUserName()));
            jo.put("sjhm", etSjhm.getText().toString().trim());
            //业务区域
            if ("00031011".equals(BaseApp.getInstance().getInstcode())) {
                if("03".equals(ywlx)){
                    jo.put("unitareacode", "29");
                }else if("1".equals(JJRBZ)){
                    jo.put("unitareacode", "27");
                }else {
                    jo.put("unitareacode", UNITAREACODE);
                }
            } else {
                jo.put("unitareacode", "99");
            }
            jo.put("ywlx", ywlx);//业务类型
            jo.put("timecode", timecode);
            jo.put("zjhm", BaseApp.getInstance().getCertinum());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The built JSON and display values go to the next screen as extras. Calling finish
        // removes this screen, so Back from the next screen does not return here.
        Intent intent = new Intent(GryyywActivity.this, GryyywActivity2.class);
        intent.putExtra("ybmsg", jo.toString());
        intent.putExtra("yyrq", kssj.getText().toString());
        intent.putExtra("yysd", timecode);
        intent.putExtra("ywyyblglb",htQy.getValue());
        intent.putExtra("yyywlx",ywlx);
        intent.putExtra("sbjglbText",sbjglbText);
        intent.putExtra("sjhm", etSjhm.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // gj maps to business type "01", tq to "02" and dk to "03"; each …1 button sends "AM" and
        // each …2 button sends "PM".
        switch (view.getId()) {
            // 公积金
            case R.id.gj1:
                yyTj("01","AM");
                break;
            case R.id.gj2:
                yyTj("01","PM");
                break;
            // 提取
            case R.id.tq1:
                yyTj("02","AM");
                break;
            case R.id.tq2:
                yyTj("02","PM");
                break;
            // 贷款
            case R.id.dk1:
                // Loan bookings under institution 00031011 first need the user to confirm in a
                // dialog; other institutions submit at once.
                if("00031011".equals(BaseApp.getInstance().getInstcode())){
                    showDialog("AM");

                }else {
                    yyTj("03","AM");
                }
                break;
            case R.id.dk2:
                if("00031011".equals(BaseApp.getInstance().getInstcode())){
                    showDialog("PM");

                }else {
                    yyTj("03","PM");
                }
                break;

            default:
                break;
        }
    }

    // 弹窗提示
    private void showDialog(String timeCode){
        // Cancel only closes the dialog; confirm submits a loan booking for the given time code,
        // and yyTj may finish the activity before the dialog is dismissed.
        final MyDialog dialog = new MyDialog(GryyywActivity.this);
        dialog.setMessage("目前邯郸市主城区仅接受二手房贷款预约！");
        dialog.setTitle("提示");
        dialog.setNoOnclickListener("取消",() -> dialog.dismiss());
        dialog.setYesOnclickListener("确定", () -> {
            yyTj("03",timeCode);
            dialog.dismiss();
        });
        dialog.show();
    }
}
