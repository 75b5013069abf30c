/*
 * Shows a wallet recovery phrase as a two-column word grid and lets the user continue from it.
 * initData either takes the phrase from the launching bundle (wallet type 1) or creates a new one
 * with HDWallet, then splits it on spaces and gives the words to the adapter. The confirm button
 * passes the phrase to a password popup. The copy button forwards the phrase, token name, wallet
 * type and symbol to CheckPhraseActivity. The mnemonic, walletType and tokenName fields are set in
 * initData and read later by onClick.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

import java.util.Arrays;
import java.util.List;

import wallet.core.jni.HDWallet;
import app.util.AppUtils;
import app.adapter.StringItemAdapter;
import app.camera.SpacingDecoration;
import app.popup.PasswordInputPopup;

public class PhraseSeeActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton75;
    private LinearLayout confirmButton;
    private LinearLayout copyButton;
    private RecyclerView phraseList;
    private StringItemAdapter phraseAdapter;
    private PasswordInputPopup passwordPopup;
    private String tokenName;
    private String mnemonic;
    /**
     * Starts at -1, so a launch without a bundle falls to the branch that generates a new phrase.
     */
    private int walletType = -1;
    private String tokenSymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase_see);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.theme_card_color, true);
        backButton75 = findViewById(R.id.back);
        confirmButton = findViewById(R.id.confirm_button);
        phraseList = findViewById(R.id.phrase_list);
        copyButton = findViewById(R.id.copy_button);
        passwordPopup = new PasswordInputPopup(this);

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        backButton75.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phraseAdapter = new StringItemAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        phraseList.setLayoutManager(layoutManager);
        phraseList.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(this, 5)));
        phraseList.setAdapter(phraseAdapter);
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // The two-argument getString returns the decoded default when the key is missing or
            // maps to null, so tokenName is set whenever a bundle exists.
            tokenName = bundle.getString(AppStringDecoder.decode(-135027204441293L), AppStringDecoder.decode(-135083039016141L));
            walletType = bundle.getInt(AppStringDecoder.decode(-135087333983437L));
        }
        // Type 1 passes an existing phrase in; otherwise a new one is generated
        if (walletType == 1) {
            mnemonic = bundle.getString(AppStringDecoder.decode(-135151758492877L));
            tokenSymbol = bundle.getString(AppStringDecoder.decode(-135211888035021L));
        } else {
            // 128 bits of entropy yields a 12-word BIP39 phrase, and the decoded string is passed
            // as the wallet passphrase.
            mnemonic = new HDWallet(128, AppStringDecoder.decode(-135259132675277L)).mnemonic();
        }
        if (!TextUtils.isEmpty(mnemonic)) {
            // The phrase is space separated, so split yields one grid cell per word, in phrase
            // order.
            List<String> list = Arrays.asList(mnemonic.split(" "));
            phraseAdapter.setItemsHideIndex(list, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton75) {
            finish();
        } else if (v == confirmButton) {
            // The popup is shown first, and only then does setup receive the phrase and the anchor
            // view.
            passwordPopup.show(v);
            passwordPopup.setup(mnemonic, v);
        } else if (v == copyButton) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-32970191553741L), mnemonic);
            bundle.putString(AppStringDecoder.decode(-33154875147469L), tokenName);
            bundle.putInt(AppStringDecoder.decode(-33090450638029L), walletType);
            // Wallet type 1 forwards the symbol that came in the bundle, and any other type sends
            // a fixed decoded value instead.
            bundle.putString(AppStringDecoder.decode(-33202119787725L), walletType == 1 ? tokenSymbol : AppStringDecoder.decode(-135495355876557L));
            openActivityWithBundle(CheckPhraseActivity.class, bundle);
        }
    }
}
