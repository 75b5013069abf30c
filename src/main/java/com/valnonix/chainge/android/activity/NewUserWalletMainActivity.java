/*
 * Entry screen for setting up a wallet by one of two routes. Every click builds an intent carrying
 * walletName. The expert row opens PhraseSeeActivity when the launching intent set the showPhrase
 * flag, and otherwise ExpertReadyActivity. The hardware row opens HardwareReadyActivity only on
 * devices that have an NFC adapter. The two text labels open one shared StatusPopup, with status 2
 * for the left label and 4 for the right.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

import app.popup.StatusPopup;
import strings.AppStringDecoder;
import app.util.AppUtils;

public class NewUserWalletMainActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout, expertLayout, hardwareLayout;

    private TextView leftText, rightText;

    private StatusPopup statusPopup;

    /**
     * Defaults to false, so without a launching bundle the expert row leads to
     * ExpertReadyActivity.
     */
    private boolean showPhrase = false;

    private String walletName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet_main);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = findViewById(R.id.layout_back);
        expertLayout = findViewById(R.id.linear_lay1_2);
        hardwareLayout = findViewById(R.id.linear_lay2_2);
        leftText = findViewById(R.id.text_left);
        rightText = findViewById(R.id.text_right);
    }

    @Override
    public void onRestoreState(Bundle savedState) {

        backLayout.setOnClickListener(this);
        expertLayout.setOnClickListener(this);
        leftText.setOnClickListener(this);
        hardwareLayout.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle intentBundle) {

        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            showPhrase = bundle.getBoolean(AppStringDecoder.decode(-106336822904013L), false);
            // If the key is missing, the second decoded string is used as the default; without any
            // bundle walletName stays null, and null goes into the outgoing extras.
            walletName = bundle.getString(AppStringDecoder.decode(-106422722249933L), AppStringDecoder.decode(-106478556824781L));
        }
    }

    @Override
    public void onClick(View v) {

        // The extras are prepared before the branch so both activity targets share them; for the
        // back row and the labels the intent is simply discarded.
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-83161179374797L), walletName);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        if (v == backLayout) {

            finish();

        } else if (v == expertLayout) {

            if (showPhrase) {
                //跳转到助记词
                intent.setClass(NewUserWalletMainActivity.this, PhraseSeeActivity.class);
                startActivity(intent);

            } else {
                intent.setClass(NewUserWalletMainActivity.this, ExpertReadyActivity.class);
                startActivity(intent);
            }

        } else if (v == hardwareLayout) {

            //检查手机是否可用
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(NewUserWalletMainActivity.this);
            //adapter为空，说明设备不支持NFC功能
            if (null == adapter) {

                //不支持NFC功能，给与用户提示
                showToastById(R.string.nfc_unavailable);
                return;
            }

            //支持NFC功能，跳转到HardwareReadyActivity
            intent.setClass(NewUserWalletMainActivity.this, HardwareReadyActivity.class);
            // Only the presence of an adapter was checked, not whether NFC is switched on, so a
            // device with NFC turned off still proceeds here.
            startActivity(intent);

        } else if (v == leftText) {

            //弹出列表
            showStatusPopup(v, 2);

        } else if (v == rightText) {

            //弹出列表
            showStatusPopup(v, 4);
        }
    }

    private void showStatusPopup(View v, int status) {

        // Created on first use and then reused, so both labels drive the same popup instance and
        // differ only in the status passed.
        if (statusPopup == null) statusPopup = new StatusPopup(this);

        statusPopup.onOutsideClick(v);
        statusPopup.setStatus(status);
    }

}
