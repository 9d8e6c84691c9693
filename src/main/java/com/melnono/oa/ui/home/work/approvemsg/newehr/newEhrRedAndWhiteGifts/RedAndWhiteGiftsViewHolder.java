/*
 * Holds the widgets of a red-and-white gift application form: applicant name, start and work
 * times, apply and vacation type labels, an amount entry, a nested list, a view and no-view icon
 * pair, a total layout, a red star and a tip label.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class RedAndWhiteGiftsViewHolder extends BaseViewHolder {
    public TextView applyUsernameTv;
    public TextView startTimetv;
    public RecyclerView recyclerView;
    public TextView workTimeTv;
    public TextView applyTypeTv;
    public TextView vacationStarttimeTv;
    /**
     * The only editable widget here; every other form value is shown through a TextView or an
     * image.
     */
    public EditText moneyEt;
    public TextView vacationTypeTv;
    public ImageView noViewIv;
    public ImageView viewIv;
    public RelativeLayout totalRl;
    public TextView redstarTv;
    public TextView tipTv;

    public RedAndWhiteGiftsViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        applyUsernameTv = $$(R.id.apply_username_tv);
        startTimetv = $$(R.id.start_time_tv);
        vacationStarttimeTv = $$(R.id.vacation_starttime_tv);
        // The list uses the recycleview id, not the apply_rc id of the other holders.
        recyclerView = $$(R.id.recycleview);
        workTimeTv = $$(R.id.work_time_tv);
        applyTypeTv = $$(R.id.apply_type_tv);
        moneyEt = $$(R.id.money_et);
        vacationTypeTv = $$(R.id.vacation_type_tv);
        noViewIv = $$(R.id.no_view_iv);
        viewIv = $$(R.id.view_iv);
        totalRl = $$(R.id.total_rl);
        redstarTv = $$(R.id.redstar_tv);
        tipTv = $$(R.id.tip_tv);
    }
}
