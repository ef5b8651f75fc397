/*
 * Lists business items and opens a web page for the one tapped, with the list chosen by the
 * "title" extra. The value "dkyw" gives three loan items, and any other value, including a missing
 * one, gives a single transfer item. getList and onItemClick must keep the same order, because a
 * tapped position is matched to an fn code by index. If BaseApp reports no user id, taps open the
 * login screen instead.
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
import java.util.List;

/**
 * 贷款业务列表
 */
public class DkywListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String TAG = "DkywListActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }
    private String stitle;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        // Read once here; both the screen title and the list contents branch on this value.
        stitle = getIntent().getStringExtra("title");
        if("dkyw".equals(stitle)) {
            setTitle(R.string.str_func_dkyw);
        }else {
            setTitle(R.string.str_func_gjyw);
        }
        // getList reads stitle, so the adapter must be built after stitle is set above.
        madapter = new DkywListAdapter(this, getList());
        mListView.setAdapter(madapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.main_listview);
    }

    private DkywListAdapter madapter;
    private ListView mListView;

    /**
     * 列表条目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order built in getList: for example, position 2, "还款账户变更", sends fn
        // "loanChange".
        if("dkyw".equals(stitle)) {
            switch (position) {
                case 0:
                    openActivity("loanPay","提前还款");
                    break;
                case 1:
                    openActivity("loanSign","委托扣划签约");
                    break;
                case 2:
                    openActivity("loanChange", "还款账户变更");
                    break;
            }
        }else {
            // The single non-dkyw item is position 0, so any other position does nothing.
            switch (position) {
                case 0:
                    openActivity("transfer", "异地转移接续申请");
                    break;
            }
        }
    }

    /**
     * 跳转到web页
     */
    private void openActivity(String fn,String title) {
        Intent intent = new Intent();
        // When noUserId() is true, the login screen opens instead, and fn and title are not
        // passed on.
        if (BaseApp.getInstance().noUserId()) {
            intent.setClass(this, LoginActivity.class);
        } else {
            intent.setClass(this, WebCommonActivity.class);
            intent.putExtra("fn", fn);
            intent.putExtra("title", title);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    /**
     * 跳转到Activity页
     */
    private void openActivity(Class cls,String title) {
        Intent intent;
        // The title "dkzx" skips the noUserId() check and always opens cls.
        if (BaseApp.getInstance().noUserId() && !"dkzx".equals(title)) {
            intent = new Intent(this, LoginActivity.class);
            // Unlike the fn overload, this one also passes title to the login screen.
            intent.putExtra("title",title);
            startActivity(intent);
        }else {
            intent = new Intent(this, cls);
            intent.putExtra("title",title);
            startActivity(intent);
        }

        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /***
     * 生成列表内容
     */
    public List<String> getList() {
        // These labels must stay in the same order as the position cases in onItemClick.
        List<String> list = new ArrayList<>();
        if("dkyw".equals(stitle)) {
            list.add("提前还款");
            list.add("委托扣划签约");
            list.add("还款账户变更");
        }else {
            list.add("异地转移接续申请");
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 from a screen launched here closes this list as well.
        if(resultCode==1){
            finish();
        }
    }
}
