/*
 * Shows a loan application form: on start it fetches the member's account details from a gateway
 * with trade code "5001", then lets the user pick a loan type, enter text and submit it with trade
 * code "7010". A successful fetch goes through getJson, which keeps only the "grxm" and "grzh"
 * entries in mList and posts message 1 to the handler, which then runs setDatas to fill and reveal
 * the form. lntype and prominfo are the state shared between the form and the submit request: the
 * spinner sets lntype, and a button click reads prominfo just before sending. A successful submit
 * posts message 3, which shows a toast and closes the screen.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.SpinnerAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;
import com.melriza.hdgjj.view.TitleSpinnerLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DkslActivity extends BaseActivity{
    public static final String TAG = "DkslActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_dksl;
    }

    private LinearLayout alllayout;
    private LinearLayout sxclLayout,clxLayout;
    private EditText clx;
    private HorizontalTitleValue ht1;//个人账号
    private HorizontalTitleValue ht2;//姓名
    private HorizontalTitleValue ht3;
    private TitleSpinnerLayout dkzl;//贷款种类
    private TextView sxcl;//手续材料
    private Button commit;
    /**
     * Starts as "01", the code of the first spinner entry, so a submit still carries a valid code
     * if the selection is never changed.
     */
    private String lntype ="01";
    /**
     * Filled from the clx field only when commit is clicked, so it is empty until the first
     * submit.
     */
    private String prominfo ="";

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle(R.string.str_func_dksl);
        httpRequest("5001","https://app.example/miapp/APPHD.A0301./gateway");
    }

    @Override
    protected void findView() {
        alllayout = (LinearLayout) findViewById(R.id.act_dksl_all_layout);
        sxclLayout = (LinearLayout) findViewById(R.id.act_dksl_sxcl_layout);
            clxLayout = (LinearLayout) findViewById(R.id.act_dksl_clx_layout);
            clx = (EditText) findViewById(R.id.act_dksl_clx_et);
        ht1 = (HorizontalTitleValue) findViewById(R.id.act_dksl_ht1);
        ht2 = (HorizontalTitleValue) findViewById(R.id.act_dksl_ht2);
        dkzl = (TitleSpinnerLayout) findViewById(R.id.act_dksl_tsp);
        sxcl = (TextView) findViewById(R.id.act_dksl_sxcl_i);
        commit = (Button) findViewById(R.id.act_dksl_commit_btn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 clears the app's internal cache, then finishes this screen and relaunches
        // it with the same intent it was started with.
        if(resultCode==1){
            DataCleanManager.cleanInternalCache(getApplicationContext());
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }


    private void setDatas() {
        for (CommonBean bean : mList){
            // Lower-casing makes the match case-insensitive, so a name of "GRZH" still fills ht1.
            String name= bean.getName().toLowerCase();
            switch (name){
                case "grxm"://姓名
                    ht2.setTitle(bean.getTitle());
                    ht2.setValue(bean.getInfo());
                    break;
                case "grzh":
                    ht1.setTitle(bean.getTitle());
                    ht1.setValue(bean.getInfo());
                    break;
            }
        }

        // The material input and notes are shown only once account data has arrived, so the user
        // cannot submit before the first request succeeds.
        clxLayout.setVisibility(View.VISIBLE);
        sxcl.setText(R.string.dksl_sxcl);

        commit.setOnClickListener(v -> {
            prominfo = clx.getText().toString().trim();
            httpRequest("7010", "https://app.example/miapp/APPHD.A0315./gateway");
        });


        dkzl.setTitle("公积金贷款种类");
        // Row 0 of getDkzl holds the labels the spinner shows, and row 1 holds the codes at the
        // same index.
        dkzl.setSpinnerAdapter(new SpinnerAdapter(this,getDkzl()[0] ));
        dkzl.setSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Translates the chosen position into its code: for example, position 2, "二手房",
                // gives lntype "03".
                lntype = getDkzl()[1][position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dkzl.setVisible(true);

        alllayout.setVisibility(View.VISIBLE);
        sxclLayout.setVisibility(View.VISIBLE);
        // Closes the progress dialog opened in httpRequest for the first request.
        dialogdismiss();

    }

    private List<CommonBean> mList;
    /**
     * Created while the activity is being constructed on the main thread, so messages posted from
     * network callbacks run setDatas on the UI thread. Returning false also lets the Handler's own
     * handleMessage run.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                setDatas();
                break;
            case 3:
                ToastUtil.showText(DkslActivity.this,"办理成功");
                finish();
                break;
        }
        return false;
    });


    private void httpRequest(String tradeCode,String URL) {
        // With no connection the method returns at once, so no dialog is shown and no request is
        // sent.
        if (!new ConnectionChecker( this).Check()) {
            return;
        }
        // The request body depends on which gateway URL is passed. A URL matching neither branch
        // sends an empty JSON object, and a JSONException sends whatever keys were already added.
        JSONObject obj = new JSONObject();
        try {
            if("https://app.example/miapp/APPHD.A0301./gateway".equals(URL)){
                obj.put("accnum", BaseApp.getInstance().getAccnum());
            }else if("https://app.example/miapp/APPHD.A0315./gateway".equals(URL)){
                obj.put("accnum", BaseApp.getInstance().getAccnum());
                obj.put("pbtype","16");
                obj.put("pb_transtype", "ln");
                obj.put("lntype", lntype);
                obj.put("prominfo", prominfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mprogressHUD = ProgressHUD.show(DkslActivity.this, "加载中...", false, false,
                null);

        api.getCommonYb(obj.toString(), tradeCode, URL, new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }
            @Override
            public void onSuccessed(String result) {
                try {
                    JSONObject arr = new JSONObject(result);
                    String recode = arr.getString("recode");
                    String msg = arr.getString("msg");
                    // Only a recode of "000000" counts as success. Any other code shows the
                    // server's msg text and leaves the screen as it is.
                    if ("000000".equals(recode)) {
                        if ("https://app.example/miapp/APPHD.A0301./gateway".equals(URL)) {
                            // Hands the response to getJson, which parses the "result" array and
                            // decides whether the form is shown.
                            getJson(arr, gson, "result");
                        }else if ("https://app.example/miapp/APPHD.A0315./gateway".equals(URL)) {
                            dialogdismiss();
                            // Message 3 shows the success toast and closes the activity.
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        dialogdismiss();
                        ToastUtils.showShort(DkslActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialogdismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogdismiss();
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Returns two parallel arrays: index 0 holds the displayed loan-type names, and index 1 holds
     * the matching codes "01" to "03".
     */
    private String[][] getDkzl(){
        String[][] strings =new String[2][];
        strings[0]= new String[]{
                "商品房", "经济适用房", "二手房"
        };
        strings[1]= new String[]{
                "01", "02", "03"
        };
        return strings;
    }
    private void getJson(JSONObject obj, Gson gson, String listname) {
        List<CommonBean> list = null;
        // mList is replaced with a new list on every call, so entries from an earlier response
        // never carry over.
        mList = new ArrayList<>();
        if (obj.has(listname)) {
            try {
                list = gson.fromJson(obj.getString(listname),
                        new TypeToken<List<CommonBean>>() {
                        }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing, unparsable or empty "result" returns before message 1 is posted. setDatas
            // then never runs, and the form stays hidden.
            if (list == null || list.size() == 0) {
                return;
            }
            for(CommonBean bean : list){
                String name= bean.getName().toLowerCase();
                switch (name){
                    // Only the "grxm" and "grzh" entries are kept, because setDatas fills nothing
                    // else.
                    case "grxm":case "grzh":
                        mList.add(bean);
                        break;
                }
            }
            handler.sendEmptyMessage(1);
        }
    }

}
