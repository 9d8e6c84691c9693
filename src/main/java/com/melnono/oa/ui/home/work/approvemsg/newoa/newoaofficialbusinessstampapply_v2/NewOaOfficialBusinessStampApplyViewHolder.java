/*
 * Holds the list view of an apply row, looked up once when the holder is created.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2;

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
        // Looks up the apply_rc view in the item layout.
        recyclerView = $$(R.id.apply_rc);
    }
}
