/*
 * Runs a stepped password screen in change or forgot mode, chosen by the "isForget" intent extra.
 * The view holder gathers input and reports back through ActionListener. Each callback fills an
 * AttendanceReminderConfigRequest, shows the loading dialog and sends the request through
 * StaffDataService. The listener then dismisses the dialog and either advances the holder with
 * switchStep or toasts the server message. Change mode checks the old password before step 2.
 * Forgot mode instead checks email prefix, ID number, mobile and mobile code, after a separate
 * call requests that code.
 */
package com.melnono.oa.ui.home.me.zhanghao_anquan.wangji_mima;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.request.AttendanceReminderConfigRequest;
import com.melnono.oa.manage.entity.response.DutyDayHistoryResponse;
import com.melnono.oa.manage.service.impl.IDutyDayContentRequestListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.login.ILoginContract;
import com.melnono.oa.ui.login.LoginPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class XiuGaiMiMaActivity extends BaseActivity<ILoginContract.ILoginView, LoginPresenter> {
    public final static String TAG = "XiuGaiMiMaActivity";
    public Boolean isForget;
    protected View mRootView;
    private StaffDataService staffDataService;
    private XiuGaiMiMaViewholder xiuGaiMiMaViewholder;
    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        xiuGaiMiMaViewholder = new XiuGaiMiMaViewholder(rootView, this);
        return xiuGaiMiMaViewholder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_mima_caozuo;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // Kept in a field so forgetPassword can retitle the header after setup.
        headTitleBuilder = builder;
        if (isForget) {
            builder.setLeftText("返回")
                    .setMidtText("忘记密码");
        } else {
            builder.setLeftText("返回")
                    .setMidtText("修改密码");
        }

    }

    @Override
    protected LoginPresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because setHeadTitle unboxes isForget; if base setup calls it
        // while the field is still null, it throws. A missing extra yields false, which is change
        // mode.
        isForget = getIntent().getBooleanExtra("isForget", false);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mRootView = findViewById(R.id.root_view);
        //切换界面
        xiuGaiMiMaViewholder.setForget(isForget);
        staffDataService = new StaffDataService();
        xiuGaiMiMaViewholder.setActionListener(new XiuGaiMiMaViewholder.ActionListener() {
            @Override
            public void clickStep1(final String oldPassword) {
                showLoadingDialog();
                final AttendanceReminderConfigRequest staffRequestEntity = new AttendanceReminderConfigRequest();
                // Change mode identifies the account by the logged-in userId, so BeanManager must
                // already hold user info here.
                staffRequestEntity.staffId = BeanManager.getInstance().getUserInfo().userId;
                staffRequestEntity.password = oldPassword;
                staffDataService.checkOldPassWrod(new IDutyDayContentRequestListener() {
                    @Override
                    public void requestSuccess(List<DutyDayHistoryResponse.DutyDayContentEntity> dutyDayContentEntities) {
                        dismissLoadingDialog();
                        // The error row is shown on failure and stays visible until a later check
                        // succeeds and hides it here.
                        xiuGaiMiMaViewholder.step1_error_ll.setVisibility(View.GONE);
                        // Both verification paths move to step 2 with true as the first argument,
                        // whereas clickStep2 passes isForget.
                        xiuGaiMiMaViewholder.switchStep(true, 2);
                    }

                    @Override
                    public void requestFailure(NetError error) {
                        dismissLoadingDialog();
                        xiuGaiMiMaViewholder.step1_error_ll.setVisibility(View.VISIBLE);
                        ToastAlert.showShort(error.getmServerMessage());
                    }
                }, staffRequestEntity);
            }

            @Override
            public void clickStep11(String emailPreText, String shenfenId, String telephone, String phoneCode) {
                showLoadingDialog();
                final AttendanceReminderConfigRequest staffRequestEntity = new AttendanceReminderConfigRequest();
                staffRequestEntity.workEmailPrefix = emailPreText;
                staffRequestEntity.idNo = shenfenId;
                staffRequestEntity.mobile = telephone;
                staffRequestEntity.mobileCode = phoneCode;
                staffDataService.checkStaffInfo(new IDutyDayContentRequestListener() {
                    @Override
                    public void requestSuccess(List<DutyDayHistoryResponse.DutyDayContentEntity> dutyDayContentEntities) {
                        dismissLoadingDialog();
                        xiuGaiMiMaViewholder.switchStep(true, 2);
                    }

                    @Override
                    public void requestFailure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(error.getmServerMessage());
                    }
                }, staffRequestEntity);
            }

            @Override
            public void clickStep2(String newMiMa, String emailPrefix) {
                showLoadingDialog();
                final AttendanceReminderConfigRequest staffRequestEntity = new AttendanceReminderConfigRequest();
                staffRequestEntity.newPassword = newMiMa;
                // Only one identifier is set: the email prefix in forgot mode, or the logged-in
                // userId in change mode. The other field is left unset.
                if (isForget) {
                    staffRequestEntity.workEmailPrefix = emailPrefix;
                } else {
                    staffRequestEntity.staffId = BeanManager.getInstance().getUserInfo().userId;
                }
                staffDataService.modNewPassWrod(new IDutyDayContentRequestListener() {
                    @Override
                    public void requestSuccess(List<DutyDayHistoryResponse.DutyDayContentEntity> dutyDayContentEntities) {
                        dismissLoadingDialog();
                        // Step 3 is reached with the mode flag, so what the holder shows there
                        // depends on isForget.
                        xiuGaiMiMaViewholder.switchStep(isForget, 3);
                    }

                    @Override
                    public void requestFailure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(error.getmServerMessage());
                    }
                }, staffRequestEntity);

            }

            @Override
            public void clickGetPhoneCode(String preEmail, String ID, String phoneNum) {
                final AttendanceReminderConfigRequest staffRequestEntity = new AttendanceReminderConfigRequest();
                staffRequestEntity.mobile = phoneNum;
                staffRequestEntity.workEmailPrefix = preEmail;
                staffRequestEntity.idNo = ID;
                showLoadingDialog();
                staffDataService.sendCodeByMobile(new IDutyDayContentRequestListener() {
                    @Override
                    public void requestSuccess(List<DutyDayHistoryResponse.DutyDayContentEntity> dutyDayContentEntities) {
                        // Success only dismisses the dialog; the holder's timer is left running.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void requestFailure(NetError error) {
                        dismissLoadingDialog();
                        // stopTime is called on the holder only when sending the code fails.
                        xiuGaiMiMaViewholder.stopTime();
                        ToastAlert.showShort(error.getmServerMessage());
                    }
                }, staffRequestEntity);
            }

            @Override
            public void forgetPassword() {
                // Uses the builder saved in setHeadTitle, which throws NullPointerException if
                // that has not run yet. Only the title changes: isForget stays as read from the
                // intent, so clickStep2 still picks its identifier by the original mode.
                headTitleBuilder.setLeftText("返回")
                        .setMidtText("忘记密码");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

}
