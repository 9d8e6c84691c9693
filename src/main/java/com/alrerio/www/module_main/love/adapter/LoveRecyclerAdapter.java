/*
 * Feeds a RecyclerView one row per LoveDonateRankData plus one footer row, showing avatar, name,
 * department, amount, rank badge, flower count and up to ten sender names. onBindViewHolder stores
 * the row's position, like state, click state and staff number as tags on the flower button. The
 * click handler that each ViewHolder installs once reads those tags back, so a recycled holder
 * acts on the row it now shows. Tapping an unliked button plays a Lottie animation and reports the
 * like to onListener when it finishes, and tapping a liked one reports an unlike. Flags on the
 * data objects keep each report to one.
 */
package com.alrerio.www.module_main.love.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.util.List;

public class LoveRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself, not a copy: the click handler writes its repetition flags straight
     * into these objects, and the list's size sets both the item count and the footer position.
     */
    private List<LoveDonateRankData>mFruitList;
    private Context mContext;
    private onListener onItemListener;

    /**
     * 头部item
     */
    public static final int ITEM_TYPE_HEADER = 0;
    /**
     * 普通的ITEM
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    /**
     * 尾部Item
     */
    public static final int ITEM_TYPE_BOTTOM = 2;
    private LayoutInflater mLayoutInflater;
    /**
     * Kept at zero, so onBindViewHolder can use the adapter position directly as the list index.
     */
    private int mHeaderCount = 0; //头部View个数
    private int mBottomCount = 1; //底部View个数
    /**
     * Callbacks raised from ViewHolder clicks. OnItemListener fires after the flower animation of
     * a not-yet-liked row finishes, OnItemunbgListener fires when a liked row's button is tapped,
     * and OnItemShowListener fires when the sender-names row is tapped.
     */
    public interface onListener{
        void OnItemListener(int postion, int staff_no, boolean is_like);
        void OnItemunbgListener(int postion, int staff_no, boolean is_like);
        void OnItemShowListener(int postion);
    }



    public int getContentItemCount() {
        return mFruitList.size();
    }

    /**
     * The footer is the position equal to the content count, since position + 1 == count + 0 + 1
     * reduces to that while the header count is zero; every other position is content. With 5
     * items, positions 0 to 4 are content and 5 is the footer. ITEM_TYPE_HEADER is never returned.
     */
    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
        if (mBottomCount != 0 && (position + 1) == contentItemCount + mHeaderCount+1) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }
    public LoveRecyclerAdapter(List<LoveDonateRankData> FruitList, Context mContext, onListener onItemListener) {
        mFruitList = FruitList;
        this.mContext=mContext;
        this.onItemListener=onItemListener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Builds a content holder from main_love_item or a footer holder from
     * main_lovedonateinfo_item_foot, the two view types getItemViewType produces.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.main_love_item, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.main_lovedonateinfo_item_foot, parent, false));
        }
        return null;
    }
    /**
     * Number of sender names to show for the row being bound, at most ten; it is recomputed on
     * every bind, so it carries nothing between rows.
     */
    private int num=0;
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            LoveDonateRankData mData;
            // The tags set below are what the click handlers in ViewHolder read, so they must be
            // refreshed on every bind or a recycled holder would report the previous row.
            mData=mFruitList.get(position);
            ((ViewHolder) holder).miv_bg.setTag(R.id.tag_position,position);
            ((ViewHolder) holder).miv_bg.setTag(R.id.tag_is_like,mData.isIs_like());
            ((ViewHolder) holder).miv_bg.setTag(R.id.tag_is_chlic,mData.isIs_chlic());
            ((ViewHolder) holder).miv_bg.setTag(R.id.tag_staff_no,mData.getStaff_no());
            // TextUtils.isEmpty covers both null and empty avatars, which get the default head
            // drawable directly instead of going through GlideUtils.
            if (!TextUtils.isEmpty(mData.getAvatar())) {
                GlideUtils.showCircleImage(mContext, mData.getAvatar(), R.drawable.love_user_head, ((ViewHolder) holder).img_head);
            }else {
                ((ViewHolder) holder).img_head.setImageDrawable(mContext.getResources().getDrawable(R.drawable.love_user_head));
            }

            ((ViewHolder) holder).tv_name_dpnation.setText(mData.getName());
            ((ViewHolder) holder).tv_department.setText(mData.getOneNodeName());
            // The amount is wrapped in a font tag with its own color and followed by the character
            // 元, and Html.fromHtml turns that markup into styled text for the TextView.
            String timemey="<font color=\"#FD092B\">"+mData.getMoney()+"</font>元";
            ((ViewHolder) holder).tv_department_time.setText(Html.fromHtml(timemey));
            ((ViewHolder) holder).mLottieAnimationView.setImageAssetsFolder("images/");
            ((ViewHolder) holder).mLottieAnimationView.setAnimation("data.json");
            ((ViewHolder) holder).iv_ranking.setBackgroundResource(getDrawble(position));
            // A count of zero shows the prompt 送花 in tv_num instead of the number, while
            // tv_flowernum always shows the raw count. The button is made visible again here
            // because the click handler may have hidden it on this recycled holder.
            if (mData.getLike_count()==0){
                ((ViewHolder) holder).tv_num.setText("送花");
            }else { ((ViewHolder) holder).tv_num.setText(""+mData.getLike_count());}

            ((ViewHolder) holder).miv_bg.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tv_flowernum.setText(""+mData.getLike_count());
            //判断用户是不是已赠花 是显示已赠花 不是显示默认
            if (mData.isIs_like()){
                ((ViewHolder) holder).miv_bg.setBackgroundResource(R.drawable.iv_love_bg);
            }else {((ViewHolder) holder).miv_bg.setBackgroundResource(R.drawable.iv_love_unbg);}
            //送花用户显示
            String p="";

            // Caps the joined names at ten: 3 senders give num 3 and 13 senders give num 10, so
            // only the first ten names in user_list appear.
            if (mData.getUser_list().size()<=10){
                num=mData.getUser_list().size();
            }else { num=10;}
            // With at least one sender the arrow is shown and the names are joined with a
            // full-width comma, with no separator after the last. An empty list hides the arrow
            // and shows an invitation text instead.
            if (mData.getUser_list().size()>0){
                ((ViewHolder)holder).iv_right.setVisibility(View.VISIBLE);
                for (int i=0;i<num ;i++){
                    if (i==num-1){
                        p+=mData.getUser_list().get(i).getName();
                    }else {p+=mData.getUser_list().get(i).getName()+"，";}
                }
            }else if ( mData.getUser_list().size()==0){
                ((ViewHolder)holder).iv_right.setVisibility(View.GONE);
                p="快来给TA送花吧~";
            }
            ((ViewHolder) holder).tv_p.setText(p);
            ((ViewHolder) holder).mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Content rows plus the footer. An empty list still yields one row, the footer at position 0.
     */
    @Override
    public int getItemCount() {
        return getContentItemCount() + mBottomCount;
    }




    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_head,iv_ranking;
        ImageView miv_bg;
        TextView tv_name_dpnation,tv_department,
                tv_department_time,tv_num,tv_flowernum,tv_p;
        LottieAnimationView mLottieAnimationView;
        LinearLayout ll_flowershow;
        ImageView iv_right;
        public ViewHolder(View view) {
            super(view);
            img_head=(ImageView)view.findViewById(R.id.img_head);
            iv_ranking=(ImageView)view.findViewById(R.id.iv_ranking);
            miv_bg=(ImageView)view.findViewById(R.id.miv_bg);
            tv_name_dpnation=(TextView)view.findViewById(R.id.tv_name_dpnation);
            tv_department=(TextView)view.findViewById(R.id.tv_department);
            tv_department_time=(TextView)view.findViewById(R.id.tv_department_time);
            tv_num=(TextView)view.findViewById(R.id.tv_num);
            tv_flowernum=(TextView)view.findViewById(R.id.tv_flowernum);
            tv_p=(TextView)view.findViewById(R.id.tv_p);
            mLottieAnimationView=(LottieAnimationView)view.findViewById(R.id.mLottieAnimationView);
            ll_flowershow=(LinearLayout) view.findViewById(R.id.ll_flowershow);
            iv_right=(ImageView)view.findViewById(R.id.iv_right);
            miv_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A row whose tag says it is not liked starts the flower animation by hiding
                    // the button and playing the Lottie view. The tags are cast straight to
                    // Boolean, so onBindViewHolder must have set them first.
                    if (onItemListener != null&&!(Boolean) miv_bg.getTag(R.id.tag_is_like)){
                        miv_bg.setVisibility(View.GONE);
                        mLottieAnimationView.setVisibility(View.VISIBLE);
                        mLottieAnimationView.playAnimation();

                        // The is_chlic tag stops a second update listener from being added on
                        // repeated taps. It is set true here and cleared only by the unlike
                        // branch.
                        if (!(Boolean) miv_bg.getTag(R.id.tag_is_chlic)){
                            miv_bg.setTag(R.id.tag_is_chlic,true);
                            mLottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                //动画数值发生改变的时候
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // getAnimatedFraction reaches exactly 1 only on the final
                                    // frame. That frame hides the animation and, unless the item's
                                    // isrepetition flag is already set, reports the like once and
                                    // then sets the flag.
                                    if (animation.getAnimatedFraction() * 100 == 100) {
                                        mLottieAnimationView.setVisibility(View.GONE);
                                        if (!mFruitList.get((int)miv_bg.getTag(R.id.tag_position)).isIsrepetition()){
                                            onItemListener.OnItemListener((Integer)miv_bg.getTag(R.id.tag_position),
                                                    (Integer) miv_bg.getTag(R.id.tag_staff_no),
                                                    (Boolean) miv_bg.getTag(R.id.tag_is_like));
                                            mFruitList.get((int)miv_bg.getTag(R.id.tag_position)).setIsrepetition(true);
                                        }
                                    }else if (animation.getAnimatedFraction() * 100 >= 98){
                                        // From 98 up to just below 100 percent, the button is
                                        // shown again with the liked background, so it is already
                                        // visible as the animation ends.
                                        miv_bg.setVisibility(View.VISIBLE);
                                        miv_bg.setBackgroundResource(R.drawable.iv_love_bg);
                                    }
                                }
                            });
                        }

                    }else if (onItemListener != null&&(Boolean) miv_bg.getTag(R.id.tag_is_like)){
                            // Tapping a liked row shows the unliked background at once. The unlike
                            // is reported only when is_chlic is true and the item's
                            // isrepetition_un flag is still clear, and both are then updated so it
                            // is reported once.
                            miv_bg.setBackgroundResource(R.drawable.iv_love_unbg);
                            if ((Boolean) miv_bg.getTag(R.id.tag_is_chlic)){
                                miv_bg.setTag(R.id.tag_is_chlic,false);
                                if (!mFruitList.get((int) miv_bg.getTag(R.id.tag_position)).isIsrepetition_un()){
                                    onItemListener.OnItemunbgListener((Integer) miv_bg.getTag(R.id.tag_position),
                                            (Integer) miv_bg.getTag(R.id.tag_staff_no),
                                            (Boolean) miv_bg.getTag(R.id.tag_is_like));
                                    mFruitList.get((int) miv_bg.getTag(R.id.tag_position)).setIsrepetition_un(true);
                                }
                            }
                    }
                }
            });
            ll_flowershow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemListener.OnItemShowListener((Integer) miv_bg.getTag(R.id.tag_position));
                }
            });

        }
    }
    /**
     * Maps positions 0 through 19 to badges ic_1 through ic_20, so position 4 gives ic_5. Any
     * other position, including 20 and above, falls to ic_20.
     */
    private int getDrawble(int position){
        switch (position){
            case 0:
                return R.drawable.ic_1;

            case 1:
                return R.drawable.ic_2;

            case 2:
                return R.drawable.ic_3;

            case 3:
                return R.drawable.ic_4;

            case 4:
                return R.drawable.ic_5;

            case 5:
                return R.drawable.ic_6;

            case 6:
                return R.drawable.ic_7;

            case 7:
                return R.drawable.ic_8;

            case 8:
                return R.drawable.ic_9;

            case 9:
                return R.drawable.ic_10;

            case 10:
                return R.drawable.ic_11;

            case 11:
                return R.drawable.ic_12;

            case 12:
                return R.drawable.ic_13;

            case 13:
                return R.drawable.ic_14;

            case 14:
                return R.drawable.ic_15;

            case 15:
                return R.drawable.ic_16;

            case 16:
                return R.drawable.ic_17;

            case 17:
                return R.drawable.ic_18;

            case 18:
                return R.drawable.ic_19;

            case 19:
                return R.drawable.ic_20;
            default:
                return R.drawable.ic_20;

        }
    }
}
