package backend;

import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Task endpoints of the backend stand-in, the shared sign-and-submit step: every task path answers
 * a task list (one Ethereum transfer, as an unsigned transaction for the app to sign) under a new
 * temporary order id, and every submit checks the signed tasks against that order: each one must
 * be the transaction asked for, signed by a valid key, by the task's sender when the task named one.
 * Another group's paths note what the request asked for in the order (path(Note)), and its submits
 * act on that note once the order is taken (submit(Action)), so the next request reads the change.
 * A task also carries the hash a card signs ("sigHash") and the path of the card's account
 * ("chainPath"); a card user's submit hands back the unsigned transaction with the card's signature
 * of that hash ("clientSigHash"), which must be the signature of the account's own address.
 */
public final class TaskEndpoints {

    private TaskEndpoints() {
    }

    static final List<String> PATHS = Arrays.asList("banking/get2021DealPath",
            "order/getAptosTokenActivePath", "order/getSolanaCreateNonceAccountPath");

    static final List<String> SUBMITS = Arrays.asList("banking/submit2021Deal",
            "dex/submitUseChngForGas", "order/submitAptosTokenActive", "order/submitSolanaCreateNonceAccount",
            "orderv2/submitOrder");

    static final String CHAIN_ID = "1";

    /** What a group notes in an order from its path's request; throwing refuses the request. */
    interface Note {
        void take(BackendRequest request, Map<String, Object> order) throws Exception;
    }

    /** What a group does once an order is signed and taken. */
    interface Action {
        void run(BackendRequest request, Map<String, Object> order) throws Exception;
    }

    /**
     * The orders handed out and not yet submitted, by temporary order id: their "tasks", the "path"
     * and "deviceId" that asked, and what the path's group noted.
     */
    private static final Map<String, Map<String, Object>> pending = new ConcurrentHashMap<>();
    /** The senders of each submitted order's tasks, by temporary order id. */
    private static final Map<String, List<String>> submitted = new ConcurrentHashMap<>();
    private static final AtomicInteger orders = new AtomicInteger();

    /** A task path with nothing more to note. */
    static final Endpoint TASK_PATH = path((request, order) -> { });

    static void register(Map<String, Endpoint> endpoints) {
        for (String path : PATHS) endpoints.put(path, TASK_PATH);
        for (String path : SUBMITS) endpoints.put(path, TaskEndpoints::submit);
    }

    /** A task path whose group notes what the request asked for. */
    static Endpoint path(Note note) {
        return request -> {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("path", request.path());
            order.put("deviceId", request.requireSession());
            note.take(request, order);
            return taskPath(request, order);
        };
    }

    /** A submit whose group acts on the order, once it is taken. */
    static Endpoint submit(Action action) {
        return request -> {
            Map<String, Object> order = pending.get(String.valueOf(request.body("tempOrderId")));
            Object data = submit(request);
            action.run(request, order);
            HomeEndpoints.settled(request, data);
            return data;
        };
    }

    /** The orders handed out and not yet submitted. */
    static Collection<Map<String, Object>> pendingOrders() {
        return pending.values();
    }

    /** The addresses that signed the tasks of an order submitted under tempOrderId, in task order. */
    public static List<String> signersOf(String tempOrderId) {
        return submitted.get(tempOrderId);
    }

    /**
     * The task moves what the path's group noted in the order ("to", and "value" in the asset's
     * smallest unit), or else what the request names in plain text.
     */
    private static Map<String, Object> taskPath(BackendRequest request, Map<String, Object> order) {
        String to = order.containsKey("to") ? (String) order.get("to") : first(request, "toAddress", "to", "address");
        String from = first(request, "fromAddress", "from");
        String amount = first(request, "value", "amount", "count");
        BigInteger wei = order.containsKey("value") ? (BigInteger) order.get("value")
                : amount == null || !amount.matches(BackendRequest.NUMBER) ? BigInteger.ZERO
                : new BigDecimal(amount).movePointRight(18).toBigInteger();
        String recipient = to != null && to.matches("0x[0-9a-fA-F]{40}") ? to : "0x000000000000000000000000000000000000dead";
        // A group's path may note a contract call ("data") for its task instead of a transfer.
        RawTransaction tx = RawTransaction.createTransaction(BigInteger.valueOf(orders.get()), BigInteger.valueOf(1_000_000_000L),
                BigInteger.valueOf(order.get("data") == null ? 21_000 : 200_000), recipient, wei, (String) order.getOrDefault("data", ""));
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("index", 0);
        task.put("type", 1);
        task.put("chain", "ETH");
        task.put("chainId", CHAIN_ID);
        task.put("needSigned", true);
        task.put("address", from);
        task.put("from", from);
        task.put("to", recipient);
        task.put("value", wei.toString());
        task.put("gasPrice", tx.getGasPrice().toString());
        task.put("gasLimit", tx.getGasLimit().toString());
        task.put("raw", Numeric.toHexString(TransactionEncoder.encode(tx)));
        task.put("sigHash", sigHash(tx));
        task.put("chainPath", "m/44'/60'/0'/0/0");
        String tempOrderId = UUID.randomUUID().toString();
        order.put("tasks", Collections.singletonList(task));
        pending.put(tempOrderId, order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tempOrderId", tempOrderId);
        // Gas: the task's gas fee against the ETH the user holds; what is missing is listed to buy.
        BigInteger gasFee = tx.getGasPrice().multiply(tx.getGasLimit());
        BigInteger gasHeld = PaymentEndpoints.balanceOf(request.deviceId(), "ETH").movePointRight(18).toBigInteger();
        data.put("needGas", gasHeld.compareTo(gasFee) < 0);
        if (gasHeld.compareTo(gasFee) < 0) {
            Map<String, Object> gas = new LinkedHashMap<>();
            gas.put("chain", "ETH");
            gas.put("chainFullName", "Ethereum");
            gas.put("symbol", "ETH");
            gas.put("decimal", 18);
            gas.put("gas", gasFee.subtract(gasHeld).toString());
            gas.put("address", PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(request.deviceId())));
            data.put("gasVoList", Collections.singletonList(gas));
        }
        data.put("taskVoList", order.get("tasks"));
        return data;
    }

