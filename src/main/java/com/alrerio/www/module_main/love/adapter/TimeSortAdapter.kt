/*
 * Binds contribution records with a title, the donation time and an amount highlighted in red, and
 * registers the certificate icon as a child click target.
 */
package com.alrerio.www.module_main.love.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.love.bean.MyContributeListBean
import java.text.DecimalFormat
import java.text.NumberFormat

class TimeSortAdapter :
    BaseQuickAdapter<MyContributeListBean.ListBean, BaseViewHolder>(R.layout.item_time_sort) {
    val decimalFormat: NumberFormat = DecimalFormat("###,###,###,###,###")
    override fun convert(helper: BaseViewHolder?, item: MyContributeListBean.ListBean?) {
        if (helper != null) {
            if (item != null) {
                // Registering ivCertificate means taps on it go to the adapter's item-child click
                // listener instead of the row's item click.
                helper.addOnClickListener(R.id.ivCertificate)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, "捐款时间：" + item.created_at)
                    .setText(
                        R.id.tv_money, Html.fromHtml(
                            "捐款金额：<font color='#FD092B'>" +
                                    item.money + "</font>元"
                        )
                    )

            }
        }
    }
}
