/*
 * Looks up the announcement editor and the character counter view by id in the layout. Both fields
 * are set in the constructor, so they are ready once the holder exists.
 */
package com.melnono.oa.ui.home.im.groupannouncement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class GroupAnnouncementViewholder extends BaseViewHolder {

    public EditText editText;

    public TextView currentWordAmountTv;

    public GroupAnnouncementViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        editText = $$(R.id.opinionfeed_et);
        currentWordAmountTv = $$(R.id.current_word_amount_tv);
    }
}
