/*
 * Opens auction web pages inside the app once a login call returns a token. gotoLoveFundH5 reads
 * the stored user and, only when one exists, passes its id, avatar and name to
 * hApp.jumpTobiddingActivity together with a LoginStatusCall. On loginSuccess(String) it sets up
 * the service with a bearer header and opens UrgeBiddingActivity at BASEURL plus the given suffix.
 * The other constants are those suffixes, each starting with ? or /#/ so that plain concatenation
 * gives a full address.
 */
package com.melnono.oa.ui.lovefund;

import android.app.Activity;

import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.urgelearn.UrgeBiddingActivity;
import com.alrerio.www.module_main.call.LoginStatusCall;
import com.alrerio.www.module_main.hApp;

public class LoveFundH5Utils {
    /**
     * Computed once when the class loads, so a later change to the configured base URL is not
     * picked up.
     */
    public static String BASEURL = BaseConfig.INSTANCE.getNeixunUrl() + "/auction"; // 竞拍
    public static String LOVEFUND_SHIJI_URL = "?from=tuding"; // 实纪
    public static String LOVEFUND_M_PUBLISH_URL = "/#/my-product-list?from=tuding";
    public static String LOVEFUND_MY_MAICHU_URL = "/#/my-sold-list?from=tuding"; // 我的卖出
    public static String LOVEFUND_MY_MAIDAO_URL = "/#/my-bought-list?from=tuding"; // 我的购买

    public static String LOVEFUND_ARTICLE_DETAIL_URL = "/#/article-detail?from=tuding"; // 文章详情

    public static void gotoLoveFundH5(Activity activity, String type){
        User user = SharedPreferencesUtil.getNewIntance().getUser();
        if (user != null) {
            hApp.newInstance().jumpTobiddingActivity(activity, String.valueOf(user.userId), "", "1", user.userAvatar, user.userName, new LoginStatusCall() {
                @Override
                public void loginSuccess() {

                }

                @Override
                public void loginSuccess(String token) {
                    ServiceFactory.getInstance().createNeiXunService("bearer " + token);
                    UrgeBiddingActivity.Companion.start(activity, BASEURL + type, "bearer " + token);
                }

                @Override
                public void LoginError(String msg, int code) {

                }
            });
        }
    }

}
