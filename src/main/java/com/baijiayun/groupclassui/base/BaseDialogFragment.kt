/*
 * Inflates the subclass layout and passes the view to initView before returning it. On every
 * start, it hands the dialog window's layout params to setWindowParams and writes them back so the
 * subclass's changes take effect.
 */
package com.baijiayun.groupclassui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * 教室里的对话框：子类给出布局（getLayout）并在 initView 里初始化，setWindowParams 调整窗口大小和位置。
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayout(): Int

    abstract fun initView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(getLayout(), container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // When there is no dialog or window, for example when the fragment is not shown as a
        // dialog, the window setup is skipped.
        val window = dialog?.window ?: return
        val params = window.attributes
        setWindowParams(params)
        // Assigning the params back to the window is what applies the size and position changes to
        // it.
        window.attributes = params
    }

    /** 子类在这里改窗口的宽高、位置等 */
    open fun setWindowParams(windowParams: WindowManager.LayoutParams) {
    }
}
