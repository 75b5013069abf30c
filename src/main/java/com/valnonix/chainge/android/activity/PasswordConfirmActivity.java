/*
 * Shows a six-dot PIN screen where the user re-enters the password handed over in the launch
 * extras, then starts the next wallet step once it matches. Keypad taps build up enteredPin, and
 * the six dots mirror its length. At six characters a delayed runnable compares it with the stored
 * password. On a match, pendingAction decides the next step: 1 opens NFCActivity to create a
 * wallet, 2 opens it to restore one, and any other value fetches the chain list from the server.
 * generateChainWallets, saveKeystore and checkWalletAddress are never called in this class, but
 * they are final and package-visible, so the callback objects given to the subscribers can reach
 * them. generateChainWallets builds an HDWallet, signs and posts its non-Ethereum addresses, and
 * posts the encrypted wallet model.
 */
package com.valnonix.chainge.android.activity;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.CoinTypeData;
import com.valnonix.chainge.android.entity.CoinTypeModel;
import com.valnonix.chainge.android.entity.HDWalletModel;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.entity.WalletModel;

import sollator.Sollator;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import app.callback2.SignedApiClient;
import strings.AppStringDecoder;
import app.wallet.LitecoinSigner;
import app.wallet.WalletUtils;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;
import wallet.core.jni.PrivateKey;
import com.valnonix.chainge.android.api.ApiService;

public class PasswordConfirmActivity extends FusionBaseActivity implements View.OnClickListener {

