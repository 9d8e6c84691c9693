/*
 * Binds a list of the user's own comments to RecyclerView rows inflated from item_mine_comment.
 * The list is held by reference and read on every getItemCount and bind, so a list passed to
 * setUpdataBeans shows up in later binds. Each bind fills the title, decoded content, time and
 * like count, then shows one media area in a fixed order of precedence: video cover first, then
 * comment picture, then face image, else nothing. Clicks on the video area and on the row body go
 * to the current ItemClickListener with the bound bean and its position.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.MineCommentListBean;
import com.melnono.oa.ui.home.im.emoji.utils.EmojiPicInit;
import com.example.module_employees_world.utils.EmojiUtils;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.GlideUtils;

import java.util.List;

public class MineCommentdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {
    private View mView = null;
    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount and viewData both read it, so it must not be
     * null once the RecyclerView asks for items.
     */
    private List<? extends MineCommentListBean.ListBean> discussListBeans;
    private final LayoutInflater mInflater;
    /**
     * item的点击事件接口回调
     */
    ItemClickListener itemClickListener;


    /**
     * 声明点击事件接口
     */
    public interface ItemClickListener {
        /**
         * Fired from the row body view mLlClickView; onClickVideo is fired only from the video
         * container mRlVideoView.
         */
        void onClick(View view, MineCommentListBean.ListBean commentBox,
                     int position);

        void onClickVideo(View view, MineCommentListBean.ListBean commentBox,
                          int position);
    }


    /**
     * The listener can be replaced later through setItemClickListener; the click lambdas read the
     * field when a click happens, so a replacement also reaches rows that are already bound.
     */
    public MineCommentdapter(Context context, List<? extends MineCommentListBean.ListBean> discussListBeans,
                             ItemClickListener itemClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.discussListBeans = discussListBeans;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only swaps the list reference; no change notification is sent from here, so rows already on
     * screen keep their old content until they are rebound.
     */
    public void setUpdataBeans(List<? extends MineCommentListBean.ListBean> discussListBeans) {
        this.discussListBeans = discussListBeans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = mInflater.inflate(R.layout.item_mine_comment, parent, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MViewHolder) holder).viewData(position);
    }


    @Override
    public int getItemCount() {
        return discussListBeans.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTopicTitle;
        TextView mTvTopicContent;
        TextView mTvCommentContent;
        TextView mTvTopicTime;
        TextView mTvTopicLikeCount;
        View mRlVideoView;
        View mLlClickView;
        ImageView mIvPic;
        ImageView mIvVideo;

        public MViewHolder(View itemView) {
            super(itemView);
            mTvTopicTitle = itemView.findViewById(R.id.mTvTopicTitle);
            mTvTopicContent = itemView.findViewById(R.id.mTvTopicContent);
            mTvCommentContent = itemView.findViewById(R.id.mTvCommentContent);
            mTvTopicTime = itemView.findViewById(R.id.mTvTopicTime);
            mTvTopicLikeCount = itemView.findViewById(R.id.mTvTopicLikeCount);
            mIvPic = itemView.findViewById(R.id.mIvPic);
            mIvVideo = itemView.findViewById(R.id.mIvVideo);
            mRlVideoView = itemView.findViewById(R.id.mRlVideoView);
            mLlClickView = itemView.findViewById(R.id.mLlClickView);
        }

        /**
         * Every view is written on each call, including blank and hidden states, because a
         * recycled holder still carries whatever the previous bean put into it.
         */
        public void viewData(final int position) {
            MineCommentListBean.ListBean commentbox = discussListBeans.get(position);
            mTvTopicTitle.setText(commentbox.questionTitle);
            // Null or empty content is cleared to "" rather than skipped, so a recycled row does
            // not keep the previous comment's text.
            if (!TextUtils.isEmpty(commentbox.contentText)) {
                mTvTopicContent.setText(EmojiUtils.decode(commentbox.contentText));
            } else {
                mTvTopicContent.setText("");
            }
            mTvTopicTime.setText(commentbox.createdAt);
            // Concatenating with "" turns the number into text, for example a likeCount of 5
            // becomes "5".
            mTvTopicLikeCount.setText(commentbox.likeCount + "");
            // A non-empty videoCover wins over any picture or face: the video container is shown
            // and mIvPic is hidden, even if commentPicture is also set.
            if (commentbox.videoCover != null && !"".equals(commentbox.videoCover)) {
                mRlVideoView.setVisibility(View.VISIBLE);
                mIvPic.setVisibility(View.GONE);
                GlideUtils.showImage(mContext, commentbox.videoCover,
                        R.drawable.icon_default_3, mIvVideo);
            } else {
                mRlVideoView.setVisibility(View.GONE);
                // With no video, commentPicture takes precedence over commentFace; when both are
                // empty the picture view is hidden.
                if (!TextUtils.isEmpty(commentbox.commentPicture)) {
                    mIvPic.setVisibility(View.VISIBLE);
                    GlideUtils.showImage(mContext, commentbox.commentPicture,
                            R.drawable.icon_default_comment, mIvPic);
                } else if (!TextUtils.isEmpty(commentbox.commentFace)) {
                    mIvPic.setVisibility(View.VISIBLE);
                    // Unlike the URL branches, commentFace is passed through
                    // EmojiPicInit.getResFromEmojicList and loaded with setGlideResourceImage.
                    GlideManager.getInstance().setGlideResourceImage(mIvPic, EmojiPicInit.getResFromEmojicList(commentbox.commentFace),
                            R.drawable.image_failure, R.drawable.course_image, mContext);

                } else {
                    mIvPic.setVisibility(View.GONE);
                }
            }
            // The lambdas capture this bind's bean and position, so a click reports the values
            // from the most recent bind of this holder.
            mRlVideoView.setOnClickListener(v ->itemClickListener.onClickVideo(v, commentbox, position));
            mLlClickView.setOnClickListener(v ->itemClickListener.onClick(v, commentbox, position));
        }
    }

    /**
     * 设置监听器
     *
     * @param itemClickListener 接口回调
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
