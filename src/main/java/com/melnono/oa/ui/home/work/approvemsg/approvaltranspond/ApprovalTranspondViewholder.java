/*
 * Holds the forwarding layout's recipient text, suggestion input and count label, each looked up
 * by id in the constructor. This makes them usable as soon as the holder exists.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvaltranspond;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ApprovalTranspondViewholder extends BaseViewHolder{

    public TextView transpondStaffTv;
    public EditText transpondSuggessEt;
    /**
     * Shows the formatted character count that the activity's TextWatcherUtils callback produces.
     */
    public TextView transpondSuggessWordsNumTv;

    public ApprovalTranspondViewholder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        transpondStaffTv = $$(R.id.transpond_staff_tv);
        transpondSuggessEt = $$(R.id.transpond_suggess_et);
        transpondSuggessWordsNumTv = $$(R.id.transpond_suggess_wordsNum_tv);
    }

}
