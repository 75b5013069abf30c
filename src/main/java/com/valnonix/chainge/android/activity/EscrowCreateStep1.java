/*
 * Collects an escrow's name and description as the first creation step, storing them on the server
 * as a temporary draft. initData reads the escrow id, partner, amount, currency and a
 * finish-on-save flag from the intent bundle, then requests the current draft through
 * getTempEscrow, whose result goes to AddLiquidityInfoCallback. View fields are filled in
 * onCreate2, and both initData and onRestoreState dereference them, so both rely on onCreate2
 * running first. Continue sends updateTempEscrow only when the inputs differ from savedName and
 * description, then either returns RESULT_OK or opens EscrowCreateStep2. The popup menu can
 * instead jump to steps 2 to 4 with the same extras.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import app.popup.ActionMenuPopup;
import app.popup.ActionMenuListener;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;
import com.valnonix.chainge.android.entity.EscrowModel;
import com.valnonix.chainge.android.api.ApiService;

public class EscrowCreateStep1 extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton47;

    private LinearLayout actionButton;

    /**
     * Forwards the index the popup reports to goToStep. Indices other than 2, 3 or 4 match no case
     * there and do nothing.
     */
    ActionMenuListener pickerListener = stepIndex -> EscrowCreateStep1.this.goToStep(stepIndex);

    private TextView nextText;

    private RelativeLayout nextButton;

    private ImageView stepIcon;

    EditText nameInput;

    EditText descriptionInput;

    TextView hintText;

    private ActionMenuPopup actionMenu;

    String savedName;

    String description;

    /**
     * When true, Continue ends this screen with RESULT_OK instead of moving on to step 2.
     */
    private boolean finishOnSave;

    /**
     * These four extras are read from the intent in initData and copied into the bundle of
     * whichever step opens next. Each stays null when the intent has no bundle or lacks the key.
     */
    private String escrowId;

    private String partnerId;

    private String escrowAmount;

    private String escrowCurrency;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fills the length hint with the decoded value. This needs hintText, which is only
        // assigned in onCreate2.
        hintText.setText(getString(R.string.escrow_name_max, AppStringDecoder.decode(-70306342257869L)));

        Bundle bundle = getIntentBundle();

        if (bundle != null) {
            finishOnSave = bundle.getBoolean(AppStringDecoder.decode(-70319227159757L));
            escrowId = bundle.getString(AppStringDecoder.decode(-70366471800013L));
            partnerId = bundle.getString(AppStringDecoder.decode(-70396536571085L));
            escrowAmount = bundle.getString(AppStringDecoder.decode(-70465256047821L));
            escrowCurrency = bundle.getString(AppStringDecoder.decode(-70533975524557L));
        }

        // The draft load starts after the extras are read, whether or not a bundle was present.
        loadDraft();
    }

    /**
     * Sets clickability together with the background, text color and arrow icon, so the look of
     * Continue matches whether a tap is accepted.
     */
    final void setNextEnabled(boolean enabled) {
        nextButton.setClickable(enabled);
        nextButton.setBackgroundResource(enabled ?
                R.drawable.bg_confirm_enabled :
                R.drawable.bg_confirm_disabled);
        nextText.setTextColor(getColor(enabled ?
                R.color.white :
                R.color.text_disabled));
        stepIcon.setImageResource(enabled ?
                R.drawable.ic_next_arrow_enabled :
                R.drawable.ic_next_arrow_disabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escrow_create_one);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton47 = (LinearLayout) findViewById(R.id.layout_back);
        actionButton = (LinearLayout) findViewById(R.id.layout_describe_escrow);
        nameInput = (EditText) findViewById(R.id.et_escrow_name);
        hintText = (TextView) findViewById(R.id.tv_input_length);
        descriptionInput = (EditText) findViewById(R.id.et_escrow_description);
        nextButton = (RelativeLayout) findViewById(R.id.btn_continue);
        nextText = (TextView) findViewById(R.id.tv_continue);
        stepIcon = (ImageView) findViewById(R.id.img_right_arrow);
    }

    // Opens the step picked in the popup, passing the escrow extras along.
    private void goToStep(int stepIndex) {

        // Reuses the intent's bundle when there is one, so its existing extras travel along with
        // the four put below. Otherwise it starts from an empty bundle.
        Bundle bundle = getIntentBundle() != null ?
                getIntentBundle() :
                new Bundle();

        bundle.putString(AppStringDecoder.decode(-70899047744717L), escrowId);
        bundle.putString(AppStringDecoder.decode(-70929112515789L), partnerId);
        bundle.putString(AppStringDecoder.decode(-70997831992525L), escrowAmount);
        bundle.putString(AppStringDecoder.decode(-71066551469261L), escrowCurrency);

        // Each case first runs its finishEscrowStep call and then opens the matching step
        // activity. For example, index 3 runs finishEscrowStep2 and opens EscrowCreateStep3.
        switch (stepIndex) {
            case 2:
                finishEscrowStep1();
                openActivityWithBundle(EscrowCreateStep2.class, bundle);
                break;
            case 3:
                finishEscrowStep2();
                openActivityWithBundle(EscrowCreateStep3.class, bundle);
                break;
            case 4:
                finishEscrowStep3();
                openActivityWithBundle(EscrowCreateStep4.class, bundle);
                break;
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton47.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // This must come after setOnClickListener, which makes the view clickable again. Continue
        // stays disabled until setNextEnabled(true) turns it on.
        nextButton.setClickable(false);
        nameInput.addTextChangedListener(new EscrowNameTextWatcher(this));
    }

    /**
     * Wraps the two values in a new EscrowModel, serializes it as a JSON request body and posts it
     * with updateTempEscrow. The reply is parsed as EscrowModel and passed to EscrowModelCallback
     * on the main thread.
     */
    public void saveDraft(String name, String description) {
        EscrowModel escrow = new EscrowModel();

        escrow.setName(name);

        escrow.setDescription(description);

        ApiSubscriber<EscrowModel> subscriber =
                new ApiSubscriber<>(this);

        subscriber.setCallback(new EscrowModelCallback(this));

        subscriber.setType(EscrowModel.class);

        ApiClient.getInstance(EscrowCreateStep1.this).create(ApiService.class)
                .updateTempEscrow(JsonUtils.toJsonRequestBody(escrow))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches the stored temporary draft with no parameters. AddLiquidityInfoCallback receives the
     * parsed EscrowModel on the main thread.
     */
    public void loadDraft() {
        ApiSubscriber<EscrowModel> subscriber =
                new ApiSubscriber<>(this);

        subscriber.setCallback(new AddLiquidityInfoCallback(this));

        subscriber.setType(EscrowModel.class);

        ApiClient.getInstance(EscrowCreateStep1.this).create(ApiService.class)
                .getTempEscrow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton47) {
            finish();
        } else if (v == actionButton) {
            // The popup is created on the first tap and reused afterwards. The listener is set
            // again each time before the popup is shown through onOutsideClick.
            if (actionMenu == null) {
                actionMenu = new ActionMenuPopup(this);
            }
            actionMenu.setActionListener(pickerListener);
            actionMenu.onOutsideClick(v);
        } else if (v == nextButton) {
            String name = nameInput.getText().toString();
            String description = descriptionInput.getText().toString();
            // TextUtils.equals treats two nulls as equal but null and an empty string as
            // different. So while savedName is still null, an empty name input triggers a save.
            if (!TextUtils.equals(name, savedName) ||
                    !TextUtils.equals(description, this.description)) {
                // Empty fields are replaced by decoded default strings before they are sent, so
                // the server never receives an empty name or description from here.
                saveDraft(TextUtils.isEmpty(name) ? AppStringDecoder.decode(-70628464805069L) : name,
                        TextUtils.isEmpty(description) ? AppStringDecoder.decode(-70632759772365L) : description);
            }

            // The save request is only started above. Finishing or navigating here does not wait
            // for its reply.
            if (finishOnSave) {
                setResult(RESULT_OK);
                finish();
            } else {
                // Builds the same four extras as goToStep, then opens step 2 without running any
                // finishEscrowStep call.
                Bundle bundle = getIntentBundle() != null ?
                        getIntentBundle() :
                        new Bundle();

                bundle.putString(AppStringDecoder.decode(-71530407937229L), escrowId);
                bundle.putString(AppStringDecoder.decode(-71599127413965L), partnerId);
                bundle.putString(AppStringDecoder.decode(-71667846890701L), escrowAmount);
                bundle.putString(AppStringDecoder.decode(-71500343166157L), escrowCurrency);

                openActivityWithBundle(EscrowCreateStep2.class, bundle);
            }
        }
    }
}
