package backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the backend stand-in: its query, JSON body and the device header that the app's
 * TokenInterceptor sends ("header": clientId, version, headerToken, appType, lang...), the reply
 * envelope, and what the endpoint groups share to read a request and build a reply. The app names
 * many parameters with hidden strings: those are found among the values, by what they look like.
 */
public final class BackendRequest {

    /** Thrown by an endpoint for an error reply with the given code and message. */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The code that ApiSubscriber turns into the sign-in screen. */
    public static final int CODE_SIGN_IN = 12001;
    /** A code given is not the one issued, or none was asked for. */
    public static final int CODE_WRONG = 11001;
    /** The request names no user, asset, order or other thing that the stand-in knows. */
    public static final int CODE_NOT_FOUND = 13001;

    /** What an email address, and a plain decimal amount, look like among the values. */
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    static final String NUMBER = "\\d+(\\.\\d+)?";

    private static final ObjectMapper JSON = new ObjectMapper();

    private final String path;
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, Object> device;
    private final Map<String, Object> body;
    private final BackendState state;

    BackendRequest(HttpExchange exchange, String path, BackendState state) throws IOException {
        this.path = path;
        this.state = state;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        device = parse(exchange.getRequestHeaders().getFirst("header"));
        try (InputStream in = exchange.getRequestBody()) {
            body = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return Collections.emptyMap();
        }
        try {
            return JSON.readValue(json, Map.class);
        } catch (IOException e) {
            return Collections.emptyMap();
        }
    }

    public String path() {
        return path;
    }

    public String query(String name) {
        return query.get(name);
    }

    public Object body(String name) {
        return body.get(name);
    }

    /** A parameter the app names in plain text, from the body or else the query, as text; null when not sent. */
    public String param(String name) {
        Object value = body.get(name) != null ? body.get(name) : query.get(name);
        return value == null ? null : String.valueOf(value);
    }

    /** The first value that matches the pattern, or null. */
    public String valueMatching(String regex) {
        for (String value : values()) {
            if (value.matches(regex)) {
                return value;
            }
        }
        return null;
    }

    /** Every value sent in the query and at the top of the body, as text. */
    public java.util.List<String> values() {
        java.util.List<String> values = new java.util.ArrayList<>(query.values());
        for (Object value : body.values()) {
            if (value != null && !(value instanceof Map) && !(value instanceof java.util.List)) {
                values.add(String.valueOf(value));
            }
        }
        return values;
    }

    public String device(String name) {
        Object value = device.get(name);
        return value == null ? null : String.valueOf(value);
    }

    /** The device id the app sends as headerToken; it keys the device's session. */
    public String deviceId() {
        return device("headerToken");
    }

    /** The install's client id, under which codes sent to it are kept; the device id when it sends none. */
    public String clientId() {
        String client = device("clientId");
        return client != null ? client : deviceId() != null ? deviceId() : "";
    }

    public BackendState state() {
        return state;
    }

    /** The caller's header token, which keys what the groups keep for it; a sign-in failure when it has no session. */
    public String requireSession() throws Failure {
        if (state.sessionOf(deviceId()) == null) {
            throw new Failure(CODE_SIGN_IN, "sign in first");
        }
        return deviceId();
    }

    /** A decimal as the replies write it: no exponent, no trailing zeros. */
    static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    String success(Object data) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 0);
        reply.put("code", 0);
        reply.put("msg", "ok");
        reply.put("data", data);
        return JSON.writeValueAsString(reply);
    }

    String failure(int code, String msg) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 1);
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", null);
        return JSON.writeValueAsString(reply);
    }
}
