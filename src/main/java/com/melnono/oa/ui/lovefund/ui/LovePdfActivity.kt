/*
 * Shows the bundled asset lovefund_rule.pdf in a pdf view that scrolls vertically and opens at
 * page 0, with a back button that finishes the activity. All setup happens in onCreate, which does
 * not call the BaseActivity hooks initView, setListener or processLogic.
 */
package com.melnono.oa.ui.lovefund.ui

import android.os.Bundle

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.melnono.oa.R
import com.wb.baselib.base.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_love_pdf.*

class LovePdfActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_love_pdf)
        text_title.text = ""
        iv_finsh.setOnClickListener { finish() }

        // fromAsset reads from the app's assets folder; swipeHorizontal(false) stacks the pages
        // vertically.
        pdfView.fromAsset("lovefund_rule.pdf")
            .defaultPage(0)
            .enableDoubletap(true)
            .swipeHorizontal(false)
            .onPageChange(object : OnPageChangeListener {
                // The page-change callback ignores both arguments.
                override fun onPageChanged(page: Int, pageCount: Int) {
                }
            })
            .enableSwipe(true)
            .load()
    }

    override fun initView(savedInstanceState: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun setListener() {
        TODO("Not yet implemented")
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        TODO("Not yet implemented")
    }
}
