/*
 * Submits late-attendance applications, fetches their type list and runs a server-side pre-check.
 * Each method builds a retrofit Call through ServiceFactory and passes it to httpRequest with an
 * anonymous IOAServiceListener, which maps the callbacks onto the caller's listener. The three
 * methods that use getiNewEhrService return early when that service is null, and in that case they
 * call no listener at all. The first method uses getIehrService with no such check. Only the
 * verify method reads the response body, turning an isPass flag into success or failure.
 */
package com.melnono.oa.manage.service.impl.apply;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.DeferredAttendanceApplyRequest;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.wb.baselib.prase.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DeferredAttendanceApplyService {
    private static final String TAG = "DeferredAttendanceApplyService";

    /**
     * 提交迟到申请
     *
     * @param deferredAttendanceApplyRequest
     * @param iCustomRequestListener
     */
    public synchronized void commitDeferredAttendanceApply(DeferredAttendanceApplyRequest deferredAttendanceApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        Call call = ServiceFactory.getInstance().getIehrService().deferredAttendanceApply(deferredAttendanceApplyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }

    /**
     * 提交迟到申请
     *
     * @param deferredAttendanceApplyRequest
     * @param iCustomRequestListener
     */
    public synchronized void commitDeferredNewEhrAttendanceApply(DeferredAttendanceApplyRequest deferredAttendanceApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        // Returning here leaves the listener uncalled, so a caller waiting on it receives neither
        // callback.
        if (ServiceFactory.getInstance().getiNewEhrService() == null) {
            return;
        }
        // Sends the same request type as commitDeferredAttendanceApply, but getiNewEhrService
        // builds the call.
        Call call = ServiceFactory.getInstance().getiNewEhrService().deferredAttendanceApply(deferredAttendanceApplyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                iCustomRequestListener.requestSuccess();
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }


    /**
     * Fetches the late-attendance type options using the given request as the body, then forwards
     * response.data untyped through IObjectRequestListener; the caller must cast it.
     */
    public synchronized void deferredNewEhrTypeList(DeferredAttendanceApplyRequest deferredAttendanceApplyRequest, final IObjectRequestListener iObjectRequestListener) {
        if (ServiceFactory.getInstance().getiNewEhrService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewEhrService().deferredAttendanceApplyTtypeList(deferredAttendanceApplyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                // The cast assumes this call yields a CustomResponse.
                CustomResponse response = (CustomResponse) t;
                iObjectRequestListener.requestSuccess(response.data);

            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                iObjectRequestListener.requestFailure(netError);
            }
        });
    }

    /**
     * Asks the server whether a late-attendance request would pass. A reply whose data.isPass is 1
     * counts as success; anything else becomes a failure carrying the server's msg text.
     */
    public synchronized void deferredAttendanceApplyVerify(DeferredAttendanceApplyRequest deferredAttendanceApplyRequest, final ICustomRequestListener iCustomRequestListener) {
        if (ServiceFactory.getInstance().getiNewEhrService() == null) {
            return;
        }
        Call call = ServiceFactory.getInstance().getiNewEhrService().deferredAttendanceApplyVerify(deferredAttendanceApplyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iCall) {
                CustomResponse response = (CustomResponse) t;
                // The response is serialized back to JSON so that org.json can read its "data"
                // member without knowing its Java type.
                String json = GsonUtils.newInstance().GsonToString(response);
                try {
                    JSONObject data = new JSONObject(json).optJSONObject("data");
                    // A missing or non-object "data" member becomes an empty object, so isPass
                    // then reads as 0 and the failure branch is taken.
                    if (data == null) {
                        data = new JSONObject();
                    }
                    // Example: {"data":{"isPass":1}} succeeds, while
                    // {"data":{"isPass":0,"msg":"x"}} fails with message "x"; optInt also accepts
                    // the numeric string "1".
                    int isPass = data.optInt("isPass");
                    if (isPass == 1) {
                        iCustomRequestListener.requestSuccess();
                    } else {
                        // The failure built here uses error code 0 and carries the server's msg
                        // text in mServerMessage.
                        NetError netError = new NetError();
                        netError.setmErrorCode(0);
                        netError.setmServerMessage(data.optString("msg"));
                        iCustomRequestListener.requestFailure(netError);
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed, and the listener then receives no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(NetError netError, Call iCall) {
                iCustomRequestListener.requestFailure(netError);
            }
        });
    }
}
