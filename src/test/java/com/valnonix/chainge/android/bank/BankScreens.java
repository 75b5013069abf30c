package com.valnonix.chainge.android.bank;

import static com.valnonix.chainge.android.Screens.host;

import app.trade.BankFragment;

/** The Bank tab, as the Bank-tab, earn, DAO and escrow tests open it. */
final class BankScreens {

    private BankScreens() {
    }

    /** The Bank tab, hosted as MainActivity hosts it (switchFragment into its page container). */
    static BankFragment bankTab() {
        BankFragment bank = new BankFragment();
        host(bank, null);
        return bank;
    }
}
