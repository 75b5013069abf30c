package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import strings.AppStringDecoder;

/**
 * Sign-in and wallet-setup endpoints of the backend stand-in. A code "sent" by SMS, voice call or
 * email is kept for the device that asked for it (its clientId), with how it went (codeSentBy);
 * codeSentTo gives it to whoever reads that inbox, as a test does. Checking it signs the device
 * in: the reply's headerToken is the key of its new session, and the account is created on its
 * first sign-in with type 0 (no wallet yet). The wallet
 * calls then store what the app sends (addresses, keystore) and later calls read it back.
 *
 * The app names its query parameters with hidden strings; these endpoints read each field under
 * the name the screen that sends it uses (its own decoder call). A phone account is named by
 * "+", its calling code and its national number; an email account by its address. An account's
 * referral code is the one its user info shows; a session without an account has one of its own.
 * Easy boarding signs a new device in with a code that another device of the account shows. Once
 * the account has turned its authenticator on (ProfileEndpoints), its sign-in takes the code that
 * the authenticator shows now.
 */
public final class SignInEndpoints {

    private SignInEndpoints() {
    }

    /** The wallet's address already belongs to another account. */
    public static final int CODE_ADDRESS_TAKEN = 12449;
    /** The wallet's addresses are not the account's. */
    public static final int CODE_ADDRESS_MISMATCH = 11002;

    static final class Account {
        final String name;
        final int userId;
        volatile int type;
        volatile String keyStore;
        volatile String referredBy;
        final List<Map<String, Object>> addresses = new ArrayList<>();

        Account(String name, int userId) {
            this.name = name;
            this.userId = userId;
        }
    }

    /** The note of a code that turns the account's authenticator off once checked. */
    private static final String RESET_AUTHENTICATOR = "reset";

    // ---- the request fields, by the name each sending screen uses ----

    /**
     * Where a code is asked for: the calling code and national number (MobileInputActivity,
     * VerifyNumberActivity's resend, Verify2FactorActivity's reset, PhoneTermsActivity and
     * CreateAccountActivity with the SIM's number).
     */
    private static final long[][] PHONE_FIELDS = {
            {-103506439455949L, -103549389128909L},
            {-170142857053389L, -170185806726349L},
            {-167956718699725L, -167926653928653L},
            {-134687902024909L, -134730851697869L},
            {-49626074727629L, -49669024400589L}};
    /** The calling code and number sent with the code typed (VerifyNumberActivity, Verify2FactorActivity). */
    private static final long[][] CHECKED_PHONE_FIELDS = {{-169855094244557L, -169829324440781L}, {-168192941901005L, -168167172097229L}};
    /** The same for an email address. */
    private static final long[] EMAIL_FIELDS = {-103738367689933L, -170422029927629L, -168003963339981L};
    /**
     * The code typed (VerifyNumberActivity's two checks, Verify2FactorActivity); it is checked
     * against the code sent to the device that asked for it, and a phone number's check names it.
     */
    private static final long[] CODE_FIELDS = {-169807849604301L, -169898043917517L, -168145697260749L};
    /** What Verify2FactorActivity's reset sends in the fields it leaves unused. */
    private static final long[] UNUSED_VALUES = {-168059797914829L, -167952423732429L, -167999668372685L};
    /** The referral code typed on ReferralCodeActivity. */
    private static final long REFERRAL_FIELD = -139824682910925L;
    /** How VerifyNumberActivity's voice call and resend ask for the code, and the voice call's value. */
    private static final long HOW_FIELD = -170211576530125L;
    private static final long BY_VOICE = -170245936268493L;
    /** How a sign-in code went: by a voice call, or in a text (SMS or email). */
    public static final String VOICE = "voice", TEXT = "text";
    /** The easy-boarding code EasyBoardingActivity scanned. */
    private static final long BOARDING_FIELD = -63009192821965L;

