/*
 * Presenter for a home work screen, holding a view reference (mView, null-checked before every
 * callback) and a set of service objects. getApprovalInfo starts up to six count requests in
 * parallel (approval statistics, reimbursement tasks, material counts, new OA, new EHR and a
 * NeiXun source reached through a login token). Each answer is stored in a volatile field, and
 * applyDataConvert then re-sums every field present so far and pushes the totals to the view, so
 * the view receives a fresh set of totals each time another answer arrives. Attendance, fast-list
 * and notice loads call the network when DataUtils.nowCanHomeRequest() is true and otherwise try a
 * JSON copy in SharedPreferences first, refetching when that copy is missing or unreadable. The
 * remaining methods forward a single request to a service and relay its success or failure to the
 * view.
 */
package com.melnono.oa.ui.home.work;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.manage.entity.entity.MaterialCountEntity;
import com.melnono.oa.manage.entity.entity.NoticeEntity;
import com.melnono.oa.manage.entity.entity.QueryCountTaskEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.response.AttendanceTodayResponse;
import com.melnono.oa.manage.service.impl.approve.ApproveStatisticService;
import com.melnono.oa.manage.service.impl.approve.IApproveNewEhrCount;
import com.melnono.oa.manage.service.impl.approve.IApproveNewOaCount;
import com.melnono.oa.manage.service.impl.approve.IApproveStatistic;
import com.melnono.oa.manage.service.impl.attendance.AttendanceService;
import com.melnono.oa.manage.service.impl.attendance.AttendanceTodayListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.ChildUiConfigListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeUiConfigListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.HomeUiConfigService;
import com.melnono.oa.manage.service.impl.homeuiconfig.MelnoNoPeopleConfigListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.NoticeDetailsListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.NoticeListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.SaveDisplayListener;
import com.melnono.oa.manage.service.impl.homeuiconfig.SaveDisplayService;
import com.melnono.oa.manage.service.impl.material.IMaterialCountListener;
import com.melnono.oa.manage.service.impl.material.ListService;
import com.melnono.oa.manage.service.impl.reimbursement.querytask.IQueryTaskListener;
import com.melnono.oa.manage.service.impl.reimbursement.querytask.QueryTaskService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.entity.ApproveStatisticEntityForView;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.im.imNewDemand.BuService;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRequestEntity.NewEhrApplyCountApply;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.appconfig.AppConfigManager;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.prase.GsonUtils;
import com.alrerio.www.module_main.api.AppBean;
import com.alrerio.www.module_main.api.AppServiceApi;
import com.alrerio.www.module_main.api.EmployeesIconBean;
import com.alrerio.www.module_main.call.GetYuanGongIconListener;
import com.alrerio.www.module_main.hApp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// ehr，物资，报销申请

public class WorkPresenter extends BasePresenter<IWorkContract.IWorkView> implements IWorkContract.IWorkPresenter {
    /**
     * Set true once the matching request has answered, on success or on failure; getApprovalInfo
     * resets the first two before starting a new round.
     */
    private  volatile  boolean approveStatisticIsObtain =  false;
    private volatile boolean reimbursementDataIsObtain =  false;
    private volatile boolean mMaterialCountIsObtain =  false;

    /**
     * Created once in the constructor and reused for every request this presenter makes.
     */
    private ApproveStatisticService approveStatisticService ;
    private HomeUiConfigService homeUiConfigService ;
    private AttendanceService attendanceService ;
    private QueryTaskService queryTaskService ;
    private SaveDisplayService saveDisplayService ;
    private ListService materialListService ;
    private BuService buService ;

    /**
     * Latest result from each count source, written from request callbacks and read by
     * applyDataConvert, which skips any that are null. Only approveStatisticEntityForView and
     * queryCountTaskEntity are cleared by getApprovalInfo, so the other sources keep their
     * previous counts in the totals until a new answer replaces them.
     */
    private volatile ApproveStatisticEntityForView approveStatisticEntityForViewNeiXun;
    private volatile ApproveStatisticEntityForView approveStatisticEntityForView;
    private volatile ApproveStatisticEntityForView approveStatisticEntityForViewNewOa;
    private volatile ApproveStatisticEntityForView approveStatisticEntityForViewNewEhr;
    private volatile QueryCountTaskEntity queryCountTaskEntity;
    private volatile MaterialCountEntity mMaterialCountEntity;

