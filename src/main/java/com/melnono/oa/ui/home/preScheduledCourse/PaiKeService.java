/*
 * Wraps the schedule-application endpoints: each method asks ServiceFactory for a Retrofit Call
 * from its PaiKe service, hands it to httpIFileRequest, and adapts the outcome for a listener. On
 * success the BaseResponse is cast to the type that endpoint returns, and either its data or the
 * whole response is forwarded; on failure the NetError goes through unchanged. Each callback
 * checks the listener for null first, so a null listener still sends the request but drops the
 * result. The class keeps no fields, so the methods share no state and can be called in any order.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IFileServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.im.emoji.getData.IObjectRequestListener;
import com.melnono.oa.ui.home.preScheduledCourse.select.ISubGroupRequestListener;
import com.melnono.oa.ui.home.preScheduledCourse.select.ITimesRequestListener;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;
import com.wb.baselib.prase.GsonUtils;

import retrofit2.Call;

public class PaiKeService {
    /**
     * Fetches the type list with no request body and hands the listener only data, the
     * ApplyTypeEntity list, passed on without a null or empty check.
     */
    public void applyTypeList(final ISubGroupRequestListener iObjectRequestListener){
        Call apiCall = ServiceFactory.getInstance().getiPaiKeService().applyTypeList( );
        ServiceFactory.getInstance().httpIFileRequest(apiCall, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                // The cast relies on httpIFileRequest delivering a PaiKeApplyTypeListResponse for
                // this call; any other BaseResponse subclass throws ClassCastException here.
                PaiKeApplyTypeListResponse paiKeApplyTypeListResponse = (PaiKeApplyTypeListResponse) result;
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestSuccess(paiKeApplyTypeListResponse.data);
                }

            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestFailure(netError);
                }
            }
        });
    }

    /**
     * Posts paiKeApply and treats the reply exactly like applyTypeList: same response type, same
     * listener type, and only the ApplyTypeEntity data list is forwarded.
     */
    public void applyList(final ISubGroupRequestListener iObjectRequestListener,PaiKeApply paiKeApply){
        Call apiCall = ServiceFactory.getInstance().getiPaiKeService().applyList( paiKeApply);
        ServiceFactory.getInstance().httpIFileRequest(apiCall, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                PaiKeApplyTypeListResponse paiKeApplyTypeListResponse = (PaiKeApplyTypeListResponse) result;
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestSuccess(paiKeApplyTypeListResponse.data);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestFailure(netError);
                }
            }
        });
    }


    /**
     * Posts paiKeApply and forwards the whole PaiKeApplyVacationListResponse rather than its data,
     * so the listener also sees the BaseResponse fields and reads the vacation and working-weekend
     * lists itself.
     */
    public void vacationCheck(final IPaikeInfoRequestListener iObjectRequestListener,PaiKeApply paiKeApply){
        Call apiCall = ServiceFactory.getInstance().getiPaiKeService().vacationCheck( paiKeApply);
        ServiceFactory.getInstance().httpIFileRequest(apiCall, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {

                PaiKeApplyVacationListResponse paiKeApplyVacationListResponse = (PaiKeApplyVacationListResponse)result;

                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestSuccess(paiKeApplyVacationListResponse);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestFailure(netError);
                }
            }
        });
    }


    /**
     * Posts paiKeApply; success is reported with an empty string whatever the body holds, so
     * callers learn only that the request succeeded, while errors arrive as the NetError.
     */
    public void save(final IObjectRequestListener iObjectRequestListener,PaiKeApply paiKeApply){
        GsonUtils.newInstance().GsonToString(paiKeApply);
        Call apiCall = ServiceFactory.getInstance().getiPaiKeService().save( paiKeApply);
        ServiceFactory.getInstance().httpIFileRequest(apiCall, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                ObjectDataResponse objectDataResponse = (ObjectDataResponse) result;
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestSuccess("");
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestFailure(netError);
                }
            }
        });
    }
    /**
     * Posts paiKeApply and forwards the whole PaiKeDetailsResponse, whose data groups the day's
     * morning and afternoon slots, lesson list and pre-attendance slots.
     */
    public void queryPreAttendAndPaike(final IPaikeInfoDetailsRequestListener iObjectRequestListener,PaiKeApply paiKeApply){
        GsonUtils.newInstance().GsonToString(paiKeApply);
        Call apiCall = ServiceFactory.getInstance().getiPaiKeService().queryPreAttendAndPaike( paiKeApply);
        ServiceFactory.getInstance().httpIFileRequest(apiCall, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                PaiKeDetailsResponse paiKeDetailsResponse = (PaiKeDetailsResponse) result;
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestSuccess(paiKeDetailsResponse);
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestFailure(netError);
                }
            }
        });
    }


    /**
     * Posts paiKeApply and passes only the data list of Long values to the ITimesRequestListener,
     * unchecked for null or empty.
     */
    public void haveLessonDate(final ITimesRequestListener iObjectRequestListener,PaiKeApply paiKeApply){
        Call apiCall = ServiceFactory.getInstance().getiPaiKeService().haveLessonDate( paiKeApply);
        ServiceFactory.getInstance().httpIFileRequest(apiCall, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {

                PaiKeApplyTimeListResponse paiKeApplyTimeListResponse = (PaiKeApplyTimeListResponse) result;

                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestSuccess(paiKeApplyTimeListResponse.data);
                }
            }
            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestFailure(netError);
                }
            }
        });
    }

    /**
     * Requests a count with no body and reports it as text; unlike the other methods, a null data
     * means the listener gets no call at all on the success path, neither success nor failure.
     */
    public void queryMyApproveCount(final IObjectRequestListener iObjectRequestListener){
        Call apiCall = ServiceFactory.getInstance().getiPaiKeService().queryMyApproveCount();
        ServiceFactory.getInstance().httpIFileRequest(apiCall, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {

                ObjectDataResponse objectDataResponse = (ObjectDataResponse) result;

                if (iObjectRequestListener != null && objectDataResponse.data!=null) {
                    // Concatenating with an empty string calls toString on data, so an Integer 3
                    // arrives as "3" and a Double 3.0 as "3.0".
                    iObjectRequestListener.requestSuccess(""+objectDataResponse.data);
                }
            }
            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if(iObjectRequestListener!=null) {
                    iObjectRequestListener.requestFailure(netError);
                }
            }
        });
    }
}
