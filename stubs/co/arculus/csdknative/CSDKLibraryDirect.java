// Stand-in for the NFC card SDK (co.arculus.csdknative, a native library reached through JNA; not served)
// together with the card it talks to. No native library is loaded and there is no card: the card's state
// (PIN, tries left, wallet seed, card id) is kept in memory for the process. Each *Request call builds the
// command APDU that the app sends through IsoDep and remembers the command; the matching *Response call,
// given the card's answer ending in status 90 00, carries the command out on the in-memory card. Keys come
// from the seed by BIP32 (secp256k1) or SLIP-10 (ed25519), and hashes are signed with them, by the wallet
// core stand-in (wallet.core.jni). Results are handed back as JNA memory, with their length in the
// SizeTValue given.
package co.arculus.csdknative;

import com.google.common.primitives.UnsignedLong;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import org.bitcoinj.crypto.DeterministicKey;
import org.web3j.crypto.MnemonicUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import apdu.ApduChain;
import app.ffi.types.SizeTValue;
import wallet.core.jni.Curve;
import wallet.core.jni.HDWallet;
import wallet.core.jni.PrivateKey;

public final class CSDKLibraryDirect {
    private static final int OK = 0;
    private static final int FAILED = -1;
    private static final int WRONG_PIN = -108;
    private static final int MAX_TRIES = 3;
    private static final short COIN_ED25519 = 513;

    /** The one card: what it keeps between taps. */
    private static final class Card {
        byte[] pin;
        int tries = MAX_TRIES;
        byte[] seed;
        final byte[] gguid = random(16);
        final byte[] firmware = {1, 0, 0};
    }

    /** A command that waits for the card's answer. */
    private interface Command {
        Object run(Session session);
    }

    /** One WalletInit handle: the state of a tap and the memory handed out during it. */
    private static final class Session {
        Command pending;
        boolean verified;
        int recoverWords;
        final Map<Pointer, byte[][]> objects = new HashMap<>();
    }

    private static final Card card = new Card();
    private static final Map<Pointer, Session> sessions = new HashMap<>();
    private static final Map<Pointer, byte[]> vectors = new HashMap<>();

    private CSDKLibraryDirect() {
    }

    public static synchronized Pointer WalletInit() {
        Memory handle = new Memory(8);
        handle.clear();
        sessions.put(handle, new Session());
        return handle;
    }

    public static synchronized int WalletFree(Pointer wallet) {
        return sessions.remove(wallet) != null ? OK : FAILED;
    }

    public static boolean isStatusOk(byte[] response) {
        return response != null && response.length >= 2
                && response[response.length - 2] == (byte) 0x90 && response[response.length - 1] == 0;
    }

    // Select and session

    public static synchronized Pointer WalletSelectWalletRequest(Pointer wallet, byte[] aid, SizeTValue len) {
        final byte[] selected = aid.clone();
        return request(wallet, 0xA4, selected, len, session -> selected);
    }

    public static synchronized Pointer WalletSelectWalletResponse(Pointer wallet, byte[] response, int size) {
        Object aid = answer(wallet, response, size);
        return aid instanceof byte[] ? object(sessions.get(wallet), (byte[]) aid) : null;
    }

    public static synchronized Pointer WalletGetApplicationAID(Pointer applicationData, SizeTValue len) {
        byte[][] data = find(applicationData);
        return data == null ? null : out(applicationData, data[0], len);
    }

    public static synchronized Pointer WalletInitSessionRequest(Pointer wallet, SizeTValue len) {
        return request(wallet, 0x10, new byte[0], len, session -> OK);
    }

    public static synchronized int WalletInitSessionResponse(Pointer wallet, byte[] response, int size) {
        return status(answer(wallet, response, size));
    }

    // Card information

    public static synchronized Pointer WalletGetGGUIDRequest(Pointer wallet, SizeTValue len) {
        return request(wallet, 0x12, new byte[0], len, session -> card.gguid.clone());
    }

    public static synchronized Pointer WalletGetGGUIDResponse(Pointer wallet, byte[] response, int size, SizeTValue len) {
        return bytesAnswer(wallet, response, size, len);
    }

