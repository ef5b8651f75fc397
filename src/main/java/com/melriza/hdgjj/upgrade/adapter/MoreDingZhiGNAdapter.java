package com.melriza.hdgjj.upgrade.adapter;

import android.content.Context;
import android.content.Intent;

import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.ui.WebCommonActivity;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.upgrade.bean.DingZhiGNBean;

import java.util.List;

/**
 * Function grid of the "更多" page. A tap opens the function as the home grid does: the login
 * screen when it needs a user and none is logged in, the web page (fn = name) when isH5 is "1",
 * otherwise the screen registered for the intent action name.
 */
public class MoreDingZhiGNAdapter extends AIDingZhiGNAdapter {

    public MoreDingZhiGNAdapter(List<DingZhiGNBean> list) {
        super(list);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> {
            DingZhiGNBean bean = list.get(holder.getAdapterPosition());
            Context context = v.getContext();
            Intent intent;
            if ("1".equals(bean.getIsLogin()) && BaseApp.getInstance().noUserId()) {
                intent = new Intent(context, LoginActivity.class);
            } else if ("1".equals(bean.getIsH5())) {
                intent = new Intent(context, WebCommonActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("fn", bean.getName());
            } else {
                intent = new Intent(bean.getName()).setPackage(context.getPackageName());
            }
            context.startActivity(intent);
        });
    }
}
