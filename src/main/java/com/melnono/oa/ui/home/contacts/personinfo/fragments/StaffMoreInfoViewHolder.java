/*
 * Holds the thirteen TextViews of the staff-detail layout that PersonMoreInfoFragment fills in.
 * The constructor calls initView after the base constructor, so every field is assigned from its
 * layout id before the holder is returned. Each field matches one id in
 * R.layout.staff_more_info_layout.
 */
package com.melnono.oa.ui.home.contacts.personinfo.fragments;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class StaffMoreInfoViewHolder extends BaseViewHolder {

    public TextView mBirthdayTv;
    public TextView mEntryDateTv;
    public TextView mJoinDateTv;
    public TextView mExpCompanyTv;
    /**
     * Bound to sign_company_tv and filled from the profile's signCompany name.
     */
    public TextView mSignCompayTv;
    public TextView mNodeTv;
    /**
     * Bound to business_unit_tv and filled from businessUnit.
     */
    public TextView mUnitTv;
    public TextView mGradeTv;
    public TextView mStaffTypeTv;
    public TextView mPositionTv;
    /**
     * Bound to city_tv and filled from the social security city.
     */
    public TextView mCityTv;
    public TextView mWorkPlaceTv;
    public TextView mAttendanceGroupTv;

    /**
     * Protected, so only classes in this package or subclasses can build it; the fragment in the
     * same package does so.
     */
    protected StaffMoreInfoViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        mBirthdayTv = $$(R.id.birthday_tv);
        mEntryDateTv = $$(R.id.entry_date_tv);
        mJoinDateTv = $$(R.id.join_date_tv);
        mExpCompanyTv = $$(R.id.exp_company_tv);
        mSignCompayTv = $$(R.id.sign_company_tv);
        mNodeTv = $$(R.id.node_tv);
        mUnitTv = $$(R.id.business_unit_tv);
        mGradeTv = $$(R.id.grade_tv);
        mStaffTypeTv = $$(R.id.staff_type_tv);
        mPositionTv = $$(R.id.position_tv);
        mCityTv = $$(R.id.city_tv);
        mWorkPlaceTv = $$(R.id.work_place_tv);
        mAttendanceGroupTv = $$(R.id.attendance_group_tv);
    }
}
