/*
 * Holds the views of one borrow list row: a borrow number, an avatar, a user name, a row container
 * and an amount. Each is assigned once in the constructor from $$ with a layout id, so an adapter
 * can fill the fields directly.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class BorrowItemViewHolder extends BaseViewHolder {
    public TextView mBorrowId;
    public CircleImageView circleImageView;
    public TextView userName;
    public LinearLayout linearLayout;
    public TextView mAmount;
    public BorrowItemViewHolder(View view) {
        super(view);
        initView();
    }

    /**
     * The avatar and container ids here are the same ones CityResearchItemViewHolder uses, so both
     * holders fit layouts that share those views.
     */
    private void initView() {
        mBorrowId = $$(R.id.borrow_number_tv);
        circleImageView = $$(R.id.contract_research_circleview);
        userName = $$(R.id.contract_research_personal_no_tv);
        linearLayout = $$(R.id.contact_research_item_ll);
        mAmount = $$(R.id.amount_tv);
    }
}
