/*
 * Builds a title bar in code from three child views in a RelativeLayout: a back icon pinned left,
 * a single-line title centered, and a text button pinned right. The views are created in the
 * two-argument constructor, which the one-argument constructor also runs. XML attributes reach
 * only the parent layout and are not otherwise read. Each setter returns this, so calls can be
 * chained.
 */
package com.alrerio.www.module_main.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrerio.www.module_main.R;

/**
 * 页面标题栏：左边返回、中间标题、右边文字按钮。
 */
public class CurrentTitleView extends RelativeLayout {

    private final ImageView leftView;
    private final TextView contentView;
    private final TextView rightView;

    public CurrentTitleView(Context context) {
        this(context, null);
    }

    public CurrentTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp of side padding for both edge views, converted to pixels once.
        int padding = dp(12);
        leftView = new ImageView(context);
        leftView.setImageResource(R.drawable.common_title_back);
        leftView.setPadding(padding, 0, padding, 0);
        // The edge views fill the bar's height, so their touch area spans the whole bar.
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftLp);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        contentView.setTextColor(Color.BLACK);
        contentView.setSingleLine(true);
        LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centered on the whole bar rather than in the space between the edge views.
        centerLp.addRule(CENTER_IN_PARENT);
        addView(contentView, centerLp);

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(padding, 0, padding, 0);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightLp);
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 12 dp at density
        // 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 隐藏右边按钮 */
    public CurrentTitleView setRightInVisibility() {
        // INVISIBLE keeps the button's space, so the title and the back icon do not move.
        rightView.setVisibility(View.INVISIBLE);
        return this;
    }

    public CurrentTitleView setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
        return this;
    }

    public CurrentTitleView setContentText(String text) {
        contentView.setText(text);
        return this;
    }
}
