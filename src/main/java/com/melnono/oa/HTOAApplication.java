package com.melnono.oa;

import android.app.Application;
import android.content.Context;

import com.iflytek.cloud.SpeechUtility;
import com.fm.openinstall.OpenInstall;
import com.kingsoft.media.httpcache.KSYProxyService;
import com.melnono.oa.common.activitylifecyclecallback.ActivityInstance;
import com.melnono.oa.common.activitylifecyclecallback.ActivityManager;
import com.melnono.oa.common.umeng.UmengHandle;
import com.melnono.oa.common.utils.CrashHandler;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.oaservice.umeng.pushrooter.PushRooterHelper;
import com.melnono.oa.manage.provider.ContactNotificationMessageProvider;
import com.melnono.oa.manage.provider.HTOAContactNotificationMessage;
import com.melnono.oa.manage.provider.OATextWithEsbMessageItemProvider;
import com.melnono.oa.manage.provider.OaLocationProvide;
import com.melnono.oa.manage.rongcloud.OARongCloudReceiveMessageListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.tencent.smtt.sdk.QbSdk;
import com.thefinestartist.Base;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.wb.baselib.app.AppUtils;

import io.rong.imkit.RongIM;

/**
 * 应用入口：保存全局上下文，初始化存储、登录前用到的网络服务和各个 SDK
 */
public class HTOAApplication extends Application {

    private static HTOAApplication ins;
    private static Context context;
    //音频缓存代理
    private static KSYProxyService proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        context = getApplicationContext();
        BeanManager.getInstance().setApplicationContext(context);
        CCRUD.init(context);
        AppUtils.init(context);
        //崩溃时把异常信息复制到剪贴板
        CrashHandler.Companion.getInstance().init(context);
        Base.initialize(context);
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());

        initServices();
        initUmeng();
        initRongCloud();
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
            }
        });
        OpenInstall.init(context);
        SpeechUtility.createUtility(context, "appid=" + getString(R.string.iflytek_app_id));
    }

    /**
     * 登录接口和监控 token 接口在登录前就要用；进程重启时恢复上次登录的用户和全部服务
     */
    private void initServices() {
        User user = SharedPreferencesUtil.getNewIntance().getUser();
        boolean isLogout = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("IS_ALREADY_LOGOUT", false);
        ServiceFactory serviceFactory = ServiceFactory.getInstance();
        if (user != null && !isLogout) {
            BeanManager.getInstance().setUserInfo(user);
            serviceFactory.createIReimburseService();
            serviceFactory.createIMaterialService();
            serviceFactory.createNewOaService();
            serviceFactory.createFileService();
            serviceFactory.createPaiKeService();
            serviceFactory.createINewEhrService();
            serviceFactory.createINewEhrRedAndWhiteService();
            serviceFactory.createINewEhrWorkOvertimeService();
            serviceFactory.createICheckInService();
            serviceFactory.createUrgeToLearnService();
            serviceFactory.createIWechatH5UrlService();
        }
        serviceFactory.createIEHRService();
        serviceFactory.createMonitorService();
    }

    /**
     * 友盟统计与推送，点击推送通知后交给 PushRooterService 分发
     */
    private void initUmeng() {
        UmengHandle.getInstance().init(context);
        try {
            PushAgent pushAgent = PushAgent.getInstance(context);
            pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage msg) {
                    //有页面打开着说明应用还在运行
                    PushRooterHelper.startService(context, msg.custom, !ActivityInstance.getInstance().isEmpty());
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 融云：自定义消息、消息展示模板和监听
     */
    private void initRongCloud() {
        RongIM.init(context, getString(R.string.rong_app_key));
        RongIM.registerMessageType(HTOAContactNotificationMessage.class);
        RongIM.registerMessageTemplate(new OATextWithEsbMessageItemProvider());
        RongIM.registerMessageTemplate(new ContactNotificationMessageProvider());
        RongIM.setLocationProvider(new OaLocationProvide());
        RongIM.setOnReceiveMessageListener(new OARongCloudReceiveMessageListener());
    }

    public static Context getContext() {
        return context;
    }

    public static HTOAApplication getIns() {
        return ins;
    }

    /**
     * 音频缓存代理，全应用共用一个
     */
    public static KSYProxyService getProxy(Context context) {
        if (proxy == null) {
            proxy = new KSYProxyService(context.getApplicationContext());
        }
        return proxy;
    }
}
