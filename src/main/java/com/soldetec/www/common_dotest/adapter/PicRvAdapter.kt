/*
 * Lists images given as strings. Each row has a close icon that reports its string through
 * DeletePicClickListener, and tapping the row opens PictuirePreviewActivity at that index. The
 * adapter never changes the list itself; removing an entry and refreshing are left to the
 * listener's owner.
 */
package com.soldetec.www.common_dotest.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.soldetec.www.common_dotest.PictuirePreviewActivity
import com.soldetec.www.common_dotest.R
import com.wb.baselib.utils.GlideUtils
import java.util.ArrayList

class PicRvAdapter : RecyclerView.Adapter<PicRvAdapter.MyViewHolder> {
    val context: Context
    val mutableList : List<String>
    val deletePicListener : DeletePicClickListener
    /**
     * When true, the close icon is hidden on every row.
     */
    val analisys : Boolean
    constructor(context: Context, mutableList: List<String>,analisys  : Boolean,deletePicListener: DeletePicClickListener) {
        this.context = context
        this.mutableList = mutableList
        this.deletePicListener = deletePicListener
        this.analisys = analisys
    }

    interface DeletePicClickListener {
        //删除图片
        fun deleteListener(picUlr: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicRvAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_pic_adapter_layout, parent, false)
        return MyViewHolder(view)
    }


    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: PicRvAdapter.MyViewHolder, position: Int) {
        GlideUtils.showImage(context, mutableList.get(position), R.drawable.ic_default_image, holder.ivPic)
        // The handler looks up the string at the bound position when tapped, so the list must
        // still hold that index at tap time.
        holder.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                deletePicListener.deleteListener(mutableList.get(position))
            }

        })
        // Set on every bind so recycled holders always match the `analisys` flag.
        holder.ivClose.visibility = if(analisys) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The cast requires the constructor's list to be a java.util.ArrayList, for
                // example from mutableListOf or arrayListOf; any other List type throws
                // ClassCastException on tap.
                PictuirePreviewActivity.start(context,position,mutableList as ArrayList<String>)

            }
        })
    }

    /**
     * Both image views are looked up once when the holder is created, not on every bind.
     */
    inner class MyViewHolder : RecyclerView.ViewHolder {
         var ivPic: ImageView
         var ivClose : ImageView
        constructor(itemView: View):super(itemView){
            ivPic = itemView.findViewById(R.id.ivPic)
            ivClose = itemView.findViewById(R.id.ivClose)

        }
    }
}
