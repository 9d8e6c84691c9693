/*
 * Holds the screen's one RecyclerView, found by the id apply_rc through the base holder's $$
 * lookup, so the field is set as soon as the constructor returns.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaOfficialBusinessStampApplyViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;

    public NewOaOfficialBusinessStampApplyViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) $$(R.id.apply_rc);

    }
}
