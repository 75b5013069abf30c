package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-in and wallet-setup endpoints of the backend stand-in. A code "sent" by SMS or email is kept
 * for the device that asked for it (its clientId); codeSentTo gives it to whoever reads that inbox,
 * as a test does. Checking it signs the device in: the reply's headerToken is the key of its new
 * session, and the account is created on its first sign-in with type 0 (no wallet yet). The wallet
 * calls then store what the app sends (addresses, keystore) and later calls read it back.
 *
 * The app names its query parameters with hidden strings, so these endpoints look at the values:
 * the account is the value that reads as an email address or a phone number, and a code is
 * accepted when one of the values is the code that was issued.
 */
public final class SignInEndpoints {

    private SignInEndpoints() {
    }

    /** Sign-in needs a code first, or the code given was not the one issued. */
    public static final int CODE_WRONG = 11001;
    /** The wallet's address already belongs to another account. */
    public static final int CODE_ADDRESS_TAKEN = 12449;
    /** The wallet's addresses are not the account's. */
    public static final int CODE_ADDRESS_MISMATCH = 11002;

    static final class Account {
        final String name;
        final int userId;
        volatile int type;
        volatile String authenticatorCode;
        volatile String keyStore;
        volatile String secretKey;
        volatile String referredBy;
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final Map<String, String> extraAddresses = new ConcurrentHashMap<>();

        Account(String name, int userId) {
            this.name = name;
            this.userId = userId;
        }
    }

    private static final class Pending {
        final String account;
        final String code;
        final boolean resetAuthenticator;

        Pending(String account, String code, boolean resetAuthenticator) {
            this.account = account;
            this.code = code;
            this.resetAuthenticator = resetAuthenticator;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Map<String, Pending> pending = new ConcurrentHashMap<>();
    /** The account signed in under each session's header token. */
    private static final Map<String, Account> signedIn = new ConcurrentHashMap<>();
    private static final Map<String, String> boardingCodes = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> referrers = new ConcurrentHashMap<>();

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("user/referrerState", SignInEndpoints::referrerState);
        endpoints.put("phone/getPhoneRegEx", request -> phoneRules());
        endpoints.put("phone/getCodeWithNECaptcha", SignInEndpoints::sendCode);
        endpoints.put("email/sendCode", SignInEndpoints::sendCode);
        endpoints.put("phone/getCodeAndDeleteSecretKey", SignInEndpoints::resetAuthenticator);
        endpoints.put("phone/checkByPhoneCode", SignInEndpoints::checkCode);
        endpoints.put("email/checkCode", SignInEndpoints::checkCode);
        endpoints.put("user/checkInitAppInfo", SignInEndpoints::easyBoarding);
        endpoints.put("user/checkReferralCode", SignInEndpoints::checkReferralCode);
        endpoints.put("user/updateHeaderToken", request -> userInfo(account(request), request.deviceId()));
        endpoints.put("user/getTokenSecret", SignInEndpoints::tokenSecret);
        endpoints.put("chain/getChain", request -> chains());
        endpoints.put("user/createAssets", SignInEndpoints::createAssets);
        endpoints.put("user/checkAddress", SignInEndpoints::checkAddress);
        endpoints.put("addAddress", SignInEndpoints::addAddress);
    }

    // ---- what a test reads or sets in place of another device or an inbox ----

    /** The last code sent to the account (by SMS or email), or null. */
    public static String codeSentTo(String account) {
        for (Pending p : pending.values()) {
            if (p.account.equals(account)) {
                return p.code;
            }
        }
        return null;
    }

    /** Turns the account's authenticator on and returns the code it shows now. */
    public static String enableAuthenticator(String account) {
        Account a = accounts.computeIfAbsent(account, name -> new Account(name, accounts.size() + 1));
        a.authenticatorCode = newCode();
        return a.authenticatorCode;
    }

    /** A one-time sign-in code that a signed-in device shows for the account (easy boarding). */
    public static String boardingCodeFor(String account) {
        accounts.computeIfAbsent(account, name -> new Account(name, accounts.size() + 1));
        String code = UUID.randomUUID().toString().replace("-", "");
        boardingCodes.put(code, account);
        return code;
    }

    /** The referral code of the account (made on first use), seven digits as another user types it. */
    public static String referralCodeOf(String account) {
        accounts.computeIfAbsent(account, name -> new Account(name, accounts.size() + 1));
        return String.format("%07d", (account.hashCode() & 0x7fffffff) % 10000000);
    }

    /** The install referrer details a device reported, by clientId. */
    public static Map<String, Object> referrerOf(String clientId) {
        return referrers.get(clientId);
    }

