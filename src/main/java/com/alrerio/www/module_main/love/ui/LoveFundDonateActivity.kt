/*
 * Builds a donation screen whose header, indicator and pager setup depend on donation_type from
 * the launching Intent. initView reads that value and picks a title and background for 1, 3 or
 * anything else. It then attaches a two-page MyAdapter. Type 1 calls setNoScroll(false) and shows
 * a two-title indicator; other types call setNoScroll(true) and hide a one-title indicator. Each
 * page's fragment gets its position and a donation_type derived from it.
 */
package com.alrerio.www.module_main.love.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.wb.baselib.MagicIndicator.IndicatorUtils
import com.wb.baselib.base.activity.BaseActivity
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.love.ui.fragment.LoveFundDonateFragment
import kotlinx.android.synthetic.main.activity_love_fund_donate.*

//爱心基金项目捐款

class LoveFundDonateActivity : BaseActivity(){

    /*
    * 类型id（3：月捐）
    * */
    var donation_type = 1
    companion object {
        /**
         * The extra is read back in initView; if it is absent, initView falls back to 0.
         */
        fun start(context: Context, donation_type: Int) {
            var intent = Intent(context, LoveFundDonateActivity::class.java)
            intent.putExtra("donation_type", donation_type)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
        setListener()
        processLogic(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {

        setContentView(R.layout.activity_love_fund_donate)

        // Overwrites the field's initial 1; an Intent without the extra yields 0, which takes the
        // final else branch.
        donation_type = this.intent.getIntExtra("donation_type", 0)
        if (donation_type == 1) {
            text_title.text = "捐款"
            image_bg.background = resources.getDrawable(R.drawable.love_bg_one)
        } else if (donation_type == 3) {
            text_title.text = "月捐"
            image_bg.background = resources.getDrawable(R.drawable.love_bg_month)
        } else {
            text_title.text = "爱心筹"
            image_bg.background = resources.getDrawable(R.drawable.love_bg_aixin)
        }

        mViewPager.adapter=MyAdapter(supportFragmentManager)

        // Only type 1 gets two indicator titles to match the adapter's two pages.
        if (donation_type == 1) {
            mViewPager.setNoScroll(false)
            magicIndicator.visibility = View.VISIBLE
            IndicatorUtils.initIndicator(
                mViewPager,
                magicIndicator,
                mutableListOf<String>("捐款", "管理贡献金"),
                this,
                ""
            )
        } else {
            // The indicator is still initialized with a single empty title even though it is
            // hidden.
            mViewPager.setNoScroll(true)
            magicIndicator.visibility = View.GONE
            IndicatorUtils.initIndicator(
                mViewPager,
                magicIndicator,
                mutableListOf<String>(""),
                this,
                ""
            )

        }

    }
    inner class MyAdapter(fm: FragmentManager ):
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val fragment = LoveFundDonateFragment()
            val bundle = Bundle()
            bundle.putInt("type",position)
            // The page's value is donation_type plus position: type 1 gives 1 and 2, and type 3
            // gives 3 and 4.
            bundle.putInt("donation_type",donation_type+position)
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int {
            // Always two pages, even for types whose indicator lists a single title.
            return 2
        }
    }

    override fun setListener() {
        iv_finsh.setOnClickListener {
            finish()
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {

    }


}
