/*
 * Looks up the user's appointment for a chosen date and lets it be cancelled. On start kssj shows
 * today's date and getYyxx(1) sends type 01, only to store UNITAREACODE from the reply. The query
 * button clears every appointment field and calls getYyxx(2), which sends type 03 with that area
 * code and the date in kssj. It then fills the fields by name, lists them, and shows the cancel
 * button only for status "01". If the type-01 reply has not arrived yet, a query sends an empty
 * area code. Cancelling sends starttime, which is set only when a query finds an appointment.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.TitleInfoAdapterWithCode;
import com.melriza.hdgjj.bean.CodeListBean;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.common.Util.Utils;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class YycxActivity extends BaseActivity {

	/**
	 * Today's date as yyyy-MM-dd, built in getDefaultTime and written into kssj at start.
	 */
	private String default_startday;
	private HorizontalTitleValue htZjhm;
	private RelativeLayout item_startDate;
	private TextView kssj;

	private String selectDate;
	private String starttime;
	private Button btn_tj;
	private ListView listview;
	private Button btn_cx;
	private int mStartYear;
	private int mStartMonth;
	private int mStartDay;
	/**
	 * Set from the type-01 reply and sent with every type-03 query; it stays "" until that reply
	 * arrives.
	 */
	private String UNITAREACODE = "";
	private TextView text;
	/**
	 * These fields and those declared below yyCx hold the last type-03 reply; an empty djh means
	 * no appointment was found.
	 */
	private String djh = "";
	private String djrq = "";
	private String ywblrq = "";
	private String sd = "";
	private String ywlx = "";
	private String yyzt = "";
	@Override
	protected void initParams() {
		setTitle("预约查询与撤销");
		showBackwardView(true);
		showForwardView(true);
		getDefaultTime();
		kssj.setText(default_startday);
		getYyxx(1);
		btn_tj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The type-03 handler only assigns keys present in the reply, so clearing first
				// keeps an earlier date's values out of a new result and lets djh's emptiness
				// signal "nothing found".
				yyzt = "";
				djh = "";
				djrq = ""; ywblrq = ""; sd = ""; ywlx = ""; bldz = ""; qd = ""; ywbltime = ""; INSTCODE = null; sjhm = null;
				getYyxx(2);
			}
		});
		btn_cx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				yyCx();
			}
		});
	}
	
	@Override
	protected void findView() {
		item_startDate = (RelativeLayout) findViewById(R.id.startPickDate);
		kssj = (TextView) findViewById(R.id.textStartDate);
		item_startDate.setOnClickListener(timeListner);
		btn_tj = (Button) findViewById(R.id.btn_tj);
		listview = (ListView) findViewById(R.id.listview);
		btn_cx = (Button) findViewById(R.id.btn_cx);
		// Hidden until a query returns an appointment whose status is "01".
		btn_cx.setVisibility(View.GONE);
		htZjhm = (HorizontalTitleValue) findViewById(R.id.zjhm);
		// The same certificate number is sent as zjhm in every request.
		htZjhm.setValue(BaseApp.getInstance().getCertinum());
		text = (TextView) findViewById(R.id.text);
	}


	public void getDefaultTime() {
		Calendar cal = Calendar.getInstance();
		// MONTH is zero-based, hence the +1 below; MONTH 2 and DAY_OF_MONTH 5 give the suffix
		// "-03-05", and values under 10 get a leading zero.
		mStartYear = cal.get(cal.YEAR);
		mStartMonth = cal.get(cal.MONTH);
		mStartDay = cal.get(cal.DAY_OF_MONTH);
		default_startday = String.valueOf(mStartYear)
				+ "-"
				+ (mStartMonth + 1 < 10 ? "0" + (mStartMonth + 1)
						: (mStartMonth + 1)) + "-"
				+ (mStartDay < 10 ? "0" + (mStartDay) : (mStartDay));
		// Queries read the date from kssj's text; starttime holds the date of the displayed appointment.
		starttime = default_startday;
	}

	private View.OnClickListener timeListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only startPickDate is wired to this listener.
			if (v.getId() == R.id.startPickDate) {
				showDatePicker(R.id.textStartDate);
			}
		}
	};
	public void showDatePicker(final int id) {
        // Pick a year, month and day only (see setType); the chosen date is formatted and, for the
        // start-date field, written into kssj.
        TimePickerView pvCustomTime  = new TimePickerBuilder(this, (date, v) -> {
            selectDate = getTime(date);
            if (id == R.id.textStartDate) {
                judgeParams(selectDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.GRAY)
                .isCenterLabel(false)
                .build();
        // The picker opens on the current date each time, not on the last chosen one.
        pvCustomTime.setDate(Calendar.getInstance());
        pvCustomTime.show();
	}
	
	public String getTime(Date date) {//可根据需要自行截取数据显示
		// Same yyyy-MM-dd pattern as getDefaultTime, so kssj holds one format whichever way it was
		// set.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
		return format.format(date);
	}

	public void judgeParams(String selectdate) {
		kssj.setText(selectdate);
	}


	
	/**
	 * 1 不填
	 * 2 填入
	 * @param i
	 */
	private void getYyxx(int i) {
		// Read once and captured, so the reply is tied to the date actually sent even if kssj
		// changes before it returns.
		final String transdate = kssj.getText().toString();
		JSONObject params = new JSONObject();
		try {
			params.put("instcode",BaseApp.getInstance().getInstcode());
			params.put("transdate",transdate);
			// i selects the type: 1 sends 01 with an empty area code, 2 sends 03 with the stored
			// UNITAREACODE.
			if (i==1) {
				params.put("yytype","01");
				params.put("unitareacode","");
			}else if (i==2) {
				params.put("yytype","03");
				params.put("unitareacode",UNITAREACODE);
			}
			
			
			params.put("zjhm",BaseApp.getInstance().getCertinum());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		mprogressHUD = ProgressHUD.show(YycxActivity.this, "加载中...", false,
				false, null);
		api.getCommonYb(params.toString(), "5002","https://app.example/miapp/APPHD.A0610./gateway",
				new NetCommonCallBack<String>() {
					@Override
					public void onFinished() {
						dialogdismiss();
						super.onFinished();
					}

					@Override
					public void onSuccessed(String datas) {
						dialogdismiss();
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(datas);
							String recode = jsonObject.getString("recode");
							String msg = jsonObject.getString("msg");
							if ("000000".equals(recode)) {
								if (i==1) {
									if (jsonObject.has("result")) {
										List<CommonBean> list = CommonBean.arrayCommonBeanFromData(jsonObject.getString("result"));
										for (int j = 0; j < list.size(); j++) {
											// The loop does not break, so if the name repeats, the
											// last match wins.
											if ("UNITAREACODE".equals(list.get(j).getName())) {
												UNITAREACODE = list.get(j).getInfo();
											}
										}
										// getString throws when "codeDetail" is absent, and the
										// catch below then hides the list, text and cancel button.
										List<CodeListBean> codeList = CodeListBean.arrayCodeListBeanFromData(jsonObject.getString("codeDetail"));
										
										for (int k = 0; k < codeList.size(); k++) {
										}
									}
								}else if (i==2){
									if (jsonObject.has("result")) {
										List<CommonBean> list = CommonBean.arrayCommonBeanFromData(jsonObject.getString("result"));
										for (int j = 0; j < list.size(); j++) {
											// Each known name goes into its field; unknown names
											// are skipped and repeated names overwrite.
											if ("REGNO".equals(list.get(j).getName())) {
												djh = list.get(j).getInfo();
											}else if ("REGDATE".equals(list.get(j).getName())) {
												djrq = list.get(j).getInfo();
											}else if ("YWBLDATE".equals(list.get(j).getName())) {
												ywblrq = list.get(j).getInfo();
											}else if ("TIMECODE".equals(list.get(j).getName())) {
												sd = list.get(j).getInfo();
											}else if ("YWLX".equals(list.get(j).getName())) {
												ywlx = list.get(j).getInfo();
											}else if ("ZXZT".equals(list.get(j).getName())) {
												yyzt = list.get(j).getInfo();
											}else if ("UNITAREACODE".equals(list.get(j).getName())) {
												bldz = list.get(j).getInfo();
											}else if ("TRANSCHANNEL".equals(list.get(j).getName())) {
												qd  = list.get(j).getInfo();
											}else if ("INSTCODE".equals(list.get(j).getName())) {
												INSTCODE = list.get(j).getInfo();
											}else if ("SJHM".equals(list.get(j).getName())) {
												sjhm  = list.get(j).getInfo();
											}else if ("KSBLSJ".equals(list.get(j).getName())) {
												ywbltime = list.get(j).getInfo();
											}
										}
									}
									// djh was cleared on click, so it is still empty only when the
									// reply had no REGNO.
									if ("".equals(djh)) {
										Toast.makeText(YycxActivity.this, "当前日期没有预约信息", Toast.LENGTH_SHORT).show();
										listview.setVisibility(View.GONE);
										text.setVisibility(View.GONE);
										btn_cx.setVisibility(View.GONE);
									}else {
										listview.setVisibility(View.VISIBLE);
										// starttime changes only here, so a cancel uses the date
										// of the last appointment found, not what kssj shows now.
										starttime = transdate;
										text.setVisibility(View.VISIBLE);
										List<CodeListBean> codelist = new ArrayList<>() ;
										// Without "codeDetail" the adapter receives an empty code
										// list.
										if (jsonObject.has("codeDetail")) {
											codelist = CodeListBean.arrayCodeListBeanFromData((jsonObject.getString("codeDetail")));
										}
										
										// Twelve rows in display order; six of them pass a
										// non-empty first argument (TIMECODE, YWLX, yyzt, glb or
										// qy, qd, ywbltime).
										List<CommonBean> list1 = new ArrayList<CommonBean>();
										list1.add(new CommonBean("", "", "登记号", djh));
										list1.add(new CommonBean("", "", "姓名", BaseApp.getInstance().getUserName()));
										list1.add(new CommonBean("", "", "证件号码", BaseApp.getInstance().getCertinum()));
										list1.add(new CommonBean("", "", "手机号码", sjhm));
										list1.add(new CommonBean("", "", "登记日期", djrq));
										list1.add(new CommonBean("", "", "预约日期", ywblrq));
										list1.add(new CommonBean("TIMECODE", "", "预约时段", sd));
										list1.add(new CommonBean("YWLX", "", "业务类型", ywlx));
										list1.add(new CommonBean("yyzt", "", "预约状态", yyzt));
										// When bldz is "99" the office row shows INSTCODE;
										// otherwise it shows bldz itself.
										if ("99".equals(bldz)) {
											list1.add(new CommonBean("glb", "", "预约管理部", INSTCODE));
										}else {
											list1.add(new CommonBean("qy", "", "预约管理部", bldz));
										}
										list1.add(new CommonBean("qd", "", "渠道", qd));
										list1.add(new CommonBean("ywbltime", "", "办理开始时间", ywbltime));
										TitleInfoAdapterWithCode adapter = new TitleInfoAdapterWithCode(YycxActivity.this, list1,codelist);
										listview.setAdapter(adapter);
										Utils.setListViewHeightBasedOnChildren(listview);
										// Only status "01" shows the cancel button; any other
										// status, including empty, hides it.
										if ("01".equals(yyzt)) {
											btn_cx.setVisibility(View.VISIBLE);
										}else {
											btn_cx.setVisibility(View.GONE);
										}
									}

								}
							} else {
								// A non-success code shows the server message and hides any
								// earlier result.
								ToastUtils.showShort(YycxActivity.this, msg);
								listview.setVisibility(View.GONE);
								text.setVisibility(View.GONE);
								btn_cx.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listview.setVisibility(View.GONE);
							text.setVisibility(View.GONE);
							btn_cx.setVisibility(View.GONE);
						}

					}

					@Override
					public void onError(Throwable ex,
							boolean isOnCallback) {
						dialogdismiss();
						super.onError(ex, isOnCallback);
					}
				});
	}
	/**
	 * INSTCODE and sjhm start as null and are set back to null before each query, unlike the ""
	 * fields.
	 */
	private String INSTCODE;
	private String bldz = "";
	private String qd = "";
	private String ywbltime = "";
	private String sjhm;
	
	/**
	 * Cancels the appointment for the displayed date with type 04. On success the screen closes.
	 */
	private void yyCx() {
		JSONObject params = new JSONObject();
		try {
			params.put("instcode",BaseApp.getInstance().getInstcode());
			// If no query has found an appointment, this is still today's date from
			// getDefaultTime.
			params.put("transdate",starttime);
			params.put("yytype","04");
			params.put("unitareacode","");
			params.put("zjhm",BaseApp.getInstance().getCertinum());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		mprogressHUD = ProgressHUD.show(YycxActivity.this, "加载中...", false,
				false, null);
		api.getCommonYb(params.toString(), "5030","https://app.example/miapp/APPHD.A0612./gateway",
				new NetCommonCallBack<String>() {
					@Override
					public void onFinished() {
						dialogdismiss();
						super.onFinished();
					}

					@Override
					public void onSuccessed(String datas) {
						dialogdismiss();
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(datas);
							String recode = jsonObject.getString("recode");
							String msg = jsonObject.getString("msg");
							if ("000000".equals(recode)) {
								ToastUtils.showShort(YycxActivity.this, "撤销成功");
								// The screen closes after a successful cancel instead of
								// refreshing.
								finish();
							} else {
								ToastUtils.showShort(YycxActivity.this, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable ex,
							boolean isOnCallback) {
						dialogdismiss();
						super.onError(ex, isOnCallback);
					}
				});
	}
	@Override
	protected int getLayout() {
		return R.layout.activity_yycx;
	}
}
