/*
 * Turns a batch of order tasks into signed transaction requests, one per task that needs signing,
 * and parses unsigned ones for display. signTasks copies each task's fields into an
 * OrderSubmitItemRequest, picks a private key by chain, and signs the task's raw payload through
 * Sollator.sign. Keys come either from the HDWallet's per-coin keys (hex-encoded) or from
 * Sollator.generatePrivateKeyFromMnemonic over the wallet mnemonic at index 0. getChainCode
 * supplies the numeric code that both signing and parsing pass to Sollator, and
 * createSolanaAccount builds the account model that the SOL path can use for nonce-account
 * signing.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.wallet.LitecoinSigner;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.SignEvent;
import com.valnonix.chainge.android.entity.SignParams;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;

import sollator.Sollator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

/**
 * 交易签名统一工具类
 */
public class TransactionSigner {

    /**
     * 统一签名方法，任一任务签名失败时返回 null
     */
    public static List<OrderSubmitItemRequest> signTasks(
            Context ctx,
            HDWallet wallet,
            List<TaskVo> tasks,
            SolanaAccountModel solanaAccountModel
    ) {
        // Only filled with successfully signed requests; any failure returns null instead, so a
        // caller never receives a partial batch.
        List<OrderSubmitItemRequest> rawList = new ArrayList<>();
        try {
            for (TaskVo task : tasks) {
                // Tasks that need no signing get no request at all, so the result can be shorter
                // than tasks; each request carries its task's index, which is how it can be
                // matched back.
                if (!task.isNeedSigned()) continue;

                int type = task.getType();
                SignParams taskSignParams = task.getSignParams();
                SignEvent event = task.getEvent();
                String chain = task.getChain();
                String from = task.getFrom();

                // The request is built before signing so that only the raw and hash fields depend
                // on the chain-specific branch below.
                OrderSubmitItemRequest request = new OrderSubmitItemRequest();
                request.setIndex(task.getIndex());
                request.setType(type);
                request.setAddress(task.getAddress());
                request.setChain(task.getChain());
                request.setFrom(from);
                request.setTo(task.getTo());
                request.setFee(task.getFee());
                request.setGasPrice(task.getGasPrice());
                request.setGasLimit(task.getGasLimit());
                // An empty or null value is sent as "0"; the LTC branch parses task.getValue()
                // itself, not this defaulted value, so an empty value there throws
                // NumberFormatException and the outer catch makes the whole call return null.
                request.setValue(TextUtils.isEmpty(task.getValue()) ? "0" : task.getValue());
                request.setEvent(event);

                String raw = null;
                task.isContract();

                // A null chain makes this switch throw a NullPointerException, which the outer
                // catch turns into a null result. In every branch except LTC, a signing exception
                // is caught locally and only shown as a Toast, leaving raw null, so the check
                // after the switch is what aborts the batch.
                switch (chain) {
                    case "BTC":
                        try {
                            // BTC uses an explicit derivation path (the BIP-84 layout, account 0,
                            // first receiving key) rather than the wallet's default key for the
                            // coin; the key bytes are hex-encoded before being handed to Sollator.
                            raw = Sollator.sign(getChainCode(chain), new LitecoinSigner()
                                    .toHex(wallet.getKey(CoinType.BITCOIN, "m/84'/0'/0'/0/0").data()), task.getRaw(), "");
                        } catch (Exception e) {
                            RefreshHandler.logInfo("exception.printStackTrace()==>" + e.getMessage());
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "LTC":
                        // LTC is signed locally from UTXO data, so without sign params there is
                        // nothing to build the transaction from and the whole batch is abandoned.
                        if (taskSignParams == null) {
                            Toast.makeText(ctx, R.string.error_status_401, Toast.LENGTH_SHORT).show();
                            return null;
                        }

                        // Unlike the other branches, this call has no local try; any exception
                        // here, including a non-numeric value, falls through to the outer catch
                        // and yields null.
                        raw = WalletUtils.signBitcoinTransaction(
                                wallet,
                                task.getAddress(),
                                task.getTo(),
                                Long.parseLong(task.getValue()),
                                taskSignParams.getByteFee(),
                                taskSignParams.getUtxoSet(),
                                task.isUseMaxAmount()
                        );
                        break;
                    case "TRX":
                        try {
                            raw = Sollator.sign(getChainCode(chain), new LitecoinSigner()
                                    .toHex(wallet.getKeyForCoin(CoinType.TRON).data()), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "FIL":
                        try {
                            raw = Sollator.sign(getChainCode(chain), new LitecoinSigner()
                                    .toHex(wallet.getKeyForCoin(CoinType.FILECOIN).data()), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "EGLD":
                        try {
                            // EGLD takes its chain id from the task itself, while COSMOS, TERRA
                            // and TERRAC below read it from the task's sign params.
                            raw = Sollator.sign(getChainCode(chain), new LitecoinSigner()
                                    .toHex(wallet.getKeyForCoin(CoinType.ELROND).data()), task.getRaw(), task.getChainId());
                        } catch (Exception e) {
                            RefreshHandler.logInfo("EGLD exception==>" + e.getMessage());
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "COSMOS":
                        try {
                            // If the sign params are null, the getChainId call throws inside this
                            // try, the catch leaves raw null, and the batch is then aborted by the
                            // empty-raw check.
                            raw = Sollator.sign(getChainCode(chain), new LitecoinSigner()
                                    .toHex(wallet.getKeyForCoin(CoinType.COSMOS).data()), task.getRaw(), taskSignParams.getChainId());
                        } catch (Exception e) {
                            RefreshHandler.logInfo("exception==>" + e.getMessage());
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "TERRA":
                        try {
                            // TERRA and TERRAC sign with the same TERRA key from the wallet but
                            // pass different chain codes to Sollator (330 and 331 from
                            // getChainCode).
                            raw = Sollator.sign(getChainCode(chain), new LitecoinSigner()
                                    .toHex(wallet.getKeyForCoin(CoinType.TERRA).data()), task.getRaw(), taskSignParams.getChainId());
                        } catch (Exception e) {
                            RefreshHandler.logInfo("exception.printStackTrace()==>" + e.getMessage());
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "TERRAC":
                        try {
                            raw = Sollator.sign(getChainCode(chain), new LitecoinSigner()
                                    .toHex(wallet.getKeyForCoin(CoinType.TERRA).data()), task.getRaw(), taskSignParams.getChainId());
                        } catch (Exception e) {
                            RefreshHandler.logInfo("exception.printStackTrace()==>" + e.getMessage());
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "SOL":
                        try {
                            // With a Solana account model, the signing key string is the main
                            // account key followed by the key of the nonce account named in the
                            // task's event, joined by a comma; without one, the index-0 mnemonic
                            // key is used alone.
                            if (solanaAccountModel != null) {
                                // 使用主账户私钥与 nonce 账户私钥共同签名
                                String nonce_account = event.getSolNonceAccount();
                                // The private-key map is keyed by derived address, as built in
                                // createSolanaAccount, so the event's nonce account must be one of
                                // those ten derived addresses.
                                String pk = solanaAccountModel.getPrivateKeyMap().get(nonce_account);
                                String sk = solanaAccountModel.getPrivateKey() + "," + pk;
                                raw = Sollator.sign(getChainCode(chain), sk, task.getRaw(), "");
                            } else {
                                raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "ALGO":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "DOT":
                        try {
                            // DOT uses the literal code 354 for both key derivation and signing
                            // instead of a getChainCode lookup; parseUnsignedTasks uses the same
                            // code for DOT.
                            raw = Sollator.sign(354, Sollator.generatePrivateKeyFromMnemonic(354, wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "KSM":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "NEAR":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "XLM":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "APT":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "NEXA":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "AZERO":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "KAS":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "DOGE":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    // These four chains share one branch: signing uses code 314 and the task's
                    // chain id, while the key is derived under code 60, so changing either code
                    // changes which key signs.
                    case "FEVM":
                    case "MATIC":
                    case "SYS":
                    case "ZKSYNC":
                        try {
                            // 私钥按 ETH (60) 派生
                            raw = Sollator.sign(314, Sollator.generatePrivateKeyFromMnemonic(60, wallet.mnemonic(), 0), task.getRaw(), task.getChainId());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "SYSUTXO":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "MVC":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "QUBIC":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "STARKNET":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "KOIN":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "SUI":
                        try {
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        try {
                            // Any chain not listed, including those getChainCode maps to 60 by
                            // default, derives and signs with the same code and passes the task's
                            // chain id.
                            raw = Sollator.sign(getChainCode(chain), Sollator.generatePrivateKeyFromMnemonic(getChainCode(chain), wallet.mnemonic(), 0), task.getRaw(), task.getChainId());
                        } catch (Exception e) {
                            RefreshHandler.logInfo("exception.printStackTrace()==>" + e.getMessage());
                            e.printStackTrace();
                            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        break;
                }

                // A result shorter than three characters counts as a failure just like null or
                // empty, and aborts the whole batch with a null return.
                if (!TextUtils.isEmpty(raw) && raw.length() >= 3) {
                    RefreshHandler.logInfo("===>" + raw);
                    // 签名结果格式：raw_hash
                    String[] signResult = raw.split("_");
                    // QUBIC keeps the full string as its raw value; every other chain keeps only
                    // the part before the first underscore. For "abc_def", QUBIC stores raw
                    // "abc_def" while other chains store "abc", and both get hash "def".
                    if (!AppUtils.equalsIgnoreCaseNullSafe(chain, "QUBIC")) {
                        raw = signResult[0];
                    }
                    request.setRaw(raw);
                    // A result with no underscore is stored whole as raw and leaves the hash
                    // unset; with more than one underscore only the second part becomes the hash.
                    if (signResult.length > 1) {
                        request.setHash(signResult[1]);
                        RefreshHandler.logInfo("txHashs===>" + signResult[1]);
                    }
                    rawList.add(request);
                } else {
                    Toast.makeText(ctx, R.string.error_status_401, Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catches failures not handled in a branch, such as the LTC signing path, a null chain
            // or a null tasks list, and maps them all to the same generic error and a null result.
            Toast.makeText(ctx, R.string.error_status_401, Toast.LENGTH_SHORT).show();
            return null;
        }
        // Reached only when every task needing a signature produced a usable raw value; an empty
        // task list gives an empty, non-null list.
        return rawList;
    }

    /**
     * Solana 主账户及 10 个派生账户
     */
    public static SolanaAccountModel createSolanaAccount(HDWallet wallet) {
        // Returned even when the wallet is null or derivation fails, so callers get an empty or
        // partly filled model rather than null.
        SolanaAccountModel data = new SolanaAccountModel();
        if (wallet != null) {
            try {
                String mnemonic = wallet.mnemonic();
                // Index 0 is the main account; its key is also what signTasks uses for SOL when no
                // model is passed.
                String privateKey = Sollator.generatePrivateKeyFromMnemonic(getChainCode("SOL"), mnemonic, 0);
                data.setAddress(Sollator.getAddressFromPrivateKey(getChainCode("SOL"), privateKey));
                data.setPrivateKey(privateKey);
                List<String> m_list = new ArrayList<>();
                Map<String, String> m_map = new HashMap<>();
                // Indexes 1 to 10 inclusive, so the main account at index 0 never appears in the
                // list or the map.
                for (int i = 1; i < 11; i++) {
                    String pk = Sollator.generatePrivateKeyFromMnemonic(getChainCode("SOL"), mnemonic, i);
                    String addr = Sollator.getAddressFromPrivateKey(getChainCode("SOL"), pk);
                    // The map is keyed by address, which is what lets signTasks look up a nonce
                    // account's key from the address in the task event; the list keeps derivation
                    // order.
                    m_map.put(addr, pk);
                    m_list.add(addr);
                }
                // The list and map are set only after all ten derivations succeed; an exception
                // partway leaves them unset while address and private key may already be filled.
                data.setAddressList(m_list);
                data.setPrivateKeyMap(m_map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 无 SolanaAccountModel 签名
     */
    public static List<OrderSubmitItemRequest> signTasksNoModel(Context ctx, HDWallet wallet, List<TaskVo> tasks) {
        // Passing a null model sends SOL tasks down the mnemonic-key path in signTasks.
        return signTasks(ctx, wallet, tasks, null);
    }

    /**
     * 解析未签名交易
     */
    public static List<String> parseUnsignedTasks(Context ctx, List<TaskVo> tasks) {
        // Unlike signTasks, failures here do not abort: a task that fails to parse is skipped
        // after a Toast, so the list can be shorter than the number of tasks needing signing and
        // positions may not line up with tasks.
        List<String> unSignedTxs = new ArrayList<>();
        for (TaskVo task : tasks) {
            if (!task.isNeedSigned()) continue;
            int type = task.getType();
            // Tasks of type 0x20 are never parsed, even when they need signing.
            if (0x20 == type) {
                continue;
            }
            try {
                String chain = task.getChain();
                // DOT uses 354 as in signTasks; everything else goes through getChainCode, so the
                // chains signed under 314 are parsed with code 60 here.
                int chainCode = "DOT".equals(chain) ? 354 : getChainCode(chain);
                // The task type is passed through to the parser together with the chain code and
                // the raw payload.
                String unSignedTx = Sollator.parseUnsignedTx(chainCode, type, task.getRaw());
                RefreshHandler.logInfo("unSignedTx======>" + unSignedTx);
                unSignedTxs.add(unSignedTx);
            } catch (Exception e) {
                RefreshHandler.logInfo("parseUnSing exception.printStackTrace()==>" + e.getMessage());
                e.printStackTrace();
                Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return unSignedTxs;
    }

    /**
     * 获取链对应签名代码，未知链按 ETH (60) 处理
     */
    public static int getChainCode(String chain) {
        // Codes are used both as Sollator chain codes and for mnemonic key derivation in
        // signTasks; TERRA and TERRAC differ only here, so they resolve to different codes. A null
        // chain throws a NullPointerException from this switch.
        switch (chain) {
            case "TERRAC": return 331;
            case "SYSUTXO": return 58;
            case "APT": return 637;
            case "BTC": return 0;
            case "FIL": return 461;
            case "KAS": return 111111;
            case "KSM": return 434;
            case "MVC": return 10001;
            case "SOL": return 501;
            case "SUI": return 784;
            case "TRX": return 195;
            case "XLM": return 148;
            case "ALGO": return 283;
            case "DOGE": return 3;
            case "EGLD": return 508;
            case "KOIN": return 659;
            case "NEAR": return 397;
            case "NEXA": return 29223;
            case "AZERO": return 643;
            case "QUBIC": return 111112;
            case "TERRA": return 330;
            case "COSMOS": return 118;
            case "STARKNET": return 9004;
            // Chains without their own case, including FEVM, MATIC, SYS and ZKSYNC, resolve to 60
            // here, though signTasks signs those four under 314.
            default: return 60;
        }
    }
}
