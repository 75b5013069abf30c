/*
 * Receives a phrase string through the intent bundle and forwards it unchanged to one of two
 * screens. The input button sends it to InputPhraseActivity. The helper button passes its click to
 * a ResultPopup, and that popup's callback sends the phrase to PhraseSeeActivity. The popup is
 * created in onCreate2 and gets its callback in onRestoreState, so the callback exists only after
 * both have run.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.popup.ResultPopup;
import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;
import app.util.AppUtils;

public class ExpertReadyActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout inputButton;
    private LinearLayout helperButton;
    private ResultPopup phraseHelper;
    /**
     * Null when the intent has no bundle or no matching entry; it is forwarded as is.
     */
    private String phrase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_ready);
    }

    /**
     * The same phrase is put into a new bundle for the next screen. Its key is decoded from its
     * own constant.
     */
    private void openPhraseSee() {
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-135027204441293L), phrase);
        openActivityWithBundle(PhraseSeeActivity.class, bundle);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.status_bar_main, true);
        inputButton = findViewById(R.id.input_button);
        helperButton = findViewById(R.id.helper_button);
        phraseHelper = new ResultPopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        inputButton.setOnClickListener(this);
        helperButton.setOnClickListener(this);
        // Setting the callback here depends on the popup created in onCreate2.
        phraseHelper.setCallback(() -> openPhraseSee());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntentBundle() != null) {
            // getIntentBundle is called twice: once for the null check and once for the read.
            this.phrase = getIntentBundle().getString(AppStringDecoder.decode(-83161179374797L));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == inputButton) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-93400381408461L), this.phrase);
            openActivityWithBundle(InputPhraseActivity.class, bundle);
        } else if (view == helperButton) {
            if (phraseHelper != null) {
                // The helper button's view is handed to the popup's onOutsideClick rather than
                // handled here.
                this.phraseHelper.onOutsideClick(view);
            }
        }
    }
}
