/*
 * Builds the work home screen as a four-column grid. It starts with banner, workflow and
 * attendance rows, followed by one titled group of app icons per home configuration entry, and
 * keeps those rows current from presenter callbacks, event-bus messages and several direct HTTP
 * requests. Startup runs in initControl: it installs a default row list, then staggers requests at
 * 100, 200 and 250 ms, with the home configuration request first and under a loading dialog. When
 * the configuration arrives, getUIList flattens it into row beans and installs a matching span
 * lookup; the same rebuild runs when an icon group is edited. mHomeUiConfigEntityList is the
 * shared copy that edits patch in place, and WorkTestData's list is overwritten with each rebuilt
 * row list.
 */
package com.melnono.oa.ui.home.work;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.module_employees_world.utils.RxBusMessageBean;
import com.google.gson.internal.LinkedTreeMap;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.AttendanceTodayEntity;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.manage.entity.entity.NoticeEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.LimitCountResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.imNewDemand.BuService;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.home.work.shennongjia.ShennongjiaSelectionActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.RemovableView;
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
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for WorkPresenter: the presenter reports back through the get...Success and
 * get...Failure methods below, and most of them pass the result straight to the adapter or show a
 * toast.
 */
public class WorkFragment extends BaseFragment<IWorkContract.IWorkView, WorkPresenter> implements IWorkContract.IWorkView
{

    /**
     * Row beans read by the first span lookup. It is set to WorkTestData's default list in
     * initControl and not reassigned after that, so once getUIList installs its own lookup this
     * field no longer drives row sizing.
     */
    private List<WorkTestData.WorkFragmentBean> list=new ArrayList<>();
    /**
     * Number of grid columns. Full-width rows return the literal 4 from both span lookups and app
     * icons return 1, so those literals have to match this value.
     */
    private final static int RECYCLERVIEW_SPANCOUNT= 4;
    private WorkRecycleViewAdapter workRecycleViewAdapter;
    /**
     * Same instance the base class receives from initPresenter, kept here for direct calls.
     */
    private WorkPresenter workPresenter;
    /**
     * View holder created by initViewBean; holds the RecyclerView and the draggable message
     * button.
     */
    private WorkViewHolder workViewBean;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Last home configuration received. It is null or empty until getHomeUiconfigSuccess stores a
     * list, and icon edits replace its groups' app lists in place.
     */
    private List<HomeUiConfigEntity> mHomeUiConfigEntityList;
    /**
     * Optional receiver for the message list fetched by showPopWinodow; while it is null, results
     * are dropped and the drag button is left as it is.
     */
    private MessageGetListener messageGetListener;
    /**
     * Latest approval type list from getApproveTypeList; null when the response had no body.
     */
    private ForwardListResponse forwardListResponse;


