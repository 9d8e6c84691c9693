/*
 * Feeds a ViewPager with banner images from the list, repeating them without end when there is
 * more than one, and keeps a row of small bar indicators in the supplied container in step with
 * the page shown. Each page is an ImageView loaded through GlideUtils, and tapping it opens
 * LoveDonateInfonewActivity with that item's id. Positions map to items and indicators by position
 * modulo the list size. onPageSelected widens and colours the new indicator and shrinks the
 * previous one, so the adapter must also be registered as the pager's page-change listener for
 * swipes to update it.
 */
package com.melnono.oa.ui.lovefund.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.example.module_employees_world.shoot.record.ScreenUtils
import com.melnono.oa.R
import com.wb.baselib.utils.GlideUtils
import com.alrerio.www.module_main.love.bean.LoveFundBean
import com.alrerio.www.module_main.love.ui.LoveDonateInfonewActivity

/**
 * 轮播图适配器，同时维护指示器
 */

class CarouselAdapter(
    var mContext: Context,
    var mList: List<LoveFundBean.PromoteActivitiesBean>,
    var mIndicatorContainer: LinearLayout
) : PagerAdapter(), ViewPager.OnPageChangeListener {
    private val indicatorList: MutableList<View>
    private var selectLayoutParam: LinearLayout.LayoutParams? = null
    private var oldLayoutParam: LinearLayout.LayoutParams? = null
    /**
     * Previously selected position. It starts at Integer.MAX_VALUE so the first onPageSelected has
     * an old indicator to reset; for example, with 3 items MAX_VALUE % 3 = 1, so indicator 1 is
     * styled unselected.
     */
    private var oldPosition = Integer.MAX_VALUE
    private var size: Int = 0

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // instantiateItem returns the ImageView itself as the page key, so an identity-style
        // comparison matches it.
        return view == o
    }

    override fun getCount(): Int {
        // A single item gives one page with no looping. Otherwise the huge count lets paging go
        // on, with items repeating through the modulo in instantiateItem.
        return if (mList.size == 1) 1 else Integer.MAX_VALUE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ImageView(mContext)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.layoutParams = layoutParams
        view.scaleType = ImageView.ScaleType.FIT_XY
        // Wraps the page position onto the list; for example, position 7 with 3 items shows item
        // 1.
        val mlivePosition = mList[position % mList.size]
        val url: String? = mlivePosition.image
        GlideUtils.showRoundImage(
            mContext, url, R.drawable.course_image,
            view, 4
        )
        view.setOnClickListener {
            LoveDonateInfonewActivity.start(mContext, mlivePosition.id)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    init {
        indicatorList = ArrayList<View>()
        size = mList.size
        mIndicatorContainer.removeAllViews()
        for (i in 0 until size) {
            val view = View(mContext)
            val params = LinearLayout.LayoutParams(
                ScreenUtils.dip2px(mContext, 15.0f),
                ScreenUtils.dip2px(mContext, 2.0f)
            )
            params.setMargins(0, 0, ScreenUtils.dip2px(mContext, 2.0f), 0)
            view.layoutParams = params
            mIndicatorContainer.addView(view)
            indicatorList.add(view)
            // With a single item the lone indicator is hidden.
            if (size <= 1) {
                view.visibility = View.GONE
            }
        }

        // Highlights the first indicator. With an empty list, the modulo by zero throws inside
        // onPageSelected and is caught there.
        onPageSelected(0)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
        try {
            indicatorList[position % size].setBackgroundResource(R.drawable.banner_love_select_bg)
            selectLayoutParam =
                indicatorList[position % size].layoutParams as LinearLayout.LayoutParams
            selectLayoutParam?.width = ScreenUtils.dip2px(mContext, 6.0f)
            selectLayoutParam?.height = ScreenUtils.dip2px(mContext, 2.0f)
            indicatorList[position % size].layoutParams = selectLayoutParam
            // The old indicator is restyled after the new one, so when both map to the same index
            // the unselected look wins.
            indicatorList[oldPosition % size].setBackgroundResource(R.drawable.banner_love_unselect_bg)
            oldLayoutParam =
                indicatorList[oldPosition % size].layoutParams as LinearLayout.LayoutParams
            oldLayoutParam?.width = ScreenUtils.dip2px(mContext, 2.0f)
            oldLayoutParam?.height = ScreenUtils.dip2px(mContext, 2.0f)
            indicatorList[oldPosition % size].layoutParams = oldLayoutParam
            oldPosition = position
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
