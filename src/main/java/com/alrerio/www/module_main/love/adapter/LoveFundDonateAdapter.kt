/*
 * Binds each donation-activity entry to a row with a rounded image, a title, a participant count
 * followed by 人, and two indicators switched by string flags. Nothing is bound when either the
 * holder or the item is null.
 */
package com.alrerio.www.module_main.love.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.love.bean.LoveFundDonateBean
import com.alrerio.www.module_main.utils.GlideUtils

class LoveFundDonateAdapter : BaseQuickAdapter<LoveFundDonateBean.ListBean, BaseViewHolder>(R.layout.main_lovefund_donate_item) {
    override fun convert(helper: BaseViewHolder?, item: LoveFundDonateBean.ListBean?) {
        if (helper != null) {
            if (item != null) {
                GlideUtils.showRoundImage(
                    mContext,
                    item.image,
                    R.drawable.love_up,
                    helper.getView(R.id.img_love_act),
                    4
                )
                helper.setText(R.id.tv_love_actname, item.title)
                // subPersonCount is inserted as is, so for example 35 shows as "35人".
                helper.setText(R.id.tv_love_num, "${item.subPersonCount}人")
                // Only the exact string "2" passes true to setGone for tv_icon; any other status,
                // null included, passes false.
                if (item.status == "2") {
                    helper.setGone(R.id.tv_icon, true)
                } else {
                    helper.setGone(R.id.tv_icon, false)
                }
                // Same rule for isRelation: only "1" passes true for tv_helped. Both branches
                // always run, so a recycled row never keeps the previous item's indicator state.
                if (item.isRelation == "1") {
                    helper.setGone(R.id.tv_helped, true)
                } else {
                    helper.setGone(R.id.tv_helped, false)
                }
            }
        }
    }
}
