/*
 * Collects a twelve-word recovery phrase, one word per slot, and passes it on once the wallet
 * library accepts it. Words arrive three ways: typed into phraseInput with prefix suggestions from
 * the phrase_words array, prefilled from the launching intent, or from a scanned code that
 * DecryptPhraseActivity turns back into a space-separated phrase. Every path writes into
 * optionDecimal, a twelve-entry list where null or empty marks an unfilled slot. refreshWordViews
 * copies that list to the slot views and enables confirm only when all twelve are set. The confirm
 * handler builds an HDWallet from the lowercased phrase, optionally checks its Ethereum address,
 * and opens RecoverSplashActivity. onCreate2 fills the views and slot lists that the other hooks
 * rely on, so it must run before them.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.StringListAdapter;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;
import app.util.LogUtils;

/**
 * Acts as its own click listener and as the TextWatcher for phraseInput, so onClick and
 * afterTextChanged route all user input for the screen.
 */
public class InputPhraseActivity extends FusionBaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Confirm button bound to R.id.btn_validate; its clickability is the only gate on submitting
     * the phrase.
     */
    private LinearLayout pinDot2;
    private LinearLayout backLayout;
    private TextView captchaButton;
    private TextView hintText;
    private EditText phraseInput;
    private ImageView clearIcon;
    /**
     * Container bound to R.id.layout_phrase_uncorrect; it is shown when phrase validation fails
     * and hidden again when the user types or picks a word.
     */
    private LinearLayout suggestionContainer;
    /**
     * progressLayout and successLayout are toggled as a pair: the first is shown while a slot is
     * being edited, the second once all twelve words are filled.
     */
    private LinearLayout progressLayout;
    private LinearLayout successLayout;
    /**
     * Horizontal list of words from the phrase_words array whose prefix matches the current input.
     */
    private RecyclerView suggestionList;
    /**
     * Tapping it returns to the editing view and disables confirm, but it leaves the stored words
     * in place.
     */
    private TextView clearLabel;
    private TextView confirmLabel1;
    private TextView errorText;
    private ImageView toggleIcon1;
    private ImageView toggleIcon2;
    private TextView tokenIconUrl;
    private TextView tokenBDisplay;
    private TextView maxReceiveAmount;
    private TextView sellAmount;
    private TextView receiveAmount;
    private TextView currentPrice;
    private TextView importMnemonicWallet;
    private TextView word1Text;
    private TextView optionSymbol;
    private TextView optionTitle;
    private TextView noBalanceLayout;
    private TextView assetIcon;
    private TextView assetNameText;
    private TextView assetSelectLayout;
    private TextView infoLayout;
    private TextView writeOptionLayout;
    private TextView putOptionBalances;
    private TextView callOptionBalances;
    private TextView pendingAction;
    private TextView primaryAmountText;
    private TextView receiveAmountText;
    private TextView popup;
    private TextView submitButton;
    private TextView swapLayout;
    private LinearLayout callOptionLayout;
    private LinearLayout actionButton;
    private LinearLayout iconHolderText;
    private LinearLayout sizeText;
    private LinearLayout endDateText;
    private LinearLayout descText;
    private LinearLayout ApiRequestFactory;
    private LinearLayout amountInput;
    private LinearLayout extras;
    private LinearLayout password;
    private LinearLayout balanceText;
    private LinearLayout isFromRestore;
    private StringListAdapter stringAdapter;
    /**
     * Read from the launching bundle and forwarded unchanged to RecoverSplashActivity.
     */
    private String copyText;
    /**
     * addCoinAddresses, chainAddressA and clearPinInput each hold twelve views in slot order (slot
     * layout, slot label, slot word). Position i in each list is slot i + 1.
     */
    private List<LinearLayout> addCoinAddresses;
    private List<TextView> clearPinInput;
    private List<TextView> chainAddressA;
    /**
     * Holds the word list loaded from R.array.phrase_words in initData; filterWords searches it.
     */
    private List<String> onPasswordVerified;
    /**
     * Twelve words in slot order, with null for an empty slot. setPhraseFromString can make it
     * longer than twelve when the input has extra words, and confirm then does nothing.
     */
    private List<String> optionDecimal;
    /**
     * When true, confirm also requires the derived Ethereum address to equal optionType.
     */
    private boolean loadCoinTypes = false;
    private String optionType;
    /**
     * Stays -1 when there is no launching bundle. When a bundle is present, Bundle.getInt returns
     * 0 for a missing key. A value of 2 selects the importHardware title.
     */
    private int amountWatcher = -1;
    /**
     * One-based number of the slot being edited; selectWord and onWordSelected keep it in step
     * with the highlight.
     */
    private int createHdWallet = 1;

    /**
     * Takes a one-based slot number. Example: index 3 highlights list position 2 and greys the
     * other eleven. An index of 0 greys all slots and skips the editing step.
     */
    private void selectWord(int index) {
        this.createHdWallet = index;
        for (int i = 0; i < this.addCoinAddresses.size(); i++) {
            LinearLayout layout = this.addCoinAddresses.get(i);
            layout.setBackgroundResource(i == index - 1 ? R.drawable.bg_phrase_slot_current : R.drawable.bg_phrase_slot);
            TextView textView = this.chainAddressA.get(i);
            textView.setTextColor(i == index - 1 ? getColor(R.color.text_profit) : getColor(R.color.text_disabled));
            this.clearPinInput.get(i).setTextColor(i == index - 1 ? getColor(R.color.text_profit) : getColor(R.color.text_disabled));
        }
        // Loads the slot's current word into the input with the cursor at its end, so picking a
        // filled slot lets the user edit that word.
        if (index > 0) {
            String phrase = this.clearPinInput.get(index - 1).getText().toString();
            this.phraseInput.setText(phrase);
            this.phraseInput.setFocusable(true);
            this.phraseInput.setFocusableInTouchMode(true);
            this.phraseInput.requestFocus();
            this.phraseInput.setSelection(TextUtils.isEmpty(phrase) ? 0 : phrase.length());
            this.progressLayout.setVisibility(View.VISIBLE);
            this.successLayout.setVisibility(View.GONE);
            showKeyboard();
        }
    }

    /**
     * Compares each list word with the lowercased query by prefix. Example: "ab" matches every
     * entry beginning with "ab". The words themselves are not lowercased, so only entries already
     * in lower case can match.
     */
    private List<String> filterWords(String query) {
        List<String> results = new ArrayList<>();
        for (String word : this.onPasswordVerified) {
            if (word.startsWith(query.toLowerCase())) {
                results.add(word);
            }
        }
        return results;
    }

    /**
     * Shows the hint while the input has focus. afterTextChanged sets the same hint from text
     * content, so the most recent event decides. Gravity follows the hint so the text moves to the
     * top when the hint is visible.
     */
    private void onPhraseFocusChange(View view, boolean hasFocus) {
        this.hintText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        this.phraseInput.setGravity(this.hintText.getVisibility() == View.VISIBLE
                ? Gravity.TOP : Gravity.CENTER_VERTICAL);
    }

    /**
     * Relies on createHdWallet being 1 to 12, because it writes to position createHdWallet - 1.
     */
    private void onWordSelected(String word) {
        this.optionDecimal.set(this.createHdWallet - 1, word);
        // Move the selection to the first empty word slot.
        for (int i = 0; i < this.optionDecimal.size(); i++) {
            if (TextUtils.isEmpty(this.optionDecimal.get(i))) {
                this.createHdWallet = i + 1;
                break;
            }
        }
        // selectWord runs before refreshWordViews on purpose. In the all-filled case, selectWord
        // reopens editing and the keyboard, and refreshWordViews then switches to successLayout
        // and hides the keyboard.
        selectWord(this.createHdWallet);
        refreshWordViews();
        // Overwrites the input with a decoded constant. This fires afterTextChanged again before
        // the suggestion list is hidden on the next line.
        this.phraseInput.setText(AppStringDecoder.decode(-94564317545677L));
        this.suggestionList.setVisibility(View.GONE);
        if (this.suggestionContainer.getVisibility() == View.VISIBLE) {
            this.suggestionContainer.setVisibility(View.GONE);
        }
    }

    private void startScan() {
        Intent intent = new Intent();
        intent.setClass(this, ScanActivity.class);
        // Request code 112 is matched in onActivityResult to handle the scan result.
        startActivityForResult(intent, 112);
    }

    /**
     * Drives clickability and every visual of the confirm area from one flag, so the button's look
     * always matches whether it can be pressed.
     */
    private void setConfirmEnabled(boolean enabled) {
        this.pinDot2.setClickable(enabled);
        this.pinDot2.setBackgroundResource(enabled ? R.drawable.bg_pin_dot_filled : R.drawable.bg_pin_dot_empty);
        this.confirmLabel1.setTextColor(enabled ? getColor(R.color.white) : getColor(R.color.text_disabled));
        this.errorText.setTextColor(enabled ? getColor(R.color.white) : getColor(R.color.text_disabled));
        this.toggleIcon1.setImageResource(enabled ? R.drawable.ic_toggle_on_1 : R.drawable.ic_toggle_off_1);
        this.toggleIcon2.setImageResource(enabled ? R.drawable.ic_toggle_on_2 : R.drawable.ic_toggle_off_2);
    }

    /**
     * Reads only the first twelve entries, so optionDecimal must hold at least twelve. Empty or
     * null entries keep confirm disabled and the success view hidden.
     */
    private void refreshWordViews() {
        boolean missing = false;
        for (int i = 0; i < 12; i++) {
            this.clearPinInput.get(i).setText(this.optionDecimal.get(i));
            if (TextUtils.isEmpty(this.optionDecimal.get(i))) {
                missing = true;
            }
        }
        if (!missing) {
            hideKeyboard2();
            this.progressLayout.setVisibility(View.GONE);
            this.successLayout.setVisibility(View.VISIBLE);
        }
        setConfirmEnabled(!missing);
    }

    /**
     * Replaces all words with the space-split input. Example: "a b" gives two words plus ten
     * nulls. "a  b" (two spaces) yields an empty middle entry that counts as missing. Empty input
     * returns early and leaves the slots as they were.
     */
    private void setPhraseFromString(String raw) {
        this.suggestionList.setVisibility(View.GONE);
        if (TextUtils.isEmpty(raw)) return;
        if (this.optionDecimal == null) {
            this.optionDecimal = new ArrayList<>();
        }
        this.optionDecimal.clear();
        hideKeyboard2();
        this.progressLayout.setVisibility(View.GONE);
        this.successLayout.setVisibility(View.VISIBLE);
        List<String> words = Arrays.asList(raw.split(" "));
        this.optionDecimal.addAll(words);
        // Pads to exactly twelve so refreshWordViews can index every slot. Longer input is not
        // trimmed.
        while (this.optionDecimal.size() < 12) {
            this.optionDecimal.add(null);
        }
        refreshWordViews();
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Binds every view and builds the three parallel slot lists. They must be added in the
        // same slot order or highlights, labels and words will fall out of line.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.bar_light, true);

        this.addCoinAddresses = new ArrayList<>();
        this.chainAddressA = new ArrayList<>();
        this.clearPinInput = new ArrayList<>();
        this.backLayout = findViewById(R.id.img_close);

        this.captchaButton = findViewById(R.id.tv_input_phrase_title);

        this.suggestionList = findViewById(R.id.listView_words);

        this.pinDot2 = findViewById(R.id.btn_validate);

        this.confirmLabel1 = findViewById(R.id.tv_creation);
        this.errorText = findViewById(R.id.tv_wallet);
        this.toggleIcon2 = findViewById(R.id.img_secure_wallet);
        this.toggleIcon1 = findViewById(R.id.img_right);

        this.clearLabel = findViewById(R.id.tv_edit_phrase);

        this.hintText = findViewById(R.id.tv_input_phrase_hint);

        this.phraseInput = findViewById(R.id.et_input_phrase);

        this.suggestionContainer = findViewById(R.id.layout_phrase_uncorrect);

        this.clearIcon = findViewById(R.id.img_phrase_code);

        this.progressLayout = findViewById(R.id.layout_input_share);
        this.successLayout = findViewById(R.id.layout_other_qrcode);

        this.callOptionLayout = findViewById(R.id.layout1);
        this.primaryAmountText = findViewById(R.id.tv_label1);
        this.word1Text = findViewById(R.id.tv_value1);

        this.actionButton = findViewById(R.id.layout2);

        this.pendingAction = findViewById(R.id.tv_label2);
        this.callOptionBalances = findViewById(R.id.tv_value2);

        this.iconHolderText = findViewById(R.id.layout3);

        this.receiveAmountText = findViewById(R.id.tv_label3);
        this.putOptionBalances = findViewById(R.id.tv_value3);

        this.sizeText = findViewById(R.id.layout4);

        this.popup = findViewById(R.id.tv_label4);
        this.optionSymbol = findViewById(R.id.tv_value4);

        this.endDateText = findViewById(R.id.layout5);

        this.submitButton = findViewById(R.id.tv_label5);
        this.tokenIconUrl = findViewById(R.id.tv_value5);

        this.descText = findViewById(R.id.layout6);

        this.swapLayout = findViewById(R.id.tv_label6);
        this.optionTitle = findViewById(R.id.tv_value6);

        this.ApiRequestFactory = findViewById(R.id.layout7);

        this.infoLayout = findViewById(R.id.tv_label7);
        this.tokenBDisplay = findViewById(R.id.tv_value7);

        this.amountInput = findViewById(R.id.layout8);

        this.writeOptionLayout = findViewById(R.id.tv_label8);
        this.maxReceiveAmount = findViewById(R.id.tv_value8);

        this.extras = findViewById(R.id.layout9);

        this.assetSelectLayout = findViewById(R.id.tv_label9);
        this.sellAmount = findViewById(R.id.tv_value9);

        this.password = findViewById(R.id.layout10);

        this.assetNameText = findViewById(R.id.tv_label10);
        this.receiveAmount = findViewById(R.id.tv_value10);

        this.balanceText = findViewById(R.id.layout11);

        this.assetIcon = findViewById(R.id.tv_label11);
        this.currentPrice = findViewById(R.id.tv_value11);

        this.isFromRestore = findViewById(R.id.layout12);

        this.noBalanceLayout = findViewById(R.id.tv_label12);
        this.importMnemonicWallet = findViewById(R.id.tv_value12);

        // Slot order for the layout list: index 0 is layout1 and index 11 is layout12, matching
        // the numbers passed to selectWord in onClick.
        this.addCoinAddresses.add(this.callOptionLayout);
        this.addCoinAddresses.add(this.actionButton);
        this.addCoinAddresses.add(this.iconHolderText);
        this.addCoinAddresses.add(this.sizeText);
        this.addCoinAddresses.add(this.endDateText);
        this.addCoinAddresses.add(this.descText);
        this.addCoinAddresses.add(this.ApiRequestFactory);
        this.addCoinAddresses.add(this.amountInput);
        this.addCoinAddresses.add(this.extras);
        this.addCoinAddresses.add(this.password);
        this.addCoinAddresses.add(this.balanceText);
        this.addCoinAddresses.add(this.isFromRestore);

        this.chainAddressA.add(this.primaryAmountText);
        this.chainAddressA.add(this.pendingAction);
        this.chainAddressA.add(this.receiveAmountText);
        this.chainAddressA.add(this.popup);
        this.chainAddressA.add(this.submitButton);
        this.chainAddressA.add(this.swapLayout);
        this.chainAddressA.add(this.infoLayout);
        this.chainAddressA.add(this.writeOptionLayout);
        this.chainAddressA.add(this.assetSelectLayout);
        this.chainAddressA.add(this.assetNameText);
        this.chainAddressA.add(this.assetIcon);
        this.chainAddressA.add(this.noBalanceLayout);

        this.clearPinInput.add(this.word1Text);
        this.clearPinInput.add(this.callOptionBalances);
        this.clearPinInput.add(this.putOptionBalances);
        this.clearPinInput.add(this.optionSymbol);
        this.clearPinInput.add(this.tokenIconUrl);
        this.clearPinInput.add(this.optionTitle);
        this.clearPinInput.add(this.tokenBDisplay);
        this.clearPinInput.add(this.maxReceiveAmount);
        this.clearPinInput.add(this.sellAmount);
        this.clearPinInput.add(this.receiveAmount);
        this.clearPinInput.add(this.currentPrice);
        this.clearPinInput.add(this.importMnemonicWallet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phrase);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Registers listeners on views bound in onCreate2. Running this first would dereference
        // null fields.
        this.pinDot2.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);

        this.clearLabel.setOnClickListener(this);
        this.successLayout.setOnClickListener(this);
        this.phraseInput.setOnFocusChangeListener((view, hasFocus) -> onPhraseFocusChange(view, hasFocus));
        this.phraseInput.addTextChangedListener(this);
        this.clearIcon.setOnClickListener(this);
        this.callOptionLayout.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        this.iconHolderText.setOnClickListener(this);
        this.sizeText.setOnClickListener(this);
        this.endDateText.setOnClickListener(this);
        this.descText.setOnClickListener(this);
        this.ApiRequestFactory.setOnClickListener(this);
        this.amountInput.setOnClickListener(this);
        this.password.setOnClickListener(this);
        this.extras.setOnClickListener(this);
        this.balanceText.setOnClickListener(this);
        this.isFromRestore.setOnClickListener(this);
        // Creates twelve empty slots only if no phrase has been loaded yet, so a phrase set
        // earlier by setPhraseFromString is not wiped.
        if (this.optionDecimal == null) {
            this.optionDecimal = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                this.optionDecimal.add(null);
            }
            this.pinDot2.setClickable(false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A true boolean in the bundle fills the slots straight from the passed phrase. The other
        // values are kept for the confirm step.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            boolean fillPhrase = bundle.getBoolean(AppStringDecoder.decode(-93108323632333L), false);
            String phrase = bundle.getString(AppStringDecoder.decode(-93185633043661L));
            this.loadCoinTypes = bundle.getBoolean(AppStringDecoder.decode(-93241467618509L), false);
            this.optionType = bundle.getString(AppStringDecoder.decode(-93335956899021L));
            this.copyText = bundle.getString(AppStringDecoder.decode(-93400381408461L));
            this.amountWatcher = bundle.getInt(AppStringDecoder.decode(-93456215983309L));
            if (fillPhrase) {
                setPhraseFromString(phrase);
            }
        }
        // Only amountWatcher equal to 2 gives the hardware title. 0, -1 and every other value show
        // import_wallet.
        this.captchaButton.setText(this.amountWatcher != 2 ? R.string.import_wallet : R.string.importHardware);
        this.onPasswordVerified = Arrays.asList(getResources().getStringArray(R.array.phrase_words));
        this.stringAdapter = new StringListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.suggestionList.setLayoutManager(layoutManager);
        this.suggestionList.setAdapter(this.stringAdapter);
        // Each tapped suggestion goes through onWordSelected, which stores it in the current slot.
        this.stringAdapter.setOnItemClickListener(selectedWord -> onWordSelected(selectedWord));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Suggestions appear only once at least two characters are typed. When nothing matches, the
     * list keeps its current visibility and contents.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.hintText.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        this.phraseInput.setGravity(this.hintText.getVisibility() == View.VISIBLE
                ? Gravity.TOP : Gravity.CENTER_VERTICAL);
        if (!TextUtils.isEmpty(s) && s.length() > 1) {
            if (this.suggestionContainer.getVisibility() == View.VISIBLE) {
                this.suggestionContainer.setVisibility(View.GONE);
            }
            List<String> matchedWords = filterWords(s.toString());
            if (matchedWords != null && matchedWords.size() > 0) {
                this.suggestionList.setVisibility(View.VISIBLE);
                this.stringAdapter.setList(matchedWords);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles two chained results: 112 returns raw scan text, and 113 returns the decrypted
        // phrase.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 112) {
                // Scanned code: strip the prefix, then split into type and encrypted payload.
                String scanRawUrl = data.getStringExtra(AppStringDecoder.decode(-144106765305037L));
                // The scan must start with a fixed prefix. After the prefix is stripped, the text
                // is split by String.split, so the separator is treated as a regular expression.
                if (TextUtils.isEmpty(scanRawUrl) || !scanRawUrl.startsWith(AppStringDecoder.decode(-106109189637325L))) {
                    return;
                }
                scanRawUrl = scanRawUrl.substring(AppStringDecoder.decode(-106109189637325L).length());
                if (TextUtils.isEmpty(scanRawUrl)) {
                    return;
                }
                String[] splitValues = scanRawUrl.split(AppStringDecoder.decode(-96557182371021L));
                // Needs at least two parts and a first part equal to the expected type constant.
                // Only the second part is forwarded for decryption.
                if (splitValues == null || splitValues.length <= 1 || !TextUtils.equals(AppStringDecoder.decode(-97235787203789L), splitValues[0])) {
                    return;
                }
                Intent decryptIntent = new Intent();
                Bundle bundle = new Bundle();
                LogUtils.log(AppStringDecoder.decode(-94293734606029L) + splitValues[1]);
                bundle.putString(AppStringDecoder.decode(-54290409211085L), splitValues[1]);
                // Request code 113 brings the decrypted phrase back into the branch below.
                openActivityWithBundleForResult(DecryptPhraseActivity.class, bundle, 113);
            } else if (requestCode == 113) {
                // A null or empty result only hides the suggestion list and leaves the slots
                // unchanged.
                setPhraseFromString(data.getStringExtra(AppStringDecoder.decode(-54775740515533L)));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.backLayout) {
            finish();
        } else if (view == this.pinDot2) {
            StringBuilder sb = new StringBuilder();
            // Does nothing unless there are exactly twelve entries. Each entry is lowercased and
            // joined with single spaces, for example "w1 w2 … w12".
            if (this.optionDecimal != null && this.optionDecimal.size() == 12) {
                for (int i = 0; i < this.optionDecimal.size(); i++) {
                    if (i != 0) {
                        sb.append(" ");
                    }
                    sb.append(this.optionDecimal.get(i).toLowerCase());
                }
                String keyId = sb.toString();
                try {
                    // Builds the wallet from the phrase and a decoded passphrase constant. An
                    // empty mnemonic or any exception shows the error container and stops.
                    HDWallet hdWallet = new HDWallet(keyId, AppStringDecoder.decode(-112049129407693L));
                    if (TextUtils.isEmpty(hdWallet.mnemonic())) {
                        this.suggestionContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(AppStringDecoder.decode(-136375824172237L), keyId);
                    bundle.putString(AppStringDecoder.decode(-33154875147469L), this.copyText);
                    bundle.putInt(AppStringDecoder.decode(-136431658747085L), this.amountWatcher);
                    // When an address check is requested, a phrase that derives a different
                    // Ethereum address is rejected before navigation.
                    if (this.loadCoinTypes) {
                        // The restored phrase must match the expected Ethereum address.
                        if (!TextUtils.equals(hdWallet.getAddressForCoin(CoinType.ETHEREUM), this.optionType)) {
                            this.suggestionContainer.setVisibility(View.VISIBLE);
                            return;
                        }
                        bundle.putBoolean(AppStringDecoder.decode(-111430654117069L), this.loadCoinTypes);
                    }
                    // Passes the phrase, copyText and amountWatcher, plus the check flag when set,
                    // to RecoverSplashActivity. This activity stays open.
                    openActivityWithBundle(RecoverSplashActivity.class, bundle);
                    return;
                } catch (Exception e) {
                    this.suggestionContainer.setVisibility(View.VISIBLE);
                    return;
                }
            }
        } else if (view == this.clearLabel) {
            this.progressLayout.setVisibility(View.VISIBLE);
            this.successLayout.setVisibility(View.GONE);
            this.suggestionContainer.setVisibility(View.GONE);
            setConfirmEnabled(false);
        } else if (view == this.clearIcon || view == this.successLayout) {
            // Starts the scanner only when AppUtils.checkPermission returns true for request code
            // 33 and the decoded permission name. Otherwise the tap is ignored.
            if (!AppUtils.checkPermission(this, 33, AppStringDecoder.decode(-93804108334285L))) {
                return;
            }
            startScan();
        } else if (view == this.callOptionLayout) {
            // Each slot layout maps to its fixed one-based slot number, in the same order as
            // addCoinAddresses.
            selectWord(1);
        } else if (view == this.actionButton) {
            selectWord(2);
        } else if (view == this.iconHolderText) {
            selectWord(3);
        } else if (view == this.sizeText) {
            selectWord(4);
        } else if (view == this.endDateText) {
            selectWord(5);
        } else if (view == this.descText) {
            selectWord(6);
        } else if (view == this.ApiRequestFactory) {
            selectWord(7);
        } else if (view == this.amountInput) {
            selectWord(8);
        } else if (view == this.extras) {
            selectWord(9);
        } else if (view == this.password) {
            selectWord(10);
        } else if (view == this.balanceText) {
            selectWord(11);
        } else if (view == this.isFromRestore) {
            selectWord(12);
        }
    }
}
