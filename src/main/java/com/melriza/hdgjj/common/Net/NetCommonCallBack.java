/*
 * xUtils callback base that unwraps the server's JSON envelope before handing a string to
 * subclasses. onSuccess parses the result, and when __errcode is "0" it passes onSuccessed one of
 * three things, in this order of preference: a decrypted decryptResult, a decrypted and
 * URL-decoded compResult, or the raw text. Otherwise it shows __errmsg as a toast. When built with
 * a Lifecycle, an ON_DESTROY event sets breakOff, and the success and error callbacks that come
 * later return right after logging.
 */
package com.melriza.hdgjj.common.Net;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.text.TextUtils;
import android.util.Log;

import com.melriza.hdgjj.common.Util.Gm.YBMAPSM4;
import com.melriza.hdgjj.common.Util.LogUtils;
import com.melriza.hdgjj.common.Util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public abstract class NetCommonCallBack<T> implements Callback.CommonCallback<T> {

    private boolean breakOff=false;

    public NetCommonCallBack(){

    }

    public NetCommonCallBack(Lifecycle lifecycle){
        // The observer is never removed, and breakOff only ever changes from false to true.
        lifecycle.addObserver((GenericLifecycleObserver) (source, event) -> {
            if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                breakOff = true;
            }
        });
    }

    @Override
    public void onSuccess(T result) {
        // The result is logged even when breakOff has already been set.
        LogUtils.e("callBack", result.toString());
        if (breakOff) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result.toString());
            String errcode=null;
            String errmsg=null;
            if(json.has("__errcode")){
                errcode=json.getString("__errcode");
            }
            if(json.has("__errmsg")){
                errmsg=json.getString("__errmsg");
            }
            // Example: {"__errcode":"0","compResult":"…"} is decrypted and then URL-decoded;
            // {"__errcode":"1","__errmsg":"x"} shows the toast "x" and skips onSuccessed; when
            // __errcode is missing, nothing is called and no toast appears.
            if(errcode!=null && "0".equals(errcode)){
                if(json.has("decryptResult")){
                    String secretResult=json.getString("decryptResult");
                    YBMAPSM4 mapSm4 = new YBMAPSM4();
                    String finalResult=mapSm4.decrypt(secretResult);
                    LogUtils.e("callBack---finalResult", finalResult);
                    onSuccessed(finalResult);
                }
                else if(json.has("compResult")) {
                    String secretResult=json.getString("compResult");
                    YBMAPSM4 mapSm4 = new YBMAPSM4();
                    String finalResult=mapSm4.decrypt(secretResult);
                    try {
                        // If the charset is rejected, the decrypted text is passed on without URL
                        // decoding.
                        finalResult= URLDecoder.decode(finalResult,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    LogUtils.e("callBack---finalResult", finalResult);
                    onSuccessed(finalResult);
                }else{
                    onSuccessed(result.toString());
                }
            }else{
                if(!TextUtils.isEmpty(errmsg)){
                    ToastUtils.showShort(x.app(), errmsg);
                }
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only printed, and onSuccessed is not called.
            e.printStackTrace();
        }

    }

    public abstract void onSuccessed(String result);

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e("callBack", "onError:" + ex.toString());
        if (breakOff) {
            return;
        }
        // This matches on the exception's string form, so any error whose text contains these
        // names also matches; other errors show no toast.
        if (ex.toString().contains("ConnectException")) {
            ToastUtils.showShort(x.app(), "请检查网络设置!");
        } else if (ex.toString().contains("SocketTimeoutException")) {
            ToastUtils.showShort(x.app(), "请求服务器超时!");
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

}
