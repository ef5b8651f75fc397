/*
 * Shows a list of image URLs in a RecyclerView, loading each row's picture with xUtils and
 * reporting taps through an item-click listener. The adapter reads the list given to its
 * constructor for both the row count and each row's URL. Click handlers are attached only while a
 * row is bound, so the listener must be set before rows are bound for those rows to react.
 */
package com.melriza.hdgjj.common.Phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melriza.hdgjj.R;

import java.util.List;

import org.xutils.x;

public class PictureShowAdapter extends RecyclerView.Adapter<PictureShowAdapter.ViewHolder>{
    private boolean isAdded;
    private Context context;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    /**
     * Source of row count and per-row URLs; must not be null, since getItemCount calls size on it.
     */
    private List<CllbnBean.FpdataPatBean.MatUrlBean>matUrl;

    public void setOnItemPicClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }
    public PictureShowAdapter(Context context, List<CllbnBean.FpdataPatBean.MatUrlBean>matUrls) {
        this.context = context;
        this.matUrl = matUrls;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public PictureShowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 绑定view
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_image, parent, false);
        return new PictureShowAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureShowAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // 展示图片
        x.image().bind(holder.iv_img,matUrl.get(position).getJumpurl());

            // With no listener at bind time, the row gets no click handler until it is bound
            // again.
            if (listener != null){
                holder.iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null){
                            // Reports the position captured when this row was bound.
                            listener.onItemPicClick(v, position);
                        }
                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        return matUrl.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView iv_img;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }

    // 图片子项点击
    public interface OnRecyclerViewItemClickListener {
        void onItemPicClick(View view,int position);
    }
}
