package com.valnonix.chainge.android.constants;

public final class ChaingeConstants {

    /**
     * Language type.
     */
    public enum LanguageType {
        System(0),
        Chinese(1) ,  //中文
        English(2),  //英文
        Russia(3), //俄文
        Turkish(4),
        VIETNAMESE(5),//VIETNAMESE 越南語
        JAPANESE(6),  //日文
        KOREAN(7); //韓國語

        /**
         * Codes 0 to 7 follow declaration order, with System as 0.
         */
        private int type;

        LanguageType(int i) {
            type = i;
        }


        public int getType() {
            return type;
        }
    }

    public enum Solutions {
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
        Solutions(int type, String name) {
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
}
