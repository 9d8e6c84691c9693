/*
 * Holder for one application cell that finds its name text, icon, content ConstraintLayout,
 * background LinearLayout and another text view by id at construction.
 * IconConfigRecyclerViewAdapter creates it for every cell and fills the name, the icon and the
 * content background.
 */
package com.melnono.oa.ui.home.work.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class FunctionItem extends BaseViewHolder {
    public TextView functionName;
    public ImageView functionIcon;
    public ConstraintLayout functionContentRl;
    public LinearLayout mBackgroundLl;//复选框显示时整体背景
    public TextView functionTextView;

    public FunctionItem(View v) {
        super(v);
        initView();
    }

    private void initView() {
        functionName = $$(R.id.function_name);
        functionIcon = $$(R.id.function_icon);
        functionContentRl = $$(R.id.fragment_work_operate_content_rl);
        mBackgroundLl = $$(R.id.background_ll);
        functionTextView = $$(R.id.function_text);
    }
}
