/*
 * Shows a loan screen with a four-column grid of loan service menu entries and, when the user
 * holds an authorization token, a list of that user's loan accounts. initView registers for
 * EventBus and calls pullMenuList, which fills serviceList from the menu cached in AppUserInfo or,
 * if that is empty, fetches it over an RPC POST and caches the result. Every onResume rebuilds the
 * grid adapter over the same serviceList and then redraws the loan section from the login data.
 * serviceList and serviceAdapter are shared by the network callback, the event handler and the
 * adapter, so each refill clears the list in place and then notifies the adapter.
 */
package com.melriza.hdgjj.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseFragment;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.DaikuanMenuBean;
import com.melriza.hdgjj.dao.EvenBusBean;
import com.melriza.hdgjj.dao.H5Bean;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.dao.MenuAllListBean;
import com.melriza.hdgjj.dao.tuijianmenu.MenuList;
import com.melriza.hdgjj.databinding.FragmentDkBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.ACache;
import com.melriza.hdgjj.utils.GlideUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.request.Ggqrqm01NewmpaasgatewayPostReq;
import com.netease.nim.uikitKh.adapter.MultiLayoutRecyclerAdapter;
import com.netease.nim.uikitKh.adapter.MultiLayoutViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DkFragment extends BaseFragment<FragmentDkBinding> {
    /**
     * Recreated on every onResume by pullListData, so it can still be null when pullMenuList or an
     * event runs before the first resume; callers check for null where they can.
     */
    private MultiLayoutRecyclerAdapter<DaikuanMenuBean> serviceAdapter;
    /**
     * Backing list owned by the adapter; it is only refilled in place (clear then addAll), never
     * replaced, so the adapter keeps seeing the current contents.
     */
    private List<DaikuanMenuBean> serviceList = new ArrayList<>();
    private List<LoginBean.DataBean.BusinessBean.LnAccountListBean> list = new ArrayList<>();
    private String bizCode = "FACE_SDK";

    @Override
    protected void initView() {
        // Hides the back and home buttons and makes the title bar background transparent, keeping
        // only the title text.
        TextView tv = mRootView.titleBar.setNormalTitle(0)
                .setnormalBackVis(View.INVISIBLE)
                .setBg(R.color.color_00000000)
                .setnormalHomeVis(View.INVISIBLE)
                .getnormalTitleText();
        tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_00000000));
        tv.setText("贷款");
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole life, even while hidden.
        EventBus.getDefault().register(this);
        // This view is shown only when there is no authorization token, so tapping it opens the
        // login screen.
        mRootView.dkNologin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goLoginActivityNoBundle(mContext);
            }
        });
        pullMenuList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible; if the user has no token, the loan list and
        // empty view are hidden and the login prompt is shown. With a token nothing changes here,
        // and the list is refreshed in onResume.
        if (!hidden) {
            Log.d("=====home=====", "进入:onHiddenChanged");
            if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
                mRootView.havaDk.setVisibility(View.GONE);
                mRootView.dkNologin.setVisibility(View.VISIBLE);
                mRootView.noData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid adapter is built before pullLoanData, so both sections are redrawn on each
        // resume.
        pullListData();
        Log.d("=====home=====", "进入：resume");
        pullLoanData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EvenBusBean evenBusBean) {
        // Only events with id "5" are handled, and the list is replaced only when the cached menu
        // is non-empty, so an empty cache never wipes a list that is already shown.
        if ("5".equals(evenBusBean.getId())) {
            if (AppUserInfo.getInstance().getResultBeans().getDaikuanMenu() != null &&
                    AppUserInfo.getInstance().getResultBeans().getDaikuanMenu().size() != 0) {
                serviceList.clear();
                serviceList.addAll(AppUserInfo.getInstance().getResultBeans().getDaikuanMenu());
                Log.d("newList=====", serviceList.toString());
                if (serviceAdapter != null) {
                    serviceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("onMainEventBus=====dk", "onStart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        Log.d("onMainEventBus=====dk", "onDestroy");
    }

    private void pullLoanData() {
        // An empty token means logged out: only the login prompt stays visible and no account rows
        // are built.
        if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
            mRootView.havaDk.setVisibility(View.GONE);
            mRootView.dkNologin.setVisibility(View.VISIBLE);
            mRootView.noData.setVisibility(View.GONE);
        } else {
            // Reads the loan accounts from the cached login data rather than the network, so what
            // is shown is what was stored at login.
            List<LoginBean.DataBean.BusinessBean.LnAccountListBean> mList =
                    AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getLnAccountList();
            mRootView.havaDk.setVisibility(View.VISIBLE);
            mRootView.dkNologin.setVisibility(View.GONE);
            mRootView.noData.setVisibility(View.GONE);
            // VGUtil inflates one apply_dk row per account straight into xwxxRl, not into a
            // RecyclerView.
            new VGUtil.Builder().setParent(mRootView.xwxxRl)
                    .setAdapter(new SingleAdapter<LoginBean.DataBean.BusinessBean.LnAccountListBean>(mContext, mList, R.layout.apply_dk) {
                        @Override
                        public void onBindViewHolder(ViewGroup parent, ViewHolder holder, final LoginBean.DataBean.BusinessBean.LnAccountListBean bean, int position) {
                            holder.setText(R.id.dkbh_tv, "贷款编号:" + bean.getContractCodeDes());
                            holder.setText(R.id.dk_state, "贷款进度:" + bean.getExamineStatusDes());
                            holder.setText(R.id.dkze_tv, bean.getLnAmt() + "");
                            holder.setText(R.id.dkye_tv, bean.getLnBal() + "");
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Status "09" opens the loan detail H5 page and any other
                                    // status opens the progress page. Both pass the contract code
                                    // as the only parameter.
                                    if ("09".equals(bean.getExamineStatus())) {
                                        List<H5Bean> list = new ArrayList<>();
                                        list.add(new H5Bean("contractCode", bean.getContractCode()));
                                        OfflineUtils.goH5WithParam(true, "loanInfoSearch", list);
                                    } else {
                                        List<H5Bean> list = new ArrayList<>();
                                        list.add(new H5Bean("contractCode", bean.getContractCode()));
                                        OfflineUtils.goH5WithParam(true, "loanStep", list);
                                    }
                                }
                            });
                        }

                    }).build().bind();
        }
    }

    /*贷款拉去列表*/
    private void pullListData() {
        // Built fresh on each call over the shared serviceList, with the menu name as the title
        // and the icon loaded from the H5 image base URL plus the item's icon path.
        serviceAdapter = new MultiLayoutRecyclerAdapter<DaikuanMenuBean>(R.layout.view_small_tq_menu, mContext, serviceList) {
            @Override
            public void onBindBodyView(MultiLayoutViewHolder holder, DaikuanMenuBean data, int realPosition) {
                //realPosition真实位置(listView的列表排序)
                holder.setViewText(R.id.text_title, data.getMenuName());
                new GlideUtils().loadImageUrl(mContext, OfflineUtils.H5UrlImg + data.getMenuIcon(),
                        R.mipmap.img_kong, ((ImageView) holder.getView(R.id.image)), true);
            }
        };
        serviceAdapter.setmAdapterItemClickListener(new MultiLayoutRecyclerAdapter.AdapterItemClickListener() {
            @Override
            public void adapterItemClick(Object data, int position) {
                //服务列表点击
                if ("0".equals(serviceList.get(position).getAbleUse())) {
                    ToastUtils.showShort(serviceList.get(position).getNotValidMsg());
                } else if ("2".equals(serviceList.get(position).getAbleUse())) {
                    ToastUtils.showShort(serviceList.get(position).getNotValidMsg());
                } else {
                    // The tapped item is copied into a MenuList so it can be stored in the
                    // "lately" cache of recently used services.
                    ArrayList<MenuList> lists = new ArrayList<>();
                    MenuList bean = new MenuList(serviceList.get(position).getMenuName(),
                            serviceList.get(position).getMenuIcon(),
                            serviceList.get(position).getIsLogin(),
                            serviceList.get(position).getMenuLink(),
                            serviceList.get(position).getAbleUse());
                    lists.add(bean);
                    ArrayList<MenuList> list = (ArrayList<MenuList>) ACache.get(getActivity()).getAsObject("lately");
                    if (list != null) {
                        // Removes the first stored entry with the same menu name, then puts the
                        // new one at the front. For example [A, B, C] becomes [B, A, C] after
                        // tapping B, so each name appears once with the newest first.
                        for (int i = 0; i < list.size(); i++) {
                            if (serviceList.get(position).getMenuName().equals(list.get(i).getMenuName())) {
                                list.remove(i);
                                break;
                            }

                        }
                        list.addAll(0, lists);
                        ACache.get(getContext()).put("lately", list);

                    } else {
                        // First use: the cache is created holding just this item.
                        ACache.get(getContext()).put("lately", lists);
                    }
                    /*1-可用 2-不可用 跳转H5  1 是需要登录 0 不需要登录*/
                    if ("1".equals(serviceList.get(position).getAbleUse()) &&
                            "1".equals(serviceList.get(position).getIsLogin())) {
                        OfflineUtils.goToH5Login(serviceList.get(position).getMenuLink());
                    } else if ("1".equals(serviceList.get(position).getAbleUse()) &&
                            "0".equals(serviceList.get(position).getIsLogin())) {
                        OfflineUtils.goToH5(serviceList.get(position).getMenuLink());
                    }
                }

            }
        });
        // Four columns per row. Setting the adapter here replaces the one from the previous
        // resume.
        mRootView.serviceRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRootView.serviceRecycler.setAdapter(serviceAdapter);
        serviceAdapter.notifyDataSetChanged();
    }

    private void pullFaceParams(final List<DaikuanMenuBean> list, final int position) {
    }

    private void pullMenuList() {
        // The network is used only when AppUserInfo has no loan menu yet (null or empty). Later
        // calls reuse the cached menu.
        if (AppUserInfo.getInstance().getResultBeans().getDaikuanMenu() == null ||
                AppUserInfo.getInstance().getResultBeans().getDaikuanMenu().size() == 0) {
            showLoadingBaseDialog();
            // The request body is an empty JSON object, with an empty parameter map.
            JSONObject object = new JSONObject();
            HashMap<String, String> mData = new HashMap<>();
            CommonBean commonBean = new CommonBean("ggqrqm01NewmpaasgatewayPost", "", object.toString(), mData);
            MpaasHttpClientUtils<Ggqrqm01NewmpaasgatewayPostReq> mpaasHttpClientUtils = new MpaasHttpClientUtils<>();
            mpaasHttpClientUtils.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggqrqm01NewmpaasgatewayPostReq(), new MenuAllListBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<MenuAllListBean>() {
                @Override
                public void successCb(final MenuAllListBean loginBean) {
                    dismissLoadingBaseDialog();
                    // Stores the whole result in AppUserInfo, so later calls and the id "5" event
                    // can read the loan menu without a new request.
                    AppUserInfo.getInstance().setResultBeans(loginBean.getResult());
                    serviceList.clear();
                    serviceList.addAll(AppUserInfo.getInstance().getResultBeans().getDaikuanMenu());
                    // Relies on serviceAdapter already existing, which onResume provides once it
                    // has run.
                    serviceAdapter.notifyDataSetChanged();
                }

                @Override
                public void failCb(MenuAllListBean loginBean) {
                    // On failure the dialog is closed and serviceList is left as it was.
                    dismissLoadingBaseDialog();
                }
            });
        } else {
            serviceList.clear();
            serviceList.addAll(AppUserInfo.getInstance().getResultBeans().getDaikuanMenu());
            // With a cached menu, the list is refilled and either the existing adapter is notified
            // or, before any resume has built one, pullListData creates it.
            if (serviceAdapter != null) {
                serviceAdapter.notifyDataSetChanged();
            } else {
                pullListData();
            }

        }

    }

    @Override
    protected int getContentView() {
        // Layout inflated by BaseFragment; mRootView is its generated binding.
        return R.layout.fragment_dk;
    }
}
