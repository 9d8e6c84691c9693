package com.baijiayun.groupclassui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.groupclassui.R;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.utils.DisplayUtils;
import com.baijiayun.liveuibase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder;
import com.baijiayun.liveuibase.utils.drawable.StateListDrawableBuilder;

/**
 * Text view whose text color and background are taken from the theme,
 * configured through the StateTextView styleable attributes.
 */

public class StateTextView extends AppCompatTextView {
    private int stateColor;
    private int unStateColor;
    private int stateType;
    private int bgType;

    public StateTextView(Context context) {
        this(context, null);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // All four attributes default to 0 when absent; for the two color references, 0 means "not
        // set" and the matching theme lookup is skipped in the plain-color branch.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StateTextView);
        stateColor = ta.getResourceId(R.styleable.StateTextView_tvStateColor, 0);
        unStateColor = ta.getResourceId(R.styleable.StateTextView_tvUnStateColor, 0);
        stateType = ta.getInt(R.styleable.StateTextView_tvStateType, 0);
        bgType = ta.getInt(R.styleable.StateTextView_tvBgType, 0);
        // Recycled only after every value has been copied into fields, because the array may not
        // be read after recycle().
        ta.recycle();

        // With stateType 0 the text gets one fixed color. If both ids are set, unStateColor is
        // applied last and so is the one that shows.
        if (stateType == 0) {
            if (stateColor != 0) {
                setTextColor(ThemeDataUtil.getColorFromThemConfigByColorId(context, stateColor));
            }

            if (unStateColor != 0) {
                setTextColor(ThemeDataUtil.getColorFromThemConfigByColorId(context, unStateColor));
            }
        } else {
            // stateType 1 switches the color on the enabled state, any other value on the selected state
            setTextColor(DisplayUtils.getColorStateList(ThemeDataUtil.getColorFromThemConfigByColorId(context, stateColor), ThemeDataUtil.getColorFromThemConfigByColorId(context, unStateColor), stateType == 1 ? BaseUIConstant.ResStateType.enable : BaseUIConstant.ResStateType.selected));
        }

        // bgType 0 or any value outside 1 to 4 leaves whatever background the layout or style
        // already set. Every background built here uses the base_common_bg_radius corner.
        if (bgType == 1) {
            setBackground(new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)).cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius)).build());
        } else if (bgType == 2) {
            setBackground(new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color)).cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius)).build());
        } else if (bgType == 3) {
            // bgType 3 switches on the selected state: product color when selected,
            // dialog-negative color in every other state.
            Drawable selectedDrawable = new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)).cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius)).build();
            Drawable unSelectedDrawable = new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color)).cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius)).build();
            setBackground(new StateListDrawableBuilder().normal(unSelectedDrawable).selected(selectedDrawable).build());
        } else if (bgType == 4) {
            // bgType 4 uses the product color as the normal state and the dialog-negative color
            // only when the view is disabled.
            Drawable enableDrawable = new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)).cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius)).build();
            Drawable disEnableDrawable = new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color)).cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.base_common_bg_radius)).build();
            setBackground(new StateListDrawableBuilder().normal(enableDrawable).disabled(disEnableDrawable).build());
        }
    }


}
