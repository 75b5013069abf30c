/*
 * Switches the send screen between recipient types when an option is picked. Each option sets the
 * activity's icon and hint text, then shows the fragment that belongs to it. Option 1 shows
 * walletStore, 2 shows accountStore and 3 shows addressStore. Every other value falls to the
 * default case, which shows sendStore.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.popup.OptionSelectListener;
import app.trade.TwitterRecipientFragment;

class PaymentStepListener implements OptionSelectListener
{

    final PaymentSendAddressActivity activity;

    @Override
    public void onOptionSelected( int i )
    {
        // For example, 0 and 4 both take the default branch.
        switch( i )
        {
        case 1:
            activity.iconView.setImageResource(R.drawable.ic_send_option_address);
            activity.hintView.setText(R.string.a_blockchain_address);
            activity.showFragment( activity.walletStore);
            break;

        case 2:
            activity.iconView.setImageResource(R.drawable.ic_send_option_account);
            activity.hintView.setText(R.string.a_phone_number);
            activity.showFragment( activity.accountStore);
            break;

        case 3:
            activity.iconView.setImageResource(R.drawable.ic_send_option_wallet);
            activity.hintView.setText(R.string.a_twitter_account);
            activity.showFragment( activity.addressStore);
            // Refreshes only after the fragment is shown, and only when addressStore exists and the
            // current page is visible. The cast requires addressStore to be a TwitterRecipientFragment.
            if( activity.addressStore != null && activity.currentPage.isVisible())
                ((TwitterRecipientFragment)activity.addressStore).refreshTwitterVisibility();
            break;

        default:
            activity.iconView.setImageResource(R.drawable.ic_send_option_default);
            activity.hintView.setText(R.string.a_chainge_contact);
            // Only the default option calls resetView, and it does so before sendStore is shown;
            // options 1 to 3 do not reset the view.
            activity.resetView();
            activity.showFragment( activity.sendStore);
            break;
        }
    }

    PaymentStepListener( PaymentSendAddressActivity paymentsendaddressactivity )
    {
        activity = paymentsendaddressactivity;
    }
}
