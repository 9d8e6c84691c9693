/*
 * Holds the views of one row in the pre-scheduled list: three text labels, a remark input, an edit
 * container and a spacer view, all looked up once when the holder is built.
 */
package com.melnono.oa.ui.home.preScheduledCourse.preScheduled;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PreSchedulesItemViewHolder extends BaseViewHolder {
    public TextView time_tv;
    public TextView shangwu_tv;
    public TextView xiawu_tv;
    public EditText remark_et;
    public LinearLayout edit_ll;
    public View view_10;

    /**
     * Views are bound in the constructor, so the public fields are ready as soon as the holder
     * exists.
     */
    public PreSchedulesItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        time_tv = $$(R.id.time_tv);
        shangwu_tv = $$(R.id.shangwu_tv);
        xiawu_tv = $$(R.id.xiawu_tv);
        remark_et = $$(R.id.remark_et);
        view_10 = $$(R.id.view_10);
        edit_ll = $$(R.id.edit_ll);
    }
}
