// Stand-in for the company's REST API server and the maps directions service, used by tests and
// by the start example. It serves /renvetia-1.json (stubs/data) on 127.0.0.1 at a free port.
package com.renvetia.stubs;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;
import javax.imageio.ImageIO;

public final class ApiServer {

    public static final String COMPANY_KEY = "renvetia-1";
    /** GET paths (under /api) answered with one top-level entry of the data. */
    private static final Map<String, String> SIMPLE = new HashMap<>();
    static {
        String[] pairs = {"/v1/companies/profile.json", "profile", "/v1/settings/current.json",
            "settings", "/v1/themes/current.json", "theme", "/v1/specials/current.json", "special",
            "/v1/videos/current.json", "video", "/v1/photos.json", "photos",
            "/v1/social_accounts.json", "socials"};
        for (int i = 0; i < pairs.length; i += 2) {
            SIMPLE.put(pairs[i], pairs[i + 1]);
        }
    }
    private static final Pattern COMMENTS = Pattern.compile("/v1/posts/(\\d+)/comments\\.json");
    private static final Pattern SUBSCRIBE =
            Pattern.compile("/v1/push_notification_groups/(\\d+)/(subscribe|unsubscribe)\\.json");

    private HttpServer server;
    private ExecutorService executor;
    private JsonObject data;
    private final Map<String, Set<Integer>> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private volatile boolean down;
    private final AtomicInteger answering = new AtomicInteger();
    private volatile long lastAnswered;

