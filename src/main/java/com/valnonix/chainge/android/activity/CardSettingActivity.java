/*
 * Card settings screen with unlock, freeze, terminate and fee entries for one card. The card state
 * and number arrive as intent extras, and state 11 shows the unlock entry instead of the freeze
 * entry. Unlocking first collects a passcode and then calls the unlock API. A successful freeze
 * result switches the local state to 11 without a request.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.callback2.ApiClient;

public class CardSettingActivity extends FusionBaseActivity implements View.OnClickListener{
    private LinearLayout backLayout;
    private RelativeLayout passcodeLayout;
    private RelativeLayout freezeLayout;
    private RelativeLayout terminateLayout;
    private RelativeLayout cardFeesLayout;
    /**
     * Set from the intent in initData and set to 11 after a freeze returns.
     */
    int cardState;
    private String cardNumber;

    /**
     * Shows the loading dialog, runs unlock on an IO thread and hands the String response to
     * CardSettingSaveCallback on the main thread. The passcode is not sent because unlock takes no
     * argument.
     */
    private void unlockCard() {
        showLoadingDialogDefault(this);
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CardSettingSaveCallback(this));
        subscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class).unlock().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Exactly one of the two entries is visible at a time. cardState must be set first, and
     * onCreate2 must already have run so that the layouts exist.
     */
    final void updateCardViews() {
        // 冻结状态(11)下显示解锁入口，否则显示冻结入口
        passcodeLayout.setVisibility(cardState == 11 ? View.VISIBLE : View.GONE);
        freezeLayout.setVisibility(cardState == 11 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_setting);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Looks up the views that onRestoreState and updateCardViews dereference, so it must run
        // before either of them.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        backLayout = findViewById(R.id.id_left_back_img);
        passcodeLayout = findViewById(R.id.id_layout_passcode_setting);
        freezeLayout = findViewById(R.id.id_layout_freeze_card);
        terminateLayout = findViewById(R.id.id_layout_terminate_card);
        cardFeesLayout = findViewById(R.id.id_layout_card_fees);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        passcodeLayout.setOnClickListener(this);
        freezeLayout.setOnClickListener(this);
        terminateLayout.setOnClickListener(this);
        cardFeesLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the state defaults to 7, which shows the freeze entry. With no
            // intent at all it stays 0.
            cardState = intent.getIntExtra(AppStringDecoder.decode(-32295881688269L), 7);
            cardNumber = intent.getStringExtra(AppStringDecoder.decode(-32356011230413L));
        }
        updateCardViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The passcode result (1006) needs data with a non-empty passcode before unlocking. The
        // freeze result (1234) is handled only when it comes back with no data.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 1006) {
                String passcode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(passcode)) {
                    unlockCard();
                }
            }
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 1234) {
                // Marks the card frozen locally so the unlock entry replaces the freeze entry.
                cardState = 11;
                updateCardViews();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == passcodeLayout) {
            Intent intent = new Intent();
            intent.setClass(this, InputPasscodeActivity.class);
            startActivityForResult(intent, 1006);
        } else if (v == freezeLayout) {
            openActivityForResult(FreezeCardActivity.class, 1234);
        } else if (v == terminateLayout) {
            Intent intent = new Intent();
            // Only the terminate screen receives the card number, under a decoded key.
            intent.putExtra(AppStringDecoder.decode(-156665249678541L), cardNumber);
            intent.setClass(this, TerminateCardActivity.class);
            startActivity(intent);
        } else if (v == cardFeesLayout) {
            openActivity(CardFeesActivity.class);
        }
    }
}
