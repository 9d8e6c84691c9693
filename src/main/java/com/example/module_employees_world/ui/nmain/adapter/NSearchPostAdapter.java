/*
 * Binds a list of search-result posts to item_search_post rows and highlights each occurrence of
 * the search keyword in the title and content. onCreateViewHolder inflates a row and MViewHolder
 * caches its views; onBindViewHolder hands the position to MViewHolder.viewData, which reads the
 * bean at that index and sets the author or department name, avatar, counts, status label, image
 * or video area and like state. viewData also wires three click areas to the ItemClickListener.
 * The list and the keyword can be replaced through setters, and neither setter notifies the
 * RecyclerView, so the caller has to refresh it.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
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
import com.example.module_employees_world.bean.SearchPostBean;
import com.example.module_employees_world.utils.EmojiUtils;
import com.example.module_employees_world.view.WaterMarkView;
import com.wb.baselib.utils.GlideUtils;

import java.util.List;

public class NSearchPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {
    private Context mContext;
    private String keyword;
    ItemClickListener itemClickListener;
    private List<? extends SearchPostBean> searchPostBeans;
    private final LayoutInflater mInflater;
    /**
     * Holds whichever row was inflated last; each onCreateViewHolder call overwrites it.
     */
    private View mView = null;//构造布局

    public NSearchPostAdapter(Context mContext, String keyword, List<? extends SearchPostBean> searchPostBeans, ItemClickListener myClickListener) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.searchPostBeans = searchPostBeans;
        this.itemClickListener = myClickListener;
        this.keyword = keyword;
    }

    /**
     * Only swaps the reference; the RecyclerView keeps showing old rows until the caller calls a
     * notify method.
     */
    public void setUpdataBeans(List<? extends SearchPostBean> searchPostBeans) {
        this.searchPostBeans = searchPostBeans;
    }

    /**
     * The new keyword is used only by rows bound after this call, because highlighting happens in
     * viewData.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = mInflater.inflate(R.layout.item_search_post, parent, false);
        return new NSearchPostAdapter.MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MViewHolder holder1 = (MViewHolder) holder;
        holder1.viewData(position);
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed in is null, because size() is called on it directly.
        return searchPostBeans.size();
    }

    public void setItemClickListener( ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Implemented by the host. Each callback gets the tapped view, the bean and the adapter
     * position that was captured when the row was last bound.
     */
    public interface ItemClickListener {

        void onClick(View v, SearchPostBean s, int position);

        void onVideoClick(View v, SearchPostBean s, int position);

        /**
         * The like callback receives the like icon and the count text rather than the tapped
         * container, so the host can update both in place.
         */
        void onLikeClick( View v, View tv, SearchPostBean s, int position);//传递多个参数

    }


    public class MViewHolder extends RecyclerView.ViewHolder {
        View mLlClick;
        TextView tvPostTitle;
        TextView tvPostContent;
        TextView tvRead;
        TextView mTvDiscussTime;
        ImageView ivHead;
        TextView tvPostName;
        TextView tvComment;
        TextView tvPart;
        TextView mTvDiscussState;
        WaterMarkView mIvPicOne;
        WaterMarkView mIvPic1;
        WaterMarkView mIvPic2;
        WaterMarkView mIvPic3;
        View mLlPics;
        WaterMarkView mIvVideoBg;
        View mRlVideoView;
        TextView mTvDiscussLike;
        LottieAnimationView imageLike;
        LinearLayout linear_like;

        /**
         * Looks up every child once per inflated row, so later binds reuse these references
         * instead of searching the view tree again.
         */
        public MViewHolder(View itemView) {
            super(itemView);
            mLlClick = itemView.findViewById(R.id.mLlClick);
            tvPostTitle = itemView.findViewById(R.id.tvPostTitle);
            tvPostContent = itemView.findViewById(R.id.tvPostContent);
            tvRead = itemView.findViewById(R.id.tvRead);
            mTvDiscussTime = itemView.findViewById(R.id.mTvDiscussTime);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvPostName = itemView.findViewById(R.id.tvPostName);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvPart = itemView.findViewById(R.id.tvPart);
            mTvDiscussState = itemView.findViewById(R.id.mTvDiscussState);
            mIvPicOne = itemView.findViewById(R.id.mIvPicOne);
            mIvPic1 = itemView.findViewById(R.id.mIvPic1);
            mIvPic2 = itemView.findViewById(R.id.mIvPic2);
            mIvPic3 = itemView.findViewById(R.id.mIvPic3);
            mLlPics = itemView.findViewById(R.id.mLlPics);
            mIvVideoBg = itemView.findViewById(R.id.mIvVideoBg);
            mRlVideoView = itemView.findViewById(R.id.mRlVideoView);
            mTvDiscussLike = itemView.findViewById(R.id.mTvDiscussLike);
            imageLike = itemView.findViewById(R.id.image_like);
            linear_like = itemView.findViewById(R.id.linear_like);
        }

        /**
         * Every branch here sets visibility and text explicitly in both directions, because a
         * recycled holder still carries the state of the row it showed before.
         */
        public void viewData(final int position) {
            SearchPostBean bean=searchPostBeans.get(position);
            String name=bean.userName;
            //是否匿名;0:否;1:是
            if(bean.isAnonymity==1){
                // An anonymous post shows the fixed label instead of userName. The department
                // branch below can still replace this label.
                name="匿名";
                tvPostName.setText(name);
            }else {
                tvPostName.setText(""+bean.userName);
            }
            // Department handling runs only when avatar is non-empty. Without an avatar, the name
            // override does not happen, tvPart is shown and the head falls back to the default.
            if(bean.avatar !=null && !"".equals(bean.avatar)){
                String jsonHead=bean.avatar;
                //1:部门发帖
                if(bean.isDepPost==1){
                    jsonHead=bean.nodeIdAvatar;
                    tvPart.setVisibility(View.GONE);
                    if(bean.threeNodeId>0&&!bean.threeNodeName.isEmpty()){
                        tvPostName.setText(bean.threeNodeName);
                    }else {
                        if(bean.twoNodeId>0&&!bean.twoNodeName.isEmpty()){
                            tvPostName.setText(bean.twoNodeName);
                        }else {
                            tvPostName.setText(bean.oneNodeName);
                        }
                    }
                }else {
                    tvPart.setVisibility(View.VISIBLE);
                }
                GlideUtils.showCircleImage(mContext,jsonHead,R.drawable.default_head,ivHead);
            }else {
                tvPart.setVisibility(View.VISIBLE);
                // avatar is null or empty on this path, so GlideUtils receives that empty value
                // together with the default_head placeholder.
                GlideUtils.showCircleImage(mContext,bean.avatar,R.drawable.default_head,ivHead);
            }
            tvRead.setText(""+bean.readCount);
            tvComment.setText(""+bean.commentCount);
            //发布时间
            mTvDiscussTime.setText(bean.createdAt);
            //所属部门
            tvPart.setText(bean.departmentName);

            // Both strings pass through EmojiUtils.decode before matching, so highlighting works
            // on the decoded text that the user sees.
            String content= EmojiUtils.decode(bean.textImg);
            String title= EmojiUtils.decode(bean.title);
            // Matching is case-sensitive because it uses String.indexOf. If the keyword is empty
            // or absent, the plain decoded title is shown.
            if (!TextUtils.isEmpty(keyword) && title.indexOf(keyword) != -1) {//处理title 文本内容
                String html = "";
                int keywordLength=keyword.length();
                int indexLength=0;
                int titleLength= title.length();
                // The loop copies the text between matches and wraps each match in a red font tag.
                // For example, title "abcab" with keyword "ab" gives a match at 0, then "c", then
                // a match at 3, and the loop ends at index 5 with no tail. With "abcx", the second
                // search fails at index 2, so the tail "cx" is appended and the loop breaks.
                while (indexLength < titleLength) {
                    int index = title.indexOf(keyword, indexLength);
                    if (index >= 0) {
                        html += title.substring(indexLength, index) + "<font color='#FF4429'>" + keyword + "</font>";
                        indexLength = index + keywordLength;
                    } else {
                        if (indexLength < titleLength) {
                            html += title.substring(indexLength);
                            break;
                        }
                        break;
                    }
                }
                tvPostTitle.setText(Html.fromHtml(html));
            } else {
                tvPostTitle.setText(title);
            }

            //处理contentimg 文本内容
            if(content.length()>90){
                content= content.substring(0,90);
            }
            if (!TextUtils.isEmpty(keyword) && content.indexOf(keyword) != -1) {//处理content 文本内容
                String html = "";
                int keywordLength=keyword.length();
                int indexLength=0;
                int contentLength= content.length();
                while (indexLength < contentLength) {
                    int index = content.indexOf(keyword, indexLength);
                    if (index >= 0) {
                        html += content.substring(indexLength, index) + "<font color='#FF4429'>" + keyword + "</font>";
                        indexLength = index + keywordLength;
                    } else {
                        if (indexLength < contentLength) {
                            html += content.substring(indexLength);
                            break;
                        }
                        break;
                    }
                }
                tvPostContent.setText(Html.fromHtml(html));
            }else {
                tvPostContent.setText(content);
            }


            // Type 1 hides the status label. Type 2 shows "已采纳" when solveStatus is 1 and "未采纳"
            // otherwise. Every other type shows "已解决" when solveStatus is 1 and "未解决" otherwise.
            if( bean.type==1){
                mTvDiscussState.setText("");
                mTvDiscussState.setVisibility(View.GONE);
            }else {
                mTvDiscussState.setVisibility(View.VISIBLE);
                if( bean.type==2){
                    int i=0;
                    if( bean.solveStatus==1){
                        i=1;
                        String   ii="";
                        if(i==1){
                            ii="已采纳";
                        }else {
                            ii="未采纳";
                        }
                        mTvDiscussState.setText(ii);
                    }else {
                        String   ii="";
                        if(i==1){
                            ii="已采纳";
                        }else {
                            ii="未采纳";
                        }
                        mTvDiscussState.setText(ii);
                    }
                }else {
                    String   ii="";
                    int i=0;
                    if( bean.solveStatus==1){
                        i=1;
                    }
                    //0:未解决;1:已解决
                    if(i==1){
                        ii="已解决";
                    }else {
                        ii="未解决";
                    }
                    mTvDiscussState.setText(ii);
                }
            }

            // All five WaterMarkViews get type 1 when groupName is exactly "公告" and 0 otherwise.
            // Both values are assigned so that a recycled holder does not keep the previous row's
            // value.
            if("公告".equals(bean.groupName)){
                mIvPicOne.type= 1;
                mIvPic1.type= 1;
                mIvPic2.type= 1;
                mIvPic3.type= 1;
                mIvVideoBg.type = 1;
            }else {
                mIvPicOne.type= 0;
                mIvPic1.type= 0;
                mIvPic2.type= 0;
                mIvPic3.type= 0;
                mIvVideoBg.type = 0;
            }

            //内容类型（1:图文;2:视频;3:投票）
            if( bean.queType==2){
                mLlPics.setVisibility(View.GONE);
                mIvPicOne.setVisibility(View.GONE);
                mRlVideoView.setVisibility(View.VISIBLE);
                GlideUtils.showImage(mContext,bean.videoCover,R.drawable.icon_default_comment,mIvVideoBg);
            }else {
                mRlVideoView.setVisibility(View.GONE);

                if(bean.contentImg != null && bean.contentImg.size()>0){
                    // With one image, only mIvPic1 stays visible and it uses the icon_default_1
                    // placeholder. With two images, mIvPic1 and mIvPic2 are shown. With three or
                    // more, only the first three images are shown.
                    if(bean.contentImg.size()==1){
                        mIvPicOne.setVisibility(View.GONE);
                        mLlPics.setVisibility(View.VISIBLE);
                        mIvPic2.setVisibility(View.GONE);
                        mIvPic3.setVisibility(View.GONE);
                        GlideUtils.showRoundImage(mContext,bean.contentImg.get(0), R.drawable.icon_default_1,mIvPic1,3);
                    }else if(bean.contentImg.size()==2){
                        mIvPicOne.setVisibility(View.GONE);
                        mLlPics.setVisibility(View.VISIBLE);
                        mIvPic2.setVisibility(View.VISIBLE);
                        mIvPic3.setVisibility(View.GONE);
                        GlideUtils.showRoundImage(mContext,bean.contentImg.get(0),R.drawable.icon_default_3,mIvPic1,3);
                        GlideUtils.showRoundImage(mContext,bean.contentImg.get(1),R.drawable.icon_default_3,mIvPic2,3);
                    }else {
                        mIvPicOne.setVisibility(View.GONE);
                        mLlPics.setVisibility(View.VISIBLE);
                        mIvPic2.setVisibility(View.VISIBLE);
                        mIvPic3.setVisibility(View.VISIBLE);
                        GlideUtils.showRoundImage(mContext,bean.contentImg.get(0),R.drawable.icon_default_3,mIvPic1,3);
                        GlideUtils.showRoundImage(mContext,bean.contentImg.get(1),R.drawable.icon_default_3,mIvPic2,3);
                        GlideUtils.showRoundImage(mContext,bean.contentImg.get(2),R.drawable.icon_default_3,mIvPic3,3);
                    }
                }else {
                    mLlPics.setVisibility(View.GONE);
                    mIvPicOne.setVisibility(View.GONE);
                }
            }

            mTvDiscussLike.setText(bean.likeCount+"");
            // is_like is compared as the string "1"; any other value, including null, shows the
            // unliked icon and grey text.
            if("1".equals(bean.is_like)){
                imageLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.topic_list_like));
                mTvDiscussLike.setTextColor(mContext.getResources().getColor(R.color.color_007AFF));
            }else{
                imageLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.topic_list_unlike));
                mTvDiscussLike.setTextColor(mContext.getResources().getColor(R.color.color_FF999CAA));
            }
            // Listeners are reattached on every bind so that each one captures this row's bean and
            // position rather than those of a row the holder showed earlier.
            mLlClick.setOnClickListener(v -> itemClickListener.onClick(v,bean,position));
            mRlVideoView.setOnClickListener(v -> itemClickListener.onVideoClick(v,bean,position));
            linear_like.setOnClickListener(v -> itemClickListener.onLikeClick(imageLike,mTvDiscussLike,bean,position));
        }
    }

}
