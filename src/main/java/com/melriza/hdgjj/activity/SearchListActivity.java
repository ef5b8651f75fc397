/*
 * Search entry screen: shows up to nine recent search terms and a server-supplied hot list, and
 * opens SearchReslutActivity with the chosen term. Recent terms live in historyList, stored as
 * JSON in SpUtils under this class's simple name. onResume reloads them, pullHistory prepends and
 * saves a term, and the delete icon clears the list and saves it empty. historyAdapter is bound to
 * that same list object, so every change is made in place and followed by notifyDataSetChanged.
 * The hot list is fetched once from initView through MpaasHttpClientUtils, and picking a hot term
 * only fills the search box.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.SearchBean;
import com.melriza.hdgjj.databinding.ActivitySearchListBinding;
import com.melriza.hdgjj.utils.GsonUtils;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.request.Ggsscx01NewmpaasgatewayPostReq;
import com.netease.nim.uikitKh.adapter.MultiLayoutRecyclerAdapter;
import com.netease.nim.uikitKh.adapter.MultiLayoutViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchListActivity extends BaseActivity<ActivitySearchListBinding> {

    /**
     * historyAdapter shares this list by reference. Change its contents, never swap the list, or
     * the grid stops reflecting changes.
     */
    private List<String> historyList = new ArrayList<>();
    private List<String> remList = new ArrayList<>();
    private MultiLayoutRecyclerAdapter<String> historyAdapter;
    private MultiLayoutRecyclerAdapter<String> remAdapter;
    private int page = 0;
    private String keyword = "";
    /**
     * An optional value from the launching intent, forwarded to the results screen only when
     * non-empty.
     */
    private String type;

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from storage on every resume. clear plus addAll keeps the list reference the
        // adapter holds.
        historyList.clear();
        List<String> strings = GsonUtils.jsonToList(SpUtils.getSpString(SearchListActivity.class.getSimpleName()));
        historyList.addAll(strings);
        // Both the header row and the grid are hidden when there is no history.
        if (historyList.size() == 0){
            mRootView.historyList.setVisibility(View.GONE);
            mRootView.historyLl.setVisibility(View.GONE);
        }else {
            mRootView.historyList.setVisibility(View.VISIBLE);
            mRootView.historyLl.setVisibility(View.VISIBLE);
        }
        // The adapter may not exist yet, so it is only notified when it has been created.
        if (historyAdapter != null){
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar
                .setSearchBarVisibility(View.VISIBLE)
                .setBg(R.color.white)
                .setSearchBarEtBg(R.color.color_f4f5f7)
                .setnormalBackVis(View.GONE);
        mRootView.titleBar.getCancle_tv().setVisibility(View.VISIBLE);
        mRootView.titleBar.getCancle_tv().setTextColor(ContextCompat.getColor(this,R.color.color_666666));
        mRootView.titleBar.getCancle_tv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        type = getIntent().getStringExtra("type");
        mRootView.titleBar.getSearch_et().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    //搜索键
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Typed text takes priority, and keyword is used only when the box is
                        // blank. Returning true consumes the search action even when only a toast
                        // is shown.
                        if (TextUtils.isEmpty(mRootView.titleBar.getSearch_et().getText().toString().trim())
                                && TextUtils.isEmpty(keyword)){
                            ToastUtils.showShort("请输入您要搜索的内容");
                            return true;
                        }
                        if (!TextUtils.isEmpty(mRootView.titleBar.getSearch_et().getText().toString().trim())){
                            pullHistory(mRootView.titleBar.getSearch_et().getText().toString().trim());
                            return true;
                        }else if (!TextUtils.isEmpty(keyword)){
                            pullHistory(keyword);
                            return true;
                        }
                }
                // Any other IME action is left to default handling.
                return false;
            }
        });
        mRootView.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list in place and hides both views, then saves the empty list so the
                // next onResume also finds none.
                historyList.clear();
                if (historyAdapter != null)
                historyAdapter.notifyDataSetChanged();
                mRootView.historyLl.setVisibility(View.GONE);
                mRootView.historyList.setVisibility(View.GONE);
                SpUtils.putSpString(SearchListActivity.class.getSimpleName(),
                        GsonUtils.listToJson(historyList));
            }
        });

        initAdapter();
        pullList();
    }

    //搜索词存储
    private void pullHistory(String history) {
        // A term already in history is neither duplicated nor moved to the front, but it still
        // opens the results screen.
        if (!historyList.contains(history)){
            // The cap is nine. With nine terms stored, searching "abc" removes the entry at index
            // 8 and inserts "abc" at index 0, leaving nine.
            if (historyList.size() >= 9){
                historyList.remove(historyList.size() - 1);
                historyList.add(0,history);
            }else {
                historyList.add(0,history);
            }
            // The term is saved at once, so it survives leaving the screen.
            SpUtils.putSpString(SearchListActivity.class.getSimpleName(),GsonUtils.listToJson(historyList));
            if (historyAdapter != null)
                historyAdapter.notifyDataSetChanged();
        }
        Bundle bundle = new Bundle();
        bundle.putString(SearchListActivity.class.getSimpleName(),history);
        if (!TextUtils.isEmpty(type)){
            bundle.putString("type",type);
        }
        // The results screen receives the term under this class's simple name.
        goActivityBundle(this,SearchReslutActivity.class,bundle);
    }

    //请求热门列表
    private void pullList() {

        showLoadingBaseDialog();
        // The request body is an empty JSON object; only ext_info carries a value, buztype "1001".
        JSONObject jso = new JSONObject();

        HashMap<String, String> ext_info = new HashMap<>();
        ext_info.put("buztype", "1001");

        CommonBean commonBean = new CommonBean("ggsscx01NewmpaasgatewayPost", "", jso.toString(), ext_info);

        // Both callbacks close the loading dialog; on failure the hot list is simply never filled.
        new MpaasHttpClientUtils<Ggsscx01NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST,commonBean,new Ggsscx01NewmpaasgatewayPostReq(),new SearchBean(),new MpaasHttpClientUtils.MpaasHttpCallBack<SearchBean>(){
            @Override
            public void successCb(final SearchBean searchBean) {
                dismissLoadingBaseDialog();
                List<String> searchArr = searchBean.getSearchArr();
                // Each successful response builds a fresh adapter for the returned list.
                initHotAdapter(searchArr);
            }
            @Override
            public void failCb(SearchBean loginBean) {
                dismissLoadingBaseDialog();
            }
        });
    }

    private void initAdapter(){
        historyAdapter = new MultiLayoutRecyclerAdapter<String>(R.layout.view_history,this,historyList) {
            @Override
            public void onBindBodyView(MultiLayoutViewHolder holder, String data, int realPosition) {

                holder.setViewText(R.id.name_value,data);
            }
        };

        // History terms are laid out in three columns.
        mRootView.historyList.setLayoutManager(new GridLayoutManager(this,3));
        mRootView.historyList.setAdapter(historyAdapter);
        historyAdapter.setmAdapterItemClickListener(new MultiLayoutRecyclerAdapter.AdapterItemClickListener() {
            @Override
            public void adapterItemClick(Object o, int position) {
                // Tapping a history term takes the same path as a typed search.
                pullHistory(historyList.get(position));
            }
        });
    }

    private void initHotAdapter(final List<String> searchArr){
        remAdapter = new MultiLayoutRecyclerAdapter<String>(R.layout.hot_list,this,searchArr) {
            @Override
            public void onBindBodyView(MultiLayoutViewHolder holder, String data, int realPosition) {
                // Only rows 0 and 1 get a label. The explicit GONE is needed because a recycled
                // row could otherwise keep the label it showed at position 0 or 1.
                if (realPosition == 0){
                    holder.getView(R.id.hot_point).setVisibility(View.VISIBLE);
                    holder.setViewText(R.id.hot_point,"最热");
                }else if (realPosition == 1){
                    holder.getView(R.id.hot_point).setVisibility(View.VISIBLE);
                    holder.setViewText(R.id.hot_point,"为你推荐");
                }else {
                    holder.getView(R.id.hot_point).setVisibility(View.GONE);
                }
                holder.setViewText(R.id.hot_name,data);
            }
        };
        mRootView.importList.setLayoutManager(new LinearLayoutManager(this));
        mRootView.importList.setAdapter(remAdapter);
        remAdapter.setmAdapterItemClickListener(new MultiLayoutRecyclerAdapter.AdapterItemClickListener() {
            @Override
            public void adapterItemClick(Object o, int position) {
                // This only fills the search box. The user still presses search, which then uses
                // the typed text.
                mRootView.titleBar.getSearch_et().setText(searchArr.get(position));
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_list;
    }
}
