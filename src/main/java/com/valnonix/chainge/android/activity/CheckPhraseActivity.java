/*
 * Lets the user re-enter a twelve-word recovery phrase into numbered slots and checks it before
 * wallet setup continues. Words are typed into one input field. From the second character on, that
 * text filters a resource word list into a horizontal row of suggestions, and tapping a suggestion
 * stores it in the current slot and jumps to the first empty one. A phrase can also come from a
 * scanned code, which is sent for decryption and comes back whole. Confirm joins the slots in
 * lower case, then checks it according to the source and mode read from the intent extras before
 * forwarding it; the slot views, their parallel lists and wordList share one 0-based index while
 * currentSlot is 1-based.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

import app.adapter.StringListAdapter;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wallet.core.jni.HDWallet;
import app.util.LogUtils;

public class CheckPhraseActivity extends FusionBaseActivity implements View.OnClickListener, TextWatcher {
  private LinearLayout backButton17;
  private RecyclerView wordRecycler;
  private LinearLayout confirmButton;
  private TextView confirmText;
  private TextView confirmLabel;
  private ImageView confirmIconEnd;
  private ImageView confirmIconStart;
  private TextView hintLabel;
  private TextView clearButton;
  private EditText wordInput;
  private LinearLayout wrongWarning;
  private ImageView scanButton;
  private LinearLayout editPanel;
  private LinearLayout slotLayout1;
  private TextView numberLabel1;
  private TextView wordText1;
  private LinearLayout slotLayout2;
  private TextView numberLabel2;
  private TextView wordText2;
  private LinearLayout slotLayout3;
  private TextView numberLabel3;
  private TextView wordText3;
  private LinearLayout slotLayout4;
  private TextView numberLabel4;
  private TextView wordText4;
  private LinearLayout slotLayout5;
  private TextView numberLabel5;
  private TextView wordText5;
  private LinearLayout slotLayout6;
  private TextView numberLabel6;
  private TextView wordText6;
  private LinearLayout slotLayout7;
  private TextView numberLabel7;
  private TextView wordText7b;
  private LinearLayout slotLayout8;
  private TextView numberLabel8;
  private TextView wordText8;
  private LinearLayout slotLayout9;
  private TextView numberLabel9;
  private TextView wordText9;
  private LinearLayout slotLayout10;
  private TextView numberLabel10;
  private TextView wordText10;
  private LinearLayout slotLayout11;
  private TextView numberLabel11;
  private TextView wordText11;
  private LinearLayout slotLayout12;
  private TextView numberLabel12;
  private TextView wordText12;
  /**
   * Parallel lists filled in onCreate2 in slot order: index i holds the views of slot i+1, and
   * selectWordSlot and refreshWordViews index all three with the same i.
   */
  private List<TextView> wordTexts;
  private List<TextView> numberLabels;
  private List<LinearLayout> slotLayouts;
  private StringListAdapter wordAdapter;
  /**
   * Entered words by 0-based slot, where null marks an empty slot; refreshWordViews reads indices
   * 0 to 11, so the list must hold at least twelve entries.
   */
  private List<String> wordList;
  private List<String> wordDictionary;
  /**
   * 1-based slot that fillWord writes into at index currentSlot - 1.
   */
  private int currentSlot = 1;
  /**
   * Compared with the joined lower-case words when confirm is tapped.
   */
  private String expectedPhrase;
  private boolean isCreateMode;
  private String walletName;
  /**
   * Stays -1 only when the intent carried no bundle; with a bundle lacking the key, Bundle.getInt
   * yields 0, so only an explicit 1 takes the SupportedChainsActivity branch in onClick.
   */
  private int walletSource = -1;
  private String passphraseHint;
  /**
   * Forwarded to PasswordSetActivity after the confirmed phrase is added to it.
   */
  private Bundle extrasBundle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before onCreate2 looks up views, or every findViewById there returns
    // null.
    setContentView(R.layout.activity_check_phrase);
  }

  @Override
  public void onCreate2(Bundle savedInstanceState) {
    dismissProgress();
    AppUtils.setStatusBarColor(this, R.color.grey17, true);
    this.slotLayouts = new ArrayList<>();
    this.numberLabels = new ArrayList<>();
    this.wordTexts = new ArrayList<>();
    this.backButton17 = (LinearLayout)findViewById(R.id.back_button_17);
    this.wordRecycler = (RecyclerView)findViewById(R.id.word_recycler);
    this.confirmButton = (LinearLayout)findViewById(R.id.confirm_button);
    this.confirmText = (TextView)findViewById(R.id.confirm_text);
    this.confirmLabel = (TextView)findViewById(R.id.confirm_label);
    this.confirmIconEnd = (ImageView)findViewById(R.id.confirm_icon_end);
    this.confirmIconStart = (ImageView)findViewById(R.id.confirm_icon_start);
    this.hintLabel = (TextView)findViewById(R.id.hint_label);
    this.clearButton = (TextView)findViewById(R.id.clear_button);
    this.wordInput = (EditText)findViewById(R.id.word_input);
    this.wrongWarning = (LinearLayout)findViewById(R.id.wrong_warning);
    this.scanButton = (ImageView)findViewById(R.id.scan_button);
    this.editPanel = (LinearLayout)findViewById(R.id.edit_panel);
    this.slotLayout1 = (LinearLayout)findViewById(R.id.slot_layout_1);
    this.numberLabel1 = (TextView)findViewById(R.id.number_label_1);
    this.wordText1 = (TextView)findViewById(R.id.word_text_1);
    this.slotLayout2 = (LinearLayout)findViewById(R.id.slot_layout_2);
    this.numberLabel2 = (TextView)findViewById(R.id.number_label_2);
    this.wordText2 = (TextView)findViewById(R.id.word_text_2);
    this.slotLayout3 = (LinearLayout)findViewById(R.id.slot_layout_3);
    this.numberLabel3 = (TextView)findViewById(R.id.number_label_3);
    this.wordText3 = (TextView)findViewById(R.id.word_text_3);
    this.slotLayout4 = (LinearLayout)findViewById(R.id.slot_layout_4);
    this.numberLabel4 = (TextView)findViewById(R.id.number_label_4);
    this.wordText4 = (TextView)findViewById(R.id.word_text_4);
    this.slotLayout5 = (LinearLayout)findViewById(R.id.slot_layout_5);
    this.numberLabel5 = (TextView)findViewById(R.id.number_label_5);
    this.wordText5 = (TextView)findViewById(R.id.word_text_5);
    this.slotLayout6 = (LinearLayout)findViewById(R.id.slot_layout_6);
    this.numberLabel6 = (TextView)findViewById(R.id.number_label_6);
    this.wordText6 = (TextView)findViewById(R.id.word_text_6);
    this.slotLayout7 = (LinearLayout)findViewById(R.id.slot_layout_7);
    this.numberLabel7 = (TextView)findViewById(R.id.number_label_7);
    this.wordText7b = (TextView)findViewById(R.id.word_text_7);
    this.slotLayout8 = (LinearLayout)findViewById(R.id.slot_layout_8);
    this.numberLabel8 = (TextView)findViewById(R.id.number_label_8);
    this.wordText8 = (TextView)findViewById(R.id.word_text_8);
    this.slotLayout9 = (LinearLayout)findViewById(R.id.slot_layout_9);
    this.numberLabel9 = (TextView)findViewById(R.id.number_label_9);
    this.wordText9 = (TextView)findViewById(R.id.word_text_9);
    this.slotLayout10 = (LinearLayout)findViewById(R.id.slot_layout_10);
    this.numberLabel10 = (TextView)findViewById(R.id.number_label_10);
    this.wordText10 = (TextView)findViewById(R.id.word_text_10);
    this.slotLayout11 = (LinearLayout)findViewById(R.id.slot_layout_11);
    this.numberLabel11 = (TextView)findViewById(R.id.number_label_11);
    this.wordText11 = (TextView)findViewById(R.id.word_text_11);
    this.slotLayout12 = (LinearLayout)findViewById(R.id.slot_layout_12);
    this.numberLabel12 = (TextView)findViewById(R.id.number_label_12);
    this.wordText12 = (TextView)findViewById(R.id.word_text_12);
    // The order of these adds fixes the index-to-slot mapping; adding out of order would show
    // words and highlights in the wrong slots.
    this.slotLayouts.add(this.slotLayout1);
    this.slotLayouts.add(this.slotLayout2);
    this.slotLayouts.add(this.slotLayout3);
    this.slotLayouts.add(this.slotLayout4);
    this.slotLayouts.add(this.slotLayout5);
    this.slotLayouts.add(this.slotLayout6);
    this.slotLayouts.add(this.slotLayout7);
    this.slotLayouts.add(this.slotLayout8);
    this.slotLayouts.add(this.slotLayout9);
    this.slotLayouts.add(this.slotLayout10);
    this.slotLayouts.add(this.slotLayout11);
    this.slotLayouts.add(this.slotLayout12);
    this.numberLabels.add(this.numberLabel1);
    this.numberLabels.add(this.numberLabel2);
    this.numberLabels.add(this.numberLabel3);
    this.numberLabels.add(this.numberLabel4);
    this.numberLabels.add(this.numberLabel5);
    this.numberLabels.add(this.numberLabel6);
    this.numberLabels.add(this.numberLabel7);
    this.numberLabels.add(this.numberLabel8);
    this.numberLabels.add(this.numberLabel9);
    this.numberLabels.add(this.numberLabel10);
    this.numberLabels.add(this.numberLabel11);
    this.numberLabels.add(this.numberLabel12);
    this.wordTexts.add(this.wordText1);
    this.wordTexts.add(this.wordText2);
    this.wordTexts.add(this.wordText3);
    this.wordTexts.add(this.wordText4);
    this.wordTexts.add(this.wordText5);
    this.wordTexts.add(this.wordText6);
    this.wordTexts.add(this.wordText7b);
    this.wordTexts.add(this.wordText8);
    this.wordTexts.add(this.wordText9);
    this.wordTexts.add(this.wordText10);
    this.wordTexts.add(this.wordText11);
    this.wordTexts.add(this.wordText12);
  }

  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    // Relies on the view fields assigned in onCreate2; calling this first would dereference null
    // fields.
    this.backButton17.setOnClickListener(this);
    this.confirmButton.setOnClickListener(this);
    this.hintLabel.setOnClickListener(this);
    // Shows the clear button whenever the input gains focus, even while empty; afterTextChanged
    // hides it again once text becomes empty.
    this.wordInput.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(v, hasFocus));
    this.wordInput.addTextChangedListener(this);
    this.scanButton.setOnClickListener(this);
    this.slotLayout1.setOnClickListener(this);
    this.slotLayout2.setOnClickListener(this);
    this.slotLayout3.setOnClickListener(this);
    this.slotLayout4.setOnClickListener(this);
    this.slotLayout5.setOnClickListener(this);
    this.slotLayout6.setOnClickListener(this);
    this.slotLayout7.setOnClickListener(this);
    this.slotLayout8.setOnClickListener(this);
    this.slotLayout9.setOnClickListener(this);
    this.slotLayout10.setOnClickListener(this);
    this.slotLayout11.setOnClickListener(this);
    this.slotLayout12.setOnClickListener(this);
    // Confirm starts inert and is only made clickable by setConfirmEnabled(true), which
    // refreshWordViews calls once all twelve slots are filled.
    this.confirmButton.setClickable(false);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    this.extrasBundle = getIntentBundle();
    if (this.extrasBundle != null) {
      this
          .expectedPhrase = this.extrasBundle.getString(AppStringDecoder.decode(-32970191553741L));
      this.isCreateMode = this.extrasBundle.getBoolean(AppStringDecoder.decode(-33026026128589L));


      this
          .walletSource = this.extrasBundle.getInt(AppStringDecoder.decode(-33090450638029L));






      this.walletName = this.extrasBundle.getString(AppStringDecoder.decode(-33154875147469L));

      this
          .passphraseHint = this.extrasBundle.getString(AppStringDecoder.decode(-33202119787725L));
    } else {
      
      // An empty bundle keeps the later putString on confirm from dereferencing null when the
      // screen was opened without extras.
      this.extrasBundle = new Bundle();
    } 
    this
      .wordDictionary = Arrays.asList(getResources().getStringArray(R.array.weakListNew));
    this.wordAdapter = new StringListAdapter(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    this.wordRecycler.setLayoutManager(layoutManager);
    this.wordRecycler.setAdapter(this.wordAdapter);
    // A tapped suggestion goes straight into the current slot through fillWord.
    this.wordAdapter.setOnItemClickListener(word -> fillWord(word));
    if (this.wordList == null) this.wordList = new ArrayList<>(); 
    // one empty entry per mnemonic word slot
    for (int i = 0; i < 12; i++)
      this.wordList.add(null); 
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void afterTextChanged(Editable s) {
    // Clear button visibility follows whether the input currently has text.
    this.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    // Suggestions start at the second character: typing "a" shows nothing, while "ab" lists every
    // dictionary word beginning with "ab". When nothing matches, the row and its previous list are
    // left as they were.
    if (!TextUtils.isEmpty(s) && s.length() > 1) {
      // Typing again dismisses an earlier wrong-phrase warning.
      if (this.wrongWarning.getVisibility() == View.VISIBLE)
        this.wrongWarning.setVisibility(View.GONE); 
      List<String> list = filterWordsByPrefix(s.toString());
      if (list != null && list.size() > 0) {
        this.wordRecycler.setVisibility(View.VISIBLE);
        this.wordAdapter.setList(list);
      } 
    } 
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && data != null) {
      String result;
      // 112: scanned code, 113: decrypted phrase
      if (requestCode == 112) {
        // The scan result must start with a decoded prefix, which is cut off before the rest is
        // split.
        String content = data.getStringExtra(AppStringDecoder.decode(-144106765305037L));
        LogUtils.log(AppStringDecoder.decode(-33708925928653L));
        if (!TextUtils.isEmpty(content) && content
          .startsWith(AppStringDecoder.decode(-106109189637325L))) {
          content = content.substring(AppStringDecoder.decode(-106109189637325L).length());
          if (!TextUtils.isEmpty(content)) {
            // Only when the split yields at least two parts and the first equals a decoded marker
            // is the second part sent to DecryptPhraseActivity under request 113; any other scan
            // is dropped without feedback.
            String[] vars = content.split(AppStringDecoder.decode(-96557182371021L));
            if (vars != null && vars.length > 1 && TextUtils
              .equals(AppStringDecoder.decode(-97235787203789L), vars[0])) {
              Bundle bundle = new Bundle();
              String encoded = vars[1];
              bundle.putString(AppStringDecoder.decode(-54290409211085L), encoded);
              openActivityWithBundleForResult(DecryptPhraseActivity.class, bundle, 113);
            } 
          } 
        } 
      } else if (requestCode == 113) {
        // The decrypted phrase is expected as words separated by single spaces.
        result = data.getStringExtra(AppStringDecoder.decode(-54775740515533L));
        LogUtils.log(AppStringDecoder.decode(-34267271677133L));
        if (!TextUtils.isEmpty(result)) {
          if (this.wordList == null) this.wordList = new ArrayList<>(); 
          // Clearing first makes the decrypted phrase replace the typed words instead of being
          // appended to them.
          this.wordList.clear();
          hideKeyboard2();
          this.editPanel.setVisibility(View.GONE);
          // refreshWordViews reads indices 0 to 11, so a shorter phrase is padded with empty slots.
          String[] words = result.split(" ");
          List<String> wordList = Arrays.asList(words);
          // A phrase of more than twelve words leaves the list longer than twelve; only the first
          // twelve are shown, and confirm then returns early because the size check fails.
          this.wordList.addAll(wordList);
          while (this.wordList.size() < 12)
            this.wordList.add(null);
          refreshWordViews();
        } 
      } 
    } 
  }

  @Override
  public void onClick(View v) {
    int i;
    if (v == this.backButton17) {
      finish();
    } else if (v == this.confirmButton) {
      // Builds the candidate phrase. All twelve slots must be non-empty, or the tap does nothing;
      // words are lower-cased and joined by single spaces, so slots "Apple", "bread", … give
      // "apple bread …".
      StringBuilder words = new StringBuilder();
      if (this.wordList == null || this.wordList.size() != 12)
        return; 
      for (i = 0; i < this.wordList.size(); i++) {
        if (TextUtils.isEmpty(this.wordList.get(i)))
          return; 
        if (i != 0)
          words.append(" "); 
        String lower = this.wordList.get(i).toLowerCase();
        words.append(lower);
      } 
      // Source 1 only compares the phrase with the expected one. It then passes source, phrase,
      // name and hint on to SupportedChainsActivity without the HDWallet check used in the other
      // branch.
      if (this.walletSource == 1) {
        if (!TextUtils.equals(this.expectedPhrase, words.toString())) {
          this.wrongWarning.setVisibility(View.VISIBLE);
          
          return;
        } 
        Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-154698154656973L), this.walletSource);
        intent.putExtra(AppStringDecoder.decode(-154539240867021L), words.toString());
        intent.putExtra(AppStringDecoder.decode(-154642320082125L), this.walletName);
        intent.putExtra(AppStringDecoder.decode(-154595075441869L), this.passphraseHint);
        
        intent.setClass(this, SupportedChainsActivity.class);
        startActivity(intent);
      } else {
        // Outside create mode the phrase must equal the expected one. In create mode this
        // comparison is skipped, and only the HDWallet check below applies.
        if (!this.isCreateMode && 
          !TextUtils.equals(this.expectedPhrase, words.toString())) {
          this.wrongWarning.setVisibility(View.VISIBLE);
          
          return;
        } 
        if (isMnemonicInvalid(words.toString())) {
          this.wrongWarning.setVisibility(View.VISIBLE);
          
          return;
        } 
        String phrase = words.toString();
        // The same bundle still carries the original extras, so PasswordSetActivity receives them
        // together with the phrase.
        this.extrasBundle.putString(AppStringDecoder.decode(-112830813455565L), phrase);
        openActivityWithBundle(PasswordSetActivity.class, this.extrasBundle);
      } 
    } else if (v == this.hintLabel) {
      // Reopens editing and disables confirm until refreshWordViews sees all slots filled again.
      this.editPanel.setVisibility(View.VISIBLE);
      this.wrongWarning.setVisibility(View.GONE);
      setConfirmEnabled(false);
    } else if (v == this.scanButton) {
      // Asks for permission with request code 33; when checkPermission returns false the scanner
      // is not opened on this tap.
      if (!AppUtils.checkPermission(this, 33, AppStringDecoder.decode(-33545717171405L)))
        return; 
      openScanner();
    } else if (v == this.slotLayout1) {
      // Each slot layout maps to its 1-based slot number.
      selectWordSlot(1);
    } else if (v == this.slotLayout2) {
      selectWordSlot(2);
    } else if (v == this.slotLayout3) {
      selectWordSlot(3);
    } else if (v == this.slotLayout4) {
      selectWordSlot(4);
    } else if (v == this.slotLayout5) {
      selectWordSlot(5);
    } else if (v == this.slotLayout6) {
      selectWordSlot(6);
    } else if (v == this.slotLayout7) {
      selectWordSlot(7);
    } else if (v == this.slotLayout8) {
      selectWordSlot(8);
    } else if (v == this.slotLayout9) {
      selectWordSlot(9);
    } else if (v == this.slotLayout10) {
      selectWordSlot(10);
    } else if (v == this.slotLayout11) {
      selectWordSlot(11);
    } else if (v == this.slotLayout12) {
      selectWordSlot(12);
    } 
  }

  private void onEditFocusChanged(View v, boolean hasFocus) {
    this.clearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
  }

  /**
   * Only the typed text is lower-cased; dictionary entries are compared as stored, and matches
   * keep dictionary order.
   */
  private List<String> filterWordsByPrefix(String text) {
    List<String> filtered = new ArrayList<>();
    for (String word : this.wordDictionary) {
      if (word.startsWith(text.toLowerCase()))
        filtered.add(word); 
    } 
    return filtered;
  }

  /**
   * Returns true when HDWallet rejects the phrase by throwing or yields an empty mnemonic; any
   * Exception counts as invalid instead of propagating.
   */
  private boolean isMnemonicInvalid(String phrase) {
    try {
      HDWallet hdWallet = new HDWallet(phrase, AppStringDecoder.decode(-112049129407693L));
      return TextUtils.isEmpty(hdWallet.mnemonic());
    } catch (Exception e) {
      e.printStackTrace();
      return true;
    } 
  }

  private void fillWord(String word) {
    // Stores the word, then moves currentSlot to the first empty slot counted from the start. With
    // slots 1 to 3 and 5 filled and slot 4 empty, filling slot 6 moves currentSlot to 4; when no
    // slot is empty it stays on the slot just filled.
    this.wordList.set(this.currentSlot - 1, word);
    // move on to the first slot that is still empty
    for (int i = 0; i < this.wordList.size(); i++) {
      if (TextUtils.isEmpty(this.wordList.get(i))) {
        this.currentSlot = i + 1;
        break;
      } 
    } 
    // selectWordSlot runs before refreshWordViews, so when this word completes the phrase, the
    // edit panel and keyboard it opens are hidden again by the refresh.
    selectWordSlot(this.currentSlot);
    refreshWordViews();
    // Overwrites the text selectWordSlot just loaded into the input with a decoded string.
    this.wordInput.setText(AppStringDecoder.decode(-34323106251981L));
    // The suggestion row is hidden until afterTextChanged finds matches again.
    this.wordRecycler.setVisibility(View.GONE);
    if (this.wrongWarning.getVisibility() == View.VISIBLE)
      this.wrongWarning.setVisibility(View.GONE); 
  }

  private void openScanner() {
    Intent intent = new Intent();
    intent.setClass(this, ScanActivity.class);
    // The result comes back to onActivityResult under request code 112.
    startActivityForResult(intent, 112);
  }

  private void setConfirmEnabled(boolean enabled) {
    // Clickability and appearance change together, so a greyed confirm button never reacts to
    // taps.
    this.confirmButton.setClickable(enabled);
    this.confirmButton.setBackgroundResource(enabled ? R.drawable.corner_main_all : R.drawable.corner_grey3_all);
    this
      .confirmText.setTextColor(enabled ? getColor(R.color.white) : getColor(R.color.grey8));
    this
      .confirmLabel.setTextColor(enabled ? getColor(R.color.white) : getColor(R.color.grey8));
    this.confirmIconStart.setImageResource(enabled ? R.drawable.icon_arrow_white_small : R.drawable.icon_arrow_grey_small);
    this.confirmIconEnd.setImageResource(enabled ? R.drawable.icon_arrow_white : R.drawable.icon_arrow_grey);
  }

  private void refreshWordViews() {
    boolean allFilled = true;
    // Fixed twelve iterations over wordList and wordTexts. Null entries display as empty text and
    // count as unfilled.
    for (int i = 0; i < 12; i++) {
      this.wordTexts.get(i).setText(this.wordList.get(i));
      if (TextUtils.isEmpty(this.wordList.get(i)))
        allFilled = false; 
    } 
    if (allFilled) {
      hideKeyboard2();
      this.editPanel.setVisibility(View.GONE);
    } 
    // Confirm is enabled exactly when all twelve slots hold a word.
    setConfirmEnabled(allFilled);
  }

  private void selectWordSlot(int slot) {
    this.currentSlot = slot;
    for (int i = 0; i < this.slotLayouts.size(); i++) {
      // Only index slot - 1 gets the highlighted style; every other slot is reset, so at most one
      // slot is highlighted.
      this.slotLayouts.get(i).setBackgroundResource((i == slot - 1) ? R.drawable.corner_white2_grey2_1dp : R.drawable.corner_white2_4dp);
      this.numberLabels.get(i).setTextColor((i == slot - 1) ? getColor(R.color.main) : getColor(R.color.grey8));
      this.wordTexts.get(i).setTextColor((i == slot - 1) ? getColor(R.color.main) : getColor(R.color.grey8));
    } 
    // For slot 0 or below, the loop above merely unhighlights every slot and the input is not
    // opened.
    if (slot > 0) {
      // Reads the displayed slot text rather than wordList, so the input shows what the last
      // refresh wrote.
      String text = this.wordTexts.get(slot - 1).getText().toString();
      this.wordInput.setText(text);
      this.wordInput.setFocusable(true);
      this.wordInput.setFocusableInTouchMode(true);
      this.wordInput.requestFocus();
      // Puts the cursor after an existing word so typing continues at its end.
      this.wordInput.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
      this.editPanel.setVisibility(View.VISIBLE);
      showKeyboard();
    } 
  }
}
