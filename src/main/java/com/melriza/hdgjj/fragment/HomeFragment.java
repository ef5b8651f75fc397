/*
 * Builds and refreshes the home tab: menu configuration, one news item, the service hall, the
 * user's account header and an unread-message dot each come from a separate MpaasHttpClientUtils
 * RPC post and are bound into their own part of the FragmentHomeBinding layout. initView registers
 * listeners and starts the menu, news and service requests once, while onResume and
 * onHiddenChanged redo the login-dependent parts from AppUserInfo and the ACache entries "lately"
 * and "bszntjList". Menu taps across the grid, the service columns and both recycler lists follow
 * one pattern: ableUse "1" opens the menu link as an H5 page through OfflineUtils, with login when
 * isLogin is "1" and without when it is "0", and ableUse "0" shows a toast. The grid click handler
 * writes recently used menus to the front of "lately", and pullLatelyListData trims that cache to
 * four entries for display. pullImageList also decides, through a delayed Handler message, whether
 * StartDialog.showPolicy appears.
 */
package com.melriza.hdgjj.fragment;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseFragment;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.activity.AllMenuActivity;
import com.melriza.hdgjj.activity.GongLueActivity;
import com.melriza.hdgjj.activity.HomeMoreActivity;
import com.melriza.hdgjj.activity.SearchListActivity;
import com.melriza.hdgjj.adapter.GridViewAdapter;
import com.melriza.hdgjj.dao.BszntjListBean;
import com.melriza.hdgjj.dao.DaikuanMenuBean;
import com.melriza.hdgjj.dao.EvenBusBean;
import com.melriza.hdgjj.dao.H5Bean;
import com.melriza.hdgjj.dao.InformationListBean;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.dao.MenuAllListBean;
import com.melriza.hdgjj.dao.NewsBean;
import com.melriza.hdgjj.dao.PersonInfoBean;
import com.melriza.hdgjj.dao.RecommentListBean;
import com.melriza.hdgjj.dao.TiquMenuBean;
import com.melriza.hdgjj.dao.tuijianmenu.MenuList;
import com.melriza.hdgjj.databinding.FragmentHomeBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.ACache;
import com.melriza.hdgjj.utils.FaceUtils;
import com.melriza.hdgjj.utils.GlideUtils;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.request.Dpgrxxcx01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.GghqcdggcNewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggnrgl01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggsscx01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggxxzxcx01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.view.PullScrollView;
import com.melriza.hdgjj.view.RollTextView;
import com.melriza.hdgjj.view.dialog.AUCustomSelectDialog;
import com.melriza.hdgjj.view.dialog.StartDialog;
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
 * Acts as the click listener for the header, balance and loan rows, the eye icon, tvDetail and the
 * "more" links registered in initView; the grid, the service columns and the recycler lists use
 * their own listeners.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {

    /**
     * Backing list of the menu grid, shared with gridAdapter. pullImageList clears it, refills it
     * from recommendMenuBeans and then appends one "更多" entry, so its last index is the all-menus
     * tile that the grid click handler checks for.
     */
    private List<MenuAllListBean.ResultBean.RecommendMenuBean> recommendMenus = new ArrayList<>();
    /**
     * Receives the recommended menus on each successful pullImageList and is then copied whole
     * into recommendMenus.
     */
    private List<MenuAllListBean.ResultBean.RecommendMenuBean> recommendMenuBeans = new ArrayList<>();
    /**
     * Value taken from the menu response and forwarded in the sticky EvenBusBean with id "3".
     */
    private String wkfflag;
    /**
     * The ysxyVersion from the latest menu response; handler case 2 stores this value in SpUtils,
     * so the comparison in pullImageList uses it on later loads.
     */
    private String ysxyVersion;
    private GridViewAdapter gridAdapter;
    /**
     * Adapter over serviceList, created in pullCommonListData; the success callback of pullList
     * notifies it, so it has to be assigned before that callback runs.
     */
    private MultiLayoutRecyclerAdapter<RecommentListBean.MenuArrBean> serviceAdapter;
    /**
     * Created anew on every pullLatelyListData call, always over the same latelyList object.
     */
    private MultiLayoutRecyclerAdapter<MenuList> latelyAdapter;
    /**
     * Service-hall entries from pullList; the adapter and its click handler both index into this
     * same list by position.
     */
    private List<RecommentListBean.MenuArrBean> serviceList = new ArrayList<>();
    /**
     * The first four or fewer entries of the "lately" cache, copied by pullLatelyListData.
     */
    private ArrayList<MenuList> latelyList = new ArrayList<>();
    /**
     * Business code passed to FaceUtils.pullFaceParams when a face check is started.
     */
    private String bizCode = "FACE_SDK";
    /**
     * Bound to the looper of the thread that creates the fragment. Message 1 is posted with a 500
     * ms delay by pullImageList when the stored ysxyVersion differs from the server's, and it
     * opens StartDialog.showPolicy with the activity and this handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    StartDialog.showPolicy(getActivity(), handler);
                    break;
                case 2:
                    // Stored as the String that pullImageList reads back with getSpString.
                    SpUtils.putSpString("ysxyVersion", ysxyVersion);
                    break;

            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });
    /**
     * Rolling notice entries; setRollList gives this list to wxtsRt and its click listener reads
     * it by position, so clicks always resolve against what the list holds at that moment.
     */
    private List<BszntjListBean> rollTextEntities = new ArrayList<>();
    /**
     * Holds only the first news item returned by pullNewsList, which getNewsForData renders.
     */
    private List<NewsBean.ResultBean> videoList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    /**
     * Runs per view creation: configures the title bar, hooks the two-level scroll view, registers
     * click listeners and creates gridAdapter before starting the menu, news and service requests,
     * so the menu callback can notify an existing adapter.
     */
    @Override
    protected void initView() {
        // The search field is disabled for typing; searching starts by tapping the search view,
        // whose listener below opens SearchListActivity.
        mRootView.titleBar.setSearchBarVisibility(View.VISIBLE).setSearchBarEtBg(R.color.white);
        mRootView.titleBar.setSearchBarEtBg(R.color.color_f5f5f5);
        mRootView.titleBar.getSearch_et().setEnabled(false);
        mRootView.titleBar.getDw_tv().setVisibility(View.VISIBLE);
        mRootView.titleBar.setSearchViewVis(View.VISIBLE);
        mRootView.wxtsRt.getmAdvImageFront().setVisibility(View.GONE);

        //二级滚动
        mRootView.pullScrollView.setTwoView(mRootView.llTwoView);
        // These scroll callbacks only log the scroll scale and the open state.
        mRootView.pullScrollView.setScrollStateListener(new PullScrollView.ScrollStateListener() {
            @Override
            public void scrollState(float scrollScale) {
                Log.i("TTT", "scrollState:" + scrollScale);
            }

            @Override
            public void changedState(boolean isOpen) {
                Log.i("TTT", "changedState:" + isOpen);
            }
        });
        // While the second view is shown or opened, the search bar and the host activity's
        // R.id.ll_bottom bar are hidden; closing the second view restores both.
        mRootView.pullScrollView.setScrollTwoViewListener(new PullScrollView.ScrollTwoViewListener() {
            @Override
            public void showTwoView(boolean isShow) {
                mRootView.titleBar.setSearchBarVisibility(View.GONE);
                getActivity().findViewById(R.id.ll_bottom).setVisibility(View.GONE);

            }

            @Override
            public void openTwoView() {
                mRootView.titleBar.setSearchBarVisibility(View.GONE);
                getActivity().findViewById(R.id.ll_bottom).setVisibility(View.GONE);

            }

            @Override
            public void closeTwoView() {
                mRootView.titleBar.setSearchBarVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            }
        });
        // Both back controls collapse the second view through pullScrollView.closeTwoView.
        mRootView.backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRootView.pullScrollView.closeTwoView();
            }
        });
        mRootView.normalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRootView.pullScrollView.closeTwoView();
            }
        });

        // tvDetail, the header, the balance and loan rows and the three "more" links all route to
        // onClick below, which switches on the view id.
        mRootView.tvDetail.setOnClickListener(this);

        mRootView.titleBar.getSearch_view().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityNoBundle(mContext, SearchListActivity.class);
            }
        });
        // The dw_tv label in the title bar opens the H5 "msgCenter" page through the login path;
        // pullCenterList drives the separate info_red dot.
        mRootView.titleBar.getDw_tv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineUtils.goToH5Login("msgCenter");
            }
        });

        // 常用功能
        //添加更多
        gridAdapter = new GridViewAdapter(recommendMenus, mContext, R.layout.view_menu);
        // The grid reads recommendMenus directly, so clearing and refilling that list followed by
        // notifyDataSetChanged in pullImageList is how the grid updates.
        mRootView.menuRl.setAdapter(gridAdapter);

        mRootView.headerLl.setOnClickListener(this);
        mRootView.llAccnum.setOnClickListener(this);
        mRootView.llAccnumDetail.setOnClickListener(this);
        mRootView.llDk.setOnClickListener(this);
        mRootView.llDkDetail.setOnClickListener(this);

        mRootView.tvWgMore.setOnClickListener(this);
        mRootView.tvQcwfMore.setOnClickListener(this);
        mRootView.tvMpfwMore.setOnClickListener(this);

        // Grid taps: the last cell is the appended "更多" tile; other cells either toast for an
        // unavailable menu or are recorded as recent before the link opens.
        mRootView.menuRl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position size-1 is the "更多" entry added last by pullImageList; it opens
                // AllMenuActivity and skips the recent cache entirely.
                if (position == recommendMenus.size() - 1) {
                    goActivityNoBundle(mContext, AllMenuActivity.class);
                    return;
                }

                // ableUse "0" and "2" both stop here with the menu's own notValidMsg, so
                // unavailable menus are never written to the recent list.
                if ("0".equals(recommendMenus.get(position).getAbleUse())) {
                    ToastUtils.showShort(recommendMenus.get(position).getNotValidMsg());

                    return;
                } else if ("2".equals(recommendMenus.get(position).getAbleUse())) {
                    ToastUtils.showShort(recommendMenus.get(position).getNotValidMsg());
                    return;
                }
                // Moves this menu to the front of the "lately" cache: any entry with the same
                // menuName is removed first, then the new one is inserted at index 0. Example:
                // cache [A, B, C], tap B gives [A, C] after removal and [B, A, C] after insertion.
                // With no cache yet, it becomes a one-element list.
                ArrayList<MenuList> menuLists = new ArrayList<>();
                MenuList menuLatelyList = new MenuList(recommendMenus.get(position).getMenuName(), recommendMenus.get(position).getMenuIcon(),
                        recommendMenus.get(position).getIsLogin(), recommendMenus.get(position).getMenuLink(), recommendMenus.get(position).getAbleUse());
                menuLists.add(menuLatelyList);
                ArrayList<MenuList> latelysList = (ArrayList<MenuList>) ACache.get(getActivity()).getAsObject("lately");
                if (latelysList != null) {
                    for (int i = 0; i < latelysList.size(); i++) {
                        // Matching is by menuName only, and only the first match is removed.
                        if (recommendMenus.get(position).getMenuName().equals(latelysList.get(i).getMenuName())) {
                            latelysList.remove(i);
                            break;
                        }
                    }
                    latelysList.addAll(0, menuLists);
                    ACache.get(getContext()).put("lately", latelysList);
                } else
                    ACache.get(getContext()).put("lately", menuLists);
                // Navigation comes after the cache write, so an ableUse outside "0", "1" and "2",
                // or an isLogin outside "0" and "1", is still recorded as recent but opens
                // nothing.
                if ("1".equals(recommendMenus.get(position).getAbleUse()) && "1".equals(recommendMenus.get(position).getIsLogin())) {
                    OfflineUtils.goToH5Login(recommendMenus.get(position).getMenuLink());

                } else if ("1".equals(recommendMenus.get(position).getAbleUse()) && "0".equals(recommendMenus.get(position).getIsLogin())) {
                    OfflineUtils.goToH5(recommendMenus.get(position).getMenuLink());
                }


            }
        });
        mRootView.more.setOnClickListener(this);
        mRootView.eyeIv.setOnClickListener(this);
        // The three requests run independently; the pullList callback needs serviceAdapter, which
        // pullCommonListData creates right after these calls.
        pullImageList();
        pullNewsList();
        //服务大厅列表
        pullList();
        //初始化尾部列表
        pullCommonListData();
    }

    //更新消息是否已读
    private void pullCenterList() {
        // Skips the request when no authorization is stored, leaving the red dot as it was.
        // Otherwise it asks for the first page of ten messages of type "1" and uses only
        // notReadCount: any non-zero count shows the dot, zero hides it.
        if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization()))
            return;
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> miniHeader = new HashMap<>();
        // The credential number goes in the "__openid" header field; the JSON body stays empty.
        miniHeader.put("__openid", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum());
        miniHeader.put("pageNum", "1");// 请求页码
        miniHeader.put("pageSize", "10");// 默认10
        miniHeader.put("msgType", "1");
        CommonBean commonBean = new CommonBean(
                "ggxxzxcx01NewmpaasgatewayPost", "", jsonObject.toString(), miniHeader);
        new MpaasHttpClientUtils<Ggxxzxcx01NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggxxzxcx01NewmpaasgatewayPostReq(),
                new InformationListBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<InformationListBean>() {
                    @Override
                    public void successCb(final InformationListBean informationListBean) {
                        if (informationListBean.getNotReadCount() != 0) {
                            mRootView.titleBar.getInfo_red().setVisibility(View.VISIBLE);
                        } else {
                            mRootView.titleBar.getInfo_red().setVisibility(View.GONE);
                        }

                    }

                    // On failure the dot keeps its previous visibility.
                    @Override
                    public void failCb(InformationListBean loginBean) {
                    }
                });
    }

    /**
     * Starts a face check for the current user's credential number and name under bizCode; on
     * success it opens the menu at position through the login path, on failure it shows a toast.
     * The list and index are captured, so the list must still hold that position when the callback
     * fires.
     */
    private void pullFaceParams(List<MenuAllListBean.ResultBean.RecommendMenuBean> recommendMenus, int position) {

        new FaceUtils().pullFaceParams(getContext(), AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum(),
                AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getName(), bizCode, new FaceUtils.FaceListener() {
                    @Override
                    public void faceSuccess(String zjhm, String bizNo) {

                        OfflineUtils.goToH5Login(recommendMenus.get(position).getMenuLink());
                    }

                    @Override
                    public void faceFail() {
                        ToastUtils.showShort("刷脸失败！");
                    }

                    @Override
                    public void authenticationCallBack(String zjhm, String name, String bizCode) {

                    }
                });
    }


    /**
     * Each case either opens an H5 page, starts an activity or toggles the balance mask.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                List<H5Bean> ls = new ArrayList<>();
                // Opens the news list H5 page without login, passing listID and listTitle as
                // parameters; the same listID value is sent as channelIds in pullNewsList.
                ls.add(new H5Bean("listID", "184"));
                ls.add(new H5Bean("listTitle", "新闻动态"));
                OfflineUtils.goH5WithParamNoLogin(true, "dynamicNewsListForApp", ls);
                break;
            // The four account and loan rows all open their H5 page through the login path and
            // differ only in the page key.
            case R.id.ll_accnum:
                OfflineUtils.goToH5Login("accountOverview");
                break;
            case R.id.ll_accnum_detail:
                OfflineUtils.goToH5Login("accountDetail");
                break;
            case R.id.ll_dk:
                OfflineUtils.goToH5Login("loanInfoSearch");
                break;
            case R.id.ll_dk_detail:
                OfflineUtils.goToH5Login("repaymentDetail");
                break;
            // The eye icon's tag records the state: "icon_kj" means the balance is shown and
            // "icon_bkj" means it is masked. pullPersonInfo sets the tag after each load, and each
            // tap here flips it.
            case R.id.eye_iv:
                if (mRootView.eyeIv.getTag().toString().equals("icon_bkj")) {
                    mRootView.eyeIv.setImageResource(R.mipmap.icon_kj);
                    mRootView.eyeIv.setTag("icon_kj");
                    // Revealed values come from AppUserInfo, where pullPersonInfo stored them, so
                    // no request is made. If getGrzh is empty but getDwhth is not, only the money
                    // text changes and the status text keeps its masked value.
                    if (!TextUtils.isEmpty(AppUserInfo.getInstance().getGrzh())) {
                        mRootView.moneyTv.setText(AppUserInfo.getInstance().getGrzhMoney());
                        mRootView.accountTv.setText(AppUserInfo.getInstance().getGrzhztDesc());
                    } else if (!TextUtils.isEmpty(AppUserInfo.getInstance().getDwhth())) {
                        mRootView.moneyTv.setText(AppUserInfo.getInstance().getDwhthMoney());
                    }
                } else if (mRootView.eyeIv.getTag().toString().equals("icon_kj")) {
                    // Masking here writes "***" for the money, while pullPersonInfo writes "****"
                    // for it.
                    mRootView.eyeIv.setImageResource(R.mipmap.icon_bkj);
                    mRootView.eyeIv.setTag("icon_bkj");
                    mRootView.moneyTv.setText("***");
                    mRootView.accountTv.setText("****");
                }
                break;
            // With no authorization the tap goes to login; once logged in it opens the same
            // account overview as the balance row.
            case R.id.header_ll:
                if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
                    goLoginActivityNoBundle(mContext);
                } else {
                    OfflineUtils.goToH5Login("accountOverview");
                }
                break;
            // tvDetail starts GongLueActivity directly instead of an H5 page.
            case R.id.tv_detail:
                startActivity(new Intent(getContext(), GongLueActivity.class));

                break;

            // The three "more" links share HomeMoreActivity and differ only in the "title" extra.
            case R.id.tv_wg_more:
                Intent intent1 = new Intent(getContext(), HomeMoreActivity.class);
                intent1.putExtra("title", "提取业务");
                startActivity(intent1);

                break;
            case R.id.tv_qcwf_more:
                Intent intent2 = new Intent(getContext(), HomeMoreActivity.class);
                intent2.putExtra("title", "其他业务");
                startActivity(intent2);

                break;
            case R.id.tv_mpfw_more:
                Intent intent3 = new Intent(getContext(), HomeMoreActivity.class);
                intent3.putExtra("title", "贷款业务");
                startActivity(intent3);

                break;
        }
    }

    /**
     * Called when a show/hide switch makes the fragment visible again, a case in which onResume is
     * not called. It redoes the rolling notices and, when logged out, the empty header state, but
     * it does not request person info.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.d("=====home=====", "进入:onHiddenChanged");
            // Logged out: notices come from the "bszntjList" cache that pullImageList writes; a
            // missing or empty cache leaves the list cleared and the roll is not restarted.
            if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
                mRootView.headerDataLl.setVisibility(View.GONE);
                mRootView.headerNodataRl.setVisibility(View.VISIBLE);
                mRootView.headerLl.setBackgroundResource(R.mipmap.bg_banner2);
                rollTextEntities.clear();
                ArrayList<BszntjListBean> bszntjListBeans = (ArrayList<BszntjListBean>) ACache.get(getActivity()).getAsObject("bszntjList");
                if (bszntjListBeans != null && bszntjListBeans.size() != 0) {
                    rollTextEntities.addAll(bszntjListBeans);
                    setRollList();
                }
            } else {
                // Logged in: notices come from the user bean's own list instead of the cache.
                List<BszntjListBean> mainPageBeanBszntjList = AppUserInfo.getInstance().getAppUserBean().getBszntjList();
                rollTextEntities.clear();
                if (mainPageBeanBszntjList != null && mainPageBeanBszntjList.size() != 0) {
                    rollTextEntities.addAll(mainPageBeanBszntjList);
                    setRollList();
                }

            }
        }
    }

    /**
     * Refreshes each login-dependent section on every resume, in order: the header (which may
     * start pullPersonInfo), the recent items, the unread dot, then the login-only service columns
     * and the rolling notices.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("=====home=====", "进入：resume");
        setHeaderState();
        pullLatelyListData();
        pullCenterList();
        if (!TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
            Log.d("=====home=====", "进入：resume=====999");
            // Only when getFacedifmenu is non-null are the left and right columns bound again,
            // from the user bean's full tiquMenu and daikuanMenu lists, into the same parent
            // layouts that getLeftForData and getRightForData1 fill.
            if (AppUserInfo.getInstance().getAppUserBean().getFacedifmenu() != null) {
                getLeftLoginForData(AppUserInfo.getInstance().getAppUserBean().getTiquMenu());
                getRightLoginForData1(AppUserInfo.getInstance().getAppUserBean().getDaikuanMenu());
            }
            //业务滚动信息
            List<BszntjListBean> mainPageBeanBszntjList = AppUserInfo.getInstance().getAppUserBean().getBszntjList();
            // Same notice rule as onHiddenChanged: clear the list, then refill it and restart the
            // roll only when the source list is non-empty.
            rollTextEntities.clear();
            if (mainPageBeanBszntjList != null && mainPageBeanBszntjList.size() != 0) {
                rollTextEntities.addAll(mainPageBeanBszntjList);
                setRollList();
            }
        } else {
            rollTextEntities.clear();
            ArrayList<BszntjListBean> bszntjListBeans = (ArrayList<BszntjListBean>) ACache.get(getActivity()).getAsObject("bszntjList");
            if (bszntjListBeans != null && bszntjListBeans.size() != 0) {
                rollTextEntities.addAll(bszntjListBeans);
                setRollList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EvenBusBean evenBusBean) {
        "5".equals(evenBusBean.getId());
    }

    //业务导办-提取
    private void getLeftLoginForData(List<TiquMenuBean> tiquMenuBeans) {
        // Binds every tiquMenu entry, without a count cap, into leftLinearlayout as
        // item_service_list rows. Unlike getLeftForData, ableUse "0" shows a fixed message instead
        // of the menu's notValidMsg, while "2" still uses notValidMsg.
        List<TiquMenuBean> nearbyInstitutions1 = new ArrayList<>();
        nearbyInstitutions1.addAll(tiquMenuBeans);
        new VGUtil.Builder()
                .setParent(mRootView.leftLinearlayout)
                .setAdapter(new SingleAdapter<TiquMenuBean>(
                        mContext, nearbyInstitutions1, R.layout.item_service_list) {
                    @Override
                    public void onBindViewHolder(ViewGroup viewGroup, ViewHolder viewHolder, final TiquMenuBean tiquMenuBean, int i) {
                        viewHolder.setText(R.id.home_title, tiquMenuBean.getMenuName());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ableUse "1" with isLogin "1" or "0" opens the link with or
                                // without login; "0" and "2" toast; any other ableUse, or an
                                // isLogin outside "0" and "1", does nothing.
                                if ("1".equals(tiquMenuBean.getAbleUse()) && "1".equals(tiquMenuBean.getIsLogin())) {
                                    OfflineUtils.goToH5Login(tiquMenuBean.getMenuLink());

                                } else if ("1".equals(tiquMenuBean.getAbleUse()) && "0".equals(tiquMenuBean.getIsLogin())) {
                                    OfflineUtils.goToH5(tiquMenuBean.getMenuLink());
                                } else if ("0".equals(tiquMenuBean.getAbleUse())) {
                                    ToastUtils.showShort("当前账户状态无法办理此功能");

                                } else if ("2".equals(tiquMenuBean.getAbleUse())) {
                                    ToastUtils.showShort(tiquMenuBean.getNotValidMsg());
                                }
                            }
                        });
                    }
                })
                .build()
                .bind();
    }

    //业务导办-贷款
    private void getRightLoginForData1(List<DaikuanMenuBean> list1) {
        // Loan counterpart of getLeftLoginForData: all daikuanMenu entries go into
        // rightLinearlayout1, with the same click rule and the same fixed message for ableUse "0".
        List<DaikuanMenuBean> nearbyInstitutions2 = new ArrayList<>();
        nearbyInstitutions2.addAll(list1);
        new VGUtil.Builder()
                .setParent(mRootView.rightLinearlayout1)
                .setAdapter(new SingleAdapter<DaikuanMenuBean>(
                        mContext, nearbyInstitutions2, R.layout.item_service_list) {
                    @Override
                    public void onBindViewHolder(ViewGroup viewGroup, ViewHolder viewHolder, final DaikuanMenuBean daikuanMenuBean, int i) {
                        viewHolder.setText(R.id.home_title, daikuanMenuBean.getMenuName());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if ("1".equals(daikuanMenuBean.getAbleUse()) && "1".equals(daikuanMenuBean.getIsLogin())) {
                                    OfflineUtils.goToH5Login(daikuanMenuBean.getMenuLink());

                                } else if ("1".equals(daikuanMenuBean.getAbleUse()) && "0".equals(daikuanMenuBean.getIsLogin())) {
                                    OfflineUtils.goToH5(daikuanMenuBean.getMenuLink());
                                } else if ("0".equals(daikuanMenuBean.getAbleUse())) {
                                    ToastUtils.showShort("当前账户状态无法办理此功能");

                                } else if ("2".equals(daikuanMenuBean.getAbleUse())) {
                                    ToastUtils.showShort(daikuanMenuBean.getNotValidMsg());
                                }
                            }
                        });
                    }
                })
                .build()
                .bind();
    }

    //头部样式
    private void setHeaderState() {
        // An empty authorization shows the no-data header with bg_banner2; otherwise the header
        // switches to the data view only once pullPersonInfo succeeds.
        if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
            mRootView.headerDataLl.setVisibility(View.GONE);
            mRootView.headerNodataRl.setVisibility(View.VISIBLE);
            mRootView.headerLl.setBackgroundResource(R.mipmap.bg_banner2);
        } else {
            pullPersonInfo();
        }
    }

    //获取个人信息
    private void pullPersonInfo() {
        // Shows the loading dialog, which both callbacks dismiss. The body carries the account
        // number from getGrzh, the credential number and type, and an empty appAccnum; the
        // credential number is also the second CommonBean argument.
        showLoadingBaseDialog();
        // requsetData
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accnum", AppUserInfo.getInstance().getGrzh());
        jsonObject.put("credNum", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum());
        jsonObject.put("credType", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredType());
        jsonObject.put("appAccnum", "");
        HashMap<String, String> miniHeader = new HashMap<>();

        CommonBean commonBean = new CommonBean(
                "dpgrxxcx01NewmpaasgatewayPost", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum(), jsonObject.toString(), miniHeader);
        new MpaasHttpClientUtils<Dpgrxxcx01NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Dpgrxxcx01NewmpaasgatewayPostReq(),
                new PersonInfoBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<PersonInfoBean>() {
                    @Override
                    public void successCb(final PersonInfoBean loginBean) {
                        dismissLoadingBaseDialog();
                        // Success flips the header to the data view with the bg_ydl background.
                        mRootView.headerDataLl.setVisibility(View.VISIBLE);
                        mRootView.headerNodataRl.setVisibility(View.GONE);
                        mRootView.headerLl.setBackgroundResource(R.mipmap.bg_ydl);
                        // The balance and status are masked with "****" when the 脱敏 switch
                        // ("accnum", TmSettingActivity) is on, as MyFragment does; shown otherwise.
                        if (!SpUtils.getFalseData("accnum")) {
                            mRootView.eyeIv.setImageResource(R.mipmap.icon_kj);
                            mRootView.eyeIv.setTag("icon_kj");
                            mRootView.moneyTv.setText(String.valueOf(loginBean.getData().getBusiness().getPersonAccountBal()));
                            mRootView.accountTv.setText(loginBean.getData().getBusiness().getGrzhztDesc());
                        } else {
                            mRootView.eyeIv.setImageResource(R.mipmap.icon_bkj);
                            mRootView.eyeIv.setTag("icon_bkj");
                            mRootView.moneyTv.setText("****");
                            mRootView.accountTv.setText("****");
                        }
                        // Balance and status are stored in AppUserInfo whatever the mask state, so
                        // the eye toggle in onClick can reveal them later without a new request.
                        AppUserInfo.getInstance().setGrzhMoney(String.valueOf(loginBean.getData().getBusiness().getPersonAccountBal()));
                        AppUserInfo.getInstance().setGrzhztDesc(loginBean.getData().getBusiness().getGrzhztDesc());

                    }

                    @Override
                    public void failCb(PersonInfoBean loginBean) {
                        // On failure the header stays as it was and only the status text in
                        // AppUserInfo is updated, from the account list entry whose isDefault is
                        // "1"; if several are marked the last one wins, and if none is, nothing
                        // changes.
                        dismissLoadingBaseDialog();
                        List<LoginBean.DataBean.BusinessBean.HpfAccountListBean> list = AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getHpfAccountList();
                        for (LoginBean.DataBean.BusinessBean.HpfAccountListBean listBean : list) {
                            if ("1".equals(listBean.getIsDefault())) {
                                AppUserInfo.getInstance().setGrzhztDesc(listBean.getPersonAccountStatusDes());
                            }
                        }
                    }
                });
    }

    //轮播
    private void pullImageList() {
        // Loads the menu configuration that feeds most of the page: the menu grid, the three
        // service columns, a sticky EvenBusBean, the rolling notices and their cache, the
        // ysxyVersion check, the greyscale switch and the notice dialog.
        showLoadingBaseDialog();
        // requsetData
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> miniHeader = new HashMap<>();

        // No credential number is sent: pid, the body and the header map are all empty, and the
        // request is not gated on login.
        String pid = "";
        CommonBean commonBean = new CommonBean(
                "gghqcdggcNewmpaasgatewayPost", pid, jsonObject.toString(), miniHeader);
        new MpaasHttpClientUtils<GghqcdggcNewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new GghqcdggcNewmpaasgatewayPostReq(),
                new MenuAllListBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<MenuAllListBean>() {
                    @Override
                    public void successCb(final MenuAllListBean loginBean) {
                        dismissLoadingBaseDialog();
                        // The whole result is stored in AppUserInfo; the grey and notice checks
                        // further down read it back from there.
                        AppUserInfo.getInstance().setResultBeans(loginBean.getResult());

                        //常用功能

                        recommendMenus.clear();
                        // recommendMenus is cleared before refilling and then gets the "更多" entry
                        // appended, so after each success it holds the contents of
                        // recommendMenuBeans plus one extra tile.
                        recommendMenuBeans.addAll(loginBean.getResult().getRecommendMenu());
                        recommendMenus.addAll(recommendMenuBeans);
                        getLeftForData(loginBean.getResult().getTiquMenu());
                        getRightForData1(loginBean.getResult().getDaikuanMenu());
                        getRightForData2(loginBean.getResult().getQitaMenu());
                        // This local variable shadows the field of the same name, hence the
                        // explicit HomeFragment.this when adding it; the tile has only a name and
                        // a local icon key, with no link or ableUse.
                        MenuAllListBean.ResultBean.RecommendMenuBean recommendMenus = new MenuAllListBean.ResultBean.RecommendMenuBean();
                        recommendMenus.setMenuName("更多");
                        recommendMenus.setMenubdLink("icon_gd");
                        HomeFragment.this.recommendMenus.add(recommendMenus);
                        gridAdapter.notifyDataSetChanged();

                        wkfflag = loginBean.getWkfflag();
                        String zxkf = loginBean.getZxkf();//在线客服
                        EvenBusBean evenBusBean = new EvenBusBean();
                        // Id "3" marks this event; because it is posted sticky, a subscriber that
                        // registers later still receives the latest wkfflag and zxkf URL.
                        evenBusBean.setId("3");
                        evenBusBean.setWkfflag(wkfflag);
                        evenBusBean.setZxkfurl(zxkf);
                        EventBus.getDefault().postSticky(evenBusBean);
                        //业务滚动信息
                        List<BszntjListBean> mainPageBeanBszntjList = loginBean.getBszntjList();
                        rollTextEntities.clear();
                        // The cache is written only for a non-empty list; an empty or missing list
                        // clears rollTextEntities but leaves the old cache in place and does not
                        // call setRollList.
                        if (mainPageBeanBszntjList != null && mainPageBeanBszntjList.size() != 0) {
                            rollTextEntities.addAll(mainPageBeanBszntjList);
                            ACache.get(getContext()).put("bszntjList", (ArrayList<BszntjListBean>) rollTextEntities);
                            setRollList();
                        }
                        ysxyVersion = loginBean.getYsxyVersion();
                        // With no stored version, the server value is saved and no dialog appears.
                        // After that, a non-empty server value different from the stored one posts
                        // message 1 after 500 ms, and only handler case 2 updates the stored
                        // value. Example: stored "2", server "3" shows the dialog; server "2" does
                        // not.
                        if (TextUtils.isEmpty(SpUtils.getSpString("ysxyVersion"))) {
                            SpUtils.putSpString("ysxyVersion", ysxyVersion);
                        } else {
                            String spString = SpUtils.getSpString("ysxyVersion");
                            if (!TextUtils.isEmpty(ysxyVersion) && !ysxyVersion.equals(spString)) {
                                handler.sendEmptyMessageDelayed(1, 500);
                            }
                        }
                        // Any non-empty syIsGrey applies a color filter to the whole window
                        // through a hardware layer on the decor view. Only "1" sets the saturation
                        // to 0 and turns everything grey; any other value applies an identity
                        // matrix, which leaves colors unchanged and replaces an earlier grey
                        // paint.
                        if (!TextUtils.isEmpty(AppUserInfo.getInstance().getResultBeans().getSyIsGrey())) {
                            Paint paint = new Paint();
                            ColorMatrix colorM = new ColorMatrix();
                            if ("1".equals(AppUserInfo.getInstance().getResultBeans().getSyIsGrey())) {
                                colorM.setSaturation(0);
                            }

                            paint.setColorFilter(new ColorMatrixColorFilter(colorM));
                            getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                        }
                        // A non-empty syNotice opens a one-button dialog titled "温馨提示" with that
                        // text; the cancel label is set empty and both callbacks only dismiss it.
                        if (!TextUtils.isEmpty(AppUserInfo.getInstance().getResultBeans().getSyNotice())) {
                            AUCustomSelectDialog auCustomSelectDialog = new AUCustomSelectDialog(getActivity());
                            auCustomSelectDialog.setTitle("温馨提示").setcontentTv(AppUserInfo.getInstance().getResultBeans().getSyNotice())
                                    .setVisUserInfoLl(View.GONE).setHeaderLine(View.GONE).setCancleTv("").setSureTv("确定").setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                                @Override
                                public void successCb() {
                                    auCustomSelectDialog.dismissAuListDialog();
                                }

                                @Override
                                public void failCb() {
                                    auCustomSelectDialog.dismissAuListDialog();
                                }
                            }).showAuListDialog();

                        }

                    }

                    @Override
                    public void failCb(MenuAllListBean loginBean) {
                        // Failure only dismisses the loading dialog; the grid keeps whatever it
                        // held, which is empty on the first load.
                        dismissLoadingBaseDialog();
                    }
                });
    }

    //业务大厅-提取
    private void getLeftForData(List<TiquMenuBean> wgsbMenu) {
        // Shows at most the first three tiquMenu entries in leftLinearlayout, e.g. five entries
        // give indices 0 to 2. Here both ableUse "0" and "2" toast the menu's notValidMsg.
        List<TiquMenuBean> nearbyInstitutions1 = new ArrayList<>();
        if (wgsbMenu.size() > 3) {
            nearbyInstitutions1.addAll(wgsbMenu.subList(0, 3));
        } else
            nearbyInstitutions1.addAll(wgsbMenu);
        new VGUtil.Builder()
                .setParent(mRootView.leftLinearlayout)
                .setAdapter(new SingleAdapter<TiquMenuBean>(
                        mContext, nearbyInstitutions1, R.layout.item_service_list) {
                    @Override
                    public void onBindViewHolder(ViewGroup viewGroup, ViewHolder viewHolder, final TiquMenuBean tiquMenuBean, int i) {
                        viewHolder.setText(R.id.home_title, tiquMenuBean.getMenuName());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("1".equals(tiquMenuBean.getAbleUse()) && "1".equals(tiquMenuBean.getIsLogin())) {
                                    OfflineUtils.goToH5Login(tiquMenuBean.getMenuLink());

                                } else if ("1".equals(tiquMenuBean.getAbleUse()) && "0".equals(tiquMenuBean.getIsLogin())) {
                                    OfflineUtils.goToH5(tiquMenuBean.getMenuLink());
                                } else if ("0".equals(tiquMenuBean.getAbleUse())) {
                                    ToastUtils.showShort(tiquMenuBean.getNotValidMsg());

                                } else if ("2".equals(tiquMenuBean.getAbleUse())) {
                                    ToastUtils.showShort(tiquMenuBean.getNotValidMsg());
                                }
                            }
                        });
                    }
                })
                .build()
                .bind();
    }

    //业务大厅-贷款
    private void getRightForData1(List<DaikuanMenuBean> mpfwMenu) {
        // Caps the loan column at two entries: subList(0, 2) copies indices 0 and 1, and two or
        // fewer are copied as they are.
        List<DaikuanMenuBean> nearbyInstitutions2 = new ArrayList<>();
        if (mpfwMenu.size() > 2) {
            nearbyInstitutions2.addAll(mpfwMenu.subList(0, 2));
        } else
            nearbyInstitutions2.addAll(mpfwMenu);
        new VGUtil.Builder()
                .setParent(mRootView.rightLinearlayout1)
                .setAdapter(new SingleAdapter<DaikuanMenuBean>(
                        mContext, nearbyInstitutions2, R.layout.item_service_list) {
                    @Override
                    public void onBindViewHolder(ViewGroup viewGroup, ViewHolder viewHolder, final DaikuanMenuBean daikuanMenuBean, int i) {
                        viewHolder.setText(R.id.home_title, daikuanMenuBean.getMenuName());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if ("1".equals(daikuanMenuBean.getAbleUse()) && "1".equals(daikuanMenuBean.getIsLogin())) {
                                    OfflineUtils.goToH5Login(daikuanMenuBean.getMenuLink());

                                } else if ("1".equals(daikuanMenuBean.getAbleUse()) && "0".equals(daikuanMenuBean.getIsLogin())) {
                                    OfflineUtils.goToH5(daikuanMenuBean.getMenuLink());
                                } else if ("0".equals(daikuanMenuBean.getAbleUse())) {
                                    ToastUtils.showShort(daikuanMenuBean.getNotValidMsg());

                                } else if ("2".equals(daikuanMenuBean.getAbleUse())) {
                                    ToastUtils.showShort(daikuanMenuBean.getNotValidMsg());
                                }
                            }
                        });
                    }
                })
                .build()
                .bind();
    }

    /**
     * Fills rightLinearlayout2 with up to two qitaMenu entries; a null list returns before
     * anything is bound. Clicks follow the same rule as getRightForData1.
     */
    private void getRightForData2(List<MenuAllListBean.ResultBean.QitaMenuBean> qcwbMenu) {
        List<MenuAllListBean.ResultBean.QitaMenuBean> nearbyInstitutions3 = new ArrayList<>();
        if (qcwbMenu == null)
            return;
        if (qcwbMenu.size() > 2) {
            nearbyInstitutions3.addAll(qcwbMenu.subList(0, 2));
        } else
            nearbyInstitutions3.addAll(qcwbMenu);
        new VGUtil.Builder()
                .setParent(mRootView.rightLinearlayout2)
                .setAdapter(new SingleAdapter<MenuAllListBean.ResultBean.QitaMenuBean>(
                        mContext, nearbyInstitutions3, R.layout.item_service_list) {
                    @Override
                    public void onBindViewHolder(ViewGroup viewGroup, ViewHolder viewHolder, final MenuAllListBean.ResultBean.QitaMenuBean qitaMenuBean, int i) {
                        viewHolder.setText(R.id.home_title, qitaMenuBean.getMenuName());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if ("1".equals(qitaMenuBean.getAbleUse()) && "1".equals(qitaMenuBean.getIsLogin())) {
                                    OfflineUtils.goToH5Login(qitaMenuBean.getMenuLink());

                                } else if ("1".equals(qitaMenuBean.getAbleUse()) && "0".equals(qitaMenuBean.getIsLogin())) {
                                    OfflineUtils.goToH5(qitaMenuBean.getMenuLink());
                                } else if ("0".equals(qitaMenuBean.getAbleUse())) {
                                    ToastUtils.showShort(qitaMenuBean.getNotValidMsg());

                                } else if ("2".equals(qitaMenuBean.getAbleUse())) {
                                    ToastUtils.showShort(qitaMenuBean.getNotValidMsg());
                                }
                            }
                        });
                    }
                })
                .build()
                .bind();
    }

    //设置滚动内容
    private void setRollList() {
        // Hands rollTextEntities to the roll view, sets its background and starts rolling; the
        // click listener is set again on each call.
        mRootView.wxtsRt.putList(rollTextEntities);
        mRootView.wxtsRt.setrollBg(R.color.white);
        mRootView.wxtsRt.startRoll();
        mRootView.wxtsRt.setOnItemClickListener(new RollTextView.OnItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                List<H5Bean> ls = new ArrayList<>();
                // The clicked notice's docid and doctitle become the titleID and titleTxt
                // parameters, with type "lunbo", for the no-login news detail page; position is
                // used directly as an index into rollTextEntities.
                ls.add(new H5Bean("titleID", String.valueOf(rollTextEntities.get(position).getDocid())));
                ls.add(new H5Bean("titleTxt", rollTextEntities.get(position).getDoctitle()));
                ls.add(new H5Bean("type", "lunbo"));
                OfflineUtils.goH5WithParamNoLogin(true, "dynamicNewsDetail", ls);

            }
        });
    }

    //新闻动态
    private void pullNewsList() {
        // requsetData
        JSONObject jsonObject = new JSONObject();
        // Asks for up to 20 items of channel "184" starting at 0; the same event code and channel
        // also go in the header map.
        jsonObject.put("channelIds", "184");//184
        jsonObject.put("first", "0");
        jsonObject.put("count", "20");
        jsonObject.put("format", "0");
        jsonObject.put("eventCode", "110418");
        HashMap<String, String> miniHeader = new HashMap<>();
        miniHeader.put("eventCode", "110418");
        miniHeader.put("menuUseFlag", "0");
        miniHeader.put("buztype", "1001");
        miniHeader.put("channelIds", "184");

        AppUserInfo.getInstance().getAppUserBean().getData();
        // pid falls back to an empty string when no credential number is stored, so the request
        // also goes out when logged out.
        String pid = TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum())
                ? "" : AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum();
        CommonBean commonBean = new CommonBean(
                "ggnrgl01NewmpaasgatewayPost", pid, jsonObject.toString(), miniHeader);
        new MpaasHttpClientUtils<Ggnrgl01NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggnrgl01NewmpaasgatewayPostReq(),
                new NewsBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<NewsBean>() {
                    @Override
                    public void successCb(final NewsBean homeBean) {
                        List<NewsBean.ResultBean> result = homeBean.getResult();
                        videoList.clear();
                        // Only the first item is kept through subList(0, 1); an empty result shows
                        // the server's errorMsg as a long toast and renders nothing.
                        if (result.size() != 0) {
                            videoList.addAll(result.subList(0, 1));
                            getNewsForData(videoList);
                        } else {
                            ToastUtils.showLong(homeBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void failCb(NewsBean homeBean) {

                    }
                });
    }

    private void getNewsForData(List<NewsBean.ResultBean> videoList) {
        // Renders each news item as an item_home_list row in spzlRl with title, release date and
        // the first picture path loaded through GlideUtils, using R.mipmap.app as the placeholder.
        new VGUtil.Builder()
                .setParent(mRootView.spzlRl)
                .setAdapter(new SingleAdapter<NewsBean.ResultBean>(
                        mContext, videoList, R.layout.item_home_list) {
                    @Override
                    public void onBindViewHolder(ViewGroup viewGroup, ViewHolder viewHolder, final NewsBean.ResultBean bean, int i) {
                        viewHolder.setText(R.id.tv_title, bean.getTitle());
                        viewHolder.setText(R.id.tv_time, bean.getReleaseDate());
                        List<NewsBean.ResultBean.PicArrBean> picArr = bean.getPicArr();
                        // Items without pictures skip the image load.
                        if (picArr.size() != 0) {
                            new GlideUtils().loadImageUrl(mContext, picArr.get(0).getPicPaths(), R.mipmap.app, (ImageView) viewHolder.getView(R.id.image_pic), true);
                        }
                        // A tap opens the no-login news detail page for the item's id, always with
                        // the fixed title "新闻动态".
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<H5Bean> ls = new ArrayList<>();
                                ls.add(new H5Bean("titleID", String.valueOf(bean.getId())));
                                ls.add(new H5Bean("titleTxt", "新闻动态"));
                                OfflineUtils.goH5WithParamNoLogin(true, "dynamicNewsDetail", ls);
                            }
                        });
                    }
                })
                .build()
                .bind();
    }

    //服务大厅列表
    private void pullList() {
        // Loads the service-hall entries with buztype "1002" and an empty body and pid; success
        // replaces serviceList wholesale and refreshes serviceAdapter, while failure only closes
        // the loading dialog.
        showLoadingBaseDialog();
        // requsetData
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> miniHeader = new HashMap<>();
        miniHeader.put("buztype", "1002");
        CommonBean commonBean = new CommonBean(
                "ggsscx01NewmpaasgatewayPost", "", jsonObject.toString(), miniHeader);
        new MpaasHttpClientUtils<Ggsscx01NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggsscx01NewmpaasgatewayPostReq(),
                new RecommentListBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<RecommentListBean>() {
                    @Override
                    public void successCb(final RecommentListBean recommentListBean) {
                        dismissLoadingBaseDialog();

                        serviceList.clear();
                        serviceList.addAll(recommentListBean.getMenuArr());
                        // serviceAdapter is assigned in pullCommonListData, which initView calls
                        // after this method, so this line relies on the response arriving after
                        // initView has finished.
                        serviceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failCb(RecommentListBean loginBean) {
                        dismissLoadingBaseDialog();
                    }
                });
    }

    //推荐最新
    private void pullCommonListData() {
        (serviceAdapter = new MultiLayoutRecyclerAdapter<RecommentListBean.MenuArrBean>(R.layout.view_small_tq_menu, mContext, serviceList) {
            // Builds serviceAdapter over serviceList for a four-column grid in recommendRecycler;
            // it starts with whatever serviceList holds and is updated later by pullList.
            @Override
            public void onBindBodyView(MultiLayoutViewHolder holder, RecommentListBean.MenuArrBean data, int realPosition) {
                holder.setViewText(R.id.text_title, data.getMenuName());
                // Icon URLs are OfflineUtils.H5UrlImg followed by the menu's icon path, with
                // img_kong as the placeholder.
                new GlideUtils().loadImageUrl(mContext, OfflineUtils.H5UrlImg + data.getMenuIcon(), R.mipmap.img_kong, (ImageView) holder.getView(R.id.image), true);

            }

        }).setmAdapterItemClickListener(new MultiLayoutRecyclerAdapter.AdapterItemClickListener() {
            @Override
            public void adapterItemClick(Object data, int position) {
                // Available menus (ableUse "1" with isLogin "0" or "1") open their link and then
                // collapse the second scroll view; ableUse "0" only toasts, and "2" or any other
                // value does nothing.
                if ("1".equals(serviceList.get(position).getAbleUse()) && "1".equals(serviceList.get(position).getIsLogin())) {

                    String menuLink = serviceList.get(position).getMenuLink();
                    OfflineUtils.goToH5Login(menuLink);
                    mRootView.pullScrollView.closeTwoView();
                    return;
                } else if ("1".equals(serviceList.get(position).getAbleUse()) && "0".equals(serviceList.get(position).getIsLogin())) {
                    String menuLink = serviceList.get(position).getMenuLink();
                    OfflineUtils.goToH5(menuLink);
                    mRootView.pullScrollView.closeTwoView();
                    return;
                }

                if ("0".equals(serviceList.get(position).getAbleUse())) {
                    ToastUtils.showShort(serviceList.get(position).getNotValidMsg());

                }
            }
        });
        mRootView.recommendRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRootView.recommendRecycler.setAdapter(serviceAdapter);


    }

    //最近事项
    private void pullLatelyListData() {

        // Reads the "lately" cache written by the grid click handler; null hides the recent title
        // and list. Otherwise latelyList takes the first four entries, and when there were four or
        // more the cache is overwritten with them, e.g. [A, B, C, D, E, F] becomes [A, B, C, D];
        // fewer than four are copied as they are.
        ArrayList<MenuList> latelysList = (ArrayList<MenuList>) ACache.get(getActivity()).getAsObject("lately");
        if (latelysList != null) {
            latelyList.clear();
            if (latelysList.size() >= 4) {
                for (int i = 0; i < 4; i++) {
                    latelyList.add(latelysList.get(i));
                }
                // The latelyList object itself is saved, so the cache holds exactly the four
                // entries now shown.
                ACache.get(getContext()).put("lately", latelyList);
            } else {
                latelyList.addAll(latelysList);

            }

            // A non-null but empty cache still shows the title, with an empty list.
            mRootView.latelyTitle.setVisibility(View.VISIBLE);
            mRootView.latelyRecycler.setVisibility(View.VISIBLE);
            (latelyAdapter = new MultiLayoutRecyclerAdapter<MenuList>(R.layout.view_small_tq_menu, mContext, latelyList) {
                @Override
                public void onBindBodyView(MultiLayoutViewHolder holder, MenuList data, int realPosition) {
                    holder.setViewText(R.id.text_title, data.getMenuName());
                    new GlideUtils().loadImageUrl(mContext, OfflineUtils.H5UrlImg + data.getMenuIcon(), R.mipmap.img_kong, (ImageView) holder.getView(R.id.image), true);

                }

            }).setmAdapterItemClickListener(new MultiLayoutRecyclerAdapter.AdapterItemClickListener() {
                @Override
                public void adapterItemClick(Object data, int position) {
                    // Same rule as the service list: ableUse "1" opens the link and collapses the
                    // second view, and "0" toasts. ableUse and isLogin are the values recorded
                    // when the menu was tapped in the grid.
                    if ("1".equals(latelyList.get(position).getAbleUse()) && "1".equals(latelyList.get(position).getIsLogin())) {
                        String menuLink = latelyList.get(position).getMenuLink();
                        OfflineUtils.goToH5Login(menuLink);
                        mRootView.pullScrollView.closeTwoView();
                        return;
                    } else if ("1".equals(latelyList.get(position).getAbleUse()) && "0".equals(latelyList.get(position).getIsLogin())) {
                        String menuLink = latelyList.get(position).getMenuLink();
                        OfflineUtils.goToH5(menuLink);
                        mRootView.pullScrollView.closeTwoView();
                        return;
                    }


                    if ("0".equals(latelyList.get(position).getAbleUse())) {
                        ToastUtils.showShort(latelyList.get(position).getNotValidMsg());

                    }
                }
            });
            // A new adapter and layout manager are set on every resume, replacing the previous
            // ones on the recycler.
            mRootView.latelyRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
            mRootView.latelyRecycler.setAdapter(latelyAdapter);
            latelyAdapter.notifyDataSetChanged();

        } else {
            mRootView.latelyTitle.setVisibility(View.GONE);
            mRootView.latelyRecycler.setVisibility(View.GONE);

        }
    }


}
