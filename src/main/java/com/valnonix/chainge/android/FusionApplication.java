/*
 * Holds one signed-in session in the process-wide Application instance that getInstance() returns.
 * onCreate restores the user JSON and header token from PrefsHelper, while the wallet's local
 * secret is read lazily from SecurePrefsHelper on first use and cached in a field. Many getters
 * are aliases: most wallet getters go through walletKeystore(), which prefers the stored secret
 * and falls back to the user model's keystore. Setters for shared data only change fields or the
 * exposed maps, and clearLocalData and clearAccountData form two levels of clearing, the second
 * building on the first.
 */
package com.valnonix.chainge.android;

import android.me.com.appbase.BaseApplication;
import android.text.TextUtils;

import app.tracking.Analytics;
import app.tracking.Tracker;
import app.util.JsonUtils;
import app.util.PrefsHelper;
import app.util.SecurePrefsHelper;

import com.valnonix.chainge.android.entity.ChainItemModel;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.UserInfoModel;

import org.litepal.LitePal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.AppStringDecoder;

/**
 * The app's Application: holds the signed-in user's session for every screen. The user, the
 * header token and the wallet's local secret are kept in preferences, so a restart finds them;
 * balances, prices and lists loaded by the screens live only as long as the process.
 *
 * The wallet's local secret is one value under many names: the encrypted keystore of a phrase
 * wallet (types 1 and 2), which the screens restore the wallet from with the passcode, or, for a
 * card wallet (type 4), the address encrypted under the card's PIN, which the unlock screen
 * compares. It is kept in the encrypted preferences under the key the unlock screen reads it by.
 */
public class FusionApplication extends BaseApplication {

    /**
     * Keys under which PrefsHelper keeps these values; renaming one leaves values saved under the
     * old name unread after an update.
     */
    private static final String KEY_USER_INFO = "fusion_user_info";
    private static final String KEY_HEADER_TOKEN = "fusion_header_token";
    private static final String KEY_USER_NAME = "fusion_user_name";

    /**
     * Set in onCreate, so it is null before the application is created.
     */
    private static FusionApplication instance;

    private Tracker tracker;
    private UserInfoModel userInfoModel;
    private String walletSecret;
    private String headerToken;
    private String unreadCount;
    private String nexaPrice;
    private String totalBalance;
    private int serverMode;
    private boolean escrowIntroEnabled = true;
    private boolean dataLoaded;
    private int signInMethod;
    private boolean privacyAccepted;
    private boolean sessionFlag;
    private String fromToken;
    private String toToken;
    private FundingRatesModel lastFundingRates;
    private FundingRatesModel nextFundingRates;
    private List<ChainItemModel> chainItems;
    private List<DexAssetsItem> dexAssets;
    private Map<String, String> settingsMap;
    /**
     * These three maps are final and handed out by reference, so callers change them in place;
     * clearLocalData empties them.
     */
    private final Map<String, Object> cachedValues = new HashMap<>();
    private final Map<String, Long> timestamps = new HashMap<>();
    private final Map<String, Long> approveLockMap = new HashMap<>();

