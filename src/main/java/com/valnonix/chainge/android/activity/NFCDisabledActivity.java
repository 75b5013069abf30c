/*
 * Gate screen for a flow that needs NFC: the back row closes it, and the settings row starts an
 * activity whose intent action is a decoded string. Each time the page resumes, onPageResumed
 * re-checks the default NFC adapter. Once NFC is on, it passes savedValue and the number 1 to
 * PasswordSetActivity and closes itself, so the user moves on by themselves after returning from
 * settings.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

import strings.AppStringDecoder;
import app.util.AppUtils;

public class NFCDisabledActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;

    private LinearLayout settingsLayout;

    /**
     * Read from the launching intent in initData and forwarded unchanged to PasswordSetActivity;
     * it stays null if the intent carried no bundle or no such key.
     */
    private String savedValue; // 保存当前值，用于传递给下一个页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_disabled);

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = findViewById(R.id.layout_back);
        settingsLayout = findViewById(R.id.layout_open_setting);
    }

    @Override
    public void onRestoreState(Bundle savedState) {

        // Uses the views looked up in onCreate2, so that must run first or these calls fail on
        // null fields.
        backLayout.setOnClickListener(this);

        settingsLayout.setOnClickListener(this);

    }

    @Override
    public void initData(Bundle intentBundle) {

        if (getIntentBundle() != null) {

            savedValue = getIntentBundle().getString(AppStringDecoder.decode(-106598815909069L));

        }

    }

    @Override
    public void onClick(View v) {

        if (v == backLayout) {

            finish();

        } else if (v == settingsLayout) {

            Intent nfc_intent = new Intent(AppStringDecoder.decode(-106654650483917L));
            startActivity(nfc_intent);
        }

    }

    /**
     * Checks the NFC adapter again; once NFC is enabled, opens the password page
     */
    @Override
    public void onPageResumed() {

        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        //adapter为空，说明设备不支持NFC功能
        if (null == adapter) {
            //不支持NFC功能，给与用户提示
            showToastById(R.string.nfc_unavailable);
            // With no adapter the page stays open, and the toast is shown again on every resume.
            return;
        }

        if (adapter.isEnabled()) {

            //可用，跳转到输入密码页面
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-33154875147469L), savedValue);
            bundle.putInt(AppStringDecoder.decode(-112942482605261L), 1);
            openActivityWithBundle(PasswordSetActivity.class, bundle);
            // Finishing here keeps this page out of the back stack behind the password page.
            finish();
        }
    }

}
