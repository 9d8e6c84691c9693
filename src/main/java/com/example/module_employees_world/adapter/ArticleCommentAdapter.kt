/*
 * Binds a list of ArticleCommentListBean items to rows of item_article_comment_layout in a
 * RecyclerView. Each row shows the user name, the creation time, the decoded comment text and a
 * round avatar. It also shows a sticker image, but only when the comment carries a non-empty
 * comment_face key.
 */
package com.example.module_employees_world.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.module_employees_world.R
import com.example.module_employees_world.bean.ArticleCommentListBean
import com.melnono.oa.ui.home.im.emoji.utils.EmojiPicInit
import com.example.module_employees_world.utils.EmojiUtils
import com.wb.baselib.utils.GlideUtils

class ArticleCommentAdapter (val context: Context, var list : List<ArticleCommentListBean>): RecyclerView.Adapter<ArticleCommentAdapter.MyViewHolder>() {

    inner class MyViewHolder (itemView : View) : RecyclerView.ViewHolder(itemView){
        /**
         * The !! makes the holder throw when it is built if the inflated row lacks any of these
         * view ids.
         */
        var commentAvatar  = itemView.findViewById<ImageView>(R.id.commentAvatar)!!
        var tvUserName  = itemView.findViewById<TextView>(R.id.tvUserName)!!
        var rvCommentTime  = itemView.findViewById<TextView>(R.id.rvCommentTime)!!
        var commentContent  = itemView.findViewById<TextView>(R.id.commentContent)!!
        var ivGif  = itemView.findViewById<ImageView>(R.id.ivGif)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var view =  LayoutInflater.from(context).inflate(R.layout.item_article_comment_layout,parent,false);
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        var bean = list[position]
        holder.tvUserName.text = bean.user_name
        holder.rvCommentTime.text = bean.created_at
        holder.commentContent.text = EmojiUtils.decode(bean.content)
        // A non-empty comment_face is resolved through EmojiPicInit and loaded into ivGif;
        // otherwise ivGif is set to GONE, so a recycled row that showed a sticker does not keep it
        // visible.
        if (bean.comment_face.length > 0){
            holder.ivGif.visibility = View.VISIBLE
            GlideUtils.showLocalImage(context,EmojiPicInit.getResFromEmojicList(bean.comment_face),holder.ivGif)
        } else{
            holder.ivGif.visibility = View.GONE
        }
        GlideUtils.showCircleImage(context,bean.avatar,R.drawable.user_head,holder.commentAvatar)

    }

}