    @SuppressWarnings("unchecked")
    static Object submit(BackendRequest request) throws Exception {
        request.requireSession();
        String tempOrderId = String.valueOf(request.body("tempOrderId"));
        Map<String, Object> order = pending.get(tempOrderId);
        List<Map<String, Object>> tasks = order == null ? null : (List<Map<String, Object>>) order.get("tasks");
        Object items = request.body("taskList");
        if (tasks == null || !(items instanceof List) || ((List<?>) items).size() != tasks.size()) {
            throw new BackendRequest.Failure(400, "no such order or tasks missing");
        }
        List<String> signers = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            Map<String, Object> task = tasks.get(i);
            Map<String, Object> item = (Map<String, Object>) ((List<?>) items).get(i);
            Object raw = item.get("raw");
            RawTransaction decoded = raw == null ? null : TransactionDecoder.decode(String.valueOf(raw));
            // The card path: the unsigned transaction and the card's signature (r, s, recovery id) of
            // the task's hash, signed by the address the account registered.
            Object card = item.get("clientSigHash");
            boolean cardSigned = decoded != null && !(decoded instanceof SignedRawTransaction) && card instanceof List
                    && ((List<?>) card).size() == ((List<?>) task.get("sigHash")).size();
            if (cardSigned) {
                byte[] signature = Numeric.hexStringToByteArray(String.valueOf(((List<?>) card).get(0)));
                Sign.SignatureData data = new Sign.SignatureData((byte) (27 + signature[64]),
                        Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64));
                decoded = TransactionDecoder.decode(Numeric.toHexString(TransactionEncoder.encode(decoded,
                        TransactionEncoder.createEip155SignatureData(data, Long.parseLong(CHAIN_ID)))));
            }
            if (!(decoded instanceof SignedRawTransaction)) {
                throw new BackendRequest.Failure(400, "task " + i + " is not signed");
            }
            SignedRawTransaction signed = (SignedRawTransaction) decoded;
            String signer = signed.getFrom();
            boolean same = Numeric.toHexString(TransactionEncoder.encode(signed)).equals(task.get("raw"))
                    && Long.valueOf(CHAIN_ID).equals(signed.getChainId());
            if (!same || (task.get("from") != null && !signer.equalsIgnoreCase((String) task.get("from")))
                    || (cardSigned && !signer.equalsIgnoreCase(SignInEndpoints.ethereumAddressOf(request.deviceId())))) {
                throw new BackendRequest.Failure(400, "task " + i + " is not the transaction asked for, signed by its sender");
            }
            signers.add(signer);
        }
        pending.remove(tempOrderId);
        submitted.put(tempOrderId, signers);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", orders.incrementAndGet());
        data.put("firstTaskHash", ((Map<String, Object>) ((List<?>) items).get(0)).get("hash"));
        HomeEndpoints.recordOrder(request, (Integer) data.get("orderId"), order);
        return data;
    }

    /** The hashes a card signs for the transaction: the one its chain's signature covers. */
    static List<String> sigHash(RawTransaction tx) {
        return Collections.singletonList(Numeric.toHexString(Hash.sha3(TransactionEncoder.encode(tx, Long.parseLong(CHAIN_ID)))));
    }

    /** The first non-empty value the request sends under one of the names, or null. */
    static String first(BackendRequest request, String... names) {
        for (String name : names) {
            String value = request.param(name);
            if (value != null && !value.isEmpty()) return value;
        }
        return null;
    }
}
