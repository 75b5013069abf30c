/*
 * A re-entry screen for a changed passcode that applies the new PIN in one of three ways, chosen
 * by the user's wallet type. initData loads the wallet type, the account and wallet names, the old
 * PIN and a restored HD wallet. When the code input completes, RePassCodeCallback receives this
 * activity and onPassCodeComplete branches on the result. Type 4 hands both PINs to NFCActivity,
 * and onActivityResult finishes that path by storing a new session id. Types 1 and 2 re-export the
 * mnemonic as a keystore locked with the new PIN, then either upload it with updateKeyStore2 or
 * save it on the device.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.VerificationCodeInput;
import com.valnonix.chainge.android.constants.CommandType;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.tracking.EventBuilder;
import app.tracking.Tracker;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import wallet.core.jni.HDWallet;
import app.wallet.WalletUtils;
import app.callback2.ApiClient;

public class RePassCodeActivity extends FusionBaseActivity {

    private Tracker passCodeController;
    private LinearLayout backLayout;
    private TextView descriptionView;
    private TextView titleView9;
    VerificationCodeInput codeInput;
    private LinearLayout progressLayout;
    private Bundle arguments;

    String pinCode;
    String accountName;
    /**
     * Stays -1 until initData reads the user type. On a match with a non-null hdWallet, -1 falls
     * through to the toast branch, because it matches none of 1, 2 or 4.
     */
    private int walletType = -1;
    /**
     * Set only when intent extras exist, and null otherwise. A null value skips the keystore
     * branch in onPassCodeComplete.
     */
    private HDWallet hdWallet;
    String walletName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_pass_code);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        AppUtils.setStatusBarColor(this, R.color.color_white, true);

        this.backLayout = findViewById(R.id.back_layout);
        this.descriptionView = findViewById(R.id.tv_description);
        this.titleView9 = findViewById(R.id.tv_title);
        this.codeInput = findViewById(R.id.edt_vertification_code);
        this.progressLayout = findViewById(R.id.progressLayout);
        this.passCodeController = FusionApplication.getInstance().getTracker();

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // onRestoreState relies on backLayout and codeInput already being found in onCreate2.
        backLayout.setOnClickListener(this::onBackClick);

        codeInput.setOnCompleteListener(new RePassCodeCallback(this));
    }

    /**
     * isMatch decides whether anything is changed at all. oldPin is used only on the NFC path,
     * while newPin is used on the NFC path and also locks the exported keystore.
     */
    final void onPassCodeComplete(boolean isMatch, String oldPin, String newPin) {
        // Baidu
        StatService.onEvent(this, AppStringDecoder.decode(-142972893938893L), AppStringDecoder.decode(-143037318448333L));

        // This event is sent on every completion, whether the codes match or not, and before any
        // branching.
        passCodeController.send(new EventBuilder()
                .setCategory(AppStringDecoder.decode(-143101742957773L))
                .setAction(AppStringDecoder.decode(-143140397663437L))
                .setLabel(AppStringDecoder.decode(-143166167467213L))
                .setNonInteraction(true)
                .build());

        progressLayout.setVisibility(isMatch ? View.GONE : View.VISIBLE);
        // Wallet type 4 changes the PIN through NFCActivity
        if (isMatch && walletType == 4) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The command travels as an enum ordinal. onActivityResult reads the same extra key
            // back and compares it with CMD_CHANGE_PIN's ordinal.
            intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_CHANGE_PIN.ordinal());
            // Both PINs are passed as UTF-8 bytes rather than strings.
            intent.putExtra(AppStringDecoder.decode(-88766111696077L), oldPin.getBytes(StandardCharsets.UTF_8));
            intent.putExtra(AppStringDecoder.decode(-143282131584205L), newPin.getBytes(StandardCharsets.UTF_8));
            intent.putExtra(AppStringDecoder.decode(-143303606420685L), AppStringDecoder.decode(-143325081257165L).getBytes(StandardCharsets.UTF_8));
            intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
            intent.setClass(this, NFCActivity.class);
            // onActivityResult accepts a result only when it carries this request code, 4661.
            startActivityForResult(intent, 4661);
        } else if (isMatch && hdWallet != null) {
            String seed = hdWallet.mnemonic();
            LogUtils.log(AppStringDecoder.decode(-143445340341453L));
            // The mnemonic is exported as an Ethereum keystore JSON locked with newPin, named from
            // a fixed prefix plus the current time string. encryptKeystore then turns it into the
            // value that is uploaded or saved.
            String walletSession = HDWallet.encryptKeystore(WalletUtils.exportEthereumKeystoreJson(seed, AppStringDecoder.decode(-143496879949005L) + DateUtils.getNowString(), newPin));
            LogUtils.log(AppStringDecoder.decode(-143574189360333L) + walletType);
            // Type 1 uploads the keystore to the server, and type 2 keeps it on the device.
            if (1 == walletType) {
                updateKeyStore2(walletSession, walletType);
            } else if (2 == walletType) {
                saveWalletPassword(walletSession);
            } else {
                showToast(AppStringDecoder.decode(-143625728967885L));
            }

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView9.setText(getString(R.string.reconfirm_passcode));

        // This is read before the extras, so walletType is set even when no extras arrive.
        walletType = FusionApplication.getInstance().getUserType();
        arguments = getIntentExtras();
        if (arguments != null) {
            // Each getString supplies a default, so a missing key yields that default rather than
            // null.
            accountName = arguments.getString(AppStringDecoder.decode(-142801095247053L), AppStringDecoder.decode(-142848339887309L));
            walletName = arguments.getString(AppStringDecoder.decode(-142852634854605L), AppStringDecoder.decode(-142912764396749L));
            pinCode = arguments.getString(AppStringDecoder.decode(-142917059364045L), AppStringDecoder.decode(-142968598971597L));
            // The wallet is rebuilt from the application's session key and the wallet name taken
            // from the extras.
            hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getSessionKey(), walletName);
        }

    }

    /**
     * The network call runs on the io scheduler and delivers to the main thread.
     * KeyStoreUpdateCallback receives the response and the new keystore.
     */
    private void updateKeyStore2(String walletSession, int walletType) {
        showProgress(RePassCodeActivity.this);
        Map<String, Object> params = new HashMap<>();
        // The JSON body carries the wallet type and the encrypted keystore.
        params.put(AppStringDecoder.decode(-143660088706253L), walletType);
        params.put(AppStringDecoder.decode(-143681563542733L), walletSession);

        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        // The callback keeps walletSession, so the success handler has the keystore that was just
        // sent.
        KeyStoreUpdateCallback callback = new KeyStoreUpdateCallback(this, walletSession);
        subscriber.setCallback(callback);
        subscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class).updateKeyStore(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * This is the local path for type 2. It stores the keystore as the sign keystore, then
     * finishes so that back does not return to this screen.
     */
    final void saveWalletPassword(String curWalletKeystore) {
        WalletUtils.saveSignKeystore(curWalletKeystore, this);
        openActivity(PassCodeChangedActivity.class);
        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data && resultCode == RESULT_OK && requestCode == 4661) {
            // The default is CMD_UNKNOWN's ordinal, so a result without the command extra never
            // matches.
            if (CommandType.CMD_CHANGE_PIN.ordinal() == data.getIntExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_UNKNOWN.ordinal())) {
                String signature = data.getStringExtra(AppStringDecoder.decode(-143754577986765L));
                LogUtils.log(AppStringDecoder.decode(-143784642757837L) + signature);
                LogUtils.log(AppStringDecoder.decode(-143840477332685L));
                // The padded account name is the key for encrypting the lower-cased pinCode taken
                // from the extras. The result becomes the application's last session id.
                String address = AppUtils.padWithFiller(accountName);
                String sessionId = HDWallet.encryptString(pinCode.toLowerCase(), address);
                FusionApplication.getInstance().setLastSessionId(sessionId);
                openActivity(PassCodeChangedActivity.class);
                finish();
            }
        }
    }



}
