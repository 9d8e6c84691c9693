/*
 * Drop-down overlay for choosing among ChooseTypeEntity types. It inflates a layout and adds it
 * directly onto the activity's decor view. One type is held as current, and the rows tvContentA
 * and tvContentB show the other types in list order. Tapping a row makes it current, reports it to
 * the listener, relabels the rows and removes the overlay. Tapping the backdrop only removes the
 * overlay. Construct it, optionally chain setMarginTop and setTypeChooseResultListener, then call
 * show.
 */
package com.melnono.oa.ui.home.work.sitemanagement.search.choosedialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.ChooseTypeEntity;

import java.util.List;

/**
 * 地点 设施 类型 选择dialog
 */
public class TypeChooseView implements View.OnClickListener {

    Activity activity;
    ViewGroup decorView;
    ViewGroup.LayoutParams layoutParams;
    View contentView;
    LinearLayout llChooseView;
    TextView tvContentA;
    TextView tvContentB;
    View rlBackLayout;
    ChooseTypeEntity currentChooseType;
    public ChooseTypeEntity getCurrentChooseType() {
        return currentChooseType;
    }

    /**
     * Kept by reference, not copied, so later changes to the caller's list affect the next
     * relabel.
     */
    List<ChooseTypeEntity> type;

    TypeChooseResultListener typeChooseResultListener;

    public TypeChooseView(Activity activity, List<ChooseTypeEntity> type) {
        this.activity = activity;
        this.type = type;
        initView();
    }

    private void initView() {
        // Clearing the decor view's padding lets the MATCH_PARENT overlay below cover the whole
        // window.
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentView = LayoutInflater.from(activity).inflate(R.layout.place_choose_dialog_layout, null, false);
        llChooseView = contentView.findViewById(R.id.llChooseView);
        tvContentA = contentView.findViewById(R.id.tvContentA);
        tvContentB = contentView.findViewById(R.id.tvContentB);
        rlBackLayout = contentView.findViewById(R.id.rlBackLayout);
        tvContentA.setOnClickListener(this);
        tvContentB.setOnClickListener(this);
        rlBackLayout.setOnClickListener(this);
        // With an empty list nothing is current and both rows keep the layout's own text.
        if (type.size() > 0) {
            changeContent(type.get(0).typeName);
        }
    }

    /**
     * Makes the column 96dp wide with a 2dp left margin. top is taken as raw pixels, not dp. The
     * params are RelativeLayout ones.
     */
    public TypeChooseView setMarginTop(int top) {
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(activity, 96), RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setMargins(DensityUtil.dip2px(activity, 2), top, 0, 0);
        llChooseView.setLayoutParams(relativeLayout);
        llChooseView.requestLayout();
        return this;
    }

    public TypeChooseView setTypeChooseResultListener(TypeChooseResultListener typeChooseResultListener) {
        this.typeChooseResultListener = typeChooseResultListener;
        return this;
    }

    /**
     * Makes the type named str current and writes the other names into A, then B. Example:
     * [Office, Hall, Lab] with "Hall" gives current Hall, A Office, B Lab. With fewer than three
     * types B keeps its old text. If nothing matches, current is unchanged and A and B get the
     * first two names.
     */
    private void changeContent(String str) {
        int j = 0;
        for (int i = 0; i < type.size(); i++) {
            if (!str.equals(type.get(i).typeName)) {
                if (j == 0) {
                    tvContentA.setText(type.get(i).typeName);
                }
                if (j == 1) {
                    tvContentB.setText(type.get(i).typeName);
                }
                j++;
            } else {
                currentChooseType = type.get(i);
            }
        }
    }

    /**
     * Returns the first type named str and makes it current. If no type has that name, it returns
     * null and current is unchanged.
     */
    private ChooseTypeEntity getChoosedTypeBean(String str) {
        for (int i = 0; i < type.size(); i++) {
            if (str.equals(type.get(i).typeName)) {
                currentChooseType = type.get(i);
                return currentChooseType;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBackLayout:
                dismiss();
                break;
            case R.id.tvContentA:
                // chooseResult runs before the rows are relabelled, but getCurrentChooseType
                // already returns the new pick. Without a listener, nothing is selected or
                // relabelled.
                if (typeChooseResultListener != null) {
                    typeChooseResultListener.chooseResult(getChoosedTypeBean(tvContentA.getText().toString()));
                    changeContent(tvContentA.getText().toString());
                }
                dismiss();
                break;
            case R.id.tvContentB:
                if (typeChooseResultListener != null) {
                    typeChooseResultListener.chooseResult(getChoosedTypeBean(tvContentB.getText().toString()));
                    changeContent(tvContentB.getText().toString());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Showing again before dismiss fails, because contentView already has a parent.
     */
    public void show() {
        decorView.addView(contentView, layoutParams);
    }

    /**
     * onDismiss fires even if the view was not attached, once per tap.
     */
    public void dismiss() {
        decorView.removeView(contentView);
        if (typeChooseResultListener != null) {
            typeChooseResultListener.onDismiss();
        }
    }
}
