package com.melnono.oa.ui.view.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 角标控件：盖在目标控件上，按 gravity 和偏移在角上画红底白字的未读数；
 * 设置了拖动监听时，可把角标拖离目标超过一定距离后松手清除
 */
public class QBadgeView extends View implements Badge {

    private static final int BADGE_COLOR = 0xFFE84E40;

    private final float density;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    private int badgeNumber;
    private String badgeText;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float gravityOffsetX;
    private float gravityOffsetY;
    private boolean showShadow = true;
    private View targetView;
    private OnDragStateChangedListener onDragStateChangedListener;

    private boolean isDragging;
    private boolean isOutOfRange;
    private float dragCenterX;
    private float dragCenterY;
    private DragDrawable dragDrawable;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(BADGE_COLOR);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        gravityOffsetX = gravityOffsetY = 1 * density;
        updateShadow();
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        if (badgeNum > 99) {
            badgeText = "99+";
        } else if (badgeNum > 0) {
            badgeText = String.valueOf(badgeNum);
        } else {
            badgeText = null;
        }
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        updateShadow();
        invalidate();
        return this;
    }

    private void updateShadow() {
        if (showShadow) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            backgroundPaint.setShadowLayer(1.5f * density, 0, 1 * density, 0x33000000);
        } else {
            backgroundPaint.clearShadowLayer();
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        gravityOffsetX = isDpValue ? offsetX * density : offsetX;
        gravityOffsetY = isDpValue ? offsetY * density : offsetY;
        invalidate();
        return this;
    }

    /**
     * 目标是 FrameLayout、RelativeLayout 时直接盖在它的子控件上面；
     * 否则用一个 FrameLayout 替换目标的位置，把目标和角标都放进去
     */
    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.targetView = targetView;
        ViewGroup.LayoutParams matchParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (targetView instanceof FrameLayout || targetView instanceof RelativeLayout) {
            ((ViewGroup) targetView).addView(this, matchParent);
        } else if (targetView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(targetView, matchParent);
            container.addView(this, matchParent);
            parent.addView(container, index, targetParams);
        }
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        this.onDragStateChangedListener = listener;
        return this;
    }

    /**
     * 角标的宽高：一位数是圆，多位数是两端半圆的长条；小圆点更小
     */
    private float badgeHeight() {
        if (badgeText == null) {
            return 8 * density;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return metrics.descent - metrics.ascent + 2 * density;
    }

    private float badgeWidth() {
        float height = badgeHeight();
        if (badgeText == null || badgeText.length() == 1) {
            return height;
        }
        return Math.max(height, textPaint.measureText(badgeText) + height / 2);
    }

    private void computeBadgeRect() {
        float width = badgeWidth();
        float height = badgeHeight();
        int layoutDirection = getLayoutDirection();
        int absoluteGravity = Gravity.getAbsoluteGravity(badgeGravity, layoutDirection);
        float left;
        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = gravityOffsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - width) / 2;
                break;
            default:
                left = getWidth() - width - gravityOffsetX;
                break;
        }
        float top;
        switch (badgeGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - height - gravityOffsetY;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - height) / 2;
                break;
            default:
                top = gravityOffsetY;
                break;
        }
        badgeRect.set(left, top, left + width, top + height);
    }

    private boolean isBadgeShown() {
        return badgeNumber != 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isBadgeShown() || isDragging) {
            return;
        }
        computeBadgeRect();
        drawBadge(canvas, badgeRect.centerX(), badgeRect.centerY());
    }

    private void drawBadge(Canvas canvas, float centerX, float centerY) {
        float width = badgeWidth();
        float height = badgeHeight();
        RectF rect = new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint);
        if (badgeText != null) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            canvas.drawText(badgeText, centerX, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onDragStateChangedListener == null || !isBadgeShown()) {
                    return false;
                }
                computeBadgeRect();
                float slop = 8 * density;
                if (event.getX() < badgeRect.left - slop || event.getX() > badgeRect.right + slop
                        || event.getY() < badgeRect.top - slop || event.getY() > badgeRect.bottom + slop) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    moveDrag(event);
                }
                return isDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    endDrag();
                    return true;
                }
                return false;
            default:
                return isDragging;
        }
    }

    private void startDrag(MotionEvent event) {
        isDragging = true;
        isOutOfRange = false;
        dragDrawable = new DragDrawable();
        ViewGroup root = (ViewGroup) getRootView();
        dragDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        root.getOverlay().add(dragDrawable);
        onDragStateChangedListener.onDragStateChanged(OnDragStateChangedListener.STATE_START, this, targetView);
        moveDrag(event);
        invalidate();
    }

    private void moveDrag(MotionEvent event) {
        View root = getRootView();
        int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        dragCenterX = event.getRawX() - rootLocation[0];
        dragCenterY = event.getRawY() - rootLocation[1];
        // 离开原位置超过角标高度的三倍即为拖出范围
        int[] location = new int[2];
        getLocationOnScreen(location);
        float originX = location[0] - rootLocation[0] + badgeRect.centerX();
        float originY = location[1] - rootLocation[1] + badgeRect.centerY();
        double distance = Math.hypot(dragCenterX - originX, dragCenterY - originY);
        isOutOfRange = distance > badgeHeight() * 3;
        dragDrawable.invalidateSelf();
        onDragStateChangedListener.onDragStateChanged(isOutOfRange
                ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE
                : OnDragStateChangedListener.STATE_DRAGGING, this, targetView);
    }

    private void endDrag() {
        isDragging = false;
        ((ViewGroup) getRootView()).getOverlay().remove(dragDrawable);
        dragDrawable = null;
        if (isOutOfRange) {
            setBadgeNumber(0);
            onDragStateChangedListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, targetView);
        } else {
            invalidate();
            onDragStateChangedListener.onDragStateChanged(OnDragStateChangedListener.STATE_CANCELED, this, targetView);
        }
    }

    /**
     * 拖动中的角标，画在窗口根视图的浮层上，可以拖出目标控件的范围
     */
    private class DragDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, dragCenterX, dragCenterY);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
