/*
 * Runs the guide screen: fetches its content, counts down before closing it, and stores posting
 * permissions in EmployeesConfig so later screens can read whether anonymous and department
 * posting are allowed. Every request goes through request, which calls back only on status 200
 * with non-null data. Other statuses are ignored without any message, and transport failures show
 * the exception message. onDestroy cancels both the timer and the subscriptions.
 */
package com.example.module_employees_world.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.example.module_employees_world.bean.GuideBean;
import com.example.module_employees_world.bean.IsAnonymityBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.config.EmployeesConfig;
import com.example.module_employees_world.contranct.GuideContranct;
import com.example.module_employees_world.model.GuideModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 员工天地入口：引导页倒计时与内容，发帖权限（匿名、部门发帖）存入 EmployeesConfig，被禁言时提示。
 */
public class GuidePresenter extends GuideContranct.Presenter {

    /** 引导页停留秒数 */
    private static final int GUIDE_SECONDS = 3;

    private interface OnSuccess<R> {
        void call(R result);
    }

    /**
     * Used only for the banned toast; the observers in request get AppUtils.getContext() instead.
     */
    private final Context mContext;
    /**
     * Set by countDown and cancelled in onDestroy; null until countDown runs.
     */
    private CountDownTimer mCountDownTimer;

    public GuidePresenter(GuideContranct.View view, Context context) {
        mView = view;
        mModel = new GuideModel();
        mContext = context;
    }

    private <R extends Result> void request(Observable<R> observable, OnSuccess<R> onSuccess) {
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<R>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(R result) {
                if (result.getStatus() == 200 && result.getData() != null) {
                    onSuccess.call(result);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, mView.binLifecycle());
    }

    @Override
    public void getData() {
        request(mModel.getGuide(), (Result<GuideBean> r) -> mView.SuccessData(r.getData()));
    }

    /**
     * 每秒报一次剩余秒数，结束时关闭引导页。
     */
    @Override
    public void countDown() {
        // 3000 ms in total with a 1000 ms interval between ticks.
        mCountDownTimer = new CountDownTimer(GUIDE_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 2999 ms shows 3 and 1998 ms shows
                // 2.
                mView.upData_mTvTime((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                // Shows 0 before closing, since the last tick may have left 1 on screen.
                mView.upData_mTvTime(0);
                mView.closeLoadV();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void isAnonymity() {
        request(mModel.isAnonymity(), (Result<IsAnonymityBean> r) -> {
            // getData() needs no null check here because request already drops null data.
            EmployeesConfig.getInstance().setIsAnonymity(r.getData().isAnonymity);
            EmployeesConfig.getInstance().setIsDepPost(r.getData().isDepPost);
        });
    }

    @Override
    public void getIsBanned() {
        request(mModel.getIsBanned(), (Result<IsBannedBean> r) -> {
            // Only the value 1 triggers the toast; any other value does nothing.
            if (r.getData().isBanned == 1) {
                ToastUtils.showToast(mContext, "你已被禁言");
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        unSubscribe();
    }
}
