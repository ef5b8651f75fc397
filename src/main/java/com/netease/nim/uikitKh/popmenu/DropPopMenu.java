/*
 * Builds its whole view in the constructor: a vertical layout with the triangle at the end side,
 * above a list 140 dp wide, held in a focusable popup. setMenuList installs an adapter that reads
 * menuList, the text colour and the icon flag each time a row is bound. A colour or icon setting
 * changed after setMenuList therefore shows only on rows bound later. Tapping an entry closes the
 * popup, then calls the listener with the MenuItem at that position.
 */
package com.netease.nim.uikitKh.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that drops down under a view: a small triangle pointing at the view above a list of
 * entries with optional icons.
 */
public class DropPopMenu {
    private final Context context;
    private final PopupWindow popupWindow;
    private final View triangle;
    private final ListView listView;
    private List<MenuItem> menuList = new ArrayList<>();
    private int itemTextColor = Color.BLACK;
    private boolean showIcon = true;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem);
    }

    public DropPopMenu(Context context) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // END gravity pushes the triangle to the end edge of the layout, above the end of the
        // list.
        root.setGravity(Gravity.END);
        float dp = context.getResources().getDisplayMetrics().density;
        triangle = new View(context);
        // The triangle is 12 by 6 dp; at density 2.0 that is 24 by 12 px.
        root.addView(triangle, new LinearLayout.LayoutParams((int) (12 * dp), (int) (6 * dp)));
        listView = new ListView(context);
        root.addView(listView, new LinearLayout.LayoutParams((int) (140 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The popup is focusable, and the transparent background plus outside-touchable let a
        // touch outside or Back close it.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is closed before the listener runs, so the listener may open other UI
                // freely.
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    // position indexes whatever list setMenuList last installed.
                    onItemClickListener.onItemClick(parent, view, position, id, menuList.get(position));
                }
            }
        });
    }

    public void setTriangleIndicatorViewColor(int color) {
        triangle.setBackgroundColor(color);
    }

    public void setBackgroundResource(int resId) {
        listView.setBackgroundResource(resId);
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
    }

    public void setIsShowIcon(boolean isShowIcon) {
        showIcon = isShowIcon;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setMenuList(List<MenuItem> list) {
        // The caller's list is kept as given, not copied. Changes made to it later show only when
        // the list view refreshes.
        menuList = list;
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return menuList.size();
            }

            @Override
            public Object getItem(int position) {
                return menuList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The MenuItem's own id becomes the row id passed on to the click listener.
                return menuList.get(position).getItemId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as a TextView, since every row this adapter creates is
                // one.
                TextView text = convertView != null ? (TextView) convertView : new TextView(context);
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad, pad, pad);
                text.setTextColor(itemTextColor);
                text.setText(menuList.get(position).getItemTitle());
                text.setCompoundDrawablePadding(pad / 2);
                // A resource id of 0 means no drawable, so hiding icons just passes 0.
                text.setCompoundDrawablesWithIntrinsicBounds(showIcon ? menuList.get(position).getItemResId() : 0, 0, 0, 0);
                return text;
            }
        });
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
