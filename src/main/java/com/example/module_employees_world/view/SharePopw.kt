/*
 * A full-screen share popup that inflates its layout and shows itself at the bottom of the
 * activity's content view during construction, so building an instance is enough to display it.
 * The caller's OnClickListener is wired to two share buttons, and each button dismisses the popup
 * after calling its callback. Tapping share_view dismisses the popup without calling the listener.
 * backgroundAlpha works on its own and changes only the given activity's window.
 */
package com.example.module_employees_world.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.module_employees_world.R

class SharePopw (context: Activity?, listener: OnClickListener) : PopupWindow(context) {
    /**
     * This is a public var, and the click handlers read it at click time, so replacing it after
     * construction changes which listener gets called.
     */
    var listener: OnClickListener = listener



    init {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(com.example.module_employees_world.R.layout.dialog_n_share, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = com.example.module_employees_world.R.style.pop_bottom_anim
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        contentView = view
        setOnDismissListener {
            dismiss()
        }
        // The activity's window must already be attached here. Buttons are wired only after the
        // popup is on screen.
        showAtLocation(context?.window?.decorView?.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
        // Any exception thrown while wiring the buttons is caught and ignored, so construction
        // still returns with the popup shown.
        if (contentView != null){
            try {
                initView()
            }catch (ex:Exception){

            }
        }



    }


    /**
     * Each view is looked up by id. If an id is absent from the inflated layout, that view is
     * simply left without a handler.
     */
    private fun initView(){
        if (contentView.findViewById<TextView>(R.id.mTvWeChat) != null){
            contentView.findViewById<TextView>(R.id.mTvWeChat).setOnClickListener {
                listener.WEIXIN()
                dismiss()
            }
        }
        if (contentView.findViewById<TextView>(R.id.mTvQQ) != null){
            contentView.findViewById<TextView>(R.id.mTvQQ).setOnClickListener {
                // The mTvQQ view is bound to WEIXIN_CIRCLE, not to a method of its own.
                listener.WEIXIN_CIRCLE()
                dismiss()
            }
        }
        if (contentView.findViewById<RelativeLayout>(R.id.share_view) != null){
            contentView.findViewById<RelativeLayout>(R.id.share_view).setOnClickListener {
                dismiss()
            }
        }

    }


    interface OnClickListener{
        fun WEIXIN_CIRCLE()
        fun WEIXIN()
    }


    /**
     * This sets the whole activity window's alpha, so 0.5f makes it half transparent, and it adds
     * FLAG_DIM_BEHIND.
     */
    fun backgroundAlpha(context:Activity, bgAlpha:Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }


}
