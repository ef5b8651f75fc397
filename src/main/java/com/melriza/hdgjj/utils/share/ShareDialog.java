/*
 * popShare builds the whole bottom sheet in code on each call: one horizontal row with an icon and
 * title per ShareBean, then a cancel strip. Clicking an item dismisses the dialog and passes the
 * item's index in the list to the ItemListener. Cancel, an outside touch or back closes the sheet
 * without any callback. The dialog field is assigned before show(), so the click handlers can
 * dismiss it.
 */
package com.melriza.hdgjj.utils.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹出的分享面板：一行分享项加"取消"，点一项即关闭面板并回报其位置
 */
public class ShareDialog {

    private final Activity activity;
    private final List<ShareBean> list;
    private Dialog dialog;

    public ShareDialog(Activity activity, List<ShareBean> list) {
        this.activity = activity;
        this.list = list;
    }

    public void popShare(final ItemListener itemListener) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.HORIZONTAL);
        items.setPadding(0, (int) (16 * density), 0, (int) (16 * density));
        // position is copied into a final local for each item, so each click handler reports its
        // own index; e.g. the second bean reports 1.
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(activity);
            icon.setImageResource(list.get(i).getIconRes());
            // Icons are fixed at 48dp square, e.g. 144px at density 3.
            item.addView(icon, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
            TextView title = new TextView(activity);
            title.setText(list.get(i).getTitle());
            title.setTextColor(Color.parseColor("#333333"));
            item.addView(title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    itemListener.itemClick(position);
                }
            });
            // Zero width with weight 1 gives each item an equal share of the row, so three beans
            // take a third each.
            items.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(items);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#666666"));
        cancel.setTextSize(16);
        cancel.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
        cancel.setBackgroundColor(Color.parseColor("#F2F2F2"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the white
            // content sit flush along the screen bottom instead of in a centered, framed box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // An outside touch closes the sheet the same way as cancel, with no callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public interface ItemListener {
        void itemClick(int position);
    }
}
