/*
 * Lists the direct children of one guide entry. The entry's id, the full entry list and the raw
 * response arrive from the intent. Message 1 filters the full list to the entries whose pid equals
 * that id, then posts message 2 to attach the adapter. A child with empty content opens another
 * instance of this screen one level deeper with the same full list. Any other child opens the
 * detail page.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.YwzxAdapter;
import com.melriza.hdgjj.bean.YwznTypeBean;
import com.melriza.hdgjj.common.Base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YwznSubListActivity extends BaseActivity {
    private ListView mListView;
    private List<YwznTypeBean> allList = null;
    private List<YwznTypeBean> curList = null;
    private YwzxAdapter mAdapter;
    public static final String TAG = "YwznSubListActivity";
    /**
     * Shown when the intent carries no title.
     */
    private String title = "业务指南";
    private String id;
    /**
     * Only passed on to the next screen; this screen never parses it.
     */
    private String allContent = "";
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initData();
                    // Filtering runs first; message 2 then shows the result.
                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    // With no children, no adapter or click listener is set, so the list stays
                    // empty and cannot be tapped.
                    if (curList != null&&curList.size()!=0) {
                        mAdapter = new YwzxAdapter(YwznSubListActivity.this, curList);
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        mListView.setOnItemClickListener(listener);
                    }

                    break;


                default:
                    break;
            }
        }
    };
    /**
     * Tapping a child with null or empty content repeats this screen for that child, so any depth
     * of nesting uses the same class.
     */
    private AdapterView.OnItemClickListener listener=(parent, view, position, id) -> {
        if (curList == null || curList.get(position).getContent() == null || "".equals(curList.get(position).getContent())){
            //空内容，进二级页面
            Intent intent = new Intent(YwznSubListActivity.this, YwznSubListActivity.class);
            intent.putExtra("id", curList.get(position).getId());
            intent.putExtra("title", curList.get(position).getTitle());
            intent.putExtra("allContent", allContent);
            intent.putExtra("beanList", (Serializable) allList);
            startActivity(intent);
        }else {
            Intent intent = new Intent(YwznSubListActivity.this, YwznDetailActivity.class);
            intent.putExtra("id", curList.get(position).getId());
            intent.putExtra("title", curList.get(position).getTitle());
            intent.putExtra("allContent", allContent);
            startActivity(intent);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_ywzxsublist;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id");
        }
        if (intent.hasExtra("beanList")) {
            // The cast is unchecked; it assumes the sender put a list of YwznTypeBean under this
            // key, as the parent screens do.
            allList = (List<YwznTypeBean>) intent.getSerializableExtra("beanList");
        }
        if (intent.hasExtra("allContent")) {
            allContent = intent.getStringExtra("allContent");
        }
        setTitle(title);
        // Posted rather than called directly, so filtering runs after initParams returns.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.lv_ywzxsub_list);
    }


    private void initData() {
        if (allList!=null&&allList.size()!=0){
            curList = new ArrayList<>();
            for (YwznTypeBean bean:allList){
                // Calls equals on id, so an entry with a null pid simply does not match.
                if (id.equals(bean.getPid())){
                    curList.add(bean);
                }
            }
        }
    }
}
