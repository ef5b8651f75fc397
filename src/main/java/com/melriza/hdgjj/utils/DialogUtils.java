/*
 * Builds and shows a bottom-anchored dialog that lists caller-supplied text rows above a cancel
 * button, and reports the tapped row's zero-based position through IFootDialogCallBack. The array
 * overload wraps its input with Arrays.asList and passes it to the List version. That version
 * inflates one row per item into the ll_content container and wires each row and the cancel button
 * to close the dialog. getFootDialog sets up the window: full width, wrapped height, a show
 * animation, y set to the display height, and cancel on outside touch.
 */
package com.melriza.hdgjj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

import java.util.Arrays;
import java.util.List;

public class DialogUtils {

    /**
     * 自定义底部弹出dailog
     *
     * @param mContext
     * @param mItems
     * @param mClickListener
     */
    public static void showFootDialog(Activity mContext, String[] mItems, IFootDialogCallBack mClickListener) {
        showFootDialog(mContext, Arrays.asList(mItems), mClickListener);
    }

    public static void showFootDialog(final Activity mContext, List<String> mItems, final IFootDialogCallBack mClickListener) {
        final View mView = View.inflate(mContext, R.layout.photo_choose_dialog, null);
        // The dialog is created before the rows so that each row's click listener can capture it
        // and cancel it.
        final Dialog dialog = getFootDialog(mContext, mView);
        LinearLayout item_weixin = (LinearLayout) mView.findViewById(R.id.ll_content);
        TextView btn_cancel = (TextView) mView.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        // An empty list adds no rows, which leaves only the cancel button.
        for (int i = 0; i < mItems.size(); i++) {
            View itemView = View.inflate(mContext, R.layout.dialog_foot_show_item, null);
            final TextView tvItem = (TextView) itemView.findViewById(R.id.btn_item);
            View tvLine = itemView.findViewById(R.id.line);
            tvItem.setText(mItems.get(i));
            // Both branches hide the divider of the last row only. With three items, rows 0 and 1
            // keep their line and row 2 loses it, and a single item is also the last row.
            if (mItems.size() == 1) {
                tvLine.setVisibility(View.GONE);
            } else if (i == mItems.size() - 1) {
                tvLine.setVisibility(View.GONE);
            }
            item_weixin.addView(itemView);
            // A final copy of i is captured so each listener reports its own row: tapping the
            // second row calls dialogCallback(1) and then cancels the dialog. mClickListener is
            // not null-checked, so it must be non-null whenever a row can be tapped.
            final int index = i;
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.dialogCallback(index);
                    dialog.cancel();
                }
            });
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Returns the dialog without showing it; showFootDialog calls show only after all views are
     * wired.
     */
    public static Dialog getFootDialog(Activity mContext, View mView) {
        final Dialog dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        dialog.setContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.style_dialog_show_foot);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // 设置显示位置
        wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置自定义dialog填充屏幕样式
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Receives the zero-based index of the tapped row within the list given to showFootDialog.
     */
    public interface IFootDialogCallBack {
        void dialogCallback(int position);
    }


}
