/*
 * Loads the user's counter transactions into mList by posting the certinum to getCommonYb under
 * HTTP_QUERRY_GMPJ. A blocking progress HUD is shown before the request and dismissed on both
 * success and error. onActivityResult updates a single row in place when a rating screen returns
 * with result 1, so the list is not reloaded after a rating.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.GmpjListAdapter;
import com.melriza.hdgjj.bean.GmpjBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.view.ProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 柜面评价: the user's counter transactions (A0119), each to be rated (GmpjToActivity) or, once rated,
 * shown (GmpjDetailsActivity). A rating sent back with result 1 marks its row as rated.
 */
public class GmpjActivity extends BaseActivity {
    private ListView mListView;
    /**
     * This list is handed to the adapter and is then updated in place with clear/addAll before
     * notifying.
     */
    private List<GmpjBean> mList = new ArrayList<>();
    private GmpjListAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.main_listview);
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle("柜面评价");
        mAdapter = new GmpjListAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        httpRequest();
    }

    private void httpRequest() {
        if (!new ConnectionChecker(this).Check()) {
            return;
        }
        // The HUD is non-cancelable, so each path out of the request must call dialogdismiss, as
        // onSuccessed and onError do.
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        JSONObject obj = new JSONObject();
        try {
            obj.put("certinum", BaseApp.getInstance().getCertinum());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.getCommonYb(obj.toString(), "", HTTP_QUERRY_GMPJ, new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                dialogdismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.optString("msg");
                    if ("000000".equals(object.optString("recode"))) {
                        // getString yields the "result" value as JSON text, which Gson parses into
                        // a list of GmpjBean.
                        List<GmpjBean> list = gson.fromJson(object.getString("result"), new TypeToken<List<GmpjBean>>() {
                        }.getType());
                        // Clearing before addAll makes a repeat load replace the rows rather than
                        // append to them.
                        mList.clear();
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(GmpjActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogdismiss();
                // The callback's default error handling runs after the HUD is already gone.
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent must carry "pos" as a decimal string within range of mList. For
        // example, pos "3" sets row 3's freeflag to the returned value and redraws the list; a
        // missing pos makes parseInt throw.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            int pos = Integer.parseInt(data.getStringExtra("pos"));
            mList.get(pos).setFreeflag(data.getStringExtra("freeflag"));
            mAdapter.notifyDataSetChanged();
        }
    }
}
