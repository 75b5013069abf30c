package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The stake amount field of DaoAddStakingActivity: keeps the typed amount and refreshes the hint
 * and the submit button.
 */
class DaoStakingAmountWatcher implements TextWatcher {
    final DaoAddStakingActivity activity;

    DaoStakingAmountWatcher(DaoAddStakingActivity activity) {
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
        activity.address = TextUtils.isEmpty(s) ? null : s.toString();
        activity.refreshSubmitState();
    }
}
