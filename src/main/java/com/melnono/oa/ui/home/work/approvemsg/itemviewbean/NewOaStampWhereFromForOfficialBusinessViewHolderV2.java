/*
 * Holds the views of a list row that offers three mutually exclusive options, each a row layout
 * with an image indicator, along with text views and a text input. A tap on a row layout updates
 * the stored choice through setSelected, which swaps the indicator drawables, and then reports the
 * index to the listener if one is set. Calling setSelected directly changes the choice and the
 * drawables without notifying the listener.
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
 *@Description:封章
 *
 */
public class NewOaStampWhereFromForOfficialBusinessViewHolderV2 extends BaseViewHolder {
public LinearLayout btn1L0,btn1L1,btn2L1,sealFromLl,branchNameLl,stampTypeLl;
public ImageView btn0,btn1,btn2;
public TextView selectBranchSchool,stampType,reasonWordaccountTv;
public EditText stampUseCaseEt;
/**
 * Index of the chosen option, 0 to 2. It starts at -1, so no row counts as chosen and the first
 * tap on any row goes through.
 */
public int whitchBeSelected=-1;
private SelectButtonListener selectButtonListener;


	public NewOaStampWhereFromForOfficialBusinessViewHolderV2(View itemView) {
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
		selectBranchSchool=(TextView)$$(R.id.select_branch_school);
		stampUseCaseEt=(EditText)$$(R.id.stamp_use_case_et);
		stampType=(TextView)$$(R.id.stamp_type);
		sealFromLl=(LinearLayout)$$(R.id.seal_from_ll);
		branchNameLl=(LinearLayout)$$(R.id.branch_name_ll);
		stampTypeLl=(LinearLayout)$$(R.id.stamp_type_ll);
		reasonWordaccountTv=(TextView)$$(R.id.reason_wordaccount_tv);
		btn1L0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row that is already chosen does nothing, so the listener only hears
				// real changes. The state is updated before the callback, so the listener sees the
				// new index.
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
				if(whitchBeSelected!=2){
					setSelected(2,true);
					if(selectButtonListener!=null)
						selectButtonListener.whitchBeSelected(2);
				}
			}
		});
	}
	
	/**
	 * An index other than 0, 1 or 2 is still stored but leaves all three drawables as they were.
	 * Passing false also marks the three image views as not clickable, and passing true never
	 * restores them.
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
