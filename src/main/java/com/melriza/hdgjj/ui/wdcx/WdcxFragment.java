/*
 * Lists service outlets of one of two kinds, chosen with a radio group, using data from
 * api.getWdcx. lazyLoad and each radio change call httpRequest. That call clears the list, shows a
 * progress HUD and sends the request. The callback parses the JSON reply into mList and posts a
 * message to the handler, which puts a new adapter on the ListView. Tapping a row opens
 * ContentActivity with that row's title, content and map data. mList is shared between the network
 * callback, the handler and the item click listener, and it is replaced, not changed in place.
 */
package com.melriza.hdgjj.ui.wdcx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.WdcxAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.bean.ResultBean;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.view.ProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WdcxFragment extends BaseFragment {

    public static final String TAG = "WdcxFragment";

    private RadioGroup wdlx;
    private RadioButton center;
    private RadioButton bank;
    private List<ResultBean> mList = new ArrayList<>();
    private WdcxAdapter mAdapter;
    private ListView mListView;

    private String selectType = "2";
    /**
     * Sent as the second query argument of every request; nothing in this class changes it from
     * the empty string.
     */
    private String selectValue = "";
    private String websiteType = "2";// 2为管理部网点 ， 1银行网点

    @Override
    protected void lazyLoad() {
        httpRequest();
    }

    @Override
    protected void initParams() {
        // Each change of the checked button sets the outlet type and fetches again. An id outside
        // the two cases keeps the old type but still triggers a fetch.
        wdlx.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_bank:
                    websiteType = "1";
                    break;
                case R.id.radio_gjjcenter:
                    websiteType = "2";
                    break;
            }
            httpRequest();
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), ContentActivity.class);
            // The title is the info of the row's first CommonBean, so each row's getList() must
            // have at least one entry.
            intent.putExtra("title", mList.get(position).getList().get(0).getInfo());
            // The content list is cast to Serializable for the extra, so its runtime type must
            // implement Serializable, or the cast fails.
            intent.putExtra("mList", (Serializable) mList.get(position).getContent());
            intent.putExtra("mapList", mList.get(position).getMap());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        });
    }

    @Override
    protected void findView(View view) {
        wdlx = (RadioGroup) view.findViewById(R.id.radiogroup_wdcx);
        center = (RadioButton) view.findViewById(R.id.radio_gjjcenter);
        bank = (RadioButton) view.findViewById(R.id.radio_bank);

        mListView = (ListView) view.findViewById(R.id.fragement_wdcx_lv);
    }

    private void httpRequest() {
        // The HUD is dismissed in onSuccessed, onError and onFinished, so it closes whichever way
        // the request ends.
        mprogressHud = ProgressHUD.show(getActivity(), "加载中...", false, false, null);
        // mList and the list view are reset before every request, so a failed or empty response
        // never leaves old rows in mList or on screen.
        mList = new ArrayList<>();
        mAdapter = new WdcxAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        // websiteType and selectValue are read when the call is made, so a radio change during a
        // request affects only the next request.
        api.getWdcx(websiteType, selectValue, new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogDismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String result) {
                dialogDismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Reply handling: "000000" parses "result" into mList and posts message 1.
                    // "280001" clears the list and shows a no-data toast. Any other recode clears
                    // the list and shows the server msg, which is null when that key is missing. A
                    // reply with no recode, or one that fails to parse, shows only a failure
                    // toast, and the list stays empty from the reset above.
                    if (jsonObject.has("recode")) {
                        String recode = jsonObject.getString("recode");
                        String msg = null;
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        if ("000000".equals(recode)) {
                            if (jsonObject.has("result")) {
                                Gson gson = new Gson();
                                // This replaces mList with a new list. The current adapter still
                                // holds the old empty list until message 1 builds a new adapter
                                // around this one.
                                mList = gson.fromJson(jsonObject.getString("result"),
                                        new TypeToken<List<ResultBean>>() {
                                        }.getType());
                                // Sent only when "result" exists; without it nothing is posted and
                                // the blank list set up at request time stays on screen.
                                handler.sendEmptyMessage(1);
                            }
                        } else if ("280001".equals(recode)) {
                            handler.sendEmptyMessage(3);
                            Toast.makeText(getActivity(), "暂时没有信息", Toast.LENGTH_SHORT).show();
                        } else {
                            handler.sendEmptyMessage(3);
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "网络请求失败！",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "网络请求失败！",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogDismiss();
                super.onError(ex, isOnCallback);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that built the fragment,
        // and the list view is updated there.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null or empty result is ignored, so the blank adapter set by httpRequest
                    // stays.
                    if (mList != null && mList.size() != 0) {
                        mAdapter = new WdcxAdapter(getActivity(), mList);
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    // Replaces mList and the adapter with a fresh empty list, so a row tapped
                    // later cannot use stale data.
                    mList = new ArrayList<>();
                    mAdapter = new WdcxAdapter(getActivity(), mList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_wdcx;
    }

}
