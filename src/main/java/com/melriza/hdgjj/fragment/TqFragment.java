/*
 * Shows the withdrawal screen: a grid of withdrawal service menus and the logged-in user's recent
 * withdrawal records. initView sets up the title bar and the EventBus subscription, builds the
 * grid adapter and loads the menu. The menu comes from the copy held in AppUserInfo or, if that
 * copy is empty, from a gateway request. Each onResume reloads the records, or shows a login
 * prompt when there is no authorization token. The menu list is shared by the grid adapter, the
 * menu loader and the EventBus handler, so each of them refills the same list and notifies the one
 * adapter.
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
import com.melriza.hdgjj.dao.EvenBusBean;
import com.melriza.hdgjj.dao.MenuAllListBean;
import com.melriza.hdgjj.dao.TiquMenuBean;
import com.melriza.hdgjj.dao.TqInfoListBean;
import com.melriza.hdgjj.dao.tuijianmenu.MenuList;
import com.melriza.hdgjj.databinding.FragmentTqBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.ACache;
import com.melriza.hdgjj.utils.FaceUtils;
import com.melriza.hdgjj.utils.GlideUtils;
import com.melriza.hdgjj.utils.TimeUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.request.DwtqjlcxNewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.GghqcdggcNewmpaasgatewayPostReq;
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

/**
 * The view binding type parameter lets the base class inflate fragment_tq and expose its views
 * through mRootView.
 */
public class TqFragment extends BaseFragment<FragmentTqBinding> {
    /**
     * Backing rows for whatever is bound into xwxxRl. It holds either real withdrawal records or a
     * single empty placeholder for the login entry.
     */
    private List<TqInfoListBean.DataBeanX.PlatBean.BatchListBean.DataBean> list = new ArrayList<>();
    //宫格数据集
    private List<TiquMenuBean> serviceList = new ArrayList<>();
    /**
     * Created once by pullListData. Until then it is null, which is why pullMenuList and the
     * EventBus handler check it before notifying.
     */
    private MultiLayoutRecyclerAdapter<TiquMenuBean> serviceAdapter;
    /**
     * Business code passed to FaceUtils when face verification is requested in pullFaceParams.
     */
    private String bizCode = "FACE_SDK";

    @Override
    protected int getContentView() {
        return R.layout.fragment_tq;
    }

