/*
 * Shows a non-interactive "+1" badge centred above a view, fades it out, then dismisses it. The
 * constructor builds a RelativeLayout holding one centred TextView and fixes the popup at 44×26
 * dp. It also prepares an 800 ms alpha animation from 1 to 0. show positions the popup and starts
 * that animation, and the animation's end callback closes it.
 */
package com.example.module_employees_world.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.module_employees_world.R
import com.example.module_employees_world.shoot.record.ScreenUtils

class FloatingTextView(mContext: Context) : PopupWindow(mContext) {

    private var mTextView: TextView = TextView(mContext)

    /**
     * 显示文字，默认"+1"
     */
    private var mText: String = "+1"
    /**
     * 字体颜色，默认白色
     */
    private var mTextColor: Int = Color.WHITE
    /**
     * 字体大小，默认14dp
     */
    private var mTextSize: Int = 14
    private var mAnimationSet: AnimationSet? = null
    /**
     * 透明度变化的起始值，默认1f(不透明)
     */
    private var mFromAlpha: Float = 1f
    /**
     * 透明度变化的结束值，默认0f(全透明)
     */
    private var mToAlpha: Float = 0f
    /**
     * 透明度变化动画时长，默认800ms
     */
    private var mDuration: Int = 800
    /**
     * When true, show rebuilds the animation before starting it and clears the flag.
     */
    private var mChanged: Boolean = false

    init {

        val rl = RelativeLayout(mContext)
        val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

        mTextView.setIncludeFontPadding(false)
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize.toFloat())
        mTextView.setTextColor(mTextColor)
        mTextView.text = mText
        mTextView.layoutParams = layoutParams
        rl.addView(mTextView)
        contentView = rl

        // The size is fixed in dp through ScreenUtils.dip2px and does not follow the text.
        width = ScreenUtils.dip2px(mContext, 44f)
        height = ScreenUtils.dip2px(mContext, 26f)
        val widthMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        mTextView.measure(widthMeasure, heightMeasure)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView.setBackgroundResource(R.drawable.shape_solid_ff007cef_r5)
        // The badge is neither focusable nor touchable, so it never takes focus or receives
        // touches.
        isFocusable = false
        isTouchable = false
        isOutsideTouchable = false

        mAnimationSet = createAnimation()
    }

    fun show(v: View) {
        // Calls made while the badge is still showing do nothing, so repeated taps during the fade
        // do not restart it.
        if (!isShowing) {
            // showAsDropDown places the popup below v; subtracting v's height and the popup's
            // height lifts it to sit just above v, and horizontalMargin centres it. Example: a
            // 200×100 px view and an 88×52 px popup give x = 56 and y = -152.
            val verticalMargin = -v.height - height
            val horizontalMargin = v.width / 2 - width / 2
            showAsDropDown(v, horizontalMargin, verticalMargin)
            if (mAnimationSet == null || mChanged) {
                mAnimationSet = createAnimation()
                mChanged = false
            }
            // The fade is applied to the content view, not the window, so the window stays open
            // until the end callback dismisses it.
            contentView.startAnimation(mAnimationSet)
        }
    }

    private fun createAnimation(): AnimationSet {
        // The new set is stored in mAnimationSet as well as returned.
        mAnimationSet = AnimationSet(true)
        val animation = AlphaAnimation(mFromAlpha, mToAlpha)
        mAnimationSet?.addAnimation(animation)
        mAnimationSet?.duration = mDuration.toLong()
        mAnimationSet?.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (isShowing) {
                    // Dismiss is posted to a Handler on the current thread, so it runs after the
                    // animation callback returns rather than inside it. The isShowing check skips
                    // it if the popup is already closed.
                    Handler().post { dismiss() }
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        return mAnimationSet!!
    }
}