    /**
     * Dispatches on the event's type string, with at most one branch run per event; unknown types
     * do nothing. An event whose type string is null throws a NullPointerException at the first
     * comparison.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity)
    {
        if(eventBusEntity.getTypeStr().equals("GET_BANNER_IMAGE_SUCCESS"))
        {
            // Redraws the banner row once the banner images have loaded; no request is made.
            workRecycleViewAdapter.updateBanner();
        }
        else if(eventBusEntity.getTypeStr().equals("REFRESH_APPLY_CURRENT_DATA"))
        {
            // Re-fetches approval counts; the result returns through getApprovalInfoSuccess or
            // getApprovalInfoFailure.
            workPresenter.getApprovalInfo();
        }
        else if(eventBusEntity.getTypeStr().equals("SYS_TODAY_ATTANCE_MSG"))
        {
            // Re-fetches today's attendance; the result returns through getTodayAttanceSuccess or
            // getTodayAttanceFailure.
            workPresenter.getTodayAttance();
        }
        else if(eventBusEntity.getTypeStr().equals("HOME_ATTANCE_MSG_FOR_DELAY"))
        {
            workRecycleViewAdapter.refrashCheckingInStyle();
        }
        else if(eventBusEntity.getTypeStr().equals("ICON_CONFIG_ENSURE"))
        {
            // The payload is the edited group: its appGroupId picks the group to replace, and its
            // application list is the new selection.
            HomeUiConfigEntity fastConfigEntity = (HomeUiConfigEntity)eventBusEntity.getObject();
            // Edits that arrive before a configuration has loaded are dropped: there is no group
            // to patch, and nothing is saved.
            if(mHomeUiConfigEntityList == null || mHomeUiConfigEntityList.size() == 0)
                return;

            //用确认后的配置替换对应分组的应用列表
            for(int i = 0; i < mHomeUiConfigEntityList.size(); i++)
            {
                // Every group with a matching id is replaced, not only the first. The id is
                // compared with equals, so a payload whose appGroupId is null throws here.
                if(fastConfigEntity.appGroupId.equals(mHomeUiConfigEntityList.get(i).appGroupId))
                {
                    mHomeUiConfigEntityList.get(i).homeUiApplicationEntityList = fastConfigEntity.homeUiApplicationEntityList;
                }
            }
            List<WorkTestData.WorkFragmentBean> dataReal = new ArrayList<>();
            // Rebuilds all rows from the patched list. getUIList also installs a new span lookup,
            // so row data and sizing stay in step.
            dataReal = getUIList(mHomeUiConfigEntityList);
            workRecycleViewAdapter.setData(dataReal);
            workRecycleViewAdapter.setUiConfigList(mHomeUiConfigEntityList);
            // Collects each chosen app's type in display order; for example, apps with types 3, 7
            // and 2 save the list [3, 7, 2] for this group.
            List<Integer> selectList = new ArrayList<>();
            for(HomeUiApplicationEntity entity : fastConfigEntity.homeUiApplicationEntityList)
            {
                selectList.add(entity.type);
            }

            // Persists the selection on the server; success is silent and failure reaches
            // saveDisplayFailure.
            workPresenter.saveDisplay(fastConfigEntity.appGroupId, selectList);
        }
        else if (eventBusEntity.getTypeStr().equals("SYS_HTPERSON_MSG"))
        {
            // Reloads the person icons; the result goes to getHTPersonSuccess or
            // getHTPersonFailure.
            workPresenter.getHTPerson();
        }
        else if(eventBusEntity.getTypeStr().equals("UPDATE_APP_ENTERINFO"))
        {
            // Asks for the configuration only when none is loaded yet; if one is already present,
            // this event changes nothing.
            HomeUiConfigEntity homeUiConfigEntity = (HomeUiConfigEntity) eventBusEntity.getObject();
            if (mHomeUiConfigEntityList == null || mHomeUiConfigEntityList.size() == 0)
            {
                workPresenter.getHomeUiconfig();
            }
        }
    }

    public void dialogIsShowing()
    {
    }

    @Override
    protected WorkPresenter initPresenter()
    {
        // Stores the presenter in workPresenter as well as returning it to the base class, so code
        // in this fragment can reach it through the field.
        return workPresenter = new WorkPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // initControl uses workViewBean and the RecyclerView, so it has to run after the base
        // class has created the view.
        View view=super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    @Override
    protected int initLayout()
    {
        return R.layout.fragment_work;
    }

    @Override
    protected BaseViewHolder initViewBean(View view)
    {
        return workViewBean = new WorkViewHolder(view);
    }

    public void setMessageGetListener(MessageGetListener messageGetListener)
    {
        this.messageGetListener = messageGetListener;
    }

    private void initControl()
    {
        // The span lookup below decides how many of the four columns each row takes.
        mGridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // Banner, attendance, separator, group title, workflow and bottom filler rows take
                // all 4 columns; app icons and any other type take 1, so four icons share a row.
                // This lookup reads the list field and is replaced by getUIList once a
                // configuration loads.
                if (list.get(position).type == WorkRecycleViewItemType.BANNER_TYPE
                        || list.get(position).type == WorkRecycleViewItemType.OA_CHECKON_TYPE
                        || list.get(position).type == WorkRecycleViewItemType.SEPERATE_LINE)
                {
                    return 4;
                } else if (list.get(position).type == WorkRecycleViewItemType.OA_FUNCTION_TITLE_TYPE)
                {
                    return 4;
                } else if (list.get(position).type == WorkRecycleViewItemType.OA_FUNCTION_CONTENT_TYPE)
                {
                    return 1;
                } else if (list.get(position).type == WorkRecycleViewItemType.OA_WORKFLOW_TYPE)
                {
                    return 4;
                } else if (list.get(position).type == WorkRecycleViewItemType.OA_PLACEVIEW_TYPE)
                {
                    return 4;
                }
                return 1;
            }
        });
        // Shows default rows at once, so the grid has content before the network configuration
        // arrives; the adapter receives the same list object that WorkTestData holds.
        WorkTestData.getInstance().setDefaultCommonHomeUiPage();
        list=WorkTestData.getInstance().list;
        workRecycleViewAdapter =new WorkRecycleViewAdapter(getActivity(),list);
        workRecycleViewAdapter.setPresenter(workPresenter);
        workViewBean.mRecyclerView.setLayoutManager(mGridLayoutManager);
        workViewBean.mRecyclerView.setAdapter(workRecycleViewAdapter);
        //第一步获取公共的首页配置
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                // Runs after 100 ms on this thread's Handler. The loading dialog opened here is
                // closed by both getHomeUiconfigSuccess and getHomeUiconfigFailure.
                showLoadingDialog();
                workPresenter.getHomeUiconfig();
            }
        }, 100);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                // At 200 ms, after the configuration request has been sent, fetches attendance,
                // the person icons, the donation count and the person icon config; each reports
                // back through its own callback.
                workPresenter.getTodayAttance();
                workPresenter.getHTPerson();
                getDonateCount();
                workPresenter.getHTPersonConfig();
            }
        }, 200);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                // The meeting limit and the sign distance are posted separately with the same 250
                // ms delay, and the two tasks run in the order they were posted.
                getLimitCount();
            }
        }, 250);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                getSignDistance();
            }
        }, 250);


        // Tapping the draggable button opens an IM chat; closing it hides the button.
        // showPopWinodow decides whether the button is shown.
        workViewBean.dragView.setDragViewListener(new RemovableView.DragViewListener()
        {
            @Override
            public void click()
            {
                Conversation.ConversationType conversationType = Conversation.ConversationType.APP_PUBLIC_SERVICE;

                // The public service chat id depends on whether the app is pointed at the
                // production URL.
                String servicesId = BaseConfig.INSTANCE.getIsProduceUrl() ? "123456782" : "1234567";
                RongIM.getInstance().startConversation(mContext, conversationType, servicesId, "", null);
            }

            @Override
            public void close()
            {
                // Closing only hides the button; a later successful showPopWinodow with a listener
                // set shows it again.
                workViewBean.dragView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Marks one message read on the server. Both callbacks are empty, so the caller learns of
     * neither success nor failure.
     */
    public void setMessageRead(String messageId)
    {
        NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
        newOaCompanyReApply.id = messageId;
        workPresenter.setMsgRead(newOaCompanyReApply, new BuService.IBuListListener()
        {
            @Override
            public void getDataSuccess(List<BuService.BuEntity> data)
            {

            }

            @Override
            public void getDataFailure(NetError netError)
            {

            }
        });
    }

