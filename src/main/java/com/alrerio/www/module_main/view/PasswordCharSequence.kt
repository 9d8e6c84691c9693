/*
 * Wraps a CharSequence so that it reports the source's length but returns '*' at every index, so
 * input is shown masked. subSequence wraps the slice in a new instance, so the masking holds for
 * slices too.
 */
package com.alrerio.www.module_main.view

/**
 * 将输入内容改成密文显示
 */
class PasswordCharSequence(mSource: CharSequence) : CharSequence {
    private var mSource: CharSequence
    override fun get(index: Int): Char {
        // The index is not checked against length; any index returns '*'.
        return maskChar(index)
    }

    override val length: Int
        get() = mSource.length

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return PasswordCharSequence(mSource.subSequence(startIndex, endIndex))
    }

    private fun maskChar(index: Int): Char {
        return '*'
    }

    init {
        this.mSource = mSource
    }
}
