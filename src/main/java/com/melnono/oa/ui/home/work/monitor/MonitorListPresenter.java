/*
 * Drives the camera list screen. It gets a location fix, makes sure a monitor token exists, and
 * loads camera pages, branch categories and place-type dictionaries through their services,
 * passing the results back to the view. Every callback checks mView for null, so a reply that
 * arrives when no view is attached is dropped. setTokenValue is the join point for the token path:
 * it stores the token and permission, recreates the monitor service, and then runs the same three
 * first loads the view runs when a token is already present.
 */
package com.melnono.oa.ui.home.work.monitor;

import android.app.Activity;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.AccountManage;
import com.melnono.oa.common.utils.LocationUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.TokenConfig;
import com.melnono.oa.manage.entity.entity.IMonitorCategoryEntity;
import com.melnono.oa.manage.entity.entity.IMonitorDictionaryEntity;
import com.melnono.oa.manage.entity.entity.IMonitorListEntity;
import com.melnono.oa.manage.entity.request.IMonitorCategoryRequest;
import com.melnono.oa.manage.entity.request.IMonitorDictionaryRequest;
import com.melnono.oa.manage.entity.request.MonitorListRequest;
import com.melnono.oa.manage.entity.request.MonitorTokenRequest;
import com.melnono.oa.manage.entity.response.MonitorTokenResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.monitor.IMonitorDictionaryListener;
import com.melnono.oa.manage.service.impl.monitor.IMonitorListListener;
import com.melnono.oa.manage.service.impl.monitor.IMonitorTokenListener;
import com.melnono.oa.manage.service.impl.monitor.MonitorCategoryListener;
import com.melnono.oa.manage.service.impl.monitor.MonitorCategoryService;
import com.melnono.oa.manage.service.impl.monitor.MonitorDictionaryService;
import com.melnono.oa.manage.service.impl.monitor.MonitorListService;
import com.melnono.oa.manage.service.impl.monitor.MonitorTokenService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

/**
 * 类描述：监控的主页面
 */
public class MonitorListPresenter extends BasePresenter<IMonitorListContract.IMonitorListView> implements IMonitorListContract.IMonitorListPresenter {
    private MonitorListService mMonitorListService;
    private MonitorListService monitorListService = new MonitorListService();
    private MonitorTokenService monitorTokenService = new MonitorTokenService();
    private MonitorCategoryService mMonitorCategoryService = new MonitorCategoryService();
    private MonitorDictionaryService mMonitorDictionaryService = new MonitorDictionaryService();

