/*
 * Renders one rated transaction as six fixed label/value rows, read from the GmpjBean passed in
 * the extra "bean". No request is made.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.widget.ListView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.DklpContentAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.bean.GmpjBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Util.DictionaryUtil;

import java.util.ArrayList;
import java.util.List;

/** A rated counter transaction (extra "bean"): the transaction, the counter and the rating given. */
public class GmpjDetailsActivity extends BaseActivity {
    private ListView mListView;

    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.main_listview);
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle("评价详情");
        // The extra is required; if it is absent, bean is null and the first getter throws.
        GmpjBean bean = (GmpjBean) getIntent().getSerializableExtra("bean");
        List<CommonBean> list = new ArrayList<>();
        list.add(new CommonBean("", "", "业务类型", bean.getTrademsg()));
        list.add(new CommonBean("", "", "业务日期", bean.getTransdate()));
        list.add(new CommonBean("", "", "经办网点", bean.getAgentinstmsg()));
        list.add(new CommonBean("", "", "柜台", bean.getCountername()));
        // The stored freeflag code is turned into display text by DictionaryUtil.getFwpj.
        list.add(new CommonBean("", "", "服务评价", DictionaryUtil.getFwpj(bean.getFreeflag())));
        list.add(new CommonBean("", "", "评价内容", bean.getDetail()));
        mListView.setAdapter(new DklpContentAdapter(this, list));
    }
}
