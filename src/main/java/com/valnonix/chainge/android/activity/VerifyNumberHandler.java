/*
 * Fills the verification field from handler messages. Only messages whose what is 1 are used, and
 * their obj is turned into a string with String.valueOf.
 */
package com.valnonix.chainge.android.activity;

import android.os.Handler;
import android.os.Message;

class VerifyNumberHandler extends Handler
{
	final VerifyNumberActivity activity;
	VerifyNumberHandler(VerifyNumberActivity activity)
    {
    	this.activity = activity;
    }
	@Override
	public void handleMessage(Message msg)
	{
		
		if(msg.what == 1)
		{
			String code = String.valueOf(msg.obj);
			this.activity.fillTextVerification(code);
		}
	}
}
