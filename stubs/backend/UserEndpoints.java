package backend;

import java.util.Collections;
import java.util.Map;

/**
 * User endpoints of the backend stand-in that only need the caller's session.
 */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("user/getReferralCode", UserEndpoints::getReferralCode);
    }

    /** A code derived from the session, the same for every call within it. */
    static Object getReferralCode(BackendRequest request) throws Exception {
        String session = request.requireSession();
        String code = Integer.toString(session.hashCode() & 0x7fffffff, 36).toUpperCase();
        return Collections.singletonMap("referralCode", code);
    }
}