    public static FusionApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of onCreate so code run from here on can already reach
        // getInstance().
        instance = this;
        LitePal.initialize(this);
        tracker = Analytics.getInstance(this).newTracker(R.xml.global_tracker);
        String userJson = prefs().getString(KEY_USER_INFO, null);
        // A missing or empty JSON leaves the user null, which getUserType reads as 0, signed out.
        userInfoModel = TextUtils.isEmpty(userJson) ? null : JsonUtils.fromJsonClass(userJson, UserInfoModel.class);
        // Only the header token is restored here; the wallet secret waits for the first
        // getAuthToken call.
        headerToken = prefs().getString(KEY_HEADER_TOKEN, null);
    }

    public Tracker getTracker() {
        return tracker;
    }

    private PrefsHelper prefs() {
        return PrefsHelper.getInstance(this);
    }

    // ---- the signed-in user ----

    public UserInfoModel getUserInfoModel() {
        return userInfoModel;
    }

    public UserInfoModel getUserInfo() {
        return userInfoModel;
    }

    public void setUserInfoModel(UserInfoModel model) {
        userInfoModel = model;
        // The field and the stored JSON change together; a null model is passed on as null, and
        // onCreate reads a missing or empty value as signed out.
        prefs().putString(KEY_USER_INFO, model == null ? null : JsonUtils.toJsonString(model));
    }

    /**
     * 0 when nobody is signed in; otherwise the account type the server gives (4 is the NFC card).
     */
    public int getUserType() {
        return userInfoModel == null ? 0 : userInfoModel.getType();
    }

    public int getWalletType() {
        return getUserType();
    }

    /** 1 while the account has no wallet yet (Home asks for one), 2 once it has one. */
    public int getLoginState() {
        // For example a card account of type 4 gives 2, and no user gives 1.
        return getUserType() == 0 ? 1 : 2;
    }

    public int getPasscodeMode() {
        return getUserType();
    }

    /**
     * Fixed at 0; nothing is stored for it.
     */
    public int getPendingAttempt() {
        return 0;
    }

    public int getAccessMode() {
        return 0;
    }

    public String getUserName() {
        // A name saved with setUserName wins; a null or empty one falls back to the model's user
        // name, and the result is null when neither exists.
        String name = prefs().getString(KEY_USER_NAME, null);
        if (TextUtils.isEmpty(name) && userInfoModel != null && userInfoModel.getUserInfo() != null) {
            name = userInfoModel.getUserInfo().getUserName();
        }
        return name;
    }

    public void setUserName(String userName) {
        prefs().putString(KEY_USER_NAME, userName);
    }

    public String getDisplayName() {
        return getUserName();
    }

    public String getImageUrl() {
        return userInfoModel == null || userInfoModel.getUserInfo() == null ? null : userInfoModel.getUserInfo().getImageUrl();
    }

    public void setImageUrl(String imageUrl) {
        if (userInfoModel != null && userInfoModel.getUserInfo() != null) {
            // The model is changed in place and then saved again so the stored JSON matches; with
            // nobody signed in the call does nothing.
            userInfoModel.getUserInfo().setImageUrl(imageUrl);
            setUserInfoModel(userInfoModel);
        }
    }

    public String getAvatarUrl() {
        return getImageUrl();
    }

    public String getUserPhoto() {
        return getImageUrl();
    }

    // ---- the wallet's local secret (see above), header token, language ----

    public String getSessionKey() {
        return walletKeystore();
    }

    public void setLastSessionId(String sessionId) {
        // Writes the wallet's local secret, not a separate session value, so it replaces whatever
        // setAuthToken stored.
        setAuthToken(sessionId);
    }

    public String getLoginAccount() {
        return walletKeystore();
    }

    public String getHeaderToken() {
        return headerToken;
    }

    public void setHeaderToken(String token) {
        headerToken = token;
        // Kept both in the field for fast reads and in PrefsHelper so onCreate can restore it.
        prefs().putString(KEY_HEADER_TOKEN, token);
    }

    public void setLocaleTag(String token) {
        // Stores the value as the header token, replacing the one set by setHeaderToken.
        setHeaderToken(token);
    }

    public String getLocaleName() {
        // Read from the current configuration each time, e.g. "en"; nothing is stored.
        return getResources().getConfiguration().locale.getLanguage();
    }

    public int getServerMode() {
        // Held in memory only, so it is 0 again after a restart.
        return serverMode;
    }

    public void setServerMode(int serverMode) {
        this.serverMode = serverMode;
    }

    // ---- the wallet's local secret, under every name the screens read it by ----

    public String getAuthToken() {
        // A null cache triggers a read; when nothing is stored it stays null and the encrypted
        // preferences are read again on the next call.
        if (walletSecret == null) {
            // The key must match the one setAuthToken writes and removes under, or the secret
            // would be saved under one name and read under another.
            walletSecret = SecurePrefsHelper.getInstance(this).getString(AppStringDecoder.decode(-166706883216589L), null);
        }
        return walletSecret;
    }

    public void setAuthToken(String secret) {
        // The cache changes first; a null clears it, so the next getAuthToken reads the now
        // removed key and gets null.
        walletSecret = secret;
        if (secret == null) {
            // Null removes the key rather than storing an empty value; both paths commit
            // synchronously through SecurePrefsHelper.
            SecurePrefsHelper.getInstance(this).removeKey(AppStringDecoder.decode(-166706883216589L));
        } else {
            SecurePrefsHelper.getInstance(this).saveString(AppStringDecoder.decode(-166706883216589L), secret);
        }
    }

    private String walletKeystore() {
        String keystore = getAuthToken();
        // A null or empty stored secret falls back to the keystore carried in the user model; the
        // result is null if neither has one.
        if (TextUtils.isEmpty(keystore) && userInfoModel != null) {
            keystore = userInfoModel.getKeyStore();
        }
        return keystore;
    }

    /**
     * From here to getWalletKeystore every getter returns walletKeystore(), whatever its name
     * suggests.
     */
    public String getWalletData() {
        return walletKeystore();
    }

    public String getWalletFile() {
        return walletKeystore();
    }

    public String getWalletKey() {
        return walletKeystore();
    }

    public String getWalletSeed() {
        return walletKeystore();
    }

    public String getHdWallet() {
        return walletKeystore();
    }

    public String getKeystore() {
        return walletKeystore();
    }

    public String getMnemonic() {
        return walletKeystore();
    }

    public String getWallet() {
        return walletKeystore();
    }

    public String getWalletHandle() {
        return walletKeystore();
    }

    public String getSessionWalletId() {
        return walletKeystore();
    }

    public String getEncryptedWallet() {
        return walletKeystore();
    }

    public String getSymbolList() {
        return walletKeystore();
    }

    public String getCurrentWallet() {
        return walletKeystore();
    }

    public String getPassword() {
        return walletKeystore();
    }

    public String getWalletName() {
        return walletKeystore();
    }

    public String getWalletPassword() {
        return walletKeystore();
    }

    public String getWalletMnemonic() {
        return walletKeystore();
    }

    public String getEncryptMnemonic() {
        return walletKeystore();
    }

    public String getWalletKeystore() {
        return walletKeystore();
    }

    // ---- balances and prices the screens share ----

    public void setDeviceId(String price) {
        // Stores the value as the price that getNexaPrice returns; in memory only.
        nexaPrice = price;
    }

    public String getNexaPrice() {
        return nexaPrice;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * getAssetBalance, getUsableBalance and getRefreshToken all return the total balance field.
     */
    public String getAssetBalance() {
        return totalBalance;
    }

    public String getUsableBalance() {
        return totalBalance;
    }

    public String getRefreshToken() {
        return totalBalance;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String count) {
        unreadCount = count;
    }

    /** The sign-in screen's tab (1 email, 0 phone); not the inbox count. */
    public void setUnreadCount(int method) {
        signInMethod = method;
    }

    public List<ChainItemModel> getChainItems() {
        return chainItems;
    }

    public void setChainItems(List<ChainItemModel> chainItems) {
        this.chainItems = chainItems;
    }

    public List<DexAssetsItem> getDexAssets() {
        return dexAssets;
    }

    public void setDexAssets(List<DexAssetsItem> dexAssets) {
        this.dexAssets = dexAssets;
    }

    public Map<String, String> getSettingsMap() {
        return settingsMap;
    }

    public void setSettingsMap(Map<String, String> settingsMap) {
        this.settingsMap = settingsMap;
    }

    /**
     * Replaces the same field as setSettingsMap, so whichever of the two runs last decides what
     * getSettingsMap returns.
     */
    public void setVaultChains(Map<String, String> vaultChains) {
        this.settingsMap = vaultChains;
    }

    /**
     * The live map, not a copy; changes made by callers last until clearLocalData.
     */
    public Map<String, Object> getCachedValues() {
        return cachedValues;
    }

    public Map<String, Long> getTimestamps() {
        return timestamps;
    }

    public Map<String, Long> getApproveLockMap() {
        return approveLockMap;
    }

    public void setFromToken(String fromToken) {
        this.fromToken = fromToken;
    }

    public void setToToken(String toToken) {
        this.toToken = toToken;
    }

    public void setLastFundingRates(FundingRatesModel model) {
        lastFundingRates = model;
    }

    public void setNextFundingRates(FundingRatesModel model) {
        nextFundingRates = model;
    }

    // ---- flags ----

    public boolean isAlwaysEnabled() {
        // Starts true and is not stored, so it is true again after each restart; setPlaceholder
        // changes it.
        return escrowIntroEnabled;
    }

    public void setPlaceholder(boolean enabled) {
        escrowIntroEnabled = enabled;
    }

    public boolean isAppReady() {
        return false;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public boolean isTradingEnabled() {
        // False when signed out or when the model has no user info.
        return userInfoModel != null && userInfoModel.getUserInfo() != null && userInfoModel.getUserInfo().getHasMarginTrading();
    }

    public void setPrivacyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }

    public void setSessionFlag(boolean flag) {
        sessionFlag = flag;
    }

    // ---- clearing ----

    /**
     * Drops what the screens loaded for this session; the account stays.
     */
    public void clearLocalData() {
        // Only screen data is cleared: the user, tokens, wallet secret, price, settings map,
        // funding rates and flags stay as they are.
        chainItems = null;
        dexAssets = null;
        totalBalance = null;
        unreadCount = null;
        cachedValues.clear();
        timestamps.clear();
        approveLockMap.clear();
    }

    public void clearUserSession() {
        // Same as clearLocalData.
        clearLocalData();
    }

    /**
     * Drops the account itself: the user, the wallet's local secret and the header token.
     */
    public void clearAccountData() {
        // Screen data goes first, then each setter clears its field and writes null or removes the
        // stored value.
        clearLocalData();
        setUserInfoModel(null);
        // Removes the secret's key from the encrypted preferences and empties the cache.
        setAuthToken(null);
        setHeaderToken(null);
        // The saved user name and the save_sign_keystore entry are removed from PrefsHelper too.
        prefs().remove(KEY_USER_NAME);
        prefs().remove("save_sign_keystore");
    }

    public void clearAccount() {
        // clearAccount, clearUserData and clearAuthToken are aliases, so even clearAuthToken drops
        // the whole account.
        clearAccountData();
    }

    public void clearUserData() {
        clearAccountData();
    }

    public void clearAuthToken() {
        clearAccountData();
    }
}