    /** Binds 127.0.0.1 on a free port with a fresh copy of the data and starts serving. */
    public static ApiServer start() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/renvetia-1.json")) {
            if (in == null) {
                throw new IllegalStateException("/renvetia-1.json is not on the classpath");
            }
            ApiServer api = new ApiServer();
            api.data = new JsonParser()
                    .parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            api.executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            });
            api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            api.server.createContext("/", api::handle);
            api.server.setExecutor(api.executor);
            api.server.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String apiUrl() {
        return host() + "/api";
    }

    public String mapsUrl() {
        return host() + "/maps/api";
    }

    /** The live data: answers read it at request time, so changes show in later requests. */
    public JsonObject data() {
        return data;
    }

    /** While down, every request is answered 503. */
    public void setDown(boolean down) {
        this.down = down;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** When the server last worked: now while it answers, else when it last answered. */
    public long lastActive() {
        return answering.get() > 0 ? System.currentTimeMillis() : lastAnswered;
    }

    private void handle(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            boolean get = ex.getRequestMethod().equals("GET");
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            boolean api = path.startsWith("/api/");
            String key = ex.getRequestHeaders().getFirst("API-Company-Key");
            if (down) {
                json(ex, 503, error("service unavailable"));
            } else if (api && !COMPANY_KEY.equals(key)) {
                json(ex, 401, error("unknown company key"));
            } else if (api) {
                api(ex, ex.getRequestMethod(), path.substring(4), query);
            } else if (get && path.equals("/maps/api/directions/json")) {
                json(ex, 200, directions(point(query.get("origin")),
                        point(query.get("destination"))));
            } else if (get && (path.startsWith("/images/") || path.equals("/maps/api/staticmap"))) {
                png(ex, path);
            } else {
                json(ex, 404, error("not found"));
            }
        } catch (RuntimeException e) {
            json(ex, 500, error(String.valueOf(e)));
        } finally {
            ex.close();
            lastAnswered = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private void api(HttpExchange ex, String method, String path, Map<String, String> q)
            throws IOException {
        boolean get = method.equals("GET");
        Matcher m;
        if (get && SIMPLE.containsKey(path)) {
            json(ex, 200, data.get(SIMPLE.get(path)));
        } else if (get && path.equals("/v1/posts.json")) {
            int size = data.get("page_size").getAsInt();
            int page = Math.max(1, parseInt(q.get("page"), 1));
            JsonArray posts = data.getAsJsonArray("posts");
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, posts.size()); i++) {
                JsonObject post = new JsonObject();
                for (Map.Entry<String, JsonElement> e : posts.get(i).getAsJsonObject().entrySet()) {
                    if (!e.getKey().equals("comments")) {
                        post.add(e.getKey(), e.getValue());
                    }
                }
                out.add(post);
            }
            json(ex, 200, out);
        } else if (get && (m = COMMENTS.matcher(path)).matches()) {
            JsonObject post = findById(data.getAsJsonArray("posts"), m.group(1));
            if (post == null) {
                json(ex, 404, error("no such post"));
            } else {
                json(ex, 200, post.has("comments") ? post.get("comments") : new JsonArray());
            }
        } else if (get && path.equals("/v1/push_notification_groups.json")) {
            String token = q.get("device[token]");
            Set<Integer> mine = token == null ? null : subscriptions.get(token);
            int count = parseInt(q.get("count"), Integer.MAX_VALUE);
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("notification_groups")) {
                if (out.size() < count) {
                    JsonObject group = new JsonObject();
                    group.add("id", e.getAsJsonObject().get("id"));
                    group.add("name", e.getAsJsonObject().get("name"));
                    group.addProperty("subscribed",
                            mine != null && mine.contains(group.get("id").getAsInt()));
                    out.add(group);
                }
            }
            json(ex, 200, out);
        } else if (method.equals("PUT") && (m = SUBSCRIBE.matcher(path)).matches()) {
            String token = q.get("device[token]");
            if (token == null || token.isEmpty()
                    || findById(data.getAsJsonArray("notification_groups"), m.group(1)) == null) {
                json(ex, 404, error("no such group or token"));
                return;
            }
            Set<Integer> mine =
                    subscriptions.computeIfAbsent(token, k -> ConcurrentHashMap.newKeySet());
            if (m.group(2).equals("subscribe")) {
                mine.add(Integer.valueOf(m.group(1)));
            } else {
                mine.remove(Integer.valueOf(m.group(1)));
            }
            json(ex, 200, new JsonPrimitive("ok"));
        } else if (method.equals("POST") && path.equals("/v1/devices.json")) {
            Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            Map<String, String> form = parseForm(body.hasNext() ? body.next() : "");
            String token = form.get("token");
            if (token == null || token.isEmpty()) {
                json(ex, 422, error("token missing"));
                return;
            }
            synchronized (devices) {
                JsonObject device = devices.get(token);
                if (device == null) {
                    device = new JsonObject();
                    device.addProperty("id", devices.size() + 1);
                    device.addProperty("token", token);
                    devices.put(token, device);
                }
                device.addProperty("platform", form.get("platform"));
                json(ex, 200, device);
            }
        } else if (get && path.equals("/v1/devices.json")) {
            JsonArray out = new JsonArray();
            synchronized (devices) {
                devices.values().forEach(out::add);
            }
            json(ex, 200, out);
        } else {
            json(ex, 404, error("not found"));
        }
    }

    /** A straight-line route from a to b; INVALID_REQUEST when either point is missing. */
    private static JsonObject directions(JsonObject a, JsonObject b) {
        if (a == null || b == null) {
            return new JsonParser().parse("{\"status\":\"INVALID_REQUEST\",\"routes\":[]}")
                    .getAsJsonObject();
        }
        // Unlike the Google Directions API, which follows roads and returns steps and a polyline,
        // this route is a single leg whose distance is the great-circle (haversine) distance on a
        // sphere of radius 6371 km.
        double lat1 = Math.toRadians(a.get("lat").getAsDouble());
        double lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLng = Math.toRadians(b.get("lng").getAsDouble() - a.get("lng").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        long metres = Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
        String text = metres < 1000 ? metres + " m"
                : String.format(Locale.US, "%.1f km", metres / 1000.0);
        return new JsonParser().parse(String.format(Locale.US, "{\"status\":\"OK\",\"routes\":"
                + "[{\"summary\":\"Straight line\",\"legs\":[{\"start_location\":%s,"
                + "\"end_location\":%s,\"distance\":{\"value\":%d,\"text\":\"%s\"}}]}]}",
                a, b, metres, text)).getAsJsonObject();
    }

    /** Parses "lat,lng" to {"lat":..,"lng":..}; null when missing, malformed or out of range. */
    private static JsonObject point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (parts.length != 2 || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            JsonObject point = new JsonObject();
            point.addProperty("lat", lat);
            point.addProperty("lng", lng);
            return point;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject findById(JsonArray items, String id) {
        for (JsonElement e : items) {
            JsonElement itemId = e.getAsJsonObject().get("id");
            if (itemId != null && itemId.getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        String text = body.toString().replace("{host}", host());
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, text.getBytes(StandardCharsets.UTF_8));
    }

    /** A 64x64 light square with a filled circle whose colour comes from the path's hash. */
    private static void png(HttpExchange ex, String path) throws IOException {
        // Every image and static map here is the same 64x64 picture, and only the circle's colour
        // changes with the path, whereas the Google Static Maps API draws a map at the centre,
        // zoom and size asked for.
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.getHSBColor((path.hashCode() & 0xFFFF) / 65536f, 0.6f, 0.85f));
        g.fillOval(8, 8, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, 200, out.toByteArray());
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Decodes a=1&b=2 (a query string or a form body); the first value of a key wins. */
    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            out.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
