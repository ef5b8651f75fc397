/*
 * Builds the home screen of the app as a fragment with four areas. A four-column grid of function
 * tiles is kept in ACache under "DianZhiGN", rebuilt on every onResume, and can be reordered by
 * long-press drag, with onFinishDrag saving the new order. A loan panel shows either a quota or a
 * row of progress steps, chosen from values BaseApp holds. A short news list is fetched once
 * through api.getXwdt when initParams runs. initParams relies on the views looked up in findView,
 * and pulling the screen down leaves for AIActivity rather than reloading anything.
 */
package com.melriza.hdgjj.upgrade.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.HomeFragmentAdapter;
import com.melriza.hdgjj.bean.XwdtBean;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.ui.ReachActivity;
import com.melriza.hdgjj.ui.WebCommonActivity;
import com.melriza.hdgjj.ui.bmfw.YwznActivity;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.ui.xwdt.XwdtActivity;
import com.melriza.hdgjj.ui.xwdt.XwdtmxActivity;
import com.melriza.hdgjj.ui.zhcx.DkjdNewActivity;
import com.melriza.hdgjj.upgrade.activity.AIActivity;
import com.melriza.hdgjj.upgrade.activity.MoreActivity;
import com.melriza.hdgjj.upgrade.adapter.HPDingZhiGNAdapter;
import com.melriza.hdgjj.upgrade.bean.DingZhiGNBean;
import com.melriza.hdgjj.upgrade.dutils.widget.dingzhi.ACache;
import com.melriza.hdgjj.upgrade.dutils.widget.dingzhi.MyItemTouchCallback;
import com.melriza.hdgjj.upgrade.dutils.widget.dingzhi.OnRecyclerItemClickListener;
import com.melriza.hdgjj.upgrade.dutils.widget.dingzhi.VibratorUtil;
import com.melriza.hdgjj.view.DkjdInfoHomeItemLayout;
import com.melriza.hdgjj.view.MyListView;
import com.melriza.hdgjj.view.ProgressHUD;
import com.melriza.hdgjj.view.ScrollTextView;
import com.melriza.hdgjj.view.refresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the header views and as the drag listener that persists the tile
 * order.
 */
public class HomeFragment2 extends BaseFragment implements View.OnClickListener, MyItemTouchCallback.OnDragListener {
    private RecyclerView rvGongneng;
    private ImageView login;
    private PullToRefreshView pull;
    private RelativeLayout rlTitle;
    private RelativeLayout rlSearch;
    private ImageView ivSearch;
    private TextView etSearch;
    private LinearLayout llDkJindu;
    private LinearLayout llDkEdu;
    private TextView tvDkEduMiaoshu;
    private ScrollTextView tvDkEdu;
    private ImageView ivBsZhinan;

