// Gateway stand-in (stands in for the app's servers: the mPaaS RPC gateway, the older gateway and
// any other HTTP the app calls): a small HTTP server on 127.0.0.1 answering from files of its
// data folder. Run: java gateway.GatewayServer <port> <data folder>.
//  1. mPaaS RPC (header Operation-Type): the JSON body's "allparams" is SM2-decrypted with the
//     app's SM2Utils; the reply is {"allmsg": SM2(<data>/<operationType>.json)}, or, without that
//     file, SM2 of a payload whose recode is "999999"; an empty file gives an empty allmsg.
//  2. the older gateway (paths .../APPHD.<code>./gateway and the like): <data>/<code>.json in the
//     envelope of OldGatewayEnvelope; where the request's ybmsg names a "cmd" (one code, several calls),
//     <data>/<code>.<cmd>.json is tried first.
//  3. any other path: the file <data>/<path> (a folder's index.html), or 404.
// The command also starts the chat's push-server stand-in (PushServer) and sends it each line typed.
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.utils.sm.SM2Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GatewayServer {
    private static final Pattern CMD = Pattern.compile("cmd%22%3A%22(\\w+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern OLD_GATEWAY = Pattern.compile(".*/APPHD\\.(.+?)(\\./gateway|/gateway|\\.json)?$");

    /** One request the stand-in received: its path, operation type (RPC) or service code (older gateway), and its JSON (decrypted for RPC). */
    public static final class Received {
        public final String path;
        public final String operationType;
        public final String json;

        Received(String path, String operationType, String json) {
            this.path = path;
            this.operationType = operationType;
            this.json = json;
        }

        @Override
        public String toString() {
            return path + " " + operationType + " " + json;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File dataDir;
    private final List<Received> received = new CopyOnWriteArrayList<>();

    private GatewayServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain", String.valueOf(e));
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(executor);
        server.start();
    }

    public static GatewayServer start(int port, File dataDir) throws IOException {
        return new GatewayServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The RPC address to give the app as the setting "mobilegw.url". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/mgw.htm";
    }

    public List<Received> received() {
        return received;
    }

    /** The last request of the operation type (or service code), or null. */
    public Received last(String operationType) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (operationType.equals(received.get(i).operationType)) {
                return received.get(i);
            }
        }
        return null;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String operationType = exchange.getRequestHeaders().getFirst("Operation-Type");
        Matcher old = OLD_GATEWAY.matcher(path);
        if (operationType != null) {
            String request = SM2Utils.decryptStr(JSON.parseObject(body).getString("allparams"));
            received.add(new Received(path, operationType, request));
            String payload = data(operationType + ".json");
            if (payload == null) {
                JSONObject none = new JSONObject();
                none.put("recode", "999999");
                none.put("msg", "网关无此业务数据：" + operationType);
                payload = none.toJSONString();
            }
            JSONObject reply = new JSONObject();
            reply.put("allmsg", payload.isEmpty() ? "" : SM2Utils.encryptString(payload));
            send(exchange, 200, "application/json", reply.toJSONString());
        } else if (old.matches() && !old.group(1).endsWith(".html")) {
            String code = old.group(1);
            received.add(new Received(path, code, body));
            Matcher cmd = CMD.matcher(body);
            String payload = cmd.find() ? data(code + "." + cmd.group(1) + ".json") : null;
            payload = payload == null ? data(code + ".json") : payload;
            send(exchange, 200, "application/json", payload == null
                    ? OldGatewayEnvelope.error("404", "网关无此业务数据：" + code) : OldGatewayEnvelope.wrap(payload));
        } else {
            String name = old.matches() ? old.group(1) : path;
            if (new File(dataDir, name).isDirectory()) {
                name = name + "/index.html";
            }
            received.add(new Received(path, null, body));
            String content = data(name);
            if (content == null) {
                send(exchange, 404, "text/plain", "not found: " + path);
            } else {
                send(exchange, 200, contentType(name), content);
            }
        }
    }

    /** The text of the file at name under the data folder, or null when there is none (or it lies outside). */
    private String data(String name) throws IOException {
        File file = new File(dataDir, name).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(dataDir.getPath() + File.separator)) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json";
        }
        return name.endsWith(".html") || name.endsWith(".htm") ? "text/html" : "text/plain";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java gateway.GatewayServer <port> <data folder> [chat push port, 23000]");
            System.exit(2);
        }
        GatewayServer gateway = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("gateway stand-in on " + gateway.url() + ", data " + gateway.dataDir);
        PushServer push = PushServer.start(args.length > 2 ? Integer.parseInt(args[2]) : 23000);
        System.out.println("chat push stand-in on 127.0.0.1:" + push.port() + ": each line typed here goes to the chat as the agent's message");
        BufferedReader typed = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = typed.readLine()) != null; ) {
            // A JSON line goes as it is; plain text goes to the account that the data's kefu/login hands out.
            String login = gateway.data("kefu/login");
            String to = login == null ? "" : JSON.parseObject(login).getJSONObject("data").getString("imAccId");
            System.out.println(push.push(line.startsWith("{") ? line : PushServer.agentText(to, line))
                    ? "sent" : "no chat signed in");
        }
    }
}
