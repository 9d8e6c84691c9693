/*
 * Shows TabBean groups as selectable chips in a RecyclerView and reports taps to an
 * ItemClickListener. The row whose id equals currentChooseID gets the chosen background and blue
 * text, and every other row gets the plain background and grey text. The adapter never changes
 * currentChooseID itself, so a caller that wants the highlight to move must update it and rebind
 * the rows.
 */
package com.example.module_employees_world.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.module_employees_world.R
import com.example.module_employees_world.ui.nmain.TabBean

class ChooseGroupeAdapter(var context: Context,var list : List<TabBean>,var currentChooseID : Int,var listener : ItemClickListener) : RecyclerView.Adapter<ChooseGroupeAdapter.MyViewHolder>() {

    interface ItemClickListener{
        fun itemClick(bean : TabBean)
    }

    inner class MyViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        var tvTag = itemView.findViewById<TextView>(R.id.tvTag)!!
        var rlBg = itemView.findViewById<RelativeLayout>(R.id.rlBg)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_choose_groupe_layout,parent,false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val tabBean = list[position]
        // Both branches set background and text colour, so a recycled holder never keeps the
        // previous row's highlight; for example, with currentChooseID 3, only the bean with id 3
        // is drawn as chosen.
        if (currentChooseID == tabBean.id){
            holder.rlBg.background = context.resources.getDrawable(R.drawable.item_choosed_groupe_shape)
            holder.tvTag.setTextColor(Color.parseColor("#007AFF"))
        } else{
            holder.rlBg.background = context.resources.getDrawable(R.drawable.item_choose_groupe_shape)
            holder.tvTag.setTextColor(Color.parseColor("#8D8D8D"))
        }
        holder.tvTag.text = tabBean.name

        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                listener.itemClick(tabBean)
            }
        })
    }

}
