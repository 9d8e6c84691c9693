/*
 * Item view holder for the source of an official seal: two exclusive circle buttons, a branch
 * school text, a reason field with its word-count text, and the stamp type row. Tapping either
 * button layout calls setSelected with its index and then tells the optional SelectButtonListener.
 * whitchBeSelected keeps the choice for getWhitchBeSelected.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * @Describe:公务印章印章来源
 */
public class NewOaStampWhereFromForOfficialBusinessViewHolder extends BaseViewHolder {

    public LinearLayout btn1L0;
    public LinearLayout btn1L1;
    public ImageView btn0;
    public ImageView btn1;

    public TextView selectBranchSchool;
    public EditText stampUseCaseEt;
    public TextView stampType;
    public LinearLayout sealFromLl;
    public LinearLayout branchNameLl;
    public LinearLayout stampTypeLl;
    public TextView reasonWordaccountTv;

    public interface SelectButtonListener {
        public void whitchBeSelected(int index);
    }

    public void setSelectButtonListener(SelectButtonListener selectButtonListener) {
        this.selectButtonListener = selectButtonListener;
    }

    private SelectButtonListener selectButtonListener;

    /**
     * -1 until a button is tapped or setSelected is called.
     */
    public int whitchBeSelected = -1;

    public NewOaStampWhereFromForOfficialBusinessViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        btn1L0 = $$(R.id.btn0Ll);
        btn1L1 = $$(R.id.btn1Ll);
        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);

        selectBranchSchool= $$(R.id.select_branch_school);
        stampUseCaseEt= $$(R.id.stamp_use_case_et);
        stampType= $$(R.id.stamp_type);
        sealFromLl= $$(R.id.seal_from_ll);
        branchNameLl= $$(R.id.branch_name_ll);
        stampTypeLl= $$(R.id.stamp_type_ll);
        reasonWordaccountTv= $$(R.id.reason_wordaccount_tv);

        btn1L0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on every tap, including on the button already chosen, so the listener may
                // get the same index twice in a row.
                setSelected(0, true);
                if (selectButtonListener != null) {
                    selectButtonListener.whitchBeSelected(0);
                }

            }
        });

        btn1L1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(1, true);
                if (selectButtonListener != null) {
                    selectButtonListener.whitchBeSelected(1);
                }
            }
        });
    }


    /**
     * Stores the index and puts the checked icon on btn0 for 0 or on btn1 for 1, with the
     * unselected icon on the other; any other value is stored with the icons unchanged. Passing
     * false also makes both image views non-clickable, and nothing here makes them clickable
     * again.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {
        this.whitchBeSelected = whitchSelected;
        switch (whitchSelected) {
            case 0:
                btn0.setBackgroundResource(R.drawable.icon_checked);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.icon_checked);
                break;
        }
        if (!selectAble) {
            btn0.setClickable(false);
            btn1.setClickable(false);
        }
    }

    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }

}
