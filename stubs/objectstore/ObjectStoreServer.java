package objectstore;

import com.alibaba.sdk.android.oss.common.utils.CRC64;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import backend.BackendServer;
import strings.AppStringDecoder;

/**
 * Stand-in for the object store that the app uploads the profile picture to (the Aliyun OSS
 * bucket behind OssService), which can't be had: a small HTTPS server on this machine that keeps
 * the bytes of each object put to it under its path and serves them back (404 for a path never
 * put). Its replies carry what the OSS SDK reads of a real one: the ETag (the bytes' MD5) and the
 * CRC-64 of the bytes, which the SDK checks against its own.
 *
 * The app's endpoint stays as written; a setting points its host here, as for the backend
 * stand-in: jdk.net.hosts.file (stubs/backend/hosts) maps the host to a loopback address of its
 * own, which this server binds on port 443, and javax.net.ssl.trustStore names the key store
 * (stubs/backend/keystore.sh, whose certificate also names this host) that it serves.
 */
public final class ObjectStoreServer {

    /** The object store's host: the endpoint the app hands the OSS SDK (StsCredentialCallback). */
    static final String HOST = AppStringDecoder.decode(-164705428456653L);

    private static ObjectStoreServer running;

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    /** Starts the server once per JVM on the address the hosts file gives HOST, port 443. */
    public static synchronized ObjectStoreServer start() throws Exception {
        if (running == null) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(BackendServer.sslContext()));
            ObjectStoreServer store = new ObjectStoreServer();
            https.createContext("/", store::handle);
            https.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "object-store");
                t.setDaemon(true);
                return t;
            }));
            https.start();
            running = store;
        }
        return running;
    }

    /** The bytes stored under the object's key, or null. */
    public byte[] object(String key) {
        return objects.get(key);
    }

    /** The address the object with this key is served at. */
    public static String address(String key) {
        return "https://" + HOST + "/" + key;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        String method = exchange.getRequestMethod();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (method.equals("PUT")) {
            objects.put(key, body);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            types.put(key, type != null ? type : "application/octet-stream");
        } else if (!method.equals("GET") && !method.equals("HEAD")) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        byte[] stored = objects.get(key);
        if (stored == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        CRC64 crc = new CRC64();
        crc.update(stored, stored.length);
        exchange.getResponseHeaders().set("ETag", "\"" + md5(stored) + "\"");
        exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc.getValue()));
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        byte[] reply = method.equals("GET") ? stored : new byte[0];
        if (method.equals("GET")) {
            exchange.getResponseHeaders().set("Content-Type", types.get(key));
        }
        exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