    public static synchronized Pointer WalletGetFirmwareVersionRequest(Pointer wallet, SizeTValue len) {
        return request(wallet, 0x14, new byte[0], len, session -> card.firmware.clone());
    }

    public static synchronized Pointer WalletGetFirmwareVersionResponse(Pointer wallet, byte[] response, int size, SizeTValue len) {
        return bytesAnswer(wallet, response, size, len);
    }

    // PIN

    public static synchronized Pointer WalletVerifyPINRequest(Pointer wallet, byte[] pin, int pinLength, SizeTValue len) {
        final byte[] given = Arrays.copyOf(pin, pinLength);
        return request(wallet, 0x20, given, len, session -> {
            if (card.pin == null || card.tries == 0) {
                return FAILED;
            }
            if (Arrays.equals(card.pin, given)) {
                card.tries = MAX_TRIES;
                session.verified = true;
                return OK;
            }
            card.tries--;
            return WRONG_PIN;
        });
    }

    /** triesLeft receives the PIN tries the card has left. */
    public static synchronized int WalletVerifyPINResponse(Pointer wallet, byte[] response, int size, SizeTValue triesLeft) {
        int result = status(answer(wallet, response, size));
        triesLeft.setValue(UnsignedLong.valueOf(card.tries));
        return result;
    }

    /** A PIN is stored on a card without one, or after the card's PIN was verified in this session. */
    public static synchronized Pointer WalletStoreDataPINRequest(Pointer wallet, byte[] pin, int pinLength, SizeTValue len) {
        final byte[] given = Arrays.copyOf(pin, pinLength);
        return request(wallet, 0xDA, given, len, session -> {
            if (card.pin != null && !session.verified) {
                return FAILED;
            }
            card.pin = given;
            card.tries = MAX_TRIES;
            return OK;
        });
    }

    public static synchronized int WalletStoreDataPINResponse(Pointer wallet, byte[] response, int size) {
        return status(answer(wallet, response, size));
    }

    // Wallet

    public static synchronized Pointer WalletResetWalletRequest(Pointer wallet, SizeTValue len) {
        return request(wallet, 0xE2, new byte[0], len, session -> {
            card.pin = null;
            card.seed = null;
            card.tries = MAX_TRIES;
            session.verified = false;
            return OK;
        });
    }

    public static synchronized int WalletResetWalletResponse(Pointer wallet, byte[] response, int size) {
        return status(answer(wallet, response, size));
    }

    /** The card makes up a new mnemonic of numWords words from its own randomness. */
    public static synchronized Pointer WalletSeedCreateWalletRequest(Pointer wallet, SizeTValue len, int numWords) {
        final int words = numWords;
        return request(wallet, 0xB0, new byte[]{(byte) numWords}, len, session -> {
            if (words < 12 || words > 24 || words % 3 != 0) {
                return null;
            }
            String mnemonic = MnemonicUtils.generateMnemonic(random(words * 4 / 3));
            return (mnemonic + '\0').getBytes(StandardCharsets.UTF_8);
        });
    }

    public static synchronized Pointer WalletCreateWalletResponse(Pointer wallet, byte[] response, int size, SizeTValue len) {
        return bytesAnswer(wallet, response, size, len);
    }

    public static synchronized Pointer WalletInitRecoverWalletRequest(Pointer wallet, int numWords, SizeTValue len) {
        final int words = numWords;
        return request(wallet, 0xB2, new byte[]{(byte) numWords}, len, session -> {
            session.recoverWords = words;
            return OK;
        });
    }

    public static synchronized int WalletInitRecoverWalletResponse(Pointer wallet, byte[] response, int size) {
        return status(answer(wallet, response, size));
    }

