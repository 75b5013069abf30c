/*
 * Reveals a word phrase after a pass-code check. One button starts the pass-code screen for a
 * result; on success the returned text is split on spaces into a three-column grid, the copy,
 * separator and confirm controls appear, and the pass-code button is hidden. The copy control
 * opens a password popup given the same text, confirm moves to the next confirmation screen, and
 * the change control opens the account-type confirmation screen. passCode is the only state shared
 * between the result handler and the click handler.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StringItemAdapter;
import app.camera.SpacingDecoration;
import app.popup.PasswordInputPopup;
import app.util.AppUtils;

import com.valnonix.chainge.android.R;

import java.util.Arrays;
import java.util.List;

public class AccountNativeActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton4, copyButton;
    private RelativeLayout passCodeButton, confirmButton, changeAccountButton;
    private RecyclerView recyclerView;
    private View separator;
    private PasswordInputPopup accountPopup;
    private StringItemAdapter phraseAdapter;
    /**
     * Set only from the pass-code screen's result, and null until a result arrives; the copy popup
     * receives this value.
     */
    private String passCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_native);
        setSwipeBackEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phraseAdapter = new StringItemAdapter(this);

        // Three columns, so a twelve-word phrase fills four rows.
        GridLayoutManager phraseLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(phraseLayoutManager);

        // Converts 4 dp to pixels for the current screen before the decoration spaces the grid
        // cells.
        recyclerView.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(this,4)));
        recyclerView.setAdapter(phraseAdapter);

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this,R.color.bluePrimary,true);
        backButton4 = findViewById(R.id.back_button4);
        recyclerView = findViewById(R.id.words_container);
        passCodeButton = findViewById(R.id._pass_code);
        copyButton = findViewById(R.id.copy_button);
        separator = findViewById(R.id.bar);
        confirmButton = findViewById(R.id.confirm_button);
        changeAccountButton = findViewById(R.id.change_account);
        accountPopup = new PasswordInputPopup(this);

        // INVISIBLE rather than GONE keeps the confirm button's space in the layout. It shows
        // once the words do.
        confirmButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton4.setOnClickListener(this);
        passCodeButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        changeAccountButton.setOnClickListener(this);
    }

    /**
     * Acts only when all three checks pass: data is present, the result is RESULT_OK, and the
     * request code is 159, the same code passed by the pass-code click. A cancelled result leaves
     * the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            if(resultCode==RESULT_OK){
                if(requestCode==159){
                    passCode=data.getStringExtra(AppStringDecoder.decode(-18045180200141L));
                    // An empty or missing string keeps the words hidden and the pass-code button
                    // in place.
                    if(!TextUtils.isEmpty(passCode)){
                        recyclerView.setVisibility(View.VISIBLE);
                        copyButton.setVisibility(View.VISIBLE);
                        separator.setVisibility(View.VISIBLE);
                        passCodeButton.setVisibility(View.GONE);
                        confirmButton.setVisibility(View.VISIBLE);

                        // Splitting on a single space turns "a b c" into three items, but "a  b"
                        // gives "a", "" and "b", and trailing empty pieces are dropped.
                        // Arrays.asList gives a fixed-size list.
                        List<String> myList = Arrays.asList(passCode.split(" "));
                        phraseAdapter.setItemsHideIndex(myList,true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton4) {
            finish();
        } else if (v == passCodeButton) {
            openActivityForResult(EnterPassCodeActivity.class, 159);
        }else if (v == confirmButton) {
            openActivity(AccountNativeConfirmActivity.class);
        }else if (v == copyButton) {
            // show runs before setup, so the popup is already on screen when it receives the text
            // and the anchor view.
            accountPopup.show(v);
            accountPopup.setup(passCode,v);
        }else if (v == changeAccountButton) {
            openActivity(AccountTypeConfirmActivity.class);
        }
    }
}
