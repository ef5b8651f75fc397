/*
 * Shows a full-screen loading indicator built from a fixed layout with one label. The dialog
 * cannot be closed by the back key or an outside tap, so callers must pair every show with
 * dismissLoadingDialog. Show and dismiss both check the current state first, so repeated calls are
 * harmless.
 */
package com.melriza.hdgjj.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melriza.hdgjj.R;

/**
 * 加载圈对话框
 */
public class LoadingDialog {

    private Context mContext;
    private Dialog mDialog;
    private View view;
    private TextView mTvLoading;

    public LoadingDialog(Context t) {
        mContext = t;
        // 首先得到整个View
        mDialog = new Dialog(mContext, R.style.LoadingDialogStyle);
        view = LayoutInflater.from(mContext).inflate(R.layout.view_data_loading, null);
        mTvLoading = (TextView) view.findViewById(R.id.tv_loading);
        mDialog.setContentView(view);
        //点击外部不消失
        mDialog.setCanceledOnTouchOutside(false);
        //点击返回不消失
        mDialog.setCancelable(false);
    }

    /**
     * Changes the label at any time, including while the dialog is visible.
     */
    public void setLoadingTv(String str){
        if(mTvLoading!=null){
            mTvLoading.setText(str);
        }
    }

    public void showLoadingDialog(){
        if(mDialog==null) return;
        if(mDialog.isShowing()) return;
        mDialog.show();
    }

    /**
     * Returns false when there is no dialog instead of throwing.
     */
    public boolean isShowingLoadingDialog(){
        if(mDialog==null) return false;
        return mDialog.isShowing();
    }

    public void dismissLoadingDialog(){
        if(mDialog==null) return;
        if(!mDialog.isShowing()) return;
            mDialog.dismiss();
    }
}
