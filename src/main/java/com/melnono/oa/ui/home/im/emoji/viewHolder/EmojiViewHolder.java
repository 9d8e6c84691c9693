/*
 * Holds an emoji grid and its CuteIndicator page indicator, both fetched once by resource id
 * through the base class's $$ helper in the constructor.
 */
package com.melnono.oa.ui.home.im.emoji.viewHolder;

import android.view.View;
import android.widget.GridView;

import com.djk.library.CuteIndicator;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EmojiViewHolder extends BaseViewHolder {

    public GridView gridView;
    public CuteIndicator indicator;

    public EmojiViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        gridView = $$(R.id.gridlist);
        indicator = $$(R.id.indicator);
    }

}
