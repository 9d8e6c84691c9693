/*
 * Shows a donation ranking in a ListView, with each row holding an avatar, name, node name,
 * red-highlighted amount, a rank badge and a flower-giving control. Tapping the control on an
 * unliked row plays a Lottie animation; when the animation finishes, the count label goes up and
 * onListener.OnItemListener is called. Tapping a liked row switches to the unliked background and
 * calls OnItemunbgListener. The bean's is_chlic flag is shared between the two paths, so each
 * callback fires at most once before the other path resets it.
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
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.util.List;

public class LoveListAdapter extends ListBaseAdapter<LoveDonateRankData> {
    private Context mContext;
    /**
     * This listener receives the like and unlike callbacks. The click handler acts only when it is
     * non-null.
     */
    private onListener onItemListener;


    public LoveListAdapter(List<LoveDonateRankData> listData, Context context, onListener onItemListener) {
        super(listData, context);
        this.mContext = context;
        this.onItemListener = onItemListener;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        final LoveDonateRankData taskChoice = getItem(i);
        final TaskInfoListHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row gets its holder from
        // the tag.
        if (view == null) {
            holder = new TaskInfoListHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_love_item, null);
            holder.img_head = (ImageView) view.findViewById(R.id.img_head);
            holder.tv_name_dpnation = (TextView) view.findViewById(R.id.tv_name_dpnation);
            holder.tv_department = (TextView) view.findViewById(R.id.tv_department);
            holder.tv_department_time = (TextView) view.findViewById(R.id.tv_department_time);
            holder.mLottieAnimationView = (LottieAnimationView) view.findViewById(R.id.mLottieAnimationView);
            holder.iv_ranking = (ImageView) view.findViewById(R.id.iv_ranking);
            holder.miv_bg = (ImageView) view.findViewById(R.id.miv_bg);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (TaskInfoListHolder) view.getTag();
        }
        // An empty or null avatar gets the default head directly, so a recycled row drops the
        // previous picture. GlideUtils loads other avatars as circles.
        if (!TextUtils.isEmpty(taskChoice.getAvatar())) {
            GlideUtils.showCircleImage(mContext, taskChoice.getAvatar(), R.drawable.love_user_head, holder.img_head);
        } else {
            holder.img_head.setImageDrawable(mContext.getResources().getDrawable(R.drawable.love_user_head));
        }
        holder.tv_name_dpnation.setText(taskChoice.getName());
        holder.tv_department.setText(taskChoice.getOneNodeName());
        // The amount is wrapped in a red font tag and followed by 元, e.g. money "50" shows a red
        // "50" and then "元".
        String text = "<font color=\"#FD092B\">" + taskChoice.getMoney() +"</font>"+ "元";
        holder.tv_department_time.setText(Html.fromHtml(text));
        holder.mLottieAnimationView.setImageAssetsFolder("images/");
        holder.mLottieAnimationView.setAnimation("data.json");
        // The badge follows the row position, not any value in the data.
        holder.iv_ranking.setBackgroundResource(getDrawble(i));
        // A zero count shows the 送花 label instead of "0".
        if (taskChoice.getLike_count() == 0) {
            holder.tv_num.setText("送花");
        } else {
            holder.tv_num.setText("" + taskChoice.getLike_count());
        }
        // The background is made visible again, because an earlier animation on this recycled view
        // may have hidden it.
        holder.miv_bg.setVisibility(View.VISIBLE);
        if(taskChoice.isIs_like()){
            holder.miv_bg.setBackgroundResource(R.drawable.iv_love_bg);
        }else{
            holder.miv_bg.setBackgroundResource(R.drawable.iv_love_unbg);
        }
       // Item and position are captured as final, so the handler acts on the row as bound in this
       // call.
       holder.miv_bg.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // For an unliked item the static background is hidden and the animation plays; the
               // like callback follows from the update listener below.
               if (onItemListener!=null&&!taskChoice.isIs_like()){
               holder.miv_bg.setVisibility(View.GONE);
               holder.mLottieAnimationView.setVisibility(View.VISIBLE);
               holder.mLottieAnimationView.playAnimation();
               }else if (onItemListener!=null&&taskChoice.isIs_like()){
                  holder.miv_bg.setBackgroundResource(R.drawable.iv_love_unbg);
                  if (taskChoice.isIs_chlic()){
                     onItemListener.OnItemunbgListener(i,taskChoice.getStaff_no(),taskChoice.isIs_like());
                     taskChoice.setIs_chlic(false);
                  }
               }
           }
       });
        // The update listener is replaced on every bind, so a recycled view does not keep running
        // a listener that captured an earlier item and position.
        holder.mLottieAnimationView.removeAllUpdateListeners();
        holder.mLottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The final frame hides the animation and shows like_count + 1, e.g. 3 becomes
                    // "4". Only the label changes; the bean's like_count is not updated in this
                    // method.
                    if (animation.getAnimatedFraction() * 100 == 100) {
                        holder.mLottieAnimationView.setVisibility(View.GONE);
                        holder.tv_num.setText((taskChoice.getLike_count() + 1) + "");
                        if (!taskChoice.isIs_chlic()){
                            // onListener is not null-checked here, because the animation is only
                            // started from the click branch that already checked it. is_chlic
                            // keeps this callback from firing twice.
                            onItemListener.OnItemListener(i,taskChoice.getStaff_no(),taskChoice.isIs_like());
                            taskChoice.setIs_chlic(true);
                        }
                    } else if (animation.getAnimatedFraction() * 100 >=98) {
                        holder.miv_bg.setVisibility(View.VISIBLE);
                        holder.miv_bg.setBackgroundResource(R.drawable.iv_love_bg);
                    }
                }
            });
        holder.mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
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
        return view;
    }

    /**
     * Maps positions 0 to 19 to badges ic_1 to ic_20, e.g. position 4 gives ic_5.
     */
    private int getDrawble(int i) {
        switch (i) {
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
            // Any position beyond 19, e.g. 25, reuses the ic_20 badge.
            default:
                return R.drawable.ic_20;

        }
    }

    class TaskInfoListHolder {
        ImageView img_head;
        TextView tv_name_dpnation;
        TextView tv_department;
        TextView tv_department_time;
        LottieAnimationView mLottieAnimationView;
        ImageView iv_ranking, miv_bg;
        TextView tv_num;
    }

    /**
     * This interface gets the row position, the staff number and the item's is_like value as it
     * was at the moment of the call.
     */
    public interface onListener{
        void OnItemListener(int position,int staffno,boolean isLike);
        void OnItemunbgListener(int position,int staffno,boolean isLike);

    }
}
