/*
 * Runs the home screen's background requests and hands their results to the view. Each public
 * method starts one request through a service held in a field, and its listener forwards the data
 * or error text to mView. Every callback checks mView for null, because replies arrive after the
 * method has returned and mView may be null by then. Two replies also change shared state. The
 * monitor-token reply writes into the user object held by BeanManager and then asks ServiceFactory
 * to build the monitor service. The tab-config reply saves the merged theme into ThemeConfig
 * before the view is told.
 */
package com.melnono.oa.ui.home;

import android.app.Activity;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.entity.HomeBottmTabEntity;
import com.melnono.oa.manage.entity.entity.ThemeConfEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.request.EmailRequest;
import com.melnono.oa.manage.entity.request.MonitorTokenRequest;
import com.melnono.oa.manage.entity.response.MonitorTokenResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICountListener;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.avatar.AvatarCheckService;
import com.melnono.oa.manage.service.impl.deviceinfo.DeviceInfoService;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeAdListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeBannerListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeBottomUiConfigListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeBottomUiConfigService;
import com.melnono.oa.manage.service.impl.monitor.IMonitorTokenListener;
import com.melnono.oa.manage.service.impl.monitor.MonitorTokenService;
import com.melnono.oa.manage.service.impl.staffinfo.StaffInfoService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.HomePageAdResponse;

import java.util.List;

/**
 * 首页控制器：底部tab与主题配置、轮播图、广告、邮件数量、头像检测、设备信息、监控token
 */
public class HomePresenter extends BasePresenter<IHomeContract.IHomeView> implements IHomeContract.IHomePresenter {

    /**
     * One service of each kind is created with the presenter and reused for every call.
     * monitorTokenService serves both the token request and the email count.
     */
    private HomeBottomUiConfigService homeBottomUiConfigService = new HomeBottomUiConfigService();
    private MonitorTokenService monitorTokenService = new MonitorTokenService();
    private AvatarCheckService avatarCheckService = new AvatarCheckService();
    private DeviceInfoService deviceInfoService = new DeviceInfoService();
    private StaffInfoService staffInfoService = new StaffInfoService();

    public HomePresenter(Activity activity) {
        super(activity);
    }

