/*
 * Acts only when the dialog's positive button is pressed (which == -1,
 * DialogInterface.BUTTON_POSITIVE). If AppUtils reports the permission as held, it downloads the
 * activity's downloadUrl. Otherwise it requests two permissions under request code 50.
 */
package com.valnonix.chainge.android.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import strings.AppStringDecoder;
import app.util.AppUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class MessageDialogListener implements DialogInterface.OnClickListener {
    final MessageActivity activity;

    MessageDialogListener(MessageActivity messageActivity) {
      this.activity = messageActivity;
    }

    @Override  
    public void onClick(DialogInterface dialogInterface, int which) {
      if (which != -1) {
        return;
      }
      if (AppUtils.hasPermissions(this.activity, AppStringDecoder.decode(-99061148304589L))) {
        this.activity.checkAndDownload(this.activity.downloadUrl);
      } else if (ContextCompat.checkSelfPermission(this.activity, AppStringDecoder.decode(-99237241963725L)) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this.activity, new String[]{AppStringDecoder.decode(-99413335622861L), AppStringDecoder.decode(-99589429281997L)}, 50);
      }
    }
  }
