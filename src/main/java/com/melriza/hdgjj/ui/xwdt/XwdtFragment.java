/*
 * Shows a paged news list inside an XwdtActivity host and opens a detail page for a tapped row.
 * Every load goes through httpRequest, which fetches page pagenum of pagerows items. A good reply
 * is added to mAllList, then a message to handler either builds the adapter (what 1: lazy load or
 * pull-to-refresh) or only notifies it (what 2: load more). pagenum is the shared page cursor:
 * refresh resets it, load more advances it, and a failed load-more steps it back.
 */
package com.melriza.hdgjj.ui.xwdt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.XwdtAdapter;
import com.melriza.hdgjj.bean.XwdtBean;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.view.GjjMaterialHeader;
import com.melriza.hdgjj.view.ListViewHelper;
import com.melriza.hdgjj.view.ProgressHUD;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 新闻动态 fragment
 */
public class XwdtFragment extends BaseFragment {

    public static final String TAG = "XwdtFragment";

    private ListView mListView;
    private PtrFrameLayout ptrFrameLayout;
    private XwdtAdapter mAdapter;
    private List<XwdtBean> mList;
    private ListViewHelper mListViewHelper;
    private String keyword="";
    /**
     * Zero-based page index sent with each request; on page 0 the reply replaces mAllList instead
     * of being appended.
     */
    private int pagenum =0;
    /**
     * Page size; a reply with fewer rows than this marks the end of the list.
     */
    private int pagerows = 10;
    /**
     * Every row loaded so far, in page order; the adapter is built on it and item clicks index
     * into it.
     */
    private List<XwdtBean> mAllList = new ArrayList<>();
    private boolean isShowed;
    private XwdtActivity mactivity;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // On API 23 and later this overload gets the host; the cast throws ClassCastException if
        // the host is any other activity.
        mactivity = (XwdtActivity) activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 only this overload sets the host, leaving the Context overload to set it on
        // newer levels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mactivity = (XwdtActivity) activity;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_news;
    }

    @Override
    protected void lazyLoad() {
        // Loads with what 1 so the handler builds a fresh adapter.
        httpRequest(1);
    }

    @Override
    protected void initParams() {

        MaterialHeader header = new GjjMaterialHeader(getActivity()).getHeader();

        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is at its top, so pulling down while
                // scrolled just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Back to the first page, so the reply replaces mAllList and the handler rebuilds
                // the adapter.
                pagenum=0;
                httpRequest(1);
            }
        });

        mListViewHelper = new ListViewHelper(mListView);
        mListViewHelper.setOnLoadMoreAction(() -> {
            // Advanced before the request; if it fails, httpRequest steps pagenum back so the next
            // load-more retries the same page.
            pagenum++;
            httpRequest(2);
        });

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent=new Intent(getActivity(), XwdtmxActivity.class);
            // The position indexes mAllList directly, the same list the adapter was built on.
            intent.putExtra("titleId",mAllList.get(position).getTitleId());
            intent.putExtra("title","新闻动态");
            intent.putExtra("buzType","5521");
            intent.putExtra("reqFlg","false");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        });

    }

    @Override
    protected void findView(View view) {
        // initParams dereferences both views, so this lookup must run before it.
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.activity_gjjmx_store_ptr_frame);
        mListView = (ListView) view.findViewById(R.id.fragment_news_lv);
    }

    // 获取新闻列表数据
    private void httpRequest(final int WHAT) {
        mList = new ArrayList<XwdtBean>();
        // The dialog is dismissed in onFinished, onSuccessed and onError.
        mprogressHud = ProgressHUD.show(getActivity(), "加载中...", false, false, null);
        api.getXwdt("5501", "0103", String.valueOf(pagenum), String.valueOf(pagerows), new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogDismiss();
                // Closes the pull header whether the request succeeded or not.
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                super.onFinished();
            }

            @Override
            public void onSuccessed(String response) {
                boolean loaded = false;
                dialogDismiss();
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String returncode = null;
                    String msg = null;
                    if (jsonObject.has("recode")) {
                        returncode = jsonObject.getString("recode");
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        // Only code 000000 with a result field counts as loaded; 280001 shows a
                        // no-news toast and any other code shows the server's msg.
                        if ("000000".equals(returncode)) {//成功
                            if (jsonObject.has("result")) {

                                mList = XwdtBean.arrayXwdtBeanFromData(jsonObject.getString("result"));
                                // Page 0 starts a new list so a refresh drops old rows instead of
                                // duplicating them.
                                if (pagenum == 0) {
                                    mAllList = new ArrayList<XwdtBean>();
                                }
                                mAllList.addAll(mList);
                                // Example: with pagerows 10, a reply of 10 rows keeps load-more on
                                // and a reply of 7 turns it off.
                                mListViewHelper.isMore = mList.size() >= pagerows;
                                loaded = true;
                                handler.sendEmptyMessage(WHAT);
                            }
                        }else if("280001".equals(returncode)){
                            Toast.makeText(getActivity(),"暂时没有新的新闻信息",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getActivity(),"网络请求失败！",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(),"网络请求失败！",Toast.LENGTH_SHORT).show();
                }
                // Undoes the load-more increment when nothing was loaded: pagenum 3 goes back to
                // 2. Refreshes stay at 0.
                if (!loaded && WHAT == 2 && pagenum > 0) {
                    pagenum--;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogDismiss();
                // The same rollback for a request that failed outright.
                if (WHAT == 2 && pagenum > 0) {
                    pagenum--;
                }
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                super.onError(ex, isOnCallback);
            }

        });
    }

    // handler 类 视图控制类
    private android.os.Handler handler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A new adapter is needed after a refresh because mAllList is then a new list
                    // object.
                    mAdapter = new XwdtAdapter(getActivity(), mAllList);
                    mListView.setAdapter(mAdapter);
                    break;
                // Needs the adapter from an earlier what 1; load more only appends to the same
                // mAllList object that adapter was built on.
                case 2:
                    // 加载更多后刷新列表
                    mAdapter.notifyDataSetChanged();
                    break;
                // No code in this class sends what 4.
                case 4:
                    dialogDismiss();
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

}
