/*
 * Shows one row per comment, with author, text, an optional picture and sticker, and a nested
 * block of replies built in code. The adapter changes no data itself. Every like, reply, delete or
 * accept tap becomes a Handler message through send, and the page that owns the Handler does the
 * work. Picture taps go to the AdapterOnerClass callback instead, and the more-replies link opens
 * CommentDetailctivity directly. The list is held by reference, so whoever changes it must notify
 * the adapter.
 */
package com.example.module_employees_world.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.detail.RulesManagementActivity;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.common.DensityUtil;
import com.example.module_employees_world.ui.CommentDetailctivity;
import com.example.module_employees_world.utils.EmojiUtils;
import com.melnono.oa.ui.home.im.emoji.utils.EmojiPicInit;
import com.wb.baselib.http.HttpConfig;

import java.util.List;

/**
 * 帖子/制度详情的评论列表。操作都发给页面的 Handler：
 * 106 评论点赞（arg1 评论ID），108 回复点赞（arg1 回复ID），109 回复（obj 被回复人，arg1 帖子ID，arg2 评论ID），
 * 101 删除评论（arg1 评论ID，arg2 位置），102 删除回复（obj 回复ID，arg1 评论位置，arg2 回复位置），103 采纳评论（obj 评论）。
 */
public class PostDetailAdapter extends RecyclerView.Adapter<PostDetailAdapter.ViewHolder> {

    /**
     * 评论里的图片被点开
     */
    public interface AdapterOnerClass {
        void picClickListener(String url);
    }

    private final Activity mActivity;
    private final List<CommentListBean.ListBean> mList;
    private final Handler mHandler;
    private final AdapterOnerClass mAdapterOnerClass;

    public PostDetailAdapter(Activity activity, List<CommentListBean.ListBean> list, Handler handler, AdapterOnerClass adapterOnerClass) {
        mActivity = activity;
        mList = list;
        mHandler = handler;
        mAdapterOnerClass = adapterOnerClass;
    }

