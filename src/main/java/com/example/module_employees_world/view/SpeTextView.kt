/*
 * A ViewGroup that builds exactly two children in init: a single-line, ellipsized label with a
 * rounded background, and a 15dp delete icon. onMeasure and onLayout size and place them so the
 * icon's centre sits on the label's top-right corner, with the icon half overhanging it. Text size
 * and colour come from the SpeTextView styleable. setText replaces the label text.
 */
package com.example.module_employees_world.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.module_employees_world.R
import com.example.module_employees_world.utils.SizeUtil

class SpeTextView(context: Context?, attrs: AttributeSet) : ViewGroup(context, attrs) {
    init {
        val typeArray =context?.obtainStyledAttributes(attrs, R.styleable.SpeTextView)
        // If the attribute is missing, the text size falls back to sp2px(0) and the colour falls
        // back to white.
        var textSize = typeArray?.getDimension(R.styleable.SpeTextView_TextSize, SizeUtil.sp2px(context,0F))
        var textColor= typeArray?.getColor(R.styleable.SpeTextView_TextColor, resources.getColor(R.color.white))

        val textView = TextView(context)
        textView.text = "请选择"
        // Because of the safe calls, both values are null only when context is null, and in that
        // case the view throws instead of building.
        if (textColor==null){
            throw NullPointerException()
        }
        textView.setTextColor(textColor)
        textView.setSingleLine(true)
        if (textSize==null){
            throw NullPointerException()
        }
        // The dimension is already in pixels, so it is set straight on the paint.
        textView.paint.textSize=textSize
        // With the END ellipsize, a label longer than 6 ems is cut off with an ellipsis.
        textView.maxEms = 6
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setPadding(SizeUtil.dp2px(context, 10F), SizeUtil.dp2px(context, 1F), SizeUtil.dp2px(context, 10F), SizeUtil.dp2px(context, 1F))
        textView.background = resources.getDrawable(R.drawable.shape_groupname_bg)
        // The label must stay child 0 and the icon child 1, because onLayout takes them by index.
        addView(textView)

        val imageView = ImageView(context)
        imageView.layoutParams = LayoutParams(SizeUtil.dp2px(context, 15F), SizeUtil.dp2px(context, 15F))
        imageView.setImageResource(R.drawable.btn_delete)

        addView(imageView)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The group's size comes only from the children's measured sizes. The parent's specs are
        // passed down to the children but are not applied to the group itself.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(getMaxWidth(), getMaxHeight())
    }

    override fun onLayout(p0: Boolean, p1: Int, p2: Int, p3: Int, p4: Int) {

        val textView = getChildAt(0)
        val imageView = getChildAt(1)

        // For example, with a 45px icon and a 200x60 label, offset is 22. The label then spans y
        // 22 to 82, and the icon spans x 178 to 222 and y 0 to 45.
        val offset = imageView.measuredWidth / 2

        textView.layout(0, offset, textView.measuredWidth, textView.measuredHeight + imageView.measuredHeight / 2)
        // The icon's bottom uses its width, which matches its height only because the icon is
        // square.
        imageView.layout((textView.measuredWidth - imageView.measuredWidth / 2), 0, (textView.measuredWidth + imageView.measuredWidth / 2), imageView.measuredWidth)
    }

    /**
     * 取得最大的宽度
     */
    fun getMaxWidth(): Int {
        // The label's full width plus half the icon's width gives the overhang, for example 200 +
        // 22 = 222.
        var maxWidth = 0
        val count = childCount
        for (i in 0 until count) {
            val childView = getChildAt(i)
            if (childView is TextView) {
                maxWidth += childView.measuredWidth
            }
            if (childView is ImageView) {
                maxWidth += childView.measuredWidth / 2
            }
        }
        return maxWidth
    }


    /**
     * 取得最大的高度
     */
    fun getMaxHeight(): Int {
        // The two children's heights are summed, for example 60 + 45 = 105.
        var maxHeight = 0
        val count = childCount
        for (i in 0 until count) {
            val childView = getChildAt(i)
            if (childView is TextView) {
                maxHeight += childView.measuredHeight
            }
            if (childView is ImageView) {
                maxHeight += childView.measuredHeight
            }
        }
        return maxHeight
    }



    /**
     * 设置文本内容
     */
    public fun setText(text: String) {
        // This updates every TextView child, and there is only the one label.
        val count = childCount
        for (i in 0 until count) {
            val childView = getChildAt(i)
            if (childView is TextView) {
                childView.text = text
            }
        }
        invalidate()
    }
}
