/*
 * Builds the service menu as a list of sixteen rows, each a map of an icon and a title resource
 * id, and opens a screen for the tapped row. After findView has stored the ListView, initParams
 * builds the rows and sets this fragment as the click listener. onItemClick maps each row position
 * to a target activity and hands it to openActivity. openActivity sends the user to the login
 * screen instead when the row needs a logged-in user and BaseApp reports no user id. The two
 * spacer rows do nothing when tapped.
 */
package com.melriza.hdgjj.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.TabListAdapter;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.ui.bmfw.GjjllActivity;
import com.melriza.hdgjj.ui.bmfw.GmpjActivity;
import com.melriza.hdgjj.ui.bmfw.JgjjActivity;
import com.melriza.hdgjj.ui.bmfw.ServChannelsActivity;
import com.melriza.hdgjj.ui.bmfw.TsjyActivity;
import com.melriza.hdgjj.ui.bmfw.WsdcListActivity;
import com.melriza.hdgjj.ui.bmfw.YwznActivity;
import com.melriza.hdgjj.ui.bmfw.ZcfgActivity;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.ui.wdcx.DklpTabActivity;
import com.melriza.hdgjj.ui.wdcx.WdcxTabActivity;
import com.melriza.hdgjj.ui.xwdt.XwdtActivity;
import com.melriza.hdgjj.ui.ywbl.LoanNewsActivity;
import com.melriza.hdgjj.ui.zhcx.HkssActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmfwFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private TabListAdapter madapter;
    /**
     * Holds the rows from getItemsData. The position of each row must match the case of the same
     * number in onItemClick, so adding, removing or reordering rows means renumbering those cases
     * too.
     */
    private List<Map<String, Object>> items;

    @Override
    protected void initParams() {
        // mListView must already be set by findView, or setAdapter here fails on a null list view.
        madapter = new TabListAdapter(getActivity(), getItemsData());
        mListView.setAdapter(madapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void findView(View view) {
        mListView = view.findViewById(R.id.fragment_service_lv);
    }

    /**
     * Each row map has an "icon" key holding a mipmap id and a "title" key holding a string
     * resource id, both as Integer. The list is rebuilt on every call and also stored in items.
     */
    private List<Map<String, Object>> getItemsData() {
        items = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.service_icon_jgjj);
        map.put("title", R.string.str_func_jgjj);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.service_icon_zcfg);
        map.put("title", R.string.str_func_zcfg);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.service_icon_fwqd);
        map.put("title", R.string.str_func_fwqd);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.service_icon_ywzn);
        map.put("title", R.string.str_func_ywzn);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.service_icon_xwzx);
        map.put("title", R.string.str_xwzx);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.icon_service_cjwt);
        map.put("title", R.string.str_func_cjwt);
        items.add(map);
        // Spacer row at position 6. It has no icon and no title resource, only 0 for both, and
        // case 6 in onItemClick ignores taps on it.
        map = new HashMap<String, Object>();
        map.put("icon", 0);
        map.put("title", 0);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.service_icon_gjjll);
        map.put("title", R.string.str_func_gjjll);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.service_icon_wdcx);
        map.put("title", R.string.str_func_wdcx);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.icon_service_dklp);
        map.put("title", R.string.str_func_dklp);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.service_icon_hkss);
        map.put("title", R.string.str_func_hkss);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.icon_inquire_dzdxx);
        map.put("title", R.string.str_func_dkzx);
        items.add(map);
        // Second spacer row, at position 12, handled as a no-op by case 12.
        map = new HashMap<String, Object>();
        map.put("icon", 0);
        map.put("title", 0);
        items.add(map);
        map = new HashMap<>();
        map.put("icon", R.mipmap.icon_service_zxzx);
        map.put("title", R.string.str_func_zxzx);
        map = new HashMap<String, Object>();
        // This row is at position 13, where onItemClick opens TsjyActivity. Together with the two
        // rows after it, these are the only rows that need a logged-in user.
        map.put("icon", R.mipmap.icon_service_tsjy);
        map.put("title", R.string.str_func_tsjy);
        items.add(map);
        map = new HashMap<>();
        map.put("icon", R.mipmap.service_icon_wdcx);
        map.put("title", R.string.str_func_wsdc);
        items.add(map);
        map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.icon_service_gmpj);
        map.put("title", R.string.str_func_gmpj);
        items.add(map);
        return items;
    }

    /**
     * 打开需要登陆功能的界面
     *
     * @param mClass
     * @param title
     */
    private void openActivity(Class mClass, String title, boolean isNeed) {
        // The target screen is skipped only when isNeed is true and noUserId() returns true. The
        // login screen is then opened instead, and title is not passed.
        if (isNeed && BaseApp.getInstance().noUserId()) {
            // The login screen slides up from the bottom, while a normal target slides in from the
            // right. No result is awaited, so after logging in the user has to tap the row again.
            startActivity(new Intent(getActivity(),
                    LoginActivity.class));
            getActivity().overridePendingTransition(R.anim.bottom_to_top, 0);
        } else {
            Intent intent = new Intent(getActivity(), mClass);
            // The "title" extra is the short key or label given by onItemClick. For YwznActivity
            // it is the only thing that tells the business guide and FAQ rows apart.
            intent.putExtra("title", title);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row index in items, counting the spacer rows. For example, the loan
        // repayment calculation row is the eleventh row, so its position is 10 and it opens
        // HkssActivity.
        switch (position) {
            case 0:
                openActivity(JgjjActivity.class, "jgjj", false);
                break;
            case 1:
                //政策法规
                openActivity(ZcfgActivity.class, "zcfg", false);
                break;
            case 2:
                //服务渠道
                openActivity(ServChannelsActivity.class, "fwqd", false);
                break;
            case 3:
                //业务指南
                openActivity(YwznActivity.class, "业务指南", false);
                break;
            case 4:
                //新闻中心
                openActivity(XwdtActivity.class, "xwzx", false);
                break;
            case 5:
                //常见问题
                openActivity(YwznActivity.class, "常见问题", false);
                break;
            case 6:
                break;
            case 7:
                openActivity(GjjllActivity.class, "gjjll", false);
                break;
            case 8:
                openActivity(WdcxTabActivity.class, "wdcx", false);
                break;
            case 9:
                openActivity(DklpTabActivity.class, "dklp", false);
                break;
            case 10:
                //还款试算
                openActivity(HkssActivity.class, "hkss", false);
                break;
            case 11:
                //贷款资讯
                openActivity(LoanNewsActivity.class, "dkzx", false);
                break;
            case 12:
                break;
            // Positions 13 to 15 pass isNeed as true, so these three screens go through the login
            // check in openActivity.
            case 13:
                openActivity(TsjyActivity.class, "tsjy", true);
                break;
            case 14:
                openActivity(WsdcListActivity.class, "wsdc", true);
                break;
            case 15:
                openActivity(GmpjActivity.class, "gmpj", true);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        // MineFragment inflates the same layout and looks up the same list view id.
        return R.layout.fragment_service;
    }

    @Override
    protected void lazyLoad() {

    }
}
