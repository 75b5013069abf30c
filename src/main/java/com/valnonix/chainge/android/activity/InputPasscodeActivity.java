package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.PasscodePinview;

import app.wallet.WalletUtils;
import strings.AppStringDecoder;

/**
 * Asks for the passcode and returns it as RESULT_OK, under the key the screens read it by, to the screen that started
 * this one for a result. A passcode that does not open the stored wallet keystore is refused here
 * and nothing is returned; a card user's PIN goes back unchecked, since the card checks it.
 */
public class InputPasscodeActivity extends FusionBaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private PasscodePinview pinView;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_passcode);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        backImage = (ImageView) findViewById(R.id.img_back);
        pinView = (PasscodePinview) findViewById(R.id.pinview);
        errorText = (TextView) findViewById(R.id.tv_passcode_incorrect);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        pinView.setEditAfterListener(this::onPasscodeEntered);
        backImage.setOnClickListener(this);
    }

    private void onPasscodeEntered(String passcode) {
        boolean opens = FusionApplication.getInstance().getUserType() == 4
                || WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), passcode) != null;
        errorText.setVisibility(opens ? View.GONE : View.VISIBLE);
        if (!opens) {
            pinView.showError();
            pinView.clearInput();
            return;
        }
        hideSoftKeyboard();
        Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-162858592519373L), passcode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == backImage) {
            hideSoftKeyboard();
            finish();
        }
    }
}
