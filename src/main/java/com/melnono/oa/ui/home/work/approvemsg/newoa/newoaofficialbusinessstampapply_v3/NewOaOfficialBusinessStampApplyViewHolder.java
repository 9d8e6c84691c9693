/*
 * View holder exposing one RecyclerView, set in the constructor from $$ with the apply_rc view id,
 * for the screen to bind its list to.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaOfficialBusinessStampApplyViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;

    public NewOaOfficialBusinessStampApplyViewHolder(View v) {
        super(v);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.apply_rc);
    }
}
