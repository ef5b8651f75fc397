/*
 * Builds a fresh Retrofit implementation of Api for each CommonBean, so that bean's map becomes
 * the body of every call made through it. An OkHttp interceptor swaps whatever body the Api method
 * produced for a form body built from the map. It keeps the request's url and headers but always
 * sends POST. Gson reads the JSON reply, and the RxJava2 adapter lets Api methods return
 * Observables.
 */
package com.melriza.hdgjj.utils.selfnet;

import com.melriza.hdgjj.Api;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.h5utils.OfflineUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit face of Api for the upload calls: the entries of the CommonBean's map go out as the
 * form body of the POST, the JSON reply is read into the call's bean.
 */
public class RetrofitUtils {

    public Api getInstance(final CommonBean commonBean) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        FormBody.Builder form = new FormBody.Builder();
                        for (Map.Entry<String, String> entry : commonBean.getMap().entrySet()) {
                            // A null map value is sent as an empty field rather than dropped.
                            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                        }
                        Request request = chain.request().newBuilder()
                                .post(form.build())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // Retrofit requires the base url to end with a slash, so relative paths in Api resolve
        // under OfflineUtils.UpLoadImageUrl.
        return new Retrofit.Builder()
                .baseUrl(OfflineUtils.UpLoadImageUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }
}
