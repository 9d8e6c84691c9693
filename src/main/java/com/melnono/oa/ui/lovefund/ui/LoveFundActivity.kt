/*
 * Hosts two tab pages, a LoveFundFragment and a LoveFundMyFragment, in a pager that cannot be
 * swiped and is driven by a radio group. onCreate runs the BaseActivity hooks in a fixed order:
 * initView inflates the layout and attaches the adapter, setListener maps the radio selection to a
 * page index, and processLogic does nothing. The title array and the fragment list go to the
 * adapter side by side, so their order must match the page indices used by the listener.
 */
package com.melnono.oa.ui.lovefund.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.melnono.oa.R
import com.melnono.oa.ui.lovefund.fragment.LoveFundFragment
import com.melnono.oa.ui.lovefund.fragment.LoveFundMyFragment
import com.wb.baselib.base.activity.BaseActivity
import com.alrerio.www.module_main.love.adapter.FragmentPageAdapter
import com.alrerio.www.module_main.view.NoScrollViewPager
import kotlinx.android.synthetic.main.activity_love_found.*

class LoveFundActivity : BaseActivity() {

    // Page titles for the adapter; entry i labels mFragments[i], so both lists keep the same
    // length and order.
    private val title = arrayOf("首页","我的")
    // Filled in initView; because it is lateinit, reading it before initView runs throws.
    private lateinit var mFragments: ArrayList<Fragment>

    // initView must run before setListener, because the listener reads rg_group from the layout
    // that initView inflates.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
        setListener()
        processLogic(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_love_found)

        // With a limit of 2 and only two pages, both fragments stay alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(2)

        val lovefundFragment: Fragment =
            LoveFundFragment()
        val myLovefundfragment: Fragment =
            LoveFundMyFragment()

        mFragments = ArrayList()
        mFragments.add(lovefundFragment)
        mFragments.add(myLovefundfragment)

        val adapter = FragmentPageAdapter(supportFragmentManager, title, mFragments)

        mViewPager.adapter = adapter
        // Swiping is off, so the radio group is the only way to change pages.
        mViewPager.setNoScroll(true) //禁止滑动

    }

    override fun setListener() {
        rg_group.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Any id other than rb_fund, including -1 from a cleared selection, shows page 1.
                if (checkedId == R.id.rb_fund){
                    mViewPager.currentItem = 0
                }else{
                    mViewPager.currentItem = 1
                }
            }
        })
    }

    override fun processLogic(savedInstanceState: Bundle?) {

    }

    companion object {
        fun start(context: Context) {
            val intent =
                Intent(context, LoveFundActivity::class.java)
            context.startActivity(intent)
        }
    }
}
