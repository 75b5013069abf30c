/*
 * Lets the user stake an amount for a lock period of 6, 12, 24 or 48, then signs and submits the
 * order. On start it asks the server for a balance. Edits and period taps call refreshSubmitState,
 * which shows a derived hint and enables submit only for a positive value that does not exceed
 * amount. Submit fetches server tasks through DaoStakeTaskCallback, and later activity results
 * sign them. Signing uses either the local HD wallet or, for user type 4, NFCActivity, and each
 * path ends in submitOrder. The taskVo, tempOrderId, address, amount and period fields carry state
 * between these asynchronous steps.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.view.EditTextView;

import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.popup.HintPopup;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

/**
 * initView must run before onRestoreState, because onRestoreState attaches listeners to the views
 * that initView looks up.
 */
public class DaoAddStakingActivity extends FusionBaseActivity implements View.OnClickListener {


    LinearLayout backLayout;

    TextView titleText;

    private LinearLayout amountBox;

    private TextView maxText;

    private EditTextView amountInput;

    private TextView amountLabel;

    private LinearLayout errorLayout;

    /**
     * selectPeriod keeps at most one of the four period boxes checked, and buildAddressDisplay
     * reads which one is.
     */
    private CheckedTextView checkPeriod6;

    private CheckedTextView checkPeriod12;

    private CheckedTextView checkPeriod24;

    private CheckedTextView checkPeriod48;

    private TextView hintText;

    private RelativeLayout submitButton;

    private TextView submitText;

    private ProgressBar progressBar;

    private ImageView statusIcon;

    HintPopup presenter;

