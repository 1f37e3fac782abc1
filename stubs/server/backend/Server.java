// Stand-in for the company backend that HttpUtils calls (the real one can't be had): a small HTTP server
// holding its data in memory. One handler per endpoint (POST /<method name>), uploaded files served
// under /webjrq365/photo/, /webapp/photo/ and /app/photo/.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class Server {

    /** One endpoint: returns the reply body, a String as is or any other object as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** The parameters (query string, urlencoded or multipart body) and uploaded files of one call. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();

        public String get(String name) {
            return params.get(name);
        }
    }

    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Rows of one kind, kept in insertion order; each gets a String id ("1", "2", ...). */
    public static class Table {
        private final Map<String, JSONObject> rows = new LinkedHashMap<>();
        private int nextId = 1;

        public JSONObject insert(JSONObject row) {
            row.put("id", String.valueOf(nextId++));
            rows.put(row.getString("id"), row);
            return row;
        }

        public JSONObject get(String id) {
            return id == null ? null : rows.get(id);
        }

        public JSONObject remove(String id) {
            return rows.remove(id);
        }

        public List<JSONObject> where(Predicate<JSONObject> test) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject row : rows.values()) if (test.test(row)) found.add(row);
            return found;
        }

        public JSONObject first(String field, Object value) {
            for (JSONObject row : rows.values()) if (value != null && value.equals(row.get(field))) return row;
            return null;
        }
    }

    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, Table> tables = new HashMap<>();
    /** Uploaded files by the path the app appends to a photo address, e.g. "/3/head.jpg" (a folder, then the name). */
    final Map<String, byte[]> photos = new HashMap<>();
    private int photoCount;

    private HttpServer http;
    private ExecutorService executor;

    public Server() {
        Accounts.register(this);
        Me.register(this);
        Chat.register(this);
        Crm.register(this);
        Orders.register(this);
        Tasks.register(this);
        Approvals.register(this);
        Attendance.register(this);
        Staff.register(this);
        Payments.register(this);
    }

    public Table table(String name) {
        return tables.computeIfAbsent(name, k -> new Table());
    }

    /** Keeps an uploaded file and returns the path under which the photo addresses serve it. */
    public synchronized String savePhoto(Upload upload) {
        String name = upload.fileName == null ? "file" : upload.fileName.replaceAll(".*[/\\\\]", "");
        String path = "/" + (++photoCount) + "/" + name;
        photos.put(path, upload.bytes);
        return path;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    public static Server start(int port) throws IOException {
        Server server = new Server();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            for (String prefix : new String[]{"/webjrq365/photo", "/webapp/photo", "/app/photo"}) {
                if (path.startsWith(prefix + "/")) {
                    byte[] photo;
                    synchronized (this) {
                        photo = photos.get(path.substring(prefix.length()));
                    }
                    reply(exchange, photo == null ? 404 : 200, photo == null ? new byte[0] : photo, "application/octet-stream");
                    return;
                }
            }
            Handler handler = handlers.get(path.substring(1));
            if (handler == null) {
                reply(exchange, 404, new byte[0], "text/plain");
                return;
            }
            Request request = parse(exchange);
            Object result;
            synchronized (this) {
                result = handler.handle(request);
            }
            String body = result instanceof String ? (String) result : JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
            reply(exchange, 200, body.getBytes(StandardCharsets.UTF_8),
                    body.startsWith("<!DOCTYPE html>") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), request);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void parseUrlEncoded(String text, Request request) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits the body at the boundary; works on ISO-8859-1 text so that file bytes pass unchanged. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headers.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.matches("(?is).*\\bfilename=\".*")) {
                request.files.put(name, new Upload(headers.replaceAll("(?is).*\\bfilename=\"([^\"]*)\".*", "$1"), bytes));
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Starts on 127.0.0.1:9090 (or the port given) and runs until stopped. */
    public static void main(String[] args) throws Exception {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9090);
        System.out.println("backend stand-in on http://127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
