/*
 * Pairs the login presenter and view interfaces. The view calls login, loginByCode or remberme,
 * and the presenter answers through the empty-field errors, the error dialog, or one of the two
 * navigation methods.
 */
package com.melnono.oa.ui.login;

import com.melnono.oa.common.net.NetError;

public class ILoginContract {
    public interface ILoginPresenter{
        void login(String username,String password);

        void loginByCode(String mobile, String mobileCode,Long staffId);

        void remberme(boolean isRemberme);
    }

    public interface ILoginView{
        void jumpToHomePage();
        void jumpToPartTimeManagerPage();
        void showUserNameEmptyError();
        void showPasswordEmptyError();
        void showErrorDialog(NetError netError);//显示错误的dialog
    }

}
