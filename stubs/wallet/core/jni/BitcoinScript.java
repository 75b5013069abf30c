// Stand-in for Trust Wallet Core's BitcoinScript: the locking script of a Bitcoin-family address
// (bech32 witness programs, base58 pay-to-key-hash and pay-to-script-hash), built with bitcoinj.
package wallet.core.jni;

import org.bitcoinj.core.AddressFormatException;
import org.bitcoinj.core.Base58;
import org.bitcoinj.core.Bech32;
import org.bitcoinj.script.ScriptBuilder;

import java.util.Arrays;

public class BitcoinScript {
    private final byte[] bytes;

    private BitcoinScript(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] data() {
        return bytes.clone();
    }

    public static BitcoinScript lockScriptForAddress(String address, CoinType coin) {
        try {
            Bech32.Bech32Data data = Bech32.decode(address);
            byte[] program = CoinType.convertBits(Arrays.copyOfRange(data.data, 1, data.data.length), 5, 8);
            return new BitcoinScript(new ScriptBuilder().smallNum(data.data[0]).data(program).build().getProgram());
        } catch (AddressFormatException notBech32) {
            // a base58 address
        }
        byte[] decoded = Base58.decodeChecked(address);
        byte[] hash = Arrays.copyOfRange(decoded, 1, decoded.length);
        int version = decoded[0] & 0xff;
        // 0x05 and 0x32 are script-hash versions on Bitcoin and Litecoin, 0x16 on Dogecoin.
        boolean scriptHash = version == 0x05 || version == 0x32 || version == 0x16;
        return new BitcoinScript((scriptHash ? ScriptBuilder.createP2SHOutputScript(hash)
                : ScriptBuilder.createP2PKHOutputScript(hash)).getProgram());
    }
}
