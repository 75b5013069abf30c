/*
 * Presents a six-digit PIN pad and uses the entered PIN to unlock a wallet in one of three ways,
 * chosen by the intent extras read in initData. In the HD-wallet flow the PIN decrypts the
 * application's session key and the mnemonic is returned to the caller as the activity result. In
 * mode 3 the PIN is sent to NFCActivity, and the public key it returns must derive the expected
 * address before that address is posted to the server. Otherwise each stored keystore is tried
 * until one yields the expected Ethereum address, then the chain list is fetched, and
 * handleImportedWallet submits the signed per-chain addresses and uploads the encrypted keystore.
 * The digit buffer pwdOpea and the progress bar's visibility are shared state: a visible progress
 * bar means a check is running and blocks further input.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

import app.wallet.LitecoinSigner;
import app.wallet.WalletUtils;
import app.util.ClipboardUtils;

import app.callback2.ApiClient;
import app.callback2.SignedApiClient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.CoinTypeData;
import com.valnonix.chainge.android.entity.CoinTypeModel;
import com.valnonix.chainge.android.entity.HDWalletModel;
import com.valnonix.chainge.android.entity.MultiAddressModel;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.entity.WalletModel;

import sollator.Sollator;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;

public class MultiDecodeKeyStoreActivity extends FusionBaseActivity implements View.OnClickListener {
    private Button d1, d2, d3, d4, d5, d6, d7, d8, d9, d10;
    private LinearLayout ll_del;
    private CheckedTextView p1, p2, p3, p4, p5, p6;
    /**
     * Dots in on-screen order p1 to p6; setPinDots checks the first n of them for a buffer of
     * length n.
     */
    private List<CheckedTextView> pins = new ArrayList<>();
    private TextView tv_tip;
    /**
     * Digits entered so far; onClick and onKeyPressed keep it at six characters or fewer.
     */
    private StringBuilder pwdOpea = new StringBuilder();
    private List<String> keyStoreList;
    private MultiAddressModel multiAddressModel;
    private ProgressBar progress_bar;
    String address;
    private boolean hdWalletFlow;
    /**
     * The value 3 selects the NFC card check in verifyPin; any other value tries the keystore
     * list.
     */
    private int mode;
    String pendingPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_key_store);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        hideProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        progress_bar = findViewById(R.id.progress_bar);
        d1 = findViewById(R.id.d1);
        d2 = findViewById(R.id.d2);
        d3 = findViewById(R.id.d3);
        d4 = findViewById(R.id.d4);
        d5 = findViewById(R.id.d5);
        d6 = findViewById(R.id.d6);
        d7 = findViewById(R.id.d7);
        d8 = findViewById(R.id.d8);
        d9 = findViewById(R.id.d9);
        d10 = findViewById(R.id.d10);
        ll_del = findViewById(R.id.ll_del);
        p1 = findViewById(R.id.p1);
        p2 = findViewById(R.id.p2);
        p3 = findViewById(R.id.p3);
        p4 = findViewById(R.id.p4);
        p5 = findViewById(R.id.p5);
        p6 = findViewById(R.id.p6);

        pins.add(p1);
        pins.add(p2);
        pins.add(p3);
        pins.add(p4);
        pins.add(p5);
        pins.add(p6);
        tv_tip = findViewById(R.id.tv_tip);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // All ten digit buttons share onClick, which reads the digit from the button's label, so
        // relabelling a button changes the digit it enters.
        d1.setOnClickListener(this);
        d2.setOnClickListener(this);
        d3.setOnClickListener(this);
        d4.setOnClickListener(this);
        d5.setOnClickListener(this);
        d6.setOnClickListener(this);
        d7.setOnClickListener(this);
        d8.setOnClickListener(this);
        d9.setOnClickListener(this);
        d10.setOnClickListener(this);
        ll_del.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no extras, or no model JSON, multiAddressModel stays null, and so do keyStoreList
        // and address.
        Bundle extras = getIntentBundle();
        if (extras != null) {
            String json = extras.getString(AppStringDecoder.decode(-154839888577741L));
            if (!TextUtils.isEmpty(json)) {
                multiAddressModel = JsonUtils.fromJsonClass(json, MultiAddressModel.class);
            }
            hdWalletFlow = extras.getBoolean(AppStringDecoder.decode(-104880828990669L));
            mode = extras.getInt(AppStringDecoder.decode(-104971023303885L), 0);
        }
        if (multiAddressModel != null) {
            keyStoreList = multiAddressModel.getKeyStoreList();
            this.address = multiAddressModel.getAddress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any NFC PIN-check answer resets the pad so another PIN can be entered.
        if (requestCode == 4643) {
            progress_bar.setVisibility(View.GONE);
            clearPin();
        }
        // Only a successful NFC PIN-check result is verified further. Every other result code or
        // request code is ignored.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 4643) {
            int cmd = data.getIntExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_UNKNOWN.ordinal());
            if (cmd == CommandType.CMD_VERIFY_PIN.ordinal()) {
                String pub = data.getStringExtra(AppStringDecoder.decode(-105473534477517L));
                LogUtils.log(AppStringDecoder.decode(-105503599248589L) + pub);
                try {
                    if (!TextUtils.isEmpty(pub)) {
                        // The derived address and the expected one are both lowercased before
                        // comparing, so a mixed-case form of the same hex address still matches.
                        String value = Sollator.getAddressFromPublicKey(60, pub.toLowerCase());
                        LogUtils.log(AppStringDecoder.decode(-105559433823437L) + value);
                        LogUtils.log(AppStringDecoder.decode(-105619563365581L) + address);
                        if (TextUtils.equals(value.toLowerCase(), address.toLowerCase())) {
                            setAddressOnServer(address);
                        } else {
                            showToastById(R.string.restore_address_doesnt_match_pin);
                        }
                    } else {
                        showToastById(R.string.restore_address_doesnt_match_pin);
                    }
                } catch (Exception e) {
                    // A failure while deriving the address shows the same mismatch toast as a
                    // wrong key, so the user can't tell the two apart.
                    showToastById(R.string.restore_address_doesnt_match_pin);
                    e.printStackTrace();
                }
            }
        }
    }

    private void setAddressOnServer(String address) {
        // The request body is a one-entry map holding the address; SetAddressCallback handles the
        // reply on the main thread.
        ApiSubscriber<UserInfoModel> callback = new ApiSubscriber<>(this);
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-105692577809613L), address);
        callback.setCallback(new SetAddressCallback(this));
        callback.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getSetAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.d1:
            case R.id.d2:
            case R.id.d3:
            case R.id.d4:
            case R.id.d5:
            case R.id.d6:
            case R.id.d7:
            case R.id.d8:
            case R.id.d9:
            case R.id.d10:
                // Once six digits are buffered, further digits are dropped, but delete still
                // reaches onKeyPressed so the user can correct the entry.
                if (pwdOpea.length() == 6) break;
                onKeyPressed(((Button) v).getText().toString());
                break;
            case R.id.ll_del:
                // Delete sends a decoded sentinel string instead of a digit; onKeyPressed compares
                // against the same decoded value to tell it apart.
                onKeyPressed(AppStringDecoder.decode(-105031152846029L));
                break;
        }
    }

    private void onKeyPressed(String key) {
        // Any key press, delete included, hides the wrong-PIN tip left by the last failed check.
        if (tv_tip.getVisibility() == View.VISIBLE) {
            tv_tip.setVisibility(View.GONE);
        }
        // A visible progress bar means a check is pending, so input is ignored and the buffer
        // can't change before verifyEnteredPin reads it.
        if (progress_bar.getVisibility() == View.VISIBLE) return;
        if (TextUtils.equals(AppStringDecoder.decode(-105031152846029L), key)) {
            // Delete on an empty buffer does nothing.
            if (pwdOpea.length() > 0) {
                pwdOpea.deleteCharAt(pwdOpea.length() - 1);
            }
        } else {
            pwdOpea.append(key);
        }
        setPinDots();
        if (pwdOpea.length() == 6) {
            progress_bar.setVisibility(View.VISIBLE);
            // The check is posted 100 ms later on this thread's looper, not called directly, so
            // the sixth dot and the progress bar are drawn before the wallet restore runs.
            new Handler().postDelayed(this::verifyEnteredPin, 100);
        }
    }

    private void setPinDots() {
        for (int i = 0; i < pins.size(); i++) {
            pins.get(i).setChecked(i < pwdOpea.length());
        }
    }

    private void clearPin() {
        // Empties the buffer and unchecks every dot; each failed check calls this, as does every
        // NFC answer.
        pwdOpea.delete(0, pwdOpea.length());
        for (int i = 0; i < pins.size(); i++) {
            pins.get(i).setChecked(false);
        }
    }

    private void verifyPin(String pin) {
        hideKeyboard2();
        if (hdWalletFlow) {
            String encWallet = FusionApplication.getInstance().getSessionKey();
            if (!TextUtils.isEmpty(encWallet)) {
                // A null result is taken to mean the PIN can't decrypt the session key; the tip is
                // shown and the pad is cleared for another try.
                HDWallet wallet = WalletUtils.restoreWallet(encWallet, pin);
                tv_tip.setVisibility(wallet != null ? View.GONE : View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
                if (wallet != null) {
                    String mnemonic = wallet.mnemonic();
                    if (!TextUtils.isEmpty(mnemonic)) {
                        Intent data = new Intent();
                        // The mnemonic goes back to the starting activity as the result, and this
                        // screen closes.
                        data.putExtra(AppStringDecoder.decode(-155363874587853L), mnemonic);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                } else {
                    clearPin();
                }
            } else {
                progress_bar.setVisibility(View.GONE);
                tv_tip.setVisibility(View.VISIBLE);
                clearPin();
            }
        } else {
            HDWallet wallet = null;
            if (mode != 3) {
                // Each keystore is tried with the same PIN. A wallet is kept only if its Ethereum
                // address equals the expected one, since it is reset to null after every miss. For
                // example, with two keystores where only the second matches, the loop ends holding
                // the second wallet; if neither matches, it ends with null.
                for (String keyStore : keyStoreList) {
                    wallet = WalletUtils.restoreWallet(keyStore, pin);
                    if (wallet != null && TextUtils.equals(wallet.getAddressForCoin(CoinType.ETHEREUM), address)) {
                        break;
                    }
                    wallet = null;
                }
                progress_bar.setVisibility(View.GONE);
                tv_tip.setVisibility(wallet != null ? View.GONE : View.VISIBLE);
                if (wallet != null) {
                    fetchChainData(wallet, pin);
                } else {
                    clearPin();
                }
            } else {
                // The PIN is checked by the NFC card
                pendingPin = pin;
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_VERIFY_PIN.ordinal());
                intent.putExtra(AppStringDecoder.decode(-88766111696077L), pin.getBytes(StandardCharsets.UTF_8));
                intent.putExtra(AppStringDecoder.decode(-143303606420685L), AppStringDecoder.decode(-105177181734093L).getBytes(StandardCharsets.UTF_8));
                intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                intent.setClass(this, NFCActivity.class);
                startActivityForResult(intent, 4643);
            }
        }
    }

    private void fetchChainData(HDWallet hdWallet, String pin) {
        // The wallet and PIN travel inside CoinTypeCallback, so the chain list's reply has what it
        // needs to finish the import.
        ApiSubscriber<CoinTypeData> callback = new ApiSubscriber<>(this);
        callback.setCallback(new CoinTypeCallback(this, hdWallet, pin));
        callback.setType(CoinTypeData.class);
        ApiClient.getInstance(this).create(ApiService.class).getChain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    final void copyText(String text) {
        ClipboardUtils.copyToClipboard(this, text);
    }

    private void importHdWallet(List<WalletModel> wallets, String mnemonic, String pin, int type) {
        // Three secrets are prepared here: the encrypted mnemonic, a keystore named with a fixed
        // prefix plus the current time string and locked with the PIN, and an encrypted copy of
        // that keystore.
        String mnemonicCode = HDWallet.encryptMnemonic(mnemonic);
        String key = AppStringDecoder.decode(-105297440818381L) + DateUtils.getNowString();
        String keyStore = WalletUtils.exportEthereumKeystoreJson(mnemonic, key, pin);
        // If keystore export yields nothing, only a failure toast is shown and no request is sent.
        if (TextUtils.isEmpty(keyStore)) {
            showToastById(R.string.fail);
        } else {
            showLoadingDialogDefault(this);
            HDWalletModel hdWalletModel = new HDWalletModel();
            hdWalletModel.setAddressList(wallets);
            hdWalletModel.setType(type);
            // secretType is a fixed padded string encrypted with the PIN.
            final String secretType = HDWallet.encryptString(pin, AppUtils.padWithFiller(AppStringDecoder.decode(-105374750229709L)));
            hdWalletModel.setSecretType(secretType);
            final String encKeyStore = HDWallet.encryptKeystore(keyStore);
            // Type 2 leaves out both the keystore and the encrypted mnemonic. handleImportedWallet
            // passes type 1, so both are uploaded on that path.
            hdWalletModel.setKeyStore(type == 2 ? null : encKeyStore);
            hdWalletModel.setSecretKey(type == 2 ? null : mnemonicCode);
            ApiSubscriber<UserInfoModel> callback = new ApiSubscriber<>(this);
            // The encrypted keystore goes to MultiDecodeKeyStoreCallback so the reply handler can
            // use it.
            callback.setCallback(new MultiDecodeKeyStoreCallback(this, encKeyStore));
            callback.setType(UserInfoModel.class);
            ApiClient.getInstance(this).create(ApiService.class).checkAddress(JsonUtils.toJsonRequestBody(hdWalletModel))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        }
    }

    private void verifyEnteredPin() {
        // The buffer is read when the delayed call runs. Input is blocked while the progress bar
        // shows, so it still holds the six digits that triggered the check.
        verifyPin(pwdOpea.toString());
    }

    final void handleImportedWallet(HDWallet hdWallet, List<CoinTypeModel> chainData, String password) {
        // Two requests start here: the signed add-address call and the import upload. Neither
        // waits for the other, so their replies can arrive in either order.
        List<WalletModel> firstWallets = WalletUtils.buildWalletModels(hdWallet, chainData);
        submitCoinAddresses(hdWallet, chainData);
        importHdWallet(firstWallets, hdWallet.mnemonic(), password, 1);
    }

    private void submitAddAddress(String addr, String sign, Map<String, String> addressList) {
        Map<String, Object> params = new HashMap<>();
        // The chain-to-address map is sent nested under a single decoded key in the JSON body.
        params.put(AppStringDecoder.decode(-105757002319053L), addressList);
        ApiSubscriber<String> callback = new ApiSubscriber<>(this);
        callback.setCallback(new KeyStoreAddAddressCallback(this));
        callback.setType(String.class);
        // SignedApiClient is given the Ethereum address and its signature, so the request is
        // authenticated by that address.
        SignedApiClient.getInstance(this).getApiService(addr, sign)
                .addAddress(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    private void submitCoinAddresses(HDWallet hdWallet, List<CoinTypeModel> chains) {
        try {
            // LinkedHashMap keeps chains in list order, so the map sent to the server and the
            // signed string list the entries in the same order.
            Map<String, String> addressList = new LinkedHashMap<>();
            StringBuilder addressValueBuilder = new StringBuilder();
            for (CoinTypeModel chainModel : chains) {
                // Chains that use an Ethereum address are skipped; that address is sent separately
                // as the signer.
                if (!chainModel.isEthereumAddress()) {
                    String chainName = AppUtils.normalizeChainName(chainModel.getChainName());
                    String address = WalletUtils.getAddressForCoinType(hdWallet, chainModel.getCoinType());
                    addressList.put(chainName, address);
                    // A separator goes before every entry except the first. Chains A and B give
                    // "A", then the pair separator, then A's address, then the entry separator,
                    // then the same pattern for B.
                    if (!TextUtils.isEmpty(addressValueBuilder.toString())) {
                        addressValueBuilder.append(AppStringDecoder.decode(-105739822449869L));
                    }
                    addressValueBuilder.append(chainName)
                            .append(AppStringDecoder.decode(-105748412384461L))
                            .append(address);
                }
            }
            CoinType coin = CoinType.ETHEREUM;
            // The Ethereum private key is hex-encoded and used to sign the address string together
            // with the Ethereum address.
            byte[] privKey = hdWallet.getKeyForCoin(coin).data();
            String key = new LitecoinSigner().toHex(privKey);
            String ethAddress = hdWallet.getAddressForCoin(coin);
            String signature = Sollator.getHeaderSignatureForAddAddress(key, ethAddress, addressValueBuilder.toString());
            submitAddAddress(ethAddress, signature, addressList);
        } catch (Exception ex) {
            // Any failure here is only logged, so handleImportedWallet still goes on to
            // importHdWallet.
            ex.printStackTrace();
        }
    }

    final void uploadWalletList(List<WalletModel> wallets) {
        showLoadingDialogDefault(this);
        // Type 4 uploads only the address list, with no keystore, secret key or secretType, and
        // LoginSuccessCallback handles the reply.
        HDWalletModel hdWalletModel = new HDWalletModel();
        hdWalletModel.setAddressList(wallets);
        hdWalletModel.setType(4);
        ApiSubscriber<UserInfoModel> callback = new ApiSubscriber<>(this);
        callback.setCallback(new LoginSuccessCallback(this));
        callback.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class).checkAddress(JsonUtils.toJsonRequestBody(hdWalletModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
