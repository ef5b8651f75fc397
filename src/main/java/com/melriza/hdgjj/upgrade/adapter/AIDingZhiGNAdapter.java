/*
 * RecyclerView adapter that binds each DingZhiGNBean's icon and title into item_dingzhi_gn views.
 * As the ItemTouchAdapter it also reorders the list when onMove is called during a drag. The list
 * is the caller's own reference, so reordering here changes the caller's data. Subclasses build on
 * both the binding and onMove.
 */
package com.melriza.hdgjj.upgrade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.upgrade.bean.DingZhiGNBean;
import com.melriza.hdgjj.upgrade.dutils.widget.dingzhi.MyItemTouchCallback;

import java.util.Collections;
import java.util.List;

/** Shortcut grid (icon over title) whose items can be dragged into a new order. */
public class AIDingZhiGNAdapter extends RecyclerView.Adapter<AIDingZhiGNAdapter.Holder>
        implements MyItemTouchCallback.ItemTouchAdapter {
    /**
     * This stores the list passed in without copying it, and it is protected so subclasses can
     * read items.
     */
    protected final List<DingZhiGNBean> list;

    public AIDingZhiGNAdapter(List<DingZhiGNBean> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingzhi_gn, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DingZhiGNBean bean = list.get(position);
        holder.icon.setImageResource(bean.getIcon());
        holder.title.setText(bean.getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // A negative position, such as RecyclerView's -1 for no position, makes the move a no-op.
        if (fromPosition < 0 || toPosition < 0) return;
        if (fromPosition < toPosition) {
            // Adjacent swaps shift the items in between by one instead of exchanging the two ends.
            // For example, moving 1 to 4 in [A,B,C,D,E] gives [A,C,D,E,B], which is the layout
            // notifyItemMoved expects.
            for (int i = fromPosition; i < toPosition; i++) Collections.swap(list, i, i + 1);
        } else {
            for (int i = fromPosition; i > toPosition; i--) Collections.swap(list, i, i - 1);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
