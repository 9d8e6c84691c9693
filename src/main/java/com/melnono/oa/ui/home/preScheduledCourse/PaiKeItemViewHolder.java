/*
 * Row holder for one scheduled lesson: the constructor hands the row view to BaseViewHolder, then
 * initView finds a divider and six text views by id for an adapter to fill.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PaiKeItemViewHolder extends BaseViewHolder {
    public View line_view;
    public TextView banji_tv;
    public TextView xuesheng_tv;
    public TextView didian_tv;
    public TextView kemu_tv;
    public TextView shijian_tv;
    public TextView shichang_tv;
    public PaiKeItemViewHolder(View mContentView) {
       super(mContentView);
       initView();
    }

    /**
     * Runs inside the constructor after super; line_view is kept as a plain View, and each other
     * cast throws ClassCastException if the view under that id is not a TextView.
     */
    private void initView() {
        line_view=$$(R.id.line_view);
        banji_tv= (TextView) $$(R.id.banji_tv);
        xuesheng_tv= (TextView) $$(R.id.xuesheng_tv);
        didian_tv= (TextView) $$(R.id.didian_tv);
        kemu_tv= (TextView) $$(R.id.kemu_tv);
        shijian_tv= (TextView) $$(R.id.shijian_tv);
        shichang_tv= (TextView) $$(R.id.shichang_tv);
    }


}
