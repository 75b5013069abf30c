/*
 * Lets the user rebuild a 12-word recovery phrase and checks that it derives the Ethereum address
 * passed in through the intent bundle before opening RecoverSplashActivity with the phrase. Words
 * are added in two ways: by tapping suggestions filtered from the `R.array.words` resource as the
 * user types, or by scanning a QR code whose payload goes to DecryptPhraseActivity and comes back
 * as a whole phrase. Both paths fill the shared `phraseWords` list, which `wordsAdapter` displays
 * in a three-column grid where tapping a word removes it. The listeners and adapters set up in
 * `onRestoreState` and `initData` use the views bound in `onCreate2`.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.valnonix.chainge.android.R;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;
import app.adapter.StringItemAdapter;
import app.adapter.StringListAdapter;
import app.camera.SpacingDecoration;
import app.util.AppUtils;

public class SwitchAddressInputPhraseActivity extends FusionBaseActivity implements View.OnClickListener, TextWatcher {

    private LinearLayout backButton99;
    private TextView addressText;
    private RecyclerView suggestionList;
    private RelativeLayout confirmButton;
    private TextView emptyHint;
    private RecyclerView selectedWordList;
    private TextView clearButton;
    private EditText inputEdit;
    private TextView errorText;
    private ImageView scanButton;
    private LinearLayout inputLayout;
    private StringListAdapter suggestionAdapter;
    StringItemAdapter wordsAdapter;
    private List<String> wordList;
    /**
     * Stays null until `addWord` or `importPhrase` first creates it, and the confirm handler
     * treats null the same as an incomplete phrase.
     */
    List<String> phraseWords;
    /**
     * Stays null when the intent has no bundle, in which case the comparison in the confirm
     * handler matches only a null derived address.
     */
    private String expectedAddress;
    /**
     * Attached to the chosen-words grid in `initData`, and the callback is given this activity.
     */
    private ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new AddressPhraseDragCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase_address_input);
    }

    @Override
    public void onCreate2(Bundle extras) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorWhite, true);
        backButton99 = findViewById(R.id.ll_bd);
        addressText = findViewById(R.id.tv_address);
        suggestionList = findViewById(R.id.rv_suggestions);
        confirmButton = findViewById(R.id.rl_button);
        emptyHint = findViewById(R.id.tv_empty_hint);
        selectedWordList = findViewById(R.id.rv_words);
        clearButton = findViewById(R.id.tv_clear);
        inputEdit = findViewById(R.id.et_input);
        errorText = findViewById(R.id.tv_error);
        scanButton = findViewById(R.id.iv_scan);
        inputLayout = findViewById(R.id.ll_input);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton99.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        inputEdit.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(v, hasFocus));
        inputEdit.addTextChangedListener(this);
        scanButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // `Arrays.asList` gives a fixed-size view of the resource array, and it is only ever read,
        // by `filterWords`.
        wordList = Arrays.asList(getResources().getStringArray(R.array.words));
        suggestionAdapter = new StringListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        suggestionList.setLayoutManager(layoutManager);
        suggestionList.setAdapter(suggestionAdapter);
        // Tapping a suggestion appends that word to the phrase.
        suggestionAdapter.setOnItemClickListener(s -> addWord(s));
        wordsAdapter = new StringItemAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        selectedWordList.setLayoutManager(gridLayoutManager);
        selectedWordList.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(this, 5)));
        selectedWordList.setAdapter(wordsAdapter);
        itemTouchHelper.attachToRecyclerView(selectedWordList);
        // Tapping a chosen word removes it by its adapter position, which must line up with its
        // index in `phraseWords`.
        wordsAdapter.setOnItemClickListener(position -> removeWord(position));
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            expectedAddress = bundle.getString(AppStringDecoder.decode(-155462658835661L));
        }
        // With no address in the bundle, this receives null and the field shows empty.
        addressText.setText(expectedAddress);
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
        // Suggestions are filtered only once at least two characters are typed, so "a" changes
        // nothing and "ab" lists the words starting with "ab". When no word matches, `setList` is
        // skipped and the previous suggestions stay shown.
        if (!TextUtils.isEmpty(s) && s.length() > 1) {
            if (errorText.getVisibility() == View.VISIBLE) {
                errorText.setVisibility(View.GONE);
            }
            selectedWordList.setVisibility(View.VISIBLE);
            List<String> list = filterWords(s.toString());
            if (list != null && list.size() > 0) {
                suggestionList.setVisibility(View.VISIBLE);
                suggestionAdapter.setList(list);
            }
        }
    }

    private void onInputFocusChanged(View view, boolean hasFocus) {
        // Gaining focus shows the clear button even on empty input, and the next text change hides
        // it again if the text is empty.
        clearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    /**
     * After a removal the list holds fewer than 12 words, so the input row is shown again. The
     * empty hint comes back only when the last word is gone.
     */
    private void removeWord(int position) {
        phraseWords.remove(position);
        wordsAdapter.setItems(phraseWords);
        inputLayout.setVisibility(View.VISIBLE);
        emptyHint.setVisibility(phraseWords.size() > 0 ? View.GONE : View.VISIBLE);
        if (errorText.getVisibility() == View.VISIBLE) {
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton99) {
            finish();
        } else if (v == confirmButton) {
            StringBuilder builder = new StringBuilder();
            // Anything other than exactly 12 words makes the tap do nothing, with no error shown.
            if (phraseWords == null || phraseWords.size() != 12) {
                return;
            }
            // Joins the words lowercased with single spaces, so ["Apple", "ball", …] becomes
            // "apple ball …".
            for (int i = 0; i < phraseWords.size(); i++) {
                if (i != 0) {
                    builder.append(" ");
                }
                builder.append(phraseWords.get(i).toLowerCase());
            }
            String phrase = builder.toString();
            // Builds the wallet from the mnemonic plus the decoded second argument, which Wallet
            // Core's HDWallet takes as the passphrase.
            HDWallet hdWallet = new HDWallet(phrase, AppStringDecoder.decode(-112049129407693L));
            // An empty mnemonic from HDWallet is treated as an invalid phrase and shows the error
            // text.
            if (!TextUtils.isEmpty(hdWallet.mnemonic())) {
                Bundle bundle = new Bundle();
                bundle.putString(AppStringDecoder.decode(-136375824172237L), phrase);
                // The phrase must derive the address this screen was opened for
                String address = hdWallet.getAddressForCoin(CoinType.ETHEREUM);
                // `TextUtils.equals` also handles null on either side, and on a mismatch the user
                // stays on this screen with the error visible.
                if (!TextUtils.equals(address, expectedAddress)) {
                    errorText.setVisibility(View.VISIBLE);
                    return;
                }
                bundle.putBoolean(AppStringDecoder.decode(-111430654117069L), true);
                bundle.putInt(AppStringDecoder.decode(-136431658747085L), 0);
                // Reached only on an address match; the bundle carries the phrase, a true flag and
                // the integer 0.
                openActivityWithBundle(RecoverSplashActivity.class, bundle);
            } else {
                errorText.setVisibility(View.VISIBLE);
            }
        } else if (v == clearButton) {
            inputEdit.setText("");
        } else if (v == scanButton) {
            // Scanning starts only when `requestPermissions` returns true; otherwise the tap ends
            // here with request code 33.
            if (!AppUtils.requestPermissions(SwitchAddressInputPhraseActivity.this, 33, AppStringDecoder.decode(-155754716611789L))) {
                return;
            }
            scanQrCode();
        }
    }

    private void scanQrCode() {
        Intent intent = new Intent();
        intent.setClass(this, ScanActivity.class);
        // Request code 112 is the one `onActivityResult` matches to handle scan results.
        startActivityForResult(intent, 112);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result is ignored for both the scan (112) and decrypt (113)
        // requests.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 112) {
            String content = data.getStringExtra(AppStringDecoder.decode(-144106765305037L));
            // The scanned text must begin with a decoded prefix, which is stripped off. The
            // remainder is split by a decoded separator and must yield at least two pieces.
            if (TextUtils.isEmpty(content) || !content.startsWith(AppStringDecoder.decode(-106109189637325L))) {
                return;
            }
            String jsonString = content.substring(AppStringDecoder.decode(-106109189637325L).length());
            if (TextUtils.isEmpty(jsonString)) {
                return;
            }
            String[] strings = jsonString.split(AppStringDecoder.decode(-96557182371021L));
            if (strings == null || strings.length <= 1) {
                return;
            }
            // Only when the first piece equals the expected decoded tag is the second piece
            // forwarded to decryption, with request code 113.
            if (TextUtils.equals(AppStringDecoder.decode(-97235787203789L), strings[0])) {
                Bundle bundle = new Bundle();
                bundle.putString(AppStringDecoder.decode(-54290409211085L), strings[1]);
                openActivityWithBundleForResult(DecryptPhraseActivity.class, bundle, 113);
            }
        } else if (requestCode == 113) {
            // The decrypted phrase comes back as one string and replaces whatever words were
            // already chosen.
            String phrase = data.getStringExtra(AppStringDecoder.decode(-54775740515533L));
            importPhrase(phrase);
        }
    }

    /**
     * An empty or null phrase is ignored. Otherwise the existing words are cleared rather than
     * appended to, and the input row is hidden because the phrase is taken as complete.
     */
    private void importPhrase(String phrase) {
        if (!TextUtils.isEmpty(phrase)) {
            if (phraseWords == null) {
                phraseWords = new ArrayList<>();
            }
            phraseWords.clear();
            emptyHint.setVisibility(View.GONE);
            suggestionList.setVisibility(View.GONE);
            selectedWordList.setVisibility(View.VISIBLE);
            hideKeyboard2();
            inputLayout.setVisibility(View.INVISIBLE);
            // Splitting on a single space keeps empty entries between doubled spaces, and no word
            // count is checked here, so the 12-word check in the confirm handler is what rejects a
            // wrong count.
            String[] stringArray = phrase.split(" ");
            for (String s : stringArray) {
                phraseWords.add(s);
            }
            wordsAdapter.setItems(phraseWords);
        }
    }

    private void addWord(String word) {
        if (phraseWords == null) {
            phraseWords = new ArrayList<>();
        }
        emptyHint.setVisibility(View.GONE);
        suggestionList.setVisibility(View.VISIBLE);
        // A word is added only while fewer than 12 are present. At 12 the tap changes nothing in
        // the list, and the suggestion row shown above stays visible.
        if (phraseWords.size() < 12) {
            phraseWords.add(word);
            wordsAdapter.setItems(phraseWords);
            // Resets the input to the decoded text, which fires `afterTextChanged` again.
            inputEdit.setText(AppStringDecoder.decode(-156424731509965L));
            suggestionList.setVisibility(View.GONE);
            if (errorText.getVisibility() == View.VISIBLE) {
                errorText.setVisibility(View.GONE);
            }
        }
        // Also reached when the list was already full, so the keyboard and input row are hidden
        // either way.
        if (phraseWords.size() == 12) {
            hideKeyboard2();
            inputLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns every word in the resource that starts with the lowercased query, as a
     * case-sensitive prefix match. It returns an empty list, never null, when nothing matches.
     */
    private List<String> filterWords(String match) {
        List<String> stringList = new ArrayList<>();
        for (String word : this.wordList) {
            if (word.startsWith(match.toLowerCase())) {
                stringList.add(word);
            }
        }
        return stringList;
    }
}
