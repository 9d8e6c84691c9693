/*
 * Wraps the check-in, visit-object, department, clock-in point and team-member endpoints in
 * callback-style methods. Each method gets a retrofit Call from one of two service interfaces on
 * the ServiceFactory singleton, either getiCheckInService or getIehrService. It hands that Call,
 * with an anonymous IOAServiceListener, to ServiceFactory.httpRequest. In onSuccess the generic
 * BaseResponse is cast to the type that endpoint yields and passed to the caller's listener.
 * Failures reach the listener either as the server message string or as the whole NetError,
 * depending on the listener interface. The class keeps no state besides a constant tag, and
 * synchronized only serializes building and submitting calls on one instance.
 */
package com.melnono.oa.manage.service.impl.checkIn;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.DeptmentRequest;
import com.melnono.oa.manage.entity.request.PointsRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.request.VisitObjApply;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.MemCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyTeamResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;
import com.wb.baselib.prase.GsonUtils;

import retrofit2.Call;

public class CheckInService {

    private static final String TAG = "CheckInService";

    /**
     * Sends the caller's MyCheckInApply unchanged to listDaliySign and reports through the
     * checkVersionSuccess/checkVersionFailure pair. No field of the request is filled or checked
     * here, so the caller must set whatever the endpoint needs.
     */
    public synchronized void listDaliySign(MyCheckInApply request , final IListDaliySignListener iListDaliySignListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().listDaliySign(request);

        // The lock taken by synchronized covers building and submitting the call. It covers the
        // listener callbacks only if httpRequest runs them before returning.
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast assumes this endpoint yields a MyCheckInResponse. Any other
                // BaseResponse subtype throws ClassCastException inside the callback, not at the
                // call site. A null response is cast without error and reaches the listener as
                // null.
                MyCheckInResponse myCheckInResponse = (MyCheckInResponse) response;
                iListDaliySignListener.checkVersionSuccess(myCheckInResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // Only the server message string is forwarded, and the rest of the NetError is not
                // passed on. The caller therefore cannot inspect anything about the failure beyond
                // that text.
                iListDaliySignListener.checkVersionFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Uses the same listener interface as listDaliySign but its other pair of callbacks,
     * listMemSignSuccess/listMemSignFailure, and delivers a MemCheckInResponse. A listener serving
     * both calls must implement both pairs, and each call only ever fires its own pair.
     */
    public synchronized void listMemSign(MyCheckInApply request , final IListDaliySignListener iListDaliySignListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().listMemSign(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                MemCheckInResponse myCheckInResponse = (MemCheckInResponse) response;
                iListDaliySignListener.listMemSignSuccess(myCheckInResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDaliySignListener.listMemSignFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Lists visit objects for the given VisitObjApply and forwards the VisitObjResponse through
     * visObjListSuccess. The same listener pair is reused by add, edit, delete and legwork-type
     * calls below, so a shared listener must track which call it issued.
     */
    public synchronized void listVisObj(VisitObjApply request , final IListVisObjListener iListVisObjListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().listVisObj(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                VisitObjResponse visitObjResponse = (VisitObjResponse) response;
                iListVisObjListener.visObjListSuccess(visitObjResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListVisObjListener.visObjListFailure(error.getmServerMessage());
            }
        });
    }


    /**
     * Takes no request and fetches the first-level department list from the ehr service interface.
     * The result reaches the same IListDeptmentListener callbacks used by the pid and name
     * lookups, so a listener serving several of them cannot tell which call answered unless it
     * tracks that itself.
     */
    public synchronized void getFirstLevelDep(final IListDeptmentListener iListDeptmentListener){
        Call httpCall = ServiceFactory.getInstance().getIehrService().getFirstLevelDep();
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                DeptmentResponse mDeptmentResponse = (DeptmentResponse) response;
                iListDeptmentListener.getListDeptmentSuccess(mDeptmentResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDeptmentListener.getListDeptmentFailure(error.getmServerMessage());
            }
        });
    }

    public synchronized void getSecondLevelDep(final IListDeptmentListener iListDeptmentListener ,String pid){
        // A fresh DeptmentRequest is built per call with only pid set, so nothing from an earlier
        // lookup carries over into this request.
        DeptmentRequest mDeptmentRequest = new DeptmentRequest();
        mDeptmentRequest.pid = pid;
        Call httpCall = ServiceFactory.getInstance().getIehrService().getOrganizationByPid(mDeptmentRequest);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                DeptmentResponse mDeptmentResponse = (DeptmentResponse) response;
                iListDeptmentListener.getListDeptmentSuccess(mDeptmentResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDeptmentListener.getListDeptmentFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * The body matches getSecondLevelDep: both send getOrganizationByPid with the given pid. Which
     * level comes back therefore depends only on the pid the caller passes, not on which of the
     * two methods is called.
     */
    public synchronized void getThirdLevelDep(final IListDeptmentListener iListDeptmentListener ,String pid){
        DeptmentRequest mDeptmentRequest = new DeptmentRequest();
        mDeptmentRequest.pid = pid;
        Call httpCall = ServiceFactory.getInstance().getIehrService().getOrganizationByPid(mDeptmentRequest);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                DeptmentResponse mDeptmentResponse = (DeptmentResponse) response;
                iListDeptmentListener.getListDeptmentSuccess(mDeptmentResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDeptmentListener.getListDeptmentFailure(error.getmServerMessage());
            }
        });
    }
    /**
     * Searches departments by name. Only the name field of the new DeptmentRequest is set; pid and
     * id are left untouched here. Results use the same DeptmentResponse callbacks as the level
     * lookups.
     */
    public synchronized void searchDeptment(final IListDeptmentListener iListDeptmentListener ,String name){
        DeptmentRequest mDeptmentRequest = new DeptmentRequest();
        mDeptmentRequest.name = name;
        Call httpCall = ServiceFactory.getInstance().getIehrService().searchDeptment(mDeptmentRequest);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                DeptmentResponse mDeptmentResponse = (DeptmentResponse) response;
                iListDeptmentListener.getListDeptmentSuccess(mDeptmentResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDeptmentListener.getListDeptmentFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Looks up one department by id through searchDetail. Success delivers a
     * DeptmentDetailResponse via getDeptmentDetailsSuccess, and failure delivers only the server
     * message via getListDeptmentFailure.
     */
    public synchronized void searchDeptmentDetails(final IListDeptmentDetailListener iListDeptmentDetailListener ,String id){
        DeptmentRequest mDeptmentRequest = new DeptmentRequest();
        mDeptmentRequest.id = id;
        Call httpCall = ServiceFactory.getInstance().getIehrService().searchDetail(mDeptmentRequest);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                DeptmentDetailResponse mDeptmentResponse = (DeptmentDetailResponse) response;
                iListDeptmentDetailListener.getDeptmentDetailsSuccess(mDeptmentResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDeptmentDetailListener.getListDeptmentFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Adds a clock-in point described by the PointsRequest. The ObjectDataStringResponse goes to
     * getDeptmentDetailsSuccess of IObjectListener. Edit and delete below use the same listener
     * pair, so one listener shared across them cannot tell the three outcomes apart by callback
     * alone.
     */
    public synchronized void addClockInPoints(final IObjectListener iObjectListener , PointsRequest request){
        Call httpCall = ServiceFactory.getInstance().getIehrService().addClockInPoints(request);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                ObjectDataStringResponse objectDataStringResponse = (ObjectDataStringResponse) response;
                iObjectListener.getDeptmentDetailsSuccess(objectDataStringResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iObjectListener.getListDeptmentFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Same flow as addClockInPoints, including the response cast and the callbacks; only the
     * endpoint, editClockInPoints, differs.
     */
    public synchronized void editClockInPoints(final IObjectListener iObjectListener , PointsRequest request){
        Call httpCall = ServiceFactory.getInstance().getIehrService().editClockInPoints(request);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                ObjectDataStringResponse objectDataStringResponse = (ObjectDataStringResponse) response;
                iObjectListener.getDeptmentDetailsSuccess(objectDataStringResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iObjectListener.getListDeptmentFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Same flow as addClockInPoints, including the response cast and the callbacks; only the
     * endpoint, delClockInPoints, differs.
     */
    public synchronized void delClockInPoints(final IObjectListener iObjectListener , PointsRequest request){
        Call httpCall = ServiceFactory.getInstance().getIehrService().delClockInPoints(request);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                ObjectDataStringResponse objectDataStringResponse = (ObjectDataStringResponse) response;
                iObjectListener.getDeptmentDetailsSuccess(objectDataStringResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iObjectListener.getListDeptmentFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Sends the PointsRequest to matchClockInPoints and forwards a PointsResponse. Unlike the
     * IObjectListener calls, failure hands the whole NetError to getPointsResponseFailure, so the
     * caller can read more than the server message.
     */
    public synchronized void matchClockInPoints(final IPointListener iPointListener , PointsRequest request){
        GsonUtils.newInstance().GsonToString(request);
        Call httpCall = ServiceFactory.getInstance().getIehrService().matchClockInPoints(request);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                PointsResponse pointsResponse = (PointsResponse) response;
                iPointListener.getPointsResponseSuccess(pointsResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iPointListener.getPointsResponseFailure(error);
            }
        });
    }
    /**
     * Fetches all clock-in points with no request body. It shares IPointListener and the
     * PointsResponse cast with matchClockInPoints and getMacList, so their results arrive on the
     * same callback.
     */
    public synchronized void allClockInPoints(final IPointListener iPointListener){
        Call httpCall = ServiceFactory.getInstance().getIehrService().allClockInPoints();
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                PointsResponse pointsResponse = (PointsResponse) response;
                iPointListener.getPointsResponseSuccess(pointsResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iPointListener.getPointsResponseFailure(error);
            }
        });
    }
    /**
     * Clocks in with the given PointsRequest, and success still delivers an
     * ObjectDataStringResponse. It takes an IObject1Listener, whose failure callback receives the
     * NetError itself rather than only its server message as IObjectListener does.
     */
    public synchronized void clockIn(final IObject1Listener iObjectListener , PointsRequest request){
        Call httpCall = ServiceFactory.getInstance().getIehrService().clockIn(request);
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                ObjectDataStringResponse dataStringResponse = (ObjectDataStringResponse) response;
                iObjectListener.getDeptmentDetailsSuccess(dataStringResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iObjectListener.getListDeptmentFailure(error);
            }
        });
    }


    /**
     * Takes no request. The isViewCollect result arrives as an ObjectDataStringResponse through
     * the same IObjectListener callbacks as the clock-in point edits, and failure carries only the
     * server message.
     */
    public synchronized void isViewCollect(final IObjectListener iObjectListener){
        Call httpCall = ServiceFactory.getInstance().getIehrService().isViewCollect();
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                ObjectDataStringResponse objectDataStringResponse = (ObjectDataStringResponse) response;
                iObjectListener.getDeptmentDetailsSuccess(objectDataStringResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iObjectListener.getListDeptmentFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * The MAC list response is cast to PointsResponse, the same type as the clock-in point lists.
     * A listener reading it must handle that shape, and failures arrive as the full NetError.
     */
    public synchronized void getMacList(final IPointListener iPointListener){
        Call httpCall = ServiceFactory.getInstance().getIehrService().getMacList();
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                PointsResponse pointsResponse = (PointsResponse) response;
                iPointListener.getPointsResponseSuccess(pointsResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iPointListener.getPointsResponseFailure(error);
            }
        });
    }
    /**
     * Adds a visit object from the VisitObjApply. Success is reported through visObjListSuccess,
     * the same callback as listing, with a VisitObjResponse in both cases.
     */
    public synchronized void addVisObj(VisitObjApply request , final IListVisObjListener iListVisObjListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().addVisObj(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                VisitObjResponse visitObjResponse = (VisitObjResponse) response;
                iListVisObjListener.visObjListSuccess(visitObjResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListVisObjListener.visObjListFailure(error.getmServerMessage());
            }
        });
    }
    /**
     * Sends a MyCheckInApply but, unlike listDaliySign, reports through IListVisObjListener with
     * the response cast to VisitObjResponse. The caller must therefore pass a visit-object
     * listener, not an IListDaliySignListener.
     */
    public synchronized void addDaliySign(MyCheckInApply request , final IListVisObjListener iListVisObjListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().addDaliySign(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                VisitObjResponse visitObjResponse = (VisitObjResponse) response;
                iListVisObjListener.visObjListSuccess(visitObjResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListVisObjListener.visObjListFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Takes no request. The staff legwork type list is cast to VisitObjResponse and delivered
     * through the visit-object callbacks.
     */
    public synchronized void listStaffLegworkType(final IListVisObjListener iListVisObjListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().listStaffLegworkType();
        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                VisitObjResponse visitObjResponse = (VisitObjResponse) response;
                iListVisObjListener.visObjListSuccess(visitObjResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListVisObjListener.visObjListFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Same flow as addVisObj, with the editVisObj endpoint.
     */
    public synchronized void editVisObj(VisitObjApply request , final IListVisObjListener iListVisObjListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().editVisObj(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                VisitObjResponse visitObjResponse = (VisitObjResponse) response;
                iListVisObjListener.visObjListSuccess(visitObjResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListVisObjListener.visObjListFailure(error.getmServerMessage());
            }
        });
    }
    /**
     * Same flow as addVisObj, with the deleteVisObj endpoint. Success also arrives on
     * visObjListSuccess with a VisitObjResponse.
     */
    public synchronized void deleteVisObj(VisitObjApply request , final IListVisObjListener iListVisObjListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().deleteVisObj(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                VisitObjResponse visitObjResponse = (VisitObjResponse) response;
                iListVisObjListener.visObjListSuccess(visitObjResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListVisObjListener.visObjListFailure(error.getmServerMessage());
            }
        });
    }
    /**
     * Uses the same response type, MyCheckInResponse, and the same checkVersion callbacks as
     * listDaliySign. A listener shared by both cannot tell their results apart by callback.
     */
    public synchronized void teamDaliySign(MyCheckInApply request , final IListDaliySignListener iListDaliySignListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().teamDaliySign(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                MyCheckInResponse myCheckInResponse = (MyCheckInResponse) response;
                iListDaliySignListener.checkVersionSuccess(myCheckInResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDaliySignListener.checkVersionFailure(error.getmServerMessage());
            }
        });
    }
    /**
     * Same flow as teamDaliySign, with the teamDaliyUnSign endpoint.
     */
    public synchronized void teamDaliyUnSign(MyCheckInApply request , final IListDaliySignListener iListDaliySignListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().teamDaliyUnSign(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                MyCheckInResponse myCheckInResponse = (MyCheckInResponse) response;
                iListDaliySignListener.checkVersionSuccess(myCheckInResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDaliySignListener.checkVersionFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Unlike the other methods, this one checks the response before calling the success callback,
     * and it reports through IListTeamChangeListener with a MyTeamResponse.
     */
    public synchronized void teamChange(final MyCheckInApply request , final IListTeamChangeListener iListTeamChangeListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().teamChange(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                MyTeamResponse myTeamResponse = (MyTeamResponse) response;
                // A null response, or one whose data is null, goes to checkVersionFailure with a
                // fixed message string instead of a server message. Because of this,
                // checkVersionSuccess can rely on data being non-null; for example, a successful
                // call with data == null is reported as a failure.
                if(myTeamResponse != null && myTeamResponse.data != null){
                    iListTeamChangeListener.checkVersionSuccess(myTeamResponse);
                }else{
                    iListTeamChangeListener.checkVersionFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListTeamChangeListener.checkVersionFailure(error.getmServerMessage());
            }
        });
    }
    /**
     * Member listing shares MyCheckInResponse and the checkVersion callbacks with the add, edit
     * and delete member calls below.
     */
    public synchronized void listMember(MyCheckInApply request , final IListDaliySignListener iListDaliySignListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().listMember(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                MyCheckInResponse myCheckInResponse = (MyCheckInResponse) response;
                iListDaliySignListener.checkVersionSuccess(myCheckInResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDaliySignListener.checkVersionFailure(error.getmServerMessage());
            }
        });
    }
    /**
     * Same flow as listMember, with the editMember endpoint.
     */
    public synchronized void editMember(MyCheckInApply request , final IListDaliySignListener iListDaliySignListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().editMember(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                MyCheckInResponse myCheckInResponse = (MyCheckInResponse) response;
                iListDaliySignListener.checkVersionSuccess(myCheckInResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDaliySignListener.checkVersionFailure(error.getmServerMessage());
            }
        });
    }
    /**
     * Same flow as listMember, with the delMember endpoint.
     */
    public synchronized void delMember(MyCheckInApply request , final IListDaliySignListener iListDaliySignListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().delMember(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                MyCheckInResponse myCheckInResponse = (MyCheckInResponse) response;
                iListDaliySignListener.checkVersionSuccess(myCheckInResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDaliySignListener.checkVersionFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * Same flow as listMember, with the addMember endpoint.
     */
    public synchronized void addMember(MyCheckInApply request , final IListDaliySignListener iListDaliySignListener){
        Call httpCall = ServiceFactory.getInstance().getiCheckInService().addMember(request);

        ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                MyCheckInResponse myCheckInResponse = (MyCheckInResponse) response;
                iListDaliySignListener.checkVersionSuccess(myCheckInResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iListDaliySignListener.checkVersionFailure(error.getmServerMessage());
            }
        });
    }
}
