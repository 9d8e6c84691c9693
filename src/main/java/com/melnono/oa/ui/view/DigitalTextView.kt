/*
 * Loads the font file BEBAS.ttf from the app's assets and applies it as the typeface in each of
 * the four constructors. This gives the same look whether the view is created in code or inflated
 * from XML. Every instance loads the asset again, and createFromAsset throws if the file is
 * missing.
 */
package com.melnono.oa.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

class DigitalTextView : TextView {
    constructor(context: Context) : super(context) {
        typeface = Typeface.createFromAsset(this.context?.assets, "BEBAS.ttf")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        typeface = Typeface.createFromAsset(this.context?.assets, "BEBAS.ttf")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        typeface = Typeface.createFromAsset(this.context?.assets, "BEBAS.ttf")
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        typeface = Typeface.createFromAsset(this.context?.assets, "BEBAS.ttf")
    }
}
