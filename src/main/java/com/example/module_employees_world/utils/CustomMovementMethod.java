/*
 * Intercepts finger-up touches on a TextView. If the touched character carries an ImageSpan with a
 * source, that one image opens in PictuirePreviewActivity. Every other touch falls through to
 * LinkMovementMethod's link handling.
 */
package com.example.module_employees_world.utils;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.example.module_employees_world.ui.PictuirePreviewActivity;

import java.util.ArrayList;

/**
 * 富文本的点击：点图片打开大图预览（groupType 1 加水印），点链接按默认方式打开。
 */
public class CustomMovementMethod extends LinkMovementMethod {

    /**
     * Passed through to the preview as-is; it must be set before touches arrive to take effect.
     */
    public int groupType;
    private final Context mContext;

    public CustomMovementMethod(Context context) {
        mContext = context;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Converts the touch to text coordinates by removing the padding and adding the scroll
            // offset.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                // Finds the nearest character offset on the touched line, so a tap beside a line
                // still resolves to an offset on it.
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ImageSpan[] images = buffer.getSpans(offset, offset, ImageSpan.class);
                if (images.length > 0 && images[0].getSource() != null) {
                    ArrayList<String> urls = new ArrayList<>();
                    // Only the tapped image is previewed, at index 0.
                    urls.add(images[0].getSource());
                    PictuirePreviewActivity.start(mContext, 0, urls, groupType);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