    /**
     * Every row action passes through here, and with a null Handler the taps are dropped.
     * obtainMessage takes a Message from the pool, so a tap does not allocate a new one.
     */
    private void send(int what, int arg1, int arg2, Object obj) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(what, arg1, arg2, obj);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_post_detail_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentListBean.ListBean bean = mList.get(position);
        Glide.with(mActivity).load(bean.avatar).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.user_head).error(R.drawable.user_head)).into(holder.ivAvatar);
        // Anonymous comments hide both the name and the department.
        holder.tvName.setText(bean.isAnonymity == 1 ? "匿名" : bean.userName);
        holder.tvPart.setText(bean.isAnonymity == 1 ? "" : bean.departmentName);
        holder.tvTime.setText(bean.createdAt);
        holder.tvContent.setText(EmojiUtils.decode(bean.content));
        holder.tvLikeNum.setText(String.valueOf(bean.likeCount));
        holder.ivLike.setImageResource(bean.comment_like == 1 ? R.drawable.ic_like_icon : R.drawable.ic_nulike_icon);
        // The lambda captures this bind's bean, so the tap posts the id of the comment the row
        // currently shows.
        holder.llLike.setOnClickListener(v -> send(106, bean.id, 0, null));

        if (!TextUtils.isEmpty(bean.commentPicture)) {
            // Relative paths are joined to the configured base URL with a slash, so "img/a.png"
            // becomes base + "/img/a.png". Anything starting with "http", https included, is used
            // as it is.
            String url = bean.commentPicture.startsWith("http") ? bean.commentPicture
                    : HttpConfig.newInstance().getmBaseUrl() + "/" + bean.commentPicture;
            holder.ivPic.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(url).placeholder(R.drawable.course_image).into(holder.ivPic);
            // The callback is called without a null check, so a non-null AdapterOnerClass is
            // needed whenever a comment has a picture.
            holder.ivPic.setOnClickListener(v -> mAdapterOnerClass.picClickListener(url));
        } else {
            // GONE is set explicitly because a recycled row may still show the previous comment's
            // picture.
            holder.ivPic.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.commentFace)) {
            holder.ivFace.setVisibility(View.VISIBLE);
            // commentFace is a key that EmojiPicInit turns into something Glide can load.
            Glide.with(mActivity).load(EmojiPicInit.getResFromEmojicList(bean.commentFace)).into(holder.ivFace);
        } else {
            // GONE is set here for the same recycling reason as the picture.
            holder.ivFace.setVisibility(View.GONE);
        }

        // Sends the displayed name, so replying to an anonymous comment uses the 匿名 label. arg1 is
        // the post id and arg2 is this comment's id.
        holder.tvReply.setOnClickListener(v -> send(109, bean.questionId, bean.id, holder.tvName.getText().toString()));
        holder.tvDelete.setVisibility(bean.allowDel == 1 ? View.VISIBLE : View.GONE);
        // getAdapterPosition is read at click time, so the index follows rows removed earlier. It
        // is -1 (NO_POSITION) while an update is pending.
        holder.tvDelete.setOnClickListener(v -> send(101, bean.id, holder.getAdapterPosition(), null));
        // Accept shows only when the server allows it and the post is not solved yet (solveStatus
        // 0).
        holder.tvAccept.setVisibility(bean.allowAccept == 1 && bean.solveStatus == 0 ? View.VISIBLE : View.GONE);
        // The whole bean goes as obj, so the page gets every comment field without a lookup.
        holder.tvAccept.setOnClickListener(v -> send(103, 0, 0, bean));

        bindReplies(holder, bean, position);
    }

    private void bindReplies(ViewHolder holder, CommentListBean.ListBean bean, int position) {
        // Reply rows are rebuilt on every bind. Without this clear, a recycled holder would keep
        // the replies of the comment it showed before.
        holder.llReplies.removeAllViews();
        List<ParentBean> replies = bean.parent;
        if (replies == null || replies.isEmpty()) {
            holder.llReplies.setVisibility(View.GONE);
            holder.tvReplyMore.setVisibility(View.GONE);
            return;
        }
        holder.llReplies.setVisibility(View.VISIBLE);
        int padding = DensityUtil.dip2px(mActivity, 4);
        for (int i = 0; i < replies.size(); i++) {
            ParentBean reply = replies.get(i);
            // Copied into an effectively final local so each delete lambda keeps its own index.
            int replyPosition = i;
            LinearLayout row = new LinearLayout(mActivity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(padding, padding, padding, padding);
            TextView content = new TextView(mActivity);
            String name = reply.isAnonymity == 1 ? "匿名" : reply.userName;
            // User A replying to B gives "A 回复 B：text". With no replyName, the row reads only
            // "A：text".
            String to = TextUtils.isEmpty(reply.replyName) ? "" : " 回复 " + reply.replyName;
            content.setText(name + to + "：" + EmojiUtils.decode(reply.content));
            content.setTextColor(mActivity.getResources().getColor(R.color.FF262626));
            // A tap on a reply posts 109 with the reply's id in arg2 instead of the comment's id.
            content.setOnClickListener(v -> send(109, bean.questionId, reply.id, name));
            // Width 0 with weight 1 lets the text take whatever space the like and delete labels
            // leave.
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView like = new TextView(mActivity);
            like.setPadding(padding * 2, 0, 0, 0);
            like.setText((reply.comment_like == 1 ? "已赞 " : "赞 ") + reply.likeCount);
            like.setTextColor(mActivity.getResources().getColor(R.color.color_FF999CAA));
            like.setOnClickListener(v -> send(108, reply.id, 0, null));
            row.addView(like);
            if (reply.allowDel == 1) {
                TextView delete = new TextView(mActivity);
                delete.setPadding(padding * 2, 0, 0, 0);
                delete.setText("删除");
                delete.setTextColor(mActivity.getResources().getColor(R.color.color_FF999CAA));
                // Uses the position this row was bound at, not the click-time position. obj
                // carries the reply id as an Integer.
                delete.setOnClickListener(v -> send(102, position, replyPosition, reply.id));
                row.addView(delete);
            }
            holder.llReplies.addView(row);
        }
        // Only the first few replies come with the comment. With count 12 and 3 shown, the link
        // reads 共12条回复 > and opens the full thread.
        if (bean.count > replies.size()) {
            holder.tvReplyMore.setVisibility(View.VISIBLE);
            holder.tvReplyMore.setText("共" + bean.count + "条回复 >");
            holder.tvReplyMore.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, CommentDetailctivity.class);
                intent.putExtra("CommentDetailctivity", bean.id + "");
                // 3 为制度评论
                intent.putExtra("ComeFrom", mActivity instanceof RulesManagementActivity ? 3 : 2);
                mActivity.startActivity(intent);
            });
        } else {
            holder.tvReplyMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Every child is looked up once per holder, so binding does no findViewById.
         */
        final ImageView ivAvatar, ivLike, ivPic, ivFace;
        final TextView tvName, tvPart, tvTime, tvContent, tvLikeNum, tvReply, tvDelete, tvAccept, tvReplyMore;
        final LinearLayout llLike, llReplies;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivCommentAvatar);
            tvName = itemView.findViewById(R.id.tvCommentName);
            tvPart = itemView.findViewById(R.id.tvCommentPart);
            llLike = itemView.findViewById(R.id.llCommentLike);
            ivLike = itemView.findViewById(R.id.ivCommentLike);
            tvLikeNum = itemView.findViewById(R.id.tvCommentLikeNum);
            tvContent = itemView.findViewById(R.id.tvCommentContent);
            ivPic = itemView.findViewById(R.id.ivCommentPic);
            ivFace = itemView.findViewById(R.id.ivCommentFace);
            tvTime = itemView.findViewById(R.id.tvCommentTime);
            tvReply = itemView.findViewById(R.id.tvCommentReply);
            tvDelete = itemView.findViewById(R.id.tvCommentDelete);
            tvAccept = itemView.findViewById(R.id.tvCommentAccept);
            llReplies = itemView.findViewById(R.id.llCommentReplies);
            tvReplyMore = itemView.findViewById(R.id.tvReplyMore);
        }
    }
}
