/*
 * Replacement for the shop's API server, which cannot be had: a small HTTP server in the same JVM
 * on 127.0.0.1 with a free port, started by the start and by the tests, which point url.baseUrl
 * at it. State is kept in memory, seeded from the tables of every stubs/data/*.json (rows of one
 * table in several files are joined). It answers `path?m=action` in the shape the app's beans read
 * and serves one placeholder PNG for every image URL it hands out.
 */
package com.example.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {

    /** Answers one action; the returned object is sent as JSON, null leaves it to the next route. */
    public interface Route {
        Object answer(Map<String, String> p) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final HttpServer http;
    private final Map<String, List<Route>> routes = new HashMap<>();
    private final byte[] placeholder;
    public final Store store;
    /** The STS and OSS replacement the photo uploads go to. */
    public final OssServer oss;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        placeholder = Files.readAllBytes(Paths.get("stubs/data/placeholder.png"));
        store = new Store(new HashMap<>());
        oss = new OssServer();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/data"), "*.json")) {
            for (Path file : files) {
                String seed = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", baseUrl());
                Map<String, List<Map<String, Object>>> tables = GSON.fromJson(seed,
                        new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> table : tables.entrySet()) {
                    store.table(table.getKey()).addAll(table.getValue());
                }
            }
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Routes.register(this, store);
    }

    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http.start();
        server.oss.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        oss.stop();
    }

    void route(String path, String m, Route route) {
        routes.computeIfAbsent(path + "?" + m, k -> new ArrayList<>()).add(route);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", placeholder);
                return;
            }
            Map<String, String> p = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            Object answer = null;
            synchronized (store) {
                for (Route route : routes.getOrDefault(path + "?" + p.get("m"), new ArrayList<>())) {
                    if (answer == null) {
                        answer = route.answer(p);
                    }
                }
            }
            if (answer == null) {
                send(ex, 404, "text/plain", ("no action " + path + "?m=" + p.get("m")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Query or form text into the map; "null" and empty values are left out. */
    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!value.isEmpty() && !"null".equals(value)) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), value);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
