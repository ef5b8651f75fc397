// Push-server stand-in (stands in for the customer-service chat's push server, which can't be had): listens on
// 127.0.0.1 where the setting "kefu.im" points, takes the sign-in line IMService sends first ({"token":…}) and
// relays lines to the signed-in client, one message a line. GatewayServer's command starts it and sends each line
// typed on its standard input; tests push lines and read the sign-in from code.
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PushServer {
    private final ServerSocket server;
    private final BlockingQueue<String> signIns = new LinkedBlockingQueue<>();
    private Socket client;
    private Writer out;

    private PushServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "push-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    public static PushServer start(int port) throws IOException {
        return new PushServer(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Each client that signs in replaces the one before it. */
    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                String signIn = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
                if (signIn == null) {
                    s.close();
                    continue;
                }
                synchronized (this) {
                    close();
                    client = s;
                    out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                }
                signIns.add(signIn);
                System.out.println("push stand-in: signed in " + signIn);
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.err.println("push stand-in: " + e);
                }
            }
        }
    }

    /** The next sign-in line a client sends, waiting up to 10 s. */
    public String signIn() throws InterruptedException, IOException {
        String line = signIns.poll(10, TimeUnit.SECONDS);
        if (line == null) {
            throw new IOException("no client signed in");
        }
        return line;
    }

    /** Sends one line to the signed-in client; false when none is signed in or it has gone. */
    public synchronized boolean push(String line) {
        if (out == null) {
            return false;
        }
        try {
            out.write(line + "\n");
            out.flush();
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    /** A text line typed by the agent as a chat message to the account: {"msg":text} of type "0". */
    public static String agentText(String to, String text) {
        JSONObject ext = new JSONObject();
        ext.put("isNotice", "0");
        ext.put("timetag", String.valueOf(System.currentTimeMillis() / 1000));
        JSONObject body = new JSONObject();
        body.put("msg", text);
        JSONObject message = new JSONObject();
        message.put("to", to);
        message.put("from", "agent");
        message.put("type", "0");
        message.put("body", body.toJSONString());
        message.put("ext", ext.toJSONString());
        return message.toJSONString();
    }

    private synchronized void close() {
        if (client != null) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
        client = null;
        out = null;
    }

    public void stop() throws IOException {
        server.close();
        close();
    }
}
