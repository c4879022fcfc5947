/*
 * Stand-in for the app's servers on the *.example hosts (ad settings, offer scores, reports,
 * recommend list, offer apks and images): a small local HTTP server on 127.0.0.1, with an HTTPS
 * side for www.apps.example behind a CONNECT tunnel. The app reaches it through the
 * http.proxyHost / http.proxyPort and https.proxyHost / https.proxyPort system properties set by
 * the tests, which also trust the stand-in's own key through clientSocketFactory().
 */
package example.server;

import com.android.common.util.StringCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Local HTTP server answering the app's requests. Requests arrive as proxy requests with
 * absolute URIs; they are routed by path only, the host is ignored.
 */
public final class StandInServer {

    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer server;
    private final HttpsServer https;
    /** Where https.proxyPort points: takes CONNECT requests and relays them to https. */
    private final ServerSocket tunnel;
    private final SSLContext ssl;
    private final ExecutorService executor;
    /** Every request received, as { scheme:path, raw query }, in order. */
    private final List<String[]> received = new CopyOnWriteArrayList<>();
    /** Offer score total per imei. */
    private final Map<String, Integer> scores = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        ssl = sslContext();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(executor);
        https.createContext("/", this::handle);
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** A key pair for www.apps.example made by the JDK's keytool, trusted by this context too. */
    private static SSLContext sslContext() throws IOException {
        try {
            File store = File.createTempFile("stand-in", ".p12");
            store.delete();
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                    "-storepass", "stand-in", "-alias", "stand-in", "-keyalg", "RSA",
                    "-dname", "CN=www.apps.example", "-ext", "SAN=dns:www.apps.example",
                    "-validity", "2").inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            char[] password = "stand-in".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keys, password);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init(keys);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot make the stand-in's key", e);
        }
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            s.server.start();
            s.https.start();
            s.executor.execute(s::acceptTunnels);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port for https.proxyPort. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /** Client sockets that trust the stand-in's key, for HttpsURLConnection. */
    public SSLSocketFactory clientSocketFactory() {
        return ssl.getSocketFactory();
    }

    public void stop() {
        server.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    /**
     * The raw query strings ("" if none) received on paths ending with pathSuffix, in order; a
     * path is matched with its scheme in front ("https:/android/..."), so a suffix may name it.
     */
    public List<String> requests(String pathSuffix) {
        List<String> result = new ArrayList<>();
        for (String[] r : received) {
            if (r[0].endsWith(pathSuffix)) {
                result.add(r[1]);
            }
        }
        return result;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            String scheme = ex instanceof HttpsExchange ? "https:" : "http:";
            received.add(new String[] {scheme + path, query == null ? "" : query});
            Map<String, String> params = parseQuery(query);
            switch (path) {
                case "/android/getAdSettings.do":
                    sendJson(ex, settings());
                    break;
                case "/android/getAppOfferScore.do":
                    sendJson(ex, scoreAnswer(scores.getOrDefault(key(params), 0)));
                    break;
                case "/android/addAppOfferScore.do":
                    addScore(ex, params);
                    break;
                case "/android/adDownBegin.do":
                case "/android/adDownEnd.do":
                case "/android/adInstallEnd.do":
                case "/android/adActiveApk.do":
                case "/android/appOfferOpenOfferTip.do":
                    sendJson(ex, "{\"flag\":true}");
                    break;
                case "/android/getBaikeRecommendList.do":
                    sendJson(ex, text("recommend.json"));
                    break;
                case "/upload/adapk/urls.data":
                    sendJson(ex, text("urls.json"));
                    break;
                default:
                    sendFile(ex, path);
            }
        } catch (Exception e) {
            byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                executor.execute(() -> relayConnect(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers one CONNECT request, then relays its bytes both ways to the HTTPS server. */
    private void relayConnect(Socket client) {
        try (Socket c = client; Socket tls = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            // the request line and headers end with an empty line
            for (int last4 = 0; last4 != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                last4 = (last4 << 8) | b;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            executor.execute(() -> relay(tls, c));
            relay(c, tls);
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // either side closed
        }
    }

    private void addScore(HttpExchange ex, Map<String, String> params) throws IOException {
        int score;
        try {
            score = Integer.parseInt(params.get("score"));
        } catch (NumberFormatException e) {
            sendJson(ex, "{\"flag\":false}");
            return;
        }
        sendJson(ex, scoreAnswer(scores.merge(key(params), score, Integer::sum)));
    }

    private static String key(Map<String, String> params) {
        String imei = params.get("imei");
        return imei == null ? "" : imei;
    }

    private static String scoreAnswer(int total) {
        return "{\"flag\":true,\"totalScore\":" + total + "}";
    }

    /** settings.json with offerAds turned into a string and the offers' addresses encoded. */
    private static String settings() throws Exception {
        JSONObject settings = new JSONObject(text("settings.json"));
        JSONArray offers = settings.getJSONArray("offerAds");
        for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.getJSONObject(i);
            String key = offer.getString("bu");
            offer.put("afn", StringCodec.encode(key, offer.getString("afn")));
            offer.put("ifn", StringCodec.encode(key, offer.getString("ifn")));
            StringBuilder shots = new StringBuilder();
            for (String shot : offer.getString("ifns").split(",")) {
                if (shots.length() > 0) {
                    shots.append(',');
                }
                shots.append(StringCodec.encode(key, shot.trim()));
            }
            offer.put("ifns", shots.toString());
        }
        settings.put("offerAds", offers.toString());
        return settings.toString();
    }

    /** Serves apk/<name>.apk, or img/<name>.png falling back to img/placeholder.png. */
    private static void sendFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = null;
        String type = null;
        if (name.matches("[\\w.-]+") && !name.startsWith(".")) {
            if (path.startsWith("/upload/adapk/") || path.startsWith("/upload/apk/")) {
                if (name.endsWith(".apk")) {
                    body = bytes("apk/" + name);
                    type = "application/octet-stream";
                }
            } else if (path.startsWith("/upload/icon/") || path.startsWith("/upload/shot/")) {
                if (name.endsWith(".png")) {
                    body = bytes("img/" + name);
                    if (body == null) {
                        body = bytes("img/placeholder.png");
                    }
                    type = "image/png";
                }
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", JSON);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** A data file beside this class, or null if there is none. */
    private static byte[] bytes(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static String text(String name) throws IOException {
        byte[] data = bytes(name);
        if (data == null) {
            throw new IOException("missing data file " + name);
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
