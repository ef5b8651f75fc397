/*
 * Bottom popup with three buttons, built by inflating popup_demo in generateCustomView. Each
 * button's click first dismisses the popup and then calls the matching method on the Select
 * callback passed to the constructor.
 */
package com.melriza.hdgjj.utils.bottomdialog;

import android.content.Context;
import android.view.View;

import com.melriza.hdgjj.R;

//A simple example of BottomPushPopupWindow
public class DemoPopupWindow extends BottomPushPopupWindow<Void> {

    /**
     * Used without a null check in every click handler, so it must be non-null.
     */
    private Select select;
    public  DemoPopupWindow(Context context,Select select){
        // No data object is passed up; generateCustomView ignores its Void argument.
        super(context, null);
        this.select=select;
    }

    @Override
    protected View generateCustomView(Void data) {
        View view = View.inflate(context, R.layout.popup_demo, null);
        view.findViewById(R.id.zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so it is already closing when
                // the caller reacts.
                dismiss();
                select.zhifubao();
            }
        });
        view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                select.wechat();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                select.cancle();
            }
        });
        return view;
    }

    /**
     * The methods take no arguments; the caller tells the choices apart only by which method is
     * invoked.
     */
    public interface Select{
        public void zhifubao();
        public void wechat();
        public void cancle();
    }
}
