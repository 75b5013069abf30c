package backend;

import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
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
 */
public final class TaskEndpoints {

    private TaskEndpoints() {
    }

    static final List<String> PATHS = Arrays.asList("banking/get2021DealPath", "dao/getDAOClaimPath",
            "dao/getDAOStakeXCHNGPath", "deposit/getDepositPath", "deposit/getFuturesRedeemPath",
            "dex/getDexAddLiquidityPath", "dex/getDexClaimRewardPath", "dex/getDexRemoveLiquidityPath",
            "dex/getDexTradePath", "dex/getUseChngForGasPath", "escrow/getCreateDealPath", "escrow/getEscrowAcceptPath",
            "escrow/getEscrowCancelPath", "escrow/getEscrowDepositPath", "gmx/getCancelDecreaseOrderPath",
            "gmx/getCancelIncreaseOrderPath", "gmx/getCreateDecreaseOrderPath", "gmx/getCreateDecreasePositionPath",
            "gmx/getCreateIncreaseOrderPath", "gmx/getCreateIncreasePositionPath", "gmx/getGlpBuyPath",
            "gmx/getGlpRewardPath", "gmx/getGlpSellPath", "option/getCallOptionPath", "option/getCancelOptionPath",
            "option/getExerciseOptionPath", "option/getPutOptionPath", "option/getRedeemOptionPath",
            "option/getTransferOptionPath", "order/getAptosTokenActivePath", "order/getDifferentChainPath",
            "order/getSameChainPath", "order/getSolanaCreateNonceAccountPath", "order/getStakingRewardClaimPath",
            "order/getTransfer", "order/getTransferPhonePath", "order/getTransferTwitterPath",
            "railone/getDepositPath", "railone/getPath");

    static final List<String> SUBMITS = Arrays.asList("banking/submit2021Deal", "dao/submitDAOClaim",
            "dao/submitDAOStakeXCHNG", "deposit/submitDeposit", "deposit/submitFuturesRedeem", "dex/submitDexAddLiquidity",
            "dex/submitDexClaimReward", "dex/submitDexRemoveLiquidity", "dex/submitDexSwapToken", "dex/submitUseChngForGas",
            "escrow/submitCreateDeal", "escrow/submitEscrowAccept", "escrow/submitEscrowCancel", "escrow/submitEscrowDeposit",
            "gmx/submitGmx", "option/submitCancelOption", "option/submitExerciseOption", "option/submitOption",
            "option/submitRedeemOption", "order/submitAptosTokenActive", "order/submitDifferentChain", "order/submitOrder",
            "order/submitSameChain", "order/submitSolanaCreateNonceAccount", "order/submitStakingRewardClaim",
            "orderv2/submitOrder");

    static final String CHAIN_ID = "1";

    /** The task lists handed out and not yet submitted, by temporary order id. */
    private static final Map<String, List<Map<String, Object>>> pending = new ConcurrentHashMap<>();
    /** The senders of each submitted order's tasks, by temporary order id. */
    private static final Map<String, List<String>> submitted = new ConcurrentHashMap<>();
    private static final AtomicInteger orders = new AtomicInteger();

    static void register(Map<String, Endpoint> endpoints) {
        for (String path : PATHS) endpoints.put(path, TaskEndpoints::taskPath);
        for (String path : SUBMITS) endpoints.put(path, TaskEndpoints::submit);
    }

    /** The addresses that signed the tasks of an order submitted under tempOrderId, in task order. */
    public static List<String> signersOf(String tempOrderId) {
        return submitted.get(tempOrderId);
    }

    static Object taskPath(BackendRequest request) throws Exception {
        request.requireSession();
        String to = first(request, "toAddress", "to", "address");
        String from = first(request, "fromAddress", "from");
        String amount = first(request, "value", "amount", "count");
        BigInteger wei = amount == null || !amount.matches("\\d+(\\.\\d+)?") ? BigInteger.ZERO
                : new BigDecimal(amount).movePointRight(18).toBigInteger();
        String recipient = to != null && to.matches("0x[0-9a-fA-F]{40}") ? to : "0x000000000000000000000000000000000000dead";
        RawTransaction tx = RawTransaction.createEtherTransaction(BigInteger.valueOf(orders.get()),
                BigInteger.valueOf(1_000_000_000L), BigInteger.valueOf(21_000), recipient, wei);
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
        String tempOrderId = UUID.randomUUID().toString();
        pending.put(tempOrderId, Collections.singletonList(task));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tempOrderId", tempOrderId);
        data.put("needGas", false);
        data.put("taskVoList", pending.get(tempOrderId));
        return data;
    }

    @SuppressWarnings("unchecked")
    static Object submit(BackendRequest request) throws Exception {
        request.requireSession();
        String tempOrderId = String.valueOf(request.body("tempOrderId"));
        List<Map<String, Object>> tasks = pending.get(tempOrderId);
        Object items = request.body("taskList");
        if (tasks == null || !(items instanceof List) || ((List<?>) items).size() != tasks.size()) {
            throw new BackendRequest.Failure(400, "no such order or tasks missing");
        }
        List<String> signers = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            Map<String, Object> task = tasks.get(i);
            Object raw = ((Map<String, Object>) ((List<?>) items).get(i)).get("raw");
            RawTransaction decoded = raw == null ? null : TransactionDecoder.decode(String.valueOf(raw));
            if (!(decoded instanceof SignedRawTransaction)) {
                throw new BackendRequest.Failure(400, "task " + i + " is not signed");
            }
            SignedRawTransaction signed = (SignedRawTransaction) decoded;
            String signer = signed.getFrom();
            boolean same = Numeric.toHexString(TransactionEncoder.encode(signed)).equals(task.get("raw"))
                    && Long.valueOf(CHAIN_ID).equals(signed.getChainId());
            if (!same || (task.get("from") != null && !signer.equalsIgnoreCase((String) task.get("from")))) {
                throw new BackendRequest.Failure(400, "task " + i + " is not the transaction asked for, signed by its sender");
            }
            signers.add(signer);
        }
        pending.remove(tempOrderId);
        submitted.put(tempOrderId, signers);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", orders.incrementAndGet());
        data.put("firstTaskHash", ((Map<String, Object>) ((List<?>) items).get(0)).get("hash"));
        HomeEndpoints.recordOrder(request, (Integer) data.get("orderId"));
        return data;
    }

    private static String first(BackendRequest request, String... names) {
        for (String name : names) {
            Object value = request.body(name) != null ? request.body(name) : request.query(name);
            if (value != null && !String.valueOf(value).isEmpty()) return String.valueOf(value);
        }
        return null;
    }
}
