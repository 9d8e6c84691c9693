/*
 * Runs the workbench screen: a vertical list of application groups, with one quick-entry group
 * (the group whose appGroupId is 1) shown separately as a four-column grid header. The title bar's
 * right button switches between browsing and an edit mode. In edit mode the user's quick-entry
 * choices are saved through HomeUiConfigService, while the left button cancels and reloads from
 * the server. On every resume the group list is loaded if it is still missing, and several badge
 * sources (employee icons, contact config, donation count, teacher approval count) are fetched and
 * pushed into both the list adapter and the grid adapter. Shared state lives in the raw list, the
 * quick-entry group and the grid adapter, which is rebuilt after each successful load.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.internal.LinkedTreeMap;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeUiConfigListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeUiConfigService;
import com.melnono.oa.manage.service.impl.homeuiconfig.MelnoNoPeopleConfigListener;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.emoji.getData.IObjectRequestListener;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeService;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.home.work.checkin.CommonUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.appconfig.AppConfigManager;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.api.AppBean;
import com.alrerio.www.module_main.api.AppServiceApi;
import com.alrerio.www.module_main.api.EmployeesIconBean;
import com.alrerio.www.module_main.call.GetYuanGongIconListener;
import com.alrerio.www.module_main.hApp;
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作台
 */

public class WorkbenchFragment extends BaseFragment {

