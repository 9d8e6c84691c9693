/*
 * Wraps an inflated title-bar layout: the constructor looks up its fixed child views once, the
 * setters change text, images, click listeners or visibility and return this for chaining, and the
 * getters expose the raw views for anything else. Instances come only from HeadTitleBuilderInner,
 * since the constructor is private. Text and image setters make their view VISIBLE as a side
 * effect, and the InVisibility methods hide with GONE so the freed space collapses.
 */
package com.melnono.oa.ui.view.headview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 公共标题栏（布局 common_title_ui）的设置入口，设置方法都返回自身以便链式调用
 */
public class HeadTitleBuilder {

    /**
     * Root of the title bar; every child field below is looked up inside it.
     */
    private RelativeLayout relativeLayout;
    private ImageView backImageView;
    private TextView leftTextView;
    private TextView midTextView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private ImageView right2ImageView;
    private LinearLayout screenShotLl;
    private View seperateView;

    /**
     * Each lookup returns null when the passed layout lacks that id, and the matching setter would
     * then throw a NullPointerException, so the layout must contain all of these ids.
     */
    private HeadTitleBuilder(RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
        backImageView = relativeLayout.findViewById(R.id.common_title_ui_back_imageview);
        leftTextView = relativeLayout.findViewById(R.id.common_title_ui_left_title);
        midTextView = relativeLayout.findViewById(R.id.common_title_ui_mid_title);
        rightTextView = relativeLayout.findViewById(R.id.common_title_ui_right_title);
        rightImageView = relativeLayout.findViewById(R.id.common_title_ui_right_imageview);
        right2ImageView = relativeLayout.findViewById(R.id.common_title_right2_iv);
        screenShotLl = relativeLayout.findViewById(R.id.common_title_ui_ll);
        seperateView = relativeLayout.findViewById(R.id.common_title_separate_view);
    }

    /**
     * Setting text also makes the view VISIBLE, whatever visibility the layout gave it.
     */
    public HeadTitleBuilder setLeftText(String text) {
        leftTextView.setText(text);
        leftTextView.setVisibility(View.VISIBLE);
        return this;
    }

    public HeadTitleBuilder setMidtText(String text) {
        midTextView.setText(text);
        midTextView.setVisibility(View.VISIBLE);
        return this;
    }

    public HeadTitleBuilder setRightText(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes a drawable resource id and, like the text setters, forces the view VISIBLE.
     */
    public HeadTitleBuilder setRightImage(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(View.VISIBLE);
        return this;
    }

    public HeadTitleBuilder setRightImage2(int resId) {
        right2ImageView.setImageResource(resId);
        right2ImageView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Listener setters only attach the click handler and leave visibility as it is.
     */
    public HeadTitleBuilder setBackImageViewListener(View.OnClickListener listener) {
        backImageView.setOnClickListener(listener);
        return this;
    }

    public HeadTitleBuilder setLeftTextViewListener(View.OnClickListener listener) {
        leftTextView.setOnClickListener(listener);
        return this;
    }

    public HeadTitleBuilder setRightTextViewViewListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
        return this;
    }

    public HeadTitleBuilder setRightImageViewListener(View.OnClickListener listener) {
        rightImageView.setOnClickListener(listener);
        return this;
    }

    public HeadTitleBuilder setRightImageView2Listener(View.OnClickListener listener) {
        right2ImageView.setOnClickListener(listener);
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
     */
    public HeadTitleBuilder setBackImageViewInVisibility() {
        backImageView.setVisibility(View.GONE);
        return this;
    }

    public HeadTitleBuilder setLeftTextInVisibility() {
        leftTextView.setVisibility(View.GONE);
        return this;
    }

    public HeadTitleBuilder setRightTextInVisibility() {
        rightTextView.setVisibility(View.GONE);
        return this;
    }

    public HeadTitleBuilder setRightImageViewInVisibility() {
        rightImageView.setVisibility(View.GONE);
        return this;
    }

    /**
     * 隐藏整个标题栏
     */
    public HeadTitleBuilder setHeadLayoutInVisible() {
        relativeLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * Returns the same RelativeLayout as getRelativeLayout, typed as a plain View.
     */
    public View getRootView() {
        return relativeLayout;
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public ImageView getBackImageView() {
        return backImageView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getMidTextView() {
        return midTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * 与 getRightTextView 是同一个控件
     */
    public TextView getRightTextView1() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public ImageView getRight2Iv() {
        return right2ImageView;
    }

    /**
     * Only a getter exists for this container and for the separator below; nothing in this class
     * changes them.
     */
    public LinearLayout getScreenShotLl() {
        return screenShotLl;
    }

    public View getSeperateView() {
        return seperateView;
    }

    /**
     * 由 BaseActivity / BaseFragment 用标题栏根布局创建
     */
    public static class HeadTitleBuilderInner {

        /**
         * The single builder created from the layout; getHeadTitleBuilder hands it out for all
         * further setup.
         */
        private HeadTitleBuilder headTitleBuilder;

        public HeadTitleBuilderInner(RelativeLayout relativeLayout) {
            headTitleBuilder = new HeadTitleBuilder(relativeLayout);
        }

        /**
         * Forwards to the builder so a back action can be set while constructing, before
         * getHeadTitleBuilder is called.
         */
        public HeadTitleBuilderInner setBackImageViewListener(View.OnClickListener listener) {
            headTitleBuilder.setBackImageViewListener(listener);
            return this;
        }

        public HeadTitleBuilder getHeadTitleBuilder() {
            return headTitleBuilder;
        }
    }
}
