package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import strings.AppStringDecoder;

/**
 * Payment-card endpoints of the backend stand-in: the card application (KYC form, emailed code,
 * the card issued once the code matches), the card's state (lock, unlock, terminate), its credits
 * (withdrawals, transfers to KYC'd friends, history), the hardware card order with its shipping
 * address, and the region lists the forms pick from. Deposits and the hardware fee are paid
 * through the task group's paths (railone/getDepositPath, railone/getPath).
 * Each signed-in device holds one card record. Hidden parameter names are read by their values.
 */
public final class CardEndpoints {

    private CardEndpoints() {
    }

    /** Card states as the screens read them: none yet, active, locked (frozen). */
    static final int NONE = 0;
    static final int ACTIVE = 7;
    static final int LOCKED = 11;
    /** The emailed code is wrong, or none was sent. */
    public static final int CODE_WRONG = 12595;
    public static final int CODE_NOT_SENT = 12596;
    /** No card, or not enough credits for the request. */
    public static final int CODE_NO_CARD = 14001;
    public static final int CODE_NO_CREDITS = 14002;

    static final class Card {
        volatile int status = NONE;
        volatile Map<String, Object> kyc;
        volatile String email;
        volatile String emailCode;
        volatile BigDecimal credits = BigDecimal.ZERO;
        volatile BigDecimal dueBills = BigDecimal.ZERO;
        volatile String dueDate;
        final List<Map<String, Object>> hardware = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> history = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> withdrawals = Collections.synchronizedList(new ArrayList<>());
    }

    private static final Map<String, Card> cards = new ConcurrentHashMap<>();

