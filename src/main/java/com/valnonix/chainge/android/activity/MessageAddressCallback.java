/*
 * Routes an address lookup made from MessageActivity to one of two screens depending on the
 * record's amount. Both paths share one bundle seeded with an int 1, the user name, image URL and
 * chain. A missing, empty, zero or negative amount opens PaymentsMainActivity through an Intent; a
 * positive amount opens ContactChainActivity with the address, name, amount and decimal count.
 * Failure only hides progress and toasts the code and message.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.FsnAddress;

import java.math.BigDecimal;
import app.util.ToastUtils;

class MessageAddressCallback implements ResultCallback<FsnAddress> {

    final MessageActivity messageActivity;

    MessageAddressCallback(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void onSuccess(FsnAddress result) {
        messageActivity.hideProgress();
        Bundle extras = new Bundle();
        extras.putInt(AppStringDecoder.decode(-98167795107021L), 1);
        extras.putString(AppStringDecoder.decode(-43527221167309L), result.getUserName());
        extras.putString(AppStringDecoder.decode(-43479976527053L), result.getImageUrl());
        extras.putString(AppStringDecoder.decode(-43333947638989L), result.getChain());
        // compareTo(ZERO) < 1 means the amount is at most zero, so "0" or "-5" take this branch
        // and "0.01" does not. isEmpty short-circuits first, so BigDecimal never sees a null or
        // empty string.
        if (TextUtils.isEmpty(result.getAmount()) || new BigDecimal(result.getAmount()).compareTo(BigDecimal.ZERO) < 1) {
            extras.putBoolean(AppStringDecoder.decode(-98373953537229L), true);
            extras.putBoolean(AppStringDecoder.decode(-98442673013965L), true);
            extras.putString(AppStringDecoder.decode(-125273333712077L), result.getName());
            extras.putString(AppStringDecoder.decode(-125342053188813L), result.getAddress());
            extras.putString(AppStringDecoder.decode(-125393592796365L), result.getChain());
            // Here the whole bundle is nested inside the Intent as a single extra under a decoded
            // key, instead of going through openActivityWithBundle, so the receiver must read it
            // back by that key.
            messageActivity.startActivity(new Intent(messageActivity, PaymentsMainActivity.class).putExtra(AppStringDecoder.decode(-116996931732685L), extras));
        } else {
            extras.putBoolean(AppStringDecoder.decode(-43896588354765L), true);
            extras.putString(AppStringDecoder.decode(-43359717442765L), result.getAddress());
            extras.putString(AppStringDecoder.decode(-43402667115725L), result.getName());
            extras.putString(AppStringDecoder.decode(-43432731886797L), result.getAmount());
            // The amount stays a string, and its decimal count travels beside it as an int.
            extras.putInt(AppStringDecoder.decode(-43999667569869L), result.getDecimal());
            messageActivity.openActivityWithBundle(ContactChainActivity.class, extras);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        messageActivity.hideProgress();
        String msg = errorCode + AppStringDecoder.decode(-98923709351117L) + errorMessage;
        ToastUtils.showToast(msg);
    }
}
