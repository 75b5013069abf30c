package com.valnonix.chainge.android.constants;

public enum ChaingeConstants$Solutions {
    /**
     * Types start at 1, so each is one above the constant's ordinal.
     */
    EARN(1, "Time-frame an asset"),
    ESCROW(2, "Create an escrow smart contract"),
    BUY_SPOT(3, "Buy or sell spot assets"),
    BUY_FUTURES(4, "Buy or liquidate futures"),
    BUY_OPTIONS(5, "Buy or sell options"),
    ADD_LIQUIDITY(6, "Adding liquidity");


    private int type;
    private String name;
    ChaingeConstants$Solutions(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * This label is separate from the built-in name(), which still returns the constant
     * identifier.
     */
    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
