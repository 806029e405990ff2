/*
 * Replacement for Aliyun's STS token service and the OSS object storage that the review and refund
 * screens upload their photos to (neither can be had here): a small HTTP server in the same JVM on
 * 127.0.0.1 with a free port, started and stopped with ApiServer. GET sts-server/sts.php hands out
 * temporary credentials (an hour) that allow PutObject into bucket yntz2 under evalute_img/ and
 * refund_img/. PUT /<bucket>/<key> (the OSS SDK's path-style request for an IP endpoint) checks the
 * security token, its expiry, the policy and the request's OSS signature, then stores the body;
 * GET /<bucket>/<key> reads a stored object back.
 */
package com.example.apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OssServer {

    static final String BUCKET = "yntz2";
    private static final String[] WRITABLE = {"evalute_img/", "refund_img/"};
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    /** Issued credentials by security token: {AccessKeyId, AccessKeySecret, expiry millis}. */
    private final Map<String, String[]> tokens = new HashMap<>();
    /** Stored objects by "bucket/key": {content type, body}. */
    private final Map<String, Object[]> objects = new HashMap<>();

    OssServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    void start() {
        http.start();
    }

    void stop() {
        http.stop(0);
    }

    /** The OSS endpoint the app's OSSClient is given. */
    public String endpoint() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String stsUrl() {
        return endpoint() + "/sts-server/sts.php";
    }

    /** The URL an uploaded object of the bucket is read back from. */
    public String url(String key) {
        return endpoint() + "/" + BUCKET + "/" + key;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.equals("sts-server/sts.php")) {
            String[] issued = {"STS." + secret(16), secret(30), String.valueOf(System.currentTimeMillis() + 3600 * 1000)};
            String token = secret(64);
            tokens.put(token, issued);
            ApiServer.send(ex, 200, "application/json;charset=utf-8", ApiServer.GSON.toJson(Store.map("StatusCode", "200",
                    "AccessKeyId", issued[0], "AccessKeySecret", issued[1], "SecurityToken", token)).getBytes(StandardCharsets.UTF_8));
        } else if ("PUT".equals(ex.getRequestMethod())) {
            String refused = refusal(ex, path);
            if (refused != null) {
                ApiServer.send(ex, 403, "application/xml", ("<Error><Code>AccessDenied</Code><Message>" + refused
                        + "</Message></Error>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The body is stored without checking a Content-MD5 header against it, whereas OSS
            // compares the two and refuses the upload when they differ.
            byte[] body = ApiServer.readAll(ex.getRequestBody());
            objects.put(path, new Object[]{ex.getRequestHeaders().getFirst("Content-Type"), body});
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", secret(12));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        } else if (objects.containsKey(path)) {
            Object[] object = objects.get(path);
            ApiServer.send(ex, 200, object[0] == null ? "application/octet-stream" : (String) object[0], (byte[]) object[1]);
        } else {
            ApiServer.send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Why the PUT of "bucket/key" is refused, or null when its credentials and signature hold. */
    private String refusal(HttpExchange ex, String path) {
        Map<String, String> headers = new TreeMap<>();
        for (String name : ex.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(), ex.getRequestHeaders().getFirst(name).trim());
        }
        String[] issued = tokens.get(headers.get("x-oss-security-token"));
        if (issued == null || Long.parseLong(issued[2]) < System.currentTimeMillis()) {
            return "InvalidSecurityToken";
        }
        boolean allowed = false;
        for (String prefix : WRITABLE) {
            allowed |= path.startsWith(BUCKET + "/" + prefix);
        }
        if (!allowed) {
            return "AccessDenied by policy";
        }
        // Unlike OSS, this canonical string leaves out any subresources from the query string. The
        // Date header is also never checked against the clock, whereas OSS refuses a request more
        // than 15 minutes off.
        StringBuilder canonical = new StringBuilder("PUT\n");
        canonical.append(headers.getOrDefault("content-md5", "")).append('\n')
                .append(headers.getOrDefault("content-type", "")).append('\n')
                .append(headers.getOrDefault("date", "")).append('\n');
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getKey().startsWith("x-oss-")) {
                canonical.append(h.getKey()).append(':').append(h.getValue()).append('\n');
            }
        }
        canonical.append('/').append(path);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(issued[1].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(canonical.toString().getBytes(StandardCharsets.UTF_8)));
            return ("OSS " + issued[0] + ":" + signature).equals(headers.get("authorization")) ? null : "SignatureDoesNotMatch";
        } catch (Exception e) {
            return String.valueOf(e);
        }
    }

    private static String md5(byte[] body) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                hex.append(String.format("%02X", b & 0xFF));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    private String secret(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
