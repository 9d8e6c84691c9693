/*
 * Collects a meeting theme, lets the user pick participants, then asks the presenter to create an
 * immediate meeting. Tapping next with a non-empty theme opens SelectStaffActivity in
 * multiple-choice mode. In onActivityResult the returned selection becomes a list of work emails,
 * which is passed with the current theme text to CreateImmediatelyMeetingPresenter. The presenter
 * reports success or failure back through the two view callbacks, each shown as a short toast. The
 * presenter field is set in initPresenter and the view holder in initViewBean, and the click and
 * result handlers use both.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.immidiatelymeeting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.selectstaff.SelectStaffActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建即时会议页面
 *
 */

public class CreateImmediatelyMeetingActivity extends BaseActivity<ICreateImmediatelyMeetingContract.ICreateImmediatelyMeetingView, CreateImmediatelyMeetingPresenter> implements ICreateImmediatelyMeetingContract.ICreateImmediatelyMeetingView {

    /**
     * Same instance that initPresenter returns, kept so onActivityResult can call
     * createImmediatelyMeeting directly.
     */
    private CreateImmediatelyMeetingPresenter createImmediatelyMeetingPresenter;


    private CreateImmediatelyMeetingViewHolder createImmediatelyMeetingViewHolder;



    /**
     * Request code that routes the SelectStaffActivity result to the participant branch in
     * onActivityResult.
     */
    private static final int SELECT_JOINS = 12100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // Relies on createImmediatelyMeetingViewHolder, which only initViewBean assigns, so
        // initControl must run after that hook.
        createImmediatelyMeetingViewHolder.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty theme makes the tap do nothing and shows no message. Whitespace-only
                // text counts as non-empty, since isEmpty does not trim.
                if (!TextUtils.isEmpty(createImmediatelyMeetingViewHolder.immediatelyThemeTv.getText().toString())) {
                    //跳转到选择参会人
                    Intent intent = new Intent(mContext, SelectStaffActivity.class);
                    intent.putExtra("head_title", "会议参加者");
                    intent.putExtra("is_multiple_choice", true);
                    // The selection comes back through onActivityResult with requestCode
                    // SELECT_JOINS.
                    startActivityForResult(intent, SELECT_JOINS);
                }
            }
        });
    }

    @Override
    protected CreateImmediatelyMeetingPresenter initPresenter() {
        createImmediatelyMeetingPresenter = new CreateImmediatelyMeetingPresenter(this);
        return createImmediatelyMeetingPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        createImmediatelyMeetingViewHolder = new CreateImmediatelyMeetingViewHolder(view);
        return createImmediatelyMeetingViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_createimmediatelymeeting;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("创建即时会议");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void createImmediatelyMeetingSuccess() {
        // Shows a fixed message; the created meeting's data is not passed to the view.
        ToastAlert.showShort("创建即时会议成功，接下来就是进入百家云的直播间");
    }

    @Override
    public void createImmediatelyMeetingFailure(String errorMsg) {
        // errorMsg is shown as received, so its wording comes from the meeting service.
        ToastAlert.showShort(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_JOINS: {
                // When no intent comes back, nothing happens; only a returned intent is examined.
                if (data != null) {
                    //选择到的人
                    List<FollowDataResponse.FollowDataItem> result = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                    if (result != null && result.size() > 0) {
                        // One entry per selected person in selection order, with workEmail copied
                        // as is, so a person without one adds null. Picking two people yields a
                        // two-element list.
                        List<String> emailList = new ArrayList<>();
                        for(int i=0;i<result.size();i++){
                            emailList.add(result.get(i).workEmail);
                        }
                        //创建即时会议
                        createImmediatelyMeetingPresenter.createImmediatelyMeeting(createImmediatelyMeetingViewHolder.immediatelyThemeTv.getText().toString(), emailList);
                    }else{
                        // Reached when the picker returned an intent whose result list is missing
                        // or empty; no meeting request is sent.
                        ToastAlert.showShort("需要选择参会人！");
                    }
                }
                break;
            }
        }
    }
}
