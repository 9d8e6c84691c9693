/*
 * Lays out a row of overlapping round avatars followed by a like-count badge. autoView rebuilds
 * the children from a list of image URLs plus the count. onLayout then places them left to right,
 * pulling each one after the first back by pileWidth so it overlaps the one before. When space
 * runs out, the remaining avatars are hidden and the badge, which must be the last child, is
 * placed after the last avatar shown.
 */
package com.example.module_employees_world.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.module_employees_world.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 头像容器
 */
public class PileLayout extends LinearLayout {
    protected int maxValue;
    protected float pileWidth;
    Context context;

    public PileLayout(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        maxValue = typedArray.getInt(R.styleable.PileLayout_PileLayout_maxValue, 20);
        // pileWidth is the overlap in pixels between neighbours and defaults to 10dp. maxValue
        // caps how many avatars autoView adds and defaults to 20.
        pileWidth = typedArray.getDimension(R.styleable.PileLayout_PileLayout_pileWidth, dp2px(10f));


        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes come from LinearLayout's measure pass; this class changes only where children are
        // placed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int childCount = getChildCount();
        int layoutWidth = r - l;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            // The check below reserves room for this child plus one more of the same width and
            // overlap. For example, with no padding, 40px children, pileWidth 10 and width 300,
            // each avatar advances 30px, and at x = 220 the check gives 220 + 100 = 320 > 300, so
            // that avatar and all later ones are hidden.
            int childHeight = childView.getMeasuredHeight();
            // 剩余宽度不足时，后面的头像不再显示
            if (paddingLeft + 2 * (childWidth + pileWidth) > layoutWidth - paddingRight) {
                // 点赞数视图仍叠放在最后
                if (childView instanceof RelativeLayout) {
                    // The badge goes pileWidth left of the running x, overlapping the last visible
                    // avatar like any other neighbour. The return ends the pass because the badge
                    // is the last child.
                    int left = (int) (paddingLeft - pileWidth);
                    childView.layout(left, 0, left + childWidth, childHeight);
                    return;
                }
                // onLayout never makes a hidden avatar visible again; autoView replaces all
                // children, so each new call starts with visible views.
                childView.setVisibility(GONE);
                continue;
            }

            //判断是否重叠
            if (i>0) {
                paddingLeft = (int) (paddingLeft-pileWidth);
            }
            childView.layout(paddingLeft,0,paddingLeft + childWidth,childHeight);
            paddingLeft += childWidth;
        }

    }

    /**
     * 填充头像数据
     *
     * @param list
     */
    public void autoView(List<String> list, int likeNum) {
        // Clears earlier children first so repeated calls do not stack up. The list and its
        // entries must be non-null, and an empty entry shows the default avatar.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            if (i >= maxValue) {
                break;
            }
            CircleImageView circleImageView = (CircleImageView) LayoutInflater.from(context)
                .inflate(R.layout.avatar_layout, this, false);
            if (list.get(i).isEmpty()) {
                //加载默认头像
                Glide.with(PileLayout.this).load(R.drawable.default_head).into(circleImageView);
            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                // Glide.with(view) ties the load to this view's lifecycle, and the default head is
                // shown while loading and on error.
                Glide.with(PileLayout.this).load(list.get(i)).apply(requestOptions).into(circleImageView);
            }
            addView(circleImageView);
        }
        // 最后一个增加画布填入数字
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.liked_num_layout, this,
        false);
        // onLayout recognises the badge by its RelativeLayout type, so liked_num_layout must keep
        // a RelativeLayout root, which the cast above also requires.
        TextView tvLikeNum = view.findViewById(R.id.tvLikeNum);
        // Concatenating with an empty string turns the count into text; an int passed straight to
        // setText would be treated as a string resource id.
        tvLikeNum.setText("" + likeNum);
        addView(view);
    }


    /**
     * dp2px
     */
    public float dp2px(float dp) {
        // Scales by the screen density; for example, 10dp at density 2.0 gives 20px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