    /**
     * Replaced with a new adapter over listHP on each onResume.
     */
    private HPDingZhiGNAdapter HPDingZhiGNAdapter;
    /**
     * Recreated on each onResume; the previous helper is detached first so only one handles
     * touches on the grid.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Captured once in initParams; onResume compares this copy with "0" and "1" rather than
     * re-reading BaseApp.
     */
    private String sfydk = "";
    private String kded = "";
    /**
     * Index of the loan step whose code matches getDkzt(); if no step matches, it keeps its
     * earlier value.
     */
    private int curindex = 0;
    /**
     * Backs the tile grid; in both branches of initDianZhiGN the tile titled "更多" is appended
     * last.
     */
    private List<DingZhiGNBean> listHP = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.home_fragment2;
    }

    @Override
    protected void findView(View view) {

        pull=view.findViewById(R.id.pull);
        rlTitle=view.findViewById(R.id.rl_title);
        rlSearch=view.findViewById(R.id.rl_search);
        ivSearch=view.findViewById(R.id.iv_search);
        etSearch=view.findViewById(R.id.et_search);
        llDkJindu=view.findViewById(R.id.ll_dk_jindu);
        llDkEdu=view.findViewById(R.id.ll_dk_edu);
        tvDkEduMiaoshu=view.findViewById(R.id.tv_dk_edu_miaoshu);
        tvDkEdu=view.findViewById(R.id.tv_dk_edu);
        ivBsZhinan=view.findViewById(R.id.iv_bs_zhinan);


        rvGongneng = view.findViewById(R.id.rv_gongneng);
        // A MyListView, so taps arrive through AdapterView.OnItemClickListener rather than a
        // RecyclerView listener.
        rv_news = view.findViewById(R.id.rv_news);
        more_news = (TextView) view.findViewById(R.id.more_news);
        login = (ImageView) view.findViewById(R.id.login);
    }

    @Override
    protected void initParams() {

        // Loan flag and quota are read from the BaseApp singleton here and reused by every later
        // onResume.
        sfydk = BaseApp.getInstance().getIfHasLoan();
        kded = BaseApp.getInstance().getKded();
        mList = new ArrayList<>();

        login.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        ivBsZhinan.setOnClickListener(this);
        more_news.setOnClickListener(this);


        rvGongneng.addOnItemTouchListener(new OnRecyclerItemClickListener(rvGongneng) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

                // The layout position indexes listHP directly; this works because the adapter is
                // built over this same list.
                DingZhiGNBean bean = listHP.get(vh.getLayoutPosition());

                boolean isLogin = "1".equals(bean.getIsLogin());

                // The "更多" tile opens MoreActivity no matter what its flags say.
                if(bean.getTitle().equals("更多")){
                    startActivity(new Intent(getActivity(), MoreActivity.class));
                }else {
                    // Tiles with isH5 "1" open WebCommonActivity with the tile name passed as
                    // "fn"; the login gate is applied inside openActivity.
                    if ("1".equals(bean.getIsH5())) {
                        openActivity(bean.getTitle(), isLogin,bean.getName());
                        return;
                    }

                    Intent intent = null;
                    // For a tile whose isLogin is "1", LoginActivity opens when noUserId()
                    // returns true. Otherwise the tile's name is used as the Intent action.
                    if (isLogin && BaseApp.getInstance().noUserId()) {
                        intent = new Intent(getContext(), LoginActivity.class);
                    } else {
                        intent = new Intent(bean.getName());
                    }

                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // The last position is never dragged because initDianZhiGN always puts the "更多"
                // tile there; with 10 tiles, positions 0 to 8 can move and position 9 cannot.
                if (vh.getLayoutPosition() != listHP.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(getActivity(), 70);
                }
            }
        });

        pull.setRefreshStyle(0);
        pull.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //跳转AIActivity
                Intent i=new Intent(getContext(), AIActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.anim_enter,R.anim.anim_exit);
                pull.setRefreshing(false);
                getActivity().finish();
            }
        });


        rv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes mList, which is the same list the news adapter displays.
                Intent intent = new Intent(getActivity(), XwdtmxActivity.class);
                intent.putExtra("titleId", mList.get(position).getTitleId());
                intent.putExtra("title", "新闻动态");
                intent.putExtra("buzType", "5521");
                intent.putExtra("reqFlg","false");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);


            }
        });
        if (mList.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }else{
            httpRequest(1);
        }
    }
    private MyListView rv_news;
    private List<XwdtBean> mList;
    private HomeFragmentAdapter mAdapter;
    private TextView more_news;

    @Override
    public void onClick(View v) {
        // login and more_news are registered in initParams, as are et_search and iv_bs_zhinan.
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_bs_zhinan: {

                intent = new Intent(getContext(), YwznActivity.class);
                intent.putExtra("title", "业务指南");

                startActivity(intent);
                break;
            }
            case R.id.et_search: {
                //搜索
                startActivity(new Intent(getContext(), ReachActivity.class));
                break;
            }
            case R.id.rl_wode:
            // The login image only acts when noUserId() is true; for a logged-in user the tap does
            // nothing.
            case R.id.login: {
                if (BaseApp.getInstance().noUserId()) {
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            }
            case R.id.more_news: {
                // Opens the full news list; a tapped row instead opens XwdtmxActivity with that
                // item's titleId.
                intent = new Intent(getContext(), XwdtActivity.class);
                intent.putExtra("title", "新闻动态");

                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        // Everything below runs on each resume, so panel visibility and the tile grid reflect the
        // current login state and cache.
        super.onResume();

        // When noUserId() is true, both loan panels are hidden. Otherwise sfydk decides: "0"
        // shows the quota, "1" shows the progress steps, and any other value hides both.
        if(BaseApp.getInstance().noUserId()){
            llDkEdu.setVisibility(View.GONE);
            llDkJindu.setVisibility(View.GONE);
        }
        else {
            //有贷款没有
            if("0".equals(sfydk)){

                llDkEdu.setVisibility(View.VISIBLE);
                tvDkEdu.setFormat("00.00");
                tvDkEdu.setText(kded);
                llDkJindu.setVisibility(View.GONE);
            }
            else if("1".equals(sfydk)){

                llDkEdu.setVisibility(View.GONE);
                llDkJindu.setVisibility(View.VISIBLE);
                // Rebuilds the progress step views from BaseApp's stored step list.
                showDKJinDu();
            }
            else if("2".equals(sfydk)){
                llDkEdu.setVisibility(View.GONE);
                llDkJindu.setVisibility(View.GONE);
            }
            else {

                llDkEdu.setVisibility(View.GONE);
                llDkJindu.setVisibility(View.GONE);
            }
        }

        // Reloads the tiles so any order saved to the cache since the last resume is shown.
        initDianZhiGN();
    }

    /**
     * Fills listHP from the cache when an entry exists, stripping "更多" and re-appending it at the
     * end. Otherwise it uses nine default tiles plus "更多" and stores that list, so the next call
     * goes through the cache branch.
     */
    private void initDianZhiGN() {

        listHP.clear();
        // getAsObject yields null when nothing is stored under "DianZhiGN", which selects the
        // default tiles below.
        ArrayList<DingZhiGNBean> cache = (ArrayList<DingZhiGNBean>) ACache.get(getActivity()).getAsObject("DianZhiGN");
        if(cache!=null){
            for (int i = 0; i <cache.size() ; i++) {

                // "更多" is taken out of the cached list here so it can be added back exactly once,
                // in last place.
                if(cache.get(i).getTitle().equals("更多")){
                    cache.remove(i);
                }
            }

            listHP.addAll(cache);
            // Re-appended last so the long-press check excludes it from dragging.
            listHP.add(new DingZhiGNBean("更多", R.drawable.icon_home_gd, "","","",""));
        }
        else {

            listHP.add(new DingZhiGNBean("公积金基本信息查询", R.drawable.icon_home_gjjjbxxcx, "zh","AccountList","1","1"));
            listHP.add(new DingZhiGNBean("贷款账户信息查询", R.drawable.icon_home_dkzhxxcx, "zh","LoanInfo2","1","1"));
            listHP.add(new DingZhiGNBean("购买自住住房提取", R.drawable.icon_home_gmzzzftq, "ywbl","tiqusubmit-buy","1","1"));
            listHP.add(new DingZhiGNBean("偿还公积金贷款提取", R.drawable.icon_home_chgjjdktq, "ywbl","tiqusubmit/chgjjdktq","1","1"));
            listHP.add(new DingZhiGNBean("租房提取", R.drawable.icon_home_zftq, "ywbl","tiqusubmit-rent","1","1"));
            listHP.add(new DingZhiGNBean("商业贷款提取", R.drawable.icon_home_sydktq, "ywbl","tiqusubmit-commerciaLoan","1","1"));
            listHP.add(new DingZhiGNBean("委托扣划签约", R.drawable.icon_home_wthkqy, "ywbl","loanSign","1","1"));
            listHP.add(new DingZhiGNBean("还款账户变更", R.drawable.icon_home_hkzhbg, "ywbl","loanChange","1","1"));
            listHP.add(new DingZhiGNBean("提前还款", R.drawable.icon_home_tqhk, "ywbl","loanPay","1","1"));
            listHP.add(new DingZhiGNBean("更多", R.drawable.icon_home_gd, "",""));

            // The stored default list includes "更多"; the cache branch above removes it again when
            // reloading.
            ACache.get(getActivity()).put("DianZhiGN", (ArrayList<DingZhiGNBean>) listHP);
        }

        // The adapter receives listHP itself, the same list that click handling indexes and
        // onFinishDrag stores.
        HPDingZhiGNAdapter = new HPDingZhiGNAdapter(listHP);


        rvGongneng.setHasFixedSize(true);
        rvGongneng.setAdapter(HPDingZhiGNAdapter);
        // Four columns: the ten default tiles fill rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);

        rvGongneng.setLayoutManager(gridLayoutManager);
        rvGongneng.setNestedScrollingEnabled(false);

        rvGongneng.setHasFixedSize(true);
        rvGongneng.setAdapter(HPDingZhiGNAdapter);
        rvGongneng.setNestedScrollingEnabled(false);

        // Detaches the previous helper so repeated resumes do not leave several helpers listening
        // on the grid.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        // The fragment is passed as the drag listener, which is how onFinishDrag gets called.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(HPDingZhiGNAdapter).setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(rvGongneng);

    }
    @Override
    public void onFinishDrag() {
        // Writes listHP as it stands after the drag, including the trailing "更多" tile that
        // initDianZhiGN strips on the next load.
        ACache.get(getActivity()).put("DianZhiGN", (ArrayList<DingZhiGNBean>) listHP);
    }
    /**
     * Parses getDkjdInfo() as a JSON array of objects carrying "code" and "name". It sets curindex
     * to the first step whose code equals getDkzt(), then lays out one weighted view per step.
     */
    private void showDKJinDu() {

        String dkjdInfo = BaseApp.getInstance().getDkjdInfo();
        JSONArray array = null;
        try {
            array = new JSONArray(dkjdInfo);

            // On an empty array the method returns early, leaving any earlier step views in place
            // and setting no click listener.
            if(array.length()==0){
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);

                String dkzt = o.getString("code");

                if(BaseApp.getInstance().getDkzt().equals(dkzt)){

                    curindex = i;
                    break;
                }
            }

            if(array.length()!=0) {

                llDkJindu.removeAllViews(); // runs on every onResume: the steps of the last one go first
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String dkzt = object.getString("name");
                    // Each step view receives its own index and curindex so it can render itself
                    // relative to the current step.
                    DkjdInfoHomeItemLayout myItemLayout = new DkjdInfoHomeItemLayout(getActivity(), i, curindex, dkzt);
                    LinearLayout.LayoutParams layoutParams;
                    // Widths are shared by weight, which equals the name's character count. The
                    // current step is raised to weight 4 when its name is shorter than that, so
                    // names of lengths 2, 3 and 4 with curindex 1 get weights 2, 4 and 4.
                    if (i == curindex && dkzt.length() < 4) {//选中时放大
                        layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 4);
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) dkzt.length());
                    }
                    myItemLayout.setLayoutParams(layoutParams);
                    llDkJindu.addView(myItemLayout);
                }

            }
            // Tapping the panel opens DkjdNewActivity through the same login gate as the tiles.
            llDkJindu.setOnClickListener(o->{

                openActivity(DkjdNewActivity.class,"贷款进度查询",true);
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * When the login flag is set and noUserId() returns true, LoginActivity opens without the
     * title extra. Otherwise cls opens with the title.
     */
    private void openActivity(Class cls, String title, boolean isNeedLogin) {
        Intent intent = new Intent();

        if(isNeedLogin && BaseApp.getInstance().noUserId()){
            intent.setClass(getActivity(), LoginActivity.class);
        }
        else {

            intent.setClass(getActivity(), cls);
            intent.putExtra("title", title);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    /**
     * Used for H5 tiles: it applies the same login gate as the other overload but always targets
     * WebCommonActivity, adding both title and fn extras.
     */
    private void openActivity(String title, boolean isNeedLogin,String fn) {
        Intent intent = new Intent();

        if(isNeedLogin && BaseApp.getInstance().noUserId()){
            intent.setClass(getActivity(), LoginActivity.class);
        }
        else {

            intent.setClass(getActivity(), WebCommonActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("fn", fn);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /*
     * 首页获取新闻动态列表请求后台接口
     */
    private void httpRequest(final int curPage) {
        // The progress HUD is dismissed from every callback path: finished, success and error.
        mprogressHud = ProgressHUD.show(getActivity(), "加载中...", false, false, null);
        api.getXwdt("5501", "0103", String.valueOf(0), String.valueOf(3), new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                dialogDismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String data) {

                dialogDismiss();
                // The response can arrive after the fragment is detached, and the toasts and
                // adapter below need an activity context.
                if (getActivity() == null) {
                    return;
                }
                String recode = null, msg = null, result = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("recode")) {
                        recode = jsonObject.getString("recode");
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        // For "000000" with a result key, mList is replaced and a new adapter is
                        // set. For "280001" a fixed toast is shown. Any other code shows the
                        // server msg, which stays null when no msg key is present. A missing
                        // recode or any exception shows the failure toast.
                        if ("000000".equals(recode)) {
                            if (jsonObject.has("result")) {
                                result = jsonObject.getString("result");
                                List<XwdtBean> list = XwdtBean.arrayXwdtBeanFromData(result);
                                // Clearing first keeps repeated loads from appending duplicate
                                // news items.
                                if (mList.size() > 0) {
                                    mList.clear();
                                }
                                mList.addAll(list);
                                // A new adapter is built over mList, the same list the item click
                                // handler reads.
                                mAdapter = new HomeFragmentAdapter(getActivity(), mList);
                                rv_news.setAdapter(mAdapter);
                            }
                        } else if ("280001".equals(recode)) {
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

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Dismisses the HUD before deferring to the base callback's error handling.
                dialogDismiss();
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }


}
