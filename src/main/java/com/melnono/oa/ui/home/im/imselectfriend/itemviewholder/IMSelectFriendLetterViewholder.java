/*
 * Holds the single letter text view of a letter row in the friend-selection list, looked up once
 * when the holder is built.
 */
package com.melnono.oa.ui.home.im.imselectfriend.itemviewholder;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class IMSelectFriendLetterViewholder extends BaseViewHolder {

    public TextView letterTv;

    public IMSelectFriendLetterViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        letterTv = $$(R.id.letter_tv);
    }
}
