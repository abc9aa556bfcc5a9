// Stand-in for the app's servers (content API, MB config and notification API, mobile APIs, podcast
// GraphQL, VAST, share and stat hosts), which can't be had here: a JDK HTTP server on
// 127.0.0.1:8089 that answers the paths the app calls from a small data set of its own
// (resources server/*.json). Each base-URL string points at one path prefix (/api/, /mb/, ...).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ApiServer {
    public static final int PORT = 8089;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    private static ApiServer running;
    private final HttpServer http;
    private final Api api = new Api();

    /** Starts the server once per JVM; a second call returns the running one. */
    public static synchronized ApiServer start() {
        if (running == null) {
            try {
                running = new ApiServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** A set the server keeps from what devices sent ("lotto/uuid": draw dates to alert), for tests. */
    public Set<String> stored(String key) {
        return api.stored(key);
    }

    public void stop() {
        synchronized (ApiServer.class) {
            http.stop(0);
            if (running == this) running = null;
        }
    }

    /** An answer: status, content type and bytes. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, Object json) {
            return new Reply(code, "application/json; charset=utf-8", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String type, String text) {
            return new Reply(200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            List<String> path = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/", -1)) path.add(decode(s.replace("+", "%2B")));
            path.remove(0);
            if (!path.isEmpty() && path.get(path.size() - 1).isEmpty()) path.remove(path.size() - 1);
            Map<String, String> q = new HashMap<>();
            query(ex.getRequestURI().getRawQuery(), q);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) query(body, q);
            r = api.route(ex.getRequestMethod(), path, q, body);
        } catch (RuntimeException e) {
            r = Reply.json(500, "{\"error\":\"" + e + "\"}");
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private static void query(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A 96x64 PNG of one colour picked from the name, so each image path looks different. */
    static byte[] png(String name) {
        int w = 96, h = 64, rgb = 0x808080 ^ (name.hashCode() & 0x7f7f7f);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Thirty seconds of 8 kHz 8-bit mono silence as WAV, for podcast and video file URLs. */
    static byte[] wav() {
        int n = 8000 * 30;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(n).putInt(n).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }
}
