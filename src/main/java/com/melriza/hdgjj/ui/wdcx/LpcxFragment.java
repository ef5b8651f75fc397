/*
 * Fragment form of the loan property list, created by DklpTabActivity as its search page. lazyLoad
 * starts the request, and the callback collects each property's field list into a local list. Only
 * then does it assign that list to mList and post message 1, so the handler binds a new
 * AreaAdapter. Clicking a row sends that property's list to DklpContentActivity. Because mList is
 * swapped in whole, readers see either the previous list or a fully parsed new one.
 */
package com.melriza.hdgjj.ui.wdcx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.AreaAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.view.ProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className : LpcxFragment
 * @description : 贷款楼盘查询
 */
public class LpcxFragment extends BaseFragment {
    public static final String TAG = "LpcxFragment";

    private ListView mListView;

    private List<List<CommonBean>> mList;
    private AreaAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }

    @Override
    protected void lazyLoad() {
        // The request runs when BaseFragment calls lazyLoad, not when the views are set up in
        // initParams.
        httpRequest();
    }

    @Override
    protected void initParams() {
        // Rows exist only after an adapter was built from a non-null mList, so position indexes
        // that list.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), DklpContentActivity.class);
            intent.putExtra("list", (Serializable) mList.get(position));
            startActivity(intent);
            // The transition is set on the hosting activity, since overridePendingTransition is an
            // Activity method.
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        });
    }

    @Override
    protected void findView(View view) {
        mListView = (ListView) view.findViewById(R.id.main_listview);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) { // 成功,设置adapter
                // An empty result also sets an adapter, so the rows shown always match mList.
                if (mList != null) {
                    mAdapter = new AreaAdapter(getActivity(), mList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * 获取所有贷款楼盘列表
     */
    private void httpRequest() {
        // With no connection the method returns before the dialog is shown, so that path needs no
        // dismiss.
        if (!new ConnectionChecker(getActivity()).Check()) {
            return;
        }
        mprogressHud = ProgressHUD.show(getActivity(), "加载中...", false, false, null);

        JSONObject obj = new JSONObject();
        try {
            obj.put("currseq", "0");
            obj.put("ispaging", "0");
            // This is the same request body as DklpcxActivity, sent with the same code "5081" to
            // the same gateway URL.
            obj.put("pagenum", "100");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A fresh local list is made for each request, so a failure partway through parsing leaves
        // mList at its previous value.
        final List<List<CommonBean>> newList = new ArrayList<List<CommonBean>>();
        api.getCommonYb(obj.toString(), "5081", "https://api.example/miapp/APPHD.A0105./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                dialogDismiss();
                try {
                    JSONObject jsResultObj = new JSONObject(result);
                    if (jsResultObj.has("recode")) {
                        String recode = jsResultObj.getString("recode");
                        String msg = null;
                        if (jsResultObj.has("msg")) {
                            msg = jsResultObj.getString("msg");
                        }
                        if ("000000".equals(recode)) {
                            if (jsResultObj.has("result")) {
                                JSONArray jsarray = jsResultObj.getJSONArray("result");
                                for (int i = 0; i < jsarray.length(); i++) {
                                    List<CommonBean> subList = CommonBean.arrayCommonBeanFromData(jsarray.getString(i));
                                    newList.add(subList);
                                }

                                // The list is assigned before the message is posted, so the
                                // handler reads the finished list; for example, two elements in
                                // "result" give mList.size() == 2 and two rows.
                                mList = newList;
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // Any other recode shows msg and keeps the previous list on screen.
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    // Exceptions from JSON parsing or from arrayCommonBeanFromData end here with
                    // the generic failure toast, and mList is not changed.
                    Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is dismissed on every ending: at the start of onSuccessed, here in
                // onError, and again in onFinished.
                dialogDismiss();
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                dialogDismiss();
                super.onFinished();
            }
        });
    }


}