    public WorkPresenter(Activity activity) {
        super(activity);
        approveStatisticService = new ApproveStatisticService();
        homeUiConfigService = new HomeUiConfigService();
        attendanceService = new AttendanceService();
        queryTaskService = new QueryTaskService();
        saveDisplayService = new SaveDisplayService();
        materialListService = new ListService();
        buService = new BuService();
    }

    @Override
    public synchronized void getApprovalInfo() {
        // Clearing these before the requests start keeps an earlier round's counts from being
        // summed with the new ones.
        queryCountTaskEntity = null;
        approveStatisticEntityForView = null;
        this.approveStatisticIsObtain = false;
        this.reimbursementDataIsObtain = false;

        // Each successful source stores its result and calls applyDataConvert at once, so totals
        // grow as answers arrive rather than waiting for all sources.
        approveStatisticService.getApproveStatistic(new IApproveStatistic() {
            @Override
            public void success(ApproveStatisticEntityForView approveStatisticEntityForViewParam) {
                approveStatisticIsObtain = true;
                approveStatisticEntityForView = approveStatisticEntityForViewParam;
                applyDataConvert(approveStatisticIsObtain, reimbursementDataIsObtain, mMaterialCountIsObtain);
            }

            @Override
            public void failure(NetError error) {
                // On failure the entity stays null, so this source adds nothing to the totals; the
                // message prefix tells the user which source failed.
                approveStatisticIsObtain = true;

                if (mView != null) {
                    mView.getApprovalInfoFailure("ehr:网络未连接，请连接后重试。");
                }
            }
        });

        // Reimbursement task counts supply the submitting and approving numbers summed in
        // applyDataConvert.
        queryTaskService.getTaskDat(new IQueryTaskListener() {
            @Override
            public void success(QueryCountTaskEntity queryCountTaskEntityParam) {
                reimbursementDataIsObtain = true;
                queryCountTaskEntity = queryCountTaskEntityParam;
                applyDataConvert(approveStatisticIsObtain,reimbursementDataIsObtain,mMaterialCountIsObtain);
            }

            @Override
            public void failure(String message) {
                // Marked as answered even though no data arrived; the view gets a failure message
                // prefixed for reimbursement.
                reimbursementDataIsObtain = true;
                if (mView != null) {
                    mView.getApprovalInfoFailure("报销:网络未连接，请连接后重试。");
                }
            }
        });

        materialListService.getMaterialCount(new IMaterialCountListener() {
            @Override
            public void getMaterialCountListSuccess(MaterialCountEntity materialCountEntity) {
                mMaterialCountIsObtain = true;
                mMaterialCountEntity = materialCountEntity;
                applyDataConvert(approveStatisticIsObtain,reimbursementDataIsObtain,mMaterialCountIsObtain);
            }

            @Override
            public void getMaterialCountListFailure(String msg) {
                mMaterialCountIsObtain = true;
                if (mView != null) {
                    mView.getApprovalInfoFailure("物资:网络未连接，请连接后重试。");
                }
            }
        });

        // A failure here sends no message to the view, and any earlier new OA count stays in
        // approveStatisticEntityForViewNewOa.
        approveStatisticService.getApproveNewOaCount(new IApproveNewOaCount() {
            @Override
            public void success(ApproveStatisticEntityForView approveStatisticEntityForView2) {
                approveStatisticEntityForViewNewOa = approveStatisticEntityForView2;
                applyDataConvert(approveStatisticIsObtain,reimbursementDataIsObtain,mMaterialCountIsObtain);
            }

            @Override
            public void failure(NetError error) {
                if (mView != null) {

                }
            }
        });

        // The new EHR request needs a staff id: the logged-in user's id when present and non-zero,
        // otherwise the value stored under the "staffId111" preference key.
        NewEhrApplyCountApply newEhrApplyCountApply = new NewEhrApplyCountApply();
        User userInfo = BeanManager.getInstance().getUserInfo();
        if (userInfo == null||userInfo.userId==0){
             newEhrApplyCountApply.staffId = SharedPreferencesUtil.getNewIntance().readLong("staffId111");
        }else {
             newEhrApplyCountApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        }
        // With no usable staff id the method returns here, so neither the new EHR count nor the
        // NeiXun counts are requested in this round.
        if (newEhrApplyCountApply.staffId==null ||
                        newEhrApplyCountApply.staffId == 0){
            return;
        }

        approveStatisticService.getNewEhrApplyCount(new IApproveNewEhrCount() {
            @Override
            public void success(ApproveStatisticEntityForView approveStatisticEntityForView) {
                approveStatisticEntityForViewNewEhr = approveStatisticEntityForView;
                applyDataConvert(approveStatisticIsObtain,reimbursementDataIsObtain,mMaterialCountIsObtain);
            }

            @Override
            public void failure(NetError error) {
                if (mView != null) {
                    mView.getApprovalInfoFailure("新ehr:网络未连接，请连接后重试。");
                }
            }
        }, newEhrApplyCountApply);

        // Any exception thrown while starting the NeiXun requests, such as a NullPointerException
        // from a missing user, is caught so the counts already requested are unaffected.
        try {
            getNeiXunData();
        }catch (Exception w){

        }



    }

