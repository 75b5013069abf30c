/*
 * Lets the user rebuild a twelve-word recovery phrase and hands the joined phrase to
 * CheckPhraseResultActivity. Words can be placed by typing a prefix and tapping a suggestion from
 * the BIP39 English list, or a scanned QR result can be sent through DecryptPhraseActivity to fill
 * every slot at once. The words list is the slot model shared by fillNextSlot, clearSlot,
 * onActivityResult and onClick, and each change to it is pushed again to slotAdapter. View lookups
 * in onCreate2 must happen before onRestoreState and initData, which use those fields.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.valnonix.chainge.android.R;

import app.adapter.StringItemAdapter;
import app.adapter.StringListAdapter;
import app.camera.SpacingDecoration;
import app.util.JsonUtils;
import wallet.core.jni.HDWallet;
import app.util.AppUtils;

public class CheckPhraseActivityOLD extends FusionBaseActivity implements View.OnClickListener, TextWatcher {

    private Bundle extras;
    /**
     * Phrase the typed words are compared against when useWalletValidation is false.
     */
    private String expectedPhrase;
    /**
     * Chooses the check: true tests the typed phrase with a wallet build, false tests exact
     * equality with expectedPhrase.
     */
    private boolean useWalletValidation;

    private LinearLayout backButton18;
    private RecyclerView suggestionList;
    private LinearLayout confirmButton;
    private TextView statusText;
    private ImageView scanButton;
    private TextView clearButton;
    private EditText phraseInput;
    private LinearLayout hintLayout;
    private RecyclerView gridList;

    /**
     * Built when the activity is constructed, but it only acts on the slot grid after initData
     * attaches it.
     */
    private ItemTouchHelper dragHelper = new ItemTouchHelper(new DragSwapCallback(this));

    private StringListAdapter suggestionAdapter;
    /**
     * Fixed-size list view over the resource array, read only for prefix matching.
     */
    private List<String> wordList;
    /**
     * Slot model: index i holds the i-th word of the phrase, and null or empty marks an unfilled
     * slot.
     */
    List<String> words;
    StringItemAdapter slotAdapter;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.theme_white, true);

        backButton18 = (LinearLayout) findViewById(R.id.backBtn);
        suggestionList = (RecyclerView) findViewById(R.id.mnemonic_grid);
        confirmButton = (LinearLayout) findViewById(R.id.check_phrase_btn);
        gridList = (RecyclerView) findViewById(R.id.typed_result_grid);
        clearButton = (TextView) findViewById(R.id.display_hint_clear);
        phraseInput = (EditText) findViewById(R.id.mnemonic_words_input);
        statusText = (TextView) findViewById(R.id.mnemonic_status);
        scanButton = (ImageView) findViewById(R.id.scan_qr_button);
        hintLayout = (LinearLayout) findViewById(R.id.display_hint_layout);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton18.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The clear button follows focus here and follows text content in afterTextChanged.
        phraseInput.setOnFocusChangeListener((v, h) -> updateHintVisibility(v, h));
        phraseInput.addTextChangedListener(this);
        scanButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        extras = getIntentExtras();
        if (extras != null) {
            // Both values stay at their defaults (null and false) when the screen is opened
            // without extras.
            expectedPhrase = extras.getString(AppStringDecoder.decode(-34366055924941L));
            useWalletValidation = extras.getBoolean(AppStringDecoder.decode(-34421890499789L));
        }

        String[] lis = getResources().getStringArray(R.array.bip39_english_word);
        wordList = Arrays.asList(lis);

        suggestionAdapter = new StringListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        suggestionList.setLayoutManager(layoutManager);
        suggestionList.setAdapter(suggestionAdapter);
        // Tapping a suggestion puts that word into the first empty slot.
        suggestionAdapter.setOnItemClickListener(item -> fillNextSlot(item));

        slotAdapter = new StringItemAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        gridList.setLayoutManager(manager);
        gridList.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(this, 5)));
        gridList.setAdapter(slotAdapter);

        dragHelper.attachToRecyclerView(gridList);
        // Tapping a filled slot empties it again.
        slotAdapter.setOnItemClickListener(position -> clearSlot(position));

        initSlots();
    }

    private void initSlots() {
        // On a fresh list this appends exactly twelve null slots, which fillNextSlot and onClick
        // rely on.
        if (words == null) {
            words = new ArrayList<>();
        }
        for (int i = 0; i < 12; i++) {
            words.add(null);
        }
        slotAdapter.setItems(words);
    }

    private void startScan() {
        Intent intent = new Intent();
        intent.setClass(this, ScanActivity.class);
        // Request code 112 marks the scan result in onActivityResult.
        startActivityForResult(intent, 112);
    }

    /**
     * Counts the phrase as valid when the wallet built from it, with a decoded passphrase, reports
     * a non-empty mnemonic.
     */
    private boolean isValidMnemonic(String content) {
        HDWallet wallet = new HDWallet(content, AppStringDecoder.decode(-112049129407693L));
        return !TextUtils.isEmpty(wallet.mnemonic());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        // Suggestions start at two characters, so "a" returns here while "ab" goes on to search.
        if (TextUtils.isEmpty(s) || s.length() <= 1) {
            return;
        }
        if (statusText.getVisibility() == View.VISIBLE) {
            statusText.setVisibility(View.GONE);
        }
        List<String> results = filterSuggestions(s.toString());
        // No match leaves the suggestion list showing whatever it showed before.
        if (results == null || results.size() <= 0) {
            return;
        }
        suggestionList.setVisibility(View.VISIBLE);
        suggestionAdapter.setList(results);
    }

    /**
     * Linear scan over the whole word list; only the keyword is lowercased, so "AB" becomes "ab"
     * and keeps the words that begin with "ab".
     */
    private List<String> filterSuggestions(String keyword) {
        List<String> list = new ArrayList<>();
        for (String word : wordList) {
            if (word.startsWith(keyword.toLowerCase())) {
                list.add(word);
            }
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 112) {
            String result = data.getStringExtra(AppStringDecoder.decode(-34782667752653L));
            JsonUtils.parseJsonObject(AppStringDecoder.decode(-34834207360205L) + result);
            // The scanned text must start with a decoded prefix; the rest is split on a decoded
            // separator into a tag and a payload.
            if (TextUtils.isEmpty(result) || !result.startsWith(AppStringDecoder.decode(-34894336902349L))) {
                return;
            }
            String prefix = result.substring(AppStringDecoder.decode(-35040365790413L).length());
            if (TextUtils.isEmpty(prefix)) {
                return;
            }
            String[] arr = prefix.split(AppStringDecoder.decode(-35186394678477L));
            // At least two parts are needed because arr[1] is read below.
            if (arr == null || arr.length <= 1) {
                return;
            }
            // Only a matching tag sends the payload on for decryption; the answer comes back with
            // request code 113.
            if (TextUtils.equals(AppStringDecoder.decode(-35199279580365L), arr[0])) {
                Bundle bundle = new Bundle();
                bundle.putString(AppStringDecoder.decode(-35220754416845L), arr[1]);
                openActivityWithBundleForResult(DecryptPhraseActivity.class, bundle, 113);
            }
        } else if (requestCode == 113) {
            String result = data.getStringExtra(AppStringDecoder.decode(-35276588991693L));
            JsonUtils.parseJsonObject(AppStringDecoder.decode(-35332423566541L) + result);
            if (TextUtils.isEmpty(result)) {
                return;
            }
            if (words == null) {
                words = new ArrayList<>();
            }
            // Cleared first so that the decrypted words replace every slot instead of being added
            // after the old ones.
            words.clear();
            hideKeyboard2();
            hintLayout.setVisibility(View.INVISIBLE);
            // Arrays.asList is fixed-size, but addAll copies its items into words, so the slots
            // stay editable.
            List<String> arr = Arrays.asList(result.split(AppStringDecoder.decode(-35375373239501L)));
            words.addAll(arr);
            slotAdapter.setItems(words);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton18) {
            finish();
        } else if (v == confirmButton) {
            StringBuilder builder = new StringBuilder();
            // Confirm needs exactly twelve slots, and any empty one makes it return without
            // feedback.
            if (words == null || words.size() != 12) {
                return;
            }
            for (int i = 0; i < words.size(); i++) {
                if (TextUtils.isEmpty(words.get(i))) {
                    return;
                }
                if (i != 0) {
                    // The separator goes only between words, never before the first.
                    builder.append(AppStringDecoder.decode(-34486315009229L));
                }
                // Lowercased so that the capitalisation of a word does not affect the comparison
                // or the forwarded phrase.
                builder.append(words.get(i).toLowerCase());
            }
            // The incoming extras are reused, so values passed into this screen travel on to the
            // result screen together with the new keys.
            if (extras == null) {
                extras = new Bundle();
            }
            String phrase = builder.toString();
            if (useWalletValidation) {
                extras.putBoolean(AppStringDecoder.decode(-34494904943821L), isValidMnemonic(phrase));
            } else {
                extras.putBoolean(AppStringDecoder.decode(-34555034485965L), TextUtils.equals(expectedPhrase, phrase));
            }
            extras.putString(AppStringDecoder.decode(-34615164028109L), phrase);
            launchActivity(CheckPhraseResultActivity.class, extras);
        } else if (v == scanButton) {
            // Without the permission (request code 33) nothing happens, and the user has to tap
            // scan again.
            if (!AppUtils.checkPermission(this, 33, AppStringDecoder.decode(-34670998602957L))) {
                return;
            }
            startScan();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_check_phrase);
    }

    private void clearSlot(int position) {
        // Set to null rather than removed, so the list keeps twelve entries and the positions of
        // the other words do not shift.
        words.set(position, null);
        slotAdapter.setItems(words);
        hintLayout.setVisibility(View.VISIBLE);
        if (statusText.getVisibility() == View.VISIBLE) {
            statusText.setVisibility(View.GONE);
        }
    }

    private void updateHintVisibility(View v, boolean h) {
        clearButton.setVisibility(h ? View.VISIBLE : View.GONE);
    }

    private void fillNextSlot(String word) {
        suggestionList.setVisibility(View.VISIBLE);
        // Padding to twelve first keeps words.get(i) below from going out of range; if every slot
        // is already filled, the word is dropped.
        while (words.size() < 12) {
            words.add(null);
        }
        // we fill the word in first empty slot
        for (int i = 0; i < 12; i++) {
            String slot = words.get(i);
            if (TextUtils.isEmpty(slot)) {
                words.set(i, word);
                break;
            }
        }
        slotAdapter.setItems(words);
        // Resetting the input fires afterTextChanged again, which hides or shows the clear button.
        phraseInput.setText(AppStringDecoder.decode(-35388258141389L));
        // hide suggestion list
        suggestionList.setVisibility(View.GONE);
        if (statusText.getVisibility() == View.VISIBLE) {
            statusText.setVisibility(View.GONE);
        }
        // After the twelfth word is placed, this loop finds no gap, so the keyboard and hint are
        // hidden.
        boolean full = true;
        for (int i = 0; i < 12; i++) {
            String slot = words.get(i);
            if (TextUtils.isEmpty(slot)) {
                full = false;
                break;
            }
        }
        if (full) {
            // hide hint and hide keyboard
            hideKeyboard2();
            hintLayout.setVisibility(View.INVISIBLE);
        }
    }
}
