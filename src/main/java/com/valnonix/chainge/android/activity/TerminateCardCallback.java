/*
 * Completes card termination for TerminateCardActivity. On success it hides loading, closes the
 * other payment activities and then finishes itself. On failure it only hides loading, leaving the
 * screen open with no message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

class TerminateCardCallback implements ResultCallback<String>
{

    final TerminateCardActivity activity;

    @Override
    public void onSuccess( String s )
    {
        activity.dismissLoading();
        activity.finishPaymentActivities();
        activity.finish();
    }

    TerminateCardCallback( TerminateCardActivity terminatecardactivity )
    {
        activity = terminatecardactivity;
    }

    @Override
    public void onFailure( int i, String s )
    {
        activity.dismissLoading();
    }
}
