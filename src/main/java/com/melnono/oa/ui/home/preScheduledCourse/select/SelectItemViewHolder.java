/*
 * Holds the views of one option row, whose layout has a header section, a value section with a
 * check icon, and a spacer; the adapter toggles these per entry type.
 */
package com.melnono.oa.ui.home.preScheduledCourse.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectItemViewHolder extends BaseViewHolder {
    public TextView status_value_tv;
    public TextView status_tv;
    public ImageView select_im_iv;
    public View line_view;
    public View view_10;
    public LinearLayout title_ll;
    public LinearLayout value_ll;

    public SelectItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Every row type is inflated from scheduled_select_item, so all these ids must exist in that
     * layout.
     */
    private void initView() {
        status_tv = $$(R.id.status_tv);
        status_value_tv = $$(R.id.status_value_tv);
        select_im_iv = $$(R.id.select_im_iv);
        line_view = $$(R.id.line_view);
        view_10 = $$(R.id.view_10);
        title_ll = $$(R.id.title_ll);
        value_ll = $$(R.id.value_ll);
    }
}
