/*
 * Shows training-type names in a RecyclerView, highlighting the row whose index equals `select`
 * and reporting taps through the nested OnClickListener. Highlight state lives only in the
 * adapter's `select` field; the holder restyles its text view from it on every bind. A tap updates
 * `select` and calls the listener, but the adapter itself calls no notify method, so the new
 * highlight appears only once rows are rebound.
 */
package com.alrerio.www.module_main.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrerio.www.module_main.R
import com.alrerio.www.module_main.course.bean.TrainTypeBean

class TrainTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var mList: List<TrainTypeBean>
    var mContext: Context
    var mClickListener: OnClickListener
    /**
     * Index of the highlighted row; it starts at 0, so the first entry is highlighted before any
     * tap, and it changes only in the row click handler.
     */
    var select = 0

    constructor(mContext: Context, mList: List<TrainTypeBean>, mClickListener: OnClickListener) {
        this.mList = mList
        this.mContext = mContext
        this.mClickListener = mClickListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_select_train_type, parent, false)
        return WithViewHolder(view)

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WithViewHolder).bind(position, mList.get(position))
    }

    inner class WithViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int, bean: TrainTypeBean) {
            // Both branches set background and text colour, so a recycled holder never keeps the
            // styling of the row it showed before.
            if (select == position) {
                itemView.findViewById<TextView>(R.id.mTvTrainName).setBackgroundResource(R.drawable.icon_item_train_type_select)
                itemView.findViewById<TextView>(R.id.mTvTrainName).setTextColor(mContext.resources.getColor(R.color.COLOR4A88FB))
            } else {
                itemView.findViewById<TextView>(R.id.mTvTrainName).setBackgroundResource(R.drawable.icon_item_train_type_unselect)
                itemView.findViewById<TextView>(R.id.mTvTrainName).setTextColor(mContext.resources.getColor(R.color.titlecolor1))
            }
            itemView.findViewById<TextView>(R.id.mTvTrainName).text = bean.trainPostTypeName
            // `position` is captured at bind time; tapping the row bound at 2 sets select to 2 and
            // reports (2, bean).
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    select = position
                    mClickListener.onClickItem(position, bean)
                }
            })
        }
    }

    interface OnClickListener {
        fun onClickItem(position: Int, bean: TrainTypeBean)
    }
}
