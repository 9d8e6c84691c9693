/*
 * Binds a list of DiscussListBean posts into item_new_community rows of a RecyclerView.
 * onCreateViewHolder inflates one MViewHolder, and onBindViewHolder passes the row index to
 * MViewHolder.viewData. viewData reads the bean at that index from the shared discussListBeans
 * list and sets every text, badge, state label and image. The adapter-level type_id and keyword
 * change how the badges, the state label and the title are drawn. Clicks on a row, its video area
 * or its like area go to the caller's ItemClickListener together with the bean and the index.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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

import com.airbnb.lottie.LottieAnimationView;
import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.DiscussListBean;
import com.example.module_employees_world.utils.EmojiUtils;
import com.example.module_employees_world.view.LikeNamesTextView;
import com.example.module_employees_world.view.WaterMarkView;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.utils.GlideUtils;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Backing list read by getItemCount and viewData; it must be non-null before the RecyclerView
     * asks for a count.
     */
    private List<? extends DiscussListBean> discussListBeans;
    ItemClickListener itemClickListener;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View mView = null;
    private String typeName;
    /**
     * Search term highlighted in post titles; null or empty means titles are shown as plain text.
     */
    private String keyword;
    /**
     * Chooses the badge and state-label rules in viewData. It defaults to empty, so the first
     * constructor gets the fallback badge branch, and the state label is shown.
     */
    private String type_id = "";

    public CommunityAdapter(Context mContext, String typeName,
                            List<? extends DiscussListBean> homeListBeans,
                            ItemClickListener itemClickListener) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.discussListBeans = homeListBeans;
        this.itemClickListener = itemClickListener;
        this.typeName = typeName;
    }

    /**
     * Same as the first constructor, but it also sets type_id, which turns on the "64" and "3"
     * rules in viewData.
     */
    public CommunityAdapter(Context mContext, String typeName,
                            List<? extends DiscussListBean> homeListBeans,
                            ItemClickListener itemClickListener, String type_id) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.discussListBeans = homeListBeans;
        this.itemClickListener = itemClickListener;
        this.typeName = typeName;
        this.type_id = type_id;
    }

    /**
     * 显示发现讨论数据
     *
     * @param discussListBeans
     */
    public void setUpdataBeans(List<? extends DiscussListBean> discussListBeans) {
        // Only swaps the list reference; rows redraw only after the caller tells the adapter the
        // data changed.
        this.discussListBeans = discussListBeans;
    }

    /**
     * 搜索关键字
     *
     * @param keyword
     */
    public void setKeyword(String keyword) {
        // Takes effect on the next bind of each row, when viewData rebuilds the title with the
        // matches highlighted.
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mView = mInflater.inflate(R.layout.item_new_community, viewGroup, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((MViewHolder) viewHolder).viewData(position);
    }

    private SpannableStringBuilder setTitle(String title) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // Builds " 置顶" plus three spaces plus the title, so index 0 is a placeholder space and
        // indices 1 to 3 hold 置顶. For title "abc" the image span covers [0,1) and the color span
        // covers [1,3).
        spannable.append(" 置顶" + "   " + title);

        ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.content_top);
        // 用这个对象替换第一个字符
        spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4056")), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //返回改变后的字符串
        return spannable;
    }

    @Override
    public int getItemCount() {
        return discussListBeans.size();
    }

    /**
     * Looks up every view of one row once, so viewData only sets values and visibility when the
     * row is rebound.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {

        View mLlTopTopic;//发现讨论顶部话题
        TextView discussTitle;
        LinearLayout llLine;
        ImageView mIvPartiallyVisible;
        ImageView mTvTop;//置顶
        ImageView mIvDiscussImage;//讨论头像
        TextView mTvDiscussName;
        TextView mTvDiscussPart;
        TextView mTvDiscussTime;
        TextView mTvDiscussState;
        TextView mTvDiscussLike;//点赞
        TextView mTvDiscussComment;//回复
        TextView mTvDiscussRead;//阅读量

        LikeNamesTextView mTvLikeNames;//点赞

        TextView mTvContent;

        WaterMarkView mIvPicOne;
        WaterMarkView mIvPic1;
        WaterMarkView mIvPic2;
        WaterMarkView mIvPic3;

        WaterMarkView mIvVideoBg;
        View mLlPics;
        View mRlVideoView;

        View mRlOnClickView;

        LottieAnimationView imageLike;
        LinearLayout linear_like;

        TextView text_jinghua;

        ImageView mIvNew;
        ImageView mIvHot;


        public MViewHolder(View convertView) {
            super(convertView);

            mLlTopTopic = convertView.findViewById(R.id.mLlTopTopic);
            discussTitle = convertView.findViewById(R.id.discussTitle);
            llLine = convertView.findViewById(R.id.llLine);
            mIvPartiallyVisible = (ImageView) convertView.findViewById(R.id.iv_partially_visible);
            mTvTop = (ImageView) convertView.findViewById(R.id.mTvTop);
            mIvDiscussImage = (ImageView) convertView.findViewById(R.id.mIvDiscussImage);
            mTvDiscussName = (TextView) convertView.findViewById(R.id.mTvDiscussName);
            mTvDiscussPart = (TextView) convertView.findViewById(R.id.mTvDiscussPart);
            mTvDiscussTime = (TextView) convertView.findViewById(R.id.mTvDiscussTime);
            mTvDiscussState = (TextView) convertView.findViewById(R.id.mTvDiscussState);
            mTvDiscussLike = (TextView) convertView.findViewById(R.id.mTvDiscussLike);
            mTvDiscussComment = (TextView) convertView.findViewById(R.id.mTvDiscussComment);
            mTvDiscussRead = (TextView) convertView.findViewById(R.id.mTvDiscussRead);

            mTvLikeNames = (LikeNamesTextView) convertView.findViewById(R.id.tv_like_names);

            mTvContent = (TextView) convertView.findViewById(R.id.mTvContent);

            mIvPicOne = convertView.findViewById(R.id.mIvPicOne);
            mIvPic1 = convertView.findViewById(R.id.mIvPic1);
            mIvPic2 = convertView.findViewById(R.id.mIvPic2);
            mIvPic3 = convertView.findViewById(R.id.mIvPic3);

            mIvVideoBg = convertView.findViewById(R.id.mIvVideoBg);
            mLlPics = convertView.findViewById(R.id.mLlPics);
            mRlVideoView = convertView.findViewById(R.id.mRlVideoView);
            mRlOnClickView = convertView.findViewById(R.id.mRlOnClickView);

            imageLike = convertView.findViewById(R.id.image_like);
            linear_like = convertView.findViewById(R.id.linear_like);

            text_jinghua = convertView.findViewById(R.id.text_jinghua);
            mIvNew = convertView.findViewById(R.id.mIvNew);
            mIvHot = convertView.findViewById(R.id.mIvHot);

        }

        /**
         * Rebinds the row at position. Holders are reused, so most views here get their visibility
         * set on both sides of each if. Otherwise a badge, label or picture from the post shown
         * before could stay visible.
         */
        public void viewData(final int position) {
            // get throws if position is past the end of the list, so the list must not shrink
            // unless the adapter is notified.
            DiscussListBean bean = discussListBeans.get(position);
            // In this adapter the top-topic header is always hidden and the clickable body is
            // always shown.
            mLlTopTopic.setVisibility(View.GONE);
            mRlOnClickView.setVisibility(View.VISIBLE);

            mTvDiscussName.setText(bean.userName);
            mTvDiscussPart.setText(bean.departmentName);
            GlideUtils.showCircleImage(mContext, bean.avatar, R.drawable.default_head, mIvDiscussImage);
            mTvDiscussTime.setText(bean.createdAt);
            // Caps the read-count label: 10000 shows "9999+", while 9999 shows "9999".
            if (bean.readCount > 9999) {
                mTvDiscussRead.setText("9999+");
            } else {
                mTvDiscussRead.setText(bean.readCount + "");
            }
            mTvDiscussLike.setText(bean.likeCount + "");
            mTvDiscussComment.setText(bean.commentCount + "");
            // is_like is a string and only "1" counts as liked; null or any other value draws the
            // unliked icon with the grey count.
            if (bean.is_like != null && bean.is_like.equals("1")) {
                imageLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.topic_list_like));
                mTvDiscussLike.setTextColor(mContext.getResources().getColor(R.color.color_007AFF));
            } else {
                imageLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.topic_list_unlike));
                mTvDiscussLike.setTextColor(mContext.getResources().getColor(R.color.color_FF999CAA));
            }
            if (!TextUtils.isEmpty(bean.selected) && bean.selected.equals("1")) {//精华
                text_jinghua.setVisibility(View.VISIBLE);
            } else {
                text_jinghua.setVisibility(View.GONE);
            }
            // Badge rules by type_id. For "64", an unread post (is_read "0") shows New; otherwise
            // New is INVISIBLE, so it still takes its space. For "3", New is removed, and Hot is
            // shown when is_hot is "1" and is otherwise INVISIBLE. For any other type_id, Hot is
            // removed and New is INVISIBLE.
            if (!TextUtils.isEmpty(type_id) && type_id.equals("64")) {
                if (!TextUtils.isEmpty(bean.is_read) && bean.is_read.equals("0")) {//未读显示New标签
                    mIvNew.setVisibility(View.VISIBLE);
                    mIvHot.setVisibility(View.GONE);
                } else {
                    mIvNew.setVisibility(View.INVISIBLE);
                    mIvHot.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(type_id) && type_id.equals("3")) {
                mIvNew.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.is_hot) && bean.is_hot.equals("1")) {//热门显示热门标签
                    mIvHot.setVisibility(View.VISIBLE);
                } else {
                    mIvHot.setVisibility(View.INVISIBLE);
                }
            } else {
                mIvHot.setVisibility(View.GONE);
                mIvNew.setVisibility(View.INVISIBLE);
            }


            // The partial-visibility icon appears only when partiallyVisible equals 1.
            if (!TextUtils.isEmpty(bean.partiallyVisible + "") && bean.partiallyVisible == 1) {//部分可见
                mIvPartiallyVisible.setVisibility(View.VISIBLE);
            } else {
                mIvPartiallyVisible.setVisibility(View.GONE);
            }
            // For type_id "3" the state label is always hidden. Otherwise its text depends on
            // whether the post is anonymous.
            if (!type_id.equals("3")) {
                if (bean.isAnonymity == 1) {//匿名帖子只显示审核状态
                    mTvDiscussState.setVisibility(View.VISIBLE);
                    // Only "unaudited" and "approval" get their own labels; any other
                    // discussStatus, including null, falls through to the 未通过 label.
                    if ("unaudited".equals(bean.discussStatus)) {
                        mTvDiscussState.setText("待审核");
                        mTvDiscussState.setTextColor(Color.parseColor("#EF7137"));
                        mTvDiscussState.setBackgroundResource(R.drawable.shape_pending_review);
                    } else if ("approval".equals(bean.discussStatus)) {
                        mTvDiscussState.setText("已审核");
                        mTvDiscussState.setTextColor(Color.parseColor("#3585F7"));
                        mTvDiscussState.setBackgroundResource(R.drawable.shape_reviewed);
                    } else {
                        mTvDiscussState.setText("未通过");
                        mTvDiscussState.setTextColor(Color.parseColor("#ED5964"));
                        mTvDiscussState.setBackgroundResource(R.drawable.shape_did_note_pass);
                    }
                } else {//显示未解决 已解决 已采纳 未采纳
                    // Type 1 posts get no state label. Type 2 uses 已采纳 or 未采纳, and every other
                    // type uses 已解决 or 未解决. solveStatus == 1 picks the first word of each pair and
                    // also the green colors below; any other value picks the red colors.
                    if (bean.type == 1) {
                        mTvDiscussState.setText("");
                        mTvDiscussState.setVisibility(View.GONE);
                    } else {
                        mTvDiscussState.setVisibility(View.VISIBLE);
                        String str = "";
                        if (bean.type == 2) {
                            str = bean.solveStatus == 1 ? "已采纳" : "未采纳";
                            mTvDiscussState.setText(str);
                        } else {
                            str = bean.solveStatus == 1 ? "已解决" : "未解决";
                            mTvDiscussState.setText(str);
                        }
                        if (bean.solveStatus == 1) {
                            mTvDiscussState.setTextColor(Color.parseColor("#09bb07"));
                            mTvDiscussState.setBackgroundResource(R.drawable.shape_solid_ff09bb07_r2);
                        } else {
                            mTvDiscussState.setTextColor(Color.parseColor("#ff4056"));
                            mTvDiscussState.setBackgroundResource(R.drawable.shape_solid_ffff4056_r2);
                        }
                    }
                }
            } else {
                mTvDiscussState.setText("");
                mTvDiscussState.setVisibility(View.GONE);
            }
            mTvDiscussPart.setText(bean.departmentName);
            // Highlighting runs only for a non-empty keyword. An empty keyword would match at
            // every index with length 0, so the cursor in the loop below would never move forward.
            if (!TextUtils.isEmpty(keyword)) {
                EmojiUtils.decode(bean.title);
                String email = "";
                // The match search runs on the emoji-decoded title, but when nothing matches, the
                // raw title is shown instead.
                String content = EmojiUtils.decode(bean.title);
                if (content.indexOf(keyword) != -1) {
                    int strIndex = 0;//存放开始的位置
                    int kwdL = keyword.length();//关键字长度也就是需要改变颜色的字符串长度
                    int conL = content.length();//内容的长度
                    // Walks the matches left to right, copying each gap and wrapping each match in
                    // a font tag. For "aXbXc" with keyword "X", strIndex goes 0, 2, 4 and the
                    // result is a<font>X</font>b<font>X</font>c. Matches never overlap: for "aaa"
                    // with "aa", only the first two characters are wrapped.
                    while (true) {
                        int kIndex = content.indexOf(keyword, strIndex);//查找关键字从strIndex起第一次出现处的索引,不存在则返回 -1
                        if (kIndex >= 0) {//存在
                            email = email + content.substring(strIndex, kIndex) + "<font color='#FF4429'>" + keyword + "</font>";
                            strIndex = kIndex + kwdL;//将游标移到需要改变颜色的字符串的后面，为查询下一个相同字符串做准备
                        } else {//kIndex==-1,说明已经查完最后一个相同的字符串了,结束循环.
                            if (strIndex < conL) {//如果最后一个关键字不在内容末尾,
                                email = email + content.substring(strIndex);//补上最后一部分(这部分不含关键字,所以颜色是默认颜色)
                            }
                            break;
                        }
                    }
                    // Html.fromHtml turns each font tag into a colored span on the matched
                    // keyword.
                    mTvContent.setText(Html.fromHtml(email));
                } else {
                    mTvContent.setText(bean.title);
                }
            } else {
                mTvContent.setText(bean.title);
            }
            // An isTop of 0 hides the pin icon; any other value shows it.
            if (bean.isTop == 0) {
                mTvTop.setVisibility(View.GONE);
            } else {
                mTvTop.setVisibility(View.VISIBLE);
            }
            // All five image views get type 1 when the group name is 公告 and type 0 otherwise. Both
            // branches assign it because holders are reused.
            if ("公告".equals(bean.groupName)) {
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
            // A 2 dp corner radius converted to pixels for this device, shared by every image load
            // below.
            int roundingRadius = PhoneUtils.newInstance().dip2px(mContext, 2);
            //类型 2:视频
            if (bean.queType == 2) {//视频
                // Video posts hide both picture areas and load only the cover into mIvVideoBg.
                mLlPics.setVisibility(View.GONE);
                mIvPicOne.setVisibility(View.GONE);

                mRlVideoView.setVisibility(View.VISIBLE);
                GlideUtils.showRoundImage(mContext, bean.videoCover, R.drawable.icon_default_comment, mIvVideoBg, roundingRadius);
            } else {
                mRlVideoView.setVisibility(View.GONE);
                // One image goes into mIvPic1 with the icon_default_1 placeholder, and two images
                // fill mIvPic1 and mIvPic2. Three or more fill the first three slots and ignore
                // the rest. mIvPicOne stays hidden in every case, and a null or empty contentImg
                // hides the whole picture area.
                if (bean.contentImg != null && bean.contentImg.size() > 0) {
                    if (bean.contentImg.size() == 1) {
                        mIvPicOne.setVisibility(View.GONE);
                        mLlPics.setVisibility(View.VISIBLE);
                        mIvPic2.setVisibility(View.GONE);
                        mIvPic3.setVisibility(View.GONE);
                        GlideUtils.showRoundImage(mContext, bean.contentImg.get(0), R.drawable.icon_default_1, mIvPic1, roundingRadius);
                    } else if (bean.contentImg.size() == 2) {
                        mLlPics.setVisibility(View.VISIBLE);
                        mIvPicOne.setVisibility(View.GONE);
                        mIvPic2.setVisibility(View.VISIBLE);
                        mIvPic3.setVisibility(View.GONE);
                        GlideUtils.showRoundImage(mContext, bean.contentImg.get(0), R.drawable.icon_default_3, mIvPic1, roundingRadius);
                        GlideUtils.showRoundImage(mContext, bean.contentImg.get(1), R.drawable.icon_default_3, mIvPic2, roundingRadius);
                    } else {
                        mLlPics.setVisibility(View.VISIBLE);
                        mIvPicOne.setVisibility(View.GONE);
                        mIvPic2.setVisibility(View.VISIBLE);
                        mIvPic3.setVisibility(View.VISIBLE);
                        GlideUtils.showRoundImage(mContext, bean.contentImg.get(0), R.drawable.icon_default_3, mIvPic1, roundingRadius);
                        GlideUtils.showRoundImage(mContext, bean.contentImg.get(1), R.drawable.icon_default_3, mIvPic2, roundingRadius);
                        GlideUtils.showRoundImage(mContext, bean.contentImg.get(2), R.drawable.icon_default_3, mIvPic3, roundingRadius);
                    }
                } else {
                    mLlPics.setVisibility(View.GONE);
                    mIvPicOne.setVisibility(View.GONE);
                }

            }

            // Each listener captures the bean and position from this bind, so a click reports the
            // post the row shows now; rebinding replaces the listeners.
            mRlOnClickView.setOnClickListener((view) -> {
                itemClickListener.onClick(view, bean, position);
            });
            mRlVideoView.setOnClickListener((view) -> {
                itemClickListener.onVideoClick(view, bean, position);
            });
            linear_like.setOnClickListener((view) -> {

                // Passes the Lottie like view and the count text, so the listener can update both
                // in place.
                itemClickListener.onLikeClick(imageLike, mTvDiscussLike, bean, position);

            });

        }
    }

    /**
     * Row callbacks; viewData calls onLikeClick, onClick and onVideoClick.
     */
    public interface ItemClickListener {
        void onLikeClick(View view, View like, DiscussListBean bean, int position);

        void onClick(View view, DiscussListBean bean, int position);

        void onVideoClick(View view, DiscussListBean bean, int position);

        void mLlTopTopic(View view, DiscussListBean bean, int position);
    }

    /**
     * The click lambdas read itemClickListener when a click happens, so rows that are already
     * bound also use the new listener.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
