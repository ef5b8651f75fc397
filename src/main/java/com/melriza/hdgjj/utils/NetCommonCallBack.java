package com.melriza.hdgjj.utils;

import android.os.Handler;
import android.util.Log;

import com.melriza.hdgjj.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts an OkHttp Callback into string callbacks that subclasses implement, delivered on the main
 * thread through a Handler bound to the application's main looper. Failures become a message, and
 * unknown-host errors are replaced by a fixed network notice. A successful response is parsed as a
 * JSON object and handed on as its re-serialized text. The response body is closed whether parsing
 * succeeds or not.
 */
public abstract class NetCommonCallBack implements Callback {
    public NetCommonCallBack() {
    }

    /**
     * Bound when each callback object is constructed. Every subclass callback is posted through
     * it, so subclasses can touch UI state directly.
     */
    Handler mainHandler = new Handler(App.getInstance().getMainLooper());

    @Override
    public void onFailure(Call call, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // This matches on the exception's text, so any IOException whose toString contains
                // this class name gets the fixed message.
                if (e.toString().contains("UnknownHostException")) {
                    onFailure("您的网络状态不佳，请稍后再试");
                } else {
                    onFailure(e.toString());
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, final Response response) {
        Log.i("TAG", "response==" + response.toString());

        String body = null;
        String error = null;
        try {
            if (response.isSuccessful()) {
                // The body can be read only once. A body that is not a JSON object throws
                // JSONException here and is reported through onFailure.
                body = new JSONObject(response.body().string()).toString();
            } else {
                // Any non-2xx status is reported as a network problem, and its body is closed
                // unread.
                error = "您的网络状态不佳，请稍后再试！";
            }
        } catch (IOException e) {
            e.printStackTrace();
            error = e.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            error = e.toString();
        } finally {
            response.body().close();
        }
        // Exactly one of res and message is non-null here, and that decides between onSuccess and
        // onFailure on the main thread.
        final String res = body;
        final String message = error;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (message == null) {
                    onSuccess(res);
                } else {
                    onFailure(message);
                }
            }
        });
    }

    protected abstract void onFailure(String message);

    protected abstract void onSuccess(String entity);

    protected abstract void onTimeOut(String message);
}
