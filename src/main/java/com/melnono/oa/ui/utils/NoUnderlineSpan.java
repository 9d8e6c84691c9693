/*
 * A clickable text span drawn in the paint's link color without an underline, which forwards
 * clicks to an optional listener.
 */
package com.melnono.oa.ui.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击、不带下划线的文字
 */
public class NoUnderlineSpan extends ClickableSpan {

    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // Clicks made before a listener is set are ignored.
        if (clickListener != null) {
            clickListener.spanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color follows the paint's linkColor, and the underline that ClickableSpan draws by
        // default is turned off.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    public interface ClickListener {
        void spanClick();
    }
}
