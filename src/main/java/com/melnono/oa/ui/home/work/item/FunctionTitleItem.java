/*
 * Holder for a header row that looks up the title text and an edit icon by id at construction and
 * exposes both publicly.
 */
package com.melnono.oa.ui.home.work.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class FunctionTitleItem extends BaseViewHolder {
    public  TextView workTitleTv;//标题
    public ImageView mMoreEdit;//编辑显示
    public FunctionTitleItem(View v) {
        super(v);
        initView();
    }

    private void initView() {
        workTitleTv = $$(R.id.worktitle);
        mMoreEdit = $$(R.id.icon_edit);
    }
}
