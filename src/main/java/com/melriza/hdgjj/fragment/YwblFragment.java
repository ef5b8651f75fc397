/*
 * Builds a four-row business menu the same way ServiceFragment does: parallel icons and names
 * become "icon"/"title" maps for TabListAdapter. A tap opens screens[position] with
 * titles[position] as the "title" extra, or the login screen when no user id is held. screens,
 * titles and names are all indexed by the same position, so their order must match.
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
import com.melriza.hdgjj.ui.ywbl.DkywListActivity;
import com.melriza.hdgjj.ui.ywbl.TqywListActivity;
import com.melriza.hdgjj.ui.ywbl.YyywListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务办理 tab: the business menus (withdrawal, loan, collection, appointment), each opened with
 * the "title" its menu reads, after login.
 */
public class YwblFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView mListView;
    /**
     * Rows 1 and 2 both open DkywListActivity; only the "title" extra from titles tells them apart
     * ("dkyw" versus "gjyw").
     */
    private final Class<?>[] screens = {TqywListActivity.class, DkywListActivity.class, DkywListActivity.class, YyywListActivity.class};
    /**
     * Row 3 sends an empty title.
     */
    private final String[] titles = {"tqyw", "dkyw", "gjyw", ""};

    @Override
    protected void findView(View view) {
        mListView = view.findViewById(R.id.fragment_service_lv);
    }

    @Override
    protected void initParams() {
        int[] icons = {R.mipmap.icon_inquire_dzdxx, R.mipmap.service_icon_hkss, R.mipmap.service_icon_gjjll, R.mipmap.service_icon_wdcx};
        int[] names = {R.string.str_func_tqyw, R.string.str_func_dkyw, R.string.str_func_gjyw, R.string.str_func_yyyw};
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
        Intent intent;
        if (BaseApp.getInstance().noUserId()) {
            intent = new Intent(getActivity(), LoginActivity.class);
        } else {
            intent = new Intent(getActivity(), screens[position]);
            // The title extra is added only on the logged-in branch, so LoginActivity receives
            // none.
            intent.putExtra("title", titles[position]);
        }
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // This reuses the fragment_service layout, which is why findView looks up
        // fragment_service_lv.
        return R.layout.fragment_service;
    }

    @Override
    protected void lazyLoad() {
    }
}
