package com.valnonix.chainge.android.constants;

/**
 * Language type.
 */
public enum ChaingeConstants$LanguageType {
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

    ChaingeConstants$LanguageType(int i) {
        type = i;
    }


    public int getType() {
        return type;
    }
}
