/*
 * Keeps one shared factory that builds and holds a typed API client per backend and sends calls
 * for those backends. Each create method makes a new HttpService and asks it for an implementation
 * of one interface, using a base URL from BaseConfig and a token, and stores both. The matching
 * getter returns null until that create method has run. The request helpers pass a Call to the
 * HttpService's netRequest and sort each reply: a non-success code becomes a NetError for
 * onFailure, anything else goes to onSuccess, and a reply flagged by
 * InterceptorReponseUtils.interceptorOtherDevice gets no callback.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.common.net.HttpService;
import com.melnono.oa.common.net.NetCallback;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.utils.InterceptorReponseUtils;
import com.melnono.oa.ui.home.work.sitemanagement.minereserve.MHttpRequest;

import retrofit2.Call;

/**
 * 负责serverce分发的工厂类
 */

public class ServiceFactory {

    /**
     * Volatile so that a thread reading the field outside the lock in getInstance sees a fully
     * constructed factory.
     */
    private volatile static ServiceFactory serviceFactory;
    /**
     * Each HttpService is kept next to the interface it built, so the request helpers can send a
     * Call through the same HttpService instance.
     */
    private HttpService ehrHttpService;
    private HttpService reimburseHttpService;
    private HttpService newOaHttpService;
    private HttpService newEhrHttpService;
    private HttpService imHttpService;
    private HttpService checkInHttpService;
    private HttpService urgeToLearnHttpService;
    private HttpService fileHttpService;
    private HttpService paikeHttpService;
    private HttpService workOvertimeHttpService;
    private HttpService hlpyService;
    private HttpService urgeNeiXUnHttpService;
    private HttpService materialHttpService;
    private HttpService monitorHttpService;

    /**
     * Typed clients stay null until their create method runs; getters return whatever was stored
     * last.
     */
    private IEHRService iehrService;
    private INEWOAService inewoaService;
    private INEWEHRService iNewEhrService;
    /**
     * This and the next field share INEWEHRService with iNewEhrService but are built against
     * different base URLs, so they reach different hosts.
     */
    private INEWEHRService iNewEhrWorkOvertimeService;
    private INEWEHRService iNewEhrRedAndWhiteService;
    private IHLPYService ihlpyService;
    private IMService imService;
    private ICheckInService iCheckInService;
    private IWechatService iWechatH5UrlService;
    private IReimburseService iReimburseService;
    private IFileService iFileService;
    private IPaiKeService iPaiKeService;
    private IUrgeToLearnService urgeToLearnService;
    private INeiXunService neiXunService;
    /**
     * Created on the first httpRequestNew call and reused after that.
     */
    private MHttpRequest mHttpRequest;
    private IMaterialService iMaterialService;
    private IMonitorService iMonitorService;

    /**
     * Private so that getInstance is the only way to obtain the factory.
     */
    private ServiceFactory() {
    }

    public static ServiceFactory getInstance() {
        // The first check skips the lock once the instance exists.
        if (serviceFactory == null) {
            synchronized (ServiceFactory.class) {
                // The second check, inside the lock, stops two threads that both passed the first
                // check from each building a factory.
                if (serviceFactory == null) {
                    serviceFactory = new ServiceFactory();
                }
            }
        }
        return serviceFactory;
    }

