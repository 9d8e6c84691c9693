/*
 * Feeds a list of people to a RecyclerView, one home_blessing_item row each, with avatar, a name
 * cut to five characters and a GIF ornament chosen by the adapter's type. The signed-in user's row
 * shows a "myself" marker and cannot be tapped, and rows whose isClick is nonzero are disabled.
 * Tapping any other row toggles its isSelected flag, with at most five selected at once, tracked
 * in selectCount and reset by setList. Two animation helpers pop an image and a count label with
 * bounce scaling and report start and finish through ClickListener.
 */
package com.melnono.oa.ui.home.homePage.newDemandInSeptember;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBlessingItemAdapter extends BaseApprovalAdapter {

    /**
     * Holds a single view type 0, so every row uses the same layout.
     */
    private List<Integer> typeList = new ArrayList<>();
    private Context mContext;
    /**
     * Chosen at construction; 1, 2 and 3 pick the GIF in onBindViewHolder, and it is copied onto
     * each bound item.
     */
    private int type = -1;
    private List<NewPersonListResponse.NewPersonItem> list = new ArrayList<>();
    /**
     * Number of items currently selected; the row click handler raises and lowers it, and setList
     * resets it to 0.
     */
    public int selectCount = 0;
    /**
     * Filled on the first bind where the user info has a non-empty staffNo, then reused for every
     * row.
     */
    private String userNo = "";

    private HashMap<String, Integer> zanCount = new HashMap<>();
    private ClickListener clickListener;

    public HomeBlessingItemAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns 0, so the item layout is always inflated here.
        BaseViewHolder baseViewHolder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.home_blessing_item, parent, false);
                baseViewHolder = new HomeBlessingItemViewHolder(view);
                break;
        }
        return baseViewHolder;
    }

    public List<NewPersonListResponse.NewPersonItem> getList() {
        return list;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof HomeBlessingItemViewHolder) {
            HomeBlessingItemViewHolder homeBlessingItemViewHolder = (HomeBlessingItemViewHolder) holder;
            // The index is wrapped by the list size; with getItemCount equal to that size it
            // equals position, e.g. 3 % 5 = 3. An empty list produces no bind calls.
            final int pos = position % list.size();
            NewPersonListResponse.NewPersonItem newPersonItem = list.get(pos);
            String name = newPersonItem.chineseName;
            // A name such as "ABCDEFG" becomes "ABCDE...".
            if (name.length() > 5) {
                name = name.substring(0, 5) + "...";
            }

            if (!StringUtils.isHaveStringValue(userNo) && !TextUtils.isEmpty(BeanManager.getInstance().getUserInfo().staffNo)) {
                userNo = BeanManager.getInstance().getUserInfo().staffNo;
            }
            // The user's own row cannot be selected: the marker replaces the select icon and the
            // row is disabled.
            if (userNo.equals(newPersonItem.staffNo)) {
                homeBlessingItemViewHolder.select_iv.setVisibility(View.GONE);
                homeBlessingItemViewHolder.myself_iv.setVisibility(View.VISIBLE);
                homeBlessingItemViewHolder.total_ll.setEnabled(false);
            } else {
                homeBlessingItemViewHolder.select_iv.setVisibility(View.VISIBLE);
                homeBlessingItemViewHolder.myself_iv.setVisibility(View.GONE);
                // isClick 0 means selectable, and the icon reflects isSelected; any other value
                // disables the row and shows no_select_iv.
                if (newPersonItem.isClick == 0) {

                    homeBlessingItemViewHolder.total_ll.setEnabled(true);
                    if (newPersonItem.isSelected) {
                        homeBlessingItemViewHolder.select_iv.setBackgroundResource(R.drawable.selected1);
                    } else {
                        homeBlessingItemViewHolder.select_iv.setBackgroundResource(R.drawable.unselected);
                    }
                } else {
                    homeBlessingItemViewHolder.total_ll.setEnabled(false);
                    homeBlessingItemViewHolder.select_iv.setBackgroundResource(R.drawable.no_select_iv);
                }
            }

            // The tag carries the adapter position so the shared click handler can find its item
            // when tapped.
            homeBlessingItemViewHolder.total_ll.setTag(position);
            homeBlessingItemViewHolder.total_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int p = (int) view.getTag();
                    NewPersonListResponse.NewPersonItem newPersonItem1 = list.get(p);
                    if (newPersonItem1.isSelected) {
                        selectCount--;
                        newPersonItem1.isSelected = !newPersonItem1.isSelected;
                        // Rebinding every row refreshes all select icons after the change.
                        notifyDataSetChanged();
                    } else {
                        // Selection is allowed while up to 4 are chosen, so the fifth pick brings
                        // the count to 5 and a sixth shows the toast.
                        if (selectCount <= 4) {
                            selectCount++;
                            newPersonItem1.isSelected = !newPersonItem1.isSelected;
                            notifyDataSetChanged();
                        } else {
                            ToastAlert.showShort("抱歉，您一次最多可以选择5个人哦~");
                        }
                    }
                }
            });

            homeBlessingItemViewHolder.name_tv.setText(name);
            // The context is cast to BaseActivity, so the adapter must be built with one; images
            // are not loaded once that activity is destroyed.
            if (!((BaseActivity) mContext).isDestroyed()) {
                GlideUtils.setNetImage(mContext, newPersonItem.avatar, homeBlessingItemViewHolder.icon_civ);
            }
            homeBlessingItemViewHolder.guajian_iv.setVisibility(View.VISIBLE);
            switch (type) {
                //生日
                case 1:
                    Glide.with(context).asGif().load(R.drawable.shengri_).into(homeBlessingItemViewHolder.guajian_iv);
                    break;
                //新人
                case 2:
                    Glide.with(context).asGif().load(R.drawable.xinren_).into(homeBlessingItemViewHolder.guajian_iv);
                    break;
                //入职
                case 3:
                    Glide.with(context).asGif().load(R.drawable.ruzhi_).into(homeBlessingItemViewHolder.guajian_iv);
                    break;
            }

            // Stamps the adapter's type onto the item, so the item itself records which list it
            // came from.
            newPersonItem.type = type;
        }

    }

    /**
     * Loads xy_animator, whose values must be Integers for the cast below, and moves the view
     * right and up by the same amount while the value is under 18dp: 10px gives translationX 10
     * and translationY -10. At the same time a 1500ms bounce scales it from 0 to 1. Start disables
     * and shows the view and reports start; end hides both views, re-enables the view and reports
     * completion.
     */
    private void translation(final ImageView view, final TextView countView, NewPersonListResponse.NewPersonItem newPersonItem) {
        final int maxOffset = DensityUtil.dip2px(this.mContext, 18.0f);
        ValueAnimator va = (ValueAnimator) AnimatorInflater.loadAnimator(
                mContext, R.animator.xy_animator);
        va.setTarget(view);

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int offsetY = (int) valueAnimator.getAnimatedValue();
                // 进行边界判断
                if (offsetY < maxOffset) {
                    view.setTranslationX(offsetY);
                    view.setTranslationY(-offsetY);
                }
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setEnabled(false);
                if (clickListener != null) {
                    clickListener.animotiomStart();
                }
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
                view.setEnabled(true);
                if (clickListener != null) {
                    clickListener.animotiomOver();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        va.start();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX",
                0f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY",
                0f, 1f);
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }

    /**
     * Shows countClick + 1, so 4 becomes "5", and bounce-scales the label from 0 to 1 over 1500ms.
     * At the end it hides the label, re-enables the image view and reports completion; it sends no
     * start event.
     */
    private void showCount(final ImageView view, final TextView countView, NewPersonListResponse.NewPersonItem newPersonItem) {
        countView.setText((newPersonItem.countClick + 1) + "");
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(countView, "scaleX",
                0f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(countView, "scaleY",
                0f, 1f);
        animatorSet.setDuration(1500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                countView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                countView.setVisibility(View.GONE);
                view.setEnabled(true);
                if (clickListener != null) {
                    clickListener.animotiomOver();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }

    /**
     * Keeps the caller's list object rather than a copy and refreshes all rows; selectCount starts
     * again from 0.
     */
    public void setList(List<NewPersonListResponse.NewPersonItem> list) {
        this.list = list;
        notifyDataSetChanged();
        selectCount = 0;
    }

    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(0);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * animotiomStart and animotiomOver are called by the animation helpers above, each only when a
     * listener is set.
     */
    public interface ClickListener {
        public void click(NewPersonListResponse.NewPersonItem ewPersonItem);

        public void animotiomOver();

        public void animotiomStart();
    }
}
