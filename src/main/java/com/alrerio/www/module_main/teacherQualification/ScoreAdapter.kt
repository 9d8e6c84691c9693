/*
 * Shows a list of ScoreBean records in a RecyclerView, one main_item_score row per bean. Callers
 * fill the public scorebeans list directly, and the adapter reads it by position in getItemCount
 * and onBindViewHolder, so changes to it need a RecyclerView notify call before they appear. The
 * inner holder uses the adapter's context to load a round avatar and maps each bean's fields onto
 * the row's text views and a level badge image.
 */
package com.alrerio.www.module_main.teacherQualification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.utils.GlideUtils

class ScoreAdapter(var context: Context) : RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>() {
    /**
     * The adapter keeps this exact list and takes no copy, so changes made by the caller show up
     * on the next bind.
     */
    var scorebeans: MutableList<ScoreBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.main_item_score, parent, false)
        return ScoreViewHolder(view)
    }

    override fun getItemCount(): Int {
        return scorebeans.size
    }

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
        holder.setDatas(scorebeans[position], position)
    }

    inner class ScoreViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun setDatas(scoreBean: ScoreBean, position: Int) {
            // The holder is an inner class, so it can pass the adapter's context to the image
            // loader; the default drawable is passed for when the avatar cannot be shown.
            GlideUtils.showCircleImage(context, scoreBean.avatar, R.drawable.default_avatar_tutu, rootView.findViewById(R.id.avator))
            (rootView.findViewById(R.id.tv_level) as TextView).setText(scoreBean.level)
            // This is an exact string match: a null user_type or any other value gets the second
            // label.
            if (scoreBean.user_type == "专职教师") {
                (rootView.findViewById(R.id.tv_type) as TextView).setText("专职类")
            } else {
                (rootView.findViewById(R.id.tv_type) as TextView).setText("非教师岗")
            }
            val staffNo = scoreBean.staffNo
            // This zero-pads the staff number to six digits, so 42 becomes 000042, while a number
            // longer than six digits is printed in full.
            val s = String.format("%06d", staffNo)
            (rootView.findViewById(R.id.tv_name) as TextView).setText(scoreBean.name + " (" + s + ")")
            (rootView.findViewById(R.id.tv_twonode) as TextView).setText(scoreBean.twoNodeName)
            (rootView.findViewById(R.id.nums) as TextView).setText(scoreBean.num.toString())
            // Level badge chosen by level id range
            when (scoreBean.level_id) {
                // The value -2 shares the first badge with 0 and 1. Any id not listed in these
                // branches, such as 20 or -1, falls through to the fifth badge, and 7, for
                // example, gets the second.
                0, 1, -2 -> (rootView.findViewById(R.id.iv_level) as ImageView).setImageResource(R.drawable.main_icon_level1)
                2, 3, 4, 5, 6, 7, 8 -> (rootView.findViewById(R.id.iv_level) as ImageView).setImageResource(R.drawable.main_icon_level2)
                9, 10, 11, 12, 13, 14 -> (rootView.findViewById(R.id.iv_level) as ImageView).setImageResource(R.drawable.main_icon_level3)
                15, 16, 17, 18, 19 -> (rootView.findViewById(R.id.iv_level) as ImageView).setImageResource(R.drawable.main_icon_level4)
                else -> (rootView.findViewById(R.id.iv_level) as ImageView).setImageResource(R.drawable.main_icon_level5)
            }
            (rootView.findViewById(R.id.tv_level_2) as TextView).setText(scoreBean.level_name)
        }
    }
}
