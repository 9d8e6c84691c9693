/*
 * A full-width popup slides up from the bottom of an activity and offers two choices, album or
 * camera. The constructor builds and configures the window, wires both options, dims the activity
 * and shows the popup at once, so creating an instance is enough to display it. Each option
 * reports to the ChoseCallBack and then dismisses the popup. The dismiss listener undoes the
 * dimming.
 */
package com.melnono.oa.ui.home.work.urgelearn

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.melnono.oa.R

/**
 * context is force-unwrapped inside init, so passing null fails during construction.
 */
class CommontPopw(var context: Activity?, val callback: ChoseCallBack) : PopupWindow() {
    init {
        val inflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popView: View = inflater.inflate(R.layout.popw_select_camera_layout, null)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.isOutsideTouchable = true
        // A non-null background lets outside touches and the back key dismiss a focusable
        // PopupWindow on older Android versions.
        this.setBackgroundDrawable(BitmapDrawable())
        this.contentView = popView
        this.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Runs on every dismissal path (outside touch, back key or option click), so full
                // opacity always comes back.
                backgroundAlpha(context!!, 1.0f)
            }
        })

        initView()
        backgroundAlpha(context!!, 0.6f)
        val view = context?.window?.decorView?.findViewById<View>(android.R.id.content)
        // The popup is anchored to the activity's content view, pinned to the bottom edge with no
        // offset.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun initView() {
        contentView.findViewById<TextView>(R.id.tvAlbum).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The callback runs before dismiss, so the activity is still dimmed while it
                // executes.
                callback.albumClick()
                dismiss()
            }
        })

        contentView.findViewById<TextView>(R.id.tvCamera).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                callback.cameraClick()
                dismiss()
            }
        })
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val window = context.window
        val lp = window.attributes
        // The alpha applies to the whole activity window; for example, 0.6 leaves it 60% opaque
        // behind the popup.
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The attributes must be assigned back for the changed alpha to take effect.
        context.window.attributes = lp
    }

    interface ChoseCallBack {
        fun albumClick()
        fun cameraClick()
    }
}
