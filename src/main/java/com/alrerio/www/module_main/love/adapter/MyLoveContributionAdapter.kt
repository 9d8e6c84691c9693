/*
 * Binds the user's donation entries: an image, a title, and two HTML-built labels where the total
 * amount and the donation count are wrapped in a red font tag between fixed prefixes and unit
 * suffixes.
 */
package com.alrerio.www.module_main.love.adapter

import android.text.Html
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.love.bean.MyDonationListBean
import com.alrerio.www.module_main.utils.GlideUtils
import java.text.DecimalFormat
import java.text.NumberFormat

class MyLoveContributionAdapter :
    BaseQuickAdapter<MyDonationListBean.ListBean, BaseViewHolder>(R.layout.item_my_love_contribution) {
    /**
     * Groups digits in threes and shows no decimals. In a locale that uses a comma separator,
     * 1234567 becomes "1,234,567", and 1234.5 becomes "1,234" under DecimalFormat's default
     * half-even rounding.
     */
    val decimalFormat: NumberFormat = DecimalFormat("###,###,###,###,###")

    override fun convert(helper: BaseViewHolder?, item: MyDonationListBean.ListBean?) {
        if (helper != null) {
            if (item != null) {
                GlideUtils.showImage(mContext,item.image,R.drawable.love_up,helper.getView<ImageView>(R.id.iv_image))
                // setText returns the holder, which is why the calls chain. total_money goes
                // through format, so it must be a number, and it is formatted before being placed
                // inside the font tag.
                helper.setText(R.id.tv_title,item.title)
                    .setText(
                        R.id.tv_total_money, Html.fromHtml(
                            "捐款金额：<font color='#FD092B'>" +
                                    decimalFormat.format(item.total_money) + "</font>元"
                        )
                    )
                    .setText(
                        R.id.tv_total_count, Html.fromHtml(
                            "捐款次数：<font color='#FD092B'>" +
                                    "${item.total_count}</font>次"
                        )
                    )
            }
        }
    }
}
