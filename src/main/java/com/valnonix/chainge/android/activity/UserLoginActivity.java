/*
 * PIN login screen that collects a six-digit PIN from an on-screen keypad, checks it in a way
 * chosen by the user's wallet type, and then either moves to another screen or, in mode 2,
 * finishes with a result for the caller. Each key press goes through onKeyInput, and a full buffer
 * leads on to checkPin and then loginWithModel. Wallet restores and network calls run on the io
 * scheduler and report back on the main thread to the callback classes, which in turn call the
 * package-visible methods here. A visible progress bar acts as a lock on input. pinBuffer,
 * encryptedPassword and failedAttempts carry state between those steps.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ToastUtils;
import app.util.SecurePrefsHelper;
import rx.Observable;
import rx.Emitter;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiClient;
import strings.AppStringDecoder;
import app.wallet.LitecoinSigner;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ChaingeChain;
import com.valnonix.chainge.android.entity.CoinTypeData;
import com.valnonix.chainge.android.entity.CoinTypeModel;
import com.valnonix.chainge.android.entity.HDWalletModel;
import com.valnonix.chainge.android.entity.UserAddress;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.entity.WalletModel;

import sollator.Sollator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;
import wallet.core.jni.PrivateKey;
import app.callback2.SignedApiClient;

public class UserLoginActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Counts wrong PINs already answered with a retry. With the check in handlePasswordResult,
     * wrong PINs one to four each add one, and the fifth in a row ends the session.
     */
    private int failedAttempts = 0;

    private Button digitButton10;
    private Button digitButton9;
    private Button digitButton8;
    private Button digitButton7;
    private Button digitButton6;
    private Button digitButton5;
    private Button digitButton4;
    private Button digitButton3;
    private Button digitButton2;
    private Button digitButton1;
    private LinearLayout deleteKeyLayout;
    private LinearLayout footerLayout;
    private RelativeLayout pinRetryLayout;

    private TextView welcomeText;
    private TextView titleText;
    private TextView errorText;
    private ProgressBar progressBar;

    private CheckedTextView pinDot1;
    private CheckedTextView pinDot2;
    private CheckedTextView pinDot3;
    private CheckedTextView pinDot4;
    private CheckedTextView pinDot5;
    private CheckedTextView pinDot6;

    /**
     * Holds the six dots in screen order, so dot i is checked exactly when i is below the buffer
     * length.
     */
    private List<CheckedTextView> pinDots = new ArrayList();
    /**
     * Digits typed so far. onClick and onKeyInput cap it at six characters, and clearPinInput
     * empties it after each attempt.
     */
    private StringBuilder pinBuffer = new StringBuilder();

    private Bundle extras;
    /**
     * When non-null, checkPin logs in with this model directly instead of fetching user info
     * first.
     */
    UserInfoModel cachedUserInfo;
    private UserInfoModel userInfo;
    /**
     * Read from the intent extras and 0 when absent. Mode 2 hides the retry row, and every outcome
     * of a mode 2 login ends in finishWithResult rather than opening another screen.
     */
    int loginMode;

    /**
     * Only set by a type 1 login. submitWalletAddresses sends it as the secret type, so it holds
     * the value from the most recent type 1 attempt.
     */
    private String encryptedPassword;
    private int walletIndex;
    private String userName = AppStringDecoder.decode(-166427710342349L);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so privacy acceptance is reset and other activities are finished
        // each time this screen returns to the front.
        FusionApplication.getInstance().setPrivacyAccepted(false);
        finishAllExceptLogin();
    }

    @Override
    public void onLayoutReady() {
        // Used as the delayed reset after a failed attempt. The catch keeps a reset that runs
        // without bound views from crashing.
        try {
            progressBar.setVisibility(View.INVISIBLE);
            errorText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        hideKeyboard2();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        welcomeText = (TextView)findViewById(R.id.lbl_user_name);
        titleText = (TextView)findViewById(R.id.lbl_text_title);
        pinRetryLayout = (RelativeLayout)findViewById(R.id.view_pin_layout);
        errorText = (TextView)findViewById(R.id.view_login_footer_error);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar_layout);
        digitButton1 = (Button)findViewById(R.id.btn_digit_1);
        digitButton2 = (Button)findViewById(R.id.btn_digit_2);
        digitButton3 = (Button)findViewById(R.id.btn_digit_3);
        digitButton4 = (Button)findViewById(R.id.btn_digit_4);
        digitButton5 = (Button)findViewById(R.id.btn_digit_5);
        digitButton6 = (Button)findViewById(R.id.btn_digit_6);
        digitButton7 = (Button)findViewById(R.id.btn_digit_7);
        digitButton8 = (Button)findViewById(R.id.btn_digit_8);
        digitButton9 = (Button)findViewById(R.id.btn_digit_9);
        digitButton10 = (Button)findViewById(R.id.btn_digit_10);
        deleteKeyLayout = (LinearLayout)findViewById(R.id.layout_delete_pin);
        pinDot1 = (CheckedTextView)findViewById(R.id.pass_1);
        pinDot2 = (CheckedTextView)findViewById(R.id.pass_2);
        pinDot3 = (CheckedTextView)findViewById(R.id.pass_3);
        pinDot4 = (CheckedTextView)findViewById(R.id.pass_4);
        pinDot5 = (CheckedTextView)findViewById(R.id.pass_5);
        pinDot6 = (CheckedTextView)findViewById(R.id.pass_6);

        // Insertion order here fixes which dot lights first in updatePinIndicators and
        // clearPinInput.
        pinDots.add(pinDot1);
        pinDots.add(pinDot2);
        pinDots.add(pinDot3);
        pinDots.add(pinDot4);
        pinDots.add(pinDot5);
        pinDots.add(pinDot6);

        footerLayout = (LinearLayout)findViewById(R.id.view_login_footer);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The retry row, the ten digit buttons and the delete key all route to onClick in this
        // class.
        pinRetryLayout.setOnClickListener(this);
        digitButton1.setOnClickListener(this);
        digitButton2.setOnClickListener(this);
        digitButton3.setOnClickListener(this);
        digitButton4.setOnClickListener(this);
        digitButton5.setOnClickListener(this);
        digitButton6.setOnClickListener(this);
        digitButton7.setOnClickListener(this);
        digitButton8.setOnClickListener(this);
        digitButton9.setOnClickListener(this);
        digitButton10.setOnClickListener(this);
        deleteKeyLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Started before the extras are read. Its result goes to RefreshUserInfoCallback on the
        // main thread.
        refreshUserInfo();
        extras = getIntentBundle();
        if (extras != null) {
            loginMode = extras.getInt(AppStringDecoder.decode(-166432005309645L), 0);
            String userJson = extras.getString(AppStringDecoder.decode(-166474954982605L));
            // An empty or missing JSON string leaves userInfo null, which makes checkPin take the
            // fetch path.
            userInfo = !TextUtils.isEmpty(userJson) ? JsonUtils.fromJsonClass(userJson, UserInfoModel.class) : null;
        }
        userName = FusionApplication.getInstance().getUserName();
        walletIndex = FusionApplication.getInstance().getUserType();
        // With no stored user name, a fixed decoded text is shown instead of the formatted welcome
        // string.
        String welcomeMessage = !TextUtils.isEmpty(userName) ? getString(R.string.welcome_back_title, userName) : AppStringDecoder.decode(-166535084524749L);
        welcomeText.setText(welcomeMessage);
        pinRetryLayout.setVisibility(loginMode == 2 ? View.GONE : View.VISIBLE);
        // Opens the local database, which filterNewCoins later reads through LitePal.
        LitePal.getDatabase();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_delete_pin:
                // Sends the same decoded token that onKeyInput compares against, so this removes
                // the last digit instead of appending one.
                onKeyInput(AppStringDecoder.decode(-166797077529805L));
                break;
            case R.id.view_pin_layout:
                startActivity(new Intent().setClass(this, NewUserWalletMainActivity.class));
                break;
            case R.id.btn_digit_1:
            case R.id.btn_digit_2:
            case R.id.btn_digit_3:
            case R.id.btn_digit_4:
            case R.id.btn_digit_5:
            case R.id.btn_digit_6:
            case R.id.btn_digit_7:
            case R.id.btn_digit_8:
            case R.id.btn_digit_9:
            case R.id.btn_digit_10:
                // The vibration happens before the length check, so a press on a full buffer still
                // vibrates but adds nothing.
                vibrateDevice();
                if (pinBuffer.length() == 6) {
                    return;
                }
                // The digit is taken from the button label, so the layout text decides what is
                // appended.
                onKeyInput(((Button) view).getText().toString());
                break;
        }
    }

    private void onKeyInput(String key) {
        // A visible progress bar means a check is in flight, and key presses are ignored until it
        // is hidden again.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        if (TextUtils.equals(AppStringDecoder.decode(-166797077529805L), key)) {
            // Deleting from an empty buffer does nothing.
            if (pinBuffer.length() > 0) {
                pinBuffer.deleteCharAt(pinBuffer.length() - 1);
            }
        } else {
            pinBuffer.append(key);
        }
        updatePinIndicators();
        if (pinBuffer.length() == 6) {
            // The 100 ms delay lets the sixth dot draw before the check starts. Input is still
            // open during that delay, but the digit case in onClick refuses a seventh digit.
            new Handler().postDelayed(this::onPinComplete, 100);
        }
    }

    private void onPinComplete() {
        String pin = pinBuffer.toString();
        checkPin(pin);
    }

    private void updatePinIndicators() {
        for (int i = 0; i < pinDots.size(); i++) {
            pinDots.get(i).setChecked(i < pinBuffer.length());
        }
    }

    private void checkPin(String pin) {
        // Guards against an empty buffer, though onPinComplete only runs once six digits are
        // present.
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        // From here on, onKeyInput rejects input until a path hides the progress bar.
        progressBar.setVisibility(View.VISIBLE);
        // In modes above 0, or when no user info came with the intent, cachedUserInfo is used when
        // already set. Otherwise the user info is fetched first and the PIN travels with that
        // request's callback.
        if (loginMode > 0 || userInfo == null) {
            if (cachedUserInfo != null) {
                clearPinInput();
                loginWithModel(cachedUserInfo, pin);
                return;
            }
            loadUserInfo(pin);
            return;
        }
        loginWithModel(userInfo, pin);
    }

    // Verifies the PIN according to the wallet type of the user
    final void loginWithModel(UserInfoModel userModel, String pin) {
        // Type 0 goes on to set a password, type 1 restores from the stored key store, type 2
        // restores from the session key, and type 4 compares a locally stored value. A missing
        // address stops all of these before the switch.
        int userType = userModel.getType();
        UserAddress address = userModel.getUserAddress();
        if (address == null) {
            progressBar.setVisibility(View.INVISIBLE);
            clearPinInput();
            // Hides the footer error again after 1.2 seconds, the same delay used for a wrong PIN.
            new Handler().postDelayed(this::onLayoutReady, 1200);
            showToastById(R.string.register_failed_please_retry_alert);
            return;
        }
        switch (userType) {
            case 0:
                // The entered PIN is handed on in the shared extras bundle, and this screen
                // closes.
                extras.putString(AppStringDecoder.decode(-166539379492045L), pin);
                openActivityWithBundle(PasswordSetActivity.class, extras);
                finish();
                break;
            case 1:
                String keyStore = userModel.getKeyStore();
                // The PIN is encrypted with a padded decoded key and kept for
                // submitWalletAddresses. This happens before the restore, so it is set even if the
                // restore fails.
                encryptedPassword = HDWallet.encryptString(pin, AppUtils.padWithFiller(AppStringDecoder.decode(-166586624132301L)));
                try {
                    // Restoring the wallet from the key store and PIN runs off the main thread.
                    // UserLoginWalletCallback then receives the wallet on the main thread,
                    // together with the address, key store and model.
                    Observable.<HDWallet>create(emitter -> emitEncryptedKeyStore(keyStore, pin, emitter), Emitter.BackpressureMode.BUFFER)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new UserLoginWalletCallback(this, address, keyStore, userModel));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only exceptions thrown while building or subscribing the chain reach this
                    // catch. Here the user is sent to account creation.
                    openActivity(CreateAccountActivity.class);
                }
                break;
            case 2:
                String token = FusionApplication.getInstance().getSessionKey();
                try {
                    // Without a session key, mode 2 callers get code 2, which getErrorMessage maps
                    // to the wallet failure text. Other modes wipe local data and restart at
                    // account creation.
                    if (TextUtils.isEmpty(token)) {
                        if (loginMode == 2) {
                            finishWithResult(2, null);
                        } else {
                            FusionApplication.getInstance().clearLocalData();
                            openActivity(CreateAccountActivity.class);
                            finish();
                        }
                    } else {
                        // Same shape as type 1, but the wallet is restored from the session key
                        // instead of a key store, and WalletLoginObserver handles the result.
                        Observable.<HDWallet>create(emitter -> emitEncryptedPassword(token, pin, emitter), Emitter.BackpressureMode.BUFFER)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new WalletLoginObserver(this, address, userModel));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(AppStringDecoder.decode(-166651048641741L) + e.getMessage());
                    if (loginMode == 2) {
                        // Code 3 also maps to the wallet failure text in getErrorMessage.
                        finishWithResult(3, null);
                    } else {
                        openActivity(CreateAccountActivity.class);
                        finish();
                    }
                }
                break;
            case 4:
                // The padded PIN is the encryption key, and the lowercased address is the
                // plaintext. For example, the same PIN and the address with any letter case always
                // give the same derived string, which must equal what was stored under the decoded
                // key.
                String walletEncryptionKey = AppUtils.padWithFiller(pin);
                String walletAddress = address.getAddress().toLowerCase();
                String savedKey = AppStringDecoder.decode(-166706883216589L);
                String storedEncryptedPassword = SecurePrefsHelper.getInstance(this).getString(savedKey, null);
                String derivedEncryptedPassword = HDWallet.encryptString(walletAddress, walletEncryptionKey);
                // A missing stored value is null, so TextUtils.equals is false and the attempt
                // counts as a wrong PIN.
                if (TextUtils.equals(storedEncryptedPassword, derivedEncryptedPassword)) {
                    FusionApplication.getInstance().setUserInfoModel(userModel);
                    goToMain();
                    break;
                } else {
                    handlePasswordResult(false);
                    break;
                }
        }
    }

    private static void emitEncryptedPassword(String encrypted, String pin, Emitter emitter) {
        // Emits the restored wallet once. Whatever WalletUtils.restoreWallet throws or returns
        // goes to the subscriber.
        emitter.onNext(WalletUtils.restoreWallet(encrypted, pin));
    }

    private static void emitEncryptedKeyStore(String keyStore, String pin, Emitter emitter) {
        emitter.onNext((WalletUtils.restoreWallet(keyStore, pin)));
    }

    private void loadUserInfo(String pin) {
        // UserLoginCallback keeps the PIN so the check can continue once user info arrives.
        ApiSubscriber<UserInfoModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new UserLoginCallback(this, pin));
        subscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .updateHeaderToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void refreshUserInfo() {
        ApiSubscriber<UserInfoModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new RefreshUserInfoCallback(this));
        subscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .updateHeaderToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    final void saveWalletAndLogin(UserInfoModel user, HDWallet wallet) {
        hideKeyboard();
        // The model is stored app-wide before the chain list is requested, so the callback can
        // rely on it.
        FusionApplication.getInstance().setUserInfoModel(user);
        loadChainData(wallet, user.getType(), user.getKeyStore());
    }

    private void loadChainData(HDWallet wallet, int type, String keyStoreJson) {
        ApiSubscriber<CoinTypeData> subscriber = new ApiSubscriber<>(this);
        // The wallet, type and key store pass through to ChainDataCallback, which needs them after
        // the chain list arrives.
        subscriber.setCallback(new ChainDataCallback(this, wallet, type, keyStoreJson));
        subscriber.setType(CoinTypeData.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getChain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    final void clearPinInput() {
        // Empties the buffer and unchecks every dot, so the next attempt starts from zero digits.
        pinBuffer.delete(0, pinBuffer.length());
        for (int i = 0; i < pinDots.size(); i++) {
            pinDots.get(i).setChecked(false);
        }
    }

    // Keeps only the coins whose chain is not stored locally yet
    final List<CoinTypeModel> filterNewCoins(List<CoinTypeModel> coinList) {
        // An empty local table returns the input list itself, so every coin counts as new.
        List localChains = LitePal.findAll(ChaingeChain.class);
        if (localChains == null || localChains.size() == 0) {
            return coinList;
        }
        List newCoins = new ArrayList();
        Map localChainMap = new HashMap();
        Iterator iterator = localChains.iterator();
        while (iterator.hasNext()) {
            ChaingeChain chain = (ChaingeChain) iterator.next();
            // Keys are chain names. A duplicate name keeps the last row, which does not change the
            // membership test below.
            localChainMap.put(chain.getChainName(), chain);
        }
        Iterator coinIterator = coinList.iterator();
        while (coinIterator.hasNext()) {
            CoinTypeModel coin = (CoinTypeModel) coinIterator.next();
            if (localChainMap.get(coin.getChainName()) == null) {
                newCoins.add(coin);
            }
        }
        return newCoins;
    }

    // After too many wrong PINs the user is logged out
    final void handlePasswordResult(boolean correct) {
        // A correct result only hides the bar. A wrong one removes it from layout, and either way
        // input opens again.
        progressBar.setVisibility(correct ? View.INVISIBLE : View.GONE);
        if (!correct) {
            // Strictly greater than 3, so logout happens once four wrong PINs have already been
            // counted. Mode 2 instead finishes with code 4, the password error text.
            if (failedAttempts > 3) {
                if (loginMode == 2) {
                    finishWithResult(4, null);
                } else {
                    logoutToCreateAccount();
                }
            } else {
                failedAttempts++;
                errorText.setVisibility(View.VISIBLE);
                clearPinInput();
                // The error stays visible for 1.2 seconds before onLayoutReady hides it.
                new Handler().postDelayed(() -> resetLoginAfterDelay(), 1200);
            }
        }
    }

    private void resetLoginAfterDelay() {
        onLayoutReady();
    }

    final void submitWalletAddresses(List<WalletModel> addresses, int walletType, String keyStore) {
        HDWalletModel walletModel = new HDWalletModel();
        walletModel.setAddressList(addresses);
        walletModel.setType(walletType);
        // Type 2 wallets send no key store. Every other type sends the one it was given.
        walletModel.setKeyStore(walletType == 2 ? null : keyStore);
        walletModel.setSecretType(encryptedPassword);
        ApiSubscriber<UserInfoModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CheckAddressCallback(this));
        subscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .checkAddress(JsonUtils.toJsonRequestBody(walletModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void fetchTokenSecret() {
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new TokenSecretCallback(this));
        subscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getTokenSecret()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // Registers the non-Ethereum addresses, signed with the Ethereum key
    final void registerAddresses(HDWallet wallet, List<CoinTypeModel> coinList) {
        try {
            // A LinkedHashMap keeps the map in the same order as the signed text built alongside
            // it.
            Map addressMap = new LinkedHashMap();
            StringBuilder addressInfo = new StringBuilder();
            for (CoinTypeModel coin : coinList) {
                if (!coin.isEthereumAddress()) {
                    String symbol = AppUtils.getZeroValueForSymbol(coin.getChainName());
                    String address = WalletUtils.getAddressForCoinType(wallet, coin.getCoinType());
                    addressMap.put(symbol, address);
                    // A separator goes before each entry except the first. For coins A and B, the
                    // text is A, inner separator, address of A, outer separator, B, inner
                    // separator, address of B.
                    if (!TextUtils.isEmpty(addressInfo.toString())) {
                        addressInfo.append(AppStringDecoder.decode(-167127790011597L));
                    }
                    addressInfo.append(symbol);
                    addressInfo.append(AppStringDecoder.decode(-167136379946189L));
                    addressInfo.append(address);
                }
            }
            // The Ethereum key signs the address text, and the Ethereum address identifies the
            // signer. Ethereum-style coins are skipped above, since they share that address.
            CoinType coinType = CoinType.ETHEREUM;
            PrivateKey privateKey = wallet.getKeyForCoin(coinType);
            String privateKeyHex = new LitecoinSigner().toHex(privateKey.data());
            String ethereumAddress = wallet.getAddressForCoin(coinType);
            String signature = Sollator.getHeaderSignatureForAddAddress(privateKeyHex, ethereumAddress, addressInfo.toString());
            requestAddAddress(ethereumAddress, signature, addressMap);
        } catch (Exception e) {
            // Any failure while deriving addresses or signing is printed, and no request is sent.
            e.printStackTrace();
        }
    }

    private void requestAddAddress(String ethereumAddress, String signature, Map<String, String> addressMap) {
        Map body = new HashMap();
        // The address map is sent nested under a single decoded key.
        body.put(AppStringDecoder.decode(-167144969880781L), addressMap);
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new LoginAddAddressCallback(this));
        subscriber.setType(String.class);
        // The signed client is built with the Ethereum address and signature, so this request
        // carries the signature made in registerAddresses.
        SignedApiClient.getInstance(this).getApiService(ethereumAddress, signature)
                .addAddress(JsonUtils.toJsonRequestBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    final void finishWithResult(int resultCode, String sessionToken) {
        Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-166908746679501L), resultCode);
        // Code 200 carries the session token. Every other code carries the text from
        // getErrorMessage.
        if (resultCode == 200) {
            intent.putExtra(AppStringDecoder.decode(-166964581254349L), sessionToken);
        } else {
            intent.putExtra(AppStringDecoder.decode(-167033300731085L), getErrorMessage(resultCode));
        }
        // The result is always RESULT_OK, and callers tell outcomes apart by the code extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    final void goToMain() {
        // Mode 2 fetches the token secret instead of opening the main screen. Outside mode 2, a
        // null extras bundle does nothing here.
        if (loginMode == 2) {
            fetchTokenSecret();
        } else if (extras != null) {
            // Sends the model that came with the intent, not the one stored app-wide, along with
            // the wallet index read from the application's user type.
            String userJson = JsonUtils.toJsonString(userInfo);
            extras.putString(AppStringDecoder.decode(-166809962431693L), userJson);
            extras.putInt(AppStringDecoder.decode(-166870091973837L), walletIndex);
            openActivityWithBundle(MainActivity.class, extras);
            overridePendingTransition(R.anim.global_fade_in, R.anim.global_slide_out_left);
            finish();
        }
    }

    private String getErrorMessage(int errorCode) {
        // Codes 1 to 3 give the wallet failure text, 4 gives the password error, and any other
        // code, 200 included, keeps the register failure default.
        String errorMessage = getString(R.string.register_failed_please_retry_alert);
        switch (errorCode) {
            case 1:
            case 2:
            case 3:
                errorMessage = getString(R.string.register_wallet_failed);
                break;
            case 4:
                errorMessage = getString(R.string.password_error_alert);
                break;
        }
        return errorMessage;
    }

    final void logoutToCreateAccount() {
        // Only the auth token is cleared here, while the type 2 path without a session key clears
        // all local data.
        FusionApplication.getInstance().clearAuthToken();
        openActivity(CreateAccountActivity.class);
        finish();
    }

    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator)getSystemService(Vibrator.class);
        // Buzzes for 50 ms on each digit press.
        vibrator.vibrate(50);
    }

    @Override
    public void onBackPressed() {
        // Back calls exitApp instead of the default back navigation.
        exitApp();
    }
}
