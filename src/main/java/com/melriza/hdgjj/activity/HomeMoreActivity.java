/*
 * Lists one business category of home-menu entries, read from the menu data held in AppUserInfo.
 * The intent's "title" extra sets the heading and picks the list. Titles containing 提取业务, 贷款业务 or
 * 其他业务 choose the withdrawal, loan or other menu. Each list is bound into the same linearlayout
 * with item_home_more rows. Every row applies one rule for its click: open an H5 page with or
 * without login, or show the entry's unavailability message.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.DaikuanMenuBean;
import com.melriza.hdgjj.dao.MenuAllListBean;
import com.melriza.hdgjj.dao.TiquMenuBean;
import com.melriza.hdgjj.databinding.ActivityHomeMoreBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;

import java.util.List;

public class HomeMoreActivity extends BaseActivity<ActivityHomeMoreBinding> {
    private String title;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar.setNormalTitle(0);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);

        // The title extra is needed: contains is called on it below, and it is also the visible
        // heading.
        title=getIntent().getStringExtra("title");
        mRootView.titleBar.getnormalTitleText().setText(title);

        // Nothing is listed when the combined menu is empty, or when the chosen category list is
        // empty. A title matching none of the three keywords also leaves the page blank.
        if(AppUserInfo.getInstance().getResultBeans().getAllmenu().size() != 0) {
            if (title.contains("提取业务")) {
                if(AppUserInfo.getInstance().getResultBeans().getTiquMenu().size() != 0) {
                    getLeftForData(AppUserInfo.getInstance().getResultBeans().getTiquMenu());
                }
            } else if (title.contains("贷款业务")) {
                if(AppUserInfo.getInstance().getResultBeans().getDaikuanMenu().size() != 0) {
                    getRightForData1(AppUserInfo.getInstance().getResultBeans().getDaikuanMenu());
                }
            } else if (title.contains("其他业务")) {
                if(AppUserInfo.getInstance().getResultBeans().getQitaMenu().size() != 0) {
                    getRightForData2(AppUserInfo.getInstance().getResultBeans().getQitaMenu());
                }
            }
        }
    }

    /**
     * Takes the withdrawal menu list, bound only when the title contains 提取业务.
     */
    private void getLeftForData(List<TiquMenuBean> wgsbMenu) {
        new VGUtil.Builder()
                .setParent(mRootView.linearlayout)
                .setAdapter(new SingleAdapter<TiquMenuBean>(this, wgsbMenu, R.layout.item_home_more) {
                    @Override
                    public void onBindViewHolder(ViewGroup parent, ViewHolder holder, final TiquMenuBean bean, int position) {
                        holder.setText(R.id.home_title, bean.getMenuName());

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Row action by flags: ableUse "1" with isLogin "1" goes through
                                // goToH5Login, and ableUse "1" with isLogin "0" goes straight to
                                // goToH5. For example, ableUse "1" and isLogin "0" opens menuLink
                                // without login. ableUse "0" or "2" shows notValidMsg. Any other
                                // pair does nothing.
                                if ("1".equals(bean.getAbleUse()) && "1".equals(bean.getIsLogin())) {
                                    OfflineUtils.goToH5Login(bean.getMenuLink());
                                } else if ("1".equals(bean.getAbleUse()) && "0".equals(bean.getIsLogin())) {
                                    OfflineUtils.goToH5(bean.getMenuLink());
                                } else if ("0".equals(bean.getAbleUse())) {
                                    ToastUtils.showShort(bean.getNotValidMsg());
                                }else if ("2".equals(bean.getAbleUse())) {
                                    ToastUtils.showShort(bean.getNotValidMsg());
                                }
                            }
                        });
                    }
                })
                .build()
                .bind();
    }

    /**
     * Takes the loan menu list, bound only when the title contains 贷款业务; its rows use the same
     * layout and click rule as the withdrawal list.
     */
    private void getRightForData1(List<DaikuanMenuBean> mpfwMenu) {
        new VGUtil.Builder()
                .setParent(mRootView.linearlayout)
                .setAdapter(new SingleAdapter<DaikuanMenuBean>(this, mpfwMenu, R.layout.item_home_more) {
                    @Override
                    public void onBindViewHolder(ViewGroup parent, ViewHolder holder, final DaikuanMenuBean bean, int position) {
                        holder.setText(R.id.home_title, bean.getMenuName());

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag checks match the withdrawal list, so a change to the
                                // rule must be made in all three adapters.
                                if ("1".equals(bean.getAbleUse()) && "1".equals(bean.getIsLogin())) {
                                    OfflineUtils.goToH5Login(bean.getMenuLink());
                                } else if ("1".equals(bean.getAbleUse()) && "0".equals(bean.getIsLogin())) {
                                    OfflineUtils.goToH5(bean.getMenuLink());
                                } else if ("0".equals(bean.getAbleUse())) {
                                    ToastUtils.showShort(bean.getNotValidMsg());
                                }else if ("2".equals(bean.getAbleUse())) {
                                    ToastUtils.showShort(bean.getNotValidMsg());
                                }
                            }
                        });
                    }
                })
                .build()
                .bind();
    }
    /**
     * Takes the "other" menu list, used for titles containing 其他业务. Its rows use the nested
     * QitaMenuBean type but follow the same click rule.
     */
    private void getRightForData2(List<MenuAllListBean.ResultBean.QitaMenuBean> qcwbMenu) {
        new VGUtil.Builder()
                .setParent(mRootView.linearlayout)
                .setAdapter(new SingleAdapter<MenuAllListBean.ResultBean.QitaMenuBean>(this, qcwbMenu, R.layout.item_home_more) {
                    @Override
                    public void onBindViewHolder(ViewGroup parent, ViewHolder holder, final MenuAllListBean.ResultBean.QitaMenuBean bean, int position) {
                        holder.setText(R.id.home_title, bean.getMenuName());

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same ableUse/isLogin rule as the other two lists; a row with
                                // ableUse "1" but a missing or unexpected isLogin does nothing.
                                if ("1".equals(bean.getAbleUse()) && "1".equals(bean.getIsLogin())) {
                                    OfflineUtils.goToH5Login(bean.getMenuLink());
                                } else if ("1".equals(bean.getAbleUse()) && "0".equals(bean.getIsLogin())) {
                                    OfflineUtils.goToH5(bean.getMenuLink());
                                } else if ("0".equals(bean.getAbleUse())) {
                                    ToastUtils.showShort(bean.getNotValidMsg());
                                }else if ("2".equals(bean.getAbleUse())) {
                                    ToastUtils.showShort(bean.getNotValidMsg());
                                }
                            }
                        });
                    }
                })
                .build()
                .bind();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_more;
    }
}