    /**
     * 获取监控token，成功后用新token创建监控服务
     */
    @Override
    public void getMonitorToken() {
        // Without a logged-in user there is no name to send, so the method returns with no request
        // and no view callback.
        User user = BeanManager.getInstance().getUserInfo();
        if (user == null) {
            return;
        }
        MonitorTokenRequest request = new MonitorTokenRequest();
        request.app_key = "YOUR_MONITOR_APP_KEY";
        request.user_name = user.userNameSpelling;
        // The spelled user name is saved under "MONITORING_USER" before the request starts, so it
        // stays stored even if the token request fails.
        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("MONITORING_USER", request.user_name);
        monitorTokenService.getMonitorToken(request, new IMonitorTokenListener() {
            @Override
            public void getMonitorTokenSuccess(MonitorTokenResponse.TokenEntity tokenEntity) {
                // The user is read again here rather than reused from above, so the token lands on
                // whichever user BeanManager holds when the reply arrives. If that user is null
                // the token is dropped, but the monitor service is still created.
                User userInfo = BeanManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.monitor_token = tokenEntity.token;
                    userInfo.monitor_permission = tokenEntity.is_permission;
                }
                // Runs only after the token and permission have been written to the user, and only
                // on success.
                ServiceFactory.getInstance().createMonitorService();
            }

            // A failed token request is ignored: the view gets no callback and the user keeps
            // whatever token it already had.
            @Override
            public void getMonitorTokenFailure(String errorMsg) {
            }
        });
    }

    /**
     * 获取未读邮件数量，邮箱账号为用户邮箱@之前的部分
     */
    @Override
    public void getEmailCount() {
        User user = BeanManager.getInstance().getUserInfo();
        // A null or empty email stops the call before any request, and the view hears nothing.
        if (user == null || user.email == null || "".equals(user.email)) {
            return;
        }
        // split drops trailing empty strings. "li@corp" gives ["li","corp"] and sends "li". "li@"
        // gives ["li"], length 1, so the method returns. "@corp" gives ["","corp"] and sends an
        // empty name.
        String[] account = user.email.split("@");
        if (account.length <= 1) {
            return;
        }
        EmailRequest emailRequest = new EmailRequest();
        emailRequest.userName = account[0];
        monitorTokenService.getEmailCount(emailRequest, new ICountListener() {
            @Override
            public void requestSuccess(Long result) {
                if (mView != null) {
                    mView.emailCountSuccess(result);
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    // The server message and error code are taken from NetError unchanged.
                    mView.emailCountFailure(netError.getmServerMessage(), netError.getmErrorCode());
                }
            }
        });
    }

    @Override
    public void getBanner() {
        homeBottomUiConfigService.getBanner(new HomeBannerListener() {
            @Override
            public void getHomeBottomUiConfig(Object bottmTabEntity) {
                if (mView != null) {
                    // The banner payload is untyped here. The view receives exactly what the
                    // service delivered.
                    mView.getBannerSuccess(bottmTabEntity);
                }
            }

            @Override
            public void getHomeBottomUiConfigFailure(String mMessage) {
                if (mView != null) {
                    mView.getBannerFailure(mMessage);
                }
            }
        });
    }

    @Override
    public void getHomeAds() {
        homeBottomUiConfigService.openScreenAdvertising(new HomeAdListener() {
            @Override
            public void getHomeAdConfig(List<HomePageAdResponse.DataObject> homePageAdResponses) {
                if (mView != null) {
                    mView.getAdSuccess(homePageAdResponses);
                }
            }

            @Override
            public void getHomeAdConfigFailure(String mMessage) {
                if (mView != null) {
                    mView.getAdFailure(mMessage);
                }
            }
        });
    }

    /**
     * 获取底部tab与主题配置；顶层的年度数据、打卡入口和签到方式并入主题配置，主题保存后交给页面
     */
    @Override
    public void getHomeBottomTabConfig() {
        homeBottomUiConfigService.getHomeBottomUiConfig(new HomeBottomUiConfigListener() {
            @Override
            public void getHomeBottomUiConfig(HomeBottmTabEntity bottmTabEntity) {
                // A null config is reported as a failure with a fixed message, so the view always
                // gets exactly one callback per reply.
                if (bottmTabEntity == null) {
                    if (mView != null) {
                        mView.getHomeBottomTabConfigFailure("获取首页配置失败");
                    }
                    return;
                }
                // When conf is missing, a fresh ThemeConfEntity is used so the merge below still
                // runs. Each top-level field (annual data, clock-in entry, sign view) fills the
                // theme only where conf left it null. Values already in conf win.
                ThemeConfEntity themeConfEntity = bottmTabEntity.conf == null ? new ThemeConfEntity() : bottmTabEntity.conf;
                if (themeConfEntity.oaAnnualDto == null) {
                    themeConfEntity.oaAnnualDto = bottmTabEntity.oaAnnualDto;
                }
                if (themeConfEntity.clockInRightAppli == null) {
                    themeConfEntity.clockInRightAppli = bottmTabEntity.clockInRightAppli;
                }
                if (themeConfEntity.signView == null) {
                    themeConfEntity.signView = bottmTabEntity.signView;
                }
                // The theme is saved before, and regardless of, the view callback, so it is stored
                // even when mView is null.
                ThemeConfig.INSTANCE.saveThemeConfig(themeConfEntity);
                if (mView != null) {
                    mView.getHomeBottomTabConfigSuccess(bottmTabEntity.homeBottmTabCellEntityList, themeConfEntity);
                }
            }

            @Override
            public void getHomeBottomUiConfigFailure(String mMessage) {
                if (mView != null) {
                    mView.getHomeBottomTabConfigFailure(mMessage);
                }
            }
        });
    }

    @Override
    public void avatarCheck() {
        avatarCheckService.avatarCheck(new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                if (mView != null) {
                    mView.avatarCheckSuccess();
                }
            }

            @Override
            public void requestFailure(NetError error) {
                if (mView != null) {
                    mView.avatarCheckFailure(error.getmServerMessage(), error.getmErrorCode());
                }
            }
        });
    }

    @Override
    public void saveDeviceInfo() {
        // Fire and forget: no listener is passed, so this presenter reports nothing to the view.
        deviceInfoService.saveDeviceInfo();
    }

    /**
     * 刷新个人信息，结果保存在BeanManager与本地
     */
    @Override
    public void updateStaffInf0() {
        // A null listener is passed, so no result comes back through this presenter.
        staffInfoService.updateStaffInfoService(null);
    }
}
