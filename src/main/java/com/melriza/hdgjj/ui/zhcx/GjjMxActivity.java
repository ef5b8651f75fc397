/*
 * Lists a user's provident-fund account entries between two dates, with pull-to-refresh and paged
 * load-more. getGjjMx builds the request from BaseApp's account and ID numbers, the date range and
 * the page counter. Each reply row is parsed into a CommonListSubBean and added to mAllList, and
 * the code passed in is posted to the handler. Code 12 binds a new adapter; code 3 only redraws
 * the current one. The date pickers change starttime/endtime only after judgeParams accepts the
 * range, and the list itself changes on the next query, refresh or load-more. pagenum is shared
 * state: a fresh query resets it to 0, load-more raises it first, and a failed load-more lowers it
 * back.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.GjjmxAdapter;
import com.melriza.hdgjj.bean.CommonListSubBean;
import com.melriza.hdgjj.bean.CommonSubBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.DateTimeUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.GjjMaterialHeader;
import com.melriza.hdgjj.view.ListViewHelper;
import com.melriza.hdgjj.view.ProgressHUD;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公积金明细信息
 */
public class GjjMxActivity extends BaseActivity {
    public static final String TAG = "GjjMxActivity";
    /**
     * Result code that makes onActivityResult clear the cache and relaunch this screen.
     */
    public static final int LOGIN_OK = 1;
    private PtrFrameLayout storePtrFrame;
    private ListView mxListView;
    private List<CommonListSubBean> mlist;
    private List<CommonListSubBean> mAllList;
    private GjjmxAdapter mAdapter;
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;
    private RelativeLayout item_startDate;
    private RelativeLayout item_endDate;
    private TextView kssj;
    private TextView jssj;
    private Button querry;
    private ListViewHelper mListViewHelper;
    private String default_startday;
    private String curday;
    private String starttime;
    private String endtime;
    private String selectDate;
    /**
     * Zero-based page index, sent under the "currseq" key.
     */
    private int pagenum = 0;
    private String ispaging = "1";
    /**
     * Rows per page, sent under the "pagenum" key.
     */
    private String pagerows = "12";
    /**
     * The "info" object of the last SUMMARYDES entry in a reply, handed to the adapter when it is
     * built.
     */
    private JSONObject codes;

