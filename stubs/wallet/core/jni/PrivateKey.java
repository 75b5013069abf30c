// Stand-in for Trust Wallet Core's PrivateKey: secp256k1 signing through web3j, ed25519 through
// BouncyCastle.
package wallet.core.jni;

import org.bitcoinj.core.ECKey;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Sign;

public class PrivateKey {
    private final byte[] bytes;

    public PrivateKey(byte[] data) {
        this.bytes = data.clone();
    }

    public byte[] data() {
        return bytes.clone();
    }

    /**
     * Signs a digest. On secp256k1 the result is r, s and the recovery id (0 or 1), 65 bytes; on
     * ed25519 it is the 64-byte signature of the data.
     */
    public byte[] sign(byte[] digest, Curve curve) {
        if (curve == Curve.ED25519) {
            Ed25519Signer signer = new Ed25519Signer();
            signer.init(true, new Ed25519PrivateKeyParameters(bytes, 0));
            signer.update(digest, 0, digest.length);
            return signer.generateSignature();
        }
        Sign.SignatureData signature = Sign.signMessage(digest, ECKeyPair.create(bytes), false);
        byte[] out = new byte[65];
        System.arraycopy(signature.getR(), 0, out, 0, 32);
        System.arraycopy(signature.getS(), 0, out, 32, 32);
        out[64] = (byte) (signature.getV()[0] - 27);
        return out;
    }

    byte[] publicKey(Curve curve) {
        if (curve == Curve.ED25519) {
            return new Ed25519PrivateKeyParameters(bytes, 0).generatePublicKey().getEncoded();
        }
        return ECKey.fromPrivate(bytes, true).getPubKey();
    }
}
