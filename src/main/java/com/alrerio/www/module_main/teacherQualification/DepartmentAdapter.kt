/*
 * Lists departments in a RecyclerView and highlights the chosen one. Each holder keeps the id of
 * the row it last bound. A tap copies that id into the adapter-wide currentDepartmentId and calls
 * notifyDataSetChanged, so every visible row rebinds, and setDatas paints each row selected or
 * unselected by comparing its id.
 */
package com.alrerio.www.module_main.teacherQualification

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrerio.www.module_main.R

class DepartmentAdapter(var context: Context) : RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder>() {
    var departmentBeans: MutableList<DepartmentBean> = arrayListOf()
    /**
     * Starts at 0, so no row is highlighted at first unless a row has id 0.
     */
    var currentDepartmentId = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.main_item_department, parent, false)
        return DepartmentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return departmentBeans.size
    }

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        holder.setDatas(departmentBeans[position], position)
    }

    inner class DepartmentViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        private var departmentBean: DepartmentBean? = null
        var rootView: View = rootView
        var cDepartmentId = 0

        init {
            rootView.setOnClickListener {
                currentDepartmentId = cDepartmentId
                // Rebinding every row repaints the old selection too. For example, with rows of
                // ids 3 and 5 and 3 selected, tapping 5 stores 5, so 3 turns grey and 5 turns
                // blue.
                notifyDataSetChanged()
            }
        }

        fun setDatas(departmentBean: DepartmentBean, position: Int) {
            this.departmentBean = departmentBean
            this.cDepartmentId = departmentBean.id ?: 0
            rootView.findViewById<TextView>(R.id.tv_departName).text = departmentBean.name
            // A row with a null id is never shown as selected, even though tapping it stores 0
            // through cDepartmentId.
            if (departmentBean.id == null || departmentBean.id != currentDepartmentId) {
                rootView.findViewById<TextView>(R.id.tv_departName).setBackgroundResource(R.drawable.filter_btn_bg_unselect)
                rootView.findViewById<TextView>(R.id.tv_departName).setTextColor(Color.parseColor("#FF373D46"))
            } else {
                rootView.findViewById<TextView>(R.id.tv_departName).setBackgroundResource(R.drawable.filter_btn_bg_select)
                rootView.findViewById<TextView>(R.id.tv_departName).setTextColor(Color.parseColor("#FF4A88FB"))
            }
        }
    }
}
