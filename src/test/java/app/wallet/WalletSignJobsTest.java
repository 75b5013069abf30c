package app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.TaskVo;

import org.junit.Test;
import org.junit.runner.RunWith;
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
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

/**
 * The wallet keys and the shared sign-and-submit step: the wallet made from a mnemonic, a task
 * signed by it, and the passcode screen that lets the step go on.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSignJobsTest {
    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";

    @Test
    public void walletFromKnownMnemonicGivesKnownEvmAddress() {
        assertEquals(ADDRESS, WalletUtils.getAddressForCoinType(new HDWallet(MNEMONIC, ""), 60));
        // The keystore the app keeps opens with its passcode, and gives back the same wallet.
        String keystore = HDWallet.encryptKeystore(WalletUtils.exportEthereumKeystoreJson(MNEMONIC, "n", "123456"));
        assertEquals(ADDRESS, WalletUtils.restoreWallet(keystore, "123456").getAddressForCoin(CoinType.ETHEREUM));
        assertNull(WalletUtils.restoreWallet(keystore, "654321"));
    }

    @Test
    public void signedTaskVerifiesAgainstTheWalletAddress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String unsigned = Numeric.toHexString(TransactionEncoder.encode(RawTransaction.createEtherTransaction(
                BigInteger.ONE, BigInteger.valueOf(1_000_000_000L), BigInteger.valueOf(21_000),
                "0x000000000000000000000000000000000000dEaD", BigInteger.TEN)));
        HDWallet wallet = new HDWallet(MNEMONIC, "");
        List<OrderSubmitItemRequest> signed = TransactionSigner.signTasksNoModel(context, wallet, Arrays.asList(task(unsigned)));

        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(signed.get(0).getRaw());
        assertEquals(ADDRESS.toLowerCase(), tx.getFrom());
        assertEquals(Long.valueOf(1), tx.getChainId());
        assertEquals(unsigned, Numeric.toHexString(TransactionEncoder.encode(tx)));
        assertEquals(Hash.sha3(signed.get(0).getRaw()), signed.get(0).getHash());
        // One task that can't be signed drops the whole batch.
        assertNull(TransactionSigner.signTasksNoModel(context, wallet, Arrays.asList(task(unsigned), task("0x12"))));
    }

    private static TaskVo task(String raw) {
        TaskVo task = new TaskVo();
        task.setChain("ETH");
        task.setChainId("1");
        task.setNeedSigned(true);
        task.setRaw(raw);
        return task;
    }
}
