/*
 * Lists the interest settlement statement for one settlement year, which runs from 07-01 of the
 * previous year to 06-30 of the chosen year. initParams picks the latest completed year, builds
 * the list of years to choose from and posts message 3. The handler then sets the label,
 * recomputes the date window and calls httpRequest. The callback parses the response into mList
 * and codes and posts message 1, which binds them to the list through JxdzdAdapter. Picking a year
 * in the dialog posts message 3 again. Two login-related codes open LoginActivity, and a LOGIN_OK
 * result recreates the screen.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.JxdzdAdapter;
import com.melriza.hdgjj.bean.CommonListSubBean;
import com.melriza.hdgjj.bean.CommonSubBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.DensityUtils;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JxdzdActivity extends BaseActivity {

    /**
     * Compared only against the result code in onActivityResult; the request code is ignored.
     */
    public static  final int LOGIN_OK=1;
    public static final String TAG = "JxdzdActivity";
    private RelativeLayout select_year_layout;// 选择年份弹框
    private TextView time_info;// 指定的时间
    private ListView mListView;
    /**
     * Replaced before each request and filled by the callback. Each element wraps one row of the
     * response's result array.
     */
    private List<CommonListSubBean> mList;
    private JxdzdAdapter mAdapter;

    /**
     * The info object of the SUMMARYDES entry in codeDetail, handed to the adapter. It keeps its
     * previous value, null at first, when a response has no such entry.
     */
    private JSONObject codes;

    private final int start_year = 1997;// 开始年份
    /**
     * The settlement year whose window ends in June of this year; the dialog changes it.
     */
    private int year;// 传递过去的年
    private String[] years;// 年列表

    //请求参数
    private String  startdate ; //	起始日期
    private String enddate ; //	 截止日期

    @SuppressLint("HandlerLeak")
    private Handler handler ;{
        handler= new  Handler(){
            public void handleMessage(Message msg){
                switch (msg.what) {
                    case 3: // 显示当期时间的操作
                        String time= year + "";
                        time_info.setText(time);
                        // This must run before httpRequest, because the request body reads
                        // startdate and enddate.
                        getDatePara();
                        httpRequest();

                        break;
                    case 1
                            : // 获取结息数据成功
                        time_info.setText(String.valueOf(year));
                        // An empty result clears whatever adapter was set before.
                        if (mList != null && mList.size() != 0) {
                            mAdapter = new JxdzdAdapter(JxdzdActivity.this,
                                    mList,codes);
                            mListView.setDividerHeight(DensityUtils.dip2px(JxdzdActivity.this, 8));
                            mListView.setAdapter(mAdapter);
                        } else {
                            mListView.setAdapter(null);
                        }
                        break;
                }}
        };
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle("结息对账单");
        Time mCalendar;
        mCalendar = new Time("GMT+8");
        mCalendar.setToNow();
        // Time.month counts from 0, so 6 or more means July or later. In that case the settlement
        // year ending this June is complete and the current year is used; earlier in the year the
        // previous one is. The clock is read in GMT+8.
        if(mCalendar.month >= 6){
            year = mCalendar.year;
        }else{
            year = mCalendar.year -1;
        }
        getDatePara();

        /**
         * 初始化年份数组
         */
        years = new String[year - start_year + 1];
        // One entry for each year from start_year to year inclusive; for example, three years past
        // start_year gives four strings. All entries have four digits, so the reverse string sort
        // that follows orders them from latest to earliest.
        for (int i = 0; i < years.length; i++) {
            years[i] = "" + (start_year + i);
        }
        /**
         * 数组元素逆序
         */
        Arrays.sort(years, Collections.reverseOrder());

        select_year_layout.setOnClickListener(v -> {
            showListDialog();
        });
        // The first load also goes through message 3, so the initial load and a year change follow
        // the same path.
        handler.sendEmptyMessage(3);
    }

    private void getDatePara() {
        startdate = (year-1)+"-07-01";
        enddate = year +"-06-30";
    }

    @Override
    protected void findView() {
        select_year_layout = (RelativeLayout) findViewById(R.id.jxdzd_select_year_layout);
        time_info = (TextView) findViewById(R.id.jxdzd_time_info);
        mListView = (ListView) findViewById(R.id.lv_jxdzd);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // recreate replaces this instance, so fields such as a year picked earlier are not carried
        // over.
        if(resultCode==LOGIN_OK){
            recreate();
        }
    }

    /**
     * 查询结息对账单
     */
    private void httpRequest(){
        // With no connection the method returns before showing the HUD or replacing mList. The
        // list keeps its previous contents while the label already shows the new year.
        if (new ConnectionChecker(this).Check() == false) {
            return;
        }
        mprogressHUD = ProgressHUD.show(this,"加载中...", false, false, null);
        JSONObject body = new JSONObject();
        try {
            body.put("accnum1",BaseApp.getInstance().getAccnum());
            body.put("begdate",startdate);
            body.put("enddate",enddate);
            body.put("certinum",BaseApp.getInstance().getCertinum() );
            body.put("currseq","0");
            body.put("pagenum","12");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mList = new ArrayList<>();
        api.getCommonYb(body.toString(), "5002",
                "https://api.example/miapp/APPHD.A0302./gateway",
                new NetCommonCallBack<String>() {
                    @Override
                    public void onSuccessed(String response) {
                        dialogdismiss();
                        try {
                            JSONObject jb = new JSONObject(response);
                            if(jb.has("recode")){
                                String recode = jb.getString("recode");
                                String msg = null;
                                if(jb.has("msg")){
                                    msg = jb.getString("msg");
                                }
                                if(recode.equals("000000")){
                                    // On success "result" is required: without it getJSONArray
                                    // throws and the catch shows the generic toast. Each element
                                    // is itself a JSON array, which Gson parses into a list of
                                    // CommonSubBean wrapped in one CommonListSubBean.
                                    JSONArray jsonArray = jb.getJSONArray("result");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        List<CommonSubBean> mSubList;
                                        mSubList = gson.fromJson(jsonArray.get(i).toString(),
                                                new TypeToken<List<CommonSubBean>>(){}.getType());
                                        CommonListSubBean mListSubBean = new CommonListSubBean();
                                        mListSubBean.setListsubbean(mSubList);
                                        mList.add(mListSubBean);
                                    }
                                    if(jb.has("codeDetail")){
                                        JSONArray mArray = jb.getJSONArray("codeDetail");
                                        for(int i=0; i< mArray.length(); i++){
                                            JSONObject item = mArray.getJSONObject(i);
                                            // If several entries have type SUMMARYDES, the last
                                            // one wins.
                                            if("SUMMARYDES".equals(item.getString("type"))){
                                                codes = item.getJSONObject("info");
                                            }
                                        }
                                    }
                                    handler.sendEmptyMessage(1);

                                } else if (recode.equals("299998")
                                        || recode.equals("100002")) {
                                    Toast.makeText(JxdzdActivity.this, "网络请求失败！",Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(JxdzdActivity.this, LoginActivity.class);
                                    startActivityForResult(i, 1);
                                    overridePendingTransition(R.anim.bottom_to_top, 0);
                                } else{
                                    Toast.makeText(JxdzdActivity.this,"网络请求失败！",Toast.LENGTH_SHORT).show();
                                }
                            } else{
                                Toast.makeText(JxdzdActivity.this,"网络请求失败！",Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(JxdzdActivity.this,"网络请求失败！",Toast.LENGTH_SHORT).show();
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

    /**
     * 展示列表供用户选择年份
     */
    private void showListDialog() {
        // 创建构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择年份");
        // 设置要显示的视图
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_year, null);
        // 获取ListView对象
        ListView dialog_list = (ListView) mView.findViewById(R.id.lv_year);
        // The dialog shows the same years array in the same order, so the clicked position maps
        // directly to years[position].
        dialog_list.setAdapter(
                new ArrayAdapter<String>(this,
                        R.layout.item_year_list, R.id.title, years));

		/* 给Dialog设置视图 */
        builder.setView(mView);
		/* 创建对象 */
        AlertDialog mDialog = builder.show();
        // 设置监听器
        dialog_list
                .setOnItemClickListener((parent,view,position,id) -> {
					/* 设置选择的年份 */
                    year = Integer.valueOf(years[position]);
                    // Message 3 reloads the data for the picked year; the dialog is dismissed
                    // after the message is posted.
                    handler.sendEmptyMessage(3);
					/* 销毁Dialog */
                    mDialog.dismiss();
                });
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_gjj_jxdzd;
    }
}
