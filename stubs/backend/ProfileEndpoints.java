package backend;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import objectstore.ObjectStoreServer;
import strings.AppStringDecoder;

/**
 * Profile and settings endpoints of the backend stand-in: nickname and avatar, binding an email
 * address or a phone number by a code sent to it, Twitter, the authenticator (a real TOTP check
 * against the secret it handed out), the keystore after a passcode change, notification settings,
 * the account's addresses, their names and the current one, favourite addresses, logging out and
 * deleting the account. The profile is the signed-in account's, so every session of the account sees
 * the same one (a session signed in to none keeps its own); the account's wallet address is in its
 * list, and every user-info reply of SignInEndpoints carries the profile too (overlay). The
 * authenticator turned on here is the one the account's sign-in asks for.
 *
 * Each request field is read under the name the app sends it by: where the app names it with a
 * hidden string, the same decoder call; a value the app compares with a hidden string (the
 * notification choice) is answered with the app's own decoder call.
 */
public final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static final class Profile {
        volatile String nickname;
        volatile String imageUrl;
        volatile String email;
        volatile String phone;
        volatile String phoneCode;
        volatile String twitterName;
        volatile String pendingSecret;
        volatile String authenticatorSecret;
        /** The app's "all" choice until the user picks (InboxConfigCallback). */
        volatile String inboxConfig = AppStringDecoder.decode(-106903758587085L);
        volatile String keyStore;
        final List<Map<String, Object>> addresses = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> favorites = Collections.synchronizedList(new ArrayList<>());
    }

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    /** The profiles by account, and by header token for sessions signed in to none. */
    private static final Map<Object, Profile> profiles = new ConcurrentHashMap<>();
    /** The codes sent to bind an address (note: none) or a phone number (note: its calling code), by client. */
    private static final Map<String, BackendState.SentCode> pending = new ConcurrentHashMap<>();

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("user/logout", ProfileEndpoints::logout);
        endpoints.put("user/submitAccountCancellation", ProfileEndpoints::deleteAccount);
        endpoints.put("user/getUserInfo", ProfileEndpoints::userInfo);
        endpoints.put("user/updateUserInfo", ProfileEndpoints::updateUserInfo);
        endpoints.put("sts/getSts", r -> uploadCredentials(r));
        endpoints.put("bind/sendEmailCode", r -> sendCode(r, false));
        endpoints.put("bind/sendPhoneCode", r -> sendCode(r, true));
        endpoints.put("bind/checkEmailCode", r -> checkCode(r, false));
        endpoints.put("bind/checkPhoneCode", r -> checkCode(r, true));
        endpoints.put("user/bindTwitter", ProfileEndpoints::bindTwitter);
        endpoints.put("user/unbindTwitter", r -> {
            me(r).twitterName = null;
            PaymentEndpoints.unbindTwitter(r);
            return "ok";
        });
        endpoints.put("google/getSecretKey", ProfileEndpoints::newSecret);
        endpoints.put("google/checkSecretKey", ProfileEndpoints::checkAuthenticator);
        endpoints.put("google/deleteSecretKey", ProfileEndpoints::deleteAuthenticator);
        endpoints.put("user/updateKeyStore", ProfileEndpoints::updateKeyStore);
        endpoints.put("inbox/getInboxConfig", r -> Collections.singletonMap("inboxConfig", me(r).inboxConfig));
        endpoints.put("inbox/updateInboxConfig", ProfileEndpoints::updateInboxConfig);
        endpoints.put("user/getAddress", r -> Collections.singletonMap("multiAddressList", me(r).addresses));
        endpoints.put("user/updateWalletName", ProfileEndpoints::updateWalletName);
        endpoints.put("user/getSetAddress", ProfileEndpoints::setAddress);
        endpoints.put("user/getFavoriteAddress", r -> Collections.singletonMap("favoriteAddressList", me(r).favorites));
    }

    // ---- what a test reads or sets in place of another device or an inbox ----

    /** The last code sent to the email address or national phone number, or null. */
    public static String codeSentTo(String target) {
        return BackendState.codeSentTo(pending, target);
    }

    /** The code an authenticator app shows for the secret at the given time (RFC 6238, 30 s steps). */
    public static String totp(String secret, long timeMillis) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(base32(secret), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30000).array());
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff;
            return String.format("%06d", binary % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The profile the session sees as the user-info replies give it, with its notification setting and keystore. */
    public static Map<String, Object> profileOf(String headerToken) {
        Map<String, Object> user = new LinkedHashMap<>();
        overlay(headerToken, user);
        Profile p = headerToken == null ? null : profiles.get(owner(headerToken));
        if (p != null) {
            put(user, "inboxConfig", p.inboxConfig);
            put(user, "keyStore", p.keyStore);
        }
        return user;
    }

    /** Adds an address to the profile the session under the header token sees; returns its list. */
    public static List<Map<String, Object>> addAddress(String headerToken, String address, int type, String keyStore) {
        Profile profile = profiles.computeIfAbsent(owner(headerToken), owner -> new Profile());
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("address", address);
        entry.put("type", type);
        entry.put("status", profile.addresses.isEmpty() ? 1 : 0);
        entry.put("createTime", System.currentTimeMillis());
        entry.put("keyStoreList", keyStore == null ? Collections.emptyList() : Collections.singletonList(keyStore));
        profile.addresses.add(entry);
        return profile.addresses;
    }

    /** Names the profile the session under the header token sees, as a saved nickname does. */
    public static void nameProfile(String headerToken, String nickname) {
        profiles.computeIfAbsent(owner(headerToken), owner -> new Profile()).nickname = nickname;
    }

    /** Adds a favourite address to the profile the session under the header token sees. */
    public static void addFavorite(String headerToken, String label, String address, String chain, String symbol) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("label", label);
        entry.put("address", address);
        entry.put("chain", chain);
        entry.put("symbol", symbol);
        profiles.computeIfAbsent(owner(headerToken), owner -> new Profile()).favorites.add(entry);
    }

    /** The account's profile, as every session of the account sees it. */
    static Profile of(SignInEndpoints.Account account) {
        return profiles.computeIfAbsent(account, owner -> new Profile());
    }

    /** The account starts again with an empty profile, as one that nothing was set on. */
    static void forget(SignInEndpoints.Account account) {
        profiles.remove(account);
    }

    /** Whether the code is the one an authenticator app shows for the secret now, or a step before or after. */
    static boolean current(String secret, String code) {
        long now = System.currentTimeMillis();
        for (long step = -1; secret != null && step <= 1; step++) {
            if (totp(secret, now + step * 30000).equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The address becomes the current one when it is one of the addresses of the session's profile
     * (a switch to another address of the account); false when it is not.
     */
    static boolean switchTo(String headerToken, String address) {
        Profile profile = headerToken == null ? null : profiles.get(owner(headerToken));
        if (profile == null) {
            return false;
        }
        Map<String, Object> chosen = find(profile, address);
        if (chosen == null) {
            return false;
        }
        PaymentEndpoints.switchAddress(headerToken, address);
        synchronized (profile.addresses) {
            for (Map<String, Object> entry : profile.addresses) {
                entry.put("status", entry == chosen ? 1 : 0);
            }
        }
        return true;
    }

    /** The profile fields the session under the header token sees, as the user-info replies give them. */
    static void overlay(String headerToken, Map<String, Object> user) {
        Profile p = headerToken == null ? null : profiles.get(owner(headerToken));
        if (p == null) {
            return;
        }
        if (p.nickname != null) {
            user.put("userName", p.nickname);
        }
        user.put("isInit", p.nickname != null ? 1 : 0);
        put(user, "imageUrl", p.imageUrl);
        put(user, "email", p.email);
        put(user, "phone", p.phone);
        put(user, "phoneCode", p.phoneCode);
        user.put("isBindTwitter", p.twitterName != null ? 1 : 0);
        if (p.authenticatorSecret != null) {
            user.put("isGoogleAuth", 1);
        }
    }

    // ---- endpoints ----

    static Object logout(BackendRequest request) throws Exception {
        request.requireSession();
        request.state().closeSession(request.deviceId());
        return "ok";
    }

    /** The account is forgotten: its next sign-in starts a new one, with no wallet and no profile. */
    static Object deleteAccount(BackendRequest request) throws Exception {
        SignInEndpoints.Account account = signedInAccount(request);
        if (account != null) {
            SignInEndpoints.accounts.values().remove(account);
        }
        profiles.remove(account != null ? account : request.deviceId());
        request.state().closeSession(request.deviceId());
        return "ok";
    }

    static Object userInfo(BackendRequest request) throws Exception {
        me(request);
        SignInEndpoints.Account account = signedInAccount(request);
        if (account != null) {
            return SignInEndpoints.userInfo(account, request.deviceId());
        }
        Map<String, Object> user = new LinkedHashMap<>();
        overlay(request.deviceId(), user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("headerToken", request.deviceId());
        data.put("userInfo", user);
        return data;
    }

    /**
     * The nickname, or the avatar: the app sends the key it put the picture under in the object
     * store; the user info gives the picture's address there.
     */
    static Object updateUserInfo(BackendRequest request) throws Exception {
        Profile profile = me(request);
        String nickname = request.param(AppStringDecoder.decode(-165594486686925L));
        String avatar = request.param(AppStringDecoder.decode(-165555831981261L));
        if (nickname == null && avatar == null) {
            throw new BackendRequest.Failure(400, "nothing to update");
        }
        if (nickname != null) {
            profile.nickname = nickname;
        }
        if (avatar != null) {
            profile.imageUrl = ObjectStoreServer.address(avatar);
        }
        return userInfo(request);
    }

    /** Short-lived upload credentials for the object store, fresh on every call. */
    static Object uploadCredentials(BackendRequest request) throws Exception {
        me(request);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("StatusCode", 200);
        data.put("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        data.put("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        data.put("SecurityToken", UUID.randomUUID().toString());
        data.put("Expiration", format.format(new Date(System.currentTimeMillis() + 3600000L)));
        return data;
    }

    /** bind/sendEmailCode (BindEmailActivity) or bind/sendPhoneCode (BindPhoneActivity, BindVerifyCodeActivity). */
    static Object sendCode(BackendRequest request, boolean phone) throws Exception {
        me(request);
        String target = phone ? request.param(AppStringDecoder.decode(-23297925203149L))
                : request.param(AppStringDecoder.decode(-22434636776653L));
        String phoneCode = phone ? request.param(AppStringDecoder.decode(-23254975530189L)) : null;
        if (target != null && !phone) {
            target = target.matches(BackendRequest.EMAIL) ? target.toLowerCase() : null;
        }
        if (target == null || target.isEmpty() || (phone && (phoneCode == null || phoneCode.isEmpty()))) {
            throw new BackendRequest.Failure(400, phone ? "no phone number" : "no email address");
        }
        pending.put(request.clientId(), new BackendState.SentCode(target, phoneCode));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isGoogleAuth", me(request).authenticatorSecret != null ? 1 : 0);
        return data;
    }

    /** bind/checkEmailCode or bind/checkPhoneCode (BindVerifyCodeActivity): the code sent to that address or number. */
    static Object checkCode(BackendRequest request, boolean phone) throws Exception {
        Profile profile = me(request);
        BackendState.SentCode p = pending.get(request.clientId());
        String code = request.param(AppStringDecoder.decode(phone ? -24354487157965L : -24444681471181L));
        String target = request.param(AppStringDecoder.decode(phone ? -24375961994445L : -24487631144141L));
        if (p == null || (p.note != null) != phone || !p.code.equals(code) || !p.to.equalsIgnoreCase(target)
                || (phone && !p.note.equals(request.param(AppStringDecoder.decode(-24401731798221L))))) {
            throw new BackendRequest.Failure(BackendRequest.CODE_WRONG, p == null ? "ask for a code first" : "wrong code");
        }
        pending.remove(request.clientId());
        if (phone) {
            profile.phone = p.to;
            profile.phoneCode = p.note;
        } else {
            profile.email = p.to;
        }
        return "ok";
    }

    /** The profile shows the Twitter account, and user search finds the user by it. */
    static Object bindTwitter(BackendRequest request) throws Exception {
        Profile profile = me(request);
        profile.twitterName = PaymentEndpoints.bindTwitter(request);
        return "ok";
    }

    /** A new secret for the authenticator app; it counts once a code made from it is checked. */
    static Object newSecret(BackendRequest request) throws Exception {
        Profile profile = me(request);
        StringBuilder secret = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            secret.append(BASE32.charAt(BackendState.RANDOM.nextInt(32)));
        }
        profile.pendingSecret = secret.toString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("secretKey", profile.pendingSecret);
        data.put("isGoogleAuth", profile.authenticatorSecret != null ? 1 : 0);
        return data;
    }

    /** Accepts the code of the current 30-second step, or of the step before or after it. */
    static Object checkAuthenticator(BackendRequest request) throws Exception {
        Profile profile = me(request);
        String secret = profile.pendingSecret != null ? profile.pendingSecret : profile.authenticatorSecret;
        if (current(secret, request.param(AppStringDecoder.decode(-39696110339277L)))) {
            profile.authenticatorSecret = secret;
            profile.pendingSecret = null;
            return "ok";
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_WRONG, secret == null ? "ask for a secret first" : "wrong code");
    }

    static Object deleteAuthenticator(BackendRequest request) throws Exception {
        Profile profile = me(request);
        profile.authenticatorSecret = null;
        profile.pendingSecret = null;
        return "ok";
    }

    /** The keystore sent after a passcode change (RePassCodeActivity) replaces the account's. */
    static Object updateKeyStore(BackendRequest request) throws Exception {
        Profile profile = me(request);
        String keyStore = request.param(AppStringDecoder.decode(-143681563542733L));
        if (keyStore == null || keyStore.length() < 32) {
            throw new BackendRequest.Failure(400, "no keystore");
        }
        profile.keyStore = keyStore;
        SignInEndpoints.Account account = signedInAccount(request);
        if (account != null) {
            account.keyStore = keyStore;
        }
        return "ok";
    }

    static Object updateInboxConfig(BackendRequest request) throws Exception {
        Profile profile = me(request);
        String config = request.param(AppStringDecoder.decode(-107264535839949L));
        if (config == null || config.isEmpty()) {
            throw new BackendRequest.Failure(400, "no setting");
        }
        profile.inboxConfig = config;
        return Collections.singletonMap("inboxConfig", profile.inboxConfig);
    }

    static Object updateWalletName(BackendRequest request) throws Exception {
        Map<String, Object> entry = addressIn(me(request), request.param("address"));
        Object name = request.body("walletName");
        if (name == null || String.valueOf(name).trim().isEmpty()) {
            throw new BackendRequest.Failure(400, "no name");
        }
        entry.put("walletName", String.valueOf(name).trim());
        return "ok";
    }

    /** The address named becomes the account's current one. */
    static Object setAddress(BackendRequest request) throws Exception {
        Profile profile = me(request);
        Map<String, Object> chosen = addressIn(profile, request.param(AppStringDecoder.decode(-105692577809613L)));
        switchTo(request.deviceId(), (String) chosen.get("address"));
        return userInfo(request);
    }

    // ---- helpers ----

    /** The caller's profile; the wallet address of a signed-in account is in its list, as the current one. */
    private static Profile me(BackendRequest request) throws Exception {
        Profile profile = profiles.computeIfAbsent(owner(request.requireSession()), owner -> new Profile());
        SignInEndpoints.Account account = signedInAccount(request);
        String address = account == null ? null : SignInEndpoints.ethereumAddress(account.addresses);
        if (address != null && find(profile, address) == null) {
            addAddress(request.deviceId(), address, account.type, account.keyStore);
            switchTo(request.deviceId(), address);
        }
        return profile;
    }

    /** Whose profile the session under the header token sees: its account's, else its own. */
    private static Object owner(String headerToken) {
        SignInEndpoints.Account account = SignInEndpoints.accountOf(headerToken);
        return account != null ? account : headerToken;
    }

    private static SignInEndpoints.Account signedInAccount(BackendRequest request) {
        try {
            return SignInEndpoints.account(request);
        } catch (Exception notSignedIn) {
            return null;
        }
    }

    private static Map<String, Object> addressIn(Profile profile, String address) throws Exception {
        Map<String, Object> entry = find(profile, address);
        if (entry == null) {
            throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "not an address of this account");
        }
        return entry;
    }

    private static Map<String, Object> find(Profile profile, String address) {
        synchronized (profile.addresses) {
            for (Map<String, Object> entry : profile.addresses) {
                if (String.valueOf(entry.get("address")).equalsIgnoreCase(address)) {
                    return entry;
                }
            }
        }
        return null;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    private static byte[] base32(String text) {
        ByteBuffer out = ByteBuffer.allocate(text.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char c : text.toUpperCase().toCharArray()) {
            buffer = (buffer << 5) | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }
}
