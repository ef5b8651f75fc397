/*
 * Loads a flat list of guide entries and shows it as tabs plus a list. The entries whose pid
 * equals a fixed marker string become radio-button tabs. The entries whose pid matches the checked
 * tab's id fill the list. The screen title picks which text type and gateway endpoint are
 * requested. On success the handler builds the tabs, and checking the first tab filters curList
 * and attaches the adapter. A tap on an entry with empty content opens YwznSubListActivity with
 * the full list; otherwise it opens YwznDetailActivity. Both screens are given the raw response
 * body.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.YwzxAdapter;
import com.melriza.hdgjj.bean.YwznTypeBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.view.ProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YwznActivity extends BaseActivity {
    private ListView mListView;
    /**
     * The entries under the checked tab, rebuilt as a new list on each change of the checked tab.
     */
    private List<YwznTypeBean> curList;
    /**
     * Every parsed entry at all levels; reset to an empty list when each request starts.
     */
    private List<YwznTypeBean> mAllList = null;
    private String title;
    private YwzxAdapter mAdapter;
    private RadioGroup rg_ywzn;
    /**
     * The top-level entries, in response order; a tab's index in this list is also its
     * radio-button id.
     */
    private List<YwznTypeBean> typeslist;
    public static final String TAG = "YwznActivity";

    private JSONObject json;
    /**
     * The raw response body, kept so the next screens can render from it without another request.
     */
    private String allContent;
    /**
     * Installed by message 2 in place of the listener set in initParams. Both route taps the same
     * way.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A null or empty content string marks an entry that has children, so it goes to the
            // sub-list screen and not to the detail page.
            if (curList == null || curList.get(position).getContent() == null || "".equals(curList.get(position).getContent())){
                //空内容，进二级页面
                Intent intent = new Intent(YwznActivity.this, YwznSubListActivity.class);
                intent.putExtra("id", curList.get(position).getId());
                intent.putExtra("title", curList.get(position).getTitle());
                intent.putExtra("allContent", allContent);
                // The whole list is passed so that the sub-list screen can filter children by pid
                // without a new request.
                intent.putExtra("beanList", (Serializable) mAllList);
                startActivity(intent);
            }else {
                Intent intent = new Intent(YwznActivity.this, YwznDetailActivity.class);
                intent.putExtra("id", curList.get(position).getId());
                intent.putExtra("title", curList.get(position).getTitle());
                intent.putExtra("allContent", allContent);
                startActivity(intent);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Tabs are built only while the group has no children, so a repeated response
                // refreshes typeslist without adding duplicate buttons.
                case 1:
                    initData();
                    if (rg_ywzn.getChildCount()==0){
                        buildTypeGroup();
                    }
                    break;
                // Rebuilds the adapter from the curList just filtered by the tab listener.
                case 2:
                    mAdapter = new YwzxAdapter(YwznActivity.this, curList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    mListView.setOnItemClickListener(listener);
                    break;


                default:
                    break;
            }

        }

    };

    @Override
    protected int getLayout() {
        return R.layout.activity_ywzn;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        // The title is both shown and used below to pick the endpoint.
        title = getIntent().getStringExtra("title");
        setTitle(title);

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (curList == null || curList.get(position).getContent() == null || "".equals(curList.get(position).getContent())){
                //空内容，进二级页面
                Intent intent = new Intent(YwznActivity.this, YwznSubListActivity.class);
                intent.putExtra("id", curList.get(position).getId());
                intent.putExtra("title", curList.get(position).getTitle());
                intent.putExtra("allContent", allContent);
                intent.putExtra("beanList", (Serializable) mAllList);
                startActivity(intent);
            }else {
                Intent intent = new Intent(YwznActivity.this, YwznDetailActivity.class);
                intent.putExtra("id", curList.get(position).getId());
                intent.putExtra("title", curList.get(position).getTitle());
                intent.putExtra("allContent", allContent);
                startActivity(intent);
            }
        });

        // The fixed title gets text type 40 and the first endpoint; every other title gets 46 and
        // the second.
        if ("业务指南".equals(title)){
            httpRequest("40","https://gateway.example/miapp/APPHD.A0107./gateway");
        }else {
            httpRequest("46","https://gateway.example/miapp/APPHD.A0108./gateway");
        }
    }

    @Override
    protected void findView() {
        rg_ywzn = (RadioGroup) findViewById(R.id.rg_ywzn);
        mListView = (ListView) findViewById(R.id.lv_ywzx_list);

    }

    /**
     * Builds one button per entry in typeslist, then checks the first so that its entries show
     * without a tap.
     */
    private void buildTypeGroup() {
        if (typeslist!=null&&typeslist.size()!=0){
            for (int i = 0; i < typeslist.size(); i++) {
                YwznTypeBean typebean = typeslist.get(i);
                RadioButton radioButton = new RadioButton(this);
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.setMargins(10,10,10,10);
                lp.weight = 1;//设置权重
                radioButton.setLayoutParams(lp);

                // Uses the index as the view id, which lets the checked-change listener map
                // checkedId straight back to typeslist; for example, the third tab has id 2.
                radioButton.setId(i);
                radioButton.setTag(typebean.getId());
                radioButton.setText(typebean.getTitle());
                radioButton.setTextSize(16);
                radioButton.setTextColor(getResources().getColorStateList(R.drawable.xwzx_headerer_textcolor));
                // A transparent button drawable hides the radio circle, so only the text and the
                // background selector show.
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setPadding(10, 10, 10, 10);
                // setBackground exists only from API 16, so older devices keep the default
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    radioButton.setBackground(getResources().getDrawable(R.drawable.selector_radio_dxx));
                }
                rg_ywzn.setVisibility(View.VISIBLE);
                rg_ywzn.addView(radioButton);
            }
        }
        rg_ywzn.setOnCheckedChangeListener((group, checkedId) -> {
            // Only the index equal to checkedId does work. For example, with 3 types and checkedId
            // 1, only i = 1 filters mAllList by typeslist.get(1)'s id. Any other id matches
            // nothing.
            int childCount = typeslist == null ? 0 : typeslist.size();
            for (int i = 0; i < childCount; i++) {
                if (checkedId==i){
                    curList = new ArrayList<>();
                    for (YwznTypeBean ywznTypeBean:mAllList){
                        if (ywznTypeBean.getPid().equals(typeslist.get(checkedId).getId())){
                            curList.add(ywznTypeBean);
                        }
                    }
                    // Adapter setup runs through the handler as message 2, not inline in the
                    // listener.
                    this.handler.sendEmptyMessage(2);
                }
            }
        });
        // check fires the listener just set. With no types, its loop runs zero times and no list
        // is shown.
        rg_ywzn.check(0);
    }

    /**
     * When the list is null or empty, typeslist is left as it was, which is null on first load.
     */
    private void initData() {
        if (mAllList!=null&&mAllList.size()!=0){
            typeslist = new ArrayList<>();
            for (YwznTypeBean bean:mAllList){
                // Entries whose pid is the marker string are treated as top-level types.
                if ("$$$$$$$$".equals(bean.getPid())){
                    typeslist.add(bean);
                }
            }
        }
    }
    private void httpRequest(String textType,String url) {
        mprogressHUD = ProgressHUD.show(YwznActivity.this, "加载中...", false, false, null);
        // Cleared before the request, so a failed or dataless response leaves an empty list, not
        // the previous one.
        mAllList = new ArrayList<>();
        api.getYwzn(url,textType, new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                dialogdismiss();
                // Stored before the return code is checked, so it holds the body even for a
                // failure response.
                allContent = result;
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("returnCode")) {
                        String msg = null;
                        String recode = object.getString("returnCode");
                        if (object.has("message")) {
                            msg = object.getString("message");
                        }
                        // Three spellings of the success code are accepted: 0, 0.0 and 000000.
                        if ("0".equals(recode)||"0.0".equals(recode)||"000000".equals(recode)) {//请求成功，提取东东。
                            // A success without data leaves mAllList empty and sends no message,
                            // so the screen shows nothing.
                            if (object.has("data")) {
                            mAllList = YwznTypeBean.arrayYwznTypeBeanFromData(object.getString("data"));
                                handler.sendEmptyMessage(1);
                            }
                    } else {
                        Toast.makeText(YwznActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(YwznActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON gets its own parse-failure message, different
                    // from the missing-code one.
                    Toast.makeText(YwznActivity.this, "数据解析失败！", Toast.LENGTH_SHORT).show();
                }
        }

            @Override
            public void onError(Throwable ex,boolean isNet) {
            dialogdismiss();
            super.onError(ex,isNet);
        }

            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }
        });

    }
}