    /** Works on the phone: the BIP39 seed of the words (up to a NUL) and the passphrase, if any. */
    public static synchronized Pointer WalletSeedFromMnemonicSentence(Pointer wallet, byte[] mnemonic, int mnemonicLength,
                                                                      byte[] passphrase, int passphraseLength, SizeTValue len) {
        String sentence = new String(mnemonic, 0, mnemonicLength, StandardCharsets.UTF_8).split("\0")[0].trim();
        if (!MnemonicUtils.validateMnemonic(sentence)) {
            return null;
        }
        String phrase = passphrase == null ? "" : new String(passphrase, 0, passphraseLength, StandardCharsets.UTF_8);
        return out(wallet, MnemonicUtils.generateSeed(sentence, phrase), len);
    }

    public static synchronized Pointer WalletSeedFinishRecoverWalletRequest(Pointer wallet, byte[] seed, int seedLength, SizeTValue len) {
        final byte[] given = Arrays.copyOf(seed, seedLength);
        return request(wallet, 0xB4, given, len, session -> {
            if (session.recoverWords == 0) {
                return FAILED;
            }
            card.seed = given;
            session.recoverWords = 0;
            return OK;
        });
    }

    public static synchronized int WalletFinishRecoverWalletResponse(Pointer wallet, byte[] response, int size) {
        return status(answer(wallet, response, size));
    }

    // Keys

    /** The answer is an extended key: the compressed secp256k1 public key and the chain code of the path. */
    public static synchronized Pointer WalletGetPublicKeyFromPathRequest(Pointer wallet, byte[] path, int pathLength,
                                                                         short curve, SizeTValue len) {
        final String keyPath = new String(path, 0, pathLength, StandardCharsets.UTF_8);
        return request(wallet, 0xC0, Arrays.copyOf(path, pathLength), len, session -> {
            DeterministicKey key = keyAt(keyPath);
            return key == null ? null : new byte[][]{key.getPubKey(), key.getChainCode()};
        });
    }

    public static synchronized Pointer WalletGetPublicKeyFromPathResponse(Pointer wallet, byte[] response, int size) {
        Object key = answer(wallet, response, size);
        return key instanceof byte[][] ? object(sessions.get(wallet), (byte[][]) key) : null;
    }

    public static synchronized Pointer ExtendedKey_getPubKey(Pointer extendedKey, SizeTValue len) {
        byte[][] key = find(extendedKey);
        return key == null ? null : out(extendedKey, key[0], len);
    }

    public static synchronized Pointer ExtendedKey_getChainCode(Pointer extendedKey, SizeTValue len) {
        byte[][] key = find(extendedKey);
        return key == null ? null : out(extendedKey, key[1], len);
    }

    // Signing

    public static synchronized Pointer CreateByteVector(byte[] bytes, int length) {
        byte[] copy = Arrays.copyOf(bytes, length);
        Memory vector = new Memory(Math.max(1, length));
        vector.write(0, copy, 0, length);
        vectors.put(vector, copy);
        return vector;
    }

    public static ApduChain getApduChain(ApduChain chain) {
        return chain;
    }

    /**
     * Fills chain with the command that asks the card to sign the hash with the key of the path: ed25519 for
     * coin type 513, secp256k1 (r, s and the recovery id, 65 bytes) otherwise. The PIN must have been
     * verified in this session.
     */
    public static synchronized int WalletSignRequest(Pointer wallet, Pointer path, short coinType, byte payloadType,
                                                     Pointer hash, ApduChain chain) {
        Session session = sessions.get(wallet);
        byte[] pathBytes = vectors.remove(path);
        final byte[] digest = vectors.remove(hash);
        if (session == null || pathBytes == null || digest == null) {
            return FAILED;
        }
        chain.add(signCommand(session, pathBytes, coinType, payloadType, digest));
        return OK;
    }

    /** The single-command form of WalletSignRequest. */
    public static synchronized Pointer WalletSignHashRequest(Pointer wallet, byte[] path, int pathLength, short coinType,
                                                             byte payloadType, byte[] hash, int hashLength, SizeTValue len) {
        Session session = sessions.get(wallet);
        if (session == null) {
            return null;
        }
        return out(wallet, signCommand(session, Arrays.copyOf(path, pathLength), coinType, payloadType,
                Arrays.copyOf(hash, hashLength)), len);
    }

    public static synchronized Pointer WalletSignHashResponse(Pointer wallet, byte[] response, int size, SizeTValue len) {
        return bytesAnswer(wallet, response, size, len);
    }

