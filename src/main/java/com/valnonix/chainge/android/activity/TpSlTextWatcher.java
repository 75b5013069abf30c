/*
 * Reformats SetTpSlActivity's close-amount field after every edit. Commas are stripped, decimals
 * are limited to the activity's decimalPlaces, the value is capped at positionSize, and the result
 * is written back with grouping before refreshPreview runs. Along the way it sets closeAmount and
 * collateralDelta on the activity.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import strings.AppStringDecoder;

import java.math.BigDecimal;
import app.util.AppUtils;

class TpSlTextWatcher implements TextWatcher
{

    final SetTpSlActivity activity;

    TpSlTextWatcher( SetTpSlActivity settpslactivity )
    {
        activity = settpslactivity;
    }

    @Override
    public void afterTextChanged( Editable editable )
    {
        String plainText = AppUtils.removeCommas( editable.toString());
        if( !TextUtils.isEmpty( plainText))
            editable = Editable.Factory.getInstance().newEditable( plainText);
        AppUtils.limitDecimalPlaces( editable, activity.decimalPlaces);
        String limitedText = editable.toString();
        // The activity's amountWatcher is detached before setText and re-attached afterwards, so
        // writing the formatted text back does not fire that watcher again for the same edit.
        activity.amountEdit.removeTextChangedListener( activity.amountWatcher);
        activity.closeAmount = TextUtils.isEmpty( limitedText) ? null : limitedText;
        // Values above the available size are capped to it
        try
        {
            // The comparison uses the comma-free text. With positionSize "1,000" and input
            // "1,500", plainText 1500 exceeds 1000, so closeAmount becomes positionSize as stored.
            if( !TextUtils.isEmpty( plainText) && (new BigDecimal(plainText)).compareTo( new BigDecimal( AppUtils.removeCommas( activity.positionSize))) > 0)
                activity.closeAmount = activity.positionSize;
        }
        catch( NumberFormatException e )
        {
            // Partial input such as a lone decimal point is left as typed
        }
        activity.collateralDelta = AppUtils.isGreaterThan( activity.positionSize, activity.closeAmount) ? AppUtils.divideWithSixDecimals( activity.closeAmount, activity.leverage) : AppStringDecoder.decode(-40774147130573L);
        activity.amountEdit.setText( AppUtils.formatGroupedNumber( activity.closeAmount));
        int textLength = activity.amountEdit.getText().toString().length();
        // Putting the cursor at the end lets typing continue after the text is replaced.
        activity.amountEdit.setSelection( textLength);
        activity.amountEdit.addTextChangedListener( activity.amountWatcher);
        activity.refreshPreview();
    }

    @Override
    public void beforeTextChanged( CharSequence charsequence, int start, int count, int after )
    {
    }

    @Override
    public void onTextChanged( CharSequence charsequence, int start, int before, int count )
    {
    }
}
