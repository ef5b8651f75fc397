// Stand-in for the mPaaS transport HttpManager (not served by any registry): sends requests over
// HttpURLConnection on a thread pool. exchange() is the one HTTP call of the SDK stand-ins (RPC,
// mtop): it sends to a path under the origin of the gateway setting "mobilegw.url".
package com.alipay.mobile.common.transport.http;

import android.content.Context;

import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;
import com.melriza.hdgjj.utils.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HttpManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public HttpManager(Context context) {
    }

    public Future<Response> execute(final Request request) {
        return EXECUTOR.submit(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                HttpUrlRequest r = (HttpUrlRequest) request;
                return exchange(r.getUrl(), r.getHeaders(), r.getPostData(), 0);
            }
        });
    }

    /** The URL of path under the origin of the gateway setting. */
    public static String gatewayUrl(String path) throws IOException {
        return new URL(new URL(Settings.get("mobilegw.url", "http://127.0.0.1:8800/mgw.htm")), path).toString();
    }

    /** POSTs body (GET when null) with the headers; any status is returned, a failed connection throws. */
    public static HttpUrlResponse exchange(String url, Map<String, String> headers, byte[] body, int timeoutMs) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(timeoutMs > 0 ? timeoutMs : 10000);
            c.setReadTimeout(timeoutMs > 0 ? timeoutMs : 30000);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    if (h.getValue() != null) c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (body != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = c.getResponseCode();
            Map<String, String> replyHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                if (h.getKey() != null && !h.getValue().isEmpty()) replyHeaders.put(h.getKey(), h.getValue().get(0));
            }
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] chunk = new byte[8192];
                    for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
                } finally {
                    in.close();
                }
            }
            return new HttpUrlResponse(code, replyHeaders, buffer.toByteArray());
        } finally {
            c.disconnect();
        }
    }
}
