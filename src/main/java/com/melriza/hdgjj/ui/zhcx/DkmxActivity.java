/*
 * Lists loan transaction details for a date range, with pull-to-refresh and paged loading.
 * httpRequest first fetches the loan contract number for the user's certificate number and stores
 * it in BaseApp. Message 2 then starts getDkmx, which queries one page of rows for the current
 * starttime and endtime. Each getDkmx call names its handler message: 12 reloads from page 0 and
 * installs a new adapter over mAllList, and 3 appends the next page and only notifies the adapter.
 * The date labels open pickers whose choices judgeParams checks, and the search button reloads
 * from the first page.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.DkmxAdapter;
import com.melriza.hdgjj.bean.CommonListSubBean;
import com.melriza.hdgjj.bean.CommonSubBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.DateTimeUtil;
import com.melriza.hdgjj.common.Util.DensityUtils;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.GjjMaterialHeader;
import com.melriza.hdgjj.view.ListViewHelper;
import com.melriza.hdgjj.view.ProgressHUD;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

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
 * 贷款明细查询
 * 
 */
public class DkmxActivity extends BaseActivity {
	private static String TAG = "DkmxActivity";
	/**
	 * Calendar fields with a zero-based month, set only by getDefaultTime.
	 */
	private int mStartYear;
	private int mStartMonth;
	private int mStartDay;
	private String starttime;// 开始时间
	private int mEndYear;
	private int mEndMonth;
	private int mEndDay;
	private String endtime;// 结束时间
	// 日期选择器选中的日期
	private String selectDate;
	private String curday;// 当天时间（默认的结束时间）
	private String default_startday;
	@ViewInject(R.id.endPickDate)
	private LinearLayout item_endDate;
	@ViewInject(R.id.textEndDate)
	private TextView jssj;
	@ViewInject(R.id.startPickDate)
	private LinearLayout item_startDate;
	@ViewInject(R.id.textStartDate)
	private TextView kssj;
	@ViewInject(R.id.act_dkmxcx_btn)
	private Button grmx_button; // 搜索按钮

	/**
	 * mlist holds only the rows of the latest reply. mAllList accumulates pages and is replaced
	 * whenever page 0 is loaded.
	 */
	private List<CommonListSubBean> mAllList, mlist;// mAllList:全部list 其余为分页加载数据
	private PtrFrameLayout storePtrFrame;
	@ViewInject(R.id.act_dkmxcx_list)
	private ListView mxListView;
	private DkmxAdapter mAdapter;
	private ListViewHelper mListViewHelper;
	/**
	 * Zero-based page index, sent as currseq. It is raised before a load-more request, reset to 0
	 * by a full reload, and lowered again when a load-more fails.
	 */
	private int pagenum = 0;// 分页数

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle(R.string.dkmxcx);
		
		getDefaultTime();
		kssj.setText(default_startday);
		jssj.setText(curday);

