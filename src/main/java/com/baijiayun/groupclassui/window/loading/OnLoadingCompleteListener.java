/*
 * Receives loading progress as a current step out of a total, plus either an LPError failure or
 * completion.
 */
package com.baijiayun.groupclassui.window.loading;

import com.baijiayun.livecore.context.LPError;

/**
 * 进教室的进度与结果。
 */
public interface OnLoadingCompleteListener {

    void onLoadingSteps(int currentStep, int totalSteps);

    void onLoadingError(LPError error);

    void onLoadingComplete();
}
