/*
 * Builds a horizontal row of icon-and-label items from BubbleEntity data, measures it at its
 * natural size and shows it in a focusable PopupWindow. The listener can veto the popup before
 * anything is built, gets the chosen item on click, and is told when the window closes. Position
 * comes either from a touch point relative to the anchor's parent or from the anchor's own bounds.
 * The popup goes above that spot unless less than mReversalHeight dp would remain above it. Each
 * show creates a new window and overwrites mPopupWindow.
 */
package com.melnono.oa.ui.home.im.create;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 长按弹出的气泡菜单：一排图标加文字，点一项回调后关闭。默认显示在被长按的控件上方，
 * 上方不足 mReversalHeight（dp）时翻到下方
 */
public class BubblePopupView {

    public interface PopupListListener {
        /** 返回 false 时不弹出 */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, BubbleEntity bubbleEntity);

        /** 气泡关闭 */
        void dismiss();
    }

    private final Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * Defaults to using the touch point.
     */
    private boolean showTouchLocation = true;
    /**
     * With the default 0, the bubble flips below only when placing it above would push it past the
     * screen top.
     */
    private float mReversalHeight = 0;

    public BubblePopupView(Context context) {
        mContext = context;
    }

    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    /** true：以传入的坐标（相对被长按控件的父控件）为触点弹出；false：以被长按的控件为准 */
    public void setShowTouchLocation(boolean showTouchLocation) {
        this.showTouchLocation = showTouchLocation;
    }

    /** 上方留给气泡的最小高度（dp），不足时气泡显示在下方 */
    public void setmReversalHeight(float mReversalHeight) {
        this.mReversalHeight = mReversalHeight;
    }

    /**
     * @param x, y          触点在被长按控件的父控件中的位置
     * @param centerOnAnchor 气泡水平居中于被长按的控件；false 且以触点为准时左边对齐触点
     */
    public void showPopupListWindow(View anchorView, int contextPosition, float x, float y, List<BubbleEntity> dataList,
                                    PopupListListener popupListListener, boolean centerOnAnchor) {
        // Nothing is shown and the listener is not asked when there is no anchor or no items.
        if (anchorView == null || dataList == null || dataList.isEmpty()) {
            return;
        }
        // Falls back to the anchor itself when its parent is not a View.
        View adapterView = anchorView.getParent() instanceof View ? (View) anchorView.getParent() : anchorView;
        if (popupListListener != null && !popupListListener.showPopupList(adapterView, anchorView, contextPosition)) {
            return;
        }
        View content = buildContent(anchorView, contextPosition, dataList, popupListListener);
        // Measured without constraints, so width and height are the row's natural size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int[] anchor = new int[2];
        anchorView.getLocationOnScreen(anchor);
        // 父控件在屏幕上的位置 = 控件位置 - 控件在父控件中的位置
        int parentX = anchor[0] - anchorView.getLeft();
        int parentY = anchor[1] - anchorView.getTop();
        // In touch mode the top and bottom are both the touch y, for example 200 + 350 = 550.
        // Otherwise they are the anchor's top and bottom edges.
        int top = showTouchLocation ? parentY + (int) y : anchor[1];
        int bottom = showTouchLocation ? top : anchor[1] + anchorView.getHeight();
        // Centering example: anchor width 300 and bubble width 200 put the bubble 50px right of
        // the anchor's left edge.
        int left = centerOnAnchor || !showTouchLocation
                ? anchor[0] + (anchorView.getWidth() - width) / 2
                : parentX + (int) x;
        // Example at density 3 with mReversalHeight 48 (144px) and bubble height 120: top 550
        // gives 430, so the bubble goes above. Top 200 gives 80, which is less than 144, so it
        // goes below at bottom.
        int showY = top - height >= dp(mReversalHeight) ? top - height : bottom;

        // Passing true makes the window focusable. The transparent background and
        // outside-touchable flag let a touch outside close it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        final PopupListListener listener = popupListListener;
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // Coordinates are clamped only at zero; nothing keeps the bubble from running off the
        // right or bottom edge.
        mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, Math.max(0, left), Math.max(0, showY));
    }

    /** 在触点处（相对被长按控件的父控件）弹出，左边对齐触点 */
    public void showPopupListWindow1(View anchorView, int contextPosition, float x, float y, List<BubbleEntity> dataList,
                                     PopupListListener popupListListener) {
        // Forces touch mode for this one call and then restores the caller's setting.
        boolean old = showTouchLocation;
        showTouchLocation = true;
        showPopupListWindow(anchorView, contextPosition, x, y, dataList, popupListListener, false);
        showTouchLocation = old;
    }

    private View buildContent(final View anchorView, final int contextPosition, List<BubbleEntity> dataList,
                              final PopupListListener popupListListener) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(dp(6));
        row.setBackground(background);
        row.setPadding(dp(4), dp(6), dp(4), dp(6));
        for (final BubbleEntity entity : dataList) {
            LinearLayout item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(10), 0, dp(10), 0);
            // A resId of 0 means a text-only item.
            if (entity.resId != 0) {
                ImageView icon = new ImageView(mContext);
                icon.setImageResource(entity.resId);
                item.addView(icon, new LinearLayout.LayoutParams(dp(22), dp(22)));
            }
            TextView name = new TextView(mContext);
            name.setText(entity.menuName);
            name.setTextColor(Color.WHITE);
            name.setTextSize(12);
            name.setGravity(Gravity.CENTER);
            item.addView(name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupListListener != null) {
                        // The click callback runs before dismiss, and dismissing then triggers
                        // listener.dismiss through the OnDismissListener.
                        popupListListener.onPopupListClick(anchorView, contextPosition, entity);
                    }
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });
            row.addView(item);
        }
        return row;
    }

    private int dp(float value) {
        // Converts dp to pixels, rounded to the nearest pixel.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
