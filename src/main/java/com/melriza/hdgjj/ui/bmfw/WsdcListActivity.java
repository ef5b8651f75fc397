/*
 * Shows a list of entries that needs a visitor token first. initParams calls
 * getVisTokenHttpRequest, which stores accessToken and posts message 3; the handler then calls
 * httpRequest, which fills mList and posts message 1 so the handler can attach the adapter. The
 * progress HUD is opened by the token request and, when the token succeeds, is closed by the list
 * request's callbacks. Tapping a row opens WsdcContentActivity with that row's name, id and the
 * token. If the list request returns either of two recodes, the login screen opens, and a LOGIN_OK
 * result closes this screen.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.WsdcListAdapter;
import com.melriza.hdgjj.bean.WsdcListBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WsdcListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private WsdcListAdapter madapter;
    /**
     * Replaced as a whole on each successful list response; onItemClick indexes it by position,
     * which works because the adapter is built from this same list in message 1.
     */
    private List<WsdcListBean> mList;
    private ListView mListView;
    public static final String TAG = "WsdcListActivity";
    /**
     * Set only by a successful visitor-token response, then sent with the list request and passed
     * on to the content screen.
     */
    private String accessToken;
    /**
     * Message 1 attaches the adapter for the current mList and message 3 starts the list request;
     * returning false lets the Handler's own handleMessage run after this callback.
     */
    private Handler handler=new Handler(msg -> {

        switch (msg.what){

            case 1:
                madapter = new WsdcListAdapter(WsdcListActivity.this, mList);
                mListView.setAdapter(madapter);
                break;
            case 3:
                httpRequest();
                break;
        }
        return false;
    });
    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle(R.string.str_func_wsdc);



        // Uses mListView, so findView must already have run when initParams is called.
        mListView.setOnItemClickListener(this);
        getVisTokenHttpRequest();


    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.main_listview);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(WsdcListActivity.this, WsdcContentActivity.class);
        intent.putExtra("title",mList.get(position).getTpl_name());
        intent.putExtra("accessToken",accessToken);
        intent.putExtra("tpl_id",mList.get(position).getTpl_id());
        startActivity(intent);
    }

    private void httpRequest() {
        // With no connection this returns before any request starts, so no callback runs.
        if (!new ConnectionChecker(this).Check()) {
            return;
        }
        api.getWsdcList(accessToken, new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                // Dismissed before parsing, so the HUD opened by the token request is gone on
                // every success path, including a parse failure.
                dialogdismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // A body without recode is treated as a failed request and shows the generic
                    // failure text.
                    if (object.has("recode")){
                        // Stays empty when the body has no msg, so the toast for a failure code
                        // then shows empty text.
                        String msg="";
                        String recode = object.getString("recode");
                        if (object.has("msg")){
                            msg = object.getString("msg");
                        }
                        if ("000000".equals(recode)){//请求成功，提取东东。
                            // Only the datas field is parsed into beans; the handler then rebuilds
                            // the adapter from this new list.
                            mList = WsdcListBean.arrayWsdcListBeanFromData(object.getString("datas"));
                            handler.sendEmptyMessage(1);
                        }else if (recode.equals("299998")|| recode.equals("100002")){//token过期，重新登录
                            Toast.makeText(WsdcListActivity.this, msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(WsdcListActivity.this, LoginActivity.class);
                            // Request code 1 is not checked on return; onActivityResult only looks
                            // at the result code.
                            startActivityForResult(intent, 1);
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        }else {
                            Toast.makeText(WsdcListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(WsdcListActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(WsdcListActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                }
            }

            public void onFinished() {
            dialogdismiss();
            super.onFinished();
        }
            @Override
            public void onError(Throwable ex,boolean isNet) {
                dialogdismiss();
                super.onError(ex,isNet);
            }
        });
    }


    /**
     * Fetches a visitor token. A missing connection stops it before the HUD is shown, so no HUD is
     * left open in that case.
     */
    private void getVisTokenHttpRequest() {
        if (!new ConnectionChecker(this).Check()) {
            return;
        }
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        api.getVisitorToken(new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    String msg = "";
                    // Defaults to empty so that a body without recode falls into the failure
                    // branch instead of throwing.
                    String recode = "";
                    if (object.has("recode")){
                        recode = object.getString("recode");
                    }
                    if (object.has("msg")){
                        msg = object.getString("msg");
                    }
                    if ("000000".equals(recode)) {
                        // The token is read from the data field; the flag on the app instance is
                        // set false here and true on any other recode.
                        accessToken = object.getString("data");
                        BaseApp.getInstance().setOtherIsLogined(false);
                        // The HUD is left open here; it is closed by the list request's callbacks.
                        handler.sendEmptyMessage(3);
                    } else {
                        dialogdismiss();
                        BaseApp.getInstance().setOtherIsLogined(true);
                        Toast.makeText(WsdcListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON closes the HUD and shows no toast.
                    dialogdismiss();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex,boolean isNet) {
                dialogdismiss();
                super.onError(ex,isNet);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
    /**
     * Opens the given screen with the text as its title extra, sliding in from the right.
     */
    private void openActivity(Class<?> pClass, String key) {
        Intent pIntent = new Intent(WsdcListActivity.this, pClass);
        pIntent.putExtra("title", key);
        startActivity(pIntent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; only a LOGIN_OK result closes this screen.
        if (resultCode==LOGIN_OK){
            finish();
        }
    }
}
