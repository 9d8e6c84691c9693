/*
 * Renders an approval flow as a list of steps, one row per log entry. onBindViewHolder maps each
 * entry's numeric status to a label and colour, and decides which of the time, reject-reason and
 * selected-train views show. It then picks a layout by how many people the entry lists: a
 * single-person block, a nested AvatarAdapter grid, or a system label. setData swaps the whole
 * list and the shared select_train text, then redraws every row.
 */
package com.alrerio.www.module_main.main.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.main.bean.ApprovalInfoBean
import com.alrerio.www.module_main.utils.GlideUtils
import com.bumptech.glide.Glide

class ApprovalLineAdapter(
        var context: Context,
        var logs: MutableList<ApprovalInfoBean.ProcessBean.LogsBean>

) : RecyclerView.Adapter<ApprovalLineAdapter.ViewHolder>() {//流程图
    /**
     * Shared by every row and set through setData. It is shown only on status-1 rows, and only
     * when it is non-empty.
     */
    var select_train = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_info_layout, parent, false))
    }

    override fun getItemCount(): Int = logs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each branch sets the visibility of tvTime, tvDesc and tv_item_select_train explicitly,
        // because holders are recycled and would otherwise keep an earlier row's state. A status
        // outside 1–5, 7 and 99 matches no branch and changes none of these views.
        if (logs[position].status == 1) {
            holder.tvStatus.text = "发起"
            holder.tvStatus.setTextColor(Color.parseColor("#FF4A88FB"))
            holder.tvTime.visibility = View.VISIBLE
            holder.tvDesc.visibility = View.GONE
            if (!TextUtils.isEmpty(select_train)) {
                holder.tv_item_select_train.text = select_train
                holder.tv_item_select_train.visibility = View.VISIBLE
            } else {
                holder.tv_item_select_train.visibility = View.GONE
            }
        } else if (logs[position].status == 2) {
            holder.tvStatus.text = "待审批"
            holder.tvStatus.setTextColor(Color.parseColor("#FFFFBA6D"))
            holder.tvTime.visibility = View.GONE
            holder.tvDesc.visibility = View.GONE
            holder.tv_item_select_train.visibility = View.GONE
        } else if (logs[position].status == 3) {
            holder.tvStatus.text = "审批中"
            holder.tvStatus.setTextColor(Color.parseColor("#FFFFBA6D"))
            holder.tvTime.visibility = View.GONE
            holder.tvDesc.visibility = View.GONE
            holder.tv_item_select_train.visibility = View.GONE
        } else if (logs[position].status == 4) {
            holder.tvStatus.text = "已通过"
            holder.tvStatus.setTextColor(Color.parseColor("#FF46AE6E"))
            holder.tvTime.visibility = View.VISIBLE
            holder.tvDesc.visibility = View.GONE
            holder.tv_item_select_train.visibility = View.GONE
        } else if (logs[position].status == 5) {
            // Only rejected steps show tvDesc, which is filled from the entry's desc.
            holder.tvStatus.text = "已驳回"
            holder.tvStatus.setTextColor(Color.parseColor("#FFF16164"))
            holder.tvDesc.visibility = View.VISIBLE
            holder.tvDesc.text = logs[position].desc
            holder.tvTime.visibility = View.VISIBLE
            holder.tv_item_select_train.visibility = View.GONE
        } else if (logs[position].status == 7) {
            holder.tvStatus.text = "撤回"
            holder.tvStatus.setTextColor(Color.parseColor("#FFF16164"))
            holder.tvTime.visibility = View.VISIBLE
            holder.tvDesc.visibility = View.GONE
            holder.tv_item_select_train.visibility = View.GONE
        } else if (logs[position].status == 99) {
            holder.tvStatus.text = "已过期"
            holder.tvStatus.setTextColor(Color.parseColor("#FF8F9296"))
            holder.tvTime.visibility = View.VISIBLE
            holder.tvDesc.visibility = View.GONE
            holder.tv_item_select_train.visibility = View.GONE
        }
        // The person count picks the layout. More than one uses the nested grid, exactly one uses
        // the single avatar block, and none gives a system row.
        if (logs[position].ehr_list.size > 1) {
            holder.rlInfo.visibility = View.GONE
            holder.rvAvatar.visibility = View.VISIBLE
            // With two people, a vertical grid of 2 spans puts them side by side in one row. With
            // three or more, a horizontal grid of 2 spans stacks them in two rows and grows
            // sideways; for example, 5 people take 3 columns.
            if (logs[position].ehr_list.size == 2) {
                holder.rvAvatar.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

            } else {
                holder.rvAvatar.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
            }
            // A new AvatarAdapter is built on every bind and reads this entry's ehr_list directly.
            holder.rvAvatar.adapter = AvatarAdapter(context, logs[position])
            // Keeps the inner grid out of the outer list's scroll gestures.
            holder.rvAvatar.isNestedScrollingEnabled = false

        } else if (logs[position].ehr_list.size == 1) {
            holder.rlInfo.visibility = View.VISIBLE
            holder.rvAvatar.visibility = View.GONE
            // The time text is filled only for single-person rows; its visibility was already set
            // by the status branch.
            holder.tvTime.text = logs[position].created_at
            holder.tvName.text = logs[position].ehr_list[0].name
            // Passes the default avatar drawable along with the URL to GlideUtils for the circular
            // image.
            GlideUtils.showCircleImage(context, logs[position].ehr_list[0].avatar, R.drawable.default_avatar_tutu, holder.ivAvatar)
        } else {
            holder.rlInfo.visibility = View.VISIBLE
            holder.rvAvatar.visibility = View.GONE
            // A row with no people is a system step. Its time is hidden whatever the status branch
            // set, and Glide.clear cancels any pending load and empties the reused ImageView.
            holder.tvTime.visibility = View.GONE
            holder.tvName.text = "系统"
            Glide.with(context).clear(holder.ivAvatar)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rlInfo = view.findViewById<RelativeLayout>(R.id.rl_userInfo)
        var rvAvatar = view.findViewById<RecyclerView>(R.id.rv_avatar)
        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        var tvDesc = view.findViewById<TextView>(R.id.tvDesc)
        var tvTime = view.findViewById<TextView>(R.id.tv_item_time)
        var tvName = view.findViewById<TextView>(R.id.tv_item_name)
        var ivAvatar = view.findViewById<ImageView>(R.id.iv_item_avatar)
        var tv_item_select_train = view.findViewById<TextView>(R.id.tv_item_select_train)
    }

    /**
     * Stores select_train first, so the rebind sees it. The adapter's own logs list is refilled in
     * place rather than replaced, and notifyDataSetChanged then rebinds every row.
     */
    fun setData(list: MutableList<ApprovalInfoBean.ProcessBean.LogsBean>, select_train: String) {
        this.select_train = select_train
        logs.clear()
        logs.addAll(list)
        notifyDataSetChanged()
    }
}