    /**
     * Fetches the meeting participant limit with a type 1 request and caches it under
     * ADD_METTING_LIMIT_COUNT. A failed request or null data leaves any earlier cached value in
     * place.
     */
    private void getLimitCount()
    {
        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        usePositionGetStaffRequest.type = 1;
        Call call = ServiceFactory.getInstance().getIehrService().getLimitCount(usePositionGetStaffRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener()
        {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call)
            {
                // The shared listener is generic, so the response is cast to the type this call
                // returns.
                LimitCountResponse entity = (LimitCountResponse) response;
                if (entity.data != null)
                {
                    SharedPreferencesUtil.getNewIntance().saveInt("ADD_METTING_LIMIT_COUNT", entity.data);
                }
            }

            @Override
            public void onFailure(NetError error, Call call)
            {
            }
        });
    }

    @Override
    public void onResume()
    {
        // Each resume refreshes approval counts and the donation badge after one second, and the
        // approval type list after 250 ms. The approval type callback also requests approval
        // counts, so counts are requested twice per resume.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                workPresenter.getApprovalInfo();
                getDonateCount();
            }
        }, 1000);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                getApproveTypeList();
            }
        }, 250);
        super.onResume();
    }

    /**
     * Loads the approval type configuration by name, passes it to the adapter, then requests
     * approval counts again.
     */
    private void getApproveTypeList()
    {
        ApprovalForwardRequest forwardRequest = new ApprovalForwardRequest();
        forwardRequest.name = "approveType20200608";
        ServiceFactory.getInstance().dispatch().oaConfList(forwardRequest).enqueue(new Callback<ForwardListResponse>()
        {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response)
            {
                // Retrofit calls onResponse for any HTTP status, including error statuses, so
                // body() can be null here; in that case the adapter receives null.
                forwardListResponse = response.body();
                workRecycleViewAdapter.setForwardListResponse(forwardListResponse);
                workPresenter.getApprovalInfo();
            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t)
            {
                // Only transport-level failures land here, such as no connection or an unreadable
                // body.
                ToastAlert.showShort("请求失败了~");
            }
        });
    }

    /**
     * Reads the sign-in distance setting from the configuration service and caches it under
     * SIGN_DISTANCE.
     */
    private void getSignDistance()
    {
        ApprovalForwardRequest forwardRequest = new ApprovalForwardRequest();
        forwardRequest.name = "signDistance";
        ServiceFactory.getInstance().dispatch().oaConfList(forwardRequest).enqueue(new Callback<ForwardListResponse>()
        {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response)
            {
                ForwardListResponse forwardListResponse = response.body();
                // Only the first entry is used; a missing or empty list leaves the cached value
                // untouched.
                if (forwardListResponse != null && forwardListResponse.forwardTypeEntities != null && forwardListResponse.forwardTypeEntities.size() > 0)
                {
                    // The value arrives as text and is truncated toward zero, so "150.8" becomes
                    // 150. Text that is not a number throws NumberFormatException inside this
                    // callback.
                    Integer signDistance = (int) Float.parseFloat(forwardListResponse.forwardTypeEntities.get(0).value);
                    SharedPreferencesUtil.getNewIntance().saveInt("SIGN_DISTANCE", signDistance);
                }

            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t)
            {
                ToastAlert.showShort("请求失败了~");
            }
        });
    }


    /**
     * The donation count request needs a bearer token in the shared HTTP config. With a stored
     * token, this method rebuilds the config and fetches at once; otherwise getTokenInfo obtains a
     * token first and then fetches.
     */
    private void getDonateCount()
    {
        String token = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("SAVE_NEIXUN_TOKEN_KEY", "");
        // An empty stored value counts as no token.
        if (TextUtils.isEmpty(token))
        {
            getTokenInfo();
        } else
        {
            Map headers = new HashMap<>();
            headers.put("Authorization", "bearer " + token);
            // Rebuilds the global HTTP config from the current one and changes the Authorization
            // header, so later requests through HttpManager carry this token.
            HttpConfig.newInstanceBuild(new HttpConfig.HttpConfigBuilder().setmBaseUrl(HttpManager.newInstance().getHttpConfig().getmBaseUrl())
                    .setUseCustGson(HttpManager.newInstance().getHttpConfig().isUseCustGson())//是否启用Gson自定义
                    .setmCacheFolder(HttpManager.newInstance().getHttpConfig().getmCacheFolder())//缓存目录
                    .setmCacheTimeWithNet(HttpManager.newInstance().getHttpConfig().getmCacheTimeWithoutNet())
                    .setmCacheSize(HttpManager.newInstance().getHttpConfig().getmCacheSize())//缓存大小
                    .setmConnectTimeout(HttpManager.newInstance().getHttpConfig().getmConnectTimeout())//连接超时时间
                    .setmIsUseCache(HttpManager.newInstance().getHttpConfig().ismIsUseCache())//是否启用缓存
                    .setmMapHeader(headers)
                    .setIsReshConfig(true)
                    .setmIsUseLog(HttpManager.newInstance().getHttpConfig().ismIsUseLog()).setUserId(BeanManager.getInstance().getUserInfo().userId + ""));
            // Called after the config rebuild, so the request is built with the new header.
            getDonateCountData();
        }
    }

    /**
     * Fetches a login record for the current user id. On a success status it installs that
     * record's remember token as the bearer header and loads the donation count. The token is not
     * saved to storage here, so later getDonateCount calls keep taking this path while storage is
     * empty.
     */
    public void getTokenInfo()
    {
        Map params = new HashMap<>();
        params.put("uid", BeanManager.getInstance().getUserInfo().userId + "");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(AppServiceApi.class).getLoginInfo(params), new BaseObserver<Result<AppBean>>(AppUtils.getContext())
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onSuccess(Result<AppBean> appBeanInfo)
            {
                // Compares the status with the app-wide success code; any other status ends here
                // with nothing shown.
                if (appBeanInfo.getStatus() == AppConfigManager.newInstance().getAppConfig().getHttpCodeSuccess())
                {
                    Map headers = new HashMap<>();
                    headers.put("Authorization", "bearer " + appBeanInfo.getData().getRemember_token());
                    HttpConfig.newInstanceBuild(new HttpConfig.HttpConfigBuilder().setmBaseUrl(HttpManager.newInstance().getHttpConfig().getmBaseUrl())
                            .setUseCustGson(HttpManager.newInstance().getHttpConfig().isUseCustGson())//是否启用Gson自定义
                            .setmCacheFolder(HttpManager.newInstance().getHttpConfig().getmCacheFolder())//缓存目录
                            .setmCacheTimeWithNet(HttpManager.newInstance().getHttpConfig().getmCacheTimeWithoutNet())
                            .setmCacheSize(HttpManager.newInstance().getHttpConfig().getmCacheSize())//缓存大小
                            .setmConnectTimeout(HttpManager.newInstance().getHttpConfig().getmConnectTimeout())//连接超时时间
                            .setmIsUseCache(HttpManager.newInstance().getHttpConfig().ismIsUseCache())//是否启用缓存
                            .setmMapHeader(headers)
                            .setIsReshConfig(true)
                            .setmIsUseLog(HttpManager.newInstance().getHttpConfig().ismIsUseLog()).setUserId(BeanManager.getInstance().getUserInfo().userId + ""));
                    getDonateCountData();
                }
            }

            @Override
            public void onComplete()
            {
            }

            @Override
            public void onFail(ApiException e)
            {
            }
        }, null);
    }

    public void getDonateCountData()
    {
        // Requests the count with the "read" argument; the data comes back as a generic Gson map
        // rather than a typed bean.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(LoveDonateServiceApi.class).getDonateCount("read"),
                new BaseObserver<Result<LinkedTreeMap>>(AppUtils.getContext())
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onSuccess(Result<LinkedTreeMap> entity)
                    {
                        try
                        {
                            LinkedTreeMap countBean = entity.getData();
                            // A missing count leaves the donation badge as it was.
                            if (countBean.get("count") != null)
                            {
                                EmployeesIconBean employeesIconBean = new EmployeesIconBean();
                                // Gson maps JSON numbers to Double, so this cast holds and
                                // intValue truncates: 12.0 becomes 12. Null data or a count that
                                // is not a number throws, and the catch below absorbs it.
                                employeesIconBean.channelCount = new Double((double) countBean.get("count")).intValue();
                                workRecycleViewAdapter.setDonateIconBean(employeesIconBean);
                            }
                        } catch (Exception e)
                        {

                        }

                    }

                    @Override
                    public void onComplete()
                    {
                    }

                    @Override
                    public void onFail(ApiException e)
                    {
                        // Failures of this request are shown to the user as a toast.
                        ToastAlert.showShortForNewOa(e.getMessage());
                    }
                }, null);
    }


    /**
     * 获取审批统计数据成功
     */
    @Override
    public void getApprovalInfoSuccess(int totalForNeedApproval, int totalForWillApproval, int totalForCompleted, int totalForCc, int totalForApproveByMe, int positionLeftStatus, int positionMisStatus, int positionRightStatus)
    {
        // Passes all eight counts and position states to the adapter unchanged.
        workRecycleViewAdapter.setApprovalItemInfo(totalForNeedApproval, totalForWillApproval, totalForCompleted, totalForCc, totalForApproveByMe, positionLeftStatus, positionMisStatus, positionRightStatus);
    }

    /**
     * 获取审批统计数据失败，有网络时弹框提示
     */
    @Override
    public void getApprovalInfoFailure(String errorMsg)
    {
        if (NetworkUtil.isNetworkAvailable(HTOAApplication.getContext()))
        {
            // getActivity is cast to AppCompatActivity, so the host activity has to be one.
            AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMsg, 1);
        }
    }

    @Override
    public void getHomeUiconfigSuccess(List<HomeUiConfigEntity> homeUiConfigEntityList)
    {
        // The dialog is closed before the empty check, so an empty reply still ends loading. An
        // empty reply keeps the default rows on screen and is stored, which makes later icon edits
        // be ignored and UPDATE_APP_ENTERINFO fetch again.
        dismissLoadingDialog();
        mHomeUiConfigEntityList = homeUiConfigEntityList;
        if (homeUiConfigEntityList == null || homeUiConfigEntityList.size() == 0)
            return;
        List<WorkTestData.WorkFragmentBean> dataReal = new ArrayList<>();
        dataReal = getUIList(homeUiConfigEntityList);
        // Tells other listeners that the home tabs can refresh; it is posted before the adapter
        // receives the rows.
        EventBus.getDefault().post(new EventBusEntity("HOME_UICONFIG_LOAD_SUCCESS_REFRASH_HOME_TAB_ACTION", null));
        // getUIList has already installed the span lookup for these rows, so data and sizing
        // change together.
        workRecycleViewAdapter.setData(dataReal);
        workRecycleViewAdapter.setUiConfigList(homeUiConfigEntityList);
    }

    /**
     * Turns the configuration into grid rows: banner, workflow and attendance first. Each group
     * then adds a title, its apps, and fillers that complete its last row, with a separator
     * between groups, and a bottom filler row ends the list. Groups that are null, lack a head or
     * have no apps are skipped.
     */
    private List<WorkTestData.WorkFragmentBean> getUIList(List<HomeUiConfigEntity> homeUiConfigEntityList)
    {
        List<WorkTestData.WorkFragmentBean> dataList = new ArrayList<>();
        dataList.add(new WorkTestData.WorkFragmentBean(WorkRecycleViewItemType.BANNER_TYPE, "", 0));
        dataList.add(new WorkTestData.WorkFragmentBean(WorkRecycleViewItemType.OA_WORKFLOW_TYPE, "", 0));
        dataList.add(new WorkTestData.WorkFragmentBean(WorkRecycleViewItemType.OA_CHECKON_TYPE, "", 0));
        for (int i = 0; i < homeUiConfigEntityList.size(); i++)
        {
            HomeUiConfigEntity homeUiConfigEntity = homeUiConfigEntityList.get(i);
            if (homeUiConfigEntity == null || homeUiConfigEntity.head == null || homeUiConfigEntity.homeUiApplicationEntityList == null || homeUiConfigEntity.homeUiApplicationEntityList.size() == 0)
            {
                continue;
            }
            // Group id 1 gets the title form that also carries a flag and the group id; every
            // other group gets the plain title.
            if (homeUiConfigEntity.homeUiApplicationEntityList != null && homeUiConfigEntity.appGroupId != null && homeUiConfigEntity.appGroupId == 1)
            {
                dataList.add(new WorkTestData.WorkFragmentBean(WorkRecycleViewItemType.OA_FUNCTION_TITLE_TYPE, homeUiConfigEntity.head, 0, true, homeUiConfigEntity.appGroupId));
            } else
            {
                dataList.add(new WorkTestData.WorkFragmentBean(WorkRecycleViewItemType.OA_FUNCTION_TITLE_TYPE, homeUiConfigEntity.head, 0));
            }
            int homeUIApplicationSize = 0;
            for (int j = 0; j < homeUiConfigEntity.homeUiApplicationEntityList.size(); j++)
            {
                HomeUiApplicationEntity homeUiApplicationEntity = homeUiConfigEntity.homeUiApplicationEntityList.get(j);
                if (homeUiApplicationEntity == null)
                {
                    continue;
                }
                // Null apps are skipped and not counted, so the padding below matches the icons
                // actually added.
                WorkTestData.WorkFragmentBean workFragmentBean = new WorkTestData.WorkFragmentBean(WorkRecycleViewItemType.OA_FUNCTION_CONTENT_TYPE, homeUiApplicationEntity.title, homeUiApplicationEntity.icon, homeUiApplicationEntity.type, true);
                workFragmentBean.setUrl(homeUiApplicationEntity.url);
                workFragmentBean.setOaworktype(WorkRecycleViewItemType.OAWORKTYPE.UICONFIG);
                dataList.add(workFragmentBean);
                homeUIApplicationSize++;
            }
            // 补齐占位，使每组应用填满整行
            int remainder = homeUIApplicationSize % 4;
            // For example, 6 apps give remainder 2, so 2 placeholders are added and the group ends
            // on a full row of 4; 8 apps give 0 and need no padding.
            if (remainder != 0)
            {
                for (int j = 0; j < 4 - remainder; j++)
                {
                    dataList.add(WorkTestData.getInstance().getPlacehold());
                }
            }

            // The last listed group gets no separator. If that group was skipped, the group before
            // it still ends with one.
            if (i == homeUiConfigEntityList.size() - 1)
            {

            } else
            {
                dataList.add(new WorkTestData.WorkFragmentBean(WorkRecycleViewItemType.SEPERATE_LINE, homeUiConfigEntity.head, 0));
            }
        }
        dataList.add(new WorkTestData.WorkFragmentBean(WorkRecycleViewItemType.OA_PLACEVIEW_TYPE, "", 0));
        // Replaces the shared list held by WorkTestData; the fragment's list field still points at
        // the default list.
        WorkTestData.getInstance().list = dataList;
        // A new lookup bound to dataList replaces the old one, because adapter positions now index
        // these rows; its sizes match the lookup in initControl.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                if (dataList.get(position).type == WorkRecycleViewItemType.BANNER_TYPE
                        || dataList.get(position).type == WorkRecycleViewItemType.OA_CHECKON_TYPE
                        || dataList.get(position).type == WorkRecycleViewItemType.SEPERATE_LINE)
                {
                    return 4;
                } else if (dataList.get(position).type == WorkRecycleViewItemType.OA_FUNCTION_TITLE_TYPE)
                {
                    return 4;
                } else if (dataList.get(position).type == WorkRecycleViewItemType.OA_FUNCTION_CONTENT_TYPE)
                {
                    return 1;
                } else if (dataList.get(position).type == WorkRecycleViewItemType.OA_WORKFLOW_TYPE)
                {
                    return 4;
                } else if (dataList.get(position).type == WorkRecycleViewItemType.OA_PLACEVIEW_TYPE)
                {
                    return 4;
                }
                return 1;
            }
        });
        return dataList;
    }

    @Override
    public void getHomeUiconfigFailure(String errorMsg)
    {
        dismissLoadingDialog();
        // Closes the loader and shows the error; the default rows stay on screen.
        AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), errorMsg);
    }

    @Override
    public void getFastListSuccess(List<HomeUiConfigEntity> fastConfigEntitys)
    {
    }

    @Override
    public void getFastListFailure(String errorMsg)
    {
    }

    @Override
    public void getChildUiconfigSuccess(List<HomeUiApplicationEntity> homeUiConfigEntityList)
    {
        // Opens the selection screen with the child apps. The list is cast to Serializable, so the
        // presenter has to deliver a serializable list type such as ArrayList.
        Intent intent = new Intent(mContext, ShennongjiaSelectionActivity.class);
        intent.putExtra("list", (Serializable) homeUiConfigEntityList);
        mContext.startActivity(intent);
    }

    @Override
    public void getChildUiconfigFailure(String errorMsg)
    {
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getTodayAttanceSuccess(AttendanceTodayEntity todayAttanceMsg)
    {
        workRecycleViewAdapter.setTodayAttanceMsg(todayAttanceMsg);
    }

    @Override
    public void getTodayAttanceFailure(String errorMsg)
    {
        // Shows a fixed message rather than errorMsg.
        ToastAlert.showShort("同步当日考勤信息失败");
    }

    @Override
    public void saveDisplaySuccesss()
    {
        // 不用弹出提示
    }

    @Override
    public void saveDisplayFailure(String errorMsg)
    {
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getHTPersonSuccess(ArrayList<EmployeesIconBean> employeesIconBeans)
    {
        workRecycleViewAdapter.setHTPerson(employeesIconBeans);
    }

    @Override
    public void getHTPersonFailure(String errorMsg)
    {
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getHTPersonConfigSuccess(ArrayList<EmployeesIconBean> employeesIconBeans)
    {
        workRecycleViewAdapter.setHtPersonConfigList(employeesIconBeans);
    }

    @Override
    public void getHTPersonConfigFailure(String errorMsg)
    {
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getNoticeSuccess(ArrayList<NoticeEntity> noticeEntities)
    {

    }

    @Override
    public void getNoticeFailure(String errorMsg)
    {

    }

    @Override
    public void getNoticeDetailSuccess(NoticeEntity noticeEntity)
    {

    }

    @Override
    public void getNoticeDetailFailure(String errorMsg)
    {

    }

    /**
     * EventBus calls this on the main thread for each posted RxBusMessageBean, once this fragment
     * is registered with EventBus. Code 301 reloads the person icon config; other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean rxMessageBean)
    {
        if (rxMessageBean.getMessageCode() == 301)
        {
            workPresenter.getHTPersonConfig();
        }
    }

    /**
     * Fetches the current user's messages only when called from home. With a listener set, success
     * shows the drag button and passes the data on, while failure hides the button and passes the
     * server message.
     */
    public void showPopWinodow(boolean comeFromHome)
    {
        if (!comeFromHome)
        {
            return;
        }
        NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
        newOaCompanyReApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        workPresenter.getMessageList(newOaCompanyReApply, new BuService.IMessageListener()
        {
            @Override
            public void getDataSuccess(JSONObject data)
            {
                if(messageGetListener!=null){
                    workViewBean.dragView.setVisibility(View.VISIBLE);
                    messageGetListener.getMessageSuc(data);
                }
            }

            @Override
            public void getDataFailure(NetError netError)
            {
                if(messageGetListener!=null){
                    workViewBean.dragView.setVisibility(View.GONE);
                    messageGetListener.getMessageFai(netError.getmServerMessage());
                }
            }
        });
    }
    /**
     * Receives the outcome of the message request made by showPopWinodow.
     */
    public interface MessageGetListener{
         void getMessageSuc(JSONObject data);
         void getMessageFai(String message);
    }
}
