/*
 * Shows one page of list items fetched from the server and opens a detail screen for a tapped row.
 * loadLvData sends the request through api.getXwdt and parses a successful JSON reply with Gson
 * into mList. It then sends the handler a message whose what is the type argument, and case 1
 * binds a fresh ZcfgAdapter to the list view. initParams reads mListView, so findView must have
 * run before it.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.ZcfgAdapter;
import com.melriza.hdgjj.bean.XwdtBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.ui.xwdt.XwdtmxActivity;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Title ZcfgActivity
 * @description 政策法规
 * 
 */

public class ZcfgActivity extends BaseActivity {

    public static final String TAG = "ZcfgActivity";
    
    private ListView mListView;
    private List<XwdtBean> mList;
    private List<XwdtBean> mAllList = new ArrayList<XwdtBean>();
    private String pagenum = "0";
    private String pagerows = "10";
    private String keyword = "";
    private ZcfgAdapter mAdapter;
    
    /**
     * Built without a Looper argument, so messages run on the thread that created the activity,
     * the UI thread. The what value is the type passed to loadLvData, and returning false lets the
     * Handler's own handleMessage run afterward.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    // A null or empty page leaves any earlier adapter in place instead of binding
                    // an empty list.
                    if(mList != null && mList.size() != 0){
                        mAdapter = new ZcfgAdapter(ZcfgActivity.this, mList);
                        mListView.setAdapter(mAdapter);
                    }
                    break;
                    
            }
            
            return false;
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle(R.string.str_func_zcfg);
        
        mListView.setOnItemClickListener(( parent,  view,  position,  id)->{
            Intent intent = new Intent(ZcfgActivity.this, XwdtmxActivity.class);
            intent.putExtra("title", "政策法规");
            // position indexes mList, the same list the adapter was built from, so the tapped row
            // and its titleId match.
            intent.putExtra("titleId", mList.get(position).getTitleId());
            intent.putExtra("buzType", "5501");
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        });
        
        loadLvData(1);
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.main_listview);
    }

    private void loadLvData(int type) {
        
        String code = "5501";
        // Reset before every request; onSuccessed replaces it with the parsed page.
        mList = new ArrayList<>();
        
        mprogressHUD = ProgressHUD.show(ZcfgActivity.this, "加载中...", false, false,
                null);
        
        api.getXwdt(code, "03", String.valueOf(pagenum), String.valueOf(pagerows), new NetCommonCallBack<String>() {
            
            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }
            
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccessed(String result) {
                dialogdismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    String recode = "";
                    String msg = null;
                    if (json.has("recode")) {
                        recode = json.getString("recode");
                        if (json.has("msg")) {
                            msg = json.getString("msg");
                        }
                        // Only recode 000000 with a result field reaches the handler; 280001 shows
                        // a fixed notice and any other recode shows the server msg. A reply
                        // without recode, or one that fails to parse, shows the generic failure
                        // toast.
                        if ("000000".equals(recode)) {
                            if (json.has("result")) {
                                Gson gson = new Gson();
                                mList = gson.fromJson(json.getString("result"),
                                        new TypeToken<List<XwdtBean>>() {}.getType());
                                mAllList.addAll(mList);
                                handler.sendEmptyMessage(type);
                            }
                        } else if ("280001".equals(recode)) {
                            Toast.makeText(ZcfgActivity.this, "暂时没有新的新闻信息", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ZcfgActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ZcfgActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ZcfgActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                }
            }
            
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                dialogdismiss();
                super.onError(arg0, arg1);
            }
            
        });
    }
    
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // A result code of 1 from any activity started for a result relaunches this screen with
        // its original intent, so the list is loaded again from scratch.
        if (arg1 == 1) {
            Intent in = getIntent();
            finish();
            startActivity(in);
        }
    }

    
}