    /**
     * 创建网络服务，这样可以在程序中任何需要的地方发送请求
     */
    public void createIEHRService() {
        // createIMService is private, so creating the EHR client is the only path that builds the
        // IM client; each call rebuilds both.
        createIMService();
        // A new HttpService on every call replaces the previous one, and the token passed is the
        // one BeanManager holds at this moment.
        ehrHttpService = new HttpService();
        iehrService = ehrHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getEhrUrl(),
                IEHRService.class, BeanManager.getInstance().getToken());
    }

    public IFileService getiFileService() {
        return iFileService;
    }

    /**
     * Replaces only the interface; httpFileRequest still sends through fileHttpService from
     * createFileService.
     */
    public void setiFileService(IFileService iFileService) {
        this.iFileService = iFileService;
    }

    public ICheckInService getiCheckInService() {
        return iCheckInService;
    }

    /**
     * 创建新OA服务接口
     */
    public void createNewOaService() {
        // Must run before httpINewOARequest, which sends through newOaHttpService.
        newOaHttpService = new HttpService();
        inewoaService = newOaHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getmNewOaUrl(),
                INEWOAService.class, BeanManager.getInstance().getToken());
    }

    /**
     * 创建一个新文件管理接口
     */
    public void createFileService() {
        // httpFileRequest depends on fileHttpService, so this must run before any file request is
        // sent.
        fileHttpService = new HttpService();
        iFileService = fileHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getmFileManagerUrl(),
                IFileService.class, BeanManager.getInstance().getToken());
    }

    /**
     * 创建一个派课请求接口
     */
    public void createPaiKeService() {
        // httpPaiKeRequest depends on paikeHttpService, so this must run before any PaiKe request
        // is sent.
        paikeHttpService = new HttpService();
        iPaiKeService = paikeHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getmPaiKeManagerUrl(),
                IPaiKeService.class, BeanManager.getInstance().getToken());
    }

    /**
     * 获取新的ehr系统的请求接口
     */
    public INEWEHRService getiNewEhrWorkOvertimeService() {
        return iNewEhrWorkOvertimeService;
    }

    /**
     * 创建一个新的请求ehr的系统
     */
    public void createINewEhrService() {
        // Sets newEhrHttpService, the instance httpINewEhrRequest sends through.
        newEhrHttpService = new HttpService();
        iNewEhrService = newEhrHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getmNewEhrUrl(),
                INEWEHRService.class, BeanManager.getInstance().getToken());
    }

    public void createINewEhrWorkOvertimeService() {
        // Only the interface from this HttpService is exposed; no request helper in this class
        // uses workOvertimeHttpService.
        workOvertimeHttpService = new HttpService();
        iNewEhrWorkOvertimeService = workOvertimeHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getmNewEhrWorkOvertimeUrl(),
                INEWEHRService.class, BeanManager.getInstance().getToken());
    }

    public void createIHlpyService() {
        // The client built here is stored in ihlpyService.
        hlpyService = new HttpService();
        ihlpyService = hlpyService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getmHlpyUrl(),
                IHLPYService.class, BeanManager.getInstance().getToken());
    }

    public void createINewEhrRedAndWhiteService() {
        // Reassigns newEhrHttpService, so later httpINewEhrRequest calls go through the instance
        // created here.
        newEhrHttpService = new HttpService();
        iNewEhrRedAndWhiteService = newEhrHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getmNewEhrRedAndWhiteUrl(),
                INEWEHRService.class, BeanManager.getInstance().getToken());
    }

    public void createICheckInService() {
        // Sets checkInHttpService, which httpICheckInRequest sends through.
        checkInHttpService = new HttpService();
        iCheckInService = checkInHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getCheckInUrl(),
                ICheckInService.class, BeanManager.getInstance().getToken());
    }

    public void createIWechatH5UrlService() {
        // Reassigns checkInHttpService, so the HttpService used by httpICheckInRequest becomes the
        // one created here.
        checkInHttpService = new HttpService();
        iWechatH5UrlService = checkInHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getWechatH5Url(),
                IWechatService.class, BeanManager.getInstance().getToken());
    }

    public void createIReimburseService() {
        reimburseHttpService = new HttpService();
        iReimburseService = reimburseHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getReimburseUrl(),
                IReimburseService.class, BeanManager.getInstance().getToken());
    }

    private void createIMService() {
        imHttpService = new HttpService();
        imService = imHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getIMUrl(),
                IMService.class, BeanManager.getInstance().getToken());
    }

    /**
     * The material client is only reachable through getIMaterialService; no request helper here is
     * tied to materialHttpService.
     */
    public void createIMaterialService() {
        materialHttpService = new HttpService();
        iMaterialService = materialHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getMaterialUrl(),
                IMaterialService.class, BeanManager.getInstance().getToken());
    }

    public void createMonitorService(){
        // Unlike the other clients, this one is built with BeanManager's monitor token rather than
        // the general token.
        monitorHttpService = new HttpService();
        iMonitorService = monitorHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getMonitorUrl(),
                IMonitorService.class, BeanManager.getInstance().getMonitorToken());
    }

    public void createUrgeToLearnService() {
        urgeToLearnHttpService = new HttpService();
        // Sets urgeToLearnHttpService, the instance httpUrgeToLearnRequest passes on.
        urgeToLearnService = urgeToLearnHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getDuXueServesUrl(),
                IUrgeToLearnService.class, BeanManager.getInstance().getToken());
    }

    public IUrgeToLearnService getUrgeToLearnService() {
        return urgeToLearnService;
    }

    /**
     * Takes its token from the caller instead of BeanManager, so the caller decides which
     * credential NeiXun requests carry.
     */
    public void createNeiXunService(String token) {
        urgeNeiXUnHttpService = new HttpService();
        neiXunService = urgeNeiXUnHttpService.HttpService(BeanManager.getInstance().getApplicationContext(), BaseConfig.INSTANCE.getNeixunUrl(),
                INeiXunService.class, token);
    }

    public INeiXunService getNeiXunService() {
        return neiXunService;
    }

    /**
     * @return 获取EHR服务接口
     */
    public IEHRService getIehrService() {
        return iehrService;
    }

    public IWechatService getIWechatService() {
        return iWechatH5UrlService;
    }

    public INEWEHRService getiNewEhrService() {
        return iNewEhrService;
    }

    public INEWEHRService getiNewEhrRedAndWhiteService() {
        return iNewEhrRedAndWhiteService;
    }

    public IMService getImService() {
        return imService;
    }

    public INEWOAService getiNewOaService() {
        return inewoaService;
    }

    public IReimburseService getiReimburseService() {
        return iReimburseService;
    }

    /**
     * Returns the same reimburse client as getiReimburseService.
     */
    public IReimburseService getCitys() {
        return iReimburseService;
    }

    /**
     * Returns the same EHR client as getIehrService.
     */
    public IEHRService dispatch() {
        return iehrService;
    }

    public IMonitorService getiMonitorService() {
        return iMonitorService;
    }

    public IMaterialService getIMaterialService() {
        return iMaterialService;
    }

    /**
     * 通过EHR服务发送请求
     */
    public <T extends BaseResponse> void httpRequest(Call<T> call, final IOAServiceListener ioaServiceListener) {
        // Sends through ehrHttpService, so createIEHRService must have run first; otherwise
        // netRequest is called on null.
        httpRequest(call, ioaServiceListener, ehrHttpService);
    }

    public <T extends BaseResponse> void httpRequestNew(Call<T> call, final IOAServiceListener ioaServiceListener) {
        // Only the first call here creates mHttpRequest; later calls reuse it, and the request is
        // then handled by MHttpRequest rather than this class's httpRequest.
        if (mHttpRequest == null) {
            mHttpRequest = new MHttpRequest();
        }
        mHttpRequest.httpRequest(call, ioaServiceListener, ehrHttpService);
    }

    public <T extends BaseResponse> void httpIReimbursementRequest(Call<T> call, final IOAServiceListener ioaServiceListener) {
        // Needs createIReimburseService to have run so that reimburseHttpService is set.
        httpRequest(call, ioaServiceListener, reimburseHttpService);
    }

    public <T extends BaseResponse> void httpINewOARequest(Call<T> call, final IOAServiceListener ioaServiceListener) {
        httpRequest(call, ioaServiceListener, newOaHttpService);
    }

    public <T extends BaseResponse> void httpINewEhrRequest(Call<T> call, final IOAServiceListener ioaServiceListener) {
        httpRequest(call, ioaServiceListener, newEhrHttpService);
    }

    /**
     * The file and PaiKe helpers take their own listener types, so they go to dedicated methods
     * with a fixed HttpService instead of the shared three-argument httpRequest.
     */
    public <T extends BaseResponse> void httpIFileRequest(Call<T> call, final IFileServiceListener iFileServiceListener) {
        httpFileRequest(call, iFileServiceListener);
    }

    public <T extends BaseResponse> void httpIPaikeRequest(Call<T> call, final IPaiKeServiceListener iPaiKeServiceListener) {
        httpPaiKeRequest(call, iPaiKeServiceListener);
    }

    public <T extends BaseResponse> void httpICheckInRequest(Call<T> call, final IOAServiceListener ioaServiceListener) {
        httpRequest(call, ioaServiceListener, checkInHttpService);
    }

    public <T extends BaseResponse> void httpUrgeToLearnRequest(Call<T> call, final IOAServiceListener ioaServiceListener) {
        // Sends through the helper that treats code 200 as success, not 0.
        httpUrgeToLearnRequest(call, ioaServiceListener, urgeToLearnHttpService);
    }

    public <T extends BaseResponse> void httpNeiXunRequest(Call<T> call, final IOAServiceListener ioaServiceListener) {
        // Uses the HttpService from createNeiXunService and, like the urge-to-learn path, treats
        // code 200 as success.
        httpNeiXunRequest(call, ioaServiceListener, urgeNeiXUnHttpService);
    }

    /**
     * Shared by every path whose success code is 0; the caller picks which backend's HttpService
     * sends the Call.
     */
    public <T extends BaseResponse> void httpRequest(Call<T> call, final IOAServiceListener ioaServiceListener, HttpService httpService) {
        // With no listener nothing is sent at all, so the request has no side effects.
        if (ioaServiceListener == null) {
            return;
        }
        httpService.netRequest(call, new NetCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, Call apicall) {
                // 需要返回的账号已经在其他地方登陆 需要退出
                if (InterceptorReponseUtils.interceptorOtherDevice(response)) {
                    // A reply flagged by the interceptor reaches neither listener method, so
                    // callers must not wait on a callback for it.
                    return;
                }
                // A null response has no code to check, so it goes to onSuccess as null. For
                // example, code 0 reaches onSuccess, while code 5 with msg "x" reaches onFailure
                // as a NetError holding 5 and "x".
                if (response != null && response.code != 0) {
                    NetError error = new NetError();
                    error.setmErrorCode(response.code);
                    error.setmServerMessage(response.msg);
                    ioaServiceListener.onFailure(error, apicall);
                } else {
                    ioaServiceListener.onSuccess(response, apicall);
                }
            }

            @Override
            public void onFailure(NetError error, Call apicall) {
                // Transport-level failures from HttpService are passed on unchanged, with no
                // interceptor check.
                ioaServiceListener.onFailure(error, apicall);
            }
        });
    }

    /**
     * Works like the three-argument httpRequest with success code 0, but is fixed to
     * fileHttpService and reports to an IFileServiceListener.
     */
    public <T extends BaseResponse> void httpFileRequest(Call<T> call, final IFileServiceListener ioaServiceListener) {
        if (ioaServiceListener == null) {
            return;
        }
        // Sends through fileHttpService, which createFileService sets.
        fileHttpService.netRequest(call, new NetCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, Call apicall) {
                // 需要返回的账号已经在其他地方登陆 需要退出
                if (InterceptorReponseUtils.interceptorOtherDevice(response)) {
                    return;
                }
                if (response != null && response.code != 0) {
                    NetError error = new NetError();
                    error.setmErrorCode(response.code);
                    error.setmServerMessage(response.msg);
                    ioaServiceListener.onFailure(error, apicall);
                } else {
                    ioaServiceListener.onSuccess(response, apicall);
                }
            }

            @Override
            public void onFailure(NetError error, Call apicall) {
                ioaServiceListener.onFailure(error, apicall);
            }
        });
    }


    /**
     * Works like the three-argument httpRequest with success code 0, but is fixed to
     * paikeHttpService and reports to an IPaiKeServiceListener.
     */
    public <T extends BaseResponse> void httpPaiKeRequest(Call<T> call, final IPaiKeServiceListener ioaServiceListener) {
        if (ioaServiceListener == null) {
            return;
        }
        paikeHttpService.netRequest(call, new NetCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, Call apicall) {
                // 需要返回的账号已经在其他地方登陆 需要退出
                if (InterceptorReponseUtils.interceptorOtherDevice(response)) {
                    return;
                }
                if (response != null && response.code != 0) {
                    NetError error = new NetError();
                    error.setmErrorCode(response.code);
                    error.setmServerMessage(response.msg);
                    ioaServiceListener.onFailure(error, apicall);
                } else {
                    ioaServiceListener.onSuccess(response, apicall);
                }
            }

            @Override
            public void onFailure(NetError error, Call apicall) {
                ioaServiceListener.onFailure(error, apicall);
            }
        });
    }

    /**
     * Same flow as httpRequest, except that success is code 200.
     */
    public <T extends BaseResponse> void httpUrgeToLearnRequest(Call<T> call, final IOAServiceListener ioaServiceListener, HttpService httpService) {
        if (ioaServiceListener == null) {
            return;
        }
        httpService.netRequest(call, new NetCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, Call apicall) {
                // 需要返回的账号已经在其他地方登陆 需要退出
                if (InterceptorReponseUtils.interceptorOtherDevice(response)) {
                    return;
                }
                // Here code 0 counts as a failure: a response with code 0 becomes a NetError with
                // error code 0, while code 200 goes to onSuccess.
                if (response != null && response.code != 200) {
                    NetError error = new NetError();
                    error.setmErrorCode(response.code);
                    error.setmServerMessage(response.msg);
                    ioaServiceListener.onFailure(error, apicall);
                } else {
                    ioaServiceListener.onSuccess(response, apicall);
                }
            }

            @Override
            public void onFailure(NetError error, Call apicall) {
                ioaServiceListener.onFailure(error, apicall);
            }
        });
    }

    /**
     * Same shape as httpUrgeToLearnRequest: code 200 counts as success, any other non-null code
     * becomes a NetError.
     */
    public <T extends BaseResponse> void httpNeiXunRequest(Call<T> call, final IOAServiceListener ioaServiceListener, HttpService httpService) {
        if (ioaServiceListener == null) {
            return;
        }
        httpService.netRequest(call, new NetCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, Call apicall) {
                // 需要返回的账号已经在其他地方登陆 需要退出
                if (InterceptorReponseUtils.interceptorOtherDevice(response)) {
                    return;
                }
                // For example, code 200 reaches onSuccess, while code 0 or 500 reaches onFailure
                // with that code and the server msg.
                if (response != null && response.code != 200) {
                    NetError error = new NetError();
                    error.setmErrorCode(response.code);
                    error.setmServerMessage(response.msg);
                    ioaServiceListener.onFailure(error, apicall);
                } else {
                    ioaServiceListener.onSuccess(response, apicall);
                }
            }

            @Override
            public void onFailure(NetError error, Call apicall) {
                ioaServiceListener.onFailure(error, apicall);
            }
        });
    }

    public IPaiKeService getiPaiKeService() {
        return iPaiKeService;
    }

    /**
     * Replaces only the PaiKe interface; httpPaiKeRequest keeps sending through paikeHttpService.
     */
    public void setiPaiKeService(IPaiKeService iPaiKeService) {
        this.iPaiKeService = iPaiKeService;
    }
}
