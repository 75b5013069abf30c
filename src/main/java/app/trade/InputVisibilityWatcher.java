/*
 * Switches the tab and views of TwitterRecipientFragment according to whether the watched field
 * has text, then refreshes the next button.
 */
package app.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputVisibilityWatcher implements TextWatcher {
    final TwitterRecipientFragment owner;

    InputVisibilityWatcher(TwitterRecipientFragment sendAddressFragment2) {
        this.owner = sendAddressFragment2;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // Tab 1 is selected while the field has text, and tab 0 when it is empty.
        this.owner.updateTabs(!TextUtils.isEmpty(editable.toString()) ? 1 : 0);
        // 8 and 0 are View.GONE and View.VISIBLE, so the two labels and emptyView are shown only
        // while the field has text.
        int i = 8;
        this.owner.twitterLabel.setVisibility(TextUtils.isEmpty(editable.toString()) ? 8 : 0);
        this.owner.tokenLabel.setVisibility(TextUtils.isEmpty(editable.toString()) ? 8 : 0);
        View view = this.owner.emptyView;
        if (!TextUtils.isEmpty(editable.toString())) {
            i = 0;
        }
        view.setVisibility(i);
        this.owner.updateNextButton();
    }
}
