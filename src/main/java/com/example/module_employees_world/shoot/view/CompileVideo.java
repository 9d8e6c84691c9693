/*
 * Progress panel built in code, with a horizontal bar above a white percentage label. The caller
 * moves it through its states, from the initial 0% state through progress updates to the finished
 * state; nothing here changes the values by itself.
 */
package com.example.module_employees_world.shoot.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 视频合成进度：进度条加百分比文字。
 */
public class CompileVideo extends LinearLayout {

    private final ProgressBar mProgressBar;
    private final TextView mProgressText;

    public CompileVideo(Context context) {
        this(context, null);
    }

    public CompileVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The horizontal style attribute is what makes the bar determinate; the default
        // ProgressBar style is an indeterminate spinner.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, the progress value is the percentage shown in the label.
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressText = new TextView(context);
        mProgressText.setTextColor(Color.WHITE);
        mProgressText.setGravity(Gravity.CENTER);
        addView(mProgressText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A new panel starts out at 0% and not blank.
        compileVideoInitState();
    }

    /** 合成前的状态 */
    public void compileVideoInitState() {
        updateCompileProgress(0);
    }

    /** 合成进度 0-100 */
    public void updateCompileProgress(int progress) {
        // The value is not clamped: the bar limits itself to 0–100, but the label prints the
        // number exactly as given.
        mProgressBar.setProgress(progress);
        mProgressText.setText("视频合成中 " + progress + "%");
    }

    /** 合成完成 */
    public void compileVideoFinishState() {
        // Sets the bar to full directly, so it ends complete even if the last progress update was
        // below 100.
        mProgressBar.setProgress(100);
        mProgressText.setText("合成完成");
    }
}
