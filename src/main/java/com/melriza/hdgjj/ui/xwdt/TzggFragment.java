/*
 * Shows a paged list of notices with pull-to-refresh and load-more. lazyLoad and a pull reset
 * pagenum to 0, reaching the list bottom increments it, and httpRequest fetches that page of
 * pagerows items. A successful reply adds the page to mAllList, or replaces mAllList when the page
 * is 0. It then sets whether more pages exist and posts a message that builds or refreshes the
 * adapter over mAllList. A failed load rolls pagenum back, so the next load-more asks for the same
 * page again. Item taps open XwdtmxActivity for the matching mAllList entry.
 */
package com.melriza.hdgjj.ui.xwdt;

import android.content.Intent;
import android.os.Handler;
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

public class TzggFragment extends BaseFragment {
    public static final String TAG = "XwdtFragment";

    private PtrFrameLayout ptrFrameLayout;
    private ListView mListView;
    //列表数据
    private List<XwdtBean> mList;
    //总数据
    private List<XwdtBean> mAllList = new ArrayList<>();
    //listview分页
    private ListViewHelper mListViewHelper;
    //listview填充
    private XwdtAdapter mAdapter;
    //页码、页长
    private int pagenum = 0;
    /**
     * Page size sent with each request; a reply with fewer items ends load-more. pagenum above is
     * the zero-based index of the page last requested.
     */
    private int pagerows = 10;

    @Override
    protected int getLayout() {
        return R.layout.activity_tzgg;
    }

    @Override
    protected void lazyLoad() {
        pagenum = 0;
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
                // A pull starts only when mListView is scrolled to its top. The check uses
                // mListView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pagenum = 0;
                httpRequest(1);
            }
        });
        //listview滑动到底部自加载分页
        mListViewHelper = new ListViewHelper(mListView);
        mListViewHelper.setOnLoadMoreAction(() -> {
            // pagenum is raised before the request and lowered again on failure. For example, a
            // failed fetch of the fourth page moves it from 3 back to 2.
            pagenum++;
            httpRequest(1);
        });

        //listview条目点击事件
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Relies on the row position matching the index in mAllList. The extras carry the
            // entry's titleId, a fixed title, and fixed buzType and reqFlg values.
            Intent intent = new Intent(getActivity(), XwdtmxActivity.class);
            intent.putExtra("titleId", mAllList.get(position).getTitleId());
            intent.putExtra("title", "通知公告");
            intent.putExtra("buzType", "5521");
            intent.putExtra("reqFlg", "false");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        });
    }

    @Override
    protected void findView(View view) {
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.activity_gjjmx_store_ptr_frame);
        mListView = (ListView) view.findViewById(R.id.lv_tzgg);
    }

    /**
     * num is passed back as the handler message code; every caller here passes 1.
     */
    private void httpRequest(final int num) {
        // mList holds only the page from the latest reply, so it is reset before each request.
        mList = new ArrayList<>();
        mprogressHud = ProgressHUD.show(getActivity(), "加载中...", false, false, null);
        // Page index and size go out as strings, for example "0" and "10" for the first page.
        api.getXwdt("5501", "0101", String.valueOf(pagenum), String.valueOf(pagerows), new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogDismiss();
                // onFinished also ends the pull-to-refresh animation, so it stops on both success
                // and error.
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                super.onFinished();
            }

            @Override
            public void onSuccessed(String json) {
                dialogDismiss();
                // Set only when a "000000" reply carries a result key. Every other outcome leaves
                // it false and triggers the rollback below.
                boolean loaded = false;
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                try {
                    JSONObject jsona = new JSONObject(json);
                    String code, msg;
                    if (jsona.has("recode")) {
                        code = jsona.getString("recode");// 业务错误码
                        if (jsona.has("msg")) {
                            msg = jsona.getString("msg");
                        } else {
                            msg = null;
                        }
                        if ("000000".equals(code)) {
                            if (jsona.has("result")) {
                                mList = XwdtBean.arrayXwdtBeanFromData(jsona.getString("result"));
                                // Page 0 starts a new mAllList, so a refresh replaces the list
                                // while later pages are appended to it.
                                if (pagenum == 0) {
                                    mAllList = new ArrayList<>();
                                }
                                mAllList.addAll(mList);
                                // A full page means more may follow. With pagerows 10, a reply of
                                // 10 items keeps isMore true and a reply of 7 sets it false.
                                mListViewHelper.isMore = (mList.size() >= pagerows);
                                handler.sendEmptyMessage(num);
                                loaded = true;
                            }
                        } else if ("280001".equals(code)) {
                            Toast.makeText(getActivity(), "暂时没有新的新闻信息", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
                }
                // Page 0 is never lowered, so a failed refresh stays on the first page.
                if (!loaded && pagenum > 0) {
                    pagenum--;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogDismiss();
                if (pagenum > 0) {
                    pagenum--;
                }
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 创建Handler对象处理消息
     */
    private Handler handler = new Handler(new Handler.Callback() {

        // Messages are handled on the looper of the thread that built the fragment, because the
        // Handler is created without one.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:// 新建适配器并填充列表
                    // Case 1 builds an adapter over the whole mAllList once, then refreshes it
                    // in place. Case 2 needs an adapter created earlier by case 1.
                    if (mListView.getAdapter() == null) {
                        mAdapter = new XwdtAdapter(getActivity(), mAllList);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.refreshDatas(mAllList);
                    }
                    break;
                case 2:
                    mAdapter.refreshDatas(mAllList);
                    break;
                default:
                    break;
            }
            return false;
        }
    });
}
