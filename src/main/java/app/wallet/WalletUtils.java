/*
 * Derives per-chain addresses and public keys from a wallet-core HDWallet, manages an encrypted
 * keystore and signs a transaction. restoreWallet unwraps a stored keystore with
 * HDWallet.decryptKeystore, decrypts its mnemonic and rebuilds the HDWallet. The build methods
 * then route each coin type down one of three paths. The first is Sollator derivation at index 0.
 * The second is a wallet-core address plus an extended public key for four listed types. The third
 * is a plain wallet-core address, with the Ethereum address as a fallback. Several methods catch
 * exceptions, print them and return null instead of throwing.
 */
package app.wallet;

import app.util.PrefsHelper;

import android.content.Context;
import android.text.TextUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.CoinTypeModel;
import com.valnonix.chainge.android.entity.UtxoSetModel;
import com.valnonix.chainge.android.entity.WalletModel;

import sollator.Sollator;

import java.util.ArrayList;
import java.util.List;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDVersion;
import wallet.core.jni.HDWallet;
import wallet.core.jni.PrivateKey;
import wallet.core.jni.PublicKey;
import wallet.core.jni.Purpose;
import wallet.core.jni.StoredKey;
import strings.AppStringDecoder;

public class WalletUtils {
    public static String signBitcoinTransaction(
            HDWallet hdWallet,
            String fromAddress,
            String toAddress,
            long amountInSatoshi,
            long feeInSatoshi,
            List<UtxoSetModel> utxoSet,
            boolean isSegWit
    ) throws Exception {
        LitecoinSigner litecoinSigner = new LitecoinSigner();
        litecoinSigner.setWallet(hdWallet);
        // Takes the wallet's Litecoin key and hands every argument on to LitecoinSigner. Unlike
        // most methods here, failures propagate to the caller.
        PrivateKey privateKey = hdWallet.getKeyForCoin(CoinType.LITECOIN);
        return litecoinSigner.signLitecoinTransaction(privateKey, fromAddress, toAddress, amountInSatoshi, feeInSatoshi, utxoSet, isSegWit);
    }

    public static void saveSignKeystore(String keystore, Context context) {
        // The keystore is kept in two places, as the app-wide auth token and in preferences under
        // "save_sign_keystore". clearSignKeystore resets both, so the two should always change
        // together.
        FusionApplication.getInstance().setAuthToken(keystore);
        PrefsHelper.getInstance(context).putString("save_sign_keystore", keystore);
    }