		final MaterialHeader header = new GjjMaterialHeader(this).getHeader();
		storePtrFrame.setHeaderView(header);
		storePtrFrame.addPtrUIHandler(header);
		storePtrFrame.disableWhenHorizontalMove(true);
		// 下拉刷新
		storePtrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						mxListView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Pull-down always reloads from the first page.
				getDkmx(12);
			}
		});

		mListViewHelper = new ListViewHelper(mxListView);
		// The index is raised before the request so getDkmx sends the next page. getDkmx's failure
		// paths undo this for flag 3.
		mListViewHelper.setOnLoadMoreAction(() -> {
			pagenum ++;
			getDkmx(3);
		});
		// Runs last because its success chains into getDkmx, which needs the default dates and the
		// list helper already set.
		httpRequest();
	}

	@Override
	protected void findView() {
		// Fills the @ViewInject fields; the listener calls below need those views to be non-null.
		ViewUtils.inject(this);
		storePtrFrame = (PtrFrameLayout) findViewById(R.id.activity_gjjmx_store_ptr_frame);
		kssj.setOnClickListener(timeListner);
		jssj.setOnClickListener(timeListner);
		grmx_button.setOnClickListener(timeListner);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_dkmxcx;
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 2:// 获取合同号
				getDkmx(12);
				break;
			case 3:
				// Only redraws: the new page was already appended to mAllList, the list handed to
				// the adapter in case 12.
				mAdapter.notifyDataSetChanged();
				break;
			case 12:// 重新加载全部数据
				// An empty result still replaces the old adapter, so the previous rows are cleared.
				if (mAllList == null) {
					return false;
				} else {
					mAdapter = new DkmxAdapter(DkmxActivity.this, mAllList);
					mxListView.setDividerHeight(DensityUtils
							.dip2px(DkmxActivity.this, 8));
					mxListView.setAdapter(mAdapter);
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	private void getDkmx(final int flag) {
		String ztbh = BaseApp.getInstance().getLoancontrnum();// 合同号
		if (ztbh == null || "".equals(ztbh)) {
			ToastUtils.showShort(this, "暂无贷款信息...");
			return;
		}
		if (flag == 12) {// 重新加载时从第一页开始
			pagenum = 0;
		}
		setshowDialogMsg("加载中...");
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("begdate", starttime);
			jsonobj.put("enddate", endtime);
			// currseq carries the page index, while the "pagenum" key carries the page size of 12.
			// The same size is used below to decide whether more pages exist.
			jsonobj.put("currseq", String.valueOf(pagenum));
			jsonobj.put("pagenum", "12");
			jsonobj.put("isguarflag", "");
			jsonobj.put("loancontrnum", ztbh);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mlist = new ArrayList<>();
		api.getCommonYb(jsonobj.toString(), "5072", "https://gateway.example/miapp/APPHD.A0402./gateway",
				new NetCommonCallBack<String>() {

					@Override
					public void onFinished() {
						dialogdismiss();
						if (storePtrFrame.isRefreshing()) {
							storePtrFrame.refreshComplete();
						}
						super.onFinished();
					}

					@Override
					public void onSuccessed(String arg0) {
						dialogdismiss();
						if (storePtrFrame.isRefreshing()) {
							storePtrFrame.refreshComplete();
						}
						try {
							JSONObject jsonObject = new JSONObject(arg0);
							String recode = jsonObject.getString("recode");
							String msg = jsonObject.getString("msg");
							if ("000000".equals(recode)) {
								JSONArray jsonArray;
								if (jsonObject.has("result")) {
									jsonArray = jsonObject
											.getJSONArray("result");
									for (int i = 0; i < jsonArray.length(); i++) {
										List<CommonSubBean> list = gson
												.fromJson(
														jsonArray.get(i)
																.toString(),
														new TypeToken<List<CommonSubBean>>() {
														}.getType());
										CommonListSubBean listBean = new CommonListSubBean();
										listBean.setListsubbean(list);
										mlist.add(listBean);
									}
									// A full reload starts a new mAllList, so old rows are
									// dropped, and later pages append to it. For example, two
									// pages of 12 give 24 rows, and a reload goes back to 12.
									if (pagenum == 0) {//全部加载
										mAllList = new ArrayList<>();
									}
									mAllList.addAll(mlist);

									// 满一页(12条)时认为还有更多数据
									mListViewHelper.isMore = (jsonArray.length() >= 12) ? true
											: false;
									handler.sendEmptyMessage(flag);
								}
							} else {
								// Only a failed load-more rolls the page index back, so the next
								// scroll asks for the same page again.
								if (flag == 3) {
									pagenum--;
								}
								ToastUtils.showShort(DkmxActivity.this, msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						dialogdismiss();
						if (flag == 3) {
							pagenum--;
						}
						if (storePtrFrame.isRefreshing()) {
							storePtrFrame.refreshComplete();
						}
						super.onError(arg0, arg1);
					}
				});

	}

	private View.OnClickListener timeListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.textEndDate:
				showDatePicker(R.id.textEndDate);// 结束时间
				break;
			case R.id.textStartDate:
				showDatePicker(R.id.textStartDate);// 开始时间
				break;
			case R.id.act_dkmxcx_btn:
				getDkmx(12);
			}
		}
	};

	public void showDatePicker(final int i) {
		// Only the year, month and day wheels are shown. The picker opens on today's date, not on
		// the label's current value.
		TimePickerView pvTime = new TimePickerBuilder(DkmxActivity.this,
				new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						selectDate = getTime(date);
						if (i == R.id.textStartDate) {
							// The new date is tested against the other bound already accepted: a
							// start date against endtime, an end date against starttime.
							judgeParams(selectDate, endtime, i);
						} else if (i == R.id.textEndDate) {
							judgeParams(starttime, selectDate, i);
						}
					}
				}).setType(new boolean[] {true, true, true, false, false,
				false })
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
				.isCenterLabel(false).build();

		Calendar calendar1 = Calendar.getInstance();
		pvTime.setDate(calendar1);
		pvTime.show();
	}

	public String getTime(Date date) {
		// Produces the same yyyy-MM-dd shape as getDefaultTime, so starttime and endtime keep one
		// format however they were set.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.SIMPLIFIED_CHINESE);
		return format.format(date);
	}

	// i:开始或结束日期控件的id
	public void judgeParams(String startTime, String endTime, int i) {
		int result1 = DateTimeUtil.isDateStartSmaller(startTime, endTime);// 0,1为正常（相等和小于）,2为超出2年，-1为开始时间大于结束时间
		// Only the accepting codes change starttime or endtime. A rejection keeps the previous
		// value and label. No case starts a query; that waits for the search button.
		switch (result1) {
		case -1:// 1、开始时间不能大于结束时间
			if (i == R.id.textStartDate) {
				ToastUtils.showShort(this, "开始时间不能大于结束时间！");
			} else if (i == R.id.textEndDate) {
				ToastUtils.showShort(this, "结束时间不能小于开始时间！");
			}
			break;

		case 0:
		case 1:
			if (i == R.id.textStartDate) {
				starttime = selectDate;
				kssj.setText(starttime);
			} else if (i == R.id.textEndDate) {
				endtime = selectDate;
				jssj.setText(endtime);
			}
			break;

		case 2:// 时间范围不能大于2年
			ToastUtils.showShort(this, "时间范围不能大于2年！");
			break;
		default:
			break;
		}

	}

	// 默认取得是前一年的今天----开始时间的设置,作为查询日期参数
	public void getDefaultTime() {
		// 1、获得当天时间
		Calendar mycalendar = Calendar.getInstance();// 获得系统时间
		mEndYear = mycalendar.get(Calendar.YEAR);
		mEndMonth = mycalendar.get(Calendar.MONTH);
		mEndDay = mycalendar.get(Calendar.DAY_OF_MONTH);

		// 2、 开始时间，选取去前一年的今天
		mStartYear = mEndYear - 1;
		mStartMonth = mEndMonth;
		mStartDay = mEndDay;

		default_startday = String.valueOf(mStartYear) + "-"
				+ (((mStartMonth + 1) < 10) ? ("0" + (mStartMonth + 1))
				: (mStartMonth + 1))// +1为系统设定
				+ "-" + ((mStartDay < 10) ? ("0" + mStartDay) : mStartDay);

		curday = String.valueOf(mEndYear) + "-"
				+ (((mEndMonth + 1) < 10) ? ("0" + (mEndMonth + 1))
				: (mEndMonth + 1)) + "-"
				+ ((mEndDay < 10) ? ("0" + mEndDay) : mEndDay);

		// These defaults are what the first getDkmx call sends, before any picker is used.
		starttime = default_startday;// 0开始
		endtime = curday;// 1结束
	}

	private void httpRequest() {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("certinum", BaseApp.getInstance().getCertinum());// 身份证
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The dialog stays up on success, and getDkmx, reached through message 2, calls
		// dialogdismiss when its own request ends. Only the failure paths dismiss it here.
		mprogressHUD = ProgressHUD.show(this, "正在获取合同号...", false, false,
				null);
		api.getCommonYb(jsonobj.toString(),"5076","https://gateway.example/miapp/APPHD.A0404./gateway",
				new NetCommonCallBack<String>() {
					@Override
					public void onFinished() {
						super.onFinished();
					}

					@Override
					public void onSuccessed(String arg0) {
						String recode;
						String msg;
						try {
							JSONObject jsonObject = new JSONObject(arg0);
							recode = jsonObject.getString("recode");
							msg = jsonObject.getString("msg");
							if ("000000".equals(recode)) {
								// 获取合同号
								String ztbh = jsonObject
										.getString("loancontrnum");
								// Stored app-wide, so getDkmx reads it from BaseApp rather than
								// from this reply.
								BaseApp.getInstance().setLoancontrnum(ztbh);
								handler.sendEmptyMessage(2);
							} else {
								dialogdismiss();
								Toast.makeText(DkmxActivity.this, msg,
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							dialogdismiss();
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						dialogdismiss();
						super.onError(arg0, arg1);
					}
				});
	}

}
