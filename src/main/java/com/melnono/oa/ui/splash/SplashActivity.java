package com.melnono.oa.ui.splash;

/**
 * 启动页：登录页就是启动页，这里只保留版本检查用到的标记
 */
public class SplashActivity {

    /**
     * 启动时正在检查版本更新：为 true 时首页 onResume 先不加载，
     * MyCheckVersionService 检查结束后置为 false 并发出 UPDATE_ONRESUME
     */
    public static boolean IS_GET_UPDATE = false;
}
