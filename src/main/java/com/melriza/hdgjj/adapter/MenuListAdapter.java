/*
 * Binds menu entries into RecyclerView cells built from view_small_menu, each showing the entry's
 * name and an icon loaded from OfflineUtils.H5UrlImg plus the icon path. Click handling flows from
 * setItemClickListener into each ViewHolder at creation time. A holder keeps the listener that was
 * current when onCreateViewHolder ran, so the listener must be set before holders are created, and
 * a later change reaches only holders created afterwards.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.AllmenuBean;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.GlideUtils;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder> {
    private Context mContext;
    private List<AllmenuBean.MenuListBean> datas;
    private MyOnItemClickListener mItemClickListener;

    /**
     * The raw List is assigned unchecked, so its elements must be MenuListBean instances, or
     * binding fails with a ClassCastException.
     */
    public MenuListAdapter(Context mContext, List datas) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_small_menu, viewGroup, false);
        // The listener is handed over here, so holders created before setItemClickListener keep
        // whatever was set then, possibly null.
        ViewHolder viewHolder = new ViewHolder(inflate, mItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mTextView.setText(datas.get(position).getMenuName());
        new GlideUtils().loadImageUrl(mContext, OfflineUtils.H5UrlImg + datas.get(position).getMenuIcon(), R.mipmap.img_kong, viewHolder.imageView, true);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setItemClickListener(MyOnItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTextView;
        public ImageView imageView;

        private MyOnItemClickListener Listener;

        public ViewHolder(View view, MyOnItemClickListener mListener) {
            super(view);
            this.Listener = mListener;
            // The whole cell is the click target, not just the text or the image.
            view.setOnClickListener(this);
            mTextView = (TextView) view.findViewById(R.id.text_title);
            imageView = (ImageView) view.findViewById(R.id.image);
        }


        @Override
        public void onClick(View v) {
            if (Listener != null) {
                // Reports the holder's current position so the listener can index the same list it
                // gave this adapter.
                Listener.onItemClick(v, getPosition());
            }
        }
    }
}
