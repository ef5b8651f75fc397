/*
 * Builds a four-row menu and opens the matching account screen when a row is tapped. Parallel icon
 * and name arrays become row maps keyed "icon" and "title", which are handed to TabListAdapter. On
 * a tap, the row position indexes screens, unless no user id is held, in which case the login
 * screen opens instead. initParams fills mListView, so it relies on findView having run first.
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
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.ui.zhcx.DkjdNewActivity;
import com.melriza.hdgjj.ui.zhcx.DkzhActivity;
import com.melriza.hdgjj.ui.zhcx.GjjzhActivity;
import com.melriza.hdgjj.ui.zhcx.JxdzdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 账户查询 tab: the logged-in user's fund account, loan account, loan progress and yearly statement. */
public class ServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView mListView;
    /**
     * Row i opens screens[i], so this order must stay in step with the names array in initParams.
     */
    private final Class<?>[] screens = {GjjzhActivity.class, DkzhActivity.class, DkjdNewActivity.class, JxdzdActivity.class};

    @Override
    protected void findView(View view) {
        mListView = view.findViewById(R.id.fragment_service_lv);
    }

    @Override
    protected void initParams() {
        // icons and names are parallel. The loop runs to names.length, so icons needs at least as
        // many entries or indexing throws ArrayIndexOutOfBoundsException.
        int[] icons = {R.mipmap.service_icon_gjjll, R.mipmap.service_icon_hkss, R.mipmap.icon_service_dklp, R.mipmap.icon_inquire_dzdxx};
        int[] names = {R.string.str_func_gjjzhcx, R.string.str_func_dkzhxx, R.string.str_func_dkjdcx, R.string.str_func_jxdzd};
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("icon", icons[i]);
            map.put("title", names[i]);
            items.add(map);
        }
        mListView.setAdapter(new TabListAdapter(getActivity(), items));
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The login check runs at tap time, not when the menu is built, so a user who logs in
        // later gets the real screen.
        Intent intent = new Intent(getActivity(), BaseApp.getInstance().noUserId() ? LoginActivity.class : screens[position]);
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_service;
    }

    /**
     * Left empty because the whole menu is built in initParams.
     */
    @Override
    protected void lazyLoad() {
    }
}
