// Stand-in for the mPaaS RpcService (not served by any registry): getRpcProxy returns a proxy
// whose every call POSTs its single argument as JSON to the gateway URL (setting "mobilegw.url")
// with the header Operation-Type taken from the method's @OperationType, and returns the reply.
package com.alipay.mobile.framework.service.common;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.google.gson.Gson;
import com.melriza.hdgjj.utils.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RpcService {
    public static final String DEFAULT_GATEWAY = "http://127.0.0.1:8800/mgw.htm";

    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                OperationType operationType = method.getAnnotation(OperationType.class);
                if (operationType == null) {
                    throw new UnsupportedOperationException(method.getName() + " has no @OperationType");
                }
                String body = post(operationType.value(), args == null || args.length == 0 ? "{}" : new Gson().toJson(args[0]));
                return method.getReturnType() == String.class ? body : JSON.parseObject(body, method.getGenericReturnType());
            }
        });
    }

    /** The body the gateway stand-in serves at path (protocol 3) of its origin, or null when it has none (404). */
    public static String fetch(String path) throws IOException {
        URL gateway = new URL(Settings.get("mobilegw.url", DEFAULT_GATEWAY));
        HttpURLConnection connection = (HttpURLConnection) new URL(gateway, path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            return connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND ? null : read(connection, path);
        } finally {
            connection.disconnect();
        }
    }

    static String post(String operationType, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Settings.get("mobilegw.url", DEFAULT_GATEWAY)).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Operation-Type", operationType);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return read(connection, operationType);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(HttpURLConnection connection, String what) throws IOException {
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            // In this stub a status other than 200 becomes an IOException. When an interface
            // method does not declare IOException, the proxy rethrows it as
            // UndeclaredThrowableException. The mPaaS RPC client reports gateway failures as
            // RpcException instead.
            throw new IOException("gateway answered " + code + " to " + what);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
