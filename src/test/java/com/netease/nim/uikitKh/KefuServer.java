package com.netease.nim.uikitKh;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The customer-service system for the chat tests, on this machine: an HTTP server answering every
 * path with the file of that path under a data folder (404 when there is none) and recording each
 * request, and the push server that IMService signs in to. The settings point the app at both.
 */
class KefuServer {
    final File data;
    private final HttpServer http;
    private final ServerSocket push;
    private final List<String> requests = new ArrayList<>();
    private Socket client;
    private Writer pushOut;

    KefuServer() throws Exception {
        data = Files.createTempDirectory("kefu").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) body.write(buf, 0, n);
            synchronized (requests) {
                requests.add(ex.getRequestURI() + " " + body.toString("UTF-8"));
            }
            File f = new File(data, ex.getRequestURI().getPath());
            byte[] out = f.isFile() ? Files.readAllBytes(f.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(f.isFile() ? 200 : 404, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        });
        http.start();
        push = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        String origin = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("origin.kefu.example", origin);
        System.setProperty("origin.leavemessage.example", origin);
        System.setProperty("kefu.im", "127.0.0.1:" + push.getLocalPort());
    }

    String origin() {
        return System.getProperty("origin.kefu.example");
    }

    void put(String path, String content) throws Exception {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** Requests received so far whose path starts with prefix, each as "uri body". */
    List<String> requests(String prefix) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String r : requests) if (r.startsWith(prefix)) found.add(r);
        }
        return found;
    }

    /** Waits for IMService to connect and returns its sign-in line. */
    String acceptPush() throws Exception {
        push.setSoTimeout(10000);
        client = push.accept();
        pushOut = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
        return new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
    }

    void push(String line) throws Exception {
        pushOut.write(line + "\n");
        pushOut.flush();
    }

    void stop() throws Exception {
        http.stop(0);
        if (client != null) client.close();
        push.close();
        System.clearProperty("origin.kefu.example");
        System.clearProperty("origin.leavemessage.example");
        System.clearProperty("kefu.im");
    }
}
