/*
 * Contract for the settings screen. The presenter handles logout, the push flag, version checks
 * and the email switch, and reports results through the view callbacks. The email setting travels
 * as an int, which the settings activity sends as 1 for on and 0 for off.
 */
package com.melnono.oa.ui.home.me.realsetting;

import com.melnono.oa.manage.entity.entity.CheckVersionEntity;

public interface IRealSettingContract {

    interface IRealSettingPresenter {
        //登出
        void logout();
        //手机版消息推送
        void switchMsgPush(boolean isOpen);
        //检查版本更新
        void checkVersion();
        //邮件通知开关
        void switchEmailNotify(int isOpen);
    }

    interface IRealSettingView{
        //登出成功后 跳转到登陆页面
        void jumpToLoginPage();
        //检查版本回调
        void checkVersionSuccess(CheckVersionEntity checkVersionEntity);
        //检查版本失败
        void checkVersionFailure();
        //邮件通知开关
        void switchEmailNotifySuccess(int isOpen);
        //邮件通知开关
        void switchEmailNotifyFailure(int isOpen);

    }

}
