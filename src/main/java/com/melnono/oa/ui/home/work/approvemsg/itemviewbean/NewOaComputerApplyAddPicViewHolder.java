/*
 * Holds the widgets of one list row: text views named for a title and a red star, an info text
 * view and a nested RecyclerView. initView runs inside the constructor, so every public field is
 * set as soon as the holder exists.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaComputerApplyAddPicViewHolder extends BaseViewHolder {
    public TextView computerpicInfoTv;
    public RecyclerView computerRecycleview;
    public TextView titleTv;
    public TextView redstarTv;

    public NewOaComputerApplyAddPicViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        computerpicInfoTv = (TextView) $$(R.id.computerpic_info_tv);
        computerRecycleview = (RecyclerView) $$(R.id.computer_recycleview);
        titleTv = (TextView) $$(R.id.title_tv);
        redstarTv = (TextView) $$(R.id.redstar_tv);
    }
}
