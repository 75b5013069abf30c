/*
 * Text span that paints its text in one fixed color without an underline and passes clicks to an
 * optional listener; with a null listener a click does nothing.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ClickableLinkSpan extends ClickableSpan {

    final View.OnClickListener clickListener;
    final int color;

    @Override
    public void onClick(View widget) {
        if (clickListener != null) clickListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    ClickableLinkSpan(View.OnClickListener clickListener, int color) {
        super();
        this.clickListener = clickListener;
        this.color = color;
    }
}
