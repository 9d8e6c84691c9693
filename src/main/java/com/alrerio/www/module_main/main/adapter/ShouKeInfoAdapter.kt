/*
 * Shows a read-only list of ApplyInfoBean.SubjectBean records, one card per record, in a
 * RecyclerView. While binding, it turns coded fields into display text. Each holder looks up its
 * TextViews once, and onBindViewHolder writes every field from the bean at that position. There is
 * no click handling. The list passed to the constructor is the only data source for getItemCount
 * and onBindViewHolder.
 */
package com.alrerio.www.module_main.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.main.bean.ApplyInfoBean
import com.alrerio.www.module_main.utils.TimeUtil

class ShouKeInfoAdapter(var context: Context, var list: List<ApplyInfoBean.SubjectBean>) :
    RecyclerView.Adapter<ShouKeInfoAdapter.MyHolderView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolderView {
        return MyHolderView(
            LayoutInflater.from(context)
                .inflate(R.layout.include_apply_info_shouke_01_info_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyHolderView, position: Int) {
        val bean = list[position]
        // qualificationType is compared as a string. "0" gives the first label, and any other
        // value, null included, gives the second.
        holder.type?.text = if (bean.qualificationType == "0") "面授" else "双师"
        holder.tvDepartMentName?.text = bean.subjectBusinessUnitName
        holder.tvZhuBie?.text = bean.subjectGroupName
        holder.tvKeMu?.text = bean.subjectName
        holder.tvPeiXunShi?.text = bean.trainerName
        // isMain "0" selects the first label and every other value the second.
        holder.tvZhiZe?.text = if (bean.isMain == "0") "主讲" else "助教"
        holder.tvLevel?.text = bean.teacherGradeName
        // An acquireTime of 0 is shown as blank. Any other value is passed to TimeUtil.formatTime
        // with the pattern yyyy-MM-dd.
        holder.tvGetTime?.text =
            if (bean.acquireTime == 0L) "" else TimeUtil.formatTime("yyyy-MM-dd", bean.acquireTime)
        // Only values 1 to 4 are mapped, to A through D; for example, trainingLevel 3 sets "C".
        // Any other value leaves the text untouched in this call.
        if (bean.trainingLevel == 1) {
            holder.tvChuYingLevel?.text = "A"
        } else if (bean.trainingLevel == 2) {
            holder.tvChuYingLevel?.text = "B"
        } else if (bean.trainingLevel == 3) {
            holder.tvChuYingLevel?.text = "C"
        } else if (bean.trainingLevel == 4) {
            holder.tvChuYingLevel?.text = "D"
        }
        // hasTrainingQualifier 0 gives the first label, and any non-zero value gives the second.
        holder.tvZhGe?.text = if (bean.hasTrainingQualifier == 0) "无" else "有"
        // Card numbers start at one, so position 0 is titled "#1".
        holder.tvShouKeTitle?.text = "#${position + 1} 授课资格"
    }

    class MyHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var type: TextView? = null //授课类型
        var tvDepartMentName: TextView? = null //部门
        var tvZhuBie: TextView? = null //主别
        var tvKeMu: TextView? = null //课程
        var tvPeiXunShi: TextView? = null //授课培训师
        var tvZhiZe: TextView? = null //职责
        var tvLevel: TextView? = null //等级
        var tvGetTime: TextView? = null
        var tvChuYingLevel: TextView? = null
        var tvZhGe: TextView? = null
        var tvShouKeTitle: TextView? = null

        /**
         * findViewById returns null when the layout lacks an id. The nullable fields and safe
         * calls in onBindViewHolder then skip that field.
         */
        init {
            type = itemView.findViewById(R.id.tv_shouke_type)
            tvDepartMentName = itemView.findViewById(R.id.tv_shouke_department)
            tvZhuBie = itemView.findViewById(R.id.tv_shouke_zhubie)
            tvKeMu = itemView.findViewById(R.id.tv_shouke_kemu)
            tvPeiXunShi = itemView.findViewById(R.id.tv_shouke_peiuxnshi)
            tvZhiZe = itemView.findViewById(R.id.tv_shouke_zhize)
            tvLevel = itemView.findViewById(R.id.tv_shouke_level)
            tvGetTime = itemView.findViewById(R.id.tv_shouke_time)
            tvChuYingLevel = itemView.findViewById(R.id.tv_shouke_chuying_level)
            tvZhGe = itemView.findViewById(R.id.tv_shouke_zige)
            tvShouKeTitle = itemView.findViewById(R.id.tvShouKeTitle)
        }
    }
}