    /**
     * Passing false blocks taps, shows the disabled background and makes the progress bar visible,
     * so the bar shows exactly while the button is disabled.
     */
    final void setSubmitEnabled(boolean state) {
        submitButton.setClickable(state);
        submitButton.setBackgroundResource(state ? R.drawable.bg_submit_enabled : R.drawable.bg_submit_disabled);
        progressBar.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    /**
     * Copied into every OrderSubmitRequest built here, whichever signing path builds it.
     */
    String tempOrderId;

    /**
     * Read without a null check by matchesTaskList, signAndSubmit and the NFC intent, so it must
     * be set before those run.
     */
    TransactionTaskVoList taskVo;

    /**
     * Only colours change: the box, its label and the input text switch between focused and
     * unfocused styles.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus) {
        amountBox.setBackgroundResource(hasFocus ? R.drawable.call_box_focused_bg : R.drawable.call_box_bg);
        amountLabel.setTextColor(hasFocus ? getColor(R.color.text_available_color) : getColor(R.color.hint_text_color));
        amountInput.setTextColor(hasFocus ? getColor(R.color.text_focused_color) : getColor(R.color.text_available_color));
    }

    /**
     * A positive value is multiplied by a decoded factor for the checked 12, 24 or 48 box. With
     * the 6 box, or none, checked it is returned unchanged, so "100" stays "100".
     */
    private String buildAddressDisplay(String value) {
        if (AppUtils.isPositiveNumber(value)) {
            if (checkPeriod12.isChecked()) {
                return AppUtils.multiplyDecimal(value, AppStringDecoder.decode(-51795033212109L));
            } else if (checkPeriod24.isChecked()) {
                return AppUtils.multiplyDecimal(value, AppStringDecoder.decode(-51812213081293L));
            } else {
                return checkPeriod48.isChecked() ?
                        AppUtils.multiplyDecimal(value, AppStringDecoder.decode(-51820803015885L)) :
                        value;
            }
        }
        // A non-positive value yields this fixed string, and refreshSubmitState tests it with
        // isPositiveNumber to choose the hint text.
        return AppStringDecoder.decode(-51829392950477L);
    }


    /**
     * Both are copied into each order request built by applyTaskList and signAndSubmit.
     */
    String chain = AppStringDecoder.decode(-51726313735373L);
    private String symbol = AppStringDecoder.decode(-51743493604557L);


    int lockPeriod;
    /**
     * address holds the value checked and sent for staking. amount is its upper bound, and tapping
     * the max text copies it into the input.
     */
    String address, amount;
    /**
     * Starts at 6 before any box is tapped; onClick sets it together with the matching
     * selectPeriod option.
     */
    int period = 6;

    /**
     * The reply goes to DaoStakeTaskCallback. Exceptions thrown while building the request are
     * only printed.
     */
    private void requestStakingAddress(String address, int period) {
        try {
            // A progress indicator is shown before the request is built, and it is not dismissed
            // in this method.
            showProgress(this);
            ApiSubscriber apiSubscriber = new ApiSubscriber(this);
            Map<String, Object> map = new HashMap<>();
            // The request body carries the entered value, the period as an int and a boolean set
            // to false.
            map.put(AppStringDecoder.decode(-51915292296397L), address);
            map.put(AppStringDecoder.decode(-51945357067469L), period);
            map.put(AppStringDecoder.decode(-51984011773133L), false);
            // The callback receives the address String passed in, so a later edit of the field
            // does not change what it is given.
            apiSubscriber.setCallback(new DaoStakeTaskCallback(this, address));
            apiSubscriber.setType(TransactionTaskVoList.class);
            // The call runs on the io scheduler and delivers its result on the main thread, so
            // callbacks can update views.
            ApiClient.getInstance(this)
                    .create(ApiService.class)
                    .getDAOStakeXCHNGPath(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiSubscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other two requests, this one shows no progress indicator. The reply is parsed as
     * UserAssets and handed to StakingBalanceCallback along with the symbol.
     */
    private void requestBalance(String symbol) {
        ApiSubscriber apiSubscriber = new ApiSubscriber(this);
        Map<String, String> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-51885227525325L), symbol);
        apiSubscriber.setCallback(new StakingBalanceCallback(this, symbol));
        apiSubscriber.setType(UserAssets.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getBalanceBySymbol(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Queries a decoded constant of its own rather than the symbol field.
        requestBalance(AppStringDecoder.decode(-51769263408333L));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here, before initView can look up any view.
        setContentView(R.layout.activity_dao_add_staking);
    }

    private void onKeyboardHidden(int keyCode, KeyEvent keyEvent) {
        // Clearing focus fires onAmountFocusChanged with false, which restores the unfocused
        // colours.
        this.amountInput.clearFocus();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = findViewById(R.id.container);
        titleText = findViewById(R.id.title_text);
        amountBox = findViewById(R.id.account_box);
        amountLabel = findViewById(R.id.tv_title);
        amountInput = findViewById(R.id.et_amount);
        maxText = findViewById(R.id.max_text);
        errorLayout = findViewById(R.id.error_layout);

        checkPeriod6 = findViewById(R.id.check_period_6);
        checkPeriod12 = findViewById(R.id.check_period_12);
        checkPeriod24 = findViewById(R.id.check_period_24);
        checkPeriod48 = findViewById(R.id.check_period_48);

        hintText = findViewById(R.id.hint_text);
        submitButton = findViewById(R.id.btn_submit);
        submitText = findViewById(R.id.submit_text);
        progressBar = findViewById(R.id.progress_bar);
        statusIcon = findViewById(R.id.status_icon);
        presenter = new HintPopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        checkPeriod6.setOnClickListener(this);
        checkPeriod12.setOnClickListener(this);
        checkPeriod24.setOnClickListener(this);
        checkPeriod48.setOnClickListener(this);
        maxText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Submit stays unclickable until refreshSubmitState finds a valid value.
        submitButton.setClickable(false);

        amountInput.setOnFocusChangeListener((view, hasFocus) -> onAmountFocusChanged(view, hasFocus));
        amountInput.setOnKeyBoardHideListener((keyCode, keyEvent) -> onKeyboardHidden(keyCode, keyEvent));
        amountInput.addTextChangedListener(amountWatcher);
    }

    /**
     * Built in a field initializer, so it exists from construction; onRestoreState registers it on
     * the input.
     */
    private TextWatcher amountWatcher = new DaoStakingAmountWatcher(this);

    /**
     * The hint shows the derived value when it is positive. Submit is enabled only when address is
     * positive and isGreaterThan(address, amount) is false; when that check is true, the error
     * layout appears. For example, address "0" disables submit whatever amount is. The initial
     * true of isValidInput is always overwritten.
     */
    final void refreshSubmitState() {
        String displayValue = buildAddressDisplay(address);
        boolean isValidDisplay = AppUtils.isPositiveNumber(displayValue);
        boolean isValidInput = true;

        if (isValidDisplay) {
            // The derived value is formatted to two decimals and paired with a decoded suffix for
            // the format string.
            Object[] args = {AppUtils.formatTwoDecimals(displayValue), AppStringDecoder.decode(-51837982885069L)};
            hintText.setText(getString(R.string.dao_stake_hint, args));
        } else {
            hintText.setText(AppStringDecoder.decode(-51868047656141L));
        }
        boolean amountValid = AppUtils.isGreaterThan(address, amount);
        isValidInput = AppUtils.isPositiveNumber(address) && !amountValid;
        errorLayout.setVisibility(amountValid ? View.VISIBLE : View.GONE);
        submitButton.setBackgroundResource(isValidInput ? R.drawable.bg_submit_enabled : R.drawable.bg_submit_disabled);
        submitText.setTextColor(getColor(isValidInput ? R.color.white : R.color.hint_text_color));
        statusIcon.setImageResource(isValidInput ? R.drawable.ic_input_valid : R.drawable.ic_input_invalid);
        submitButton.setClickable(isValidInput);
    }

    @Override
    public void onClick(View view) {
        if (view == this.backLayout) {
            finish();
        } else if (view == this.maxText) {
            // setText fires the registered TextWatcher, so the usual validation runs on the max
            // value.
            this.amountInput.setText(this.amount);
        } else if (view == this.checkPeriod6) {
            // Each box pairs a period value with a selectPeriod option from 1 to 4.
            this.period = 6;
            selectPeriod(1);
        } else if (view == this.checkPeriod12) {
            this.period = 12;
            selectPeriod(2);
        } else if (view == this.checkPeriod24) {
            this.period = 24;
            selectPeriod(3);
        } else if (view == this.checkPeriod48) {
            this.period = 48;
            selectPeriod(4);
        } else if (view == this.submitButton) {
            // Sends the current address and period; the server reply arrives in
            // DaoStakeTaskCallback.
            requestStakingAddress(this.address, this.period);
        }
    }

    /**
     * Checks the server's unsigned tasks against what the user chose. With one task, it must carry
     * the given stake amount and the current period. With two, the first must match the two fixed
     * fields and the second the stake amount and period. Any other count, including zero, returns
     * false. The period is compared as decimal text, so 24 becomes "24".
     */
    final boolean matchesTaskList(String stakeAmount) {
        List<String> unsignedTasks = TransactionSigner.parseUnsignedTasks(this, this.taskVo.getTaskVoList());
        boolean matches = true;
        if (unsignedTasks.size() == 1) {
            return matchesTask(unsignedTasks.get(0), stakeAmount, String.valueOf(this.period));
        }
        if (unsignedTasks.size() == 2) {
            // The first entry is split on the same separator as in matchesTask, so an entry
            // without it makes split[1] throw.
            String[] split = unsignedTasks.get(0).split(AppStringDecoder.decode(-162755513304269L));
            // Both fixed strings are compared in order, ignoring case, against the two parts of
            // the first entry.
            boolean firstTaskMatches = AppUtils.equalsIgnoreCaseNullSafe(AppStringDecoder.decode(-52327609156813L), split[0]) && AppUtils.equalsIgnoreCaseNullSafe(AppStringDecoder.decode(-52512292750541L), split[1]);
            boolean taskMatches = matchesTask(unsignedTasks.get(1), stakeAmount, String.valueOf(this.period));
            if (!firstTaskMatches || !taskMatches) {
                matches = false;
            }
            return matches;
        }
        return false;


    }

    // A task entry holds a stake amount and a period; both have to match.
    private boolean matchesTask(String task, String stakeAmount, String periodText) {
        boolean matches = false;
        if (TextUtils.isEmpty(task)) {
            return false;
        }
        // Every entry must contain the separator, or reading split[1] throws. The amount
        // comparison ignores case, while the period must match exactly.
        String[] split = task.split(AppStringDecoder.decode(-162755513304269L));
        if (AppUtils.equalsIgnoreCaseNullSafe(split[0], stakeAmount) && TextUtils.equals(split[1], periodText)) {
            matches = true;
        }
        return matches;
    }

    /**
     * Options 1 to 4 check one box; any other value unchecks all four. The refresh is needed
     * because the hint's multiplier depends on the checked box.
     */
    private void selectPeriod(int option) {
        checkPeriod6.setChecked(option == 1);
        checkPeriod12.setChecked(option == 2);
        checkPeriod24.setChecked(option == 3);
        checkPeriod48.setChecked(option == 4);
        refreshSubmitState();
    }

    /**
     * Takes the NFC result JSON, already signed, and turns it into the order's task list using the
     * type supplied by DaoStakingSubmitItemsCallback. The order type 55 matches signAndSubmit.
     * When parsing yields null, nothing is submitted and the button state is left as it was.
     */
    private void applyTaskList(String taskListJson) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(this.chain);
        orderSubmitRequest.setSymbol(this.symbol);
        orderSubmitRequest.setOrderType(55);
        orderSubmitRequest.setTempOrderId(this.tempOrderId);
        orderSubmitRequest.setNotes(null);
        List list = JsonUtils.fromJsonType(taskListJson, new DaoStakingSubmitItemsCallback(this).getType());
        if (list != null) {
            setSubmitEnabled(false);
            orderSubmitRequest.setTaskList(list);
            submitOrder(orderSubmitRequest);
        }
    }

    /**
     * The request is sent as a JSON body, and the reply is parsed as PaymentResultModel for
     * DaoStakeResultCallback.
     */
    private void submitOrder(OrderSubmitRequest request) {
        showProgress(this);
        ApiSubscriber apiSubscriber = new ApiSubscriber(this);
        apiSubscriber.setCallback(new DaoStakeResultCallback(this));
        apiSubscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitDAOStakeXCHNG(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // An empty extra under 1006 does nothing, so neither signing path starts.
            if (requestCode == 1006) {
                String stringExtra = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(stringExtra)) {
                    // User type 4 signs the tasks on an NFC card
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent intent = new Intent();
                        // SINGLE_TOP reuses an NFCActivity already at the top of the task instead
                        // of stacking a second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        // The same extra that signAndSubmit treats as a password is passed to the
                        // card as UTF-8 bytes.
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), stringExtra.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(this.taskVo.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(this, NFCActivity.class);
                        // The 2023 request code sends the card's result back into the
                        // applyTaskList branch below.
                        startActivityForResult(intent, 2023);
                    } else {
                        signAndSubmit(stringExtra);
                    }
                }
            } else if (requestCode == 2001) {
                // Code 2001 fetches the tasks again with the current address and period.
                requestStakingAddress(this.address, this.period);
            } else if (requestCode == 2023) {
                applyTaskList(data.getStringExtra(AppStringDecoder.decode(-88933615420621L)));
            }
        } else if (resultCode != RESULT_OK && requestCode == 2023) {
            showToastById(R.string.error_nfc_task);
        }
    }

    /**
     * Restores the HD wallet from the application's stored password and the given string, then
     * signs every task in taskVo and submits. When signing returns null, nothing is sent and the
     * button is left enabled.
     */
    public void signAndSubmit(String password) {
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getPassword(), password);
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(this.chain);
        orderSubmitRequest.setSymbol(this.symbol);
        orderSubmitRequest.setOrderType(55);
        orderSubmitRequest.setTempOrderId(this.tempOrderId);
        orderSubmitRequest.setNotes(null);
        List<OrderSubmitItemRequest> signTasksNoModel = TransactionSigner.signTasksNoModel(this, hdWallet, this.taskVo.getTaskVoList());
        if (signTasksNoModel != null) {
            // Disabling before sending blocks further submit taps while the order is in flight.
            setSubmitEnabled(false);
            orderSubmitRequest.setTaskList(signTasksNoModel);
            submitOrder(orderSubmitRequest);
        }
    }
}
