/*
 * Shows GmpjBean records as list rows, with three fields in HorizontalTitleValue views and an
 * action chosen by freeflag. When freeflag is null or empty, the row shows the topj button, which
 * opens GmpjToActivity for a result with request code 1. Otherwise the row shows the text that
 * DictionaryUtil.getFwpj gives for freeflag, and tapping it opens GmpjDetailsActivity. Both
 * intents carry the bean under "bean".
 */
package com.melriza.hdgjj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.GmpjBean;
import com.melriza.hdgjj.common.Util.DictionaryUtil;
import com.melriza.hdgjj.ui.bmfw.GmpjDetailsActivity;
import com.melriza.hdgjj.ui.bmfw.GmpjToActivity;
import com.melriza.hdgjj.view.HorizontalTitleValue;

import java.util.List;

public class GmpjListAdapter extends com.melriza.hdgjj.common.Base.MBaseAdapter<GmpjBean> {
    public GmpjListAdapter(Context context, List list) {
        super(context, list);
    }

    class ViewHolder {
        TextView fwpj;
        HorizontalTitleValue jbwd;
        HorizontalTitleValue ywlx;
        HorizontalTitleValue ywrq;
        Button topj;

        public ViewHolder(View view) {
            this.ywlx = (HorizontalTitleValue) view.findViewById(R.id.item_gmpj_ywlx);
            this.ywrq = (HorizontalTitleValue) view.findViewById(R.id.item_gmpj_ywdate);
            this.jbwd = (HorizontalTitleValue) view.findViewById(R.id.item_gmpj_jbwd);
            this.fwpj = (TextView) view.findViewById(R.id.item_gmpj_fwpj);
            this.topj = (Button) view.findViewById(R.id.item_gmpj_fwpj_btn);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The row is inflated without a parent, so the root layout parameters from item_gmpj are
        // not applied; the holder is cached in the tag for reuse.
        if (convertView == null) {
            convertView = this.mLayoutInflater.inflate(R.layout.item_gmpj, (ViewGroup) null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listeners below capture this position's bean, not whatever a
        // recycled view shows later.
        final GmpjBean gmpjBean = this.mDatas.get(position);
        viewHolder.ywlx.setValue(gmpjBean.getTrademsg());
        viewHolder.ywrq.setValue(gmpjBean.getTransdate());
        viewHolder.jbwd.setValue(gmpjBean.getAgentinstmsg());
        String freeflag = gmpjBean.getFreeflag();
        // Both branches set the visibility of both views and replace the listener. A recycled row
        // needs this because it may come from a row in the other state.
        if (freeflag == null || "".equals(freeflag)) {
            viewHolder.topj.setVisibility(View.VISIBLE);
            viewHolder.fwpj.setVisibility(View.GONE);
            viewHolder.topj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mContext must be an Activity, because it is cast to one to call
                    // startActivityForResult; any other Context throws ClassCastException on
                    // click.
                    Intent intent = new Intent(GmpjListAdapter.this.mContext, GmpjToActivity.class);
                    intent.putExtra("bean", gmpjBean);
                    // The position is sent as a string, so position 3 goes out as "3".
                    intent.putExtra("pos", "" + position);
                    ((Activity) GmpjListAdapter.this.mContext).startActivityForResult(intent, 1);
                }
            });
        } else {
            viewHolder.topj.setVisibility(View.GONE);
            viewHolder.fwpj.setVisibility(View.VISIBLE);
            viewHolder.fwpj.setText(DictionaryUtil.getFwpj(gmpjBean.getFreeflag()));
            viewHolder.fwpj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GmpjListAdapter.this.mContext, GmpjDetailsActivity.class);
                    intent.putExtra("bean", gmpjBean);
                    GmpjListAdapter.this.mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
