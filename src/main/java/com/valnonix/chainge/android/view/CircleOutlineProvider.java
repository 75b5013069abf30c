/*
 * Supplies a view outline from the bounds of a CircleImageView. It is a rounded rectangle whose
 * corner radius is half its width, so square bounds give a circle.
 */
package com.valnonix.chainge.android.view;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

class CircleOutlineProvider extends ViewOutlineProvider {
    final CircleImageView circleImageView;

    CircleOutlineProvider(CircleImageView circleImageView) {
        this.circleImageView = circleImageView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect bounds2 = new Rect();
        // Rounds the float bounds outward to whole pixels.
        circleImageView.bounds.roundOut(bounds2);
        outline.setRoundRect(bounds2, bounds2.width() / 2.0f);
    }
}
