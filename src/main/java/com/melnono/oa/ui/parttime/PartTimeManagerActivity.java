/*
 * Serves as the part-time manager's home screen, with a logout row and three entries: add, my
 * approvals and my tasks. Each entry reads the stored login id and token plus the cached user's
 * avatar and name, shows a loading dialog, and hands a target Intent to hApp.jumpToActivity along
 * with a LoginStatusCall. The dialog is dismissed when that call reports an error or success.
 * Logout goes through RealSettinPresenter, and jumpToLoginPage then swaps this screen for
 * LoginActivity.
 */
package com.melnono.oa.ui.parttime;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.realsetting.IRealSettingContract;
import com.melnono.oa.ui.home.me.realsetting.RealSettinPresenter;
import com.melnono.oa.ui.login.LoginActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.alrerio.www.module_main.call.LoginStatusCall;
import com.alrerio.www.module_main.course.ui.TeacherTrainingActivity;
import com.alrerio.www.module_main.examine.ui.ExamineActivity;
import com.alrerio.www.module_main.hApp;
import com.alrerio.www.module_main.main.ui.MainActivity;

public class PartTimeManagerActivity extends BaseActivity<IRealSettingContract.IRealSettingView, RealSettinPresenter> implements IRealSettingContract.IRealSettingView {

    /**
     * This is the same presenter returned from initPresenter, kept here so the logout click can
     * call it directly.
     */
    public RealSettinPresenter realSettinPresenter;
    private PartTimeManagerViewHolder partTimeManagerViewHolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentData runs before super.onCreate, so it can work with the Intent but not with
        // the views.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl uses partTimeManagerViewHolder, which initViewBean assigns. It must
        // therefore run after super.onCreate; with a null holder it would throw
        // NullPointerException.
        initControl();
    }

    private void initControl() {
        partTimeManagerViewHolder.outLl.setOnClickListener(v -> {
            realSettinPresenter.logout();
        });

        partTimeManagerViewHolder.addTv.setOnClickListener(v -> {
            // The dialog opened here is closed only by the LoginError and loginSuccess() callbacks
            // below.
            showLoadingDialog();
            Intent intent = new Intent(PartTimeManagerActivity.this, TeacherTrainingActivity.class);
            // The id is stored as a long and sent as its decimal string, and the token is read
            // from a separate key.
            String userId = String.valueOf(SharedPreferencesUtil.getNewIntance().readLong("LoginUserId"));
            String token = SharedPreferencesUtil.getNewIntance().readString("LoginUserToken");
            User user = BeanManager.getInstance().getUserInfo();
            // With no cached User, empty strings go in place of the avatar URL and name, so
            // jumpToActivity never gets null for them.
            String iconUrl = user != null ? user.userAvatar : "";
            String nickename = user != null ? user.userName : "";
            hApp.newInstance().jumpToActivity(PartTimeManagerActivity.this, intent, userId, token,
                    "0", iconUrl, nickename, new LoginStatusCall() {
                        @Override
                        public void LoginError(String msg, int code) {
                            // On failure the message and code are logged, the message is shown as
                            // a toast, and the dialog is closed.
                            Log.e("PartTimeManager", "msg == " + msg + " ,code ==" + code);
                            ToastAlert.showShortForNewOa(msg);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void loginSuccess() {
                            dismissLoadingDialog();
                        }

                        // This overload does nothing, so the dialog is closed only by the other
                        // two callbacks.
                        @Override
                        public void loginSuccess(String loginToken) {

                        }
                    });
        });

        partTimeManagerViewHolder.shenpiTv.setOnClickListener(view -> {
            showLoadingDialog();
            String userId = String.valueOf(SharedPreferencesUtil.getNewIntance().readLong("LoginUserId"));
            String token = SharedPreferencesUtil.getNewIntance().readString("LoginUserToken");
            User user = BeanManager.getInstance().getUserInfo();
            String iconUrl = user != null ? user.userAvatar : "";
            String nickename = user != null ? user.userName : "";
            Intent intent = new Intent(PartTimeManagerActivity.this, ExamineActivity.class);
            // The approvals entry is the same ExamineActivity started with the extra type set to
            // 1.
            intent.putExtra("type", 1);
            hApp.newInstance().jumpToActivity(PartTimeManagerActivity.this, intent, userId, token,
                    "0", iconUrl, nickename, new LoginStatusCall() {
                        @Override
                        public void LoginError(String msg, int code) {
                            Log.e("PartTimeManager", "msg == " + msg + " ,code ==" + code);
                            ToastAlert.showShortForNewOa(msg);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void loginSuccess() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void loginSuccess(String loginToken) {

                        }
                    });
        });
        partTimeManagerViewHolder.mineTask.setOnClickListener(view -> {
            showLoadingDialog();
            String userId = String.valueOf(SharedPreferencesUtil.getNewIntance().readLong("LoginUserId"));
            String token = SharedPreferencesUtil.getNewIntance().readString("LoginUserToken");
            User user = BeanManager.getInstance().getUserInfo();
            String iconUrl = user != null ? user.userAvatar : "";
            String nickename = user != null ? user.userName : "";
            Intent intent = new Intent(PartTimeManagerActivity.this, MainActivity.class);
            // The tasks entry opens MainActivity and passes the enum name TASK as come_from.
            intent.putExtra("come_from", MainActivity.ComeFromType.TASK.name());
            hApp.newInstance().jumpToActivity(PartTimeManagerActivity.this, intent, userId, token,
                    "0", iconUrl, nickename, new LoginStatusCall() {
                        @Override
                        public void LoginError(String msg, int code) {
                            Log.e("PartTimeManager", "msg == " + msg + " ,code ==" + code);
                            ToastAlert.showShortForNewOa(msg);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void loginSuccess() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void loginSuccess(String loginToken) {

                        }
                    });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected RealSettinPresenter initPresenter() {
        // The presenter is stored in the field as well as returned, which lets click handlers
        // reach it.
        realSettinPresenter = new RealSettinPresenter(this);
        return realSettinPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // The holder binds the four views from the inflated layout. Keeping it here is what gives
        // initControl its views.
        partTimeManagerViewHolder = new PartTimeManagerViewHolder(view);
        return partTimeManagerViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_parttime_manager;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    public void switchEmailNotifySuccess(int isOpen) {

    }

    @Override
    public void switchEmailNotifyFailure(int isOpen) {

    }

    @Override
    public void jumpToLoginPage() {
        // Once the login screen has started, this activity finishes so it does not stay on the
        // back stack.
        startActivityWithOutExtras(LoginActivity.class);
        finish();
    }

    @Override
    public void checkVersionSuccess(CheckVersionEntity checkVersionEntity) {

    }

    @Override
    public void checkVersionFailure() {

    }

    private void getIntentData() {

    }

}
