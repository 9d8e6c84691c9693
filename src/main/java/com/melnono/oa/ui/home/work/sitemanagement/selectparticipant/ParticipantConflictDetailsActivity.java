/*
 * Shows one staff member's booking records for a date and a time range. It reads the staff bean
 * and the date, start and end strings from its intent, then fills the header. It then shows a
 * loading dialog and asks ParticipantConflictDetailsPresenter for page 1 of up to 100 records.
 * Replies arrive through getDataSuccess, which fills or refreshes a ParticipantConflictAdapter in
 * the RecyclerView, or through getDataFailure, which shows the error as a toast. Both close the
 * loading dialog.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.adapter.ParticipantConflictAdapter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsBean;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.ToastUtils;

public class ParticipantConflictDetailsActivity extends BaseActivity<ParticipantConflictDetailsContract.View, ParticipantConflictDetailsPresenter> implements ParticipantConflictDetailsContract.View {

    private ParticipantConflictDetailsPresenter participantConflictDetailsPresenter;

    private ParticipantConflictAdapter participantConflictAdapter;
    private ParticipantConflictDetailsViewHolder participantConflictDetailsViewHolder;

    /**
     * Read from the "staffsBean" intent extra; its id keys the booking query.
     */
    private ContactsBean.DataBean.StaffsBean staffsBean;
    /**
     * Read from the "startTime", "endTime" and "dataTime" extras and passed to the presenter
     * unchanged.
     */
    private String startTime, endTime, dataTime;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_conflict_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads participantConflictDetailsViewHolder, which is assigned only in
        // initViewBean, so initViewBean must have run before this point.
        initView();
    }


    private void initView() {
        staffsBean = (ContactsBean.DataBean.StaffsBean) getIntent().getSerializableExtra("staffsBean");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        dataTime = getIntent().getStringExtra("dataTime");

        // Reuses the shared header row: the back icon becomes a close icon and search is hidden.
        participantConflictDetailsViewHolder.mIvBack.setImageResource(R.drawable.participant_conflict_close_);
        participantConflictDetailsViewHolder.mIvSearch.setVisibility(View.GONE);

        participantConflictDetailsViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        participantConflictDetailsViewHolder.mRecyclerView.setHasFixedSize(true);

        // The header gets the name in the title, the avatar loaded through GlideUtils, the name,
        // and the staff number.
        if (staffsBean != null) {
            participantConflictDetailsViewHolder.mTvTitle.setText(staffsBean.name + "的日程");
            GlideUtils.setNetImage(this, staffsBean.avatar, participantConflictDetailsViewHolder.mCircleImageView);
            participantConflictDetailsViewHolder.mTvPersonalName.setText(staffsBean.name);
            participantConflictDetailsViewHolder.mTvPersonalId.setText("工号：" + staffsBean.staffNo);
        }

        showLoadingDialog();
        // Asks for page 1 with a page size of 100; no further pages are requested.
        mPresenter.getContacts(staffsBean.id, dataTime, startTime, endTime, 1, 100);

    }

    @Override
    protected ParticipantConflictDetailsPresenter initPresenter() {
        participantConflictDetailsPresenter = new ParticipantConflictDetailsPresenter(this);
        return participantConflictDetailsPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        participantConflictDetailsViewHolder = new ParticipantConflictDetailsViewHolder(contentView);
        return participantConflictDetailsViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The HeadTitleBuilder is not used; only setStatusLayout is called, with the blue colour.
        setStatusLayout(getResources().getColor(R.color.blue_FF4A88FB));
    }

    /**
     * Wired up by ParticipantConflictDetailsActivity_ViewBinding; the close icon ends the screen.
     */
    @OnClick({R.id.iv_reserver_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reserver_back:
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    public void getDataSuccess(BookRecorderBean bookRecorderBean) {
        // The dialog is closed first, so it closes even when the reply carries no data.
        dismissLoadingDialog();
        // If the bean, its data or the inner list is null, the list stays as it was and no message
        // is shown.
        if (bookRecorderBean != null && bookRecorderBean.data != null && bookRecorderBean.data.data != null) {

            // The adapter is created on the first reply and reused afterwards. Later replies
            // replace its list and redraw it instead of swapping adapters.
            if (participantConflictAdapter == null) {
                participantConflictAdapter = new ParticipantConflictAdapter(mContext, bookRecorderBean.data.data);
                participantConflictDetailsViewHolder.mRecyclerView.setAdapter(participantConflictAdapter);
            } else {
                participantConflictAdapter.setSelectPlaceAllBeans(bookRecorderBean.data.data);
                participantConflictAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void getDataFailure(String err) {
        dismissLoadingDialog();
        // err is the text the presenter built from netError.toString().
        ToastUtils.showToast(mContext, err);
    }
}
