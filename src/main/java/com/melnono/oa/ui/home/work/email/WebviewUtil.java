/*
 * Writes a list of raw cookie strings into the WebView cookie store for the email URL from
 * BaseConfig, and can clear the whole store. setWebCookie turns on cookie acceptance and hands the
 * list to setCookie, which copies it and calls syncCookie. syncCookie sets each entry, then Domain
 * and Path entries, then persists the store in the way the API level supports.
 */
package com.melnono.oa.ui.home.work.email;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.melnono.oa.manage.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class WebviewUtil {
    public static void setWebCookie(Context context, List<String> cookieList) {
        // Lets file-scheme URLs use cookies; this static setting is applied before the shared
        // CookieManager instance is fetched.
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        CookieManager.setAcceptFileSchemeCookies(true);
        WebviewUtil.setCookie(context, cookieList);
    }

    /**
     * 根据url同步cookie
     *
     * @param context
     * @param cookieList
     */
    private static void setCookie(Context context, List<String> cookieList) {
        // A null cookieList fails with NullPointerException in this loop, before syncCookie's own
        // null check is reached.
        List<String> cookie = new ArrayList<>();
        for (String obj : cookieList) {
            cookie.add(obj);
        }
        // The target URL always comes from BaseConfig, not from the caller, so every cookie lands
        // under the email URL.
        syncCookie(context, BaseConfig.INSTANCE.getmEmailUrl(), cookie);//同步cookie
    }


    /**
     * 同步url的cookie
     *
     * @param context  上下文
     * @param url      需要接种cookie的地址
     * @param cookieList cookie
     */
    private static void syncCookie(Context context, String url, List<String> cookieList) {
        // On these levels the sync manager must exist before getInstance().sync() is called at the
        // end.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();


        cookieManager.setAcceptCookie(true);
        if (cookieList != null) {
            for (String sessionId : cookieList) {
                cookieManager.setCookie(url, sessionId);
            }
        }
        // Domain and Path are set as separate cookie strings against the same URL, after all list
        // entries.
        cookieManager.setCookie(url, "Domain=" + BaseConfig.INSTANCE.getmEmailUrl());
        cookieManager.setCookie(url, "Path=/");


        // Below 21 the cookies go to storage through CookieSyncManager, which was created above
        // for levels under 21.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }


    // 清空所有Cookie
    public static void removeAllCookie(Context context) {
        // The sync manager is created on every API level here, so the sync call after the removal
        // has an instance to use.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

}
