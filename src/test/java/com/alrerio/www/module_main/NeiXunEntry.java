package com.alrerio.www.module_main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alrerio.www.module_main.call.LoginStatusCall;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Ui;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;

import org.robolectric.RuntimeEnvironment;

/**
 * The way into the learning and community modules, as the app's entries take it: log in to the OA
 * server, then hApp.jumpToActivity logs in to the NeiXun service (api/app/getAppToken) and starts
 * the target screen; returns the intent it started.
 */
public final class NeiXunEntry {

    public static final String TOKEN_ANSWER = "{\"status\":200,\"msg\":\"ok\",\"data\":{\"remember_token\":\"r-10001\"}}";

    private NeiXunEntry() {
    }

    public static Intent enter(OaServerRule server, Class<?> screen, String groupId) throws Exception {
        return enter(server, new Intent(RuntimeEnvironment.getApplication(), screen), groupId);
    }

    public static Intent enter(OaServerRule server, Intent target, String groupId) throws Exception {
        server.login();
        server.answer("neixun/api/app/getAppToken.json", TOKEN_ANSWER);
        Application app = RuntimeEnvironment.getApplication();
        User user = BeanManager.getInstance().getUserInfo();
        final boolean[] done = new boolean[1];
        hApp.newInstance().jumpToActivity(app, target, String.valueOf(user.userId), user.token, groupId,
                user.userAvatar, user.userName, new LoginStatusCall() {
                    @Override
                    public void loginSuccess() {
                        done[0] = true;
                    }

                    @Override
                    public void loginSuccess(String rememberToken) {
                    }

                    @Override
                    public void LoginError(String msg, int code) {
                        throw new AssertionError("NeiXun login failed: " + msg);
                    }
                });
        OaServerRule.waitFor(() -> done[0]);
        return shadowOf(app).getNextStartedActivity();
    }
}
