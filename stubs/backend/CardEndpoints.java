package backend;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import strings.AppStringDecoder;

/**
 * Payment-card and gas endpoints of the backend stand-in: the card application (KYC form, emailed
 * code, the card issued once the code matches, with a hardware card order to its KYC address), the
 * card's state (lock, unlock, terminate, bills due), its credits (top-ups, withdrawals, transfers
 * to KYC'd friends, history), its statement (spends, top-ups, withdrawals), the hardware card
 * orders with their shipping addresses, the region lists the forms pick from, and gas: each
 * chain's add-gas parameters, gas bought with CHNG and gas bought at the gas station with its
 * assets (the wallet's USDT, CHNG or FSN). The gas orders screen asks for the same history path
 * as the credits screens, with nothing more: the history holds the station's purchases too.
 * The card's money is USDT in the payment group's wallets. The hardware fee, bill payments,
 * top-ups and gas go through the task group's paths and submits: this group wraps them to note
 * what each card or gas order asks for, and acts on it once its signed tasks are taken. Request
 * fields are read under the names the app sends them by; where a screen compares an answer with
 * a hidden value, the answer holds the same decoder call.
 * Each signed-in device holds one card record.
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
    /** The wallet holds too little to pay: the pay screens show the message. */
    public static final int CODE_BALANCE = 12541;
    /** Bills due (the due date ahead) and bills overdue (the card ends within days), as the screens read them. */
    static final int BILL_DUE = 10;
    static final int BILL_OVERDUE = 9;
    /** A hardware order whose fee is still to pay, and one paid. */
    static final int UNPAID = 1;
    static final int PAID = 0;
    /** The asset the card's money is kept and paid in, and the hardware card's fee in it. */
    public static final String CARD_ASSET = "USDT";
    public static final BigDecimal HARDWARE_FEE = new BigDecimal("50");
    /** Gas: the chain whose gas the stand-in keeps (in its own asset, ETH), and what gas is bought in. */
    static final String GAS_CHAIN = "ETH";
    static final String GAS_PAYMENT = "CHNG";

    static final class Card {
        volatile int status = NONE;
        volatile Map<String, Object> kyc;
        volatile String email;
        volatile String emailCode;
        volatile BigDecimal credits = BigDecimal.ZERO;
        volatile BigDecimal dueBills = BigDecimal.ZERO;
        volatile String dueDate;
        /** The day the card was issued: its bills fall due monthly on that day of the month. */
        volatile LocalDate issued;
        final List<Map<String, Object>> hardware = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> history = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> withdrawals = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> spends = Collections.synchronizedList(new ArrayList<>());
    }

    private static final Map<String, Card> cards = new ConcurrentHashMap<>();
    /** The inbox message type that opens the hardware shipping form, and the ids of the messages sent. */
    static final int SHIPPING_MESSAGE = 92;
    private static final AtomicInteger MESSAGES = new AtomicInteger(9_000_000);
    /** The ids of the card's history, withdrawal and spend entries. */
    private static final AtomicInteger ENTRIES = new AtomicInteger(7_000_000);
    /** A history entry for a purchase at the gas station, and the statement's type for money in. */
    static final int GAS_ORDER = 5;
    static final int STATEMENT_CREDIT = 8;
    /** How long a withdrawal takes to arrive. */
    public static final long ARRIVAL = 3 * 24 * 3600 * 1000L;
    /** What each card or gas order does once its signed tasks are taken, by temporary order id. */
    private static final Map<String, Runnable> awaiting = new ConcurrentHashMap<>();

    /** What a task path's request asks for: what to do once its order is taken, or null for an order not the card's. */
    interface Note {
        Runnable take(BackendRequest request) throws Exception;
    }

    /**
     * Countries: name, Chinese name, calling code; then the states of the United States. The
     * United States' name is the hidden value the forms compare a country with to offer its states.
     */
    static final List<String[]> REGIONS = Arrays.asList(new String[]{AppStringDecoder.decode(-171096339793101L), "美国", "1"},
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
        endpoints.put("railone/getTransactionsHistory", CardEndpoints::statement);
        endpoints.put("railone/getRailoneWithdraw", r -> Collections.singletonMap("railoneWithdrawList", withdrawable(card(r))));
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
        endpoints.put("chain/getAddGasParams", r -> Collections.singletonMap("addGasParams", gasParams(r, r.param("chain"))));
        endpoints.put("chain/getAddGasParamsList", r -> Collections.singletonMap("addGasParamsList", Collections.singletonList(gasParams(r, GAS_CHAIN))));
        endpoints.put("dex/useChngForGas", r -> chngForGas(r, r.body("needGasList")));
        endpoints.put("railone/getPath", TaskEndpoints.path((r, order) -> order.putAll(Map.of("symbol", CARD_ASSET, "amount", HARDWARE_FEE))));
        noting(endpoints, "railone/getPath", CardEndpoints::feeOrder);
        endpoints.put("railone/getDepositPath", TaskEndpoints.path(CardEndpoints::depositTask));
        noting(endpoints, "railone/getDepositPath", CardEndpoints::depositOrder);
        endpoints.put("dex/getUseChngForGasPath", TaskEndpoints.path((r, order) -> order.put("row", gasRow(r))));
        noting(endpoints, "dex/getUseChngForGasPath", r -> gasOrder(r, r.body("needGasList")));
        Endpoint transfers = endpoints.get("order/getTransfer");
        Endpoint station = TaskEndpoints.path(CardEndpoints::stationTask);
        endpoints.put("order/getTransfer", r -> (stationAsset(r.param(AppStringDecoder.decode(-86914980791501L))) != null
                ? station : transfers).answer(r));
        noting(endpoints, "order/getTransfer", CardEndpoints::stationOrder);
        acting(endpoints, "order/submitOrder");
        acting(endpoints, "dex/submitUseChngForGas");
    }

    /** The path as the group that registered it answers, once the note has taken what the request asks for. */
    private static void noting(Map<String, Endpoint> endpoints, String path, Note note) {
        Endpoint base = endpoints.getOrDefault(path, TaskEndpoints.TASK_PATH);
        endpoints.put(path, request -> {
            Runnable effect = note.take(request);
            Object data = base.answer(request);
            if (effect != null) awaiting.put(String.valueOf(((Map<?, ?>) data).get("tempOrderId")), effect);
            return data;
        });
    }

    /**
     * The submit as the group that registered it answers; a card or gas order it took then does what
     * it asked, and the order notes the balance after that.
     */
    private static void acting(Map<String, Endpoint> endpoints, String submit) {
        Endpoint base = endpoints.getOrDefault(submit, TaskEndpoints::submit);
        endpoints.put(submit, request -> {
            String tempOrderId = String.valueOf(request.body("tempOrderId"));
            Object data = base.answer(request);
            Runnable effect = awaiting.remove(tempOrderId);
            if (effect != null) {
                effect.run();
                HomeEndpoints.settled(request, data);
            }
            return data;
        });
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

    /** A card that passed KYC with the given answers and holds the given credits; its hardware is ordered as on a KYC submit. */
    public static void issue(String headerToken, Map<String, Object> kyc, String credits) {
        Card card = card(headerToken);
        issue(headerToken, card, new LinkedHashMap<>(kyc));
        card.credits = new BigDecimal(credits);
    }

    /**
     * Card spending outside the app: the amount becomes due on the given date (yyyy-MM-dd
     * HH:mm:ss), and the statement lists the spend.
     */
    public static void bill(String headerToken, String amount, String dueDate) {
        Card card = card(headerToken);
        card.dueBills = card.dueBills.add(new BigDecimal(amount));
        card.dueDate = dueDate;
        card.spends.add(entry(0, new BigDecimal(amount), null));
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

    /** The number of the device's card, as the card screens show it. */
    public static String cardNumberOf(String headerToken) {
        return cardNumber(headerToken);
    }

    public static int statusOf(String headerToken) {
        return card(headerToken).status;
    }

    public static BigDecimal dueBillsOf(String headerToken) {
        return card(headerToken).dueBills;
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
        card.emailCode = null;
        issue(request.deviceId(), card, kyc);
        return kyc;
    }

    /**
     * The card issued on the KYC answers; its hardware is ordered to the KYC address, its shipping
     * email and fee still to give, and the holder's inbox asks for them.
     */
    private static void issue(String headerToken, Card card, Map<String, Object> kyc) {
        card.kyc = kyc;
        card.status = ACTIVE;
        card.issued = LocalDate.now();
        Map<String, Object> order = new LinkedHashMap<>();
        for (String name : Arrays.asList("firstName", "lastName", "country", "city", "state", "addressLine", "zipcode")) {
            order.put(name, kyc.get(name));
        }
        order.put("countryName", kyc.get("country"));
        order.put("emailAddress", null);
        order.put("createTime", System.currentTimeMillis());
        order.put("status", UNPAID);
        card.hardware.add(order);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", MESSAGES.incrementAndGet());
        message.put("type", SHIPPING_MESSAGE);
        message.put("status", 0);
        message.put("title", "Hardware card");
        message.put("content", "Give your hardware card's shipping address and email");
        message.put("createTime", System.currentTimeMillis());
        PaymentEndpoints.inboxEntriesOf(headerToken).add(message);
    }

    /** The hardware fee: the latest order must wait for it, and the wallet hold it; once taken, the order is paid. */
    static Runnable feeOrder(BackendRequest request) throws Exception {
        String me = request.requireSession();
        Map<String, Object> order = currentHardware(card(me));
        if (order == null || !Integer.valueOf(UNPAID).equals(order.get("status"))) {
            throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no hardware order to pay");
        }
        payable(me, CARD_ASSET, HARDWARE_FEE);
        return () -> {
            PaymentEndpoints.credit(me, CARD_ASSET, HARDWARE_FEE.negate().toPlainString());
            order.put("status", PAID);
        };
    }

    /**
     * A deposit to the card from the wallet: the bill screen's amount pays the bills due, the
     * top-up screen's amount adds to the credits.
     */
    static Runnable depositOrder(BackendRequest request) throws Exception {
        String me = request.requireSession();
        Card card = issued(request);
        String bill = request.param(AppStringDecoder.decode(-117967594341581L));
        BigDecimal amount = depositAmount(request);
        payable(me, CARD_ASSET, amount);
        return () -> {
            PaymentEndpoints.credit(me, CARD_ASSET, amount.negate().toPlainString());
            if (bill != null) {
                card.dueBills = card.dueBills.subtract(amount).max(BigDecimal.ZERO);
                if (card.dueBills.signum() == 0) card.dueDate = null;
            } else {
                card.credits = card.credits.add(amount);
            }
            card.history.add(entry(bill != null ? 2 : 1, amount, card.kyc == null ? null : card.kyc.get("firstName")));
        };
    }

    /** The bill screen's amount, or else the top-up screen's. */
    private static BigDecimal depositAmount(BackendRequest request) throws BackendRequest.Failure {
        String bill = request.param(AppStringDecoder.decode(-117967594341581L));
        return positive(bill != null ? bill : request.param(AppStringDecoder.decode(-158434776204493L)));
    }

    /**
     * A deposit's task: the card's asset sent to the card's deposit address, as a token transfer on
     * the contract that the top-up screen checks the task against. Both addresses are the numbers
     * that the screen's own decoder calls give.
     */
    static void depositTask(BackendRequest request, Map<String, Object> order) throws Exception {
        BigInteger units = depositAmount(request).movePointRight(Integer.parseInt(PaymentEndpoints.asset(CARD_ASSET)[2])).toBigInteger();
        order.put("symbol", CARD_ASSET);
        order.put("amount", depositAmount(request));
        order.put("to", numberAddress(AppStringDecoder.decode(-158739718882509L)));
        order.put("value", BigInteger.ZERO);
        order.put("data", transferCall(numberAddress(AppStringDecoder.decode(-158924402476237L)), units));
    }

    /** The address whose number the digits write (the form a decoder call's value takes in an address). */
    static String numberAddress(String digits) {
        return Numeric.toHexStringWithPrefixZeroPadded(new BigInteger(digits), 40);
    }

    /** A token contract's call transfer(to, value). */
    static String transferCall(String to, BigInteger value) {
        return FunctionEncoder.encode(new Function("transfer", Arrays.asList(new Address(to), new Uint256(value)),
                Collections.emptyList()));
    }

    /** Whether the device's card has a hardware order still without a shipping email. */
    public static boolean needsShippingEmail(String headerToken) {
        Card card = cards.get(headerToken);
        Map<String, Object> order = card == null || card.status == NONE ? null : currentHardware(card);
        return order != null && order.get("emailAddress") == null;
    }

    /**
     * The card screens' balance requests (user/getBalanceBySymbol), each naming the card's asset
     * under a parameter of its own: the answer is the card's asset in the wallet. The bill and
     * top-up screens take the balance from the sub-asset on the chain they name; the hardware
     * terms read the asset's full name as the state of the wallet against the hardware fee.
     * The gas station's requests name one of its assets (stationBalance). Null for any other
     * balance request.
     */
    public static Object balanceBySymbol(BackendRequest request) throws Exception {
        String stationName = request.param(AppStringDecoder.decode(-86330865239245L));
        if (stationAsset(stationName) != null) return stationBalance(request, stationName);
        String chain = null;
        String fullName = null;
        BigDecimal held = request.deviceId() == null ? BigDecimal.ZERO : PaymentEndpoints.balanceOf(request.deviceId(), CARD_ASSET);
        if (request.param(AppStringDecoder.decode(-117847335257293L)) != null) {
            chain = AppStringDecoder.decode(-116769298465997L);
        } else if (request.param(AppStringDecoder.decode(-158314517120205L)) != null) {
            chain = AppStringDecoder.decode(-156781213795533L);
        } else if (request.param(AppStringDecoder.decode(-92309459715277L)) != null) {
            fullName = AppStringDecoder.decode(held.compareTo(HARDWARE_FEE) < 0 ? -92094711350477L : -91609380046029L);
        } else if (request.param(AppStringDecoder.decode(-26055294207181L)) == null
                && request.param(AppStringDecoder.decode(-28168418116813L)) == null) {
            return null;
        }
        request.requireSession();
        String[] asset = PaymentEndpoints.asset(CARD_ASSET);
        Map<String, Object> detail = PaymentEndpoints.assetRow(asset, held);
        detail.put("rate", asset[3]);
        if (fullName != null) detail.put("fullName", fullName);
        Map<String, Object> sub = PaymentEndpoints.assetRow(asset, held);
        sub.put("chain", chain != null ? chain : GAS_CHAIN);
        sub.put("rate", asset[3]);
        detail.put("subAssetsVoList", Collections.singletonList(sub));
        return Collections.singletonMap("assetsDetail", detail);
    }

    // ---- gas ----

    /** The gas price of the stand-in's chain, in wei, and the gas a task uses. */
    static final BigInteger GAS_PRICE = BigInteger.valueOf(1_000_000_000L);
    static final BigInteger GAS_LIMIT = BigInteger.valueOf(21_000);

    /** The chain's add-gas parameters: the gas one task takes, the range the gas station offers, and its price. */
    static Map<String, Object> gasParams(BackendRequest request, String chain) throws Exception {
        String me = request.requireSession();
        if (!GAS_CHAIN.equals(chain)) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no gas on " + chain);
        String[] asset = PaymentEndpoints.asset(GAS_CHAIN);
        BigInteger gas = GAS_PRICE.multiply(GAS_LIMIT);
        Map<String, Object> coin = new LinkedHashMap<>();
        coin.put("chain", GAS_CHAIN);
        coin.put("chainFullName", asset[1]);
        coin.put("symbol", asset[0]);
        coin.put("decimal", Integer.parseInt(asset[2]));
        coin.put("gas", gas.toString());
        coin.put("currentGas", PaymentEndpoints.balanceOf(me, GAS_CHAIN).toPlainString());
        coin.put("swapGasMin", new BigDecimal(gas).movePointLeft(18).toPlainString());
        coin.put("swapGasMax", new BigDecimal(gas).multiply(BigDecimal.valueOf(100)).movePointLeft(18).toPlainString());
        coin.put("rate", asset[3]);
        coin.put("gasManagerAddress", GAS_MANAGER);
        coin.put("gasManagerAmplifier", "1");
        coin.put("address", PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(me)));
        coin.put("symbolIcon", "");
        coin.put("symbolIconColor", "");
        return coin;
    }

    /** Whether the ETH held pays no task's gas (a transfer's). */
    static boolean lacksGas(BigDecimal held) {
        return held.movePointRight(18).compareTo(new BigDecimal(GAS_PRICE.multiply(GAS_LIMIT))) < 0;
    }

    /**
     * The gas station's gas manager, to whom its purchases go: the address that the station's own
     * check of the task names (as the number its decoder call gives).
     */
    static final String GAS_MANAGER = numberAddress(AppStringDecoder.decode(-87396017128653L));

    /** The chain the station's assets are held on: the first of the chains the station takes them from. */
    static final String STATION_CHAIN = AppStringDecoder.decode(-86601448178893L);

    /** The token the station's third asset stands for: one the stand-in's pools trade. */
    static final String STATION_TOKEN = "FSN";

    /**
     * The station's three assets, by the names the station asks for them by, stand for the
     * wallet's USDT and CHNG and the pools' FSN (at its pool price); null for any other name.
     */
    static String[] stationAsset(String name) {
        if (AppStringDecoder.decode(-86129001776333L).equals(name)) return PaymentEndpoints.asset(CARD_ASSET);
        if (AppStringDecoder.decode(-86223491056845L).equals(name)) return PaymentEndpoints.asset(GAS_PAYMENT);
        if (AppStringDecoder.decode(-86279325631693L).equals(name)) {
            return new String[]{STATION_TOKEN, STATION_TOKEN, String.valueOf(ExchangeEndpoints.decimalsOf(STATION_TOKEN)),
                    ExchangeEndpoints.usdPrice(STATION_TOKEN).stripTrailingZeros().toPlainString()};
        }
        return null;
    }

    /** A token's contract, as the stand-in's chains list it. */
    static String tokenContract(String symbol) {
        return Keys.toChecksumAddress(Hash.sha3String(symbol).substring(26));
    }

    /** The station's asset as the wallet holds it, on the station's chain, under the name asked for. */
    static Object stationBalance(BackendRequest request, String name) throws Exception {
        String me = request.requireSession();
        String[] asset = stationAsset(name);
        BigDecimal held = PaymentEndpoints.balanceOf(me, asset[0]);
        Map<String, Object> sub = PaymentEndpoints.assetRow(asset, held);
        sub.put("name", name);
        sub.put("rate", asset[3]);
        sub.put("chain", STATION_CHAIN);
        sub.put("chainFullName", STATION_CHAIN);
        sub.put("contactAddress", tokenContract(asset[0]));
        sub.put("address", PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(me)));
        sub.put("isActive", true);
        sub.put("isAvailable", true);
        Map<String, Object> detail = PaymentEndpoints.assetRow(asset, held);
        detail.put("name", name);
        detail.put("rate", asset[3]);
        detail.put("subAssetsVoList", Collections.singletonList(sub));
        return Collections.singletonMap("assetsDetail", detail);
    }

    /**
     * The station's purchase (order/getTransfer under the station's names): its asset, on its chain,
     * paid to the gas manager. The task is that token transfer, for the amount in the token's units.
     */
    static void stationTask(BackendRequest request, Map<String, Object> order) throws Exception {
        String me = request.requireSession();
        String[] asset = stationAsset(request.param(AppStringDecoder.decode(-86914980791501L)));
        String to = request.param(AppStringDecoder.decode(-86945045562573L));
        if (!STATION_CHAIN.equals(request.param(AppStringDecoder.decode(-86889210987725L))) || !GAS_MANAGER.equalsIgnoreCase(to)) {
            throw new BackendRequest.Failure(400, "gas is bought from the gas manager, on the station's chain");
        }
        BigDecimal amount = positive(request.param(AppStringDecoder.decode(-86987995235533L)));
        payable(me, asset[0], amount);
        order.put("symbol", asset[0]);
        order.put("amount", amount);
        order.put("to", tokenContract(asset[0]));
        order.put("value", BigInteger.ZERO);
        order.put("data", transferCall(to, amount.movePointRight(Integer.parseInt(asset[2])).setScale(0, RoundingMode.DOWN).toBigInteger()));
    }

    /** How the station's notes join the gas chain, the gas in its smallest unit and the receiving address. */
    private static final long[][] NOTE_SEPARATORS = {{-86584268309709L, -86592858244301L}, {-86111821907149L, -86120411841741L}};

    /**
     * What the station's purchase does once taken: the asset paid leaves the wallet and the gas the
     * notes name arrives in it; the payment must cover that gas at the assets' prices. Null for a
     * transfer that is no station purchase.
     */
    static Runnable stationOrder(BackendRequest request) throws Exception {
        String[] asset = stationAsset(request.param(AppStringDecoder.decode(-86914980791501L)));
        if (asset == null) return null;
        String me = request.requireSession();
        BigDecimal amount = positive(request.param(AppStringDecoder.decode(-86987995235533L)));
        String notes = String.valueOf(request.param(AppStringDecoder.decode(-87176973796557L)));
        String address = PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(me));
        BigDecimal gas = null;
        for (long[] separator : NOTE_SEPARATORS) {
            String head = GAS_CHAIN + AppStringDecoder.decode(separator[0]);
            String tail = AppStringDecoder.decode(separator[1]) + address;
            if (notes.startsWith(head) && notes.endsWith(tail) && notes.length() > head.length() + tail.length()) {
                String units = notes.substring(head.length(), notes.length() - tail.length());
                if (units.matches("\\d+")) gas = new BigDecimal(units).movePointLeft(18);
            }
        }
        if (gas == null || gas.signum() <= 0) throw new BackendRequest.Failure(400, "no gas named");
        BigDecimal worth = amount.multiply(new BigDecimal(asset[3]));
        if (worth.compareTo(gas.multiply(new BigDecimal(PaymentEndpoints.asset(GAS_CHAIN)[3]))) < 0) {
            throw new BackendRequest.Failure(400, "too little for the gas");
        }
        BigDecimal bought = gas;
        return () -> {
            PaymentEndpoints.credit(me, asset[0], amount.negate().toPlainString());
            PaymentEndpoints.credit(me, GAS_CHAIN, bought.toPlainString());
            Map<String, Object> order = entry(GAS_ORDER, amount, null);
            order.put("currency", asset[0]);
            card(me).history.add(order);
        };
    }

    /** What the gas asked for costs in CHNG at the assets' prices, and whether the wallet holds that. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> chngForGas(BackendRequest request, Object needGasList) throws Exception {
        String me = request.requireSession();
        if (!(needGasList instanceof List) || ((List<?>) needGasList).isEmpty()) throw new BackendRequest.Failure(400, "no gas asked for");
        BigDecimal chngPrice = new BigDecimal(PaymentEndpoints.asset(GAS_PAYMENT)[3]);
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> needs = new ArrayList<>();
        for (Object item : (List<?>) needGasList) {
            Map<String, Object> need = (Map<String, Object>) item;
            String[] asset = PaymentEndpoints.asset(String.valueOf(need.get("chain")));
            if (asset == null) throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no gas on " + need.get("chain"));
            BigDecimal value = new BigDecimal(String.valueOf(need.get("value")));
            BigDecimal chng = value.multiply(new BigDecimal(asset[3])).divide(chngPrice, 18, RoundingMode.UP).stripTrailingZeros();
            total = total.add(chng);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("chain", need.get("chain"));
            row.put("symbol", asset[0]);
            row.put("icon", "");
            row.put("value", value.toPlainString());
            row.put("price", asset[3]);
            row.put("needChng", chng.toPlainString());
            needs.add(row);
        }
        BigDecimal held = PaymentEndpoints.balanceOf(me, GAS_PAYMENT);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("needGasList", needs);
        data.put("totalNeedChng", total.toPlainString());
        data.put("chngValue", held.toPlainString());
        data.put("chngEnough", held.compareTo(total) >= 0);
        return data;
    }

    /** Gas bought with CHNG: once taken, the CHNG is paid and each chain's gas arrives in the wallet. */
    @SuppressWarnings("unchecked")
    /** What a gas order's detail reads: the gas per chain, the CHNG it costs in all, and CHNG as its asset. */
    static Map<String, Object> gasRow(BackendRequest request) throws Exception {
        Map<String, Object> row = chngForGas(request, request.body("needGasList"));
        row.put("symbol", GAS_PAYMENT);
        return row;
    }

    static Runnable gasOrder(BackendRequest request, Object needGasList) throws Exception {
        String me = request.requireSession();
        Map<String, Object> cost = chngForGas(request, needGasList);
        BigDecimal total = new BigDecimal((String) cost.get("totalNeedChng"));
        payable(me, GAS_PAYMENT, total);
        return () -> {
            PaymentEndpoints.credit(me, GAS_PAYMENT, total.negate().toPlainString());
            for (Map<String, Object> row : (List<Map<String, Object>>) cost.get("needGasList")) {
                PaymentEndpoints.credit(me, (String) row.get("symbol"), (String) row.get("value"));
            }
        };
    }

    /** The card as the home and card screens show it. needPay reads 1 once the latest hardware order's fee is paid. */
    static Object status(BackendRequest request) throws Exception {
        Card card = card(request);
        Map<String, Object> order = currentHardware(card);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("creditCard", card.status == NONE ? null : cardOf(request, card));
        data.put("needPay", order != null && Integer.valueOf(PAID).equals(order.get("status")) ? 1 : 0);
        data.put("status", railoneStatus(card));
        data.put("hardwareStatus", card.hardware.isEmpty() ? 0 : 1);
        return data;
    }

    /** The card's state as the screens read it: due and overdue bills show on an active card. */
    static int railoneStatus(Card card) {
        if (card.status != ACTIVE || card.dueBills.signum() <= 0) return card.status;
        boolean overdue = card.dueDate != null && card.dueDate.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())) < 0;
        return overdue ? BILL_OVERDUE : BILL_DUE;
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

    /**
     * The card's statement, by month (MMyyyy, the oldest first, as the month strip reads them):
     * its top-ups as money in, its spends and withdrawals as money out, each by its time.
     */
    @SuppressWarnings("unchecked")
    static Object statement(BackendRequest request) throws Exception {
        Card card = issued(request);
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (card.history) {
            for (Map<String, Object> entry : card.history) {
                if (Integer.valueOf(1).equals(entry.get("type"))) rows.add(statementRow(entry, true));
            }
        }
        for (List<Map<String, Object>> out : Arrays.asList(card.spends, card.withdrawals)) {
            synchronized (out) {
                for (Map<String, Object> entry : out) rows.add(statementRow(entry, false));
            }
        }
        rows.sort(Comparator.comparing(row -> (String) row.get("transaction_date")));
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            String date = (String) row.get("transaction_date");
            Map<String, Object> month = months.computeIfAbsent(date.substring(5, 7) + date.substring(0, 4), monthYear -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("month_year", monthYear);
                item.put("bank_tx_list", new ArrayList<Map<String, Object>>());
                return item;
            });
            ((List<Map<String, Object>>) month.get("bank_tx_list")).add(row);
        }
        return Collections.singletonMap("transactionsHistoryList", new ArrayList<>(months.values()));
    }

    /** A history, spend or withdrawal entry as the statement lists it: money in carries its type. */
    private static Map<String, Object> statementRow(Map<String, Object> entry, boolean in) {
        Map<String, Object> row = new LinkedHashMap<>();
        if (in) row.put("type", STATEMENT_CREDIT);
        row.put(in ? "credit_usd" : "debit_usd", (in ? "" : "-") + entry.get("amount"));
        row.put("tx_id", String.valueOf(entry.get("id")));
        row.put("transaction_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date((Long) entry.get("startTime"))));
        return row;
    }

    /** Moves the amount from the credits to a pending withdrawal. */
    static Object withdraw(BackendRequest request) throws Exception {
        Card card = issued(request);
        BigDecimal amount = positive(request.param(AppStringDecoder.decode(-173132154291405L)));
        if (amount.compareTo(card.credits) > 0) throw new BackendRequest.Failure(CODE_NO_CREDITS, "not enough credits");
        card.credits = card.credits.subtract(amount);
        Map<String, Object> withdrawal = entry(0, amount, null);
        withdrawal.put("realAmount", amount.toPlainString());
        withdrawal.put("endTime", System.currentTimeMillis() + ARRIVAL);
        card.withdrawals.add(withdrawal);
        return "ok";
    }

    /**
     * What the card can withdraw: its credits, as a withdrawal of them made now would go (out in
     * full, nothing kept back, arriving after the withdrawals' delay); none once nothing is left.
     */
    static List<Map<String, Object>> withdrawable(Card card) {
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal credits = card.credits;
        if (card.status != NONE && credits.signum() > 0) {
            long now = System.currentTimeMillis();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("amount", credits.toPlainString());
            row.put("realAmount", credits.toPlainString());
            row.put("currency", "USD");
            row.put("startTime", now);
            row.put("endTime", now + ARRIVAL);
            rows.add(row);
        }
        return rows;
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

    /** A hardware card order to the given address; it waits for its fee. */
    static Object submitHardware(BackendRequest request) throws Exception {
        Card card = card(request);
        Map<String, Object> order = address(request, new LinkedHashMap<>());
        order.put("createTime", System.currentTimeMillis());
        order.put("status", UNPAID);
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
        model.put("railoneStatus", railoneStatus(card));
        model.put("cardNumber", cardNumber(request.deviceId()));
        model.put("cardNetwork", "visa");
        model.put("cvv", String.format("%03d", seed % 1000));
        model.put("expire", new SimpleDateFormat("MM/yy", Locale.US).format(expiry.getTime()));
        model.put("firstName", card.kyc == null ? null : card.kyc.get("firstName"));
        model.put("lastName", card.kyc == null ? null : card.kyc.get("lastName"));
        model.put("availableAmount", card.credits.toPlainString());
        // The credits left once the bills due are met: what the top-up and withdraw screens both check against.
        model.put("availableAmountMin", card.credits.subtract(card.dueBills).max(BigDecimal.ZERO).toPlainString());
        model.put("dueBills", card.dueBills.toPlainString());
        // With no bill due, the next date its bills fall on.
        model.put("dueDate", card.dueDate != null ? card.dueDate
                : card.issued.plusMonths(ChronoUnit.MONTHS.between(card.issued, LocalDate.now()) + 1) + " 00:00:00");
        model.put("currencyType", "USD");
        model.put("virtualCard", paidHardware(card) == null);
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

    /** A positive decimal amount as sent, or a refusal. */
    private static BigDecimal positive(String amount) throws BackendRequest.Failure {
        if (amount == null || !amount.matches(BackendRequest.NUMBER) || new BigDecimal(amount).signum() <= 0) {
            throw new BackendRequest.Failure(400, "no amount");
        }
        return new BigDecimal(amount);
    }

    /** The device's wallet holds at least the amount of the asset, or the path is refused. */
    private static void payable(String headerToken, String asset, BigDecimal amount) throws BackendRequest.Failure {
        if (PaymentEndpoints.balanceOf(headerToken, asset).compareTo(amount) < 0) {
            throw new BackendRequest.Failure(CODE_BALANCE, "insufficient " + asset + " balance");
        }
    }

    private static Map<String, Object> paidHardware(Card card) {
        synchronized (card.hardware) {
            for (Map<String, Object> order : card.hardware) {
                if (Integer.valueOf(PAID).equals(order.get("status"))) return order;
            }
        }
        return null;
    }

    private static String cardNumber(String headerToken) {
        return String.format("4%015d", (long) (headerToken.hashCode() & 0x7fffffff) * 4099L % 1000000000000000L);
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
        entry.put("id", ENTRIES.incrementAndGet());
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
