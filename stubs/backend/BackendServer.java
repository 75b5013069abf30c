package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTPS server on this machine's
 * loopback that answers the app's API calls from in-memory state, in the reply envelope that
 * ResponseApi and ApiSubscriber read ({"status","code","msg","data"}).
 *
 * The app's base URLs stay as written; a setting points their hosts here: jdk.net.hosts.file maps
 * them to 127.0.0.1 (stubs/backend/hosts) and javax.net.ssl.trustStore names the key store that
 * this server also serves its certificate from (made by stubs/backend/keystore.sh).
 *
 * Endpoints live in groups (VersionEndpoints, SignInEndpoints...); each group adds its paths to
 * the registry and is listed once in GROUPS below; no path is registered by two groups.
 */
public final class BackendServer {

    /** The endpoint groups: one line each. */
    static final List<Consumer<Map<String, Endpoint>>> GROUPS = Arrays.asList(
            VersionEndpoints::register,
            TaskEndpoints::register,
            SignInEndpoints::register,
            PaymentEndpoints::register,
            ExchangeEndpoints::register,
            HomeEndpoints::register,
            ProfileEndpoints::register,
            BankEndpoints::register,
            CardEndpoints::register,
            PerpsEndpoints::register);

    /** The path prefixes of the app's base URLs; what follows is the endpoint's path. */
    private static final String[] PREFIXES = {"/app/v1/", "/v1/"};

    static final int PORT = 443;

    private static BackendServer running;

    final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    final BackendState state = new BackendState();
    private final HttpsServer server;

    private BackendServer(HttpsServer server) {
        this.server = server;
        for (Consumer<Map<String, Endpoint>> group : GROUPS) {
            group.accept(endpoints);
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the server once per JVM on 127.0.0.1:443 and returns it. */
    public static synchronized BackendServer start() throws Exception {
        if (running == null) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            running = new BackendServer(https);
            running.server.start();
        }
        return running;
    }

    public BackendState getState() {
        return state;
    }

    /** The TLS context that serves the shared key store's certificate (the object store serves it too). */
    public static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (String prefix : PREFIXES) {
            if (path.startsWith(prefix)) {
                path = path.substring(prefix.length());
                break;
            }
        }
        BackendRequest request = new BackendRequest(exchange, path, state);
        String reply;
        byte[] file = null;
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null && path.indexOf('/') > 0) {
            // A path that ends in a value (Retrofit's @Path): registered with "{}" in its place.
            endpoint = endpoints.get(path.substring(0, path.lastIndexOf('/')) + "/{}");
        }
        try {
            if (endpoint == null) {
                throw new BackendRequest.Failure(404, "no endpoint " + path);
            }
            Object answer = endpoint.answer(request);
            // A file (an update's package) goes as it is, outside the envelope.
            file = answer instanceof byte[] ? (byte[]) answer : null;
            reply = file != null ? null : request.success(answer);
        } catch (BackendRequest.Failure failure) {
            reply = request.failure(failure.code, failure.getMessage());
        } catch (Exception e) {
            reply = request.failure(500, String.valueOf(e));
        }
        String session = state.sessionOf(request.deviceId());
        if (session != null) {
            // TokenInterceptor hands this header to the app as its count of unread inbox entries.
            exchange.getResponseHeaders().set("unreadInboxNum", String.valueOf(PaymentEndpoints.unreadOf(request.deviceId())));
        }
        byte[] bytes = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The start command's server: runs until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on https://127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }
}
