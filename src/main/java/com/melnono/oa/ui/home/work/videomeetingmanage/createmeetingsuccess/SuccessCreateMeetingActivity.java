/*
 * Displays a video meeting's access details, loaded by the meeting id passed in the launching
 * intent. onCreate reads that id and a flag for the success banner, then initControl shows a
 * loading dialog and starts the request through SuccessCreateMeetingPresenter. The presenter
 * answers through getMeetingDetailMsgSuccess or getMeetingDetailMsgFailure, and both close that
 * dialog. On success, each of the three role sections (teacher, admin and student codes) is either
 * shown with its code, the join URL and a copy button, or hidden when its code is empty. The next
 * step button just finishes the activity.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createmeetingsuccess;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class SuccessCreateMeetingActivity extends BaseActivity<ISuccessCreateMeetingContract.ISuccessCreateMeetingView, SuccessCreateMeetingPresenter> implements ISuccessCreateMeetingContract.ISuccessCreateMeetingView {

    /**
     * Meeting id from the intent; -1 means the extra was absent, and then no details are
     * requested.
     */
    private long id;
    /**
     * When false the success banner is hidden; it stays false if the intent lacks the extra.
     */
    private boolean isShowSuccessLayout = false;
    private SuccessCreateMeetingPresenter successCreateMeetingPresenter;

    private SuccessCreateMeetingViewHolder successCreateMeetingViewBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.id = getIntent().getLongExtra("id", -1);
        this.isShowSuccessLayout = getIntent().getBooleanExtra("isShowSuccessLayout", false);
        // initControl reads successCreateMeetingPresenter and successCreateMeetingViewBean, which
        // are assigned only in initPresenter and initViewBean, so both must have run by the time
        // super.onCreate returns.
        initControl();
    }

    private void initControl() {
        // Example: an intent with id 42 shows the loading dialog and requests meeting 42; without
        // the extra, id is -1, nothing is requested and no dialog appears.
        if (id != -1) {
            showLoadingDialog();
            successCreateMeetingPresenter.getMeetingDetailMsg(id);
        }
        // Visibility is set in both branches, so the banner follows the flag whatever the layout
        // default is.
        if (isShowSuccessLayout) {
            successCreateMeetingViewBean.createMeetingSuccessLl.setVisibility(View.VISIBLE);
        } else {
            successCreateMeetingViewBean.createMeetingSuccessLl.setVisibility(View.GONE);
        }

        successCreateMeetingViewBean.nextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_successcreatemeeting;
    }

    @Override
    protected SuccessCreateMeetingPresenter initPresenter() {
        // initControl calls the presenter through this field.
        this.successCreateMeetingPresenter = new SuccessCreateMeetingPresenter(this);
        return successCreateMeetingPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // initControl and the detail callbacks reach every widget through this field.
        this.successCreateMeetingViewBean = new SuccessCreateMeetingViewHolder(rootView);
        return successCreateMeetingViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuider) {
        headTitleBuider.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("视频会议");
    }

    @Override
    public void getMeetingDetailMsgSuccess(final MeetingEntity meetingEntity) {
        // The dialog is closed before the null checks, so it goes away even when the response
        // carries no room details.
        dismissLoadingDialog();
        // With a null entity or roomDetail nothing else changes, and the three sections keep the
        // visibility the layout gives them.
        if (meetingEntity != null && meetingEntity.roomDetail != null) {
            // TextUtils.isEmpty treats both null and an empty string as missing, so either one
            // hides this section.
            if (!TextUtils.isEmpty(meetingEntity.roomDetail.teacherCode)) {
                successCreateMeetingViewBean.teacherCodeLl.setVisibility(View.VISIBLE);
                successCreateMeetingViewBean.teachCodeTv.setText(meetingEntity.roomDetail.teacherCode);
                // The same joinRoomUrl is shown in all three sections; only the code differs per
                // role.
                successCreateMeetingViewBean.teachNetAddressTv.setText(meetingEntity.roomDetail.joinRoomUrl);
                //复制内容到剪切板
                successCreateMeetingViewBean.teacherCopyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clipboard text is six newline-separated lines: a role heading, the
                        // role name, a PC login URL heading, the URL, a verification code heading
                        // and the code, read from meetingEntity at click time.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText("角色" + "\n" +
                                "主讲人" + "\n" +
                                "PC端登录网址" + "\n" +
                                meetingEntity.roomDetail.joinRoomUrl + "\n" +
                                "验证码" + "\n" +
                                meetingEntity.roomDetail.teacherCode);
                        ToastAlert.showShort("复制成功");
                    }
                });
            } else {
                successCreateMeetingViewBean.teacherCodeLl.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(meetingEntity.roomDetail.adminCode)) {
                successCreateMeetingViewBean.turtorCodeLl.setVisibility(View.VISIBLE);
                successCreateMeetingViewBean.turtorCodeTv.setText(meetingEntity.roomDetail.adminCode);
                successCreateMeetingViewBean.turtorNetAddressTv.setText(meetingEntity.roomDetail.joinRoomUrl);
                //复制内容到剪切板
                successCreateMeetingViewBean.turtorCopyBtnTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same six-line clipboard format as the teacher copy, but with the
                        // assistant role name and adminCode.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText("角色" + "\n" +
                                "助理" + "\n" +
                                "PC端登录网址" + "\n" +
                                meetingEntity.roomDetail.joinRoomUrl + "\n" +
                                "验证码" + "\n" +
                                meetingEntity.roomDetail.adminCode);
                        ToastAlert.showShort("复制成功");
                    }
                });
            } else {
                successCreateMeetingViewBean.turtorCodeLl.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(meetingEntity.roomDetail.studentCode)) {
                successCreateMeetingViewBean.attendCodeLl.setVisibility(View.VISIBLE);
                successCreateMeetingViewBean.attendCodeTv.setText(meetingEntity.roomDetail.studentCode);
                successCreateMeetingViewBean.attendNetAddressTv.setText(meetingEntity.roomDetail.joinRoomUrl);
                //复制内容到剪切板
                successCreateMeetingViewBean.attendCopyBtnTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same six-line clipboard format as the teacher copy, but with the
                        // participant role name and studentCode.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText("角色" + "\n" +
                                "参与人" + "\n" +
                                "PC端登录网址" + "\n" +
                                meetingEntity.roomDetail.joinRoomUrl + "\n" +
                                "验证码" + "\n" +
                                meetingEntity.roomDetail.studentCode);
                        ToastAlert.showShort("复制成功");
                    }
                });
            } else {
                successCreateMeetingViewBean.attendCodeLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getMeetingDetailMsgFailure(String netMsg) {
        // Only the loading dialog is closed; the sections keep their layout visibility.
        dismissLoadingDialog();
    }
}
