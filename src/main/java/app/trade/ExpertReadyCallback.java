/*
 * Handles a message-input popup from the home screen. Sending shows the entered text as a toast.
 * Cancelling opens ExpertReadyActivity through the fragment, carrying an empty bundle under a
 * decoded extra key.
 */
package app.trade;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;

import app.popup.MessageInputCallback;
import app.util.ToastUtils;

import com.valnonix.chainge.android.activity.ExpertReadyActivity;

class ExpertReadyCallback implements MessageInputCallback {
    final HomeFragment owner;
    ExpertReadyCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSend(String content) {
        ToastUtils.showToast(this.owner.getHostActivity(), content);
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The bundle carries no values, so only its presence under that key reaches the activity.
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(this.owner.getHostActivity(), ExpertReadyActivity.class);
        this.owner.launchActivity(intent);
    }
}
