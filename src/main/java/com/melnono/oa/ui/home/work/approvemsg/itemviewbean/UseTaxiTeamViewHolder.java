/*
 * Holds one row's three input widgets, two editable fields and one text view, assigning each once
 * from its layout id while the holder is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class UseTaxiTeamViewHolder  extends BaseViewHolder {
  public   EditText place_et;
  public   TextView time_tv;
  public   EditText money_et;
    public UseTaxiTeamViewHolder(View itemView) {
        super(itemView);
        this.initView();
    }
    /**
     * Called only from the constructor, after the superclass call has run.
     */
    private void initView(){
        place_et = $$(R.id.place_et);
        time_tv = $$(R.id.time_tv);
        money_et = $$(R.id.money_et);
    }

}
