package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.ZxzxBean;
import com.melriza.hdgjj.common.Base.MBaseAdapter;
import com.melriza.hdgjj.common.Util.OnImageViewClickListener;

import java.util.List;

/**
 * Consulting chat rows: the time, then the message on the left (msgfrom "IN", from the centre) or on the
 * right (the user's own). A "picture" message holds the image address: it is loaded into the row's image,
 * and a tap hands its position and address to the listener.
 */
public class ZxzxAdapter extends MBaseAdapter<ZxzxBean> {
    private final OnImageViewClickListener listener;

    public ZxzxAdapter(Context context, List<ZxzxBean> list, OnImageViewClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_zxzx, null);
        }
        final ZxzxBean bean = mDatas.get(i);
        boolean in = "IN".equals(bean.getMsgfrom());
        boolean picture = "picture".equals(bean.getCmd());
        ((TextView) view.findViewById(R.id.item_zxzx_date)).setText(bean.getDate());
        view.findViewById(R.id.item_zxzx_in).setVisibility(in ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.item_zxzx_out).setVisibility(in ? View.GONE : View.VISIBLE);
        TextView msg = (TextView) view.findViewById(in ? R.id.item_zxzx_in_msg : R.id.item_zxzx_out_msg);
        ImageView img = (ImageView) view.findViewById(in ? R.id.item_zxzx_in_img : R.id.item_zxzx_out_img);
        msg.setVisibility(picture ? View.GONE : View.VISIBLE);
        img.setVisibility(picture ? View.VISIBLE : View.GONE);
        if (picture) {
            Glide.with(mContext).load(bean.getMsg()).into(img);
            img.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageViewClick(i, bean.getMsg());
                }
            });
        } else {
            msg.setText(bean.getMsg());
        }
        return view;
    }
}