    @Override
    protected void initView() {
        // Makes the title text visible, hides the back and home buttons and clears the bar
        // background, then returns the title TextView for further styling.
        TextView titleMessage = mRootView.titleBar.setNormalTitle(View.VISIBLE).setnormalBackVis(View.INVISIBLE).setBg(R.color.color_00000000)
                .setnormalHomeVis(View.INVISIBLE).getnormalTitleText();

        titleMessage.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_00000000));
        titleMessage.setText("提取");
        titleMessage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // Registration here is paired with the unregister in onDestroy, so the fragment receives
        // menu-refresh events for its whole lifetime.
        EventBus.getDefault().register(this);
        mRootView.dkNologin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLoginActivityNoBundle(mContext);
            }
        });
        // The adapter must exist before pullMenuList runs, because the network branch there
        // notifies serviceAdapter directly.
        pullListData();
        pullMenuList();
    }

    private void pullMenuList(){
        // The menu counts as cached only when the list is non-null and non-empty; an empty cached
        // list triggers a fresh request, just like a missing one.
        if (AppUserInfo.getInstance().getResultBeans().getTiquMenu()!=null&&AppUserInfo.getInstance().getResultBeans().getTiquMenu().size()!=0){
            serviceList.clear();
            serviceList.addAll(AppUserInfo.getInstance().getResultBeans().getTiquMenu());
            if (serviceAdapter!=null){
                serviceAdapter.notifyDataSetChanged();
            }else {
                // With no adapter yet, building it here attaches the freshly copied list to the
                // RecyclerView instead of notifying.
                pullListData();
            }
        }else {
            showLoadingBaseDialog();
            JSONObject jsonObject = new JSONObject();
            HashMap<String, String> headMaps = new HashMap<>();
            // The menu request sends an empty JSON body and no extra headers; the second argument
            // is an empty string here, whereas the record query passes the user's ID number.
            CommonBean commonBean = new CommonBean("gghqcdggcNewmpaasgatewayPost", "", jsonObject.toString(), headMaps);
            new MpaasHttpClientUtils<GghqcdggcNewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, commonBean,
                    new GghqcdggcNewmpaasgatewayPostReq(), new MenuAllListBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<MenuAllListBean>() {
                        @Override
                        public void successCb(final MenuAllListBean loginBean) {
                            dismissLoadingBaseDialog();
                            // The whole result object is stored globally, so later calls and the
                            // EventBus handler read the withdrawal menu from AppUserInfo without
                            // another request.
                            AppUserInfo.getInstance().setResultBeans(loginBean.getResult());
                            serviceList.clear();
                            serviceList.addAll(AppUserInfo.getInstance().getResultBeans().getTiquMenu());
                            serviceAdapter.notifyDataSetChanged();
                        }
                        @Override
                        public void failCb(MenuAllListBean loginBean) {
                            // On failure only the loading dialog is closed, and the grid keeps
                            // whatever items it already had.
                            dismissLoadingBaseDialog();
                        }
                    });
        }
    }

    /**
     * 未登录时显示登录入口
     */
    private void pullTqInfoShow() {
        // Replaces the record area with a single login row. The list gets exactly one empty bean
        // because SingleAdapter inflates one view_login per element; the bean's fields are never
        // read.
        mRootView.xwxxRl.setVisibility(View.VISIBLE);
        mRootView.noData.setVisibility(View.GONE);
        list.clear();
        list.add(new TqInfoListBean.DataBeanX.PlatBean.BatchListBean.DataBean());
        new VGUtil.Builder()
                .setParent(mRootView.xwxxRl)
                .setAdapter(new SingleAdapter<TqInfoListBean.DataBeanX.PlatBean.BatchListBean.DataBean>(mContext, list, R.layout
                        .view_login) {

                    @Override
                    public void onBindViewHolder(ViewGroup parent, ViewHolder holder, final TqInfoListBean.DataBeanX.PlatBean
                            .BatchListBean.DataBean data, int pos) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Any tap on the placeholder row opens the login screen with no
                                // extra arguments.
                                goLoginActivityNoBundle(mContext);
                            }
                        });
                    }
                })
                .build()
                .bind();
    }

    private void pullTqInfoList() {
        // With no authorization token the record area and the no-data view are both hidden and
        // only the login prompt shows. The method returns before the loading dialog or request, so
        // a logged-out user never triggers the query.
        if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
            mRootView.xwxxRl.setVisibility(View.GONE);
            mRootView.noData.setVisibility(View.GONE);
            mRootView.dkNologin.setVisibility(View.VISIBLE);
            return;
        }
        mRootView.dkNologin.setVisibility(View.GONE);
        showLoadingBaseDialog();
        JSONObject jsonObject = new JSONObject();

        JSONObject batchListObj = new JSONObject();//请求参数
        JSONObject condition = new JSONObject();//请求参数
        // The external account number is read from the first entry of the user's account list, so
        // that list must contain at least one account once the user is logged in.
        condition.put("extAccnum", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getHpfAccountList().get(0).getAccnum());
        condition.put("appAccnum", "");
        condition.put("unitAccnum", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getUnitAccnum());
        // The query window runs from the value TimeUtils.getBeforeYearTime(3) returns up to
        // today's date from TimeUtils.getNowYMDTime(); empty strings leave the other filters
        // unset.
        condition.put("begDate", TimeUtils.getBeforeYearTime(3));
        condition.put("endDate", TimeUtils.getNowYMDTime());
        condition.put("drawReason", "");
        condition.put("drawDataType", "");
        condition.put("drawNum", "");
        // Limits the query to the user's own withdrawals.
        condition.put("isMyself", "1");
        condition.put("makerInst", "");
        condition.put("makerTeller", "");
        condition.put("paymentBankCode", "");
        condition.put("apprStatus", "");
        // The gateway expects the filters nested as batchList.condition under the named list id,
        // with the paging fields next to batchList at the top level.
        batchListObj.put("listId", "getBatchListQueryParam");
        batchListObj.put("condition", condition);
        jsonObject.put("batchList", batchListObj);
        // Requests only the first page of 20 records; no later page is requested here.
        jsonObject.put("pageSize", "20");
        jsonObject.put("paging", true);
        jsonObject.put("currentPage", "1");
        HashMap<String, String> headMaps = new HashMap<>();
        // The record query sends the user's ID number as the second CommonBean argument, unlike
        // the menu request, which passes an empty string.
        CommonBean commonBean = new CommonBean("dwtqjlcxNewmpaasgatewayPost", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum(), jsonObject.toString(), headMaps);
        new MpaasHttpClientUtils<DwtqjlcxNewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, commonBean,
                new DwtqjlcxNewmpaasgatewayPostReq(), new TqInfoListBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<TqInfoListBean>() {
                    @Override
                    public void successCb(final TqInfoListBean loginBean) {
                        dismissLoadingBaseDialog();
                        // The previous rows are cleared first, so a reload on each onResume
                        // replaces the records rather than appending duplicates.
                        list.clear();
                        list.addAll(loginBean.getData().getPlat().getBatchList().getData());
                        // An empty result swaps the record area for the no-data view; any records
                        // hide the no-data view again, so the two are never visible together.
                        if (list.size() == 0) {
                            mRootView.xwxxRl.setVisibility(View.GONE);
                            mRootView.noData.setVisibility(View.VISIBLE);
                        } else {
                            mRootView.xwxxRl.setVisibility(View.VISIBLE);
                            mRootView.noData.setVisibility(View.GONE);
                        }
                        // The view group is rebuilt from scratch on every success, inflating one
                        // view_xwxx row per record into xwxxRl.
                        new VGUtil.Builder()
                                .setParent(mRootView.xwxxRl)
                                .setAdapter(new SingleAdapter<TqInfoListBean.DataBeanX.PlatBean.BatchListBean.DataBean>(mContext, list, R.layout
                                        .view_xwxx) {

                                    @Override
                                    public void onBindViewHolder(ViewGroup parent, ViewHolder holder, final TqInfoListBean.DataBeanX.PlatBean
                                            .BatchListBean.DataBean result, int pos) {
                                        holder.setText(R.id.time_tv, result.getTransDate());
                                        // The amount is shown as String.valueOf renders it, with
                                        // no currency formatting.
                                        holder.setText(R.id.money_tv, String.valueOf(result.getDrawAmt()));
                                        String bizNature = result.getDrawReason();
                                        // Maps the draw-reason code to its Chinese label; for
                                        // example, a code of "06" shows 偿还购房贷款本息. A code not
                                        // listed here leaves type_tv with whatever text the row
                                        // already has.
                                        switch (bizNature) {//业务性质
                                            case "00":
                                                holder.setText(R.id.type_tv, "资金追回");
                                                break;
                                            case "01":
                                                holder.setText(R.id.type_tv, "购买住房");
                                                break;
                                            case "02":
                                                holder.setText(R.id.type_tv, "建造、翻建、大修住房");
                                                break;
                                            case "03":
                                                holder.setText(R.id.type_tv, "离休、退休");
                                                break;
                                            case "04":
                                                holder.setText(R.id.type_tv, "完全丧失劳动能力，并与单位终止劳动关系");
                                                break;
                                            case "05":
                                                holder.setText(R.id.type_tv, "户口迁出所在市、县或出境定居");
                                                break;
                                            case "06":
                                                holder.setText(R.id.type_tv, "偿还购房贷款本息");
                                                break;
                                            case "07":
                                                holder.setText(R.id.type_tv, "房租超出家庭工资收入的规定比例");
                                                break;
                                            case "08":
                                                holder.setText(R.id.type_tv, "死亡或被宣告死亡");
                                                break;
                                            case "09":
                                                holder.setText(R.id.type_tv, "大病医疗");
                                                break;
                                            case "36":
                                                holder.setText(R.id.type_tv, "法院强制销户提取");
                                                break;
                                            case "70":
                                                holder.setText(R.id.type_tv, "灵活就业人员");
                                                break;
                                            case "71":
                                                holder.setText(R.id.type_tv, "法院扣划");
                                                break;
                                            case "72":
                                                holder.setText(R.id.type_tv, "柜台还款");
                                                break;
                                            case "73":
                                                holder.setText(R.id.type_tv, "公积金代扣还款(逐月代扣)");
                                                break;
                                            case "74":
                                                holder.setText(R.id.type_tv, "强制扣划公积金还贷款");
                                                break;
                                            case "75":
                                                holder.setText(R.id.type_tv, "提取物业费");
                                                break;
                                            case "76":
                                                holder.setText(R.id.type_tv, "装修");
                                                break;
                                            case "77":
                                                holder.setText(R.id.type_tv, "享受城镇最低生活保障");
                                                break;
                                            case "78":
                                                holder.setText(R.id.type_tv, "子女上大学");
                                                break;
                                            case "79":
                                                holder.setText(R.id.type_tv, "与单位终止劳动关系满4050提取");
                                                break;
                                            case "80":
                                                holder.setText(R.id.type_tv, "城镇老旧小区改造及加装电梯提取");
                                                break;
                                            case "81":
                                                holder.setText(R.id.type_tv, "与单位终止关系");
                                                break;
                                            case "82":
                                                holder.setText(R.id.type_tv, "民生提取");
                                                break;
                                            case "90":
                                                holder.setText(R.id.type_tv, "突发事件");
                                                break;
                                            case "99":
                                                holder.setText(R.id.type_tv, "其他");
                                                break;
                                        }
                                        String transStatus = result.getApprStatus();
                                        // Maps the approval status code to its label in the same
                                        // way; an unlisted code leaves submit_tv unchanged.
                                        switch (transStatus) {// 1-已登记 2-已复核 5 -待入账 6-已入账 8-冲抹账 9 -已撤销
                                            case "1":
                                                holder.setText(R.id.submit_tv, "已登记");
                                                break;
                                            case "2":
                                                holder.setText(R.id.submit_tv, "已复核");
                                                break;
                                            case "5":
                                                holder.setText(R.id.submit_tv, "待入账");
                                                break;
                                            case "6":
                                                holder.setText(R.id.submit_tv, "已入账");
                                                break;
                                            case "8":
                                                holder.setText(R.id.submit_tv, "冲抹账");
                                                break;
                                            case "9":
                                                holder.setText(R.id.submit_tv, "已撤销");
                                                break;
                                        }
                                    }
                                })
                                .build()
                                .bind();
                    }

                    @Override
                    public void failCb(TqInfoListBean loginBean) {
                        // A failed query is shown as no data, not as a login prompt, even though
                        // the request itself reported an error.
                        dismissLoadingBaseDialog();
                        mRootView.xwxxRl.setVisibility(View.GONE);
                        mRootView.noData.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again. If the user has logged out meanwhile,
        // the login prompt replaces the records without a request; a logged-in user keeps the list
        // already shown.
        if (!hidden) {
            if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
                mRootView.xwxxRl.setVisibility(View.GONE);
                mRootView.noData.setVisibility(View.GONE);
                mRootView.dkNologin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the records each time the screen returns to the foreground,
        // including after the user comes back from login.
        pullTqInfoList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EvenBusBean evenBusBean) {
        // Only events whose id is "5" refresh the grid; all other ids are ignored.
        if ("5".equals(evenBusBean.getId())) {
            // An empty or null cached menu leaves the current grid untouched, unlike pullMenuList,
            // which would fetch it.
            if (AppUserInfo.getInstance().getResultBeans().getTiquMenu()!=null&&AppUserInfo.getInstance().getResultBeans().getTiquMenu().size()!=0){
                serviceList.clear();
                serviceList.addAll(AppUserInfo.getInstance().getResultBeans().getTiquMenu());
                Log.d("newList=====", serviceList.toString());
                if (serviceAdapter!=null){
                    serviceAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("onMainEventBus=====tq", "onStart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("onMainEventBus=====tq", "onDestroy");

        // Pairs with the register call in initView, so the bus no longer delivers events to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the single grid adapter over serviceList, wires the tap handling and attaches it with
     * four columns. Since the adapter holds the list itself, later clear-and-add calls only need a
     * notify.
     */
    private void pullListData() {
        (serviceAdapter = new MultiLayoutRecyclerAdapter<TiquMenuBean>(R.layout.view_small_tq_menu, mContext, serviceList) {


            @Override
            public void onBindBodyView(MultiLayoutViewHolder holder, final TiquMenuBean data, int realPosition) {
                // Each cell shows the menu name and the icon URL made by prefixing
                // OfflineUtils.H5UrlImg to the menu's relative icon path, with img_kong shown
                // while it loads or if it fails.
                holder.setViewText(R.id.text_title, data.getMenuName());
                new GlideUtils().loadImageUrl(TqFragment.this.mContext, OfflineUtils.H5UrlImg+data.getMenuIcon(),
                        R.mipmap.img_kong, (ImageView) holder.getView(R.id.image), true);
            }

        }).setmAdapterItemClickListener(new MultiLayoutRecyclerAdapter.AdapterItemClickListener() {
            @Override
            public void adapterItemClick(Object data, int position) {
                // An ableUse of "0" or "2" shows the item's own unavailability message and stops
                // there, so the tap is not recorded in the recent list.
                if ("0".equals(serviceList.get(position).getAbleUse())) {
                    ToastUtils.showShort(serviceList.get(position).getNotValidMsg());
                } else if ("2".equals(serviceList.get(position).getAbleUse())) {
                    ToastUtils.showShort(serviceList.get(position).getNotValidMsg());
                } else {

                    // Snapshot of the tapped item in the form the recent-menu cache stores.
                    ArrayList<MenuList> newList = new ArrayList<>();
                    newList.add(new MenuList(serviceList.get(position).getMenuName(), serviceList.get(position).getMenuIcon(), serviceList.get(position)
                            .getIsLogin(), serviceList.get(position).getMenuLink(), serviceList.get(position).getAbleUse()));
                    // Reads the cached recent-menu list stored under the key "lately", which is
                    // shared with any other screen that uses that key.
                    List<MenuList> list = (List<MenuList>) ACache.get(getActivity()).getAsObject("lately");
                    if (list != null) {
                        // Removes the first entry with the same menu name, so an item appears once
                        // and moves to the front. For example, with cached entries A, B, C,
                        // tapping B gives A, C, then B, A, C.
                        for (int i = 0; i < list.size(); i++) {
                            if (serviceList.get(position).getMenuName().equals(list.get(i).getMenuName())) {
                                list.remove(i);
                                break;
                            }
                        }
                        list.addAll(0, newList);
                        // The whole list is written back under the same key after the tapped item
                        // has been prepended.
                        ACache.get(getContext()).put("lately", (ArrayList<MenuList>) list);
                    } else {
                        // With no cached list yet, the list is started with just the tapped item.
                        ACache.get(getContext()).put("lately", newList);
                    }
                    // Navigation happens only for ableUse "1". Any other value that reached this
                    // branch is still recorded as recent but opens nothing.
                    if ("1".equals(serviceList.get(position).getAbleUse())) {
                        // An isLogin of "1" opens the link through the login-requiring H5 entry,
                        // and "0" opens it directly; any other value opens nothing.
                        if ("1".equals(serviceList.get(position).getIsLogin())) {
                            OfflineUtils.goToH5Login(serviceList.get(position).getMenuLink());
                        } else if ("0".equals(serviceList.get(position).getIsLogin())) {
                            OfflineUtils.goToH5(serviceList.get(position).getMenuLink());
                        }
                    }
                }
            }

        });
        // Four columns per row in the service grid.
        mRootView.serviceRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRootView.serviceRecycler.setAdapter(serviceAdapter);
    }

    /**
     * Runs face verification for the user's ID number and name with bizCode. Only a successful
     * verification opens the menu link at the given position, through the login-requiring H5
     * entry.
     */
    private void pullFaceParams(final List<TiquMenuBean> list, final int position) {
        new FaceUtils().pullFaceParams(getContext(),
                AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum(),
                AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getName(), bizCode, new FaceUtils.FaceListener() {
                    @Override
                    public void faceSuccess(String zjhm, String bizNo) {
                        OfflineUtils.goToH5Login(list.get(position).getMenuLink());
                    }

                    @Override
                    public void faceFail() {
                        // Failure only shows a toast; the menu link is not opened.
                        ToastUtils.showShort("刷脸失败！");
                    }

                    // The authentication callback is deliberately left empty, so only success and
                    // failure have any effect here.
                    @Override
                    public void authenticationCallBack(String zjhm, String name, String bizNo) {
                    }
                });
    }
}
