package backend;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's in-memory state: the released app versions, maintenance, and the
 * sessions of the devices that signed in; and the one-time codes that groups send by SMS or email.
 */
public final class BackendState {

    /** A one-time code sent to an email address or phone number, with what the sending group keeps beside it. */
    static final class SentCode {
        final String to;
        final String code = newCode();
        final String note;

        SentCode(String to, String note) {
            this.to = to;
            this.note = note;
        }
    }

    static final SecureRandom RANDOM = new SecureRandom();

    /** A six-digit one-time code. */
    static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /** The newest release, and the oldest one still allowed to run. */
    public volatile String latestVersion = "0.8.0";
    public volatile String minimumVersion = "0.8.0";
    public volatile String releaseNotes = "";
    /** Above 0 while the backend is down for maintenance. */
    public volatile int maintenanceStatus;

    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    public String sessionOf(String deviceId) {
        return deviceId == null ? null : sessions.get(deviceId);
    }

    /** Ends the device's session (log out). */
    public void closeSession(String deviceId) {
        if (deviceId != null) {
            sessions.remove(deviceId);
        }
    }

    /** Gives the device a new session and returns its key. */
    public String openSession(String deviceId) {
        String session = UUID.randomUUID().toString();
        sessions.put(deviceId, session);
        return session;
    }

    /** The code among sent that went to the address or number, or null. */
    static String codeSentTo(Map<String, SentCode> sent, String to) {
        for (SentCode code : sent.values()) {
            if (code.to.equalsIgnoreCase(to)) {
                return code.code;
            }
        }
        return null;
    }

    /** Compares dotted versions number by number: negative when a is older than b. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
