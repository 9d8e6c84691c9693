// Stand-in for ShadowLayout (com.lihang): a small working replacement, members the app calls only.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that draws a soft shadow of its colour around its content, on the sides that are
 * switched on (all four by default); the content is inset by the shadow's width there.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int shadowLimit;
    private final float cornerRadius;
    private int shadowColor = 0x2a000000;
    private boolean leftShow = true;
    private boolean rightShow = true;
    private final boolean topShow = true;
    private final boolean bottomShow = true;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        // XML attributes are ignored: the shadow is always 5dp wide with 6dp corners on a white
        // card, and top and bottom cannot be hidden, unlike the library, which reads these from
        // its attributes.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        shadowLimit = (int) (5 * density);
        cornerRadius = 6 * density;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(0xffffffff);
        updatePadding();
    }

    public void setmShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setLeftShow(boolean show) {
        leftShow = show;
        updatePadding();
    }

    public void setRightShow(boolean show) {
        rightShow = show;
        updatePadding();
    }

    private void updatePadding() {
        setPadding(leftShow ? shadowLimit : 0, topShow ? shadowLimit : 0,
                rightShow ? shadowLimit : 0, bottomShow ? shadowLimit : 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (rect.width() <= 0 || rect.height() <= 0) return;
        paint.setShadowLayer(shadowLimit, 0, 0, shadowColor);
        paint.setColor((shadowColor >>> 24) == 0 ? 0 : 0xffffffff);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
