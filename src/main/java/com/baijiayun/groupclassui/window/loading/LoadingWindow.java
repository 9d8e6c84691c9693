package com.baijiayun.groupclassui.window.loading;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.widget.ProgressBarWithNumber;
import com.baijiayun.groupclassui.window.BaseWindow;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPLaunchListener;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.utils.LPLogger;

public class LoadingWindow extends BaseWindow {
    private ImageView ivBg;
    private ImageView ivCustomIcon;
    private Context context;

    private ProgressBarWithNumber progressBar;
    private ObjectAnimator animator;

    private LiveRoom liveRoom;

    /**
     * checkUnique is written to a static LiveSDK flag, so it applies to every room entered
     * afterwards, not only this window's.
     */
    public LoadingWindow(Context context, boolean checkUnique) {
        super(context);
        this.context = context;
        ivBg = view.findViewById(R.id.window_loading_bg_iv);
        ivCustomIcon = view.findViewById(R.id.window_loading_logo_iv);
        progressBar = view.findViewById(R.id.window_loading_progressbar);
        LiveSDK.checkTeacherUnique = checkUnique;

    }

    @Override
    protected View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.bjy_group_window_loading, null);
    }

    /**
     * Entry path depends on the extras. With a "user" and no "code", it enters by roomId and sign.
     * With a "user" and a "code", it uses the code and the user's name. Without a "user", it uses
     * the "code" and "name" extras. A missing roomId becomes -1.
     */
    public LiveRoom enterRoom(final Bundle extras, final OnLoadingCompleteListener onLoadingCompleteListener) {
        final String code = extras.getString("code");
        final String name = extras.getString("name");
        extras.getString("avatar");

        long roomId = extras.getLong("roomId", -1);
        String roomSign = extras.getString("sign");
        IUserModel loginUser = (IUserModel) extras.getSerializable("user");

        LPLaunchListener lpLiveEngineLaunchListener = new LPLaunchListener() {
            @Override
            public void onLaunchSteps(int currentStep, int totalSteps) {
                int currentPercentage = progressBar.getProgress();
                // Integer percentage, so step 2 of 3 gives 66. totalSteps must be non-zero.
                int expectPercentage = 100 * currentStep / totalSteps;

                // Cancelling the previous animation before starting a new one keeps two animators
                // from writing the same progress property. The new one starts from wherever the
                // bar currently is.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                animator = ObjectAnimator.ofInt(progressBar, "progress",
                        currentPercentage, expectPercentage);
                animator.setDuration(400);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
              onLoadingCompleteListener.onLoadingSteps(currentStep,totalSteps);
                LPLogger.d("loadingWindow", "onLaunchSteps: 百分比=" + currentStep);
                // Branding is applied once, at step 2, and only if liveRoom has already been
                // assigned from enterRoom's return value. Otherwise this step skips it.
                if (liveRoom != null && liveRoom.getPartnerConfig() != null && currentStep == 2) {
                    String logoUrl = liveRoom.getPartnerConfig().smallCourseLogo.loadingCustomIconUrl;
                    if (!TextUtils.isEmpty(liveRoom.getPartnerConfig().smallCourseLogo.loadingBgUrl)) {
                        // Glide is given the application context, so the load is not bound to an
                        // activity's lifecycle.
                        Glide.with(context.getApplicationContext()).load(liveRoom.getPartnerConfig().smallCourseLogo.loadingBgUrl).into(ivBg);
                    }else {
                        // With no background URL, a fixed dark color is used instead, so the
                        // window never shows an empty background.
                        ivBg.setBackgroundColor(ContextCompat.getColor(context,R.color.bjysc_dark_loading_window_bg));
                    }
                    if (!TextUtils.isEmpty(logoUrl)) {
                        // The default logo is used both when no URL is configured and as the error
                        // image when the load fails.
                        Glide.with(context.getApplicationContext())
                                .load(logoUrl)
                                .apply(new RequestOptions().error(R.drawable.ic_vector_logo_blue))
                                .into(ivCustomIcon);
                    } else {
                        ivCustomIcon.setImageResource(R.drawable.ic_vector_logo_blue);
                    }
                    LPLogger.d("LPLaunchListener", "onLaunchSteps: text color=" + liveRoom.getPartnerConfig().progressTextColor + ".....bar color=" + liveRoom.getPartnerConfig().progressBarColor + "....step=" + currentStep);
                    progressBar.setDescColor(liveRoom.getPartnerConfig().progressTextColor);
                    progressBar.setProgressBarColor(liveRoom.getPartnerConfig().progressBarColor);
                }
            }

            @Override
            public void onLaunchError(LPError error) {
                onLoadingCompleteListener.onLoadingError(error);
            }

            @Override
            public void onLaunchSuccess(LiveRoom liveRoom) {
                onLoadingCompleteListener.onLoadingComplete();
            }
        };
        if (loginUser != null) {
            if (TextUtils.isEmpty(code)) {
                this.liveRoom = LiveSDK.enterRoom(getView().getContext(),
                        roomId,
                        loginUser.getGroup(),
                        loginUser.getNumber(),
                        loginUser.getName(),
                        loginUser.getType(),
                        loginUser.getAvatar(),
                        roomSign,
                        lpLiveEngineLaunchListener);
            } else {
                String newName = loginUser.getName();
                this.liveRoom = LiveSDK.enterRoom(
                        getView().getContext(), code, newName, lpLiveEngineLaunchListener);
            }
        } else {
            this.liveRoom = LiveSDK.enterRoom(getView().getContext(), code, name, lpLiveEngineLaunchListener);
        }

        // The same instance is stored in the field read by the step-2 branding check.
        return liveRoom;
    }
}