    static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The sign-in codes sent, by the client that asked. */
    private static final Map<String, BackendState.SentCode> pending = new ConcurrentHashMap<>();
    /** The account signed in under each session's header token. */
    private static final Map<String, Account> signedIn = new ConcurrentHashMap<>();
    /** The easy-boarding codes that other devices show, by code. */
    private static final Map<String, Account> boarding = new ConcurrentHashMap<>();

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("user/referrerState", request -> "ok");
        endpoints.put("phone/getPhoneRegEx", request -> phoneRules());
        endpoints.put("phone/getPhoneCodes", request -> Collections.singletonMap("phoneCodes", phoneCodes()));
        endpoints.put("phone/getCodeWithNECaptcha", SignInEndpoints::sendCode);
        endpoints.put("email/sendCode", SignInEndpoints::sendCode);
        endpoints.put("phone/getCodeAndDeleteSecretKey", SignInEndpoints::resetAuthenticator);
        endpoints.put("phone/checkByPhoneCode", SignInEndpoints::checkCode);
        endpoints.put("email/checkCode", SignInEndpoints::checkCode);
        endpoints.put("user/checkReferralCode", SignInEndpoints::checkReferralCode);
        endpoints.put("user/getReferralCode", SignInEndpoints::getReferralCode);
        endpoints.put("user/updateHeaderToken", request -> userInfo(account(request), request.deviceId()));
        endpoints.put("user/getTokenSecret", SignInEndpoints::tokenSecret);
        endpoints.put("chain/getChain", request -> chains());
        endpoints.put("user/createAssets", SignInEndpoints::createAssets);
        endpoints.put("user/checkAddress", SignInEndpoints::checkAddress);
        endpoints.put("user/checkInitAppInfo", SignInEndpoints::checkInitAppInfo);
        // The chain addresses a wallet adds are taken; no later answer names them.
        endpoints.put("addAddress", request -> "ok");
    }

    // ---- what a test reads or sets in place of another device or an inbox ----

    /** The last code sent to the account (by SMS or email), or null. */
    public static String codeSentTo(String account) {
        return BackendState.codeSentTo(pending, account);
    }

    /** How the last code sent to the account went (VOICE or TEXT), or null. */
    public static String codeSentBy(String account) {
        for (BackendState.SentCode code : pending.values()) {
            if (code.to.equalsIgnoreCase(account)) {
                return code.note;
            }
        }
        return null;
    }

    /** The referral code of the account (made on first use), seven digits as another user types it. */
    public static String referralCodeOf(String account) {
        accounts.computeIfAbsent(account, name -> new Account(name, accounts.size() + 1));
        return referralCode(account);
    }

    /**
     * What another device signed in to the account shows for easy boarding: the text of its QR
     * code, the prefix, the tag and the separator EasyBoardingActivity looks for before the code.
     */
    public static String easyBoardingQrCode(String account) {
        Account a = accounts.computeIfAbsent(account, name -> new Account(name, accounts.size() + 1));
        String code = BackendState.newCode();
        boarding.put(code, a);
        return AppStringDecoder.decode(-62399307465933L) + AppStringDecoder.decode(-62704250143949L)
                + AppStringDecoder.decode(-62691365242061L) + code;
    }

    /** The account's type (0 no wallet yet, 1 a new wallet, 2 a restored one, 4 a card), or -1 if unknown. */
    public static int typeOf(String account) {
        Account a = accounts.get(account);
        return a == null ? -1 : a.type;
    }

    /** The addresses registered for the account, as the app sent them. */
    public static List<Map<String, Object>> addressesOf(String account) {
        Account a = accounts.get(account);
        return a == null ? Collections.emptyList() : new ArrayList<>(a.addresses);
    }

    /** The referral code the account was created with, or null. */
    public static String referredBy(String account) {
        Account a = accounts.get(account);
        return a == null ? null : a.referredBy;
    }

    /**
     * The account signed in under the header token, as on a device that signed in earlier: its
     * wallet kept under the keystore, at the Ethereum address, and nothing set on its profile yet.
     */
    public static void signedInEarlier(String headerToken, String account, String keyStore, String address) {
        Account a = accounts.computeIfAbsent(account, name -> new Account(name, accounts.size() + 1));
        Map<String, Object> ethereum = new LinkedHashMap<>();
        ethereum.put("address", address);
        ethereum.put("chain", "ETH");
        ethereum.put("coinType", 60);
        synchronized (a) {
            a.type = 1;
            a.keyStore = keyStore;
            a.addresses.clear();
            a.addresses.add(ethereum);
        }
        ProfileEndpoints.forget(a);
        signedIn.put(headerToken, a);
    }

    // ---- endpoints ----

    /** The countries the phone field offers: calling code, region and names (English, Chinese). */
    static List<Map<String, Object>> phoneCodes() {
        List<Map<String, Object>> countries = new ArrayList<>();
        for (Map.Entry<String, String> rule : phoneRules().entrySet()) {
            String region = rule.getKey().equals("1") ? "US" : rule.getKey().equals("44") ? "GB" : "CN";
            java.util.Locale locale = new java.util.Locale("", region);
            Map<String, Object> country = new LinkedHashMap<>();
            country.put("code", Integer.parseInt(rule.getKey()));
            country.put("locale", region);
            country.put("en", locale.getDisplayCountry(java.util.Locale.ENGLISH));
            country.put("sc", locale.getDisplayCountry(java.util.Locale.SIMPLIFIED_CHINESE));
            country.put("name", locale.getDisplayCountry(java.util.Locale.ENGLISH));
            countries.add(country);
        }
        return countries;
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
        String account = accountAsked(request);
        if (account == null) {
            throw new BackendRequest.Failure(400, "no phone number or email address");
        }
        String how = AppStringDecoder.decode(BY_VOICE).equals(request.param(AppStringDecoder.decode(HOW_FIELD))) ? VOICE : TEXT;
        pending.put(request.clientId(), new BackendState.SentCode(account, how));
        Account known = accounts.get(account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isGoogleAuth", known != null && ProfileEndpoints.of(known).authenticatorSecret != null ? 1 : 0);
        return data;
    }

    /** A lost authenticator: a code goes to the account, and checking it turns the authenticator off. */
    static Object resetAuthenticator(BackendRequest request) throws Exception {
        String account = accountAsked(request);
        if (account == null || !accounts.containsKey(account)) {
            throw new BackendRequest.Failure(BackendRequest.CODE_WRONG, "no account to reset");
        }
        pending.put(request.clientId(), new BackendState.SentCode(account, RESET_AUTHENTICATOR));
        return "sent";
    }

    static Object checkCode(BackendRequest request) throws Exception {
        BackendState.SentCode p = pending.get(request.clientId());
        if (p == null) {
            throw new BackendRequest.Failure(BackendRequest.CODE_WRONG, "ask for a code first");
        }
        if (p.to.startsWith("+") && !p.to.equals(phoneAsked(request, CHECKED_PHONE_FIELDS))) {
            throw new BackendRequest.Failure(BackendRequest.CODE_WRONG, "the code was sent to another number");
        }
        Account known = accounts.get(p.to);
        String code = field(request, CODE_FIELDS);
        boolean byCode = p.code.equals(code);
        boolean byAuthenticator = known != null && ProfileEndpoints.current(ProfileEndpoints.of(known).authenticatorSecret, code);
        if (!byCode && !byAuthenticator) {
            throw new BackendRequest.Failure(BackendRequest.CODE_WRONG, "wrong code");
        }
        if (!pending.remove(request.clientId(), p)) {
            throw new BackendRequest.Failure(BackendRequest.CODE_WRONG, "the code was used");
        }
        Account account = accounts.computeIfAbsent(p.to, name -> new Account(name, accounts.size() + 1));
        if (RESET_AUTHENTICATOR.equals(p.note)) {
            ProfileEndpoints.of(account).authenticatorSecret = null;
        }
        return signIn(request, account);
    }

    static Object checkReferralCode(BackendRequest request) throws Exception {
        Account account = account(request);
        String code = request.param(AppStringDecoder.decode(REFERRAL_FIELD));
        int valid = 0;
        for (Account other : accounts.values()) {
            if (other != account && referralCode(other.name).equals(code)) {
                valid = 1;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("checkReferralCode", valid);
        return data;
    }

    /** The caller's referral code: its account's, or the session's own when it has no account. */
    static Object getReferralCode(BackendRequest request) throws Exception {
        Account account = signedIn.get(request.requireSession());
        return Collections.singletonMap("referralCode", referralCode(account != null ? account.name : request.deviceId()));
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
            account.referredBy = (String) request.body("referralCode");
        }
        return userInfo(account, request.deviceId());
    }

    /**
     * Easy boarding: the code another device of the account showed signs this device in. The same
     * path takes MainActivity's scan of the web app's code (PaymentEndpoints.appSignIn).
     */
    static Object checkInitAppInfo(BackendRequest request) throws Exception {
        String code = request.param(AppStringDecoder.decode(BOARDING_FIELD));
        if (code == null) {
            return PaymentEndpoints.appSignIn(request);
        }
        Account account = boarding.remove(code);
        if (account == null) {
            throw new BackendRequest.Failure(BackendRequest.CODE_WRONG, "unknown easy-boarding code");
        }
        return signIn(request, account);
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
        } else if (owner == null && ProfileEndpoints.switchTo(request.deviceId(), ethereum)) {
            // Another of the account's addresses (the profile's list) becomes its current wallet.
            synchronized (account) {
                account.addresses.clear();
                account.addresses.addAll(addresses);
                Object type = request.body("type");
                account.type = type instanceof Number ? ((Number) type).intValue() : 2;
            }
        } else if (owner != account) {
            throw new BackendRequest.Failure(CODE_ADDRESS_MISMATCH, "the wallet is not this account's");
        }
        return userInfo(account, request.deviceId());
    }

    // ---- helpers ----

    private static Object signIn(BackendRequest request, Account account) {
        String headerToken = UUID.randomUUID().toString();
        request.state().openSession(headerToken);
        signedIn.put(headerToken, account);
        return userInfo(account, headerToken);
    }

    static Account account(BackendRequest request) throws Exception {
        Account account = signedIn.get(request.requireSession());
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
        user.put("referralCode", referralCode(account.name));
        user.put("isGoogleAuth", ProfileEndpoints.of(account).authenticatorSecret != null ? 1 : 0);
        user.put("uuid", PaymentEndpoints.uuidOf(headerToken));
        // Every account may trade on the exchange (the swap tab takes no amount otherwise).
        user.put("hasMarginTrading", true);
        ProfileEndpoints.overlay(headerToken, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", account.type);
        data.put("headerToken", headerToken);
        data.put("keyStore", account.keyStore);
        data.put("userInfo", user);
        data.put("user", Collections.singletonMap("uuid", PaymentEndpoints.uuidOf(headerToken)));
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

    /** The account signed in under the header token, or null. */
    static Account accountOf(String headerToken) {
        return headerToken == null ? null : signedIn.get(headerToken);
    }

    /** The Ethereum address registered for the account signed in under the header token, or null. */
    static String ethereumAddressOf(String headerToken) {
        Account account = headerToken == null ? null : signedIn.get(headerToken);
        return account == null ? null : ethereumAddress(account.addresses);
    }

    static String ethereumAddress(List<Map<String, Object>> addresses) {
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

    /**
     * The email address the request names, else its phone number ("+", calling code, national
     * number); null when it names neither. A field the sender leaves unused holds its fixed value.
     */
    private static String accountAsked(BackendRequest request) {
        String email = field(request, EMAIL_FIELDS);
        if (email != null) {
            return email.toLowerCase();
        }
        return phoneAsked(request, PHONE_FIELDS);
    }

    /** The phone number ("+", calling code, national number) that one of the pairs of fields names, or null. */
    private static String phoneAsked(BackendRequest request, long[][] fields) {
        for (long[] phone : fields) {
            String area = request.param(AppStringDecoder.decode(phone[0]));
            String number = request.param(AppStringDecoder.decode(phone[1]));
            if (area != null && number != null && !unused(number)) {
                // The SIM's number comes as CreateAccountActivity shows it: the calling code between
                // its two pieces, then the national number.
                String sim = AppStringDecoder.decode(-49200872965325L) + area + AppStringDecoder.decode(-49209462899917L);
                return "+" + area + (number.startsWith(sim) ? number.substring(sim.length()) : number).replaceAll("\\D", "");
            }
        }
        return null;
    }

    /** The first of the fields the request carries with a used value, or null. */
    private static String field(BackendRequest request, long[] names) {
        for (long name : names) {
            String value = request.param(AppStringDecoder.decode(name));
            if (value != null && !value.isEmpty() && !unused(value)) {
                return value;
            }
        }
        return null;
    }

    private static boolean unused(String value) {
        for (long fixed : UNUSED_VALUES) {
            if (AppStringDecoder.decode(fixed).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String referralCode(String name) {
        return String.format("%07d", (name.hashCode() & 0x7fffffff) % 10000000);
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
}
