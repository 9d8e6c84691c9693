/*
 * Shows the donation detail screen: a title bar over a tab layout bound to a ViewPager with two
 * fragments. onCreate calls initView, setListener and processLogic in that order. initView must
 * call setContentView first because the synthetic mTabLayout and mViewPager and the TopBarView
 * lookups need the inflated layout. start launches the screen without extras, and processLogic
 * does nothing.
 */
package com.alrerio.www.module_main.love.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.wb.baselib.base.activity.BaseActivity
import com.wb.baselib.view.TopBarView
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.love.adapter.FragmentPageAdapter
import com.alrerio.www.module_main.love.ui.fragment.ProjectSortFragment
import com.alrerio.www.module_main.love.ui.fragment.TimeSortFragment
import com.alrerio.www.module_main.utils.DimensUtils
import kotlinx.android.synthetic.main.activity_love_contribute_detailed.*

//捐助明细
class LoveContributeDetailedActivity : BaseActivity(){

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, LoveContributeDetailedActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Kept in the same order as title, since both are handed to FragmentPageAdapter together:
    // index 0 is ProjectSortFragment, index 1 TimeSortFragment.
    private lateinit var mFragments: ArrayList<Fragment>
    private val title = arrayOf("按项目排序","按时间排序")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
        setListener()
        processLogic(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {

        setContentView(R.layout.activity_love_contribute_detailed)
        findViewById<TopBarView>(R.id.course_tb).setTitle("捐助明细")
        mTabLayout.setSelectedTabIndicatorWidth(DimensUtils.dip2px(this, 24F))
        // With only two pages, a limit of 2 keeps both fragments retained when switching tabs.
        mViewPager.offscreenPageLimit=2
        val projectSortFragment = ProjectSortFragment()
        val timeSortFragment = TimeSortFragment()
        mFragments = ArrayList()
        mFragments.add(projectSortFragment)
        mFragments.add(timeSortFragment)
        var adapter=FragmentPageAdapter(supportFragmentManager,title,mFragments)
        mViewPager.adapter=adapter
        // setupWithViewPager builds tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun setListener() {
        findViewById<TopBarView>(R.id.course_tb).setListener(object : TopBarView.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                // Only the left button closes the screen; other actions are ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish()
                }
            }
        })
    }

    override fun processLogic(savedInstanceState: Bundle?) {

    }


}
