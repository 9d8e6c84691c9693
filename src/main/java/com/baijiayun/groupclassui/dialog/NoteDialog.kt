/*
 * A confirm-style dialog that the caller sets up through public properties (texts, colors, button
 * backgrounds, listeners) before showing it; onViewCreated then copies them into the layout's
 * views. Empty strings, zero colors and null drawables keep the layout's own values. Each button
 * calls its listener, if set, and then dismisses the dialog; the positive button also passes the
 * checkbox state. onStart styles the window, and setWindowParams sizes and centers it.
 */
package com.baijiayun.groupclassui.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.base.BaseDialogFragment
import com.baijiayun.groupclassui.widget.StateTextView
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

class NoteDialog : BaseDialogFragment() {
  /**
   * This only clears the checkbox's button drawable: its label stays visible, and its checked
   * state is still read when the positive button is clicked.
   */
  var hideCheckBox = false
  var hideNegativeButton = false
  /**
   * A color of 0 means unset, so the layout's color is kept.
   */
  var mainTextColor = 0
  var assistantTextColor = 0
  var negativeTextColor = 0
  var positiveTextColor = 0
  //按钮背景
  var positiveBackgroundDrawable: Drawable? = null
  var negativeBackgroundDrawable: Drawable? = null
  var onNegativeClickListener: OnClickListener? = null
  var onPositiveClickListener: OnClickListener? = null
  var mainText = ""
  var assistantText = ""
  var negativeText = ""
  var positiveText = ""

  override fun getLayout(): Int {
    return R.layout.bjysc_dialog_note
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<StateTextView>(R.id.tvNegative).setOnClickListener {
      onNegativeClickListener?.onClick(this)
      // The dialog is dismissed after the callback even when no listener is set; the state-loss
      // variant avoids an exception if state has already been saved.
      dismissAllowingStateLoss()
    }
    view.findViewById<StateTextView>(R.id.tvPositive).setOnClickListener {
      // The checkbox is looked up at click time, so the listener gets its current state rather
      // than the state at creation.
      onPositiveClickListener?.onClick(this, view.findViewById<CheckBox>(R.id.checkbox).isChecked)
      dismissAllowingStateLoss()
    }
    if (TextUtils.isEmpty(negativeText).not()) {
      view.findViewById<StateTextView>(R.id.tvNegative).text = negativeText
    }
    if (TextUtils.isEmpty(positiveText).not()) {
      view.findViewById<StateTextView>(R.id.tvPositive).text = positiveText
    }
    if (negativeTextColor != 0) {
      view.findViewById<StateTextView>(R.id.tvNegative).setTextColor(negativeTextColor)
    }
    if (positiveTextColor != 0) {
      view.findViewById<StateTextView>(R.id.tvPositive).setTextColor(positiveTextColor)
    }
    if (hideCheckBox) {
      view.findViewById<CheckBox>(R.id.checkbox).buttonDrawable = null
    }
    if (hideNegativeButton) {
      view.findViewById<StateTextView>(R.id.tvNegative).visibility = View.GONE
    }
    if (TextUtils.isEmpty(mainText).not()) {
      view.findViewById<TextView>(R.id.tvMainText).text = mainText
    }
    if (TextUtils.isEmpty(assistantText).not()) {
      // The assistant text is the checkbox's own label, not a separate view.
      view.findViewById<CheckBox>(R.id.checkbox).text = assistantText
    }
    if (mainTextColor != 0) {
      view.findViewById<TextView>(R.id.tvMainText).setTextColor(mainTextColor)
    }
    if (assistantTextColor != 0) {
      view.findViewById<CheckBox>(R.id.checkbox).setTextColor(assistantTextColor)
    }
    if (positiveBackgroundDrawable != null) {
      view.findViewById<StateTextView>(R.id.tvPositive).background = positiveBackgroundDrawable
    }
    if (negativeBackgroundDrawable != null) {
      view.findViewById<StateTextView>(R.id.tvNegative).background = negativeBackgroundDrawable
    }
  }

  override fun initView(view: View) {}
  override fun onStart() {
    super.onStart()
    // Tapping outside the dialog does not close it.
    dialog?.setCanceledOnTouchOutside(false)
    // This background is rebuilt on every start from the theme's window color, the common corner
    // radius, and a 1dp stroke converted to pixels.
    val background = DrawableBuilder()
      .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
      .cornerRadius(context!!.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius))
      .strokeWidth(DisplayUtils.dip2px(context!!, 1f))
      .strokeColor(ContextCompat.getColor(context!!, R.color.bjysc_bg_stroke_10))
      .build()
    dialog?.window?.setBackgroundDrawable(background)
  }

  override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
    super.setWindowParams(windowParams)
    // A fixed pixel size from dimension resources, set after the base class's parameters so these
    // values take effect.
    windowParams.width = context!!.resources.getDimensionPixelSize(R.dimen.base_common_dialog_container_width)
    windowParams.height = context!!.resources.getDimensionPixelSize(R.dimen.base_common_dialog_container_height)
    windowParams.gravity = Gravity.CENTER
  }

  interface OnClickListener {
    /**
     * checked defaults to null: the negative button calls with no value, and the positive button
     * passes the checkbox state.
     */
    fun onClick(dialog: NoteDialog, checked: Boolean? = null)
  }
}
