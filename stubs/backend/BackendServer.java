/*
 * Stand-in for the app's backend servers (the hosts in stubs/hosts: api.example, tools.example,
 * floor.example, ...), which can't be had here. A small working HTTP server on loopback port 80:
 * each area's class registers its endpoints (host and path) in start(); they read and write the
 * Store, seeded from the data files in stubs/backend, so what one call writes the next one reads.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    /** One endpoint: answers a request with a JSON object or array, a String or bytes. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** A request's host, path, parameters (query, form or multipart fields) and uploaded files. */
    public static class Request {
        public String host;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        public long getLong(String name, long def) {
            try {
                return Long.parseLong(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    private static final Map<String, Endpoint> endpoints = new HashMap<>();
    private static HttpServer server;

    /** Starts the server once per JVM; later calls return at once. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Store.load();
        // endpoints: one line an area
        GameApi.register();
        AccountApi.register();
        ZoneApi.register();
        DownloadApi.register();
        HomeApi.register();
        ForumApi.register();
        ProfileApi.register();
        PushApi.register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", BackendServer::serve);
        server.start();
    }

    /** Registers an endpoint; a host of "*" serves the path on every host. */
    public static void route(String host, String path, Endpoint endpoint) {
        endpoints.put(host + path, endpoint);
    }

    /** Serves a request that came in over https (DownloadApi's listener) with the same routes. */
    static void serveTls(HttpExchange exchange) throws IOException {
        serve(exchange);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        request.path = exchange.getRequestURI().getPath();
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim();
            parseMultipart(body, boundary.replace("\"", ""), request);
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
        }
        Endpoint endpoint = endpoints.get(request.host + request.path);
        if (endpoint == null) {
            endpoint = endpoints.get("*" + request.path);
        }
        int status = 200;
        byte[] reply;
        String replyType = "application/json; charset=utf-8";
        try {
            Object result = endpoint == null ? null : endpoint.handle(request);
            if (result == null) {
                status = 404;
                reply = new byte[0];
            } else if (result instanceof byte[]) {
                reply = (byte[]) result;
                replyType = "application/octet-stream";
            } else {
                if (result instanceof String && ((String) result).startsWith("<!DOCTYPE html>")) {
                    replyType = "text/html; charset=utf-8";
                }
                reply = result.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", replyType);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body into its text fields and its file parts. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"");
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                request.files.put(name, bytes);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
