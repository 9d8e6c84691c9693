/*
 * Holds the full-screen image and the skip text. Both are looked up by id from the root view in
 * initView, which the constructor calls right after super, so the fields are set once construction
 * returns.
 */
package com.melnono.oa.ui.commonui.newfunctionguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AllScreenViewholder extends BaseViewHolder {

    public ImageView image;
    public TextView  skipTv;
    public AllScreenViewholder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        image = $$(R.id.image);
        skipTv = $$(R.id.skip_tv);
    }
}
