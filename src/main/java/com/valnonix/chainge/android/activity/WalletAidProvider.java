package com.valnonix.chainge.android.activity;

/**
 * The application identifier (AID) of the wallet applet on the NFC card, which NFCActivity
 * selects before every card command. It is a proprietary AID (first nibble F).
 */
final class WalletAidProvider {

    private static final byte[] WALLET_AID = {(byte) 0xF0, 0x57, 0x41, 0x4C, 0x4C, 0x45, 0x54};

    private WalletAidProvider() {
    }

    static byte[] getBytes() {
        return WALLET_AID.clone();
    }
}
