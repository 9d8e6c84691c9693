/*
 * Wraps the log, weekly-report, comment and agent endpoints of the OA backend behind
 * listener-based calls. Every public method follows one path: it gets a Retrofit Call from
 * ServiceFactory.getInstance().getiNewOaService(), hands it to
 * ServiceFactory.getInstance().httpRequest with an anonymous IOAServiceListener, and turns the
 * outcome into a callback on the caller's listener. Success is judged in one of two ways: either
 * the response has a non-null data field, or its code is 0. A few list queries turn missing data
 * into an empty list instead of an error. The class keeps no request state between calls, so its
 * methods need no particular calling order.
 */
package com.melnono.oa.ui.home.logDemand.services;

import android.content.Context;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.SubordinateRequest;
import com.melnono.oa.manage.entity.response.StaffListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Apart from the constant tag, instances have no fields. The synchronized modifier on each method
 * therefore only locks this object while a Call is built and passed to httpRequest. The anonymous
 * listener methods are not declared synchronized themselves.
 */
public class LogService {

    private static final String TAG = "LogService";

    /**
     * Fetches one object from the leader endpoint. The ILogFristObjectListener receives only
     * res.data, not the wrapper. A response whose data is null is reported as a failure with the
     * fixed text meaning "failed to get data", not as an empty success.
     */
    public synchronized void leader(final ILogFristObjectListener iLogFristObjectListener, LogFristApply logFristApply) {
        // logFristApply is sent exactly as given, and no field is filled in or checked here, so
        // the caller must populate whatever the endpoint needs.
        Call<LogFristDataObjectResponse> weekData = ServiceFactory.getInstance().getiNewOaService().leader(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                // The cast assumes httpRequest hands back the body type the Call was declared
                // with. A different BaseResponse subtype arriving here would throw
                // ClassCastException before any listener is told.
                LogFristDataObjectResponse res = (LogFristDataObjectResponse) mT;
                // A missing body and a missing payload both take the failure branch. Checking res
                // first keeps a null body from throwing on the field access.
                if (res != null && res.data != null) {
                    iLogFristObjectListener.getLogFristDataObjectSuccess(res.data);
                } else {
                    iLogFristObjectListener.getLogFristDataObjectFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                // Network and server errors forward the message carried by NetError. The text the
                // caller sees therefore comes from the server on this path and from the fixed
                // string on the null-data path.
                iLogFristObjectListener.getLogFristDataObjectFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Creates an entry through the add endpoint. Unlike the object queries, success passes the
     * whole LogFristDataNumberResponse to getLogFristDataNumberSuccess, so the caller reads data
     * and any other fields from the wrapper itself.
     */
    public synchronized void add(final ILogFristNumberListener iLogFristNumberListener, LogFristApply logFristApply) {
        Call<LogFristDataNumberResponse> weekData = ServiceFactory.getInstance().getiNewOaService().add(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataNumberResponse res = (LogFristDataNumberResponse) mT;
                if (res != null && res.data != null) {
                    iLogFristNumberListener.getLogFristDataNumberSuccess(res);
                } else {
                    // The null-data case and network errors both go to
                    // getLogFristDataObjectFailure. It is the single failure callback this class
                    // uses on ILogFristNumberListener, in add, mod and updateWeeklyInfo alike.
                    iLogFristNumberListener.getLogFristDataObjectFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristNumberListener.getLogFristDataObjectFailure(mNetError.getmServerMessage());
            }
        });
    }

    // 添加代理人
    public synchronized void addAgent(final IObjectListener iObjectListener, LogFristApply logFristApply) {
        // Success still requires a non-null data field, but the whole ObjectDataResponse goes to
        // getObjectDataResponseSuccess. The listener therefore gets the wrapper, not the payload.
        Call<ObjectDataResponse> weekData = ServiceFactory.getInstance().getiNewOaService().addAgent(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                ObjectDataResponse res = (ObjectDataResponse) mT;
                if (res != null && res.data != null) {
                    iObjectListener.getObjectDataResponseSuccess(res);
                } else {
                    iObjectListener.getObjectDataResponseFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iObjectListener.getObjectDataResponseFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Loads a list without sending a request body. Null data fails with the fixed message instead
     * of producing an empty list, so a caller must treat the failure callback as a possible
     * "nothing returned" case.
     */
    public synchronized void getAgentInfoList(final ILogFristArrayListener iLogFristArrayListener) {
        Call<LogFristDataArrayResponse> weekData = ServiceFactory.getInstance().getiNewOaService().getAgentInfoList();
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataArrayResponse res = (LogFristDataArrayResponse) mT;
                if (res != null && res.data != null) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(res.data);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }
    /**
     * Same handling as getAgentInfoList but against the getAgentList endpoint. Both deliver
     * res.data straight to getLogFristDataArraySuccess and fail on null data.
     */
    public synchronized void getAgentList(final ILogFristArrayListener iLogFristArrayListener) {
        Call<LogFristDataArrayResponse> weekData = ServiceFactory.getInstance().getiNewOaService().getAgentList();
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataArrayResponse res = (LogFristDataArrayResponse) mT;
                if (res != null && res.data != null) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(res.data);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Overload that builds its own request from a Context and a query string instead of taking a
     * prepared LogFristApply. It is chosen over the SubordinateRequest overload purely by the
     * argument types at the call site.
     */
    public synchronized void getSubordinate(final ILogFristArrayListener iLogFristArrayListener,String query,Context context) {
        // Only query and pageDto are set here. Anything else the request carries comes from the
        // LogFristApply(Context) constructor.
        LogFristApply logFristApply=new LogFristApply(context);
        logFristApply.query=query;
        // A fresh PageDto asks for page 1 with a page size of 1000, and no further pages are
        // requested. For example, if 1200 people match the query, at most the first 1000 are asked
        // for and the rest are never fetched.
        logFristApply.pageDto=new PageDto();
        logFristApply.pageDto.pageNum=1;
        logFristApply.pageDto.pageSize=1000;
        Call<LogFristDataArrayResponse> weekData = ServiceFactory.getInstance().getiNewOaService().getSubordinate(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                // Unlike getWeeklyList, missing data here is a failure and not an empty list, even
                // though both go through ILogFristArrayListener.
                LogFristDataArrayResponse res = (LogFristDataArrayResponse) mT;
                if (res != null && res.data != null) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(res.data);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Sends a change through the mod endpoint with the same result handling as add. On success the
     * listener gets the full response; when data is null it gets the fixed failure text.
     */
    public synchronized void mod(final ILogFristNumberListener iLogFristNumberListener, LogFristApply logFristApply) {
        Call<LogFristDataNumberResponse> weekData = ServiceFactory.getInstance().getiNewOaService().mod(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataNumberResponse res = (LogFristDataNumberResponse) mT;
                if (res != null && res.data != null) {
                    iLogFristNumberListener.getLogFristDataNumberSuccess(res);
                } else {
                    iLogFristNumberListener.getLogFristDataObjectFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristNumberListener.getLogFristDataObjectFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Fetches one record through the detail endpoint. Handling matches leader: only res.data is
     * delivered, and null data counts as a failure.
     */
    public synchronized void detail(final ILogFristObjectListener iLogFristObjectListener, LogFristApply logFristApply) {
        Call<LogFristDataObjectResponse> weekData = ServiceFactory.getInstance().getiNewOaService().detail(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataObjectResponse res = (LogFristDataObjectResponse) mT;
                if (res != null && res.data != null) {
                    iLogFristObjectListener.getLogFristDataObjectSuccess(res.data);
                } else {
                    iLogFristObjectListener.getLogFristDataObjectFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristObjectListener.getLogFristDataObjectFailure(mNetError.getmServerMessage());
            }
        });
    }
    /**
     * Loads the weekly plan object for the given request. Null data is a failure, and a non-null
     * payload is passed on without the wrapper.
     */
    public synchronized void getWeeklyPlan(final ILogFristObjectListener iLogFristObjectListener, LogFristApply logFristApply) {
        Call<LogFristDataObjectResponse> weekData = ServiceFactory.getInstance().getiNewOaService().getWeeklyPlan(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataObjectResponse res = (LogFristDataObjectResponse) mT;
                if (res != null && res.data != null) {
                    iLogFristObjectListener.getLogFristDataObjectSuccess(res.data);
                } else {
                    iLogFristObjectListener.getLogFristDataObjectFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristObjectListener.getLogFristDataObjectFailure(mNetError.getmServerMessage());
            }
        });
    }
    /**
     * Loads a weekly message object. The handling is the same as getWeeklyPlan and detail; only
     * the endpoint differs.
     */
    public synchronized void getWeeklyMessage(final ILogFristObjectListener iLogFristObjectListener, LogFristApply logFristApply) {
        Call<LogFristDataObjectResponse> weekData = ServiceFactory.getInstance().getiNewOaService().getWeeklyMessage(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataObjectResponse res = (LogFristDataObjectResponse) mT;
                if (res != null && res.data!= null) {
                    iLogFristObjectListener.getLogFristDataObjectSuccess(res.data);
                } else {
                    iLogFristObjectListener.getLogFristDataObjectFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristObjectListener.getLogFristDataObjectFailure(mNetError.getmServerMessage());
            }
        });
    }
    /**
     * Queries the weekly list. Unlike most list calls, a response with no data counts as an empty
     * result. Only network or server errors reach getLogFristDataArrayFailure.
     */
    public synchronized void getWeeklyList(final ILogFristArrayListener iLogFristArrayListener, LogFristApply logFristApply) {
        GsonUtils.newInstance().GsonToString(logFristApply);
        Call<LogFristDataArrayResponse> weekData = ServiceFactory.getInstance().getiNewOaService().getWeeklyList(logFristApply);
        // Only the request passed by the caller is sent; the Call is built fresh on every
        // invocation.
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataArrayResponse res = (LogFristDataArrayResponse) mT;
                if (res != null && res.data != null) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(res.data);
                } else {
                    // The empty list makes a missing payload look the same to the caller as a list
                    // with zero entries. Screens using this call never see the "failed to get
                    // data" text for that case.
                    iLogFristArrayListener.getLogFristDataArraySuccess(new ArrayList());
                }
            }

            @Override
            public void onFailure( NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }


        });
    }
    /**
     * Saves weekly info through the updateWeeklyInfo endpoint. Handling matches add and mod: the
     * whole response on success, and the fixed message or NetError text on failure.
     */
    public synchronized void updateWeeklyInfo(final ILogFristNumberListener iLogFristNumberListener, LogFristApply logFristApply) {
        Call<LogFristDataNumberResponse> weekData = ServiceFactory.getInstance().getiNewOaService().updateWeeklyInfo(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataNumberResponse res = (LogFristDataNumberResponse) mT;
                if (res != null && res.data != null) {
                    iLogFristNumberListener.getLogFristDataNumberSuccess(res);
                } else {
                    iLogFristNumberListener.getLogFristDataObjectFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristNumberListener.getLogFristDataObjectFailure(mNetError.getmServerMessage());
            }
        });
    }
    /**
     * Fetches weekly info as a list. It uses the same empty-list fallback as getWeeklyList, so
     * null data still calls the success callback.
     */
    public synchronized void getWeeklyInfo(final ILogFristArrayListener iLogFristArrayListener, LogFristApply logFristApply) {
        Call<LogFristDataArrayResponse> weekData = ServiceFactory.getInstance().getiNewOaService().getWeeklyInfo(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataArrayResponse res = (LogFristDataArrayResponse) mT;
                if (res != null && res.data != null) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(res.data);
                } else {
                    iLogFristArrayListener.getLogFristDataArraySuccess(new ArrayList());
                }
            }

            @Override
            public void onFailure( NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }


        });
    }
    /**
     * Second getSubordinate overload. It takes a prepared SubordinateRequest, expects a
     * StaffListResponse and reads followDataItemList instead of data. Results go to
     * ILogSubordinatelistArrayListener, not the shared array listener.
     */
    public synchronized void getSubordinate(final ILogSubordinatelistArrayListener iLogSubordinatelistArrayListener, SubordinateRequest subordinateRequest) {
        Call<StaffListResponse> weekData = ServiceFactory.getInstance().getiNewOaService().getSubordinate(subordinateRequest);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                StaffListResponse res = (StaffListResponse) mT;
                // A null body or a null followDataItemList both become an empty list. The failure
                // callback is reserved for errors reported through onFailure.
                if (res != null && res.followDataItemList != null) {
                    iLogSubordinatelistArrayListener.getLogFristDataArraySuccess(res.followDataItemList);
                } else {
                    // The diamond lets the compiler infer the element type that
                    // getLogFristDataArraySuccess expects for this listener.
                    iLogSubordinatelistArrayListener.getLogFristDataArraySuccess(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogSubordinatelistArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }


        });
    }

    /**
     * Loads the full leader list. Null data is a failure here, not an empty list, which differs
     * from getWeeklyList and getWeeklyInfo.
     */
    public synchronized void leaderListAll(final ILogFristArrayListener iLogFristArrayListener, LogFristApply logFristApply) {
        Call<LogFristDataArrayResponse> weekData = ServiceFactory.getInstance().getiNewOaService().leaderListAll(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataArrayResponse res = (LogFristDataArrayResponse) mT;
                if (res != null && res.data!= null) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(res.data);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Same handling as leaderListAll but against the leaderList endpoint, with the request passed
     * through unchanged.
     */
    public synchronized void leaderList(final ILogFristArrayListener iLogFristArrayListener, LogFristApply logFristApply) {
        Call<LogFristDataArrayResponse> weekData = ServiceFactory.getInstance().getiNewOaService().leaderList(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataArrayResponse res = (LogFristDataArrayResponse) mT;
                if (res != null && res.data!= null) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(res.data);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Posts a comment. Success is judged by code == 0, not by data, and the listener's success
     * callback receives null. Callers reusing ILogFristArrayListener for this must accept a null
     * list as a plain "done" signal.
     */
    public synchronized void addComment(final ILogFristArrayListener iLogFristArrayListener, LogFristApply logFristApply) {
        Call<LogFristDataNumberResponse> weekData = ServiceFactory.getInstance().getiNewOaService().addComment(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataNumberResponse res = (LogFristDataNumberResponse) mT;
                // For example, code 0 with no data still counts as success. Code 1 reports the
                // fixed text meaning "comment failed" and drops any message the server put in the
                // body.
                if (res != null && res.code == 0) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(null);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("评论失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Posts a reply with the same code-0 rule and null success value as addComment. Its failure
     * text means "reply failed".
     */
    public synchronized void addReply(final ILogFristArrayListener iLogFristArrayListener, LogFristApply logFristApply) {
        Call<LogFristDataNumberResponse> weekData = ServiceFactory.getInstance().getiNewOaService().addReply(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataNumberResponse res = (LogFristDataNumberResponse) mT;
                if (res != null && res.code == 0) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(null);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("回复失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Deletes a comment. It uses the code-0 rule, and the success callback gets null. A non-zero
     * code reports the fixed text meaning "failed to delete comment".
     */
    public synchronized void delComment(final ILogFristArrayListener iLogFristArrayListener, LogFristApply logFristApply) {
        Call<LogFristDataNumberResponse> weekData = ServiceFactory.getInstance().getiNewOaService().delComment(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataNumberResponse res = (LogFristDataNumberResponse) mT;
                if (res != null && res.code == 0) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(null);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("删除评论失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }

    // 删除代理人
    public synchronized void delAgent(final ILogFristArrayListener iLogFristArrayListener, LogFristApply logFristApply) {
        // Uses the code-0 check and null success value like the comment calls. This differs from
        // addAgent, which checks data and reports through IObjectListener.
        Call<LogFristDataNumberResponse> weekData = ServiceFactory.getInstance().getiNewOaService().delAgent(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataNumberResponse res = (LogFristDataNumberResponse) mT;
                if (res != null && res.code == 0) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(null);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("删除代理人失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Requests a weekly export using a LogExportApply instead of a LogFristApply. On code 0 the
     * listener gets only null, so nothing from the response body reaches the caller. Any other
     * code reports the fixed text meaning "export failed".
     */
    public synchronized void exportWeekly(final ILogFristArrayListener iLogFristArrayListener, LogExportApply logExportApply ) {
        Call<LogFristDataNumberResponse> weekData = ServiceFactory.getInstance().getiNewOaService().exportWeekly(logExportApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataNumberResponse res = (LogFristDataNumberResponse) mT;
                // A null response and a non-zero code are handled alike. Both go to the failure
                // callback with the fixed export message, not with a server message.
                if (res != null && res.code == 0) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(null);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("导出失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Adds a weekly config through the addWeeklyConfig endpoint. It uses the code-0 rule and
     * passes null on success. A non-zero code reports the fixed text meaning "failed to add log
     * type".
     */
    public synchronized void addWeeklyConfig(final ILogFristArrayListener iLogFristArrayListener, LogFristApply logFristApply ) {
        Call<LogFristDataNumberResponse> weekData = ServiceFactory.getInstance().getiNewOaService().addWeeklyConfig(logFristApply);
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataNumberResponse res = (LogFristDataNumberResponse) mT;
                if (res != null && res.code == 0) {
                    iLogFristArrayListener.getLogFristDataArraySuccess(null);
                } else {
                    iLogFristArrayListener.getLogFristDataArrayFailure("添加日志类型失败");
                }
            }

            @Override
            public void onFailure( NetError mNetError, Call call) {
                iLogFristArrayListener.getLogFristDataArrayFailure(mNetError.getmServerMessage());
            }
        });
    }

    /**
     * Loads the weekly config without a request body. Code 0 alone counts as success, so unlike
     * every other object query here, getLogFristDataObjectSuccess can receive a null payload. On
     * failure it reports the same fixed text as addWeeklyConfig.
     */
    public synchronized void getWeeklyConfig(final ILogFristObjectListener iLogFristObjectListener) {
        Call<LogFristDataObjectResponse> weekData = ServiceFactory.getInstance().getiNewOaService().getWeeklyConfig();
        ServiceFactory.getInstance().httpRequest(weekData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T mT, Call call) {
                LogFristDataObjectResponse res = (LogFristDataObjectResponse) mT;
                if (res != null && res.code == 0) {
                    // For example, a body with code 0 and no data field calls the success callback
                    // with null, and the listener must check for that before using the config.
                    iLogFristObjectListener.getLogFristDataObjectSuccess(res.data);
                } else {
                    iLogFristObjectListener.getLogFristDataObjectFailure("添加日志类型失败");
                }
            }

            @Override
            public void onFailure(NetError mNetError, Call call) {
                // Network and server errors forward the NetError message, as the other methods do,
                // instead of the fixed text above.
                iLogFristObjectListener.getLogFristDataObjectFailure(mNetError.getmServerMessage());
            }
        });
    }
}
