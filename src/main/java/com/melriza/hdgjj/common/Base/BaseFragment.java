/*
 * Base class for support-library fragments that puts off loading data until the view exists and
 * the user can see the fragment, and that passes runtime-permission results to hooks a subclass
 * can override. onCreateView inflates the subclass layout and then calls findView and initParams.
 * Both onCreateView and setUserVisibleHint then call canLoadData, which runs lazyLoad at most once
 * for each view lifetime. onDestroyView clears the flags, so a recreated view loads again. The
 * permission helpers request or check permissions, and onRequestPermissionsResult maps request
 * codes 1 to 4 onto empty do* methods.
 */
package com.melriza.hdgjj.common.Base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.common.Net.NetApi;
import com.melriza.hdgjj.common.Util.GlobalParams;
import com.melriza.hdgjj.view.ProgressHUD;

public abstract class BaseFragment extends Fragment implements GlobalParams {
    /**
     * Each fragment instance gets its own NetApi. This file never assigns mprogressHud, so
     * dialogDismiss only acts once a subclass has set it.
     */
    protected NetApi api=new NetApi();
    protected ProgressHUD mprogressHud;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until the fragment is attached.
        mContext = context;
    }

    // 视图是否已创建
    private boolean isinited = false;

    //用户滑动到当前界面时才会走这个方法
    @Override
    public void setUserVisibleHint( boolean isVisibleToUser ) {
        super.setUserVisibleHint( isVisibleToUser );
        // This can run before onCreateView; canLoadData then returns early, and onCreateView tries
        // the load again.
        canLoadData();
    }
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate( getLayout(), container, false );
        // The flag must be set before canLoadData runs below, or a fragment that became visible
        // before its view existed would never load.
        isinited = true;
        findView( view );
        initParams();

        canLoadData();
        return view;
    }
    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
    }

    /**
     * 是否加载数据
     */
    private boolean isLoaded = false;

    /**
     * Example: the hint arrives as true first, isinited is false, so nothing happens; onCreateView
     * sets isinited and calls again, the fragment is visible and not yet loaded, so isLoaded
     * becomes true and lazyLoad runs; later hint calls see isLoaded and skip.
     */
    private void canLoadData() {
        if(!this.isinited) {
            return;
        } else if(this.getUserVisibleHint() && !this.isLoaded) {
            // The flag is set before lazyLoad, so a call back into canLoadData from inside
            // lazyLoad does not load a second time.
            this.isLoaded = true;
            this.lazyLoad();//加载数据
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets a view that is created again after destruction run lazyLoad
        // again.
        isLoaded = false;
        isinited = false;
    }
    //调用onChange实现Base更新fragment、子类实现具体操作
    public void onChange() {

    }

    protected abstract void findView( View view );

    protected abstract int getLayout();

    protected abstract void initParams();

    protected abstract void lazyLoad();

    public void dialogDismiss(){
        if (mprogressHud!=null && mprogressHud.isShowing()){
            mprogressHud.dismiss();
        }
    }

    /**
     * 该方法中可以一次性进行全部权限的申请，也可以单独拎出来根据情况申请
     */
    public void requestPermission(int code, String... permissions) {
        // Below API 23 nothing is requested, because those versions grant permissions at install
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestPermissions(permissions,code);
        }

    }

    public boolean hasPermission(String... permissions) {
        for(String p:permissions){
            // Returns false at the first permission that is not granted, and an empty array gives
            // true. getActivity must be non-null, so call this only while the fragment is
            // attached.
            if(ContextCompat.checkSelfPermission(getActivity(),p)!= PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1: //文件读写
                // Code 1 checks only grantResults[0], and when it is granted calls both
                // doWriteSDCard and doReadPhoneState. Codes other than 1 to 4 are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doWriteSDCard();
                }
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doReadPhoneState();
                }
                break;

            case 3: //获取手机状态
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doReadPhoneState();
                }
                break;
            case 2: //打开相机
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doOpenCamera();
                }
                break;
            case 4: //定位
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doAccessLocation();
                }
                break;
        }
    }

    public void doWriteSDCard(){

    }

    public void doReadPhoneState(){

    }

    public void doOpenCamera(){

    }
    public void doAccessLocation(){

    }

}
