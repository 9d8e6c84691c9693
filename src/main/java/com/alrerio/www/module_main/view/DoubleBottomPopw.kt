/*
 * Shows a centered popup with a message and cancel/confirm buttons as soon as it is constructed,
 * and dims the host activity window to alpha 0.6 while it is open. Both buttons close it through
 * myDismiss, which restores the alpha to 1. Confirm then forwards the click to the caller's
 * listener. The popup is neither focusable nor outside-touchable, so a tap outside it does not
 * close it.
 */
package com.alrerio.www.module_main.view

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alrerio.www.module_main.R

class DoubleBottomPopw(
    var context: Activity,
    content: String,
    sureListener: View.OnClickListener
) : PopupWindow() {
    init {
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popw_double_button_layout, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false
        setBackgroundDrawable(BitmapDrawable())
        backgroundAlpha(context,0.6f)
        contentView = view
        val tvCanael = view.findViewById<TextView>(R.id.tv_canael)
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        val tvText = view.findViewById<TextView>(R.id.tv_text)
        tvText.text = content
        tvCanael.setOnClickListener {
            myDismiss()
        }
        tvSure.setOnClickListener {
            myDismiss()
            // The listener runs after dismissal, so the caller already sees the window at full
            // alpha.
            sureListener.onClick(it)
        }
        // Showing happens inside the constructor, so creating the object is enough to display it.
        // The activity's content view must already be attached.
        showAtLocation(context.window.decorView.findViewById<View>(android.R.id.content), Gravity.CENTER,0,0)
    }

    fun myDismiss(){
        dismiss()
        backgroundAlpha(context,1f)
    }
    //使背景半透明
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // The alpha applies to the whole activity window, and writing the attributes back is what
        // makes the change take effect.
        val lp = context.window.attributes
        lp.alpha = bgAlpha//0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
