/*
 * Shows the people of one multi-person approval step as a grid of circular avatars with names, one
 * cell per ehr_list entry of the given LogsBean. ApprovalLineAdapter creates one for each bound
 * row and chooses the grid's layout manager.
 */
package com.alrerio.www.module_main.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.main.bean.ApprovalInfoBean
import com.alrerio.www.module_main.utils.GlideUtils

class AvatarAdapter(
        var context: Context,
        var logsBean: ApprovalInfoBean.ProcessBean.LogsBean

) : RecyclerView.Adapter<AvatarAdapter.ViewHolder>() {//流程图
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_avatar_layout, parent, false))
    }

    /**
     * The count is read from the bean on each call, so it follows changes to ehr_list, but a
     * notify call is still needed to redraw.
     */
    override fun getItemCount(): Int = logsBean.ehr_list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The avatar and the name both come from the ehr_list entry at this position.
        GlideUtils.showCircleImage(context, logsBean.ehr_list[position].avatar, R.drawable.default_avatar_tutu, holder.ivAvatar)
        holder.tvName.text = logsBean.ehr_list[position].name
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTime = view.findViewById<TextView>(R.id.tv_item_time)
        var tvName = view.findViewById<TextView>(R.id.tv_item_name)
        var ivAvatar = view.findViewById<ImageView>(R.id.iv_item_avatar)
    }
}
