package com.melnono.oa.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 可拖动的悬浮入口：机器人图标加右上角的关闭按钮。
 * 拖动时跟随手指（不超出父布局），点图标回调 click，点关闭按钮回调 close
 */
public class RemovableView extends FrameLayout {

    private final ImageView iconIv;
    private final TextView closeTv;
    private final int touchSlop;
    private DragViewListener dragViewListener;

    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean isDragging;

    public RemovableView(Context context) {
        this(context, null);
    }

    public RemovableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemovableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        int iconSize = (int) (56 * density);
        iconIv = new ImageView(context);
        iconIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconIv.setImageResource(R.mipmap.img_assistant);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.topMargin = (int) (8 * density);
        iconParams.rightMargin = (int) (8 * density);
        addView(iconIv, iconParams);

        int closeSize = (int) (18 * density);
        closeTv = new TextView(context);
        closeTv.setText("×");
        closeTv.setTextColor(Color.WHITE);
        closeTv.setTextSize(12);
        closeTv.setGravity(Gravity.CENTER);
        GradientDrawable closeBackground = new GradientDrawable();
        closeBackground.setShape(GradientDrawable.OVAL);
        closeBackground.setColor(0x99000000);
        closeTv.setBackground(closeBackground);
        addView(closeTv, new LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
    }

    public void setDragViewListener(DragViewListener dragViewListener) {
        this.dragViewListener = dragViewListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拖动、点击都由本控件处理
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                isDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!isDragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                isDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                View parent = (View) getParent();
                setX(Math.max(0, Math.min(downX + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(downY + dy, parent.getHeight() - getHeight())));
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging && dragViewListener != null) {
                    if (isInView(closeTv, event)) {
                        dragViewListener.close();
                    } else {
                        dragViewListener.click();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private static boolean isInView(View child, MotionEvent event) {
        return event.getX() >= child.getLeft() && event.getX() <= child.getRight()
                && event.getY() >= child.getTop() && event.getY() <= child.getBottom();
    }

    public interface DragViewListener {
        /**
         * 点击图标
         */
        void click();

        /**
         * 点击关闭按钮
         */
        void close();
    }
}
