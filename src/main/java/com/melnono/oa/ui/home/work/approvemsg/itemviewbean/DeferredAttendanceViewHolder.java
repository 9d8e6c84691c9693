/*
 * Binds the widgets of a deferred attendance detail, assigned once in initView during
 * construction: approval id, department and clock-in time texts, a reason input and a status
 * image.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DeferredAttendanceViewHolder extends BaseViewHolder {
    public TextView approvalId;
    public TextView departmentTv;
    public TextView clickInTimeTv;
    public EditText reasonEt;
    public ImageView statusDownIv;


    public DeferredAttendanceViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        approvalId = $$(R.id.approve_id_content_tv);
        departmentTv = $$(R.id.department_content_tv);
        clickInTimeTv = $$(R.id.clickin_time_content_tv);
        // Though the field is typed EditText, the reason field is bound to the id
        // reason_content_tv.
        reasonEt = $$(R.id.reason_content_tv);
        statusDownIv = $$(R.id.status_image_down_iv);
    }

}
