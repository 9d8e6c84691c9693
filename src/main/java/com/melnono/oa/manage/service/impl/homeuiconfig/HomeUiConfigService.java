/*
 * Wraps workbench and home-page endpoints of the ServiceFactory singleton's Iehr service: home
 * configuration, shortcut and latest lists, notices and notice details, the application list and
 * its sub-lists, adding shortcuts, and employee icon settings. Every method follows the same
 * pattern. It builds an optional request object, creates the call and hands it to httpRequest with
 * an anonymous IOAServiceListener. It then casts the reply to the expected response subtype and
 * passes one field of it to the caller's listener. Every method accepts a null listener, in which
 * case the result is fetched and dropped.
 */
package com.melnono.oa.manage.service.impl.homeuiconfig;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationResponse;
import com.melnono.oa.manage.entity.entity.HomeUiConfigResponse;
import com.melnono.oa.manage.entity.entity.MelnoNoPersonConfigResponse;
import com.melnono.oa.manage.entity.request.ApplyRequest;
import com.melnono.oa.manage.entity.request.SaveWorkBenchRequest;
import com.melnono.oa.manage.entity.request.UiConfigChildListRequest;
import com.melnono.oa.manage.entity.response.NoticeEntity1Response;
import com.melnono.oa.manage.entity.response.NoticeEntityResponse;
import com.melnono.oa.manage.entity.response.UiConfigChildListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.util.List;

import retrofit2.Call;

/**
 * 获取首页配置服务
 */

