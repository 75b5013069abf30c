/*
 * Routes the result of fetching the transaction task list for the pay-address confirmation screen.
 * Success stores the list, its temp order id and its isMax flag on the activity, then opens
 * exactly one next screen. That is the gas-needed screen when gas is needed, SendBeNotActivity
 * when the task list is null or empty, and passcode entry otherwise.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class TransactionListCallback implements ResultCallback<TransactionTaskVoList>
{

    final PayAddressConfirmActivity activity;

    @Override
    public void onSuccess( TransactionTaskVoList transactiontasklist )
    {
        activity.dismissLoading();
        activity.taskVo = transactiontasklist;
        activity.tempOrderId = transactiontasklist.getTempOrderId();
        activity.useNonceAccount = transactiontasklist.isMax();
        Intent intent = new Intent();
        if( transactiontasklist.isNeedGas())
        {
            Bundle bundle = new Bundle();
            // The gas list is sent as a JSON string inside a nested Bundle under a decoded key,
            // and request code 2001 identifies this result in onActivityResult.
            bundle.putString( AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString( transactiontasklist.getGasVoList()));
            intent.putExtra( AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass( activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult( intent, 2001);
        } else
        if( transactiontasklist.getTaskVoList() == null || transactiontasklist.getTaskVoList().size() == 0)
        {
            intent.setClass( activity, SendBeNotActivity.class);
            activity.startActivity( intent);
        } else
        {
            intent.setClass( activity, InputPasscodeActivity.class);
            activity.startActivityForResult( intent, 1006);
        }
    }

    TransactionListCallback( PayAddressConfirmActivity payaddressconfirmactivity )
    {
        activity = payaddressconfirmactivity;
    }

    @Override
    public void onFailure( int i, String s )
    {
        activity.dismissLoading();
        // Error 12506 asks for the passcode under request code 12506, and error 12541 shows the
        // server message in a popup at the bottom, anchored to titleText. Any other code only
        // hides loading.
        if( i == 12506)
        {
            Intent intent = new Intent();
            intent.setClass( activity, InputPasscodeActivity.class);
            activity.startActivityForResult( intent, 12506);
        } else
        if( i == 12541)
        {
            if( activity.walletHelper == null)
                activity.walletHelper = new HintPopup( activity);
            activity.walletHelper.setMessage( 1, s);
            activity.walletHelper.showAtBottom( activity.titleText);
        }
    }
}