    // Helpers

    private static byte[] signCommand(Session session, byte[] pathBytes, short coinType, byte payloadType, final byte[] digest) {
        final String keyPath = new String(pathBytes, StandardCharsets.UTF_8);
        final boolean ed25519 = coinType == COIN_ED25519;
        session.pending = s -> s.verified ? sign(keyPath, ed25519, digest) : null;
        byte[] data = ByteBuffer.allocate(4 + pathBytes.length + digest.length).putShort(coinType).put(payloadType)
                .put((byte) pathBytes.length).put(pathBytes).put(digest).array();
        return apdu(0xC2, data);
    }

    private static Pointer request(Pointer wallet, int instruction, byte[] data, SizeTValue len, Command command) {
        Session session = sessions.get(wallet);
        if (session == null) {
            return null;
        }
        session.pending = command;
        return out(wallet, apdu(instruction, data), len);
    }

    /** The result of the waiting command when the card answered 90 00; null otherwise. */
    private static Object answer(Pointer wallet, byte[] response, int size) {
        Session session = sessions.get(wallet);
        if (session == null || session.pending == null) {
            return null;
        }
        Command command = session.pending;
        session.pending = null;
        return isStatusOk(Arrays.copyOf(response, size)) ? command.run(session) : null;
    }

    private static Pointer bytesAnswer(Pointer wallet, byte[] response, int size, SizeTValue len) {
        Object result = answer(wallet, response, size);
        return result instanceof byte[] ? out(wallet, (byte[]) result, len) : null;
    }

    private static int status(Object result) {
        return result instanceof Integer ? (Integer) result : FAILED;
    }

    private static byte[] apdu(int instruction, byte[] data) {
        byte[] apdu = new byte[5 + data.length];
        apdu[0] = (byte) 0x80;
        apdu[1] = (byte) instruction;
        apdu[4] = (byte) data.length;
        System.arraycopy(data, 0, apdu, 5, data.length);
        return apdu;
    }

    /** Copies bytes into memory that stays valid until the session of owner is freed. */
    private static Pointer out(Pointer owner, byte[] bytes, SizeTValue len) {
        Memory memory = new Memory(Math.max(1, bytes.length));
        memory.write(0, bytes, 0, bytes.length);
        Session session = sessions.get(owner);
        if (session == null) {
            session = sessionOf(owner);
        }
        if (session != null) {
            session.objects.put(memory, new byte[][]{bytes});
        }
        len.setValue(UnsignedLong.valueOf(bytes.length));
        return memory;
    }

    private static Pointer object(Session session, byte[]... parts) {
        Memory memory = new Memory(8);
        memory.clear();
        session.objects.put(memory, parts);
        return memory;
    }

    private static Session sessionOf(Pointer object) {
        for (Session session : sessions.values()) {
            if (session.objects.containsKey(object)) {
                return session;
            }
        }
        return null;
    }

    private static byte[][] find(Pointer object) {
        Session session = sessionOf(object);
        return session == null ? null : session.objects.get(object);
    }

    /** The card's BIP32 key at the path ("m/44'/60'/0'/0/0"); null when it holds no wallet or that is no such path. */
    private static DeterministicKey keyAt(String path) {
        try {
            return card.seed == null ? null : HDWallet.secp256k1Key(card.seed, path.trim());
        } catch (RuntimeException notAPath) {
            return null;
        }
    }

    /** The digest signed with the card's key at the path: SLIP-10 ed25519, else secp256k1; null as for keyAt. */
    private static byte[] sign(String path, boolean ed25519, byte[] digest) {
        try {
            if (card.seed == null) {
                return null;
            }
            return ed25519 ? new PrivateKey(HDWallet.ed25519Key(card.seed, path.trim())).sign(digest, Curve.ED25519)
                    : new PrivateKey(HDWallet.secp256k1Key(card.seed, path.trim()).getPrivKeyBytes()).sign(digest, Curve.SECP256K1);
        } catch (RuntimeException notAPath) {
            return null;
        }
    }

    private static byte[] random(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
