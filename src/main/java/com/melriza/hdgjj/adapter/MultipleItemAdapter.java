/*
 * Renders a sectioned menu in which each AllmenuBean is either a title row or a row holding a
 * nested four-column grid of menu cells, chosen by the bean's multiType through getItemViewType.
 * For grid rows, onBindViewHolder builds a fresh MenuListAdapter and attaches a click listener.
 * The listener routes each tap by the entry's ableUse and isLogin flags, then moves that entry to
 * the head of a recently-used list cached under "lately" in ACache. goLoginActivityNoBundle starts
 * either the fingerprint login or the regular login screen from the current top activity.
 */
package com.melriza.hdgjj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.activity.FingerLoginActivity;
import com.melriza.hdgjj.dao.AllmenuBean;
import com.melriza.hdgjj.dao.tuijianmenu.MenuList;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.ACache;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MultipleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AllmenuBean> mList;
    private LayoutInflater inflater;
    private String bizCode = "FACE_SDK";

    public MultipleItemAdapter(Context context, List<AllmenuBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the bean's multiType; only TYPE_TITLE and TYPE_LIST produce a holder.
        switch (viewType) {
            case MultipleItem.TYPE_TITLE:
                View view = inflater.inflate(R.layout.view_text, parent, false);
                return new TitleHolder(view);
            case MultipleItem.TYPE_LIST:
                View view2 = inflater.inflate(R.layout.view_recycle, parent, false);
                return new ListHolder(view2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).title.setText(mList.get(position).getMenuTitle());
        } else if (holder instanceof ListHolder) {
            ((ListHolder) holder).recycle.setLayoutManager(new GridLayoutManager(this.context, 4));
            // Kept final so the click listener below indexes the same list the nested adapter
            // displays.
            final List<AllmenuBean.MenuListBean> menuList = mList.get(position).getMenuList();
            // Each bind creates a new layout manager and adapter, replacing whatever a recycled
            // ListHolder showed before.
            MenuListAdapter adapter = new MenuListAdapter(this.context, menuList);
            ((ListHolder) holder).recycle.setAdapter(adapter);
            // The listener is set in the same bind pass, before the nested list lays out and
            // creates its holders, which take the listener at creation.
            adapter.setItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // This position belongs to the nested list and shadows the outer row position.
                    // ableUse "1" opens the link, going through login when isLogin is "1"; ableUse
                    // "0" or "2" shows notValidMsg. Every tap is still recorded below, whichever
                    // branch ran.
                    if ("1".equals(menuList.get(position).getAbleUse())
                            && "1".equals(menuList.get(position).getIsLogin())) {
                        OfflineUtils.goToH5Login(menuList.get(position).getMenuLink());
                    } else if ("1".equals(menuList.get(position).getAbleUse())
                            && "0".equals(menuList.get(position).getIsLogin())) {
                        OfflineUtils.goToH5(menuList.get(position).getMenuLink());
                    } else if ("0".equals(menuList.get(position).getAbleUse())) {
                        ToastUtils.showShort(menuList.get(position).getNotValidMsg());
                    } else if ("2".equals(menuList.get(position).getAbleUse())) {
                        ToastUtils.showShort(menuList.get(position).getNotValidMsg());
                    }
                    // Wraps the entry in a one-element list so it can be prepended to the cache or
                    // stored as a new one.
                    ArrayList<MenuList> aa = new ArrayList<>();
                    MenuList bb = new MenuList(menuList.get(position).getMenuName(),
                            menuList.get(position).getMenuIcon(),
                            menuList.get(position).getIsLogin(),
                            menuList.get(position).getMenuLink(),
                            menuList.get(position).getAbleUse());
                    aa.add(bb);
                    //获取缓存
                    ArrayList<MenuList> list = (ArrayList<MenuList>) ACache.get(context).getAsObject("lately");
                    if (list != null) {
                        //去重
                        for (int i = 0; i < list.size(); i++) {
                            if (menuList.get(position).getMenuName().equals(list.get(i).getMenuName())) {
                                list.remove(i);
                                break;
                            }
                        }
                        // Newest first: for a cache of [A, B, C], tapping B yields [A, C] and then
                        // [B, A, C] before the write-back.
                        list.addAll(0, aa);
                        ACache.get(context).put("lately", list);
                    } else {
                        // The first recorded tap stores the single-entry list as the whole cache.
                        ACache.get(context).put("lately", aa);
                    }
                }
            });
        }

    }

    /**
     * Starts FingerLoginActivity when the isFinger flag read through SpUtils is true, otherwise
     * LoginActivity. In both cases the micro-application context's current top activity serves as
     * both the Intent context and the starter, cast to Activity.
     */
    protected static void goLoginActivityNoBundle() {
        if (SpUtils.getFalseData("isFinger")) {
            ((Activity) LauncherApplicationAgent.getInstance().
                    getMicroApplicationContext().getTopActivity().get())
                    .startActivity(new Intent(
                            LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(),
                            FingerLoginActivity.class));
        } else {
            ((Activity) LauncherApplicationAgent.getInstance().
                    getMicroApplicationContext().getTopActivity().get())
                    .startActivity(new Intent(
                            LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(),
                            LoginActivity.class));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's multiType, which onCreateViewHolder expects to be TYPE_TITLE or
        // TYPE_LIST.
        return mList.get(position).getMultiType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Row showing a section heading in the view_text layout.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Row wrapping the nested RecyclerView from view_recycle that shows a section's menu grid.
     */
    static class ListHolder extends RecyclerView.ViewHolder {
        RecyclerView recycle;

        public ListHolder(View itemView) {
            super(itemView);
            recycle = (RecyclerView) itemView.findViewById(R.id.recycle);
        }
    }

    private void pullFaceParams(List<AllmenuBean.MenuListBean> menuList, int position) {
    }
}
