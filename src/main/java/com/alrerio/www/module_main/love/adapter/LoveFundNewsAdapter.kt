/*
 * Binds each love-fund article to a row with a rounded thumbnail and its title.
 */
package com.alrerio.www.module_main.love.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.love.bean.LoveFundBean
import com.alrerio.www.module_main.utils.GlideUtils

class LoveFundNewsAdapter :
    BaseQuickAdapter<LoveFundBean.ArticlesBean, BaseViewHolder>(R.layout.item_love_fund_news) {
    override fun convert(helper: BaseViewHolder?, item: LoveFundBean.ArticlesBean?) {
        // Both parameters are declared nullable here, so the row is left unbound when either the
        // holder or the item is null.
        if (helper != null) {
            if (item != null) {
                GlideUtils.showRoundImage(
                    mContext,
                    item.image,
                    R.drawable.love_up,
                    helper.getView(R.id.image_icon),
                    4
                )
                helper.setText(R.id.text_title, item.title)
            }
        }
    }
}
