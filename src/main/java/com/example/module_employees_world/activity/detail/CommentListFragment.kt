/*
 * Fragment that shows the comment-list layout. newInstance stores one string in the arguments
 * bundle under ARG_PARAM1, and onCreate reads it back into param1, so instances built through
 * newInstance carry that value.
 */
package com.example.module_employees_world.activity.detail

import android.os.Bundle

import com.example.module_employees_world.R
import com.wb.baselib.base.fragment.LazyFragment

private const val ARG_PARAM1 = "param1"

class CommentListFragment : LazyFragment() {
    /**
     * Null when the fragment was created without arguments or without the ARG_PARAM1 key.
     */
    private var param1: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(R.layout.fragment_comment_list)
    }
    override fun isLazyFragment(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            CommentListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
