// Stand-in for Trust Wallet Core's AnySigner: plans and signs Bitcoin-family transactions
// (pay-to-witness-key-hash and pay-to-key-hash inputs) with bitcoinj. Other coins' signing
// protocols are not part of the stand-in.
package wallet.core.java;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import org.bitcoinj.core.Coin;
import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.core.TransactionInput;
import org.bitcoinj.core.TransactionOutPoint;
import org.bitcoinj.core.TransactionWitness;
import org.bitcoinj.core.Utils;
import org.bitcoinj.crypto.TransactionSignature;
import org.bitcoinj.params.MainNetParams;
import org.bitcoinj.script.Script;
import org.bitcoinj.script.ScriptBuilder;
import org.bitcoinj.script.ScriptPattern;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wallet.core.jni.BitcoinScript;
import wallet.core.jni.CoinType;
import wallet.core.jni.proto.Bitcoin;

/**
 * Both public entry points reparse any input as a Bitcoin signing input, whatever the coin. The
 * coin argument decides nothing here: plan never reads it, and the address script builder it
 * reaches ignores it. Trust Wallet Core, by contrast, picks the coin's signer by it. Every input
 * is also signed with SIGHASH_ALL, ignoring the hash type the signing input carries, which Trust
 * Wallet Core uses.
 */
public class AnySigner {
    private static final long DUST = 546;

    public static <T extends MessageLite> T plan(MessageLite input, CoinType coin, Parser<T> parser) throws Exception {
        return parser.parseFrom(plan(Bitcoin.SigningInput.parseFrom(input.toByteString()), coin).toByteString());
    }

    public static <T extends MessageLite> T sign(MessageLite input, CoinType coin, Parser<T> parser) throws Exception {
        return parser.parseFrom(sign(Bitcoin.SigningInput.parseFrom(input.toByteString()), coin).toByteString());
    }

    /** Largest coins first until amount and fee are covered; with use_max_amount, every coin and no change. */
    private static Bitcoin.TransactionPlan plan(Bitcoin.SigningInput input, CoinType coin) {
        List<Bitcoin.UnspentTransaction> utxos = new ArrayList<>(input.getUtxoList());
        utxos.sort((a, b) -> Long.compare(b.getAmount(), a.getAmount()));
        Bitcoin.TransactionPlan.Builder plan = Bitcoin.TransactionPlan.newBuilder();
        long total = 0;
        List<Bitcoin.UnspentTransaction> selected = new ArrayList<>();
        long fee = 0;
        for (Bitcoin.UnspentTransaction utxo : utxos) {
            selected.add(utxo);
            total += utxo.getAmount();
            fee = input.getByteFee() * virtualSize(selected, input.getUseMaxAmount() ? 1 : 2);
            if (!input.getUseMaxAmount() && total >= input.getAmount() + fee) break;
        }
        long amount = input.getUseMaxAmount() ? total - fee : input.getAmount();
        long change = input.getUseMaxAmount() ? 0 : total - amount - fee;
        if (amount <= 0 || change < 0) {
            return plan.setError("Not enough funds").build();
        }
        // Change below the dust limit goes to the fee.
        return plan.setAmount(amount).setChange(change < DUST ? 0 : change).addAllUtxos(selected).build();
    }

    private static long virtualSize(List<Bitcoin.UnspentTransaction> inputs, int outputs) {
        long size = 11 + 31L * outputs;
        for (Bitcoin.UnspentTransaction utxo : inputs) {
            size += ScriptPattern.isP2WPKH(new Script(utxo.getScript().toByteArray())) ? 68 : 148;
        }
        return size;
    }

    private static Bitcoin.SigningOutput sign(Bitcoin.SigningInput input, CoinType coin) {
        Bitcoin.TransactionPlan plan = input.hasPlan() ? input.getPlan() : plan(input, coin);
        // A plan that failed, or an input without its key, signs nothing: the output is empty.
        if (!plan.getError().isEmpty()) {
            return Bitcoin.SigningOutput.getDefaultInstance();
        }
        NetworkParameters params = MainNetParams.get();
        Transaction tx = new Transaction(params);
        for (Bitcoin.UnspentTransaction utxo : plan.getUtxosList()) {
            TransactionOutPoint outPoint = new TransactionOutPoint(params, utxo.getOutPoint().getIndex() & 0xffffffffL,
                    Sha256Hash.wrapReversed(utxo.getOutPoint().getHash().toByteArray()));
            TransactionInput txInput = new TransactionInput(params, tx, new byte[0], outPoint, Coin.valueOf(utxo.getAmount()));
            txInput.setSequenceNumber(utxo.getOutPoint().getSequence() & 0xffffffffL);
            tx.addInput(txInput);
        }
        tx.addOutput(Coin.valueOf(plan.getAmount()), new Script(BitcoinScript.lockScriptForAddress(input.getToAddress(), coin).data()));
        if (plan.getChange() > 0) {
            tx.addOutput(Coin.valueOf(plan.getChange()), new Script(BitcoinScript.lockScriptForAddress(input.getChangeAddress(), coin).data()));
        }
        for (int i = 0; i < plan.getUtxosCount(); i++) {
            Bitcoin.UnspentTransaction utxo = plan.getUtxos(i);
            Script script = new Script(utxo.getScript().toByteArray());
            boolean witness = ScriptPattern.isP2WPKH(script);
            byte[] hash = witness ? ScriptPattern.extractHashFromP2WH(script) : ScriptPattern.extractHashFromP2PKH(script);
            ECKey key = keyFor(input.getPrivateKeyList(), hash);
            if (key == null) {
                return Bitcoin.SigningOutput.getDefaultInstance();
            }
            if (witness) {
                TransactionSignature signature = tx.calculateWitnessSignature(i, key,
                        ScriptBuilder.createP2PKHOutputScript(key), Coin.valueOf(utxo.getAmount()), Transaction.SigHash.ALL, false);
                tx.getInput(i).setWitness(TransactionWitness.redeemP2WPKH(signature, key));
            } else {
                TransactionSignature signature = tx.calculateSignature(i, key, script, Transaction.SigHash.ALL, false);
                tx.getInput(i).setScriptSig(ScriptBuilder.createInputScript(signature, key));
            }
        }
        return Bitcoin.SigningOutput.newBuilder().setEncoded(ByteString.copyFrom(tx.bitcoinSerialize())).build();
    }

    private static ECKey keyFor(List<ByteString> keys, byte[] hash) {
        for (ByteString bytes : keys) {
            ECKey key = ECKey.fromPrivate(bytes.toByteArray(), true);
            if (Arrays.equals(Utils.sha256hash160(key.getPubKey()), hash)) return key;
        }
        return null;
    }
}
