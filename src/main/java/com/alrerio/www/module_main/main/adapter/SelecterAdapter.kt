/*
 * Shows a list of ItemBean choices in a RecyclerView, one row per item, with a name and an icon
 * that is visible only on rows whose name equals defultSelected. A tap on a row passes that row's
 * ItemBean to the ItemClickListener registered through setOnItemClickLitener. That registration
 * must happen before any row is tapped.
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
import com.alrerio.www.module_main.main.bean.ItemBean

import java.util.ArrayList

class SelecterAdapter(private val context: Context, private val defultSelected: String, private val list : ArrayList<ItemBean>) : RecyclerView.Adapter<SelecterAdapter.SexViewHolder>(){

    /**
     * lateinit, so a tap before setOnItemClickLitener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelecterAdapter.SexViewHolder {
        return SelecterAdapter.SexViewHolder(LayoutInflater.from(context).inflate(R.layout.item_apply_info_layout,parent,false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SelecterAdapter.SexViewHolder, position: Int) {
        val item = list[position]
        holder.tvName?.text = item.name
        // The match is by name string, so every row whose name equals defultSelected shows the
        // icon. INVISIBLE keeps the icon's space so names stay aligned.
        if (defultSelected == item.name){
            holder.tvIcon?.visibility = View.VISIBLE
        }else{
            holder.tvIcon?.visibility = View.INVISIBLE
        }
        // Hides the divider under the last row; for example, with 4 items only position 3 matches.
        if (position == list.size-1){
            holder.viewLine?.visibility = View.GONE
        }

        // The lambda captures this binding's item, so the listener gets the bean shown in the
        // tapped row.
        holder.itemView?.setOnClickListener {
            itemClickListener.itemClick(item)
        }
    }

    fun setOnItemClickLitener(itemClickListener: ItemClickListener){
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener{
        fun itemClick(bean: ItemBean)
    }

    class SexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView? = null
        var tvIcon: ImageView? = null
        var viewLine: View? = null

        /**
         * Views are looked up once per holder, and later bindings reuse the references.
         */
        init {
            tvName = itemView.findViewById(R.id.tv_name)
            tvIcon = itemView.findViewById(R.id.iv_icon)
            viewLine = itemView.findViewById(R.id.view_line)
        }
    }
}
