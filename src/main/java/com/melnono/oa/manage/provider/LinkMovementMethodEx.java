/*
 * Extends LinkMovementMethod so the app can intercept taps on links. On a finger lift, it maps the
 * touch point to a character offset, finds a URLSpan there and offers its URL to the listener. Any
 * event the listener does not claim falls through to the default behaviour.
 */
package com.melnono.oa.manage.provider;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 文字消息中的链接点击：抬起手指时把点中的链接交给 LinkClickListener，返回 true 表示已处理，否则按系统方式打开
 */
public class LinkMovementMethodEx extends LinkMovementMethod {

    public interface LinkClickListener {
        boolean onLinkClick(String url);
    }

    private final LinkClickListener linkClickListener;

    public LinkMovementMethodEx(LinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only ACTION_UP is handled, so a link fires once per tap. Down and move events, and every
        // event when no listener is set, go straight to the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP && linkClickListener != null) {
            // Converts screen touch coordinates to layout coordinates by subtracting padding and
            // adding scroll. For example, x 120 with left padding 20 and scrollX 0 gives 100.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // getOffsetForHorizontal returns the character offset nearest to the touch on the line
            // under y, so a tap beyond the end of a line maps to the last offset on it.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            // Only the first span at the offset is offered to the listener. If the listener
            // returns false, the super call below opens the link the usual way.
            if (links.length > 0 && linkClickListener.onLinkClick(links[0].getURL())) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
