/*
 * Lists the withdrawal business types and, for the tapped row, opens the matching web form, or the
 * login screen when no user id is present. getList supplies the row labels, and onItemClick maps
 * each row position to a web route, a title and a drawreason code. Because of that, the two must
 * stay in the same order.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.DkywListAdapter;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.ui.WebCommonActivity;
import com.melriza.hdgjj.ui.more.LoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TqywListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private DkywListAdapter madapter;
    public static final String TAG = "TqywListActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle(R.string.str_func_tqyw);
        madapter = new DkywListAdapter(TqywListActivity.this, getList());
        mListView.setAdapter(madapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.main_listview);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Positions follow getList's order. For example, position 2 is 购买自住住房提取 and sends fn
        // "tiqusubmit-buy" with drawreason "051". Positions past 5 fall to default and do nothing,
        // so a label added to getList also needs a case here.
        switch (position) {
            case 0:
                openActivity("tiqusubmit/ltxtq", "离/退休提取", "101");
                break;
            case 1:
                openActivity("tiqusubmit/chgjjdktq", "偿还公积金贷款提取", "059");
                break;
            case 2:
                openActivity("tiqusubmit-buy", "购买自住住房提取", "051");
                break;
            case 3:
                openActivity("tiqusubmit-rent", "租房提取", "054");
                break;
            case 4:
                openActivity("tiqusubmit-commerciaLoan", "商业贷款提取", "052");
                break;
            case 5:
                openActivity("tiqusubmit-unemployment", "失业类提取", "110");
                break;
            default:
                break;
        }
    }

    /**
     * 跳转 根据用户状态跳转不同页面
     */
    private void openActivity(String fn, String title, String drawreason) {
        Intent intent = new Intent();
        // When noUserId() is true, LoginActivity opens with no extras. Otherwise
        // WebCommonActivity gets fn, drawreason and title.
        if (BaseApp.getInstance().noUserId()) {
            intent.setClass(TqywListActivity.this, LoginActivity.class);
        } else {
            intent.setClass(TqywListActivity.this, WebCommonActivity.class);
            intent.putExtra("fn", fn);
            intent.putExtra("drawreason", drawreason);
            intent.putExtra("title", title);
        }
        startActivity(intent);
        TqywListActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * This overload uses the same login gate as the String version. It starts the given activity
     * class with drawreason and a title resource id, not a web route.
     */
    private void openActivity(Class<?> pClass, int titleid, String drawreason) {
        Intent intent = new Intent();
        if (BaseApp.getInstance().noUserId()) {
            intent.setClass(TqywListActivity.this, LoginActivity.class);
        } else {
            intent.setClass(TqywListActivity.this, pClass);
            intent.putExtra("drawreason", drawreason);
            intent.putExtra("titleid", titleid);
        }
        startActivity(intent);
        TqywListActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Splitting on '-' yields the six labels in order. A label that itself contained '-' would
     * become two rows and shift every later position.
     */
    public List<String> getList() {
        String ss = "离/退休提取-偿还公积金贷款提取-购买自住住房提取-租房提取-商业贷款提取-失业类提取";
        String[] split = ss.split("-");
        List<String> sslist = new ArrayList<String>();
        Collections.addAll(sslist, split);
        return sslist;
    }
}
