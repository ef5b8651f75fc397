/*
 * Lists every menu group in a RecyclerView as a mix of heading rows and menu-list rows. initView
 * sets up the title bar and binds MultipleItemAdapter to mList, then pullMenuList either fetches
 * the menu from the gateway or reuses the copy cached in AppUserInfo. Both paths flatten the
 * groups the same way. A successful fetch replaces the cache, so a later opening with a non-empty
 * cache skips the request.
 */
package com.melriza.hdgjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.MultipleItemAdapter;
import com.melriza.hdgjj.dao.AllmenuBean;
import com.melriza.hdgjj.dao.MenuAllListBean;
import com.melriza.hdgjj.databinding.ActivityAllMenuBinding;
import com.melriza.hdgjj.utils.request.GghqcdggcNewmpaasgatewayPostReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllMenuActivity extends BaseActivity<ActivityAllMenuBinding> {
    private MultipleItemAdapter multipleItemAdapter;
    /**
     * Handed to MultipleItemAdapter at construction and afterwards only changed in place, followed
     * by notifyDataSetChanged.
     */
    private List<AllmenuBean> mList = new ArrayList<>();
    private String accountType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar.setNormalTitle(View.VISIBLE);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setText("全部应用");

        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        // 为列表设置布局管理器
        mRootView.page.setLayoutManager(recyclerLayoutManager);
        multipleItemAdapter = new MultipleItemAdapter(this, mList);
        mRootView.page.setAdapter(multipleItemAdapter);

        // Runs once per activity creation; onNewIntent below does not reload the menu.
        pullMenuList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * 获取全部菜单列表
     */
    private void pullMenuList() {
        // A non-empty cached allmenu is reused without a request; an empty one triggers a fetch.
        if (AppUserInfo.getInstance().getResultBeans().getAllmenu().size() == 0) {
            final MenuAllListBean menuListBeans = new MenuAllListBean();
            showLoadingBaseDialog();
            JSONObject jsonObject = new JSONObject();
            HashMap<String, String> maps = new HashMap<>();
            final CommonBean commonBean = new CommonBean("gghqcdggcNewmpaasgatewayPost", "", jsonObject.toString(), maps);
            MpaasHttpClientUtils<GghqcdggcNewmpaasgatewayPostReq> mpaasHttpClientUtils = new MpaasHttpClientUtils<>();
            mpaasHttpClientUtils.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean
                    , new GghqcdggcNewmpaasgatewayPostReq(), menuListBeans, new MpaasHttpClientUtils.MpaasHttpCallBack<MenuAllListBean>() {
                        @Override
                        public void successCb(final MenuAllListBean loginBean) {
                            dismissLoadingBaseDialog();
                            // The whole result is cached before the list is rebuilt, even when
                            // allmenu turns out empty, so an empty menu is fetched again next
                            // time.
                            AppUserInfo.getInstance().setResultBeans(loginBean.getResult());
                            // Cleared before rebuilding so a repeated success does not append
                            // duplicate rows.
                            mList.clear();
                            List<AllmenuBean> allmenu = loginBean.getResult().getAllmenu();
                            if (allmenu != null && allmenu.size() > 0) {
                                // Each group adds up to two rows: a type 0 row holding its title
                                // and a type 1 row holding its menu list. For example, group A
                                // with a title and a list and group B with only a list give three
                                // rows: A title, A list, B list.
                                for (int i = 0; i < allmenu.size(); i++) {
                                    AllmenuBean bean = allmenu.get(i);
                                    if (bean.getMenuTitle() != null) {
                                        AllmenuBean bean1 = new AllmenuBean();
                                        bean1.setMultiType(0);
                                        bean1.setMenuTitle(bean.getMenuTitle());
                                        mList.add(bean1);
                                    }

                                    if (bean.getMenuList() != null) {
                                        AllmenuBean bean1 = new AllmenuBean();
                                        bean1.setMultiType(1);
                                        bean1.setMenuList(bean.getMenuList());
                                        mList.add(bean1);
                                    }
                                }
                                // The adapter is notified only when at least one group came back.
                                multipleItemAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void failCb(MenuAllListBean httpReslut) {
                            // Failure only hides the loading dialog, leaving the list as it was.
                            dismissLoadingBaseDialog();
                        }
                    });
        } else {
            // The cache path uses the same flattening without clearing mList, which is still empty
            // because pullMenuList is called only from initView.
            List<AllmenuBean> allmenu = AppUserInfo.getInstance().getResultBeans().getAllmenu();
            if (allmenu != null && allmenu.size() > 0) {
                for (int i = 0; i < allmenu.size(); i++) {
                    AllmenuBean bean = allmenu.get(i);
                    if (bean.getMenuTitle() != null) {
                        AllmenuBean bean1 = new AllmenuBean();
                        bean1.setMultiType(0);
                        bean1.setMenuTitle(bean.getMenuTitle());
                        mList.add(bean1);
                    }

                    if (bean.getMenuList() != null) {
                        AllmenuBean bean1 = new AllmenuBean();
                        bean1.setMultiType(1);
                        bean1.setMenuList(bean.getMenuList());
                        mList.add(bean1);
                    }
                }
                multipleItemAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_all_menu;
    }
}
