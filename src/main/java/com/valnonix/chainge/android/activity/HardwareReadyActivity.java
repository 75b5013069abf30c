/*
 * Offers two routes that carry a phrase taken from the intent bundle. One opens
 * InputPhraseActivity. The other shows a StatusPopup whose callback runs checkNfc. checkNfc shows
 * a toast when the device has no NFC adapter, opens NFCDisabledActivity when NFC is off, and
 * otherwise opens PasswordSetActivity with the phrase and the int 1. A ResultPopup callback opens
 * PhraseSeeActivity with the phrase.
 */
package com.valnonix.chainge.android.activity;

import app.popup.ResultPopup;
import app.popup.StatusPopup;
import strings.AppStringDecoder;
import app.util.AppUtils;

import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

public class HardwareReadyActivity extends FusionBaseActivity implements View.OnClickListener {

    private StatusPopup nfcPromptHelper;
    private ResultPopup nfcEventHelper;

    private LinearLayout inputPhraseLayout, nfcLayout;

    /**
     * Stays null when the activity starts without an intent bundle, and is passed as it is to each
     * screen opened from here.
     */
    private String phrase;

    /**
     * Creates the status popup only when none exists, then passes the tapped view to
     * onOutsideClick and sets the status type; the NFC tap passes -1.
     */
    private void showPromptView(View v, int type) {
        if (nfcPromptHelper == null) {
            nfcPromptHelper = new StatusPopup(this);
        }
        nfcPromptHelper.onOutsideClick(v);
        nfcPromptHelper.setStatus(type);
    }

    private void checkNfc() {
        // getDefaultAdapter returns null on devices without NFC hardware, so this case ends with a
        // toast and opens no screen.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            showToastById(R.string.alert_nfc_not_available);
            return;
        }

        // The adapter exists but is switched off, so the phrase goes to NFCDisabledActivity
        // instead of continuing to password setup.
        if (!nfcAdapter.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-106598815909069L), phrase);
            openActivityWithBundle(NFCDisabledActivity.class, bundle);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-33154875147469L), phrase);
        // The NFC route passes the int 1 to PasswordSetActivity, and the input-phrase route passes
        // 2 to InputPhraseActivity.
        bundle.putInt(AppStringDecoder.decode(-112942482605261L), 1);
        openActivityWithBundle(PasswordSetActivity.class, bundle);
    }

    private void openPhraseView() {
        // The bundle is filled and passed to the activity.
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-89839853520077L), phrase);
        openActivityWithBundle(PhraseSeeActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_ready);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.hardwareReadyBackground, true);
        inputPhraseLayout = findViewById(R.id.input_phrase_layout);
        nfcLayout = findViewById(R.id.nfc_layout);
        nfcEventHelper = new ResultPopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        inputPhraseLayout.setOnClickListener(this);
        nfcLayout.setOnClickListener(this);
        nfcEventHelper.setCallback(this::openPhraseView);
        nfcPromptHelper.setCallback(this::checkNfc);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The check lets an activity started without extras run, leaving phrase null.
        if (getIntentBundle() != null) {
            phrase = getIntentBundle().getString(AppStringDecoder.decode(-83161179374797L));
        }
        nfcPromptHelper = new StatusPopup(this);
    }

    @Override
    public void onClick(View v) {
        if (v == inputPhraseLayout) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-93400381408461L), phrase);
            bundle.putInt(AppStringDecoder.decode(-93456215983309L), 2);
            openActivityWithBundle(InputPhraseActivity.class, bundle);
        } else if (v == nfcLayout) {
            showPromptView(v, -1);
        }
    }
}
