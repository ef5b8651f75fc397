/*
 * Shows a home screen built around a four-column grid of shortcut tiles that the user can reorder
 * by long-press dragging, with fixed links to other screens around it. initParams builds the tile
 * list and depends on findView having already bound the views and click listeners. Where ACache
 * holds an order under "AIDianZhiGN" it is used; otherwise eight built-in tiles are. The results
 * list is shared by the adapter, the tap handler and onFinishDrag, which writes it back to the
 * cache after a drag. Tile taps and some links pass through a login gate in openActivity, while
 * openActivityNoLogin opens screens with no check, and pulling the screen down returns to
 * MainActivity and closes this one.
 */
package com.melriza.hdgjj.upgrade.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.ui.MainActivity;
import com.melriza.hdgjj.ui.ReachActivity;
import com.melriza.hdgjj.ui.WebCommonActivity;
import com.melriza.hdgjj.ui.bmfw.YwznActivity;
import com.melriza.hdgjj.ui.bmfw.ZcfgActivity;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.ui.more.PwdModifyActivity;
import com.melriza.hdgjj.ui.wdcx.DklpTabActivity;
import com.melriza.hdgjj.ui.wdcx.WdcxTabActivity;
import com.melriza.hdgjj.ui.xwdt.XwdtActivity;
import com.melriza.hdgjj.ui.ywbl.DkywListActivity;
import com.melriza.hdgjj.ui.ywbl.TqywListActivity;
import com.melriza.hdgjj.ui.ywbl.YyywListActivity;
import com.melriza.hdgjj.ui.zhcx.GjjMxActivity;
import com.melriza.hdgjj.ui.zhcx.HkssActivity;
import com.melriza.hdgjj.upgrade.adapter.AIDingZhiGNAdapter;
import com.melriza.hdgjj.upgrade.bean.DingZhiGNBean;
import com.melriza.hdgjj.upgrade.dutils.widget.dingzhi.ACache;
import com.melriza.hdgjj.upgrade.dutils.widget.dingzhi.MyItemTouchCallback;
import com.melriza.hdgjj.upgrade.dutils.widget.dingzhi.OnRecyclerItemClickListener;
import com.melriza.hdgjj.upgrade.dutils.widget.dingzhi.VibratorUtil;
import com.melriza.hdgjj.view.refresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class AIActivity extends BaseActivity implements MyItemTouchCallback.OnDragListener, View.OnClickListener {
    private PullToRefreshView pull;
    private RelativeLayout rlTitle;
    private RelativeLayout rlWode;
    private RelativeLayout rlSearch;
    private ImageView ivSearch;
    private TextView etSearch;
    private RelativeLayout rlKefu;
    private RecyclerView rvGongneng;
    private LinearLayout ll_bszn,ll_wdcx,ll_dklp,ll_dkss,ll_safe,ll_zcfg;
    private TextView tv_guiji;//公积金归集查询
    private TextView tv_tiqu;//公积金提取业务查询
    private TextView tv_daikuan;//公积金贷款业务查询
    private TextView tv_yuyue;//预约业务查询
    private AIDingZhiGNAdapter dingZhiGNAdapter;
    /**
     * Must stay an ArrayList instance. onFinishDrag casts it to ArrayList to cache it, and the
     * adapter and the tap handler both index into this same object, so replacing it would detach
     * them from each other.
     */
    private List<DingZhiGNBean> results=new ArrayList<>();
    private LinearLayout ll_dtzx;
    /**
     * Kept as a field so the long-press handler can start a drag on the same helper that is
     * attached to rvGongneng.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        initDianZhiGN();
    }

    /**
     * Uses rvGongneng and pull, so it must run after findView or it fails on null views.
     */
    private void initDianZhiGN() {
        // Emptied first so the list holds either the cached tiles or the defaults, never a mix,
        // even if this runs more than once.
        results.clear();
        // A null from the cache, such as on first launch or before any drag, falls through to the
        // built-in defaults below.
        ArrayList<DingZhiGNBean> aIDianZhiGN = (ArrayList<DingZhiGNBean>) ACache.get(this).getAsObject("AIDianZhiGN");
        if (aIDianZhiGN != null) {
            results.addAll(aIDianZhiGN);
            Log.i("-=-=-=-=",results.size()+"");
        }else {
            // Eight default tiles, which the four-column grid lays out as two full rows (8 / 4 =
            // 2).
            results.add(new DingZhiGNBean("缴存查询", R.drawable.icon_aihome_jccx, "AccountList"));
            results.add(new DingZhiGNBean("进度查询", R.drawable.icon_aihome_jdcx, "LoanSchedule"));
            results.add(new DingZhiGNBean("排队查询", R.drawable.icon_aihome_wdpd, "queueInfo"));
            results.add(new DingZhiGNBean("预约查询", R.drawable.icon_aihome_yycx, "reserveApplicationRevoke"));
            results.add(new DingZhiGNBean("公贷提取", R.drawable.icon_aihome_gdtq, "tiqusubmit/chgjjdktq"));
            results.add(new DingZhiGNBean("商贷提取", R.drawable.icon_aihome_sdtq, "tiqusubmit-commerciaLoan"));
            results.add(new DingZhiGNBean("退休提取", R.drawable.icon_aihome_txtq, "tiqusubmit/ltxtq"));
            results.add(new DingZhiGNBean("租房提取", R.drawable.icon_aihome_zftq, "tiqusubmit-rent"));
        }

        //设置适配器
        dingZhiGNAdapter = new AIDingZhiGNAdapter(results);
        // The adapter's item count only changes through reordering, never by adding or removing,
        // so RecyclerView can skip resizing itself when items move.
        rvGongneng.setHasFixedSize(true);
        rvGongneng.setAdapter(dingZhiGNAdapter);
        //设置布局管理器
        rvGongneng.setLayoutManager(new GridLayoutManager(this, 4));

        //在recyclerView中使用拖拽功能，可以使用ItemTouchHelper（ItemTouchHelper.Callback）
        ItemTouchHelper.Callback itemTouchCallBack = new MyItemTouchCallback(dingZhiGNAdapter).setOnDragListener(this);
        // ItemTouchHelper moves items through MyItemTouchCallback, which gets the adapter and
        // reports back to onFinishDrag through this activity as its drag listener.
        itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        itemTouchHelper.attachToRecyclerView(rvGongneng);

        pull.setRefreshStyle(1);
        // Pulling down is used as navigation, not as a data refresh.
        pull.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //回到主页
                Intent intent = new Intent(AIActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                // Resets the indicator before finish() so the view is not left in its refreshing
                // state.
                pull.setRefreshing(false);
                finish();
            }
        });

        // One touch listener tells a long press from a tap, so dragging and opening a tile share
        // the same gesture source.
        rvGongneng.addOnItemTouchListener(new OnRecyclerItemClickListener(rvGongneng) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Dragging starts only on a long press, and the short vibration confirms it to the
                // user.
                itemTouchHelper.startDrag(vh);
                //获取系统震动服务
                VibratorUtil.Vibrate(AIActivity.this, 70);//震动70毫秒
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The layout position indexes results directly, so the tapped tile resolves
                // correctly only while the adapter shows results in the same order.
                int layoutPosition = vh.getLayoutPosition();
                DingZhiGNBean dingZhiGNBean = results.get(layoutPosition);
                // Needs a logged-in user. The tile title goes on as the title extra and getType()
                // as fn.
                openActivity(GjjMxActivity.class, dingZhiGNBean.getTitle(),dingZhiGNBean.getType());

            }

        });
    }

    @Override
    protected void findView() {
        pull = (PullToRefreshView) findViewById(R.id.pull);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        rlWode = (RelativeLayout) findViewById(R.id.rl_wode);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        etSearch = (TextView) findViewById(R.id.et_search);
        rlKefu = (RelativeLayout) findViewById(R.id.rl_kefu);
        rvGongneng = (RecyclerView) findViewById(R.id.rv_gongneng);
        ll_bszn = (LinearLayout) findViewById(R.id.ll_bszn);
        ll_wdcx = (LinearLayout) findViewById(R.id.ll_wdcx);
        ll_dklp = (LinearLayout) findViewById(R.id.ll_dklp);
        ll_dkss = (LinearLayout) findViewById(R.id.ll_dkss);
        ll_safe = (LinearLayout) findViewById(R.id.ll_safe);
        ll_dtzx = (LinearLayout) findViewById(R.id.ll_dtzx);
        ll_zcfg = (LinearLayout) findViewById(R.id.ll_zcfg);
        tv_guiji = (TextView) findViewById(R.id.tv_guiji);
        tv_tiqu = (TextView) findViewById(R.id.tv_tiqu);
        tv_daikuan = (TextView) findViewById(R.id.tv_daikuan);
        tv_yuyue = (TextView) findViewById(R.id.tv_yuyue);

        etSearch.setOnClickListener(this);
        ll_bszn.setOnClickListener(this);
        ll_dkss.setOnClickListener(this);
        ll_wdcx.setOnClickListener(this);
        ll_dklp.setOnClickListener(this);
        ll_safe.setOnClickListener(this);
        tv_guiji.setOnClickListener(this);
        ll_zcfg.setOnClickListener(this);
        tv_tiqu.setOnClickListener(this);
        tv_daikuan.setOnClickListener(this);
        tv_yuyue.setOnClickListener(this);
        ll_dtzx.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.ai_activity;
    }



    /**
     * Called when a drag ends. It saves the current order of results under the same key
     * initDianZhiGN reads, so the next launch restores the user's arrangement.
     */
    @Override
    public void onFinishDrag() {
        ACache.get(this).put("AIDianZhiGN", (ArrayList<DingZhiGNBean>) results);
    }

    @Override
    public void onClick(View view) {
        // Views whose id matches no case do nothing.
        switch (view.getId()) {
            case R.id.et_search:
                // Search opens with no login check and the system's default transition.
                Intent intentR = new Intent(AIActivity.this, ReachActivity.class);
                startActivity(intentR);
                break;
            case R.id.ll_bszn:
                // Cases using openActivityNoLogin reach their screen without a login. Each passes
                // its title as shown, and five of them pass the same "wdcx".
                openActivityNoLogin(YwznActivity.class,"业务指南");
                break;
            case R.id.ll_dtzx:
                openActivityNoLogin(XwdtActivity.class,"wdcx");
                break;
            case R.id.ll_dklp:
                openActivityNoLogin(DklpTabActivity.class,"wdcx");
                break;
            case R.id.ll_dkss:
                openActivityNoLogin(HkssActivity.class,"wdcx");
                break;
            case R.id.ll_wdcx:
                openActivityNoLogin(WdcxTabActivity.class,"wdcx");
                break;
            case R.id.ll_zcfg:
                openActivityNoLogin(ZcfgActivity.class,"wdcx");
                break;
            case R.id.ll_safe:
                // Cases from here on go through the login gate. An empty title means the target
                // screen receives an empty title extra.
                openActivity(PwdModifyActivity.class,"");
                break;
            case R.id.tv_guiji:
                openActivity(DkywListActivity.class,"gjyw");
                break;
            case R.id.tv_tiqu:
                openActivity(TqywListActivity.class,"tqyw");
                break;
            case R.id.tv_daikuan:
                openActivity(DkywListActivity.class,"dkyw");
                break;
            case R.id.tv_yuyue:
                openActivity(YyywListActivity.class,"");
                break;
        }
    }

    /**
     * When noUserId() is true, LoginActivity slides up and title and fn are dropped. Otherwise
     * WebCommonActivity opens with fn and title as extras.
     */
    private void openActivity(Class cls, String title,String fn) {
        if (BaseApp.getInstance().noUserId()) {
            startActivity(new Intent(AIActivity.this,LoginActivity.class));
            overridePendingTransition(R.anim.bottom_to_top, 0);
        }else {
            Intent intent2 = new Intent(AIActivity.this,WebCommonActivity.class);
            intent2.putExtra("fn",fn);
            intent2.putExtra("title", title);
            startActivity(intent2);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
    /**
     * Same login gate and animations as the three-argument form, but this one opens cls itself and
     * sends only the title.
     */
    private void openActivity(Class cls, String title) {
        if (BaseApp.getInstance().noUserId()) {
            startActivity(new Intent(AIActivity.this,LoginActivity.class));
            overridePendingTransition(R.anim.bottom_to_top, 0);
        }else {
            Intent intent2 = new Intent(AIActivity.this, cls);
            intent2.putExtra("title", title);
            startActivity(intent2);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
    /**
     * Starts cls directly without checking noUserId(), for screens reachable without login.
     */
    private void openActivityNoLogin(Class cls,  String title) {
        // Always opens cls, whatever the login state.
        Intent intent2 = new Intent(AIActivity.this, cls);
        intent2.putExtra("title", title);
        startActivity(intent2);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
