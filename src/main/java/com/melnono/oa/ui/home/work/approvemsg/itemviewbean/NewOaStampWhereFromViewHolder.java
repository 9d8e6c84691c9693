/*
 * Holds the views of a list row with two mutually exclusive options, each a row layout with an
 * image indicator. A tap on an option goes through setSelected to swap the checked and unchecked
 * drawables, then passes the index to the listener if one is registered. Direct calls to
 * setSelected do not notify the listener.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaStampWhereFromViewHolder extends BaseViewHolder {
	
public LinearLayout btn1L0,btn1L1,sealFromLl,branchNameLl;
public ImageView btn0,btn1;
public TextView selectBranchSchool,selectSealCaseTv;
/**
 * Starts at 0, so a tap on the first row is ignored until the second row has been chosen, even
 * before setSelected has drawn any indicator.
 */
public int whitchBeSelected=0;
private SelectButtonListener selectButtonListener;


	public NewOaStampWhereFromViewHolder(View itemView) {
		super(itemView);
		initView();
		}

	private void initView(){
		btn1L0=(LinearLayout)$$(R.id.btn0Ll);
		btn1L1=(LinearLayout)$$(R.id.btn1Ll);
		btn0=(ImageView)$$(R.id.btn0);
		btn1=(ImageView)$$(R.id.btn1);
		branchNameLl=(LinearLayout)$$(R.id.branch_name_ll);
		sealFromLl=(LinearLayout)$$(R.id.seal_from_ll);
		selectBranchSchool=(TextView)$$(R.id.select_branch_school);
		selectSealCaseTv=(TextView)$$(R.id.select_seal_case_tv);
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
	}
	
	/**
	 * Only 0 and 1 change the drawables; any other value is stored as it is. With selectAble
	 * false, both image views become non-clickable.
	 */
	public void setSelected(int whitchSelected,boolean selectAble){
		whitchBeSelected=whitchSelected;
		switch(whitchSelected){
			case 0:btn0.setBackgroundResource(R.drawable.icon_checked);btn1.setBackgroundResource(R.drawable.unselected_circle);
				break;
			case 1:btn0.setBackgroundResource(R.drawable.unselected_circle);btn1.setBackgroundResource(R.drawable.icon_checked);
				break;
		}
		if(!selectAble){
			btn0.setClickable(false);
			btn1.setClickable(false);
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
