/*
 * Looks up the leave form's views once and exposes them as public fields for the leave screen to
 * fill and read. Some fields do not match their names: totalTimeTv is held as an EditText, and
 * babyBorthLl and the two Rl fields are layouts rather than text views.
 */
package com.melnono.oa.ui.home.work.vacation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class VacationViewHolder extends BaseViewHolder {


    // 请假人姓名
    public TextView vacationUserNameTv;
    // 请假类型
    public TextView vacationTypeTv;
    // 开始日期
    public TextView startTitletv;
    /**
     * Bound to vacation_starttime_tv, which is separate from startTitletv, bound to
     * start_title_tv.
     */
    public TextView startTimeTv;
    // 结束日期
    public TextView stopTimeTv;

    // 请假总时间
    public EditText totalTimeTv;
    // 事由
    public EditText reasonEt;
    // 图片上传列表
    public RecyclerView recyclerView;
    // 图片信息
    public TextView vacationPicInfoTv;

    /**
     * Bound to tips_tv.
     */
    public TextView tipsTv;
    /**
     * Bound to reason_wordaccount_tv, which is separate from reasonEt, the editable reason field
     * itself.
     */
    public TextView reasonAmountTv;
    // 登记日期
    public RelativeLayout registrationDateRl;
    /**
     * Bound to registration_date_tv, which sits apart from its container registrationDateRl.
     */
    public TextView registrationDateTv;
    //生产假
    public TextView hintTv;
    /**
     * Bound to marry_tv, and looked up alongside the fields for the maternity leave section.
     */
    public TextView marryTv;
    /**
     * A LinearLayout container bound to baby_borth_ll; babyBorthTv and introduceContentTv are held
     * separately.
     */
    public LinearLayout babyBorthLl;
    public TextView introduceContentTv;
    public TextView babyBorthTv;

    //打卡设置
    public RelativeLayout attendanceGroupRl;
    /**
     * Bound to attendance_group_tv; attendanceGroupRl holds the row container.
     */
    public TextView attendanceGroupTv;
    /**
     * The only ImageView held here, bound to no_view_iv.
     */
    public ImageView noViewIv;

    public VacationViewHolder(View contentView) {
        super(contentView);

        initView();

    }

    /**
     * Each cast must match the widget type declared for that id, otherwise building the holder
     * throws ClassCastException.
     */
    private void initView() {

        vacationUserNameTv = (TextView) $$(R.id.leave_username_tv);
        vacationTypeTv = (TextView) $$(R.id.vacation_type_tv);

        startTimeTv = (TextView) $$(R.id.vacation_starttime_tv);
        stopTimeTv = (TextView) $$(R.id.vacation_stoptime_tv);
        // Held as an EditText despite the Tv suffix, so callers can use EditText methods on it.
        totalTimeTv = (EditText) $$(R.id.vacation_total_time_tv);
        reasonEt = (EditText) $$(R.id.leave_reason_et);
        // Holds the attachment picture list; no adapter or layout manager is set on it here.
        recyclerView = (RecyclerView) $$(R.id.leave_recycleview);
        vacationPicInfoTv = (TextView) $$(R.id.leave_pic_info_tv);
        startTitletv = (TextView) $$(R.id.start_title_tv);
        tipsTv = (TextView) $$(R.id.tips_tv);
        reasonAmountTv = (TextView) $$(R.id.reason_wordaccount_tv);
        registrationDateRl = (RelativeLayout) $$(R.id.registration_date_rl);
        registrationDateTv = (TextView) $$(R.id.registration_date_tv);
        attendanceGroupRl = (RelativeLayout) $$(R.id.attendance_group_rl);
        attendanceGroupTv = (TextView) $$(R.id.attendance_group_tv);
        hintTv = (TextView) $$(R.id.hint_tv);
        marryTv = (TextView) $$(R.id.marry_tv);
        babyBorthLl = (LinearLayout) $$(R.id.baby_borth_ll);
        noViewIv = (ImageView) $$(R.id.no_view_iv);
        introduceContentTv = (TextView) $$(R.id.introduce_content_tv);
        babyBorthTv = (TextView) $$(R.id.baby_borth_tv);

    }


}