    // ---- endpoints ----

    static Object referrerState(BackendRequest request) {
        Map<String, Object> state = new LinkedHashMap<>();
        for (String key : Arrays.asList("code", "url", "version", "clickTime", "installTime", "launched")) {
            state.put(key, request.body(key));
        }
        referrers.put(clientOf(request), state);
        return "ok";
    }

    /** The national-number patterns by calling code that the phone field checks a number against. */
    static Map<String, String> phoneRules() {
        Map<String, String> rules = new LinkedHashMap<>();
        rules.put("1", "^\\(?[2-9]\\d{2}\\)?[ -]?\\d{3}-?\\d{4}$");
        rules.put("44", "^0?7\\d{3} ?\\d{6}$");
        rules.put("86", "^1\\d{2} ?\\d{4} ?\\d{4}$");
        return rules;
    }

    static Object sendCode(BackendRequest request) throws Exception {
        String account = accountIn(request.values());
        Pending earlier = pending.get(clientOf(request));
        if (account == null && earlier != null) {
            account = earlier.account;
        }
        if (account == null) {
            throw new BackendRequest.Failure(400, "no phone number or email address");
        }
        pending.put(clientOf(request), new Pending(account, newCode(), false));
        Account known = accounts.get(account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isGoogleAuth", known != null && known.authenticatorCode != null ? 1 : 0);
        return data;
    }

    /** A lost authenticator: a code goes to the account, and checking it turns the authenticator off. */
    static Object resetAuthenticator(BackendRequest request) throws Exception {
        String account = accountIn(request.values());
        Pending earlier = pending.get(clientOf(request));
        if (account == null && earlier != null) {
            account = earlier.account;
        }
        if (account == null || !accounts.containsKey(account)) {
            throw new BackendRequest.Failure(CODE_WRONG, "no account to reset");
        }
        pending.put(clientOf(request), new Pending(account, newCode(), true));
        return "sent";
    }

    static Object checkCode(BackendRequest request) throws Exception {
        Pending p = pending.get(clientOf(request));
        if (p == null) {
            throw new BackendRequest.Failure(CODE_WRONG, "ask for a code first");
        }
        Account known = accounts.get(p.account);
        Collection<String> values = request.values();
        boolean byCode = values.contains(p.code);
        boolean byAuthenticator = known != null && known.authenticatorCode != null
                && values.contains(known.authenticatorCode);
        if (!byCode && !byAuthenticator) {
            throw new BackendRequest.Failure(CODE_WRONG, "wrong code");
        }
        pending.remove(clientOf(request));
        Account account = accounts.computeIfAbsent(p.account, name -> new Account(name, accounts.size() + 1));
        if (p.resetAuthenticator) {
            account.authenticatorCode = null;
        }
        return signIn(request, account);
    }

    static Object easyBoarding(BackendRequest request) throws Exception {
        for (String value : request.values()) {
            String account = boardingCodes.remove(value);
            if (account != null) {
                return signIn(request, accounts.get(account));
            }
        }
        throw new BackendRequest.Failure(CODE_WRONG, "unknown sign-in code");
    }

    static Object checkReferralCode(BackendRequest request) throws Exception {
        Account account = account(request);
        int valid = 0;
        for (String value : request.values()) {
            for (Account other : accounts.values()) {
                if (other != account && referralCodeOf(other.name).equals(value)) {
                    account.referredBy = other.name;
                    valid = 1;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("checkReferralCode", valid);
        return data;
    }

    static Object tokenSecret(BackendRequest request) throws Exception {
        Account account = account(request);
        return Integer.toHexString((account.name + request.deviceId()).hashCode());
    }

    static Map<String, Object> chains() {
        List<Map<String, Object>> chains = new ArrayList<>();
        chains.add(chain(1, "ETH", 60, true));
        chains.add(chain(2, "BTC", 0, false));
        chains.add(chain(3, "TRX", 195, false));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chain", chains);
        data.put("coinType", chains);
        return data;
    }

    @SuppressWarnings("unchecked")
    static Object createAssets(BackendRequest request) throws Exception {
        Account account = account(request);
        List<Map<String, Object>> addresses = (List<Map<String, Object>>) request.body("addressList");
        if (addresses == null || addresses.isEmpty()) {
            throw new BackendRequest.Failure(400, "no addresses");
        }
        for (Map<String, Object> address : addresses) {
            Account owner = ownerOf(String.valueOf(address.get("address")));
            if (owner != null && owner != account && !Boolean.TRUE.equals(request.body("confirm"))) {
                throw new BackendRequest.Failure(CODE_ADDRESS_TAKEN, "the wallet belongs to another account");
            }
        }
        synchronized (account) {
            account.addresses.clear();
            account.addresses.addAll(addresses);
            Object type = request.body("type");
            account.type = type instanceof Number ? ((Number) type).intValue() : 1;
            account.keyStore = (String) request.body("keyStore");
            account.secretKey = (String) request.body("secretKey");
        }
        return userInfo(account, request.deviceId());
    }

    @SuppressWarnings("unchecked")
    static Object checkAddress(BackendRequest request) throws Exception {
        Account account = account(request);
        List<Map<String, Object>> addresses = (List<Map<String, Object>>) request.body("addressList");
        String ethereum = ethereumAddress(addresses);
        if (ethereum == null) {
            throw new BackendRequest.Failure(400, "no addresses");
        }
        Account owner = ownerOf(ethereum);
        if (owner == null && account.addresses.isEmpty()) {
            // A wallet restored into an account that has none yet becomes its wallet.
            synchronized (account) {
                account.addresses.addAll(addresses);
                Object type = request.body("type");
                account.type = type instanceof Number ? ((Number) type).intValue() : 2;
            }
        } else if (owner != account) {
            throw new BackendRequest.Failure(CODE_ADDRESS_MISMATCH, "the wallet is not this account's");
        }
        return userInfo(account, request.deviceId());
    }

    @SuppressWarnings("unchecked")
    static Object addAddress(BackendRequest request) throws Exception {
        Account account = signedIn.get(String.valueOf(request.deviceId()));
        for (String key : request.bodyKeys()) {
            Object value = request.body(key);
            if (account != null && value instanceof Map) {
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                    account.extraAddresses.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return "ok";
    }

    // ---- helpers ----

    private static Object signIn(BackendRequest request, Account account) {
        String headerToken = UUID.randomUUID().toString();
        request.state().openSession(headerToken);
        signedIn.put(headerToken, account);
        return userInfo(account, headerToken);
    }

    static Account account(BackendRequest request) throws Exception {
        request.requireSession();
        Account account = signedIn.get(request.deviceId());
        if (account == null) {
            throw new BackendRequest.Failure(BackendRequest.CODE_SIGN_IN, "sign in first");
        }
        return account;
    }

    static Map<String, Object> userInfo(Account account, String headerToken) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", account.userId);
        user.put("userName", account.name);
        user.put(account.name.contains("@") ? "email" : "phone", account.name);
        user.put("referralCode", referralCodeOf(account.name));
        user.put("isGoogleAuth", account.authenticatorCode != null ? 1 : 0);
        ProfileEndpoints.overlay(headerToken, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", account.type);
        data.put("headerToken", headerToken);
        data.put("keyStore", account.keyStore);
        data.put("userInfo", user);
        String ethereum = ethereumAddress(account.addresses);
        if (ethereum != null) {
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("address", ethereum);
            address.put("chain", "ETH");
            address.put("coinType", 60);
            data.put("userAddress", address);
            data.put("userAddressList", account.addresses);
        }
        return data;
    }

    private static String ethereumAddress(List<Map<String, Object>> addresses) {
        if (addresses != null) {
            for (Map<String, Object> address : addresses) {
                Object coinType = address.get("coinType");
                if (coinType instanceof Number && ((Number) coinType).intValue() == 60) {
                    return String.valueOf(address.get("address"));
                }
            }
        }
        return null;
    }

    private static Account ownerOf(String address) {
        for (Account account : accounts.values()) {
            for (Map<String, Object> a : account.addresses) {
                if (String.valueOf(a.get("address")).equalsIgnoreCase(address)) {
                    return account;
                }
            }
        }
        return null;
    }

    /** The value that reads as an email address, else one that reads as a national phone number. */
    static String accountIn(Collection<String> values) {
        for (String value : values) {
            if (value != null && value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return value.toLowerCase();
            }
        }
        for (String value : values) {
            if (value != null && value.matches("\\+?\\d{6,12}")) {
                return value;
            }
        }
        return null;
    }

    private static Map<String, Object> chain(int chainId, String name, int coinType, boolean ethereum) {
        Map<String, Object> chain = new LinkedHashMap<>();
        chain.put("chainId", chainId);
        chain.put("chainName", name);
        chain.put("coinType", coinType);
        chain.put("coinTypeName", name);
        chain.put("ethereumAddress", ethereum);
        chain.put("hardwareSupport", true);
        return chain;
    }

    private static String clientOf(BackendRequest request) {
        String client = request.device("clientId");
        return client == null ? "" : client;
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