    /**
     * One listener serves both date rows and the query button, dispatching on the clicked view's
     * id.
     */
    private View.OnClickListener timeListner = v -> {
        switch (v.getId()) {
            case R.id.startPickDate:
                showDatePicker(R.id.textStartDate);
                break;
            case R.id.endPickDate:
                showDatePicker(R.id.textEndDate);
                break;
            case R.id.act_gjjmx_cx:
                //查询
                getGjjMx(12);
                break;
        }
    };

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    // A null result keeps whatever adapter was bound before.
                    if (mAllList != null) {
                        mAdapter = new GjjmxAdapter(GjjMxActivity.this, mAllList, codes);
                        mxListView.setAdapter(mAdapter);
                    } else {
                        return false;
                    }
                    break;
                case 3:
                    // Load-more appended to mAllList in place rather than replacing it, so only a
                    // redraw is requested here.
                    mAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    Toast.makeText(GjjMxActivity.this, "已无更多数据", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }

    });


    @Override
    protected int getLayout() {
        return R.layout.activity_gjjmx;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle("公积金明细信息");
        //当前年月日
        getDefaultTime();
        //默认开始时间
        kssj.setText(default_startday);
        jssj.setText(curday);


        final MaterialHeader header = new GjjMaterialHeader(this).getHeader();
        storePtrFrame.setHeaderView(header);
        storePtrFrame.addPtrUIHandler(header);
        storePtrFrame.disableWhenHorizontalMove(true);
        storePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull-down refresh only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mxListView, header);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getGjjMx(12);
            }

        });

        mListViewHelper = new ListViewHelper(mxListView);
        // The page index is raised before the request; getGjjMx lowers it again if the load fails,
        // so a retry asks for the same page.
        mListViewHelper.setOnLoadMoreAction(() -> {
            pagenum++;
            getGjjMx(3);
        });

        // Initial load for the default one-year range.
        getGjjMx(12);
    }

    @Override
    protected void findView() {
        storePtrFrame = (PtrFrameLayout) findViewById(R.id.activity_gjjmx_store_ptr_frame);
        mxListView = (ListView) findViewById(R.id.act_gjjmx_list);
        item_startDate = (RelativeLayout) findViewById(R.id.startPickDate);
        item_endDate = (RelativeLayout) findViewById(R.id.endPickDate);
        kssj = (TextView) findViewById(R.id.textStartDate);
        jssj = (TextView) findViewById(R.id.textEndDate);
        querry = (Button) findViewById(R.id.act_gjjmx_cx);
        item_startDate.setOnClickListener(timeListner);
        item_endDate.setOnClickListener(timeListner);
        querry.setOnClickListener(timeListner);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == LOGIN_OK) {
            //清除缓存
            DataCleanManager.cleanInternalCache(getApplicationContext());
            Intent mainIntent = getIntent();
            finish();
            startActivity(mainIntent);
        }
    }

    private void getGjjMx(int code) {
        // Code 12 always restarts at page 0; code 3 keeps the index the load-more action just
        // raised.
        if (code == 12) pagenum = 0;
        JSONObject obj = new JSONObject();
        try {
            obj.put("accnum1", BaseApp.getInstance().getAccnum());
            obj.put("begdate", starttime);
            obj.put("enddate", endtime);
            obj.put("certinum", BaseApp.getInstance().getCertinum());
            // Example: after two load-more actions, pagenum is 2, so the request sends currseq "2"
            // with 12 rows per page.
            obj.put("currseq", String.valueOf(pagenum));
            obj.put("pagenum", pagerows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        // mlist holds only this reply's rows; mAllList accumulates all pages.
        mlist = new ArrayList();
        api.getCommonYb(obj.toString(), "5002", "https://gateway.app.example/miapp/APPHD.A0302./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogdismiss();
                // Every callback ends the pull-to-refresh animation if one is running, so the
                // header never stays stuck.
                if (storePtrFrame.isRefreshing()) {
                    storePtrFrame.refreshComplete();
                }
                super.onFinished();
            }

            @Override
            public void onSuccessed(String result) {
                dialogdismiss();
                if (storePtrFrame.isRefreshing()) {
                    storePtrFrame.refreshComplete();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String recode = jsonObject.getString("recode");
                    String msg = jsonObject.getString("msg");
                    if ("000000".equals(recode)) {
                        if (jsonObject.has("result")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element of "result" is itself an array of fields; Gson
                                // turns it into a CommonSubBean list that forms one row.
                                List<CommonSubBean> list = gson.fromJson(jsonArray.get(i).toString(), new TypeToken<List<CommonSubBean>>() {
                                }.getType());
                                CommonListSubBean commonListSubBean = new CommonListSubBean();
                                commonListSubBean.setListsubbean(list);
                                mlist.add(commonListSubBean);
                            }
                            // Page 0 replaces the accumulated rows and later pages append to them.
                            // A refresh after three load-more actions therefore starts mAllList
                            // over.
                            if (pagenum == 0) {
                                mAllList = new ArrayList<>();
                            }
                            mAllList.addAll(mlist);

                            // isMore is set from the page size. A page of 12 or 10 rows sets it to
                            // true, and a page of 7 sets it to false.
                            mListViewHelper.isMore = jsonArray.length() >= 10;

                            handler.sendEmptyMessage(code);
                        }
                        //处理codeDetail字段
                        if (jsonObject.has("codeDetail")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("codeDetail");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // Only the SUMMARYDES type is read and other types are ignored; if
                                // several appear, the last one wins.
                                switch (obj.getString("type")) {
                                    case "SUMMARYDES":
                                        codes = obj.getJSONObject("info");
                                        break;
                                }
                            }
                        }

                    } else {
                        // A rejected load-more lowers the page index back to the last page that
                        // loaded.
                        if (code == 3) pagenum--;
                        ToastUtils.showShort(GjjMxActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same rollback for network failures, so the next load-more asks for the page
                // again.
                if (code == 3) pagenum--;
                dialogdismiss();
                if (storePtrFrame.isRefreshing()) {
                    storePtrFrame.refreshComplete();
                }
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * The picker always opens on today's date. The chosen date is checked against the other end of
     * the current range before either field changes.
     */
    public void showDatePicker(final int viewId) {
        final TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            selectDate = getTime(date);
            if (viewId == R.id.textStartDate) {
                judgeParams(selectDate, endtime, viewId);
            } else if (viewId == R.id.textEndDate) {
                judgeParams(starttime, selectDate, viewId);
            }

        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.setDate(Calendar.getInstance());//定位到当前时间
        pvTime.show();
    }

    public String getTime(Date date) {
        // Uses the same yyyy-MM-dd form as the default dates, so all range strings handed to
        // DateTimeUtil share one format.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * The result codes, as the messages show, are -1 for a start after the end, 0 or 1 for an
     * accepted range, and 2 for a span over two years. Only an accepted range copies the
     * selectDate field into starttime or endtime and its text view. The endtime parameter hides
     * the field of that name, hence this.endtime.
     */
    public void judgeParams(String startime, String endtime, int viewId) {
        int pd = DateTimeUtil.isDateStartSmaller(startime, endtime);
        switch (pd) {
            case -1:
                switch (viewId) {
                    case R.id.textStartDate:
                        ToastUtils.showShort(this, "开始时间不能大于结束时间！");
                        break;
                    case R.id.textEndDate:
                        ToastUtils.showShort(this, "结束时间不能小于开始时间！");
                        break;
                }

                break;
            case 0:
            case 1:
                if (viewId == R.id.textStartDate) {
                    starttime = selectDate;
                    kssj.setText(starttime);
                } else if (viewId == R.id.textEndDate) {
                    // Writes the field, not the parameter, so the next query uses the new end
                    // date.
                    this.endtime = selectDate;
                    jssj.setText(this.endtime);
                }
                break;
            case 2:
                ToastUtils.showShort(this, "时间范围不能大于2年！");
                break;
        }
    }

    /**
     * Sets the default range to end today and start on the same month and day one year earlier.
     */
    public void getDefaultTime() {
        Calendar cal = Calendar.getInstance();
        mEndYear = cal.get(Calendar.YEAR);
        mEndMonth = cal.get(Calendar.MONTH);
        mEndDay = cal.get(Calendar.DATE);


        mStartYear = mEndYear - 1;
        mStartMonth = mEndMonth;
        mStartDay = mEndDay;

        // Calendar.MONTH is zero-based, hence the +1, and single digits are zero-padded. For
        // example, a MONTH of 2 and a DATE of 5 render as "-03-05".
        default_startday = String.valueOf(mStartYear) + "-" + (mStartMonth + 1 < 10 ? "0" + (mStartMonth + 1) : (mStartMonth + 1)) + "-" + (mStartDay < 10 ? "0" + mStartDay : mStartDay);
        curday = String.valueOf(mEndYear) + "-" + (mEndMonth + 1 < 10 ? "0" + (mEndMonth + 1) : (mEndMonth + 1)) + "-" + (mEndDay < 10 ? "0" + mEndDay : mEndDay);
        // Seeding starttime and endtime here makes the first getGjjMx call send the same dates the
        // text views show.
        starttime = default_startday;
        endtime = curday;
    }
}
