/*
 * Shows a centered popup with a title, a text field, a live character counter and cancel/confirm
 * buttons as soon as it is constructed, and dims the host window to alpha 0.6. It is focusable and
 * closes on an outside touch, so a dismiss listener also restores the alpha. Confirm checks the
 * trimmed text, stores it in tvSure's tag, and then calls sureListener with tvSure as the view.
 * The caller therefore reads the entered text from the clicked view's tag.
 */
package com.alrerio.www.module_main.view

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.wb.baselib.utils.ToastUtils
import com.alrerio.www.module_main.R

/**
 * 输入框和两个按钮popw
 */
class EditAndDoubleBottomPopw(
    var context: Activity,
    titleStr:String,
    hintStr:String,
    maxStrLength: Int,
    sureListener: View.OnClickListener
) : PopupWindow() {
    init {
        val inflater =
            context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popw_reject_layout, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup must be focusable so the EditText can take keyboard input.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        backgroundAlpha(context, 0.6f)
        contentView = view
        // Covers closing by an outside touch or the back key, since neither of those goes through
        // myDismiss.
        setOnDismissListener {
            backgroundAlpha(context, 1f)
        }
        val tvSize = view.findViewById<TextView>(R.id.tv_max_size)
        val tvCanael = view.findViewById<TextView>(R.id.tv_canael)
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvTip = view.findViewById<TextView>(R.id.tv_star)
        val etText = view.findViewById<EditText>(R.id.iv_text)
        etText.hint = hintStr
        tvTitle.text = titleStr
        // The counter starts at zero; MaxLengthTextWatcher updates it as the text changes.
        tvSize.text = "0/${maxStrLength}"
        // The star hint is shown only when the title equals this exact string.
        if(titleStr=="驳回意见"){
            tvTip.visibility=View.VISIBLE
        }else{

            tvTip.visibility=View.GONE
        }
        // The watcher only flags overlong text; confirm refuses to submit more than maxStrLength
        // characters.
        etText.addTextChangedListener(
            MaxLengthTextWatcher(
                maxStrLength,
                etText,
                tvSize
            )
        )
        //事件等监听
        tvCanael.setOnClickListener {
            myDismiss()
        }
        tvSure.setOnClickListener {
            //提交
            if (etText.text.toString().trim().isEmpty()) {
                ToastUtils.showToast(it.context, "当前输入不能为空")
            } else if (etText.text.toString().trim().length > maxStrLength) {
                ToastUtils.showToast(it.context, "当前输入不能超过${maxStrLength}字")
            } else {
                myDismiss()
                // The tag is set before the listener runs, so the listener can read the value
                // through it.tag.
                tvSure.tag = etText.text.toString().trim()
                sureListener.onClick(it)
            }
        }
        showAtLocation(
            context.window.decorView.findViewById<View>(android.R.id.content),
            Gravity.CENTER,
            0,
            0
        )
    }

    fun myDismiss() {
        dismiss()
        // The dismiss listener also sets alpha to 1, and setting it twice gives the same result.
        backgroundAlpha(context, 1f)
    }

    //使背景半透明
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha//0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
