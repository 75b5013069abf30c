/*
 * TransformationMethod that shows every character of a field as maskChar, a bullet set in the
 * constructor, by wrapping the source text in a MaskedCharSequence. Focus changes have no effect.
 */
package com.valnonix.chainge.android.common;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

class MaskTransformation implements TransformationMethod {

    final PasscodePinview pinView;

    MaskTransformation(PasscodePinview pasePinView) {
        super();
        pinView = pasePinView;
        maskChar = '\u2022';
    }

    @Override
    public CharSequence getTransformation(CharSequence charsequence, View view) {
        return new MaskedCharSequence(this, charsequence);
    }

    public void onFocusChanged(View view, CharSequence charsequence,
                               boolean isFocus, int direction, Rect rect) {
    }

    char maskChar;
}
