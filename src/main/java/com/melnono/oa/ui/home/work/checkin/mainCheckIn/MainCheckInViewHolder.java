/*
 * Holds the widgets of the daily check-in screen as public fields that the screen reads directly:
 * a map, address texts, the legwork type picker, the visit object input, a remark field with its
 * word count, and the check-in button.
 */
package com.melnono.oa.ui.home.work.checkin.mainCheckIn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MainCheckInViewHolder extends BaseViewHolder{

    public RecyclerView recyclerView;
    public TextView addressFineTuningTv;
    public LinearLayout wqTypeLl;
    public TextView wqTypeTv;
    public MapView bmapView;
    public ImageView visitObjectIv;
    public EditText visitObjEt;
    public Button checkinBtn;
    public TextView addressTv;
    public TextView currentDayTv;
    public TextView reasonWordaccountTv;
    public EditText remarkEt;
    public LinearLayout baifangduixiangLL;

    /**
     * initView runs inside the constructor, so every field is bound once construction returns.
     */
    public MainCheckInViewHolder(View containerView) {
        super(containerView);

        initView();

    }
    /**
     * Each field is paired with one layout id from R, so adding a widget to the screen means
     * adding both a field and a line here.
     */
    private void initView() {

        recyclerView = $$(R.id.recycleview);
        addressFineTuningTv = $$(R.id.address_fine_tuning);
        wqTypeLl = $$(R.id.wq_type_ll);
        wqTypeTv = $$(R.id.wq_type_tv);
        bmapView = $$(R.id.bmapView);
        visitObjectIv = $$(R.id.visit_object_iv);
        visitObjEt = $$(R.id.visit_obj_et);
        checkinBtn = $$(R.id.checkin_btn);
        addressTv = $$(R.id.address_tv);
        currentDayTv = $$(R.id.current_day_tv);
        remarkEt = $$(R.id.remark_et);
        baifangduixiangLL = $$(R.id.baifangduixiang_ll);
        reasonWordaccountTv = $$(R.id.reason_wordaccount_tv);
    }

}
