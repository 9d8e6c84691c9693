/*
 * Checks responses whose code means the session must end. On a match it shows the server msg and
 * calls setToken() on BeanManager. It then finishes every activity tracked by ActivityInstance and
 * starts LoginActivity from the application context. When it returns true, callers stop handling
 * the response.
 */
package com.melnono.oa.manage.utils;

import android.content.Context;
import android.content.Intent;

import com.melnono.oa.HTOAApplication;
import com.melnono.oa.common.activitylifecyclecallback.ActivityInstance;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.ui.login.LoginActivity;

/**
 * 拦截需要重新登录的返回：账号已在其他设备登录或登录已失效
 */
public class InterceptorReponseUtils {

    /**
     * 返回码是 1000000403、1000000405、1000000406 或 1000000408 时，提示服务端消息，清除 token，
     * 关闭所有页面并回到登录页
     *
     * @return true 表示已拦截，调用方不再处理这个返回
     */
    public static boolean interceptorOtherDevice(BaseResponse response) {
        // A null response or any other code returns false, so the caller handles the response as
        // usual.
        if (response == null) {
            return false;
        }
        if (response.code != 1000000403
                && response.code != 1000000405
                && response.code != 1000000406
                && response.code != 1000000408) {
            return false;
        }
        ToastAlert.showShort(response.msg);
        BeanManager.getInstance().setToken();
        ActivityInstance.getInstance().finishAllActivity();
        Context context = HTOAApplication.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // empties the task so back does not return to old pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return true;
    }
}