    public MonitorListPresenter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 先获取自己的位置信息
     */
    @Override
    public void getLocationData() {
        LocationUtils.getInstance().getLoacattion(new LocationUtils.OnLocationChangedListener() {
            @Override
            public void onSuccess(double latitude, double longitude, String contry, String province) {
                // Coordinates are saved before the view is told, so setTokenValue can read this
                // same fix from AccountManage.
                AccountManage.saveLatitude(String.valueOf(latitude));
                AccountManage.saveLongitude(String.valueOf(longitude));
                if (mView != null) {
                    mView.afterLocationInitData(String.valueOf(latitude), String.valueOf(longitude));
                }
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {

            }
        });
    }

    /**
     * 获取监控的Token
     */
    @Override
    public void getMonitorToken() {
        // The token request carries an app key and the current user's name.
        MonitorTokenRequest request = new MonitorTokenRequest();
        request.app_key = "YOUR_APP_KEY";
        request.user_name = BeanManager.getInstance().getUserInfo().userName;
        monitorTokenService.getMonitorToken(request, new IMonitorTokenListener() {
            @Override
            public void getMonitorTokenSuccess(MonitorTokenResponse.TokenEntity data) {
                // A fresh token goes straight to setTokenValue, together with the permission flag
                // from the response.
                setTokenValue(data.token, data.is_permission);
            }

            @Override
            public void getMonitorTokenFailure(String errorMsg) {
                //获取token异常;
                if (!BeanManager.getInstance().getMonitorToken().equals(TokenConfig.TOKEN_NULL)) {
                    // On failure, a cached token that is not TOKEN_NULL is reused and treated as
                    // permitted (flag 1). With no cached token, the view is told to send the user
                    // home.
                    String token = BeanManager.getInstance().getMonitorToken();
                    setTokenValue(token, 1);
                } else if (mView != null) {
                    mView.monitorTokenNull();
                }
            }
        });
    }

    /**
     * 获取摄像头的列表
     *
     * @param page
     */
    @Override
    public void getLiveList(final int page, String wd, String place_type_id, String cat_id_path, String class_id_path, String lon, String lat, String address_id) {
        MonitorListRequest request = new MonitorListRequest();
        request.page = page;
        // Pages hold 15 rows; the size is sent as a string.
        request.page_size = "15";
        request.wd = wd;
        request.place_type_id = place_type_id;
        request.cat_id_path = cat_id_path;
        request.class_id_path = class_id_path;

        request.lat = lat;
        request.lon = lon;
        request.address_id = address_id;
        monitorListService.getMonitorList(request, new IMonitorListListener() {
            @Override
            public void getMonitorListSuccess(IMonitorListEntity data) {
                if (mView != null) {
                    // The page number captured at call time picks the branch: page 1 means a fresh
                    // list, and higher pages are appended.
                    if (page == 1) {
                        //判断是否是第一次返回推荐
                        boolean limitListFill = data.data != null && data.data.size() > 0;
                        if (limitListFill) {
                            //显示
                            mView.showList(data);
                        } else {
                            //空数据
                            mView.showListEmpty();
                        }
                    } else {
                        //加载更多的数据处理
                        boolean limitListFill = data.data != null && data.data.size() > 0;
                        // For example, if page 3 comes back with an empty or null data list,
                        // showListOver is called and a toast says there is no more data. The
                        // view's pageID stays at 3.
                        if (limitListFill) {
                            mView.showLoadMoreList(data);
                        } else {
                            //空数据
                            mView.showListOver();
                            ToastAlert.showShort("没有更多数据");
                        }
                    }
                }
            }

            @Override
            public void getMonitorListFailure(String errorMsg) {
                if (mView != null) {
                    mView.showListFail();
                }
                // The error toast shows even when no view is attached.
                ToastAlert.showShort(errorMsg);
            }
        });

    }

    /**
     * 获取具体的分类下的数据
     *
     * @param alias
     */
    @Override
    public void getCategoryData(final String alias) {
        IMonitorCategoryRequest request = new IMonitorCategoryRequest();
        request.alias = alias;
        mMonitorCategoryService.getMonitorCategory(request, new MonitorCategoryListener() {

            @Override
            public void getMonitorCategorySuccess(List<IMonitorCategoryEntity> data) {
                if (mView != null) {
                    // alias is final so the callback can hand it back, which lets the view tell
                    // apart answers for different aliases.
                    mView.showCategoryData(alias, data);
                }
            }

            @Override
            public void getMonitorCategoryFailure(String errorMsg) {
            }
        });
    }

    /**
     * 获取字典
     *
     * @param alias
     */
    @Override
    public void getDictionaryData(final String alias) {
        IMonitorDictionaryRequest request = new IMonitorDictionaryRequest();
        request.alias = alias;
        mMonitorDictionaryService.getMonitorDictionary(request, new IMonitorDictionaryListener() {

            @Override
            public void getMonitorDictionarySuccess(List<IMonitorDictionaryEntity> data) {
                if (mView != null) {
                    // The alias is passed back with the data here too, for the same reason.
                    mView.showDictionaryData(alias, data);
                }
            }

            @Override
            public void getMonitorDictionaryFailure(String errorMsg) {
            }
        });
    }

    void setTokenValue(String token, int is_permission) {
        // With no user info, nothing is stored and no loads start.
        if (BeanManager.getInstance().getUserInfo() != null) {
            // A permission of 0 stores false under SAVE_MONITOR_STATISTICS; any other value stores
            // true.
            if (is_permission == 0) {
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_STATISTICS", false);
            } else {
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_STATISTICS", true);
            }
            BeanManager.getInstance().getUserInfo().monitor_token = token;
            BeanManager.getInstance().getUserInfo().monitor_permission = is_permission;
            // The monitor service is recreated only after the token has been set on the user info.
            ServiceFactory.getInstance().createMonitorService();

            // First loads use page 1, no filters, and the coordinates saved by getLocationData,
            // not the view's own filter fields.
            getLiveList(1, "", "", "", "", AccountManage.getLongitude(), AccountManage.getLatitude(), "");
            //分类
            getCategoryData("branch");
            //字典
            getDictionaryData("place_type");
        }
    }
}
