/*
 * Builds the "更多" screen from three four-column grids, each filled from a fixed in-code list of
 * DingZhiGNBean entries and shown through its own MoreDingZhiGNAdapter. initParams sets up the
 * title bar and then calls initDianZhiGN, which relies on findView having already bound the three
 * RecyclerViews. Nothing is loaded from storage or saved back: the lists are rebuilt from scratch
 * on each call. Changing this menu means changing the add calls here.
 */
package com.melriza.hdgjj.upgrade.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.upgrade.adapter.MoreDingZhiGNAdapter;
import com.melriza.hdgjj.upgrade.bean.DingZhiGNBean;

import java.util.ArrayList;
import java.util.List;

public class  MoreActivity extends BaseActivity {
    private RecyclerView rvZh;
    private RecyclerView rvYwbl;
    private RecyclerView rvBmfu;
    /**
     * Each list backs exactly one adapter and grid: listZH feeds rvZh, lisYWBL feeds rvYwbl, and
     * listBMFW feeds rvBmfu.
     */
    private List<DingZhiGNBean> listZH=new ArrayList<>();
    private List<DingZhiGNBean> lisYWBL=new ArrayList<>();
    private List<DingZhiGNBean> listBMFW=new ArrayList<>();
    private MoreDingZhiGNAdapter zhAdapter;
    private MoreDingZhiGNAdapter ywblAdapter;
    private MoreDingZhiGNAdapter bmfuAdapter;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle("更多");
        initDianZhiGN();

    }

    /**
     * Each list is cleared before filling, so calling this again rebuilds the same entries instead
     * of appending duplicates.
     */
    private void initDianZhiGN() {
        //账户信息
        listZH.clear();
        // Six entries in four columns give two rows, four tiles then two.
        listZH.add(new DingZhiGNBean("公积金基本信息查询",R.drawable.icon_home_gjjjbxxcx,"zh","AccountList","1","1"));
        listZH.add(new DingZhiGNBean("公积金明细查询",R.drawable.icon_home_gjjmxcx,"zh","AccountDetail","1","1"));
        listZH.add(new DingZhiGNBean("贷款账户信息查询",R.drawable.icon_home_dkzhxxcx,"zh","LoanInfo2","1","1"));
        listZH.add(new DingZhiGNBean("贷款明细信息查询",R.drawable.icon_home_dkmxxxcx,"zh","LoanDetail","1","1"));
        listZH.add(new DingZhiGNBean("贷款进度查询",R.drawable.icon_home_dkjdcx,"zh","LoanSchedule","1","1"));
        listZH.add(new DingZhiGNBean("对账单信息查询",R.drawable.icon_home_dzdxxcx,"zh","AccountDoc","1","1"));

//业务办理
        lisYWBL.clear();
        // Thirteen entries give four rows, the last holding a single tile (4 + 4 + 4 + 1).
        lisYWBL.add(new DingZhiGNBean("预约申请",R.drawable.icon_home_yysq,"ywbl","reserveApplication","1","1"));
        lisYWBL.add(new DingZhiGNBean("预约查询与撤销",R.drawable.icon_home_yycxycx,"ywbl","reserveApplicationRevoke","1","1"));
        lisYWBL.add(new DingZhiGNBean("预约功能简介",R.drawable.icon_home_yygnjj,"ywbl","ReservationIntroduction","2","1"));
        lisYWBL.add(new DingZhiGNBean("排队信息查询",R.drawable.icon_home_pdxxcx,"ywbl","queueInfo","2","1"));
        lisYWBL.add(new DingZhiGNBean("偿还公积金贷款提取",R.drawable.icon_home_chgjjdktq,"ywbl","tiqusubmit/chgjjdktq","1","1"));
        lisYWBL.add(new DingZhiGNBean("离退休提取",R.drawable.icon_home_ltxtq,"ywbl","tiqusubmit/ltxtq","1","1"));
        lisYWBL.add(new DingZhiGNBean("购买自住住房提取",R.drawable.icon_home_gmzzzftq,"ywbl","tiqusubmit-buy","1","1"));
        lisYWBL.add(new DingZhiGNBean("租房提取",R.drawable.icon_home_zftq,"ywbl","tiqusubmit-rent","1","1"));
        lisYWBL.add(new DingZhiGNBean("商业贷款提取",R.drawable.icon_home_sydktq,"ywbl","tiqusubmit-commerciaLoan","1","1"));
        lisYWBL.add(new DingZhiGNBean("失业类提取",R.drawable.icon_home_syltq,"ywbl","tiqusubmit-unemployment","1","1"));
        lisYWBL.add(new DingZhiGNBean("提前还款",R.drawable.icon_home_tqhk,"ywbl","loanPay","1","1"));
        lisYWBL.add(new DingZhiGNBean("委托扣划签约",R.drawable.icon_home_wthkqy,"ywbl","loanSign","1","1"));
        lisYWBL.add(new DingZhiGNBean("还款账户变更",R.drawable.icon_home_hkzhbg,"ywbl","loanChange","1","1"));

//便民服务
        listBMFW.clear();
        // Fourteen entries give four rows, the last holding two tiles (4 + 4 + 4 + 2).
        listBMFW.add(new DingZhiGNBean("政策法规",R.drawable.icon_home_zcfg,"bmfw","com.melriza.hdgjj.DKSS","2","2"));
        listBMFW.add(new DingZhiGNBean("服务渠道",R.drawable.icon_home_fwqd,"bmfw","com.melriza.hdgjj.fwqd","2","2"));
        listBMFW.add(new DingZhiGNBean("业务指南",R.drawable.icon_home_ywzn,"bmfw","com.melriza.hdgjj.BSZN","2","2"));
        listBMFW.add(new DingZhiGNBean("新闻中心",R.drawable.icon_home_xwzx,"bmfw","com.melriza.hdgjj.XWZX","2","2"));
        listBMFW.add(new DingZhiGNBean("常见问题",R.drawable.icon_home_cjwt,"bmfw","com.melriza.hdgjj.BSZN","2","2"));
        listBMFW.add(new DingZhiGNBean("公积金利率",R.drawable.icon_home_gjjll,"bmfw","com.melriza.hdgjj.GJJLL","2","2"));
        listBMFW.add(new DingZhiGNBean("网点查询",R.drawable.icon_home_wdcx,"bmfw","com.melriza.hdgjj.WDCX","2","2"));
        listBMFW.add(new DingZhiGNBean("贷款楼盘",R.drawable.icon_home_dklp,"bmfw","com.melriza.hdgjj.DKLP","2","2"));
        listBMFW.add(new DingZhiGNBean("还款试算",R.drawable.icon_home_hkss,"bmfw","com.melriza.hdgjj.HKSS","2","2"));
        listBMFW.add(new DingZhiGNBean("贷款资讯",R.drawable.icon_home_dkzx,"bmfw","com.melriza.hdgjj.LOANNEWS","2","2"));
        listBMFW.add(new DingZhiGNBean("投诉建议",R.drawable.icon_home_tsjy,"bmfw","com.melriza.hdgjj.TSJY","2","2"));
        listBMFW.add(new DingZhiGNBean("网上调查",R.drawable.icon_home_wsdc,"bmfw","com.melriza.hdgjj.WSDC","2","2"));
        listBMFW.add(new DingZhiGNBean("柜面评价",R.drawable.icon_home_gmpj,"bmfw","com.melriza.hdgjj.GMPJ","2","2"));
        listBMFW.add(new DingZhiGNBean("机构简介",R.drawable.icon_home_jgjj,"bmfw","com.melriza.hdgjj.GJJLL","2","2"));


        // Adapters are created only after the lists are filled, and each gets its own list, so the
        // three grids never share data.
        zhAdapter = new MoreDingZhiGNAdapter(listZH);
        ywblAdapter = new MoreDingZhiGNAdapter(lisYWBL);
        bmfuAdapter = new MoreDingZhiGNAdapter(listBMFW);
        // Content size does not change after setup, so each grid can skip re-measuring itself when
        // its adapter updates.
        rvZh.setHasFixedSize(true);
        rvYwbl.setHasFixedSize(true);
        rvBmfu.setHasFixedSize(true);
        // Stops each grid from handling nested scrolling itself, so scroll gestures are left to
        // the surrounding layout.
        rvZh.setNestedScrollingEnabled(false);
        rvYwbl.setNestedScrollingEnabled(false);
        rvBmfu.setNestedScrollingEnabled(false);
        rvZh.setAdapter(zhAdapter);
        rvYwbl.setAdapter(ywblAdapter);
        rvBmfu.setAdapter(bmfuAdapter);

        // Four columns per grid, which sets the row counts worked out above.
        rvZh.setLayoutManager(new GridLayoutManager(this, 4));
        rvYwbl.setLayoutManager(new GridLayoutManager(this, 4));
        rvBmfu.setLayoutManager(new GridLayoutManager(this, 4));

    }


    @Override
    protected void findView() {
        // Only the three grids are bound. initDianZhiGN dereferences all of them, so a missing id
        // in more_activity would fail there.
        rvZh = (RecyclerView) findViewById(R.id.rv_zh);
        rvYwbl = (RecyclerView) findViewById(R.id.rv_ywbl);
        rvBmfu = (RecyclerView) findViewById(R.id.rv_bmfu);
    }

    @Override
    protected int getLayout() {
        return R.layout.more_activity;
    }
}
