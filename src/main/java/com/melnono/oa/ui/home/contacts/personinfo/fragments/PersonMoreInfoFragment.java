/*
 * Shows a staff member's extended profile: dates, companies, organisation units, grade, type,
 * position, city, work place and attendance group. The staff id comes from the fragment arguments,
 * and the fragment asks its presenter for the profile once it is created. The presenter answers
 * through the success or failure method. On success each field is written into the matching
 * TextView of StaffMoreInfoViewHolder, with "--" shown for any missing value. On failure the error
 * text is shown as a short toast.
 */
package com.melnono.oa.ui.home.contacts.personinfo.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.StaffMoreDetailEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.text.SimpleDateFormat;

public class PersonMoreInfoFragment extends BaseFragment<IStaffMoreInfoContract.IPersonMoreInfoView, StaffMoreInfoPresenter>
        implements IStaffMoreInfoContract.IPersonMoreInfoView {
    /**
     * Set in initViewBean; the success callback writes into it, so the views must exist before a
     * result arrives.
     */
    private StaffMoreInfoViewHolder mViewHolder;
    /**
     * Set as a side effect of initPresenter and kept here so init can send the request.
     */
    private StaffMoreInfoPresenter mStaffMoreInfoPresenter;

    /**
     * Id of the staff member whose details are requested.
     */
    private long mId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments must carry an "id" entry. Bundle.getLong gives 0 when the key is absent,
        // and a null arguments bundle throws here.
        mId = getArguments().getLong("id");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the request goes out only if initPresenter has already set
        // the presenter by that point.
        init();
    }

    private void init() {
        // If the presenter is still null, nothing is requested and the fields keep their layout
        // text.
        if (mStaffMoreInfoPresenter != null) {
            mStaffMoreInfoPresenter.obtainPersonMoreInfo(mId);
        }
    }

    /**
     * Formats dates as a four-digit year, then a two-digit month and a two-digit day, each
     * followed by its Chinese unit character.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    public void obtainPersonMoreInfoSuccess(StaffMoreDetailEntity entity) {
        // A null profile leaves every field as it was.
        if (entity == null) return;
        if (entity.birthday != null) {
            String content = format.format(entity.birthday);
            setText(mViewHolder.mBirthdayTv, content);
        } else {
            mViewHolder.mBirthdayTv.setText("--");
        }
        if (entity.entryDate != null) {
            String content = format.format(entity.entryDate);
            setText(mViewHolder.mEntryDateTv, content);
        } else {
            mViewHolder.mEntryDateTv.setText("--");
        }
        if (entity.joinDate != null) {
            String content = format.format(entity.joinDate);
            setText(mViewHolder.mJoinDateTv, content);
        } else {
            mViewHolder.mJoinDateTv.setText("--");
        }
        if (entity.expCompany != null) {
            setText(mViewHolder.mExpCompanyTv, entity.expCompany.name);
        } else {
            mViewHolder.mExpCompanyTv.setText("--");
        }
        if (entity.signCompany != null) {
            setText(mViewHolder.mSignCompayTv, entity.signCompany.name);
        } else {
            mViewHolder.mSignCompayTv.setText("--");
        }
        if (entity.node != null) {
            setText(mViewHolder.mNodeTv, entity.node.name);
        } else {
            mViewHolder.mNodeTv.setText("--");
        }
        if (entity.businessUnit != null) {
            setText(mViewHolder.mUnitTv, entity.businessUnit.name);
        } else {
            mViewHolder.mUnitTv.setText("--");
        }
        // Grade text is the level string plus the level name in parentheses. For example, "P5"
        // with name "Senior" gives "P5(Senior)", and "P5" with an empty name gives "P5".
        if (entity.gradeDto != null) {
            String gradeStr = entity.gradeDto.gradeLevelStr;
            if (!TextUtils.isEmpty(entity.gradeDto.gradeLevelName)) {
                gradeStr = gradeStr + "(" + entity.gradeDto.gradeLevelName + ")";
            }
            setText(mViewHolder.mGradeTv, gradeStr);
        } else {
            mViewHolder.mGradeTv.setText("--");
        }
        if (entity.staffType != null) {
            setText(mViewHolder.mStaffTypeTv, entity.staffType.desc);
        } else {
            mViewHolder.mStaffTypeTv.setText("--");
        }
        if (entity.position != null) {
            setText(mViewHolder.mPositionTv, entity.position.name);
        } else {
            mViewHolder.mPositionTv.setText("--");
        }
        if (entity.socialSecurityCity != null) {
            setText(mViewHolder.mCityTv, entity.socialSecurityCity.name);
        } else {
            mViewHolder.mCityTv.setText("--");
        }
        // workPlace is a plain string, so no null branch is needed here; setText below turns null
        // or empty into "--".
        setText(mViewHolder.mWorkPlaceTv, entity.workPlace);
        if (entity.attendanceGroup != null) {
            setText(mViewHolder.mAttendanceGroupTv, entity.attendanceGroup.name);
        } else {
            mViewHolder.mAttendanceGroupTv.setText("--");
        }
    }

    /**
     * Every field goes through this helper so null and empty strings both show "--" instead of a
     * blank view.
     */
    private void setText(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setText("--");
        } else {
            textView.setText(content);
        }
    }

    @Override
    public void obtainPersonMoreInfoFailure(String errorMsg) {
        // The error message is shown as-is; nothing on screen is cleared.
        ToastAlert.showShort(errorMsg);
    }

    @Override
    protected int initLayout() {
        return R.layout.staff_more_info_layout;
    }

    @Override
    protected StaffMoreInfoPresenter initPresenter() {
        // Keeps its own reference to the presenter as well as returning it, because init needs the
        // concrete type to call obtainPersonMoreInfo.
        mStaffMoreInfoPresenter = new StaffMoreInfoPresenter(getActivity());
        return mStaffMoreInfoPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View v) {
        mViewHolder = new StaffMoreInfoViewHolder(v);
        return mViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity busEntity) {

    }
}
