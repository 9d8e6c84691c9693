/*
 * Shows short or long toasts. reToast keeps the toast it last showed in a field of this singleton
 * so it can cancel it on the next call.
 */
package com.alrerio.www.module_main.utils

import android.content.Context
import android.widget.Toast

/**
 * 学习模块的提示；reToast 先取消上一条再显示，连续调用只留最新一条。
 */
object ToastUtils {
    private var lastToast: Toast? = null

    fun showShortToast(msg: String?, context: Context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(msg: String?, context: Context) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    fun reToast(msg: String?, context: Context) {
        // Only toasts shown by reToast are tracked, so this never cancels toasts from the other
        // two methods.
        lastToast?.cancel()
        lastToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        lastToast?.show()
    }
}