    private String password;
    private Button digitButton1;
    private Button digitButton2;
    private Button digitButton3;
    private Button digitButton4;
    private Button digitButton5;
    private Button digitButton6;
    private Button digitButton7;
    private Button digitButton8;
    private Button digitButton9;
    private Button digitButton10;
    private LinearLayout deleteLayout;
    private Button confirmButton;
    private TextView headerText;
    private TextView errorText;
    private TextView subHeaderText;
    private LinearLayout backLayout;
    private Bundle extras;
    private CheckedTextView pinDot6;
    private CheckedTextView pinDot5;
    private CheckedTextView pinDot4;
    private CheckedTextView pinDot3;
    private CheckedTextView pinDot2;
    private CheckedTextView pinDot1;
    /**
     * The order of this list is the on-screen order: updatePinDots checks dot i when i is less
     * than the PIN length, so it must be filled pinDot1 to pinDot6.
     */
    private List<CheckedTextView> pinDots = new ArrayList<>();
    private StringBuilder enteredPin = new StringBuilder();
    /**
     * One Handler and one Runnable instance are kept so removeCallbacks in onKeyPressed can cancel
     * exactly the verification posted earlier; a new lambda each time could not be removed.
     */
    private final Handler verifyHandler = new Handler();
    private final Runnable verifyRunnable = this::verifyEnteredPassword;
    boolean isFromRestore;
    String mnemonic;
    private String referralCode;
    /**
     * Stays -1 only if no extras arrive; initData sets 0 when the key is absent. Only 1 and 2 pick
     * the NFC flows, and every other value falls through to loadCoinTypes.
     */
    private int pendingAction = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_confirm);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.main_bg, true);
        this.backLayout = findViewById(R.id.layout_back);
        this.headerText = findViewById(R.id.text_header);
        this.errorText = findViewById(R.id.text_error);
        this.subHeaderText = findViewById(R.id.text_sub_header);
        this.digitButton1 = findViewById(R.id.button_digit_1);
        this.digitButton2 = findViewById(R.id.button_digit_2);
        this.digitButton3 = findViewById(R.id.button_digit_3);
        this.digitButton4 = findViewById(R.id.button_digit_4);
        this.digitButton5 = findViewById(R.id.button_digit_5);
        this.digitButton6 = findViewById(R.id.button_digit_6);
        this.digitButton7 = findViewById(R.id.button_digit_7);
        this.digitButton8 = findViewById(R.id.button_digit_8);
        this.digitButton9 = findViewById(R.id.button_digit_9);
        this.digitButton10 = findViewById(R.id.button_digit_10);
        this.confirmButton = findViewById(R.id.button_confirm);
        this.deleteLayout = findViewById(R.id.layout_delete);
        this.pinDot1 = findViewById(R.id.pin_dot_1);
        this.pinDot2 = findViewById(R.id.pin_dot_2);
        this.pinDot3 = findViewById(R.id.pin_dot_3);
        this.pinDot4 = findViewById(R.id.pin_dot_4);
        this.pinDot5 = findViewById(R.id.pin_dot_5);
        this.pinDot6 = findViewById(R.id.pin_dot_6);
        this.pinDots.add(pinDot1);
        this.pinDots.add(pinDot2);
        this.pinDots.add(pinDot3);
        this.pinDots.add(pinDot4);
        this.pinDots.add(pinDot5);
        this.pinDots.add(pinDot6);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Relies on the view fields assigned in onCreate2; if it ran first, every
        // setOnClickListener here would hit a null field.
        backLayout.setOnClickListener(this);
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
        confirmButton.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        headerText.setText(getString(R.string.password_confirm_header));
        subHeaderText.setText(getString(R.string.password_confirm_subheader));
        this.extras = this.getIntentBundle();
        if (this.extras != null) {
            // The second argument is the fallback used when the key is missing. If extras is null,
            // password stays null, and verifyEnteredPassword can then never succeed, because the
            // entered PIN string is never null.
            this.password = extras.getString(AppStringDecoder.decode(-111318984967373L),
                    AppStringDecoder.decode(-111366229607629L));
            this.mnemonic = extras.getString(AppStringDecoder.decode(-111370524574925L));
            this.isFromRestore = extras.getBoolean(AppStringDecoder.decode(-111430654117069L), false);
            this.referralCode = extras.getString(AppStringDecoder.decode(-111525143397581L),
                    AppStringDecoder.decode(-111580977972429L));
            this.pendingAction = extras.getInt(AppStringDecoder.decode(-111585272939725L), 0);
        }

        LogUtils.log(AppStringDecoder.decode(-111649697449165L) + this.referralCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result is ignored for both request codes, so the restore branch
        // below also needs RESULT_OK with a non-null Intent even though it never reads that
        // Intent.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        // 4097 is the request code used by the create flow in onPasswordVerified. Only a returned
        // CMD_CREATE_WALLET command moves on to the phrase screen; other commands do nothing.
        if (requestCode == 4097) {
            int receivedCommand = data.getIntExtra(AppStringDecoder.decode(-88731751957709L),
                    CommandType.CMD_UNKNOWN.ordinal());
            if (receivedCommand == CommandType.CMD_CREATE_WALLET.ordinal()) {
                String jsonSetupResult = data.getStringExtra(AppStringDecoder.decode(-111920280388813L));
                openPhraseSee(jsonSetupResult);
            }
        } else if (requestCode == 4098) {
            Intent createIntent = new Intent();
            createIntent.putExtra(AppStringDecoder.decode(-154698154656973L), 2);
            createIntent.putExtra(AppStringDecoder.decode(-154539240867021L), mnemonic);
            createIntent.putExtra(AppStringDecoder.decode(-154595075441869L), password);
            createIntent.putExtra(AppStringDecoder.decode(-154642320082125L), referralCode);
            createIntent.setClass(this, SupportedChainsActivity.class);
            startActivity(createIntent);
        }
    }

    /**
     * Passes the NFC setup result, referral code, the integer 1 and the password on, then calls
     * finish so back navigation from PhraseSeeActivity skips this PIN screen.
     */
    private void openPhraseSee(String jsonSetupResult) {
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-135151758492877L), jsonSetupResult);
        bundle.putString(AppStringDecoder.decode(-135027204441293L), referralCode);
        bundle.putInt(AppStringDecoder.decode(-135087333983437L), 1);
        bundle.putString(AppStringDecoder.decode(-135211888035021L), password);
        openActivityWithBundle(PhraseSeeActivity.class, bundle);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_back) {
            finish();
        } else if (id == R.id.button_digit_1 || id == R.id.button_digit_2 ||
                id == R.id.button_digit_3 || id == R.id.button_digit_4 ||
                id == R.id.button_digit_5 || id == R.id.button_digit_6 ||
                id == R.id.button_digit_7 || id == R.id.button_digit_8 ||
                id == R.id.button_digit_9 || id == R.id.button_digit_10) {
            // The vibration happens before the length check, so a tap on a full six-character PIN
            // still buzzes but adds nothing.
            vibrateKeypad();
            if (enteredPin.length() == 6) {
                return;
            }
            Button digitButton = (Button) v;
            // The button's label is the character appended, so the layout text of each digit
            // button is what becomes part of the PIN.
            String key = digitButton.getText().toString();
            onKeyPressed(key);
        } else if (id == R.id.layout_delete) {
            // Delete is sent as the same decoded sentinel that onKeyPressed compares against; a
            // digit button whose label equalled it would act as delete.
            onKeyPressed(AppStringDecoder.decode(-111735596795085L));
        }
    }

    private void onKeyPressed(String key) {
        // Deleting from an empty PIN is a no-op rather than an error, thanks to the length guard.
        if (TextUtils.equals(AppStringDecoder.decode(-111735596795085L), key)) {
            if (enteredPin.length() > 0) {
                enteredPin.deleteCharAt(enteredPin.length() - 1);
            }
        } else {
            enteredPin.append(key);
        }
        updatePinDots();
        // Every key press cancels any pending verification first, and it is only re-posted when
        // the length is exactly six. Example: six digits then delete within 200 ms leaves five
        // digits and no check.
        this.verifyHandler.removeCallbacks(this.verifyRunnable);
        if (enteredPin.length() == 6) {
            // Verification runs 200 ms later so the sixth dot can show as checked before the PIN
            // is cleared. A delete pressed in that gap cancels it.
            this.verifyHandler.postDelayed(this.verifyRunnable, 200);
        }
    }

    private void updatePinDots() {
        for (int i = 0; i < pinDots.size(); i++) {
            CheckedTextView dot = pinDots.get(i);
            // Example: with three characters entered, dots 0, 1 and 2 are checked and dots 3 to 5
            // are cleared, so deletes also uncheck dots.
            dot.setChecked(i < enteredPin.length());
        }
    }

    private void verifyEnteredPassword() {
        String enteredPassword = enteredPin.toString();
        // TextUtils.equals accepts nulls, so a missing password fails quietly instead of throwing.
        // Both branches pass the stored password, which on success equals the entered one.
        if (TextUtils.equals(password, enteredPassword)) {
            onPasswordVerified(true, password);
        } else {
            onPasswordVerified(false, password);
        }
    }

    private void onPasswordVerified(boolean isSuccess, String password) {
        // The error line is hidden on a match and shown on a mismatch, and the PIN is emptied
        // either way so a failed attempt starts from zero dots.
        errorText.setVisibility(isSuccess ? View.INVISIBLE : View.VISIBLE);
        enteredPin.setLength(0);
        clearPin();
        if (!isSuccess) {
            return;
        }
        // Create flow: sends CMD_CREATE_WALLET, the integer 12, the password as UTF-8 bytes and
        // false to NFCActivity, and the result comes back under request code 4097.
        if (pendingAction == 1) {
            Intent createIntent = new Intent();
            createIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            createIntent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_CREATE_WALLET.ordinal());
            createIntent.putExtra(AppStringDecoder.decode(-111946050192589L), 12);
            createIntent.putExtra(AppStringDecoder.decode(-88766111696077L), password.getBytes(StandardCharsets.UTF_8));
            createIntent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
            createIntent.setClass(this, NFCActivity.class);
            startActivityForResult(createIntent, 4097);
        } else if (pendingAction == 2) {
            Intent restoreIntent = new Intent();
            restoreIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            restoreIntent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_RESTORE_WALLET.ordinal());
            // The mnemonic field must be non-null here, or getBytes throws; the restore flow needs
            // it in the launch extras.
            restoreIntent.putExtra(AppStringDecoder.decode(-111920280388813L), mnemonic.getBytes(StandardCharsets.UTF_8));
            restoreIntent.putExtra(AppStringDecoder.decode(-111946050192589L), 12);
            restoreIntent.putExtra(AppStringDecoder.decode(-88766111696077L), password.getBytes(StandardCharsets.UTF_8));
            restoreIntent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
            restoreIntent.setClass(this, NFCActivity.class);
            startActivityForResult(restoreIntent, 4098);
        } else {
            loadCoinTypes(password);
        }
    }

    private void loadCoinTypes(String password) {
        // The loading dialog is shown here but not hidden in this method. The chain list is
        // fetched on the IO scheduler and handed on the main thread to WalletCreateCallback, which
        // carries the password.
        showLoadingDialogDefault(this);
        ApiSubscriber<CoinTypeData> subscriber = new ApiSubscriber<>(this);
        WalletCreateCallback callback = new WalletCreateCallback(this, password);
        subscriber.setCallback(callback);
        subscriber.setType(CoinTypeData.class);
        ApiClient.getInstance(this).create(ApiService.class).getChain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    final void saveKeystore(String keystore) {
        WalletUtils.saveSignKeystore(keystore, this);
    }

    final void generateChainWallets(List<CoinTypeModel> coinTypeModelList, String password) {
        HDWallet chainWallet;
        int type = 1;
        // A non-empty mnemonic field means an import (type 2). Otherwise type 1 creates a new
        // wallet from 128 bits of entropy, which under BIP-39 gives a 12-word phrase.
        if (!TextUtils.isEmpty(mnemonic)) {
            type = 2;
            chainWallet = new HDWallet(mnemonic, AppStringDecoder.decode(-112049129407693L));
        } else {
            chainWallet = new HDWallet(128, AppStringDecoder.decode(-112049129407693L));
        }
        // Reads the phrase back from the wallet, so for a new wallet this is the freshly generated
        // phrase, not the field, which stays empty.
        String mnemonic = chainWallet.mnemonic();
        // submitChainAddresses and createWalletRequest each subscribe their own request and return
        // at once, so the two uploads are not ordered against each other's responses.
        submitChainAddresses(chainWallet, coinTypeModelList);
        createWalletRequest(WalletUtils.buildWalletModels(chainWallet, coinTypeModelList), chainWallet, mnemonic,
                password, type);
    }

    final void clearPin() {
        enteredPin.setLength(0);
        updatePinDots();
    }

    final void submitChainAddresses(HDWallet wallet, List<CoinTypeModel> coinTypeModelList) {
        try {
            // A LinkedHashMap keeps the coin list order, so the map sent to the server lists the
            // chains in the same order as the string that is signed below.
            Map<String, String> chainListMap = new LinkedHashMap<>();
            StringBuilder builder = new StringBuilder();
            for (CoinTypeModel coinTypeModel : coinTypeModelList) {
                // Coins flagged as using an Ethereum address are skipped, so only the other chains
                // are signed and uploaded.
                if (!coinTypeModel.isEthereumAddress()) {
                    String chainKey = AppUtils.toChainKey(coinTypeModel.getChainName());
                    String address = WalletUtils.getAddressForCoinType(wallet, coinTypeModel.getCoinType());
                    chainListMap.put(chainKey, address);
                    // The entry separator goes only between entries. Example: chains A and B give
                    // keyA, pair separator, addrA, entry separator, keyB, pair separator, addrB; a
                    // list with no such coins signs an empty string.
                    if (!TextUtils.isEmpty(builder.toString())) {
                        builder.append(AppStringDecoder.decode(-112762093978829L));
                    }
                    builder.append(chainKey).append(AppStringDecoder.decode(-112770683913421L)).append(address);
                }
            }
            CoinType coinType = CoinType.ETHEREUM;
            PrivateKey privateKey = wallet.getKeyForCoin(coinType);
            // The Ethereum private key bytes are hex-encoded and, with the Ethereum address, used
            // to sign the address string. The address and signature then travel as the signed
            // client's credentials.
            String secretKey = new LitecoinSigner().toHex(privateKey.data());
            String ethereumAddress = wallet.getAddressForCoin(coinType);

            String walletSign = Sollator.getHeaderSignatureForAddAddress(secretKey, ethereumAddress,
                    builder.toString());
            addAddressesRequest(ethereumAddress, walletSign, chainListMap);
        } catch (Exception ex) {
            // Any failure while deriving or signing is only printed and no address request is
            // sent, while generateChainWallets still goes on to createWalletRequest.
            ex.printStackTrace();
        }
    }

    private void createWalletRequest(List<WalletModel> walletList, HDWallet wallet, String mnemonic, String password,
            int type) {
        String encryptedSecretKey = HDWallet.encryptMnemonic(wallet.mnemonic());
        // The keystore name is a fixed prefix plus the current time string, so each export gets a
        // different name.
        String keystoreName = AppStringDecoder.decode(-112057719342285L) + DateUtils.getNowString();
        String keystoreJson = WalletUtils.exportEthereumKeystoreJson(wallet.mnemonic(), keystoreName, password);
        // An empty export hides the loading dialog, shows the failure toast and sends nothing,
        // which ends the wallet flow for this attempt.
        if (TextUtils.isEmpty(keystoreJson)) {
            hideLoading();
            showToastById(R.string.error_failed_to_create_wallet);
            return;
        }
        HDWalletModel model = new HDWalletModel();
        model.setAddressList(walletList);
        model.setType(type);
        String encryptedKeystoreJson = HDWallet.encryptKeystore(keystoreJson);
        // Restored wallets (type 2) upload neither keystore nor secret key
        model.setKeyStore(type == 2 ? null : encryptedKeystoreJson);
        model.setSecretKey(type == 2 ? null : encryptedSecretKey);
        model.setReferralCode(referralCode);
        ApiSubscriber<UserInfoModel> subscriber = new ApiSubscriber<>(this);
        // The callback always gets the encrypted keystore, even for type 2, where the uploaded
        // model leaves it null.
        WalletConfirmCallback callback = new WalletConfirmCallback(this, encryptedKeystoreJson, model);
        subscriber.setCallback(callback);
        subscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class).createWallet(JsonUtils.toJsonRequestBody(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds the same model as createWalletRequest but from the given phrase and without a
     * referral code, posts it to checkAddress instead, and hands the response to
     * PasswordConfirmResultCallback.
     */
    final void checkWalletAddress(List<WalletModel> walletList, String mnemonic, String password, int type) {
        String encryptedSecretKey = HDWallet.encryptMnemonic(mnemonic);
        String keystoreJson = WalletUtils.exportEthereumKeystoreJson(mnemonic,
                AppStringDecoder.decode(-112135028753613L) + DateUtils.getNowString(),
                password);
        if (TextUtils.isEmpty(keystoreJson)) {
            hideLoading();
            showToastById(R.string.error_failed_to_create_wallet);
            return;
        }
        HDWalletModel model = new HDWalletModel();
        model.setAddressList(walletList);
        model.setType(type);
        String encryptedKeystoreJson = HDWallet.encryptKeystore(keystoreJson);
        // As in createWalletRequest, type 2 sends neither the keystore nor the secret key, and
        // only the callback keeps the encrypted keystore.
        model.setKeyStore(type == 2 ? null : encryptedKeystoreJson);
        model.setSecretKey(type == 2 ? null : encryptedSecretKey);
        ApiSubscriber<UserInfoModel> subscriber = new ApiSubscriber<>(this);
        PasswordConfirmResultCallback callback = new PasswordConfirmResultCallback(this, encryptedKeystoreJson);
        subscriber.setCallback(callback);
        subscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class).checkAddress(JsonUtils.toJsonRequestBody(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void addAddressesRequest(String address, String walletSign, Map<String, String> chainListMap) {
        Map<String, Object> requestMap = new HashMap<>();
        // The whole chain-to-address map is nested under a single key of the request body.
        requestMap.put(AppStringDecoder.decode(-112779273848013L), chainListMap);
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        PasswordConfirmCallback callback = new PasswordConfirmCallback(this);
        subscriber.setCallback(callback);
        subscriber.setType(String.class);
        // The signed client is built from the Ethereum address and its signature for this call,
        // and the plain string response goes to PasswordConfirmCallback.
        SignedApiClient.getInstance(this).getApiService(address, walletSign)
                .addAddress(JsonUtils.toJsonRequestBody(requestMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void vibrateKeypad() {
        Vibrator vibrator = (Vibrator)getSystemService(Vibrator.class);
        // A 50 ms pulse gives feedback on each digit tap; delete does not call this.
        vibrator.vibrate(50);
    }
}
