/*
 * Keeps a "length/max" counter in sync with the text and puts an error on the EditText once the
 * text goes over the limit. It neither trims the text nor blocks input.
 */
package com.alrerio.www.module_main.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class MaxLengthTextWatcher(
    private val maxStrLength: Int,
    private val etText: EditText,
    private val tvMaxSize: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val length = s!!.length
        // Past the limit, the counter keeps its last value. Example with a limit of 5: typing a
        // sixth character leaves "5/5" and shows the error.
        if (length > maxStrLength) {
            etText.error = "输入超长"
        } else {
            tvMaxSize.text = "${length}/${maxStrLength}"
        }

    }

}
