/*
 * Binds discussion posts to RecyclerView rows inflated from item_new_community. Each bind reads
 * the bean at its position and writes every view: author, avatar and counts; a status badge chosen
 * first by isAnonymity, then by type and solveStatus; a watermark type set by group name; and a
 * media area chosen by queType and the number of content images. The list is held by reference, so
 * a list passed to setUpdataBeans shows up in later binds. Clicks on the row body and the video
 * area go to the current ItemClickListener together with the bean and its position.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.DiscussListBean;
import com.example.module_employees_world.view.LikeNamesTextView;
import com.example.module_employees_world.view.WaterMarkView;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.utils.GlideUtils;

import java.util.List;

public class MineTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {
    private View mView = null;
    private Context mContext;
    /**
     * Held by reference and read on every getItemCount and bind; it must not be null.
     */
    private List<? extends DiscussListBean> discussListBeans;
    private String typeName;
    private final LayoutInflater mInflater;
    /**
     * item的点击事件接口回调
     */
    ItemClickListener itemClickListener;


    /**
     * 声明点击事件接口
     */
    public interface ItemClickListener {
        void onClick(View view, DiscussListBean discussListBean,
                     int position);

        /**
         * Called with the same arguments as onClick; onVideoClick is fired from the video
         * container only.
         */
        void mLlTopTopic(View view, DiscussListBean discussListBean,
                         int position);

        void onVideoClick(View view, DiscussListBean discussListBean,
                          int position);
    }


    /**
     * typeName is stored as given; the listener may be swapped later, and the click lambdas read
     * the field when a click happens.
     */
    public MineTopicAdapter(Context context, String typeName, List<? extends DiscussListBean> discussListBeans,
                            ItemClickListener itemClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.discussListBeans = discussListBeans;
        this.itemClickListener = itemClickListener;
        this.typeName = typeName;
    }

    /**
     * Only swaps the list reference; no change notification is sent from here, so visible rows
     * keep their old content until they are rebound.
     */
    public void setUpdataBeans(List<? extends DiscussListBean> discussListBeans) {
        this.discussListBeans = discussListBeans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = mInflater.inflate(R.layout.item_new_community, parent, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MViewHolder) holder).viewData(position);
    }

    /**
     * Builds the text " 置顶   " + title. Character 0, a space, is replaced by the content_top
     * drawable through an ImageSpan. Characters 1 and 2, "置顶", get a foreground color. For title
     * "A", the string is " 置顶   A": index 0 shows the icon, indices 1 to 2 are colored, and the
     * rest is plain.
     */
    private SpannableStringBuilder setTitle(String title) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String str = " 置顶   " + title;
        ssb.append(str);

        ImageSpan colorSpan = new ImageSpan(mContext, R.drawable.content_top);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the
        // span.
        ssb.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpans = new ForegroundColorSpan(Color.parseColor("#FF4056"));
        ssb.setSpan(colorSpans, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    @Override
    public int getItemCount() {
        return discussListBeans.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        TextView discussTitle;
        View mLlTopTopic;
        LinearLayout llLine;
        ImageView mIvPartiallyVisible;
        ImageView mTvTop;
        ImageView mIvDiscussImage;
        TextView mTvDiscussName;
        TextView mTvDiscussPart;
        TextView mTvDiscussTime;
        TextView mTvDiscussState;
        TextView mTvDiscussLike;
        TextView mTvDiscussComment;
        TextView mTvDiscussRead;
        LikeNamesTextView mTvLikeNames;
        TextView mTvContent;
        WaterMarkView mIvPicOne;
        WaterMarkView mIvPic1;
        WaterMarkView mIvPic2;
        WaterMarkView mIvPic3;
        WaterMarkView mIvVideoBg;
        View mLlPics;
        View mRlVideoView;
        View mRlOnClickView;

        public MViewHolder(View itemView) {
            super(itemView);
            mLlTopTopic = itemView.findViewById(R.id.mLlTopTopic);
            discussTitle = itemView.findViewById(R.id.discussTitle);
            llLine = itemView.findViewById(R.id.llLine);
            mIvPartiallyVisible = itemView.findViewById(R.id.iv_partially_visible);
            mTvTop = itemView.findViewById(R.id.mTvTop);
            mIvDiscussImage = itemView.findViewById(R.id.mIvDiscussImage);
            mTvDiscussName = itemView.findViewById(R.id.mTvDiscussName);
            mTvDiscussPart = itemView.findViewById(R.id.mTvDiscussPart);
            mTvDiscussTime = itemView.findViewById(R.id.mTvDiscussTime);
            mTvDiscussState = itemView.findViewById(R.id.mTvDiscussState);
            mTvDiscussLike = itemView.findViewById(R.id.mTvDiscussLike);
            mTvDiscussComment = itemView.findViewById(R.id.mTvDiscussComment);
            mTvDiscussRead = itemView.findViewById(R.id.mTvDiscussRead);
            mTvLikeNames = itemView.findViewById(R.id.tv_like_names);
            mTvContent = itemView.findViewById(R.id.mTvContent);
            mIvPicOne = itemView.findViewById(R.id.mIvPicOne);
            mIvPic1 = itemView.findViewById(R.id.mIvPic1);
            mIvPic2 = itemView.findViewById(R.id.mIvPic2);
            mIvPic3 = itemView.findViewById(R.id.mIvPic3);
            mIvVideoBg = itemView.findViewById(R.id.mIvVideoBg);
            mLlPics = itemView.findViewById(R.id.mLlPics);
            mRlVideoView = itemView.findViewById(R.id.mRlVideoView);
            mRlOnClickView = itemView.findViewById(R.id.mRlOnClickView);
        }

        /**
         * Every view is reset or written on each call, because the holder is recycled and still
         * carries the previous bean's visibility, text and listeners.
         */
        public void viewData(final int position) {
            DiscussListBean discussListBean = discussListBeans.get(position);
            // The top-topic block is always hidden here and the click area always shown, whatever
            // the bean holds.
            mLlTopTopic.setVisibility(View.GONE);
            mRlOnClickView.setVisibility(View.VISIBLE);
            mTvDiscussName.setText(discussListBean.userName);
            mTvDiscussPart.setText(discussListBean.departmentName);
            GlideUtils.showCircleImage(mContext, discussListBean.avatar,
                    R.drawable.default_head, mIvDiscussImage);
            mTvDiscussTime.setText(discussListBean.createdAt);

            // Read counts are capped for display: 12000 shows "9999+", while 9999 is not greater
            // than 9999 and shows "9999".
            if (discussListBean.readCount > 9999) {
                mTvDiscussRead.setText("9999" + "+");
            } else {
                mTvDiscussRead.setText(discussListBean.readCount + "");
            }
            mTvDiscussLike.setText(discussListBean.likeCount + "");
            mTvDiscussComment.setText(discussListBean.commentCount + "");
            // The like-name view receives both the names and the total like count and handles
            // their rendering itself.
            mTvLikeNames.setLikeNames(
                    discussListBean.likeNames,
                    discussListBean.likeCount
            );

            // Only the value 1 shows the partial-visibility icon; any other value hides it.
            if (discussListBean.partiallyVisible == 1) {
                mIvPartiallyVisible.setVisibility(View.VISIBLE);
            } else {
                mIvPartiallyVisible.setVisibility(View.GONE);
            }

            // For isAnonymity == 1 the badge shows review state: "unaudited" gives 待审核, "approval"
            // gives 已审核, and any other discussStatus falls through to 未通过 with its own color and
            // background.
            if (discussListBean.isAnonymity == 1) {
                mTvDiscussState.setVisibility(View.VISIBLE);
                if (discussListBean.discussStatus.equals("unaudited")) {
                    mTvDiscussState.setText("待审核");
                    mTvDiscussState.setTextColor(Color.parseColor("#EF7137"));
                    mTvDiscussState.setBackgroundResource(R.drawable.shape_pending_review);
                } else if (discussListBean.discussStatus.equals("approval")) {
                    mTvDiscussState.setText("已审核");
                    mTvDiscussState.setTextColor(Color.parseColor("#3585F7"));
                    mTvDiscussState.setBackgroundResource(R.drawable.shape_reviewed);
                } else {
                    mTvDiscussState.setText("未通过");
                    mTvDiscussState.setTextColor(Color.parseColor("#ED5964"));
                    mTvDiscussState.setBackgroundResource(R.drawable.shape_did_note_pass);
                }
            } else {
                // For other posts, type 1 hides the badge. Type 2 shows 已采纳 or 未采纳; every other
                // type shows 已解决 or 未解决. The text depends on type, but the color and background
                // depend only on solveStatus.
                if (discussListBean.type == 1) {
                    mTvDiscussState.setText("");
                    mTvDiscussState.setVisibility(View.GONE);
                } else {
                    mTvDiscussState.setVisibility(View.VISIBLE);
                    String str = "";
                    if (discussListBean.type == 2) {
                        str = discussListBean.solveStatus == 1 ? "已采纳" : "未采纳";
                        mTvDiscussState.setText(str);
                    } else {
                        str = discussListBean.solveStatus == 1 ? "已解决" : "未解决";
                        mTvDiscussState.setText(str);
                    }
                    // solveStatus == 1 selects the resolved color and shape; any other value,
                    // including 0, selects the unresolved style.
                    if (discussListBean.solveStatus == 1) {
                        mTvDiscussState.setTextColor(Color.parseColor("#09bb07"));
                        mTvDiscussState.setBackgroundResource(R.drawable.shape_solid_ff09bb07_r2);
                    } else {
                        mTvDiscussState.setTextColor(Color.parseColor("#ff4056"));
                        mTvDiscussState.setBackgroundResource(R.drawable.shape_solid_ffff4056_r2);
                    }
                }
            }
            mTvContent.setText(discussListBean.title);
            // Only 0 hides the top marker; any non-zero isTop shows it.
            if (discussListBean.isTop == 0) {
                mTvTop.setVisibility(View.GONE);
            } else {
                mTvTop.setVisibility(View.VISIBLE);
            }
            // All five WaterMarkViews get type 1 for the group "公告" and type 0 otherwise. The type
            // is written on every bind so that a recycled holder does not keep the previous row's
            // value.
            if ("公告".equals(discussListBean.groupName)) {
                mIvPic1.type = 1;
                mIvPic2.type = 1;
                mIvPic3.type = 1;
                mIvPicOne.type = 1;
                mIvVideoBg.type = 1;
            } else {
                mIvPic1.type = 0;
                mIvPic2.type = 0;
                mIvPic3.type = 0;
                mIvPicOne.type = 0;
                mIvVideoBg.type = 0;
            }
            // A corner radius of 2 dp is converted to pixels once and passed to every rounded
            // image load below.
            int dip2px = PhoneUtils.newInstance().dip2px(mContext, 2.0F);
            // queType 2 is treated as a video post: both picture areas are hidden and only the
            // video cover is loaded, whatever contentImg holds.
            if (discussListBean.queType == 2) {
                mLlPics.setVisibility(View.GONE);
                mIvPicOne.setVisibility(View.GONE);
                mRlVideoView.setVisibility(View.VISIBLE);
                GlideUtils.showRoundImage(mContext, discussListBean.videoCover,
                        R.drawable.icon_default_comment, mIvVideoBg,dip2px);
            } else {
                mRlVideoView.setVisibility(View.GONE);
                // A null list and an empty list both hide the picture area.
                if (discussListBean.contentImg != null && discussListBean.contentImg.size() > 0) {
                    // A single image goes into mIvPic1 inside mLlPics with its siblings hidden;
                    // mIvPicOne stays hidden in every branch.
                    if (discussListBean.contentImg.size() == 1) {
                        mIvPicOne.setVisibility(View.GONE);
                        mLlPics.setVisibility(View.VISIBLE);
                        mIvPic2.setVisibility(View.GONE);
                        mIvPic3.setVisibility(View.GONE);
                        GlideUtils.showRoundImage(mContext, discussListBean.contentImg.get(0),
                                R.drawable.icon_default_1, mIvPic1,dip2px);
                    } else if (discussListBean.contentImg.size() == 2) {
                        // With two images, mIvPic1 and mIvPic2 are loaded and mIvPic3 is hidden,
                        // so a recycled holder does not show a third image left over from an
                        // earlier row.
                        mLlPics.setVisibility(View.VISIBLE);
                        mIvPicOne.setVisibility(View.GONE);
                        mIvPic2.setVisibility(View.VISIBLE);
                        mIvPic3.setVisibility(View.GONE);
                        GlideUtils.showRoundImage(mContext, discussListBean.contentImg.get(0),
                                R.drawable.icon_default_3, mIvPic1, dip2px);
                        GlideUtils.showRoundImage(mContext, discussListBean.contentImg.get(1),
                                R.drawable.icon_default_3, mIvPic2,dip2px);
                    } else {
                        // Three or more images fill the three slots from indices 0 to 2; images
                        // from index 3 onward are not shown.
                        mLlPics.setVisibility(View.VISIBLE);
                        mIvPicOne.setVisibility(View.GONE);
                        mIvPic2.setVisibility(View.VISIBLE);
                        mIvPic3.setVisibility(View.VISIBLE);
                        GlideUtils.showRoundImage(mContext, discussListBean.contentImg.get(0),
                                R.drawable.icon_default_3, mIvPic1,dip2px);
                        GlideUtils.showRoundImage(mContext, discussListBean.contentImg.get(1),
                                R.drawable.icon_default_3, mIvPic2,dip2px);
                        GlideUtils.showRoundImage(mContext, discussListBean.contentImg.get(2),
                                R.drawable.icon_default_3, mIvPic3,dip2px);
                    }
                } else {
                    mLlPics.setVisibility(View.GONE);
                    mIvPicOne.setVisibility(View.GONE);
                }
            }
            // The lambdas capture this bind's bean and position; mRlOnClickView routes to onClick
            // and mRlVideoView to onVideoClick.
            mRlOnClickView.setOnClickListener(v ->itemClickListener.onClick(v, discussListBean, position));
            mRlVideoView.setOnClickListener(v ->itemClickListener.onVideoClick(v, discussListBean, position));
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
