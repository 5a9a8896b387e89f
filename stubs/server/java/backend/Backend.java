/*
 * Backend replacement for tests: a small working stand-in of the app's shop server on loopback
 * (a free port), with the WeChat sign-in stand-in and the placeholder images and clips its data
 * names. Tests put url() into the system properties ninecow.api.url and ninecow.wx.url.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Backend {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final HttpServer server;
    private final String url;
    private final Shop shop;
    private final Map<String, Map<String, String>> forms = new ConcurrentHashMap<>();
    private volatile Set<String> down = Collections.emptySet();

    private Backend(HttpServer server) {
        this.server = server;
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        shop = new Shop(url);
    }

    /** Starts a server with the seeded state on 127.0.0.1 and a free port. */
    public static Backend start() throws IOException {
        final Backend backend = new Backend(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        backend.server.createContext("/", exchange -> backend.handle(exchange));
        backend.server.start();
        return backend;
    }

    /** The base address, e.g. "http://127.0.0.1:PORT/": the app appends "api/...". */
    public String url() {
        return url;
    }

    /** The last code sent to a mobile number by api/user/sendsms, or null. */
    public String smsCode(String mobile) {
        return shop.smsCode(mobile);
    }

    /** A one-time WeChat auth code for a seeded WeChat account, as the WeChat app hands it to the app. */
    public String wxCode(String openid) {
        return shop.wxCode(openid);
    }

    /** The form (query and body fields) of the last request to an api path (any case), or null. */
    public Map<String, String> lastForm(String path) {
        return forms.get(path.toLowerCase());
    }

    /** Until called again, requests to these api paths (any case) get 503, as from a server that is down; a clip's download breaks off. */
    public void down(String... paths) {
        Set<String> set = new HashSet<>();
        for (String path : paths) set.add(path.toLowerCase());
        down = set;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parts(body, type.substring(type.indexOf("boundary=") + 9), form);
        } else if (body.startsWith("{")) {
            json(new JsonParser().parse(body).getAsJsonObject(), form);
        } else {
            parse(body, form);
        }
        if (path.startsWith("img/") && path.endsWith(".png")) {
            int[] spec = shop.image(path.substring(4, path.length() - 4));
            send(exchange, spec == null ? 404 : 200, "image/png", spec == null ? new byte[0] : png(spec[0], spec[1], spec[2]));
        } else if (path.startsWith("clip/") && path.endsWith(".mp4")) {
            boolean found = shop.clipExists(path.substring(5, path.length() - 4));
            if (found && down.contains(path.toLowerCase())) {
                // a clip that is down breaks off partway: its start comes, then the connection drops
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(clip(), 0, 8);
                exchange.getResponseBody().flush();
                throw new IOException("connection dropped");
            }
            send(exchange, found ? 200 : 404, "video/mp4", found ? clip() : new byte[0]);
        } else if (path.startsWith("sns/")) {
            sendJson(exchange, shop.wx(path, form));
        } else if (down.contains(path.toLowerCase())) {
            send(exchange, 503, "text/plain", new byte[0]);
        } else {
            forms.put(path.toLowerCase(), Collections.unmodifiableMap(form));
            String token = exchange.getRequestHeaders().getFirst("token");
            sendJson(exchange, shop.api(path, form, token == null || token.isEmpty() ? form.get("token") : token));
        }
    }

    private static void parse(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The text fields of a multipart form body. */
    private static void parts(String body, String boundary, Map<String, String> into) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (end > 0 && name.find() && name.start() < end) into.put(name.group(1), part.substring(end + 4, part.length() - 2));
        }
    }

    /** The fields of a JSON body, with those of its data, which the app sends as JSON text. */
    private static void json(JsonObject json, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> field : json.entrySet()) {
            if (field.getKey().equals("data")) {
                json(new JsonParser().parse(field.getValue().getAsString()).getAsJsonObject(), into);
            } else {
                into.put(field.getKey(), field.getValue().getAsString());
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A PNG of one solid colour. */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        new DataOutputStream(header).writeInt(width);
        new DataOutputStream(header).writeInt(height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** A placeholder clip: an MP4 file-type box and an empty media box. */
    private static byte[] clip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(24);
        out.writeBytes("ftypmp42");
        out.writeInt(0);
        out.writeBytes("mp42isom");
        out.writeInt(8);
        out.writeBytes("mdat");
        return bytes.toByteArray();
    }
}
