/*
 * Resolves per-network contract addresses, plus a check that pairs a network name with the one
 * token name it accepts. getSwapProxyAddress and getMinterProxyAddress first search the chain item
 * list held by FusionApplication. They fall back to their built-in switch tables only when that
 * list is null. getMinterProxyAddressFromMap reads the application's settings map instead. A
 * lookup that finds nothing returns an empty string, except the EVM branch of the map lookup,
 * which returns whatever the map holds under "EVM", null included. isSameChain uses only its
 * arguments.
 */
package app.util;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.ChainItemModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChainAddressHelper {

    private static String[] STABLE_TOKENS_UNUSED = new String[]{"USDT", "USDC", "DAI", "BUSD", "FRAX"};

    private static String[] CHAIN_SYMBOLS = new String[]{
            "BTC", "ETH", "BNB", "TRX", "MATIC", "OP", "ARB", "ADA", "AVAX", "ATOM", "INJ", "DOT",
            "SUSHI", "WISE", "VVS", "ILV", "MKR", "Cake", "LINK", "BOO", "GMX", "YOSHI", "LIF3",
            "LSD", "MNT", "OLAS", "ELON", "BRUSH", "MAGIC", "MBOX", "CAW", "BEAM", "HERO", "GNO",
            "PEPE", "MIM", "WIGO", "GRAI", "UNI", "TOMB", "MMX", "PAXG", "MC", "PUNK", "DEUS",
            "DELTA", "SFUND", "BONE", "GRAIL", "WAXE", "FLC", "LON", "RFD", "SHIB", "RDPX", "CAGA",
            "JPEG", "WOO", "BTT", "STARL", "LDO", "SYN", "DEBT", "DEXT", "GEKKO", "STG"

    };


    private static String[] SPECIAL_TOKENS_UNUSED = new String[] { "BABYDOGE", "RYIU", "HOICHI", "FLOKI", "0X0"};


    /**
     * True only for four fixed pairs: SYSUTXO with SYS, MVC with SPACE, and BTC or DOGE with a
     * token of the same name, the token being compared through AppUtils.equalsIgnoreCaseNullSafe.
     * The network name must match a case label exactly, so isSameChain("btc", "BTC") reaches
     * default and returns false. A null networkName throws NullPointerException from the String
     * switch.
     */
    public static boolean isSameChain(String networkName, String transferTokenName) {
        switch (networkName) {
            case "SYSUTXO":
                return AppUtils.equalsIgnoreCaseNullSafe(transferTokenName, "SYS");
            case "MVC":
                return AppUtils.equalsIgnoreCaseNullSafe(transferTokenName, "SPACE");
            case "BTC":
            case "DOGE":
                return AppUtils.equalsIgnoreCaseNullSafe(transferTokenName, networkName);
            default:
                return false;
        }
    }

    /**
     * The first chain item whose nickname matches supplies getBuiltInSwapProxy, and that value is
     * returned unchanged.
     */
    public static String getSwapProxyAddress(String networkName) {
        List<ChainItemModel> chainItems = FusionApplication.getInstance().getChainItems();
        if (chainItems != null) {
            for (ChainItemModel itemModel : chainItems) {
                if (AppUtils.equalsIgnoreCaseNullSafe(networkName, itemModel.getNickName())) {
                    LogUtils.log("itemModel.getBuiltInSwapProxy()===>" + itemModel.getBuiltInSwapProxy());
                    return itemModel.getBuiltInSwapProxy();
                }
            }
            // A loaded list with no matching nickname ends here without consulting the table
            // below, so an empty list also yields "".
            return "";
        }
        // Fallback table, reached only while the chain list is null. networkName must be non-null
        // here, since a String switch on null throws NullPointerException. Several networks share
        // one address, and unlisted names give "".
        switch (networkName) {
            case "POLYGON":
                return "0x3e87e672df45a4a15d25d490b7c42f0545223ca7";
            case "ETH":
                return "0x850d5097a9970dda56ef7067d79ca9ac5834450f";
            case "BNB":
                return "0xbffca20712e0906d1ef74f3e0a7cbe050aa6228a";
            case "ARB":
                return "0x88acd533fd20bc345f9afe640707f406b0e02552";
            case "MANTA":
                return "0x582e0c5e407632e127c8785493c56d34bfb92b3b";
            case "BASE":
            case "KLAY":
            case "AVAXC":
            case "AURORA":
            case "ZKEVM":
            case "OP":
                return "0x789b80d08ba14db8510eaab7e32e703b31fb572c";
            case "FSN":
                return "0xaf5a8cbcce58267d05577a560d04b51d46dcc124";
            case "LINEA":
            case "FTM":
            case "SCROLL":
                return "0x902a39be637ffb553b08db92ff64b5bcb7d32158";
            case "ZKSYNC":
                return "0x90828fc8a8e53739f477c3478a5c5d3f007b6b00";
            default:
                return "";
        }
    }

    /**
     * Same lookup order as getSwapProxyAddress, but it takes each item's getBuiltInMinterProxyV2
     * value, and its fallback table covers a different, larger set of networks.
     */
    public static String getMinterProxyAddress(String networkName) {
        List<ChainItemModel> chainItems = FusionApplication.getInstance().getChainItems();
        if (chainItems != null) {
            for (ChainItemModel itemModel : chainItems) {
                if (AppUtils.equalsIgnoreCaseNullSafe(networkName, itemModel.getNickName())) {
                    LogUtils.log("itemModel.getBuiltInMinterProxyV2()===>" + itemModel.getBuiltInMinterProxyV2());
                    return itemModel.getBuiltInMinterProxyV2();
                }
            }
            // No nickname match in a loaded list returns "" here rather than falling through to
            // the table.
            return "";
        }
        // Reached only while the chain list is null; a null networkName throws
        // NullPointerException in this switch.
        switch (networkName) {
            case "POLYGON":
                return "0x0b662d54824825725be1e76c0a2b1c8f49b7419b";
            case "ETH":
                return "0x4c5f53015f3adb1b1d15ddf4e17edaae6fa185a5";
            case "BNB":
                return "0x99a57ac044e6ce44b7e161a07af0d3e693a75b54";
            case "ARB":
                return "0xF422Ec7591e83612A39DBdf94563F20133ef2d9F";
            case "ELA":
                return "0xc66e5e278b24adbb638cba30d6e6de697f73a774";
            case "METIS":
                return "0x789b80d08ba14db8510eaab7e32e703b31fb572c";
            case "OP":
            case "BASE":
            case "AVAXC":
            case "KLAY":
            case "BLAST":
            case "ZKEVM":
            case "OPBNB":
            case "AURORA":
                return "0x0b662d54824825725be1e76c0a2b1c8f49b7419b";
            case "FSN":
                return "0x3668c219b1fa8fe8175158f6ce91ded36fde9152";
            case "FUSE":
                return "0x789b80d08ba14db8510eaab7e32e703b31fb572c";
            case "MERLIN":
            case "RSK":
            case "CORE":
                return "0x789b80d08ba14db8510eaab7e32e703b31fb572c";
            case "SCROLL":
            case "LINEA":
                return "0x9336Cc0e8C14c7ed7D1dEE4367B157250Dc17852";
            case "XLAYER":
                return "0x9a26783c35e4f8e4e24e06372a94d9cffb3c39fa";
            case "B2":
                return "0xb712d62fe84258292d1961b5150a19bc4ab49026";
            case "FTM":
                return "0x2e2c52d8143a0d0c34bd4d6c1fd49ff6cc9152bd";
            case "ETC":
            case "ROLLUX":
            case "SHIBA":
            case "SYSEVM":
                return "0x902a39be637ffb553b08db92ff64b5bcb7d32158";
            case "ZKSYNC":
                return "0xad6551b130f3bcf6c43b0a3e9a813a3da0b4f80a";
            case "TRX":
                return "TNx4d29hv9DMySwVHgjqUSWnXiQJdUuQ4j";
            case "CANTO":
                return "0x9F9cd69e9416F9F87a197eEA5B8B98E009Dd29dB";
            case "BTR":
                return "0x3e87e672df45a4a15d25d490b7c42f0545223ca7";
            default:
                return "";
        }
    }

    /**
     * For EVM networks networkName is ignored and the single "EVM" entry is returned, which is
     * null if that key is absent. Otherwise networkName is passed through
     * AppUtils.normalizeChainName and compared with every key in turn. The first key that matches,
     * in the map's iteration order, supplies the address.
     */
    public static String getMinterProxyAddressFromMap(boolean isEvm, String networkName) {
        Map<String, String> settingsMap = FusionApplication.getInstance().getSettingsMap();
        if (settingsMap != null) {
            if (isEvm) {
                return settingsMap.get("EVM");
            }
            Set<String> strings = settingsMap.keySet();

            for (String key : strings) {
                // Keys are compared in their stored form against the normalized network name, not
                // normalized themselves.
                if (AppUtils.equalsIgnoreCaseNullSafe(AppUtils.normalizeChainName(networkName), key)) {
                    String address = settingsMap.get(key);
                    LogUtils.log("itemModel.getBuiltInMinterProxyV2()===>" + address);
                    return address;
                }
            }
        }
        // A null settings map, or no matching key on the non-EVM path, gives "".
        return "";
    }
}