    /**
     * Grid adapter for the quick-entry header in mRecyclerView. It is null until the first
     * successful getNewList and is replaced by a new instance on every later load, which is why
     * the badge callbacks check it for null.
     */
    private AppItemRecyclerViewAdapter appItemRecyclerViewAdapter;
    /**
     * Feeds mRecyclerViewNoView with title/icon copies of at most eight quick entries. The
     * measured height of that view is what sizes headRl.
     */
    private AppItemRecyclerViewAdapter tempAppItemRecyclerViewAdapter;
    /**
     * True means the next right-button tap enters edit mode, and false means it saves. The flag is
     * flipped at the end of each tap that gets past the null check, and the left button resets it
     * to true.
     */
    private boolean isCanEditStatus = true;//是否能编辑
    /**
     * The quick-entry group taken from the last loaded list. It stays null if no group has
     * appGroupId 1. The type of each of its applications is what the save sends.
     */
    private HomeUiConfigEntity tempHomeUiConfigEntity = null;
    private HeadTitleBuilder headTitleBuilder;
    private WorkbenchViewholder workbenchViewholder;
    /**
     * Last position copied into the placeholder list: 7 when there are more than eight entries,
     * otherwise size - 1.
     */
    private int index=0;
    /**
     * Unfiltered server list, quick-entry group included. needResumeData reloads only while this
     * is null or empty.
     */
    private List<HomeUiConfigEntity> homeUiConfigEntityList;//原始数据
    private HomeUiConfigService homeUiConfigService;
    private LinearLayoutManager linearLayoutManager;
    private WorkbenchAdapter workbenchAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected WorkPresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView because it dereferences workbenchViewholder, which
        // initViewBean assigns.
        initControl();
        return view;
    }

    private void initControl() {
        // The service is created lazily both here and in needResumeData, whichever runs first.
        if(homeUiConfigService==null){
            homeUiConfigService=new HomeUiConfigService();
        }

        workbenchAdapter = new WorkbenchAdapter(mContext);
        // The list adapter reports whether a quick entry was added or removed. The grid adapter is
        // told which, and the header is redrawn; on an add it also scrolls to the last grid item.
        workbenchAdapter.setActionListener(new WorkbenchAdapter.ActionListener() {
            @Override
            public void action(boolean isAdd) {
                appItemRecyclerViewAdapter.setAddAction(isAdd);
                refreshHeadList(isAdd);
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        // Vertical list holding every group except the quick-entry one.
        workbenchViewholder.recyclerView.setLayoutManager(linearLayoutManager);
        workbenchAdapter.setWorkbenchViewholder(workbenchViewholder);
        workbenchViewholder.recyclerView.setAdapter(workbenchAdapter);
        // Has no effect if setHeadTitle has not stored a builder yet.
        setThemeColorView();
    }

    public void setThemeColorView(){
        if(headTitleBuilder==null)return;
        try{
            // An empty theme string falls back to green for the right text and grey for the left.
            // A non-empty string that Color.parseColor rejects throws, which lands in the catch
            // below.
            headTitleBuilder.getRightTextView().setTextColor(Color.parseColor(TextUtils.isEmpty(ThemeConfig.INSTANCE.themeColor2parse())?"#00C792":ThemeConfig.INSTANCE.themeColor2parse()));
            headTitleBuilder.getLeftTextView().setTextColor(Color.parseColor(TextUtils.isEmpty(ThemeConfig.INSTANCE.themeColor2parse())?"#666666":ThemeConfig.INSTANCE.themeColor2parse()));
        }catch (Exception ex){
            // Fixed colours used when the theme colour cannot be parsed.
            headTitleBuilder.getRightTextView().setTextColor(Color.parseColor("#00C792"));
            headTitleBuilder.getLeftTextView().setTextColor(Color.parseColor("#4A88FB"));
        }
    }

    @Override
    protected void setHeadTitle(final HeadTitleBuilder headTitleBuilder) {
        // Kept so setThemeColorView can recolour the buttons later.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.getBackImageView().setVisibility(View.INVISIBLE);
        workbenchViewholder.workbenchTitleTv.setVisibility(View.VISIBLE);
        headTitleBuilder.setRightText("管理");
        headTitleBuilder.setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Enter edit mode. Note that the list adapter is switched before the null check on
                // the grid adapter.
                if (isCanEditStatus) {
                    workbenchAdapter.setEditStatus(true);
                    // If no list has loaded yet, this returns before the title changes and before
                    // the flag flip, so the next tap tries to enter edit mode again.
                    if (appItemRecyclerViewAdapter == null) return;
                    appItemRecyclerViewAdapter.setEditStatus(true,workbenchViewholder);
                    headTitleBuilder.setMidtText("编辑快捷入口");
                    workbenchViewholder.workbenchTitleTv.setVisibility(View.INVISIBLE);
                    headTitleBuilder.setRightText("确定");
                    headTitleBuilder.setLeftText("取消");
                    headTitleBuilder.getLeftTextView().setVisibility(View.VISIBLE);
                } else {
                    // Save branch: collects the type of each current quick entry, in grid order.
                    showLoadingDialog();
                    List<Integer> list = new ArrayList<>();
                    if (tempHomeUiConfigEntity != null) {
                        for (HomeUiApplicationEntity temp : tempHomeUiConfigEntity.homeUiApplicationEntityList) {
                            list.add(temp.type);
                        }
                    }
                    // An empty selection is never sent. The user gets the "quick entries cannot be
                    // empty" toast instead.
                    if (list.size() > 0) {
                        // On success, both adapters and the title bar return to browse mode. An
                        // event is then posted so other EventBus subscribers can refresh their
                        // quick-entry views.
                        homeUiConfigService.addFast(list, new HomeUiConfigService.EditListener() {
                            @Override
                            public void success() {
                                dismissLoadingDialog();
                                workbenchAdapter.setEditStatus(false);
                                appItemRecyclerViewAdapter.setEditStatus(false,workbenchViewholder);
                                headTitleBuilder.setMidtText( "");
                                headTitleBuilder.setRightText("管理");
                                headTitleBuilder.setLeftText("");
                                workbenchViewholder.workbenchTitleTv.setVisibility(View.VISIBLE);
                                headTitleBuilder.getLeftTextView().setVisibility(View.INVISIBLE);
                                EventBus.getDefault().post(new EventBusEntity("HOME_REFRASH_FSAT_INTO", null));
                            }

                            @Override
                            public void failure(String httpErrorMsg) {
                                // On failure only the dialog is closed and the server message
                                // shown; the edit-mode UI stays as it is.
                                dismissLoadingDialog();
                                ToastAlert.showShort(httpErrorMsg);
                            }
                        });
                    } else {
                        dismissLoadingDialog();
                        ToastAlert.showShort("快捷入口数量不能为空");
                    }
                }
                // Runs after both branches, including the empty-selection toast. After that toast,
                // the next tap is therefore treated as entering edit mode.
                isCanEditStatus = !isCanEditStatus;
            }
        });
        // Cancel: leaves edit mode without saving. It then reloads from the server so local
        // changes to the quick-entry group are replaced by the stored state.
        headTitleBuilder.setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the save path, this sets the middle title to "工作台" instead of clearing
                // it.
                workbenchAdapter.setEditStatus(false);
                appItemRecyclerViewAdapter.setEditStatus(false,workbenchViewholder);
                headTitleBuilder.setMidtText( "工作台");
                headTitleBuilder.setRightText("管理");
                headTitleBuilder.getLeftTextView().setVisibility(View.INVISIBLE);
                isCanEditStatus = true;
                getNewList();
            }
        });
        // Hides the separator under the title bar.
        headTitleBuilder.getSeperateView().setVisibility(View.INVISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The data refresh runs on every resume, not only on first creation.
        needResumeData();
    }

    /**
     * The group list is fetched only once unless it came back empty. The four badge requests are
     * sent on every call.
     */
    public void needResumeData() {
        if(homeUiConfigService==null){
            homeUiConfigService=new HomeUiConfigService();
        }
        if(homeUiConfigEntityList == null || homeUiConfigEntityList.size() == 0){
            getNewList();
        }
        getHTPerson();
        getHTPersonConfig();
        getDonateCount();
        getTeacherCount();
    }

    //获取题库教师待审核数量
    private void getTeacherCount() {
        // Handler() binds to the calling thread's looper; from onResume that is the main thread.
        // The request is started one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PaiKeService paiKeService = new PaiKeService();
                paiKeService.queryMyApproveCount(new IObjectRequestListener() {
                    @Override
                    public void requestSuccess(String successMsg) {
                        try {

                            EmployeesIconBean bean = new EmployeesIconBean();
                            // The response text is parsed as a double and truncated, so "3.0"
                            // gives 3 and "2.7" gives 2. Non-numeric text throws and is swallowed
                            // below, leaving the badges unchanged.
                            bean.channelCount = (int) Double.parseDouble(successMsg);

                            // The count goes to each adapter that exists at that moment. A grid
                            // adapter built later does not receive it until the next resume.
                            if (workbenchAdapter != null) {
                                workbenchAdapter.setTeacherIconBean(bean);
                            }

                            if (appItemRecyclerViewAdapter != null) {
                                appItemRecyclerViewAdapter.setTeacherIconBean(bean);
                            }

                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void requestFailure(NetError error) {

                    }
                });
            }
        }, 1000);
    }

    //获取捐助个数
    private void getDonateCount() {
        // An empty stored token sends the flow through getTokenInfo, which fetches a token and
        // then requests the count. A non-empty token is used directly.
        String token = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("SAVE_NEIXUN_TOKEN_KEY", "");
        if (TextUtils.isEmpty(token)) {
            getTokenInfo();
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "bearer " + token);
            // Rebuilds the global HTTP configuration from the current one. The header map is
            // replaced with only the bearer Authorization header, so later requests through
            // HttpManager use it too.
            HttpConfig.newInstanceBuild(
                    new HttpConfig.HttpConfigBuilder()
                            .setmBaseUrl(HttpManager.newInstance().getHttpConfig().getmBaseUrl())
                            .setUseCustGson(HttpManager.newInstance().getHttpConfig().isUseCustGson())
                            .setmCacheFolder(HttpManager.newInstance().getHttpConfig().getmCacheFolder())
                            .setmCacheTimeWithNet(HttpManager.newInstance().getHttpConfig().getmCacheTimeWithoutNet())
                            .setmCacheSize(HttpManager.newInstance().getHttpConfig().getmCacheSize())
                            .setmConnectTimeout(HttpManager.newInstance().getHttpConfig().getmConnectTimeout())
                            .setmIsUseCache(HttpManager.newInstance().getHttpConfig().ismIsUseCache())
                            .setmMapHeader(headers)
                            .setIsReshConfig(true)
                            .setmIsUseLog(HttpManager.newInstance().getHttpConfig().ismIsUseLog())
                            .setUserId("" + BeanManager.getInstance().getUserInfo().userId)
            );
            // Must come after the rebuild so the donation request carries the new header.
            getDonateCountData();
        }

    }

    /**
     * Fetches the current user's login info and uses its remember_token as the bearer token. The
     * token is not written back to shared preferences here.
     */
    public void getTokenInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + BeanManager.getInstance().getUserInfo().userId);
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(AppServiceApi.class).getLoginInfo(map),
                new BaseObserver<Result<AppBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<AppBean> appBeans) {
                        // Only a status equal to the app's configured success code installs the
                        // token and requests the count. Any other status, or a failure, ends
                        // silently.
                        if (appBeans.getStatus() == AppConfigManager.newInstance().getAppConfig().getHttpCodeSuccess()) {
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Authorization", "bearer " + appBeans.getData().getRemember_token());
                            HttpConfig.newInstanceBuild(
                                    new HttpConfig.HttpConfigBuilder()
                                            .setmBaseUrl(HttpManager.newInstance().getHttpConfig().getmBaseUrl())
                                            .setUseCustGson(HttpManager.newInstance().getHttpConfig().isUseCustGson())
                                            .setmCacheFolder(HttpManager.newInstance().getHttpConfig().getmCacheFolder())
                                            .setmCacheTimeWithNet(HttpManager.newInstance().getHttpConfig().getmCacheTimeWithoutNet())
                                            .setmCacheSize(HttpManager.newInstance().getHttpConfig().getmCacheSize())
                                            .setmConnectTimeout(HttpManager.newInstance().getHttpConfig().getmConnectTimeout())
                                            .setmIsUseCache(HttpManager.newInstance().getHttpConfig().ismIsUseCache())
                                            .setmMapHeader(headers)
                                            .setIsReshConfig(true)
                                            .setmIsUseLog(HttpManager.newInstance().getHttpConfig().ismIsUseLog())
                                            .setUserId("" + BeanManager.getInstance().getUserInfo().userId)
                            );
                            getDonateCountData();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, null
        );
    }

    public void getDonateCountData() {

        // Asks the donation service for the count, passing "read".
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(LoveDonateServiceApi.class).getDonateCount("read"),
                new BaseObserver<Result<LinkedTreeMap>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<LinkedTreeMap> linkedTreeMapResult) {
                        try {
                            LinkedTreeMap map = linkedTreeMapResult.getData();
                            // Gson stores JSON numbers in a LinkedTreeMap as Double, hence the
                            // cast: a count of 5 arrives as 5.0 and becomes 5. A null data map or
                            // a non-Double value throws and is swallowed.
                            if (map.get("count") != null) {

                                EmployeesIconBean bean = new EmployeesIconBean();

                                bean.channelCount = new Double((Double) map.get("count")).intValue();

                                if (workbenchAdapter != null) {
                                    workbenchAdapter.setDonateIconBean(bean);
                                }

                                if (appItemRecyclerViewAdapter != null) {
                                    appItemRecyclerViewAdapter.setDonateIconBean(bean);
                                }
                            }
                        }catch (Exception ignored){

                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                    // Unlike the other badge requests, a failure here is shown to the user.
                    ToastAlert.showShortForNewOa(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, null

        );

    }


    //获取通讯录人员信息
    public void getHTPersonConfig() {
        // Hands the contact config list to each adapter that exists when the callback runs.
        homeUiConfigService.getHTPersonConfig(new MelnoNoPeopleConfigListener() {
            @Override
            public void getMelnoNoPeopleSuccess(ArrayList<EmployeesIconBean> homeUiConfigEntityList) {
                if(workbenchAdapter!=null){
                    workbenchAdapter.setHtPersonConfigList(homeUiConfigEntityList);
                }

                if(appItemRecyclerViewAdapter!=null){
                    appItemRecyclerViewAdapter.setHtPersonConfigList(homeUiConfigEntityList);
                }
            }

            @Override
            public void getMelnoNoPeopleFailure(NetError netError) {
                // Shows the server message when the request fails.
                ToastAlert.showShort(netError.getmServerMessage().toString());

            }
        });
    }

    //获取员工图标信息
    public void getHTPerson() {
        // Requests employee icon info for the current user, passing the id as a string.
        hApp.newInstance().getYuanGongIconInfo(String.valueOf(BeanManager.getInstance().getUserInfo().userId), new GetYuanGongIconListener() {
            @Override
            public void getSuccess(ArrayList<EmployeesIconBean> iconBeans) {
                if(workbenchAdapter!=null){
                    workbenchAdapter.setHtPersonList(iconBeans);
                }
                if(appItemRecyclerViewAdapter!=null){
                    appItemRecyclerViewAdapter.setHtPersonList(iconBeans);
                }
            }

            @Override
            public void getError(String message, int errorCount) {

            }
        });
    }

    /**
     * 获取数据
     */
    private void getNewList() {
        // Loads all groups and splits them into the vertical list and the quick-entry header.
        homeUiConfigService.getNewList(new HomeUiConfigListener() {
            @Override
            public void getHomeUiConfigSuccess(List<HomeUiConfigEntity> homeUiConfigEntityList) {
                // Stored unfiltered because the grid's clickAction walks every group to update
                // selection marks.
                WorkbenchFragment.this.homeUiConfigEntityList=homeUiConfigEntityList;
                List<HomeUiConfigEntity> list = new ArrayList<>();
                for (HomeUiConfigEntity temp : homeUiConfigEntityList) {
                    // Groups keep their server order in the list. If several have appGroupId 1,
                    // the last one becomes the quick-entry group.
                    if (temp.appGroupId.intValue() != 1) {
                        list.add(temp);
                    } else {
                        tempHomeUiConfigEntity = temp;
                    }
                }
                if(workbenchAdapter!=null){
                    workbenchAdapter.setHomeUiConfigEntityList(list,tempHomeUiConfigEntity);
                    workbenchAdapter.notifyDataSetChanged();
                }
                // Rebuilds both grid adapters on every successful load, even when no quick-entry
                // group was found.
                setHeadRecyleViewManager();
            }

            @Override
            public void getHomeUiConfigFailure(NetError netError) {
                // Closes the loading dialog in case one is showing.
                dismissLoadingDialog();
                ToastAlert.showShort(netError.getmServerMessage().toString());
            }
        });
    }

    /**
     * Fills the placeholder grid whose height sizes the header area.
     */
    private void refreshNoView() {
        if (tempHomeUiConfigEntity != null) {
            if (tempHomeUiConfigEntity.homeUiApplicationEntityList != null) {
                // When CommonUtils.partList with 4 returns two or more parts, the placeholder gets
                // copies of at most eight entries. Otherwise it receives the quick-entry group
                // itself.
                if (CommonUtils.partList(tempHomeUiConfigEntity.homeUiApplicationEntityList, 4).size() >= 2) {
                    HomeUiConfigEntity temp = new HomeUiConfigEntity();
                    List<HomeUiApplicationEntity> cloneList = new ArrayList<>();

                    int size=tempHomeUiConfigEntity.homeUiApplicationEntityList.size();

                    // Example: 11 entries give index 7, so positions 0 to 7 are copied (eight
                    // items); 6 entries give index 5, so all six are copied.
                    if(tempHomeUiConfigEntity.homeUiApplicationEntityList.size()>8){
                        //大于8，就显示8个
                        index=7;
                    }else {
                        index=size-1;
                    }

                    for (int i = 0; i <= index; i++) {
                        HomeUiApplicationEntity cloneEntity = tempHomeUiConfigEntity.homeUiApplicationEntityList.get(i);
                        // Only title and icon are copied, so the placeholder items carry no type
                        // or selection state.
                        HomeUiApplicationEntity homeUiApplicationEntity = new HomeUiApplicationEntity();
                        homeUiApplicationEntity.title = cloneEntity.title;
                        homeUiApplicationEntity.icon = cloneEntity.icon;
                        cloneList.add(homeUiApplicationEntity);
                    }
                    temp.homeUiApplicationEntityList = cloneList;
                    tempAppItemRecyclerViewAdapter.setHomeUiConfigEntity(temp);
                } else {
                    tempAppItemRecyclerViewAdapter.setHomeUiConfigEntity(tempHomeUiConfigEntity);
                }
            }

        }
    }

    /**
     * Shows the group head text, then builds the header grid and placeholder grid from the
     * quick-entry group.
     */
    private void setHeadRecyleViewManager() {
        if (tempHomeUiConfigEntity != null) {
            workbenchViewholder.workTitleTv.setText(tempHomeUiConfigEntity.head);
        }
        appItemRecyclerViewAdapter = new AppItemRecyclerViewAdapter(mContext);
        // After a grid change, the map is rebuilt to hold each quick-entry type with value 1. Each
        // application in the other groups is then marked selected if its type is in the map.
        // Example: quick types {3, 7} mark a type-7 app 1 and a type-5 app 0.
        appItemRecyclerViewAdapter.setActionListener(new AppItemRecyclerViewAdapter.ActionListener() {
            @Override
            public void clickAction() {
                List<HomeUiApplicationEntity> itemList = tempHomeUiConfigEntity.homeUiApplicationEntityList;
                workbenchAdapter.getFastInterHashmap().clear();
                for (HomeUiApplicationEntity temp : itemList) {
                    workbenchAdapter.getFastInterHashmap().put(temp.type, 1);
                }
                for (HomeUiConfigEntity itme : homeUiConfigEntityList) {
                    if (itme.appGroupId.intValue() != 1) {
                        for (HomeUiApplicationEntity temp : itme.homeUiApplicationEntityList) {
                            if (workbenchAdapter.getFastInterHashmap().get(temp.type) != null) {
                                temp.isSeclected = 1;
                            } else {
                                temp.isSeclected = 0;
                            }
                        }
                    }
                }
                workbenchAdapter.notifyDataSetChanged();
                // Passing null redraws the header without scrolling.
                refreshHeadList(null);
            }
        });
        // Four columns per row for the visible quick-entry grid.
        workbenchViewholder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        workbenchViewholder.mRecyclerView.setAdapter(appItemRecyclerViewAdapter);

        tempAppItemRecyclerViewAdapter = new AppItemRecyclerViewAdapter(mContext);
        workbenchViewholder.mRecyclerViewNoView.setLayoutManager(new GridLayoutManager(mContext, 4));
        workbenchViewholder.mRecyclerViewNoView.setAdapter(tempAppItemRecyclerViewAdapter);
        // Keeps headRl the same height as the placeholder grid after each layout pass.
        workbenchViewholder.mRecyclerViewNoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //布局完成后，让头部区域高度与占位列表高度一致
                ViewGroup.LayoutParams params = workbenchViewholder.headRl.getLayoutParams();
                // Only a change is applied: setLayoutParams asks for another layout pass, which
                // would call this listener again without end.
                if (params.height == workbenchViewholder.mRecyclerViewNoView.getHeight()) return;
                params.height = workbenchViewholder.mRecyclerViewNoView.getHeight();
                workbenchViewholder.headRl.setLayoutParams(params);
            }
        });

        // Fills the placeholder before the visible grid gets its data.
        refreshNoView();
        if (tempHomeUiConfigEntity != null) {
            appItemRecyclerViewAdapter.setHomeUiConfigEntity(tempHomeUiConfigEntity);
        }

    }

    /**
     * Re-derives the placeholder and redraws the grid. Only a true isAdd scrolls to the last grid
     * item; null and false do not.
     */
    private void refreshHeadList(Boolean isAdd){
        refreshNoView();
        appItemRecyclerViewAdapter.notifyDataSetChanged();
        if(isAdd!=null && isAdd){
            workbenchViewholder.mRecyclerView.smoothScrollToPosition(appItemRecyclerViewAdapter.getItemCount()-1);
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Stored in a field because initControl and setHeadTitle both use this holder.
        workbenchViewholder = new WorkbenchViewholder(view);
        return workbenchViewholder;
    }

    /**
     * EventBus events are received but ignored here.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }
}
