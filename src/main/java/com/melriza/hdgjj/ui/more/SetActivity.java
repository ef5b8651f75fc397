/*
 * Settings screen with two list rows: row 0 shows the current cache size and opens a confirmation
 * through ProgressHUD, and row 1 only shows a toast. initParams builds the row list before
 * attaching madapter, because getCount, getItem and getView all read list. Cache clearing happens
 * in handler on message 1, which then calls notifyDataSetChanged so row 0 is redrawn with the new
 * size.
 */
package com.melriza.hdgjj.ui.more;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class SetActivity extends BaseActivity {
	private static final String TAG = "SetActivity";
	private ListView mlistview;
	private List<String> list;
	private BaseAdapter madapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View view = View.inflate(SetActivity.this, R.layout.item_title_arrow,
					null);
			TextView title = (TextView) view.findViewById(R.id.title);
			TextView info = (TextView) view.findViewById(R.id.info);
			ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
			title.setText(list.get(position));
			// Only row 0 hides its arrow and shows the size text; if the size lookup throws, info
			// is left as the layout set it.
			if (position == 0) {
				arrow.setVisibility(View.GONE);
				try {
					String hcm = DataCleanManager.getTotalCacheSize(SetActivity.this);
					info.setVisibility(View.VISIBLE);
					info.setText(hcm);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return view;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	};

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle("设置");
		list=new ArrayList<String>();
		list.add("清理缓存");
		list.add("意见反馈");
		mlistview.setAdapter(madapter);
		mlistview.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    showCleanCacheDialog();
                    break;
                case 1:
					ToastUtil.showText(SetActivity.this, "意见反馈");
                    break;
                default:
                    break;
            }
        });
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_main_lv;
	}

	@Override
	protected void findView() {
		mlistview=(ListView)findViewById(R.id.main_listview);
	}
	
	/**
	 * Acts only on what == 1: clears the internal cache, confirms with a toast and refreshes the
	 * list so row 0 shows the new size; any other message is ignored. This handler is the one
	 * given to ProgressHUD.show in showCleanCacheDialog.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				DataCleanManager.cleanInternalCache(SetActivity.this);
				Toast.makeText(SetActivity.this, "缓存清理成功", Toast.LENGTH_SHORT).show();
				madapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};
	
	private void showCleanCacheDialog() {
		// Falls back to "0KB" when the size lookup throws, so the prompt still shows a value.
		String hcm = "0KB";
		try {
			hcm = DataCleanManager.getTotalCacheSize(SetActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ProgressHUD.show(SetActivity.this,
				"提示", "确定清除" + hcm + "缓存?", handler);
	}
}
