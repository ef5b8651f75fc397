// Part of the stand-in for the mPaaS RPC client (not served by any registry): the proxy behind the
// RpcService stand-ins of this SDK code. Each call POSTs to <gateway origin>/rpc/<operationType>
// (the gateway stand-in answers the file of that path): the operation type is the method's
// @OperationType, or Interface.method; a simple RPC (executeRPC) sends its body as given, a
// Wire message goes as JSON of its @ProtoField fields, anything else as JSON of its arguments.
// The reply is read back the same way; a status other than 200 throws RpcException(status).
package com.alipay.mobile.common.rpc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlResponse;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.melriza.hdgjj.utils.Settings;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RpcProxies {
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new Handler());
    }

    public static RpcInvokeContext contextOf(Object proxy) {
        return ((Handler) Proxy.getInvocationHandler(proxy)).context;
    }

    private static class Handler implements InvocationHandler {
        final RpcInvokeContext context = new RpcInvokeContext();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            boolean simple = method.getName().equals("executeRPC");
            OperationType type = method.getAnnotation(OperationType.class);
            String op = simple ? (String) args[0] : type != null ? type.value()
                    : method.getDeclaringClass().getSimpleName() + "." + method.getName();
            Object arg = simple ? args[1] : args == null || args.length == 0 ? null : args.length == 1 ? args[0] : args;
            byte[] body = arg instanceof byte[] ? (byte[]) arg : (arg instanceof String ? (String) arg
                    : arg instanceof Message ? toJson((Message) arg).toJSONString() : JSON.toJSONString(arg))
                    .getBytes(StandardCharsets.UTF_8);
            Map<String, String> headers = new HashMap<>();
            if (context.extParams != null) headers.putAll(context.extParams);
            if (context.requestHeaders != null) headers.putAll(context.requestHeaders);
            if (simple && args.length > 2 && args[2] != null) headers.putAll((Map<String, String>) args[2]);
            String base = context.gwUrl != null ? Settings.url(context.gwUrl) : HttpManager.gatewayUrl("/");
            HttpUrlResponse reply;
            try {
                reply = HttpManager.exchange(new URL(new URL(base), "/rpc/" + op).toString(), headers, body, (int) context.timeout);
            } catch (java.io.IOException e) {
                throw new RpcException(2, "network: " + e);
            }
            if (reply.getCode() != 200) throw new RpcException(reply.getCode(), op + " answered " + reply.getCode());
            context.responseHeaders = reply.getHeaders();
            Class<?> ret = method.getReturnType();
            String text = new String(reply.getResData(), StandardCharsets.UTF_8);
            if (ret == byte[].class) return reply.getResData();
            if (ret == String.class) return text;
            if (Message.class.isAssignableFrom(ret)) return fromJson(JSON.parseObject(text), ret);
            return JSON.parseObject(text, method.getGenericReturnType());
        }
    }

    static JSONObject toJson(Message message) throws IllegalAccessException {
        JSONObject json = new JSONObject();
        for (Field f : message.getClass().getFields()) {
            if (f.isAnnotationPresent(ProtoField.class) && f.get(message) != null) json.put(f.getName(), f.get(message));
        }
        return json;
    }

    static Object fromJson(JSONObject json, Class<?> type) throws Exception {
        Object message = type.newInstance();
        for (Field f : type.getFields()) {
            if (f.isAnnotationPresent(ProtoField.class) && json.containsKey(f.getName())) {
                f.set(message, json.getObject(f.getName(), f.getType()));
            }
        }
        return message;
    }
}
