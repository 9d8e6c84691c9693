/*
 * Draws a timeline-style decoration for a RecyclerView: each item gets a gap of dividerLineHeight
 * pixels below it, and the background is painted white under the items. getItemOffsets reserves
 * that gap, and onDrawOver later paints into it, so both depend on the same dividerLineHeight.
 * Items at adapter positions 0 and 1 get an empty gap, and the last item gets a two-tone band.
 * Every other item gets a vertical connector line at leftInterval pixels from its left edge.
 */
package com.alrerio.www.module_main.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemTimeLineItem2 : RecyclerView.ItemDecoration() {


    /**
     * Paint with an 8 px stroke, used only for the vertical connector lines drawn in onDrawOver.
     */
    var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        mPaint.color = Color.parseColor("#FFF2F3FB")
        mPaint.strokeWidth = 8f
    }

    //间距  线条左  底部间距
    private var leftInterval = 115
    //分割线高度（线距下间距）
    private var dividerLineHeight = 100

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        if (canvas != null) {
            // Fills the whole canvas white before the children are drawn, so any gap that nothing
            // is drawn over shows white.
            canvas.drawColor(Color.parseColor("#ffffff"))
        }

    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        canvas?.save()
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val view: View = parent.getChildAt(i);
            // Example: a child with left 0 and bottom 300 gets a line from (115, 300) to (115,
            // 400), which spans exactly the offset reserved below it.
            val startX = view.left + leftInterval
            val startY = view.top + view.height
            val stopX = view.left + leftInterval
            val stopY = startY + dividerLineHeight
            var adapterPosition = parent.getChildAdapterPosition(view)

            // getChildAdapterPosition returns -1 for a child with no adapter position, so such a
            // child falls into the else branch and gets a line.
            if (adapterPosition == parent.adapter!!.itemCount - 1) {
                //最后一个条目
                val paint = Paint()
                paint.color = Color.parseColor("#FFF6F7FB")
                val rect = Rect()
                // The whole gap below the last item is filled light grey, then its top half (50
                // px) is painted white again, leaving grey only in the lower half.
                rect.set(view.left,view.top+view.height,view.left + view.width,view.top+view.height+dividerLineHeight)
                canvas?.drawRect(rect,paint)
                paint.color = Color.parseColor("#ffffff")
                rect.set(view.left,view.top+view.height,view.left + view.width,view.top+view.height+dividerLineHeight/2)
                canvas?.drawRect(rect,paint)

            }else if(adapterPosition == 0||adapterPosition == 1){
               //第一第二个条目

            }else{
                if (canvas != null) {
                    canvas.drawLine(
                        startX.toFloat(),
                        startY.toFloat(),
                        stopX.toFloat(),
                        stopY.toFloat(),
                        mPaint
                    )
                }
            }

        }

        canvas?.restore()
    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only a bottom offset is set, and it applies to every item, including the first, second
        // and last.
        outRect.set(0, 0, 0, dividerLineHeight)
    }
}
