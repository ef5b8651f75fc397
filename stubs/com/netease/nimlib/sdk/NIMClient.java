// Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry serves: only the members the chat screens call.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Hands out the SDK's services. Login is answered from what the caller passes: an account with a
 * token signs in; a missing account or token fails with 302,
 * the code for a wrong account or token. Results arrive on the main thread.
 */
public class NIMClient {

    private static final AuthService AUTH = new AuthService() {
        @Override
        public InvocationFuture<LoginInfo> login(final LoginInfo info) {
            return new InvocationFuture<LoginInfo>() {
                @Override
                public void setCallback(final RequestCallback<LoginInfo> callback) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                                callback.onFailed(302);
                            } else {
                                callback.onSuccess(info);
                            }
                        }
                    });
                }
            };
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class) {
            return (T) AUTH;
        }
        throw new IllegalArgumentException("no such service: " + service.getName());
    }
}
