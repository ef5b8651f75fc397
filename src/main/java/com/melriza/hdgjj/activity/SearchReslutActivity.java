/*
 * Search results screen: it reads a search key from the launching intent, puts it in the title
 * bar's search field, and sends a paged gateway RPC with whatever text is in that field. Each
 * successful response fills two views: a 4-column grid of menu entries, and a list of news items
 * bound into a plain container. Pull-to-refresh resets the offset and replaces the news; load-more
 * advances the offset by 10 and appends. Search history is shared with SearchListActivity through
 * a preference stored under that class's simple name. It is reloaded in onResume and extended when
 * the keyboard search action fires.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.H5Bean;
import com.melriza.hdgjj.dao.SearchReslutBean;
import com.melriza.hdgjj.databinding.ActivitySearchResultBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.GlideUtils;
import com.melriza.hdgjj.utils.GsonUtils;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.TimeUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.request.Ggsscx01NewmpaasgatewayPostReq;
import com.netease.nim.uikitKh.adapter.MultiLayoutRecyclerAdapter;
import com.netease.nim.uikitKh.adapter.MultiLayoutViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchReslutActivity extends BaseActivity<ActivitySearchResultBinding> {
    private MultiLayoutRecyclerAdapter<SearchReslutBean.MenusBean> adapter;
    /**
     * Only seeds the search field; every request reads the field's current text instead.
     */
    private String searchKey = "";
    /**
     * Newest-first search history, mirrored to shared preferences by pullHistory.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Offset sent as "first": 0 on refresh, plus 10 per load-more, and stepped back by 10 when a
     * request fails.
     */
    private int pageNum = 0;
    /**
     * Replaced wholesale on every successful response, so menus are never paged.
     */
    private List<SearchReslutBean.MenusBean> menusBeans = new ArrayList<>();
    /**
     * Accumulates news across pages until the next refresh clears it.
     */
    private List<SearchReslutBean.ResultBean> newsBeans = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reloading so that returning to this screen does not duplicate the saved
        // entries.
        historyList.clear();
        List list = GsonUtils.jsonToList(SpUtils.getSpString(SearchListActivity.class.getSimpleName()));
        historyList.addAll(list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Uses the same simple-name key that SearchListActivity uses for the stored history
        // preference.
        searchKey = getIntent().getStringExtra(SearchListActivity.class.getSimpleName());
        mRootView.titleBar.getSearch_et().setText(searchKey);
        mRootView.titleBar.setSearchBarVisibility(View.VISIBLE)
                .setBg(R.color.white)
                .setSearchBarEtBg(R.color.color_f4f5f7)
                .setnormalBackVis(View.GONE);
        mRootView.titleBar.getCancle_tv().setText("取消");
        mRootView.titleBar.getCancle_tv().setVisibility(View.VISIBLE);
        mRootView.titleBar.getCancle_tv().setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        mRootView.titleBar.getCancle_tv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRootView.noHaveData.getRefresh_data().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the onRefresh listener, which runs pullList with isRefresh true.
                mRootView.smartRefresh.autoRefresh();
            }
        });
        //软键盘搜索监听
        mRootView.titleBar.getSearch_et().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                switch (actionId) {

                    case EditorInfo.IME_ACTION_SEARCH:

                        // An empty query is consumed with a toast, so no request is sent and
                        // nothing is saved to history.
                        if (TextUtils.isEmpty(mRootView.titleBar.getSearch_et().getText().toString().trim())) {
                            ToastUtils.showShort("请输入您要搜索的内容");
                            return true;
                        }

                        if (!TextUtils.isEmpty(mRootView.titleBar.getSearch_et().getText().toString().trim())) {

                            // History is saved before the request starts, so the query is kept
                            // even if the search fails.
                            pullHistory(mRootView.titleBar.getSearch_et().getText().toString().trim());//历史记录
                            // onRefresh reads the field text, so the query just typed is the one
                            // sent.
                            mRootView.smartRefresh.autoRefresh();

                            return true;
                        }

                }

                // Other IME actions return false, so the default editor handling still applies.
                return false;
            }

        });
        adapter = new MultiLayoutRecyclerAdapter<SearchReslutBean.MenusBean>(R.layout.item_search_item, this, menusBeans) {
            @Override
            public void onBindBodyView(MultiLayoutViewHolder holder, SearchReslutBean.MenusBean data, int realPosition) {
                holder.setViewText(R.id.text_title, data.getMenuName());
                // The icon URL is the H5UrlImg prefix plus the menu's icon path, and img_kong is
                // the fallback image.
                new GlideUtils().loadImageUrl(SearchReslutActivity.this, OfflineUtils.H5UrlImg + data.getMenuIcon(), R.mipmap.img_kong, (ImageView) holder.getView(R.id.image), true);
            }
        };

        mRootView.searchGn.setLayoutManager(new GridLayoutManager(this, 4));
        mRootView.searchGn.setAdapter(adapter);
        adapter.setmAdapterItemClickListener(new MultiLayoutRecyclerAdapter.AdapterItemClickListener<SearchReslutBean.MenusBean>() {
            @Override
            public void adapterItemClick(SearchReslutBean.MenusBean data, int position) {

                // ableUse "0" blocks the entry and shows its message. isLogin "1" opens the link
                // through the login flow and "0" opens it directly; any other isLogin value does
                // nothing.
                if ("0".equals(data.getAbleUse())) {
                    ToastUtils.showShort(data.getNotValidMsg());
                } else {
                    if ("1".equals(data.getIsLogin())) {
                        //需要登录
                        OfflineUtils.goToH5Login(data.getMenuLink());

                    } else if ("0".equals(data.getIsLogin())) {
                        //不需要登录
                        OfflineUtils.goToH5(data.getMenuLink());
                    }
                }
            }
        });
        // Load-more stays off until a response returns a full page of 10 news items.
        mRootView.smartRefresh.setEnableLoadMore(false);
        mRootView.smartRefresh.setEnableRefresh(true);
        mRootView.smartRefresh.autoRefresh();
        mRootView.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pullList(mRootView.titleBar.getSearch_et().getText().toString().trim(), false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pullList(mRootView.titleBar.getSearch_et().getText().toString().trim(), true);
            }
        });
    }

    /**
     * Adds a query to the front of the history and persists the list as JSON. A query already in
     * the list is ignored and keeps its position. At 9 or more entries the oldest is dropped
     * first, so 9 entries become 8 and then 9 again.
     */
    private void pullHistory(String history) {

        if (!historyList.contains(history)) {
            if (historyList.size() >= 9) {

                historyList.remove(historyList.size() - 1);
                historyList.add(0, history);
            } else {
                historyList.add(0, history);
            }

            SpUtils.putSpString(SearchListActivity.class.getSimpleName(), GsonUtils.listToJson(historyList));

        }
    }


    /**
     * Builds the search request and handles both outcomes. isRefresh decides whether news is
     * replaced or appended, and success and failure both end any pull or load animation.
     */
    private void pullList(String searchStr, final boolean isRefresh) {
        if (isRefresh) {
            pageNum = 0;
        } else {
            // Example: refresh sends first=0, then two load-mores send 10 and then 20.
            pageNum += 10;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("first", pageNum);
        jsonObject.put("count", "10");
        jsonObject.put("siteIds", "1");
        jsonObject.put("title", searchStr);
        jsonObject.put("format", "0");
        HashMap<String, String> map = new HashMap<>();
        map.put("eventCode", "110418");
        // Depends on the logged-in user's data being loaded, because the credential number comes
        // from AppUserInfo's business data.
        CommonBean jsonBean = new CommonBean("ggsscx01NewmpaasgatewayPost", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum(), jsonObject.toString(), map);
        new MpaasHttpClientUtils<Ggsscx01NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, jsonBean, new Ggsscx01NewmpaasgatewayPostReq(), new SearchReslutBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<SearchReslutBean>() {
            @Override
            public void successCb(final SearchReslutBean loginBean) {
                // Both are finished because this callback cannot tell whether a refresh or a
                // load-more started the request.
                mRootView.smartRefresh.finishLoadMore();
                mRootView.smartRefresh.finishRefresh();

                // Whatever these branches do, menusBeans is cleared and refilled just below, so
                // the grid always ends up showing this response's menus.
                if (loginBean.getResult() == null) {
                    menusBeans.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    if (loginBean.getMenus() == null) {
                        menusBeans.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                // A null menus list leaves the grid empty.
                menusBeans.clear();
                if (loginBean.getMenus() != null) {
                    menusBeans.addAll(loginBean.getMenus());
                }
                adapter.notifyDataSetChanged();

                // A null result counts as an empty page: it empties the list on refresh and adds
                // nothing on load-more.
                if (isRefresh) {
                    newsBeans.clear();
                    newsBeans.addAll(loginBean.getResult() == null ? new ArrayList<>() : loginBean.getResult());
                } else {
                    newsBeans.addAll(loginBean.getResult() == null ? new ArrayList<>() : loginBean.getResult());
                }
                // A short page is taken as the last page. For example, 7 results turn load-more
                // off. Exactly 10 keep it on, even if the next page turns out to be empty.
                if (loginBean.getResult() == null || loginBean.getResult().size() < 10) {
                    mRootView.smartRefresh.setEnableRefresh(true);
                    mRootView.smartRefresh.setEnableLoadMore(false);
                } else {
                    mRootView.smartRefresh.setEnableRefresh(true);
                    mRootView.smartRefresh.setEnableLoadMore(true);
                }
                // The whole news container xwxxRl is rebuilt from the full newsBeans list on every
                // response, so appended pages appear together with the earlier ones.
                new VGUtil.Builder()
                        .setParent(mRootView.xwxxRl)
                        .setAdapter(new SingleAdapter<SearchReslutBean.ResultBean>(
                                SearchReslutActivity.this, newsBeans, R.layout.view_search) {
                            @Override
                            public void onBindViewHolder(ViewGroup mParent, ViewHolder holder,
                                                         final SearchReslutBean.ResultBean s, int position) {

                                // The divider line is hidden only under the last item of the
                                // accumulated list.
                                if (newsBeans.size() - 1 == position) {
                                    holder.getView(R.id.line).setVisibility(View.GONE);
                                } else {
                                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                                }
                                holder.setText(R.id.title, s.getTitle());
                                // The release date is formatted with the "yyyy-MM-dd" pattern
                                // through TimeUtils.
                                holder.setText(R.id.time, TimeUtils.formatTimeMD(s.getReleaseDate(), "yyyy-MM-dd"));
                                holder.setText(R.id.context, s.getDescription());
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the news detail H5 page without login. It passes
                                        // the item id as titleID and a fixed title as titleTxt.
                                        List<H5Bean> datas = new ArrayList<>();
                                        //点击事件
                                        H5Bean h5Bean = new H5Bean("titleID", String.valueOf(s.getId()));
                                        H5Bean h5Bean2 = new H5Bean("titleTxt", "新闻动态");
                                        datas.add(h5Bean);
                                        datas.add(h5Bean2);
                                        //跳转新闻详情
                                        OfflineUtils.goH5WithParamNoLogin(true, "dynamicNewsDetail", datas);
                                    }
                                });
                            }
                        }).build().bind();
                // The empty view appears only when both menus and news are empty. Its reload
                // button is hidden because the request itself succeeded.
                if (menusBeans.size() == 0 && newsBeans.size() == 0) {
                    mRootView.noHaveData.setVisibility(View.VISIBLE);
                    mRootView.havaDataLl.setVisibility(View.GONE);
                    mRootView.noHaveData.getNo_data_img().setImageResource(R.mipmap.img_kong);
                    mRootView.noHaveData.getNo_data_text().setText("对不起，暂无数据");
                    mRootView.noHaveData.getRefresh_data().setVisibility(View.GONE);
                } else {
                    mRootView.noHaveData.setVisibility(View.GONE);
                    mRootView.havaDataLl.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void failCb(SearchReslutBean loginBean) {
                // Undoes the load-more step so the same page is requested again. For example, 20
                // falls back to 10, and the next load-more asks for 20 again. A failed refresh
                // leaves 0 unchanged.
                if (pageNum >= 10) {
                    pageNum -= 10;
                }
                mRootView.smartRefresh.finishLoadMore();
                mRootView.smartRefresh.finishRefresh();
                // A recode of 888888 gets the network-error text, and any other code gets the
                // generic error text. Both hide the results and show the reload button.
                if ("888888".equals(loginBean.getRecode())) {
                    mRootView.noHaveData.setVisibility(View.VISIBLE);
                    mRootView.havaDataLl.setVisibility(View.GONE);
                    mRootView.noHaveData.getNo_data_text().setText("网络异常，试试重新加载");
                    mRootView.noHaveData.getRefresh_data().setVisibility(View.VISIBLE);
                } else {
                    mRootView.noHaveData.setVisibility(View.VISIBLE);
                    mRootView.havaDataLl.setVisibility(View.GONE);
                    mRootView.noHaveData.getNo_data_text().setText("对不起，系统出错了");
                    mRootView.noHaveData.getRefresh_data().setVisibility(View.VISIBLE);
                }
                // The server's error message is shown as a toast on every failure, in addition to
                // the error view.
                ToastUtils.showShort(loginBean.getErrorMsg());

            }
        });

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_search_result;
    }
}
