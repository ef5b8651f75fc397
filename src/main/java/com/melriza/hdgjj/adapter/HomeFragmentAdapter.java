/*
 * Binds XwdtBean records into item_news_fragment rows that show each record's title and a
 * shortened release date. The views are cached in a ViewHolder on the row's tag.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.XwdtBean;

import java.util.List;

public class HomeFragmentAdapter extends com.melriza.hdgjj.common.Base.MBaseAdapter<XwdtBean> {

    private class ViewHolder{
        TextView title;
        TextView releaseDate;
    }

    public HomeFragmentAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_news_fragment,viewGroup,false);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.releaseDate = (TextView) view.findViewById(R.id.releaseDate);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        XwdtBean xwdtBean = mDatas.get(i);

        holder.title.setText(xwdtBean.getTitle());
        String releaseDay = xwdtBean.getReleaseDate();
        // Keeps the five characters at indexes 5 to 9. A release date that is null or shorter than
        // 10 characters throws an exception here.
        String releaseDate = releaseDay.substring(5,10);
        holder.releaseDate.setText(releaseDate);
        return view;
    }

}