  /**
   * Needs a remember token before the count request. If HomeActivity already holds a non-empty
   * token for the same user id, that token is reused; otherwise getLoginInfo is called with the
   * user id as "uid", and on a success status the id and token are cached on HomeActivity before
   * the counts are fetched. A failed or non-success login fetches no counts.
   */
  private   void getNeiXunData(){
        // The id is turned into a string so it can be compared with the string cached in
        // HomeActivity.CURRENT_USER_ID.
        final String currentUserId = "" + BeanManager.getInstance().getUserInfo().userId;
        if (currentUserId.equals(HomeActivity.CURRENT_USER_ID) && !"".equals(HomeActivity.CURRENT_BEIJING_TOKEN)) {
            getNewXunData(HomeActivity.CURRENT_BEIJING_TOKEN);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + BeanManager.getInstance().getUserInfo().userId);

        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(AppServiceApi.class).getLoginInfo(map),
                new BaseObserver<Result<AppBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<AppBean> appBeanResult) {
                // Success is judged by comparing the result status with the success code from the
                // app configuration, not by the HTTP result alone.
                if (appBeanResult.getStatus() == AppConfigManager.newInstance().getAppConfig().getHttpCodeSuccess()) {
                    // 缓存id和记住我返回值
                    HomeActivity.CURRENT_USER_ID = currentUserId;
                    HomeActivity.CURRENT_BEIJING_TOKEN = appBeanResult.getData().getRemember_token();
                    // 获取待审批，待办条数
                    getNewXunData(HomeActivity.CURRENT_BEIJING_TOKEN);
                }

            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        }, null);
    }



    /**
     * Builds a new HttpConfig that copies the base URL, cache, timeout and log settings from
     * HttpManager's current config and adds the header Authorization: "bearer " + token, then
     * requests the process counts for the current user.
     */
    private void getNewXunData(String currentBeijingToken) {
        Map<String,String> mapNewK2 = new HashMap<>();
        mapNewK2.put("Authorization", "bearer " + currentBeijingToken);

        HttpConfig.newInstanceBuild(new HttpConfig.HttpConfigBuilder()
                .setmBaseUrl(HttpManager.newInstance().getHttpConfig().getmBaseUrl())
                .setUseCustGson(HttpManager.newInstance().getHttpConfig().isUseCustGson())
                .setmCacheFolder(HttpManager.newInstance().getHttpConfig().getmCacheFolder())
                .setmCacheTimeWithNet(HttpManager.newInstance().getHttpConfig().getmCacheTimeWithoutNet())
                .setmCacheSize(HttpManager.newInstance().getHttpConfig().getmCacheSize())
                .setmConnectTimeout(HttpManager.newInstance().getHttpConfig().getmConnectTimeout())
                .setmIsUseCache(HttpManager.newInstance().getHttpConfig().ismIsUseCache())
                .setmMapHeader(mapNewK2)
                .setIsReshConfig(true)
                .setmIsUseLog(HttpManager.newInstance().getHttpConfig().ismIsUseLog())
                .setUserId("" + BeanManager.getInstance().getUserInfo().userId)); //设置用户id存入内存


        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(AppServiceApi.class)
                        .getCountProcess(BeanManager.getInstance().getUserInfo().userId),
                new BaseObserver<Result<LinkedTreeMap>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<LinkedTreeMap> linkedTreeMapResult) {
                        // Gson deserializes untyped JSON numbers into a LinkedTreeMap as Double,
                        // hence the casts; for example 3.0 becomes 3. A missing key gives null,
                        // unboxing it throws, and the catch below drops this answer without
                        // updating the totals.
                        LinkedTreeMap data = linkedTreeMapResult.getData();
                        try {
                            int applyingTotal = new Double((Double) data.get("applyingTotal")).intValue(); //  applyingTotal  我发起的条数
                            int approvingTotal = new Double((Double) data.get("approvingTotal")).intValue(); // approvingTotal  待审批条数
                            ApproveStatisticEntityForView newXunApproveStatisticEntityForView = new ApproveStatisticEntityForView();
                            newXunApproveStatisticEntityForView.waitApplyByMe = approvingTotal; //待我审批条数 （待办条数）
                            newXunApproveStatisticEntityForView.allApplyBeginFromMe = applyingTotal;// 我发起的条数
                            // This source has no copy count, so it always contributes zero to the
                            // copy total.
                            newXunApproveStatisticEntityForView.notifyToMe = 0 ; // 抄送条数
                            // Stored before applyDataConvert runs, so the new totals include these
                            // counts.
                            approveStatisticEntityForViewNeiXun = newXunApproveStatisticEntityForView;
                            applyDataConvert(approveStatisticIsObtain, reimbursementDataIsObtain, mMaterialCountIsObtain);
                        }catch (Exception e){

                        }



                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed count request is shown as a short toast rather than passed to
                        // the view.
                        ToastAlert.showShortForNewOa(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, null);
    }


    @Override
    public void getHomeUiconfig() {
        homeUiConfigService.getHomeUiConfig(new HomeUiConfigListener() {
            @Override
            public void getHomeUiConfigSuccess(List<HomeUiConfigEntity> homeUiConfigEntities) {
                if (mView != null) {
                    mView.getHomeUiconfigSuccess(homeUiConfigEntities);
                }
            }

            @Override
            public void getHomeUiConfigFailure(NetError error) {
                if (mView != null) {
                    mView.getHomeUiconfigFailure(error.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void getChildUiconfig(int id) {
        homeUiConfigService.getChildUiConfig(id, new ChildUiConfigListener() {
            @Override
            public void getChildUiConfigSuccess(List<HomeUiApplicationEntity> homeUiConfigEntities) {
                if (mView != null) {
                    mView.getChildUiconfigSuccess(homeUiConfigEntities);
                }
            }

            @Override
            public void getChildUiConfigFailure(NetError error) {
                if (mView != null) {
                    mView.getChildUiconfigFailure(error.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void getTodayAttance() {
        if (DataUtils.nowCanHomeRequest()) {
            getTodayTime();
        }else {
            String oldValue = (new SharedPreferencesUtil()).readString("getTodayTime()"+TimeUtils.getYMD());
            if(StringUtils.isHaveStringValue(oldValue)){
                try {
                    Gson gson = new Gson();
                    AttendanceTodayResponse attendanceTodayResponse = gson.fromJson(oldValue,AttendanceTodayResponse.class);
                    if (mView != null && attendanceTodayResponse != null) {
                        // A cached record with neither an earliest nor a latest punch time is
                        // refetched rather than shown. If attendanceTodayEntity itself is null,
                        // the NullPointerException lands in the catch below, which also refetches.
                        if (attendanceTodayResponse.attendanceTodayEntity.earliestPunchTime==null&&
                                attendanceTodayResponse.attendanceTodayEntity.latestPunchTime==null
                                ){
                            getTodayTime();
                        }else {
                            mView.getTodayAttanceSuccess(attendanceTodayResponse.attendanceTodayEntity);
                        }
                    }
                } catch (Exception e) {
                    getTodayTime();
                }
            }else {
                getTodayTime();
            }
        }

    }

    /**
     * Saves the whole response as JSON under today's key before notifying the view, so a later
     * getTodayAttance call on the same day can be served from cache; a null response is neither
     * cached nor shown.
     */
    private void getTodayTime(){
        attendanceService.todayAttendance(new AttendanceTodayListener() {
            @Override
            public void getAttendanceTodaySuccess(AttendanceTodayResponse attendancePlaceList) {

                if (attendancePlaceList!=null){
                    String jsonData = GsonUtils.newInstance().GsonToString(attendancePlaceList);
                    (new SharedPreferencesUtil()).saveString("getTodayTime()"+TimeUtils.getYMD(),jsonData);
                }

                if (mView != null && attendancePlaceList != null) {
                    mView.getTodayAttanceSuccess(attendancePlaceList.attendanceTodayEntity);
                }

            }

            @Override
            public void getAttendanceTodayFailure(String message) {
                if (mView != null) {
                    mView.getTodayAttanceFailure(message);
                }
            }
        });
    }

    @Override
    public void saveDisplay(int appGroupId, List<Integer> appIdlist) {
        saveDisplayService.saveDisplay(appGroupId, appIdlist, new SaveDisplayListener() {
            @Override
            public void saveDisplaySuccess() {
                if (mView != null) {
                    mView.saveDisplaySuccesss();
                }
            }

            @Override
            public void saveDisplayFailure(NetError error) {
                if (mView != null) {
                    mView.saveDisplayFailure(error.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void getHTPerson() {
        // Looks up the icon list for the current user's id given as a string; a null user would
        // throw here before any request is made.
        hApp.newInstance().getYuanGongIconInfo(String.valueOf(BeanManager.getInstance().getUserInfo().userId), new GetYuanGongIconListener() {
            @Override
            public void getSuccess(ArrayList<EmployeesIconBean> list) {
                if (mView != null) {
                    mView.getHTPersonSuccess(list);
                }
            }

            @Override
            public void getError(String message, int errcode) {
                if (mView != null) {
                    mView.getHTPersonFailure(message);
                }
            }
        });
    }

    @Override
    public void getHTPersonConfig() {
        homeUiConfigService.getHTPersonConfig(new MelnoNoPeopleConfigListener() {
            @Override
            public void getMelnoNoPeopleSuccess(ArrayList<EmployeesIconBean> homeUiConfigEntities) {
                if (mView != null) {
                    mView.getHTPersonConfigSuccess(homeUiConfigEntities);
                }
            }

            @Override
            public void getMelnoNoPeopleFailure(NetError error) {
                if (mView != null) {
                    mView.getHTPersonConfigFailure(error.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void getFastList() {
        if (DataUtils.nowCanHomeRequest()) {
            fastList();
        }else {
            String oldValue = (new SharedPreferencesUtil()).readString("fastList()");
            if(StringUtils.isHaveStringValue(oldValue)){
                try {
                    Gson gson = new Gson();
                    // A TypeToken is needed because a plain class literal cannot carry the generic
                    // element type, and without it Gson would not build HomeUiConfigEntity
                    // elements.
                    java.lang.reflect.Type type = new TypeToken<List<HomeUiConfigEntity>>(){}.getType();
                    List<HomeUiConfigEntity>  fastListEntityList =   gson.fromJson(oldValue,type);
                    if (mView != null) {
                        mView.getFastListSuccess(fastListEntityList);
                    }
                } catch (Exception e) {
                    fastList();
                }
            }else {
                fastList();
            }
        }
    }

 private    void fastList(){
     homeUiConfigService.getFastList(new HomeUiConfigListener() {
         @Override
         public void getHomeUiConfigSuccess(List<HomeUiConfigEntity> homeUiConfigEntities) {
             // Only a non-empty list is cached, so an empty answer leaves the previous cache in
             // place, while the view still receives the empty or null list.
             if (homeUiConfigEntities!=null && homeUiConfigEntities.size()>0){
                 String jsonData = GsonUtils.newInstance().GsonToString(homeUiConfigEntities);
                 (new SharedPreferencesUtil()).saveString("fastList()",jsonData);
             }
             if (mView != null) {
                 mView.getFastListSuccess(homeUiConfigEntities);
             }
         }

         @Override
         public void getHomeUiConfigFailure(NetError error) {
             if (mView != null) {
                 mView.getHTPersonConfigFailure(error.getmServerMessage());
             }
         }
     });
 }

    @Override
    public void getNoticeList(int type, int isUpdateUnRead, int refreshTime) {
        if (DataUtils.nowCanHomeRequest()) {
            getNoticeList2(type,isUpdateUnRead,refreshTime);
        }else {
            String oldValue = (new SharedPreferencesUtil()).readString("getNoticeList()");
            if(StringUtils.isHaveStringValue(oldValue)){
                try {
                    Gson gson = new Gson();
                    java.lang.reflect.Type listType = new TypeToken<List<NoticeEntity>>(){}.getType();
                    List<NoticeEntity>  noticeEntityList =   gson.fromJson(oldValue,listType);
                    if (mView != null) {
                        // The cast works because Gson builds an ArrayList when the requested type
                        // is List.
                        mView.getNoticeSuccess((ArrayList<NoticeEntity>) noticeEntityList);
                    }
                } catch (Exception e) {
                    getNoticeList2(type,isUpdateUnRead,refreshTime);
                }
            }else {
                getNoticeList2(type,isUpdateUnRead,refreshTime);
            }
        }
    }

    /**
     * The three parameters are passed on to the service, and isUpdateUnRead also decides what
     * happens to the answer.
     */
    private void getNoticeList2(int type, int isUpdateUnRead, int refreshTime){
        homeUiConfigService.getNoticeList(new NoticeListener() {
            @Override
            public void getNoticeSuccess(ArrayList<NoticeEntity> noticeEntityList) {
                // When isUpdateUnRead is 1 the returned list is neither cached nor passed to the
                // view; any other value caches a non-empty list and shows it.
                if (isUpdateUnRead!=1){
                    if (noticeEntityList!=null && noticeEntityList.size()>0){
                        String jsonData = GsonUtils.newInstance().GsonToString(noticeEntityList);
                        (new SharedPreferencesUtil()).saveString("getNoticeList()",jsonData);
                    }
                    if (mView != null) {
                        mView.getNoticeSuccess(noticeEntityList);
                    }
                }
            }

            @Override
            public void getNoticeFailure(NetError error) {
                if (mView != null) {
                    mView.getNoticeFailure(error.getmServerMessage());
                }
            }
        }, type, isUpdateUnRead ,refreshTime);
    }

    @Override
    public void getNoticeDetail(String id) {
        homeUiConfigService.getNoticeDetail(new NoticeDetailsListener() {
            @Override
            public void getNoticeSuccess(NoticeEntity noticeEntityList) {
                if (mView != null) {
                    mView.getNoticeDetailSuccess(noticeEntityList);
                }
            }

            @Override
            public void getNoticeFailure(NetError error) {
                if (mView != null) {
                    mView.getNoticeFailure(error.getmServerMessage());
                }
            }
        }, id);
    }

    /**
     * Recomputes all totals from zero on every call, so repeated calls never double-count; only
     * positive values are added, and null entities or null boxed counts are skipped. Example: view
     * allApplyBeginFromMe 2, new OA 3, new EHR null, NeiXun 1, submittingNum 4, submitedCount null
     * gives dataParam1 = 2 + 3 + 1 + 4 = 10.
     */
    private void applyDataConvert(boolean approveStatisticIsObtain,boolean reimbursementDataIsObtain,boolean mMaterialCountIsObtain) {

        int dataParam1 =0;
        int dataParam2 =0;
        int dataParam3 =0;
        int dataParam4 =0;
        int dataParam5 =0;
        int dataParam6 =0;
        int dataParam7 =0;
        int dataParam8 =0;

        // 我发起的
        if (approveStatisticEntityForView != null &&
                approveStatisticEntityForView.allApplyBeginFromMe > 0){
            // Sums the launched-by-me counts from every source: four approval entities,
            // reimbursement submittingNum and material submitedCount.
            dataParam1 += approveStatisticEntityForView.allApplyBeginFromMe ;
        }

        if (approveStatisticEntityForViewNewOa != null &&
                approveStatisticEntityForViewNewOa.allApplyBeginFromMe > 0){
            dataParam1 += approveStatisticEntityForViewNewOa.allApplyBeginFromMe;
        }

        if (approveStatisticEntityForViewNewEhr != null &&
                approveStatisticEntityForViewNewEhr.allApplyBeginFromMe > 0){
            dataParam1 += approveStatisticEntityForViewNewEhr.allApplyBeginFromMe;
        }

        if (approveStatisticEntityForViewNeiXun != null &&
                approveStatisticEntityForViewNeiXun.allApplyBeginFromMe > 0){
            dataParam1 += approveStatisticEntityForViewNeiXun.allApplyBeginFromMe;
        }

        if (queryCountTaskEntity !=null &&
                queryCountTaskEntity.submittingNum > 0){
            dataParam1 += queryCountTaskEntity.submittingNum;
        }

        if (mMaterialCountEntity!=null && mMaterialCountEntity.submitedCount !=null &&
                mMaterialCountEntity.submitedCount > 0){
            dataParam1 += mMaterialCountEntity.submitedCount;
        }

        // Because && binds tighter than ||, the test reads: the approval entity is null or has no
        // positive launched count, and reimbursement has a positive submittingNum. For example,
        // approval null and submittingNum 4 set dataParam2 to 1, while allApplyBeginFromMe 2
        // leaves it 0.
        if (
                (approveStatisticEntityForView == null ||
                        approveStatisticEntityForView != null &&
                                approveStatisticEntityForView.allApplyBeginFromMe <= 0
                )
                        &&
                        queryCountTaskEntity !=null &&
                queryCountTaskEntity.submittingNum > 0
        ){
            dataParam2 = 1 ;
        }


        //  待我审批
        if (approveStatisticEntityForView != null &&
                approveStatisticEntityForView.waitApplyByMe >0){
            dataParam3 += approveStatisticEntityForView.waitApplyByMe ;
        }

        if (approveStatisticEntityForViewNewOa != null &&
                approveStatisticEntityForViewNewOa.waitApplyByMe > 0){
            dataParam3 += approveStatisticEntityForViewNewOa.waitApplyByMe;
        }

        if (approveStatisticEntityForViewNewEhr != null &&
                approveStatisticEntityForViewNewEhr.waitApplyByMe > 0){
            dataParam3 += approveStatisticEntityForViewNewEhr.waitApplyByMe;
        }

        if (approveStatisticEntityForViewNeiXun != null &&
                approveStatisticEntityForViewNeiXun.waitApplyByMe > 0){
            dataParam3 += approveStatisticEntityForViewNeiXun.waitApplyByMe;
        }

        if (queryCountTaskEntity !=null &&
                queryCountTaskEntity.approvingNum > 0){
            dataParam3 += queryCountTaskEntity.approvingNum;
        }

        if (
                mMaterialCountEntity !=null &&
                        mMaterialCountEntity.todoCount !=null &&
                        mMaterialCountEntity.todoCount > 0){
            dataParam3 += mMaterialCountEntity.todoCount;
        }


        // Same pattern as the dataParam2 test, applied to waitApplyByMe and approvingNum, and it
        // sets dataParam4.
        if (
                (approveStatisticEntityForView == null ||
                        approveStatisticEntityForView != null &&
                                approveStatisticEntityForView.waitApplyByMe <= 0
                )
                        &&
                queryCountTaskEntity !=null &&
                        queryCountTaskEntity.approvingNum > 0
        ){
            dataParam4 = 1 ;
        }


        //  抄送
        if (approveStatisticEntityForView != null &&
                approveStatisticEntityForView.notifyToMe > 0){
            // Sums the copy counts from the four approval entities only; reimbursement and
            // material add nothing here.
            dataParam5 += approveStatisticEntityForView.notifyToMe ;
        }

        if (approveStatisticEntityForViewNewOa != null &&
                approveStatisticEntityForViewNewOa.notifyToMe > 0){
            dataParam5 += approveStatisticEntityForViewNewOa.notifyToMe;
        }

        if (approveStatisticEntityForViewNewEhr != null &&
                approveStatisticEntityForViewNewEhr.notifyToMe > 0){
            dataParam5 += approveStatisticEntityForViewNewEhr.notifyToMe;
        }

        if (approveStatisticEntityForViewNeiXun != null &&
                approveStatisticEntityForViewNeiXun.notifyToMe > 0){
            dataParam5 += approveStatisticEntityForViewNeiXun.notifyToMe;
        }



        // 被委托，转发
        if (approveStatisticEntityForViewNewEhr != null &&
                approveStatisticEntityForViewNewEhr.agentMeCount > 0){
            // The delegated count adds up agentMeCount from the new EHR and new OA entities.
            dataParam6 += approveStatisticEntityForViewNewEhr.agentMeCount ;
        }
        if (approveStatisticEntityForViewNewOa != null &&
                approveStatisticEntityForViewNewOa.agentMeCount > 0){
            dataParam6 += approveStatisticEntityForViewNewOa.agentMeCount;
        }



        if (approveStatisticEntityForViewNewEhr != null &&
                approveStatisticEntityForViewNewEhr.transmitCount > 0){
            // The forwarded count comes from the new EHR entity alone; dataParam8 is never changed
            // and always goes to the view as 0.
            dataParam7 += approveStatisticEntityForViewNewEhr.transmitCount;
        }

        if (mView != null) {
            // Arguments are passed in the order 1, 3, 5, 7, 6, 2, 4, 8, so the forwarded count
            // comes before the delegated count; keep this order in step with
            // getApprovalInfoSuccess's parameters.
            mView.getApprovalInfoSuccess(dataParam1,dataParam3,dataParam5,dataParam7,dataParam6,dataParam2,dataParam4,dataParam8);
        }
    }

    /**
     * 获取内讯列表数据
     * @param currentPage
     * @param iMessageListener
     */
    public void getMessageList(NewOaCompanyReApply currentPage,BuService.IMessageListener iMessageListener){

        // Hands the request and listener straight to BuService, which reports results to the
        // listener rather than to mView.
        buService.queryMessageList(currentPage, iMessageListener);

    }

    /**
     * 设置消息已读
     * @param  entry
     * @param listener
     */
    public void setMsgRead(NewOaCompanyReApply entry ,BuService.IBuListListener listener){

        // Forwarded to BuService; the caller's listener receives the outcome.
        buService.setMsgRead(entry, listener);

    }

    public void readByStaffId(NewOaCompanyReApply entry ,BuService.IBuListListener listener){

        // Forwarded to BuService's readByStaffId with the same entry type used for setMsgRead.
        buService.readByStaffId(entry, listener);

    }



}
