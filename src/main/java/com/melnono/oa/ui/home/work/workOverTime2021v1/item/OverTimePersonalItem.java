/*
 * Keeps the views of one person row in a list in public fields: an avatar image, name, total time,
 * position, department, a selection image, a followed marker row and a cadre label. The
 * constructor calls initView, which assigns all nine fields from $$ with ids from the row's
 * layout, so an adapter can bind the row as soon as it is built.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OverTimePersonalItem extends BaseViewHolder {

    public ImageView circleView;
    public TextView persionalNameTv;
    public TextView totalTimeTv;
    public TextView positionTv;
    public TextView departmentTv;
    public LinearLayout fragmentContractPersonalItemLl;
    public ImageView imageView;
    public LinearLayout isHadFollowedLl;
    public TextView isCadreTv;

    public OverTimePersonalItem(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {

        circleView = $$(R.id.fragment_contract_personal_circleview);
        persionalNameTv = $$(R.id.fragment_contract_personal_name);
        positionTv = $$(R.id.fragment_contract_position);
        departmentTv = $$(R.id.fragment_contract_department);
        fragmentContractPersonalItemLl = $$(R.id.fragment_contract_personal_item_ll);
        imageView = $$(R.id.isselect_iv);
        isHadFollowedLl = $$(R.id.ishadfollowed_ll);
        isCadreTv = $$(R.id.is_cadre_tv);
        totalTimeTv = $$(R.id.total_time_tv);
    }
}