    public static String exportKeystoreJson(String mnemonic, String nickname, String password, CoinType coinType) {
        try {
            // The password is transformed by HDWallet.passFactory before encrypting.
            // decryptMnemonic applies the same transform, so the two must stay in step or the
            // mnemonic cannot be recovered. Any failure returns null.
            String pass = HDWallet.passFactory(password);
            byte[] keystore = StoredKey.importHDWallet(mnemonic, nickname, pass.getBytes(), coinType)
                    .exportJSON();
            return new String(keystore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptMnemonic(String keystore, String password) {
        try {
            String passFactory = HDWallet.passFactory(password);
            // A null keystore makes getBytes throw, which is caught, so the method returns null.
            StoredKey storedKey = StoredKey.importJSON(keystore.getBytes());
            return storedKey.decryptMnemonic(passFactory.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static HDWallet restoreWallet(String keyStore, String password) {
        try {
            if (TextUtils.isEmpty(keyStore))
                return null;
            // The stored string is unwrapped first. The result is treated as StoredKey JSON and
            // passed to decryptMnemonic. Each stage returns null on an empty result rather than
            // throwing.
            String result = HDWallet.decryptKeystore(keyStore);
            if (TextUtils.isEmpty(result))
                return null;
            String mnemonic = WalletUtils.decryptMnemonic(result, password);
            if (TextUtils.isEmpty(mnemonic))
                return null;
            // The second constructor argument comes from AppStringDecoder.decode of a fixed
            // constant, not from the password.
            return new HDWallet(mnemonic, AppStringDecoder.decode(-112049129407693L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<WalletModel> buildWalletModels(HDWallet hdWallet, List<CoinTypeModel> coinTypeModels) {
        List<WalletModel> walletModels = new ArrayList<>();
        // Computed once before the loop. It is the fallback for coin types wallet-core cannot
        // create but that the model marks as using an Ethereum address.
        String ethereumAddress = hdWallet.getAddressForCoin(CoinType.ETHEREUM);
        for (CoinTypeModel model : coinTypeModels) {
            WalletModel walletModel = new WalletModel();
            String address = null;
            String publicKey = null;

            try {
                int coinType = model.getCoinType();

                // This list must match the one in getAddressForCoinType. These types are derived
                // by Sollator from the mnemonic at index 0.
                if (coinType == 354 || coinType == 434 ||
                        coinType == 637 || coinType == 643 ||
                        coinType == 111111 || coinType == 29223 || coinType == 784 ||
                        coinType == 9004 || coinType == 659 || coinType == 397 ||
                        coinType == 58 || coinType == 10001 || coinType == 111112) {

                    // Only type 9004 gets a public key generated from the private key. Every other
                    // type in this branch stores its address in the publicKey field. The private
                    // key lives only in this local string.
                    String privateKey = Sollator.generatePrivateKeyFromMnemonic(coinType, hdWallet.mnemonic(), 0);
                    address = Sollator.getAddressFromPrivateKey(coinType, privateKey);

                    if (coinType == 9004) {
                        publicKey = Sollator.generatePublicKeyFromPrivateKey(9004, privateKey);
                    } else {
                        publicKey = address;
                    }
                } else if (coinType == 0 ||
                        coinType == 3 ||
                        coinType == 118 ||
                        coinType == 330) {

                    // For example, coinType 3 selects BIP44, and getDerivationPath gives
                    // m/44'/3'/0'/0/0, so the xpub purpose and the path agree. If createFromValue
                    // returns null, both fields stay null, but the model is still added.
                    CoinType coinTypeObj = CoinType.createFromValue(coinType);
                    if (coinTypeObj != null) {
                        address = hdWallet.getAddressForCoin(coinTypeObj);
                        Purpose purpose = coinType == 0 ? Purpose.BIP84 : Purpose.BIP44;
                        String xpub = hdWallet.getExtendedPublicKey(purpose, coinTypeObj, HDVersion.XPUB);
                        PublicKey extendedPublicKey = HDWallet.getPublicKeyFromExtended(
                                xpub,
                                coinTypeObj,
                                WalletUtils.getDerivationPath(coinTypeObj)
                        );
                        publicKey = extendedPublicKey.description();
                    }
                } else {
                    CoinType coinTypeObj = CoinType.createFromValue(coinType);
                    // A continue inside the try drops the model entirely. An exception keeps the
                    // model, but with null fields.
                    if (coinTypeObj == null && !model.isEthereumAddress()) {
                        continue;
                    }

                    address = coinTypeObj == null ? ethereumAddress : hdWallet.getAddressForCoin(coinTypeObj);
                    // In this branch the public key field holds the same address.
                    publicKey = coinTypeObj == null ? ethereumAddress : hdWallet.getAddressForCoin(coinTypeObj);
                }
            } catch (Exception e) {
                // Fields set before the exception keep their values and the rest stay null. The
                // model is still added, so the result can contain entries without an address.
                e.printStackTrace();
            }

            walletModel.setAddress(address);
            walletModel.setCoinType(model.getCoinType());
            walletModel.setPublicKey(publicKey);
            walletModel.setChain(model.getChainName());
            walletModels.add(walletModel);
        }
        return walletModels;
    }

    /**
     * Same as buildWalletModels, but models without hardware support are skipped. Its Sollator
     * list is shorter, so 9004, 659, 58, 10001 and 111112 fall to the other branches.
     */
    public static List<WalletModel> buildHardwareWalletModels(HDWallet hdWallet, List<CoinTypeModel> coinTypeModels) {
        List<WalletModel> walletModels = new ArrayList<>();
        String ethereumAddress = hdWallet.getAddressForCoin(CoinType.ETHEREUM);
        for (CoinTypeModel model : coinTypeModels) {
            // The hardware filter runs before any derivation, so unsupported models never reach
            // the wallet calls.
            if(!model.isHardwareSupport()){
                continue;
            }
            WalletModel walletModel = new WalletModel();
            String address = null;
            String publicKey = null;

            try {
                int coinType = model.getCoinType();

                if (coinType == 354 || coinType == 434 ||
                        coinType == 637 || coinType == 643 ||
                        coinType == 111111 || coinType == 29223 ||
                        coinType == 397 || coinType == 784) {

                    String privateKey = Sollator.generatePrivateKeyFromMnemonic(coinType, hdWallet.mnemonic(), 0);
                    address = Sollator.getAddressFromPrivateKey(coinType, privateKey);
                    // No type in this list gets a generated public key, so the address fills both
                    // fields.
                    publicKey = address;
                } else if (coinType == 0 ||
                        coinType == 3 ||
                        coinType == 118 ||
                        coinType == 330) {

                    CoinType coinTypeObj = CoinType.createFromValue(coinType);
                    if (coinTypeObj != null) {
                        address = hdWallet.getAddressForCoin(coinTypeObj);
                        Purpose purpose = coinType == 0 ? Purpose.BIP84 : Purpose.BIP44;
                        String xpub = hdWallet.getExtendedPublicKey(purpose, coinTypeObj, HDVersion.XPUB);
                        PublicKey extendedPublicKey = HDWallet.getPublicKeyFromExtended(
                                xpub,
                                coinTypeObj,
                                WalletUtils.getDerivationPath(coinTypeObj)
                        );
                        publicKey = extendedPublicKey.description();
                    }
                } else {
                    CoinType coinTypeObj = CoinType.createFromValue(coinType);
                    if (coinTypeObj == null && !model.isEthereumAddress()) {
                        // Same rule as buildWalletModels: a type unknown to wallet-core is skipped
                        // unless it uses an Ethereum address.
                        continue;
                    }

                    address = coinTypeObj == null ? ethereumAddress : hdWallet.getAddressForCoin(coinTypeObj);
                    publicKey = coinTypeObj == null ? ethereumAddress : hdWallet.getAddressForCoin(coinTypeObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            walletModel.setAddress(address);
            walletModel.setCoinType(model.getCoinType());
            walletModel.setPublicKey(publicKey);
            walletModel.setChain(model.getChainName());
            walletModels.add(walletModel);
        }
        return walletModels;
    }

    /**
     * Get address for a specific coin type using Sollator for supported types
     * and WalletCore for others
     */
    public static String getAddressForCoinType(HDWallet hdWallet, int coinType) {
        try {
            if (coinType == 354 || coinType == 434 ||
                    coinType == 637 || coinType == 643 ||
                    coinType == 111111 || coinType == 29223 || coinType == 784 ||
                    coinType == 9004 || coinType == 659 || coinType == 397 ||
                    coinType == 58 || coinType == 10001 || coinType == 111112) {
                // Derives at index 0, just as buildWalletModels does, so the two produce the same
                // address for these types.
                String privateKey = Sollator.generatePrivateKeyFromMnemonic(coinType, hdWallet.mnemonic(), 0);
                return Sollator.getAddressFromPrivateKey(coinType, privateKey);
            } else if (coinType == 0 ||
                    coinType == 3 ||
                    coinType == 118 ||
                    coinType == 330) {
                CoinType coinTypeObj = CoinType.createFromValue(coinType);
                // If the value is not a known CoinType, control falls through to the final return
                // null.
                if (coinTypeObj != null) {
                    return hdWallet.getAddressForCoin(coinTypeObj);
                }
            } else {
                CoinType coinTypeObj = CoinType.createFromValue(coinType);
                // Any exception raised here is caught below, and the method returns null.
                return hdWallet.getAddressForCoin(coinTypeObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Bitcoin uses purpose 84, and the other three named coins use purpose 44 with their own coin
     * index. Any other type gets the Ethereum path. The build methods call this only for Bitcoin,
     * Dogecoin, Cosmos and Terra.
     */
    public static String getDerivationPath(CoinType coinType) {
        switch (coinType) {
            case BITCOIN: return "m/84'/0'/0'/0/0";
            case DOGECOIN: return "m/44'/3'/0'/0/0";
            case COSMOS: return "m/44'/118'/0'/0/0";
            case TERRA: return "m/44'/330'/0'/0/0";
            default: return "m/44'/60'/0'/0/0";
        }
    }

    public static void clearSignKeystore(Context context) {
        // Resets both copies written by saveSignKeystore.
        FusionApplication.getInstance().setAuthToken(null);
        PrefsHelper.getInstance(context).remove("save_sign_keystore");
    }

    public static String exportEthereumKeystoreJson(String mnemonic, String nickname, String password) {
        // Same as exportKeystoreJson with the coin type fixed to Ethereum, including the null
        // result on failure.
        return exportKeystoreJson(mnemonic, nickname, password, CoinType.ETHEREUM);
    }
}
