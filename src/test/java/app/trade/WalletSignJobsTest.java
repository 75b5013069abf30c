/*
 * Checks the wallet side of signing. A keystore made by Screens.keystore opens only with its
 * passcode, TransactionSigner.signTasksNoModel signs Ethereum and Litecoin tasks with that wallet,
 * and InputPasscodeActivity finishes only on the right passcode. Every wallet comes from the same
 * MNEMONIC, so addresses can be compared with ADDRESS. The task helper builds an Ethereum mainnet
 * task around a raw unsigned transaction.
 */
package app.trade;

import static com.valnonix.chainge.android.Screens.MNEMONIC;
import static com.valnonix.chainge.android.Screens.keystore;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.Screens.walletWithPasscode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.SignParams;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.UtxoSetModel;

import org.bitcoinj.core.Transaction;
import org.bitcoinj.params.MainNetParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import app.util.TransactionSigner;
import app.wallet.WalletUtils;
import strings.AppStringDecoder;
import wallet.core.jni.BitcoinScript;
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

/**
 * The wallet keys and the shared sign-and-submit step: the kept wallet that its passcode opens, a
 * task signed by it, and the passcode screen that lets the step go on. The payment jobs
 * (payments/PaymentJobsTest) take the whole step from MainActivity to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSignJobsTest {
    /** MNEMONIC's Ethereum address under the wallet passphrase the app uses everywhere. */
    private static final String ADDRESS = WalletUtils.getAddressForCoinType(
            new HDWallet(MNEMONIC, AppStringDecoder.decode(-112049129407693L)), 60);

    @Test
    public void theKeptKeystoreOpensOnlyWithItsPasscode() {
        // The keystore the app keeps opens with its passcode, and gives back the same wallet.
        String keystore = keystore("123456");
        // Coin type 60 in ADDRESS and CoinType.ETHEREUM name the same coin, so a match shows the
        // keystore held the MNEMONIC's wallet.
        assertEquals(ADDRESS, WalletUtils.restoreWallet(keystore, "123456").getAddressForCoin(CoinType.ETHEREUM));
        // A wrong passcode gives null rather than throwing.
        assertNull(WalletUtils.restoreWallet(keystore, "654321"));
    }

    @Test
    public void signedTaskVerifiesAgainstTheWalletAddress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An unsigned transfer with nonce 1, gas price 1,000,000,000 wei and gas limit 21,000,
        // sending 10 wei to a fixed address, encoded to hex as a task's raw field.
        String unsigned = Numeric.toHexString(TransactionEncoder.encode(RawTransaction.createEtherTransaction(
                BigInteger.ONE, BigInteger.valueOf(1_000_000_000L), BigInteger.valueOf(21_000),
                "0x000000000000000000000000000000000000dEaD", BigInteger.TEN)));
        HDWallet wallet = WalletUtils.restoreWallet(keystore("123456"), "123456");
        List<OrderSubmitItemRequest> signed = TransactionSigner.signTasksNoModel(context, wallet, Arrays.asList(task(unsigned)));

        // The cast succeeds only if the signed raw decodes as a signed transaction.
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(signed.get(0).getRaw());
        // web3j recovers the sender from the signature as lower-case hex, which is why ADDRESS is
        // lower-cased before comparing.
        assertEquals(ADDRESS.toLowerCase(), tx.getFrom());
        // The task's chain id 1 is carried into the signature.
        assertEquals(Long.valueOf(1), tx.getChainId());
        // Re-encoding the signed transaction without its signature gives back the input bytes, so
        // the signer changed no field.
        assertEquals(unsigned, Numeric.toHexString(TransactionEncoder.encode(tx)));
        // The task's hash is the Keccak-256 of the signed raw hex, which is what Hash.sha3
        // computes.
        assertEquals(Hash.sha3(signed.get(0).getRaw()), signed.get(0).getHash());
        // One task that can't be signed drops the whole batch.
        assertNull(TransactionSigner.signTasksNoModel(context, wallet, Arrays.asList(task(unsigned), task("0x12"))));
    }

    @Test
    public void litecoinTaskSpendsTheWalletsLitecoinCoin() {
        // A coin of 100000 sats held at the wallet's LTC address pays 30000 to another wallet,
        // with the change back to the wallet.
        HDWallet wallet = WalletUtils.restoreWallet(keystore("123456"), "123456");
        String from = wallet.getAddressForCoin(CoinType.LITECOIN);
        // A fresh random wallet, with 128 bits of entropy and no passphrase, gives a receiving
        // address different from the sender's.
        String to = new HDWallet(128, "").getAddressForCoin(CoinType.LITECOIN);
        UtxoSetModel coin = new UtxoSetModel();
        // The coin's transaction id can be any 32-byte value, here the SHA-256 of one byte,
        // because only the spending transaction is checked.
        coin.setHashBigEndian(Numeric.toHexStringNoPrefix(Hash.sha256(new byte[]{1})));
        coin.setValue("100000");
        SignParams params = new SignParams();
        // The byte fee and the single coin are all the signer has to build the spend from.
        params.setByteFee(2);
        params.setUtxoSet(Arrays.asList(coin));
        TaskVo task = new TaskVo();
        task.setChain("LTC");
        task.setNeedSigned(true);
        task.setAddress(from);
        task.setTo(to);
        task.setValue("30000");
        task.setSignParams(params);
        List<OrderSubmitItemRequest> signed = TransactionSigner.signTasksNoModel(RuntimeEnvironment.getApplication(), wallet, Arrays.asList(task));

        Transaction tx = new Transaction(MainNetParams.get(), Numeric.hexStringToByteArray(signed.get(0).getRaw()));
        // Output 0 is the payment, in sats.
        assertEquals(30000, tx.getOutput(0).getValue().value);
        assertTrue(Arrays.equals(BitcoinScript.lockScriptForAddress(to, CoinType.LITECOIN).data(), tx.getOutput(0).getScriptBytes()));
        // Output 1 locks to the sender's own address, so it is the change.
        assertTrue(Arrays.equals(BitcoinScript.lockScriptForAddress(from, CoinType.LITECOIN).data(), tx.getOutput(1).getScriptBytes()));
    }

    @Test
    public void wrongPasscodeStopsTheStep() {
        walletWithPasscode("123456");
        InputPasscodeActivity activity = Robolectric.buildActivity(InputPasscodeActivity.class).setup().get();

        typeBoxes(activity.findViewById(R.id.pinview), "654321");
        // A wrong passcode leaves the screen open and shows the incorrect-passcode text.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_passcode_incorrect).getVisibility());

        typeBoxes(activity.findViewById(R.id.pinview), "123456");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The right passcode closes the screen with RESULT_OK and returns the passcode in the
        // result intent.
        assertEquals("123456", shadowOf(activity).getResultIntent().getStringExtra(AppStringDecoder.decode(-162858592519373L)));
    }

    private static TaskVo task(String raw) {
        TaskVo task = new TaskVo();
        task.setChain("ETH");
        // Chain id 1 is Ethereum mainnet, which the signing test expects to read back from the
        // signed transaction.
        task.setChainId("1");
        task.setNeedSigned(true);
        task.setRaw(raw);
        return task;
    }
}
