/*
 * Feeds a ViewPager with fragments from a list and page titles from an array, using the title
 * array's length as the page count.
 */
package com.alrerio.www.module_main.love.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentPageAdapter(
    fm: FragmentManager,
    title: Array<String>,
    fragments: MutableList<out Fragment>?
) : FragmentStatePagerAdapter(fm) {
    private var title = arrayOf<String>()
    private var fragments: MutableList<out Fragment>? = null

    init {
        this.title = title
        this.fragments = fragments
    }

    override fun getItem(position: Int): Fragment {
        // The `!!` throws if the list is null, and indexing throws if the list has fewer fragments
        // than there are titles.
        return fragments!![position]
    }

    override fun getCount(): Int {
        return title.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title[position]
    }
}
