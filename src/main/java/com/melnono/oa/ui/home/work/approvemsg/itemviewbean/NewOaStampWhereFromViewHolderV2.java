/*
 * Holds the views of a list row with three mutually exclusive options, each a row layout carrying
 * an image indicator, plus several text views. Taps go through setSelected, which stores the index
 * and marks exactly one indicator as checked, and only then notify the registered listener.
 * Calling setSelected from outside updates the drawables but sends no callback.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaStampWhereFromViewHolderV2 extends BaseViewHolder {
	
public LinearLayout btn1L0,btn1L1,btn2L1,sealFromLl,branchNameLl;
public ImageView btn0,btn1,btn2;
public TextView selectBranchSchool,selectSealCaseTv,sqrqygsTv,sqrbxgsTv;
/**
 * Begins at 0, so option 0 counts as chosen and tapping it does nothing until another option has
 * been picked.
 */
public int whitchBeSelected=0;
private SelectButtonListener selectButtonListener;


	public NewOaStampWhereFromViewHolderV2(View itemView) {
		super(itemView);
		initView();
		}

	private void initView(){
		btn1L0=(LinearLayout)$$(R.id.btn0Ll);
		btn1L1=(LinearLayout)$$(R.id.btn1Ll);
		btn2L1=(LinearLayout)$$(R.id.btn2Ll);
		btn0=(ImageView)$$(R.id.btn0);
		btn1=(ImageView)$$(R.id.btn1);
		btn2=(ImageView)$$(R.id.btn2);
		branchNameLl=(LinearLayout)$$(R.id.branch_name_ll);
		sealFromLl=(LinearLayout)$$(R.id.seal_from_ll);
		selectBranchSchool=(TextView)$$(R.id.select_branch_school);
		selectSealCaseTv=(TextView)$$(R.id.select_seal_case_tv);
		sqrqygsTv=(TextView)$$(R.id.sqrqygs_tv);
		sqrbxgsTv=(TextView)$$(R.id.sqrbxgs_tv);
		btn1L0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(whitchBeSelected!=0){
				setSelected(0,true);
				if(selectButtonListener!=null)
					selectButtonListener.whitchBeSelected(0);}
			}
		});
		btn1L1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(whitchBeSelected!=1){
					setSelected(1,true);
					if(selectButtonListener!=null)
						selectButtonListener.whitchBeSelected(1);
				}
			}
		});
		btn2L1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same guard as the other two rows: a repeat tap on the chosen option sends no
				// second callback.
				if(whitchBeSelected!=2){
					setSelected(2,true);
					if(selectButtonListener!=null)
						selectButtonListener.whitchBeSelected(2);
				}
			}
		});
	}
	
	/**
	 * For example, setSelected(2, false) sets the index to 2, shows the checked drawable on btn2
	 * and the unselected circle on btn0 and btn1, then makes all three image views non-clickable.
	 * Values outside 0 to 2 only change the stored index.
	 */
	public void setSelected(int whitchSelected,boolean selectAble){
		whitchBeSelected=whitchSelected;
		switch(whitchSelected){
			case 0:btn0.setBackgroundResource(R.drawable.icon_checked);btn1.setBackgroundResource(R.drawable.unselected_circle);btn2.setBackgroundResource(R.drawable.unselected_circle);
				break;
			case 1:btn0.setBackgroundResource(R.drawable.unselected_circle);btn1.setBackgroundResource(R.drawable.icon_checked);btn2.setBackgroundResource(R.drawable.unselected_circle);
				break;
			case 2:btn0.setBackgroundResource(R.drawable.unselected_circle);btn1.setBackgroundResource(R.drawable.unselected_circle);btn2.setBackgroundResource(R.drawable.icon_checked);
				break;
		}
		if(!selectAble){
			btn0.setClickable(false);
			btn1.setClickable(false);
			btn2.setClickable(false);
		}
	}
	
	public int getWhitchBeSelected(){
		return whitchBeSelected;
	}
	
    public void setSelectButtonListener(SelectButtonListener selectButtonListener){
    	this.selectButtonListener=selectButtonListener;
    }

	public interface SelectButtonListener{

		public void whitchBeSelected(int whitchSelected);
	}

}
