/*
 * Supplies grid cells for a menu, each showing a menu name and an icon, inflated from one of two
 * layouts chosen by the layout resource id passed as type. Views are recycled through a ViewHolder
 * stored as the view's tag, so inflation and findViewById run only when no convertView is offered.
 * The icon is a local resource resolved from the item's bd link when that link is non-empty;
 * otherwise it is loaded from OfflineUtils.H5UrlImg plus the icon path, with img_kong as the
 * placeholder.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.MenuAllListBean;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.GlideUtils;
import com.melriza.hdgjj.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<MenuAllListBean.ResultBean.RecommendMenuBean> menuBeans = new ArrayList<>();
    /**
     * Holds a layout resource id; getView matches it only against view_menu and view_small_menu.
     */
    private int type;

    public GridViewAdapter(List<MenuAllListBean.ResultBean.RecommendMenuBean> beans, Context mContext, int type) {
        // The caller's list is kept by reference, so later changes to it appear once the owning
        // view refreshes, such as after notifyDataSetChanged.
        this.menuBeans = beans;
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public int getCount() {
        return menuBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return menuBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            if (type == R.layout.view_menu) {
                convertView = View.inflate(mContext, R.layout.view_menu, null);
            } else if (type == R.layout.view_small_menu) {
                convertView = View.inflate(mContext, R.layout.view_small_menu, null);
            }
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text_title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.remd_icon = (ImageView) convertView.findViewById(R.id.remd_icon);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder, so the child lookups are skipped.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(menuBeans.get(position).getMenuName());
        // A non-empty bd link takes precedence: for example, an item with both a link and a
        // menuIcon shows the local resource and never triggers a network load.
        if (TextUtils.isEmpty(menuBeans.get(position).getMenubdLink())) {
            new GlideUtils().loadImageUrl(mContext, OfflineUtils.H5UrlImg + menuBeans.get(position).getMenuIcon(), R.mipmap.img_kong, holder.imageView, true);
        } else {
            holder.imageView.setImageResource(TimeUtils.imgNameByResId(mContext, menuBeans.get(position).getMenubdLink()));
        }

        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;
        ImageView remd_icon;
    }

}
