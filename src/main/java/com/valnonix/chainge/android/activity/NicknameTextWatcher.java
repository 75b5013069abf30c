package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides the error that a rejected nickname showed once the nickname is edited again.
 */
class NicknameTextWatcher implements TextWatcher {
    final UpdateProfileActivity activity;

    NicknameTextWatcher(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.tvGender.setVisibility(View.GONE);
    }
}