public class HomeUiConfigService {
    /**
     * The field homeUiConfigEntityList is passed on unchecked, so if the reply's list is null the
     * listener receives null.
     */
    public void getHomeUiConfig(final HomeUiConfigListener homeUiConfigListener) {
        Call call = ServiceFactory.getInstance().getIehrService().getHomeUiConfig();
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        HomeUiConfigResponse homeUiConfigResponse = (HomeUiConfigResponse) response;
                        if (null != homeUiConfigListener) {
                            homeUiConfigListener.getHomeUiConfigSuccess(homeUiConfigResponse.homeUiConfigEntityList);
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != homeUiConfigListener) {
                            homeUiConfigListener.getHomeUiConfigFailure(error);
                        }
                    }
                });
    }

    /**
     * 工作台获取快捷功能
     */
    public void getFastList(final HomeUiConfigListener homeUiConfigListener) {
        // Same response type and listener as getHomeUiConfig; only the endpoint differs. The
        // listener cannot tell which of the two calls produced the list.
        Call call = ServiceFactory.getInstance().getIehrService().getFastList();
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        HomeUiConfigResponse homeUiConfigResponse = (HomeUiConfigResponse) response;
                        if (null != homeUiConfigListener) {
                            homeUiConfigListener.getHomeUiConfigSuccess(homeUiConfigResponse.homeUiConfigEntityList);
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != homeUiConfigListener) {
                            homeUiConfigListener.getHomeUiConfigFailure(error);
                        }
                    }
                });
    }

    /**
     * 工作台获取通知列表信息
     */
    public void getNoticeList(final NoticeListener noticeListener, int status, int isUpdateUnRead, int refreshTimes) {
        ApplyRequest applyRequest = new ApplyRequest();
        // A status of -1 means no filter, and query keeps its default value. Any other value is
        // sent as is; for example, status 2 sends query = 2.
        if (status != -1) {
            applyRequest.query = status;
        }
        // refreshTimes and isUpdateUnRead are sent without checks. isUpdateUnRead goes into the
        // update_enter_time field.
        applyRequest.refreshTimes = refreshTimes;
        applyRequest.update_enter_time = isUpdateUnRead;
        Call call = ServiceFactory.getInstance().getIehrService().getNoticeList(applyRequest);
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        NoticeEntityResponse noticeListResponse = (NoticeEntityResponse) response;
                        if (null != noticeListener) {
                            // A reply whose noticeEntities is null is turned into a failure, using
                            // a locally built NetError that carries a fixed failure message. This
                            // means getNoticeSuccess is never handed null from this method.
                            if (noticeListResponse.noticeEntities != null) {
                                noticeListener.getNoticeSuccess(noticeListResponse.noticeEntities);
                            } else {
                                NetError error = new NetError();
                                error.setmServerMessage("获取数据失败");
                                noticeListener.getNoticeFailure(error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != noticeListener) {
                            noticeListener.getNoticeFailure(error);
                        }
                    }
                });
    }

    /**
     * 通知详情
     */
    public void getNoticeDetail(final NoticeDetailsListener noticeListener, String noticeid) {
        // noticeid is passed straight to the endpoint as a string. A null noticeEntities field is
        // turned into a failure in the same way as in getNoticeList.
        Call call = ServiceFactory.getInstance().getIehrService().getNoticeDetail(noticeid);
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        // Unlike the list call, success here delivers a single NoticeEntity, even
                        // though the field is called noticeEntities.
                        NoticeEntity1Response noticeListResponse = (NoticeEntity1Response) response;
                        if (null != noticeListener) {
                            if (noticeListResponse.noticeEntities != null) {
                                noticeListener.getNoticeSuccess(noticeListResponse.noticeEntities);
                            } else {
                                NetError error = new NetError();
                                error.setmServerMessage("获取数据失败");
                                noticeListener.getNoticeFailure(error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != noticeListener) {
                            noticeListener.getNoticeFailure(error);
                        }
                    }
                });

    }

    /**
     * 我的应用列表
     */
    public void applicationGetByName(final HomeUiApplicationListener homeUiApplicationListener, ApplyRequest applyRequest) {
        // The caller builds the ApplyRequest, and it is passed to the endpoint untouched.
        Call call = ServiceFactory.getInstance().getIehrService().applicationGetByName(applyRequest);
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        HomeUiApplicationResponse homeUiConfigResponse = (HomeUiApplicationResponse) response;
                        if (null != homeUiApplicationListener) {
                            homeUiApplicationListener.getHomeUiConfigSuccess(homeUiConfigResponse.homeUiApplicationEntities);
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != homeUiApplicationListener) {
                            homeUiApplicationListener.getHomeUiConfigFailure(error);
                        }
                    }
                });
    }

    /**
     * 首页最新列表
     */
    public void getNewList(final HomeUiConfigListener homeUiConfigListener) {
        Call call = ServiceFactory.getInstance().getIehrService().getNewList();
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        HomeUiConfigResponse homeUiConfigResponse = (HomeUiConfigResponse) response;
                        if (null != homeUiConfigListener) {
                            // This is the only method in this class that checks both the reply and
                            // its list. If either one is null, neither callback runs and the
                            // caller hears nothing back.
                            if (null != homeUiConfigResponse && null != homeUiConfigResponse.homeUiConfigEntityList) {
                                homeUiConfigListener.getHomeUiConfigSuccess(homeUiConfigResponse.homeUiConfigEntityList);
                            }
                        }

                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != homeUiConfigListener) {
                            homeUiConfigListener.getHomeUiConfigFailure(error);
                        }
                    }
                });
    }

    /**
     * 添加快捷功能
     */
    public void addFast(final List<Integer> ids, final EditListener editListener) {
        // The ids list is placed on the request as the same reference, not a copy.
        SaveWorkBenchRequest saveDisplayRequest = new SaveWorkBenchRequest();
        saveDisplayRequest.ids = ids;
        Call call = ServiceFactory.getInstance().getIehrService().addFast(saveDisplayRequest);
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        // Success carries no data; the response body is never read.
                        if (null != editListener) {
                            editListener.success();
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != editListener) {
                            // getmServerMessage() must return non-null here, because toString() is
                            // called on it. The listener gets plain text rather than the NetError.
                            editListener.failure(error.getmServerMessage().toString());
                        }

                    }
                });

    }

    /**
     * 获取我的应用子列表
     */
    public void getChildUiConfig(int appId, final ChildUiConfigListener childUiConfigListener) {
        UiConfigChildListRequest childListRequest = new UiConfigChildListRequest();
        // appId selects which application's sub-list the server returns.
        childListRequest.appId = appId;
        Call call = ServiceFactory.getInstance().getIehrService().getChildUiConfig(childListRequest);
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        // The cast assumes getChildUiConfig answers with a
                        // UiConfigChildListResponse. Its data field is forwarded without a null
                        // check.
                        UiConfigChildListResponse childListResponse = (UiConfigChildListResponse) response;
                        if (null != childUiConfigListener) {
                            childUiConfigListener.getChildUiConfigSuccess(childListResponse.data);
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != childUiConfigListener) {
                            childUiConfigListener.getChildUiConfigFailure(error);
                        }
                    }
                });
    }

    /**
     * 员工图标配置
     */
    public void getHTPersonConfig(final MelnoNoPeopleConfigListener melnoNoPeopleConfigListener) {
        Call call = ServiceFactory.getInstance().getIehrService().getHTPersonConfig();
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        // The cast assumes getHTPersonConfig answers with
                        // MelnoNoPersonConfigResponse.
                        MelnoNoPersonConfigResponse childListResponse = (MelnoNoPersonConfigResponse) response;
                        if (null != melnoNoPeopleConfigListener) {
                            // iconBeans is forwarded as it is; the listener's signature expects an
                            // ArrayList of EmployeesIconBean.
                            melnoNoPeopleConfigListener.getMelnoNoPeopleSuccess(childListResponse.iconBeans);
                        }
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        if (null != melnoNoPeopleConfigListener) {
                            melnoNoPeopleConfigListener.getMelnoNoPeopleFailure(error);
                        }
                    }
                });
    }


    /**
     * Callbacks used by addFast: success carries no payload, and failure gets only the server
     * message text.
     */
    public interface EditListener {
        void success();

        void failure(String mesage);
    }
}