    /** Countries: name, Chinese name, calling code; then the states of the United States. */
    static final List<String[]> REGIONS = Arrays.asList(new String[]{"United States", "美国", "1"},
            new String[]{"United Kingdom", "英国", "44"}, new String[]{"Germany", "德国", "49"},
            new String[]{"Singapore", "新加坡", "65"}, new String[]{"Japan", "日本", "81"});
    static final List<String[]> STATES = Arrays.asList(new String[]{"California", "加利福尼亚州", "CA"},
            new String[]{"New York", "纽约州", "NY"}, new String[]{"Texas", "得克萨斯州", "TX"});

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("railone/getRailone", r -> Collections.singletonMap("railone", card(r).kyc));
        endpoints.put("railone/sendEmailCode", CardEndpoints::sendEmailCode);
        endpoints.put("railone/submitRailone", CardEndpoints::submitKyc);
        endpoints.put("railone/getStatus", CardEndpoints::status);
        endpoints.put("railone/getCreditCard", r -> Collections.singletonMap("creditCard", cardOf(r, issued(r))));
        endpoints.put("railone/lock", r -> setStatus(r, LOCKED));
        endpoints.put("railone/unlock", r -> setStatus(r, ACTIVE));
        endpoints.put("railone/submitRailoneTerminate", CardEndpoints::terminate);
        endpoints.put("railone/getReferrals", CardEndpoints::referrals);
        endpoints.put("railone/getRailoneHistory", r -> Collections.singletonMap("railoneHistoryList", card(r).history));
        endpoints.put("railone/getRailoneWithdraw", r -> Collections.singletonMap("railoneWithdrawList", card(r).withdrawals));
        endpoints.put("railone/getRailoneLimit", CardEndpoints::limits);
        endpoints.put("railone/submitRailoneWithdraw", CardEndpoints::withdraw);
        endpoints.put("railone/getFriend", CardEndpoints::friends);
        endpoints.put("railone/submitRailoneTransfer", CardEndpoints::transfer);
        endpoints.put("railone/getHardware", r -> Collections.singletonMap("hardware", currentHardware(card(r))));
        endpoints.put("railone/getHardwareList", r -> Collections.singletonMap("hardwareList", card(r).hardware));
        endpoints.put("railone/submitHardware", CardEndpoints::submitHardware);
        endpoints.put("railone/updateHardware", CardEndpoints::updateHardware);
        endpoints.put("railone/getRailoneRegion", r -> Collections.singletonMap("railoneRegion", regions(REGIONS)));
        endpoints.put("railone/getRailoneRegionAmerica", r -> Collections.singletonMap("railoneRegionAmerica", regions(STATES)));
    }

    // ---- what a test reads or sets in place of the card network or a mailbox ----

    /** The code last emailed to the device's KYC address, or null. */
    public static String emailCodeOf(String headerToken) {
        return card(headerToken).emailCode;
    }

    /** The KYC form as the server keeps it: a returning applicant's earlier answers. */
    public static void keepKyc(String headerToken, Map<String, Object> kyc) {
        card(headerToken).kyc = new LinkedHashMap<>(kyc);
    }

    /** A card that passed KYC under the given names, with the given credits. */
    public static void issue(String headerToken, String firstName, String lastName, String credits) {
        Card card = card(headerToken);
        Map<String, Object> kyc = new LinkedHashMap<>();
        kyc.put("firstName", firstName);
        kyc.put("lastName", lastName);
        card.kyc = kyc;
        card.status = ACTIVE;
        card.credits = new BigDecimal(credits);
    }

    /** Card spending outside the app: the amount becomes due on the given date (yyyy-MM-dd HH:mm:ss). */
    public static void bill(String headerToken, String amount, String dueDate) {
        Card card = card(headerToken);
        card.dueBills = card.dueBills.add(new BigDecimal(amount));
        card.dueDate = dueDate;
    }

    /** The card locked, as its holder may do from another device. */
    public static void lock(String headerToken) {
        card(headerToken).status = LOCKED;
    }

    /** Credits sent from the device's card to the card of the user with the uuid; each side's history notes the other. */
    public static Object send(String fromToken, String toUuid, BigDecimal amount) throws BackendRequest.Failure {
        Card card = card(fromToken);
        for (Map.Entry<String, Card> other : cards.entrySet()) {
            if (PaymentEndpoints.uuidOf(other.getKey()).equals(toUuid) && other.getValue().status != NONE) {
                if (amount.signum() <= 0 || amount.compareTo(card.credits) > 0) {
                    throw new BackendRequest.Failure(CODE_NO_CREDITS, "not enough credits");
                }
                card.credits = card.credits.subtract(amount);
                other.getValue().credits = other.getValue().credits.add(amount);
                card.history.add(entry(4, amount, other.getValue().kyc.get("firstName")));
                other.getValue().history.add(entry(3, amount, card.kyc.get("firstName")));
                return "ok";
            }
        }
        throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no such card holder");
    }

    /** The KYC form the server keeps for the device, or null. */
    public static Map<String, Object> kycOf(String headerToken) {
        return card(headerToken).kyc;
    }

    public static int statusOf(String headerToken) {
        return card(headerToken).status;
    }

    public static BigDecimal creditsOf(String headerToken) {
        return card(headerToken).credits;
    }

    public static List<Map<String, Object>> hardwareOf(String headerToken) {
        return card(headerToken).hardware;
    }

    // ---- endpoints ----

    /** Emails a six-digit code to the address the form or the code screen sends; the form's submit reads it back. */
    static Object sendEmailCode(BackendRequest request) throws Exception {
        Card card = card(request);
        String email = first(request, AppStringDecoder.decode(-172238801093837L), AppStringDecoder.decode(-168652503401677L));
        if (email == null || !email.matches(BackendRequest.EMAIL)) throw new BackendRequest.Failure(400, "no email address");
        card.email = email;
        card.emailCode = BackendState.newCode();
        return "ok";
    }

    /**
     * The KYC form with the emailed code: a matching code keeps the form, as the answer, and issues
     * the card. The birthday comes as year, month and day joined by the form's separator, and the
     * document type as the form's one type.
     */
    static Object submitKyc(BackendRequest request) throws Exception {
        Card card = card(request);
        if (card.emailCode == null) throw new BackendRequest.Failure(CODE_NOT_SENT, "no code was sent");
        if (!card.emailCode.equals(request.body("checkCode")) || !String.valueOf(request.body("email")).equalsIgnoreCase(card.email)) {
            throw new BackendRequest.Failure(CODE_WRONG, "wrong code for this address");
        }
        Map<String, Object> kyc = new LinkedHashMap<>();
        for (String name : Arrays.asList("firstName", "lastName", "motherName", "birthday", "gender", "nationality",
                "documentType", "documentNumber", "country", "city", "state", "addressLine", "zipcode", "email")) {
            Object value = request.body(name);
            if (value == null || String.valueOf(value).isEmpty()) throw new BackendRequest.Failure(400, "no " + name);
            kyc.put(name, value);
        }
        // A one-digit month or day comes with the form's padding in front.
        String[] birthday = String.valueOf(kyc.get("birthday")).split(Pattern.quote(AppStringDecoder.decode(-171697635214541L)));
        try {
            LocalDate.of(Integer.parseInt(birthday[0]), Integer.parseInt(unpad(birthday[1], AppStringDecoder.decode(-171289613321421L))),
                    Integer.parseInt(unpad(birthday[2], AppStringDecoder.decode(-171281023386829L))));
        } catch (RuntimeException e) {
            throw new BackendRequest.Failure(400, "no such birthday");
        }
        if (birthday.length != 3 || !AppStringDecoder.decode(-170675432998093L).equals(kyc.get("documentType"))) {
            throw new BackendRequest.Failure(400, "birthday or document type not as the form gives them");
        }
        card.kyc = kyc;
        card.emailCode = null;
        card.status = ACTIVE;
        return kyc;
    }

    /**
     * The card as the home and card screens show it. needPay reads 1 once the hardware fee is
     * paid; the fee goes through the task group's railone/getPath, which keeps no card, so it
     * stays to pay here.
     */
    static Object status(BackendRequest request) throws Exception {
        Card card = card(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("creditCard", card.status == NONE ? null : cardOf(request, card));
        data.put("needPay", 0);
        data.put("status", card.status);
        data.put("hardwareStatus", card.hardware.isEmpty() ? 0 : 1);
        return data;
    }

    static Object setStatus(BackendRequest request, int status) throws Exception {
        issued(request).status = status;
        return "ok";
    }

    static Object terminate(BackendRequest request) throws Exception {
        Card card = issued(request);
        card.status = NONE;
        card.credits = BigDecimal.ZERO;
        return "ok";
    }

    /** The card's transfers with friends: what came in, what went out, and the credits left. */
    static Object referrals(BackendRequest request) throws Exception {
        Card card = card(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accummulatedRewards", sum(card, 3).toPlainString());
        data.put("distributedRewards", sum(card, 4).toPlainString());
        data.put("referralsTotalCredits", card.credits.toPlainString());
        return data;
    }

    /** A notice while the credits are below the card's minimum, the due bills. */
    static Object limits(BackendRequest request) throws Exception {
        Card card = card(request);
        List<Map<String, Object>> notices = new ArrayList<>();
        if (card.status != NONE && card.credits.compareTo(card.dueBills) < 0) {
            notices.add(entry(1, card.dueBills.subtract(card.credits), null));
        }
        return Collections.singletonMap("railoneLimitList", notices);
    }

    /** Moves the amount from the credits to a pending withdrawal. */
    static Object withdraw(BackendRequest request) throws Exception {
        Card card = issued(request);
        BigDecimal amount = amountIn(request);
        if (amount.compareTo(card.credits) > 0) throw new BackendRequest.Failure(CODE_NO_CREDITS, "not enough credits");
        card.credits = card.credits.subtract(amount);
        Map<String, Object> withdrawal = entry(0, amount, null);
        withdrawal.put("realAmount", amount.toPlainString());
        withdrawal.put("endTime", System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        card.withdrawals.add(withdrawal);
        return "ok";
    }

    /** The caller's friends (in the payment group) that hold a card, by the names they gave in KYC. */
    static Object friends(BackendRequest request) throws Exception {
        String me = request.requireSession();
        card(me);
        List<Map<String, Object>> friends = new ArrayList<>();
        for (Map.Entry<String, Card> other : cards.entrySet()) {
            String uuid = PaymentEndpoints.uuidOf(other.getKey());
            if (!other.getKey().equals(me) && other.getValue().status != NONE
                    && Integer.valueOf(1).equals(PaymentEndpoints.friendStatus(me, uuid))) {
                Map<String, Object> friend = new LinkedHashMap<>();
                friend.put("friendUuid", uuid);
                friend.put("firstName", other.getValue().kyc.get("firstName"));
                friend.put("lastName", other.getValue().kyc.get("lastName"));
                friend.put("imageUrl", "");
                friends.add(friend);
            }
        }
        return Collections.singletonMap("friendList", friends);
    }

    /** Sends credits from the caller's card to a friend's card. */
    static Object transfer(BackendRequest request) throws Exception {
        issued(request);
        return send(request.deviceId(), String.valueOf(request.body("friendUuid")), new BigDecimal(String.valueOf(request.body("amount"))));
    }

    /** A hardware card order to the given address; it waits for its fee (status 1). */
    static Object submitHardware(BackendRequest request) throws Exception {
        Card card = card(request);
        Map<String, Object> order = address(request, new LinkedHashMap<>());
        order.put("createTime", System.currentTimeMillis());
        order.put("status", 1);
        card.hardware.add(order);
        return order;
    }

    /** A new shipping address for the latest hardware order. */
    static Object updateHardware(BackendRequest request) throws Exception {
        Map<String, Object> order = currentHardware(card(request));
        if (order == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no hardware order");
        return address(request, order);
    }

    // ---- helpers ----

    private static Card card(BackendRequest request) throws Exception {
        return card(request.requireSession());
    }

    private static Card card(String headerToken) {
        return cards.computeIfAbsent(headerToken, token -> new Card());
    }

    private static Card issued(BackendRequest request) throws Exception {
        Card card = card(request);
        if (card.status == NONE) throw new BackendRequest.Failure(CODE_NO_CARD, "no card");
        return card;
    }

    private static Map<String, Object> currentHardware(Card card) {
        synchronized (card.hardware) {
            return card.hardware.isEmpty() ? null : card.hardware.get(card.hardware.size() - 1);
        }
    }

    private static Map<String, Object> address(BackendRequest request, Map<String, Object> order) throws Exception {
        for (String name : Arrays.asList("firstName", "lastName", "country", "countryName", "city", "state",
                "addressLine", "zipcode", "emailAddress")) {
            Object value = request.body(name);
            if (value == null && !"countryName".equals(name)) throw new BackendRequest.Failure(400, "no " + name);
            order.put(name, value);
        }
        return order;
    }

    /** The card as the screens read it; its number, code and expiry follow from the device. */
    private static Map<String, Object> cardOf(BackendRequest request, Card card) {
        int seed = request.deviceId().hashCode() & 0x7fffffff;
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 3);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("railoneStatus", card.status);
        model.put("cardNumber", String.format("4%015d", (long) seed * 4099L % 1000000000000000L));
        model.put("cardNetwork", "visa");
        model.put("cvv", String.format("%03d", seed % 1000));
        model.put("expire", new SimpleDateFormat("MM/yy", Locale.US).format(expiry.getTime()));
        model.put("firstName", card.kyc == null ? null : card.kyc.get("firstName"));
        model.put("lastName", card.kyc == null ? null : card.kyc.get("lastName"));
        model.put("availableAmount", card.credits.toPlainString());
        model.put("availableAmountMin", card.dueBills.toPlainString());
        model.put("dueBills", card.dueBills.toPlainString());
        model.put("dueDate", card.dueDate);
        model.put("currencyType", "USD");
        model.put("virtualCard", card.hardware.isEmpty());
        return model;
    }

    private static String unpad(String part, String pad) {
        return part.startsWith(pad) && part.length() > pad.length() ? part.substring(pad.length()) : part;
    }

    private static String first(BackendRequest request, String... names) {
        for (String name : names) {
            String value = request.param(name);
            if (value != null && !value.isEmpty()) return value;
        }
        return null;
    }

    private static BigDecimal amountIn(BackendRequest request) throws BackendRequest.Failure {
        for (String value : request.values()) {
            if (value.matches(BackendRequest.NUMBER) && new BigDecimal(value).signum() > 0) return new BigDecimal(value);
        }
        throw new BackendRequest.Failure(400, "no amount");
    }

    private static BigDecimal sum(Card card, int type) {
        BigDecimal total = BigDecimal.ZERO;
        synchronized (card.history) {
            for (Map<String, Object> entry : card.history) {
                if (Integer.valueOf(type).equals(entry.get("type"))) total = total.add(new BigDecimal((String) entry.get("amount")));
            }
        }
        return total;
    }

    private static Map<String, Object> entry(int type, BigDecimal amount, Object userName) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("type", type);
        entry.put("amount", amount.toPlainString());
        entry.put("currency", "USD");
        entry.put("userName", userName);
        entry.put("startTime", System.currentTimeMillis());
        return entry;
    }

    private static List<Map<String, Object>> regions(List<String[]> rows) {
        List<Map<String, Object>> regions = new ArrayList<>();
        for (String[] row : rows) {
            Map<String, Object> region = new LinkedHashMap<>();
            region.put("name", row[0]);
            region.put("chineseName", row[1]);
            region.put("code", row[2]);
            regions.add(region);
        }
        return regions;
    }
}
