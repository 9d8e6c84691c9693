/*
 * Wraps a set of backend calls for staff lists, senior attendance, travel data, new-staff notices,
 * message settings, clock machines, duty days and account checks behind one class. Each request
 * method builds a request object or forwards the caller's, gets a retrofit Call from one of the
 * service interfaces held by the ServiceFactory singleton, and hands it to
 * ServiceFactory.httpRequest with an anonymous IOAServiceListener. On success that listener
 * usually casts the response to the type the call is expected to return and passes one field of it
 * to the caller's listener; on failure it passes the NetError through. The only shared state is
 * the page size and page number: getStaffData advances, resets and rolls back the page number, and
 * the list callbacks compare the returned page count with the page size. Five methods near the end
 * also turn a nonzero response code into a failure.
 */
package com.melnono.oa.manage.service.impl.follow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.AddressRequest;
import com.melnono.oa.manage.entity.request.ApplyRequest;
import com.melnono.oa.manage.entity.request.AttendanceReminderConfigRequest;
import com.melnono.oa.manage.entity.request.BusinessTripNewApplyRequest;
import com.melnono.oa.manage.entity.request.ClockMacCenterRequest;
import com.melnono.oa.manage.entity.request.ImSettingRequest;
import com.melnono.oa.manage.entity.request.LeaveApplyRequest;
import com.melnono.oa.manage.entity.request.NotificationListRequest;
import com.melnono.oa.manage.entity.request.NotificationListRequest1;
import com.melnono.oa.manage.entity.request.StaffListRequest;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.DutyDayHistoryResponse;
import com.melnono.oa.manage.entity.response.DutyDayResponse;
import com.melnono.oa.manage.entity.response.ImMsgSettingResponse;
import com.melnono.oa.manage.entity.response.IntegerResponse;
import com.melnono.oa.manage.entity.response.MacReportResponse;
import com.melnono.oa.manage.entity.response.NewBusinessTravelListResponse;
import com.melnono.oa.manage.entity.response.NewPersonIntegerResponse;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;
import com.melnono.oa.manage.entity.response.StaffListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomIntegerRequestListener;
import com.melnono.oa.manage.service.impl.IDutyDayContentRequestListener;
import com.melnono.oa.manage.service.impl.IDutyDayRequestListener;
import com.melnono.oa.manage.service.impl.IMacReportListRequestListener;
import com.melnono.oa.manage.service.impl.INewPersonIntegerRequestListener;
import com.melnono.oa.manage.service.impl.INewPersonRequestListener;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.ImSettingRequestListener;
import com.melnono.oa.manage.service.impl.versionlist.INewPersonNewRequestListener;
import com.melnono.oa.ui.home.work.travelscheduleNew.INewBusinessTravelDataListener;
import com.melnono.oa.ui.utils.StringUtils;

import retrofit2.Call;

/**
 * Paging state lives in the instance, so a load-more only continues from earlier getStaffData
 * calls made on the same object. All request methods are synchronized on this instance.
 * setCurrentPageSize is not synchronized.
 */
public class StaffDataService {
    private static final String TAG = "StaffDataService";
    /**
     * Page size sent by getStaffData. It is also the threshold that every list callback in this
     * class compares curPageCount against to decide hasMore. It defaults to 20.
     */
    private int currentPageSize = 20;
    /**
     * One-based page number of the most recent getStaffData request. It starts at 1, so a first
     * call with isRefresh false asks for page 2. A refresh call sets it back to 1 before the first
     * page is requested.
     */
    private int currentPageNum = 1;

    /**
     * No range check is done, so zero or a negative size is sent to the server as given. The
     * callbacks read this field when they run, not when the request is built, so changing it while
     * a request is in flight changes how that response's hasMore is judged.
     */
    public void setCurrentPageSize(int currentPageSize){
        this.currentPageSize = currentPageSize;
    }

    /**
     * Loads one page of staff either by search text or by organisation node, and reports the items
     * plus a has-more flag to followDataListener. Pass isRefresh true to start over at page 1 and
     * false to fetch the next page after the last one requested.
     */
    public synchronized void getStaffData(int nodeId, final IFollowDataListener followDataListener, String query, boolean isSearchPage, boolean isRefresh){

        StaffListRequest request = new StaffListRequest();

        // Only one filter is filled in. When searching, nodeId is ignored, and when browsing a
        // node, query is ignored, so the request never carries both.
        if(isSearchPage){
            request.query = query;
        }else{
            request.nodeId = nodeId;
        }


        if(!isRefresh){
            // The page number moves before the request is sent and is rolled back in onFailure,
            // so after a failed load-more the next non-refresh call asks for the same page again.
            currentPageNum++;
        }else{
            // A refresh restarts paging no matter how far earlier load-more calls had advanced.
            currentPageNum = 1;
        }
        // These are copied into finals so the failure callback knows which page this particular
        // request asked for. Later getStaffData calls may already have moved currentPageNum by the
        // time the callback runs.
        final boolean isLoadMore = !isRefresh;
        final int requestedPageNum = currentPageNum;

        // The PageDto takes the values as they stand after the increment or reset above. For
        // example, after a refresh followed by one load-more, with the default size, it carries
        // pageNum 2 and pageSize 20.
        PageDto pageDto = new PageDto();
        pageDto.pageNum = currentPageNum;
        pageDto.pageSize = currentPageSize;

        request.pageDto = pageDto;

        // The search and node variants go to the same staffList endpoint on the ehr service. Only
        // the filled fields of the request differ.
        Call call = ServiceFactory.getInstance().getIehrService().staffList(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {

                // The cast relies on the staffList call producing a StaffListResponse. Any other
                // response type would throw ClassCastException here.
                StaffListResponse staffListResponse = (StaffListResponse) response;

                // A full page suggests more data can be loaded
                boolean hasMore =
                        (((staffListResponse != null && (staffListResponse.pageDto != null) && (staffListResponse.pageDto.curPageCount == currentPageSize))));

                // Worked example with pageSize 20: curPageCount 20 gives hasMore true, 13 gives
                // false, and a missing pageDto gives false. The item list is passed as the
                // response holds it.
                followDataListener.success(staffListResponse.followDataItemList,hasMore);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                // This takes the same monitor that the synchronized methods use, so the rollback
                // cannot interleave with another getStaffData call that is changing the counter.
                synchronized (StaffDataService.this) {
                    // Rollback happens only for a load-more, and only if nothing moved the counter
                    // since. For example, a failed request for page 3 with the counter still at 3
                    // drops it to 2, so the next load-more asks for page 3 again. If a refresh set
                    // the counter to 1 in between, 1 differs from 3 and the counter is left alone.
                    if (isLoadMore && currentPageNum == requestedPageNum) {
                        currentPageNum--;
                    }
                }
                // The caller's listener is invoked after the synchronized block ends, so it does
                // not run while holding this instance's lock.
                followDataListener.failure(netError);
            }
        });
    }
    /**
     * Asks the red-and-white service for senior attendance on the given date, sent as a raw long
     * timestamp in a LeaveApplyRequest. The request carries no PageDto, yet the callback derives
     * hasMore with the same full-page rule, using this instance's currentPageSize.
     */
    public synchronized void getAttendanceData( long date,final IFollowDataListener followDataListener){
        LeaveApplyRequest applyRequest = new  LeaveApplyRequest();
        applyRequest.date = date;
        Call call = ServiceFactory.getInstance().getiNewEhrRedAndWhiteService().getSeniorAttendance(applyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {

                StaffListResponse staffListResponse = (StaffListResponse) response;

                boolean hasMore =
                        (((staffListResponse != null && (staffListResponse.pageDto != null) && (staffListResponse.pageDto.curPageCount == currentPageSize))));

                followDataListener.success(staffListResponse.followDataItemList,hasMore);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                followDataListener.failure(netError);
            }
        });

    }

    /**
     * Fetches the senior list with no request body. The result goes through the same list listener
     * and hasMore rule as the other staff list calls.
     */
    public synchronized void getSeniorList(final IFollowDataListener followDataListener){

        Call call = ServiceFactory.getInstance().getiNewEhrRedAndWhiteService().getSeniorList();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                StaffListResponse staffListResponse = (StaffListResponse) response;

                boolean hasMore =
                        (((staffListResponse != null && (staffListResponse.pageDto != null) && (staffListResponse.pageDto.curPageCount == currentPageSize))));

                followDataListener.success(staffListResponse.followDataItemList,hasMore);
            }
            @Override
            public void onFailure(NetError netError, Call call) {
                followDataListener.failure(netError);
            }
        });

    }

    /**
     * Sends action as the request type, together with userId. On success, the same action string
     * is handed back to the listener so the caller can tell which change went through. The
     * response body is not read.
     */
    public synchronized void modSenior( final String action, final String userId, final IObjectRequestListener iObjectRequestListener){
        LeaveApplyRequest request = new LeaveApplyRequest();
        request.type = action;
        request.userId = userId;
        Call call = ServiceFactory.getInstance().getiNewEhrRedAndWhiteService().modSenior(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                iObjectRequestListener.requestSuccess(action);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iObjectRequestListener.requestFailure(netError);

            }
        });

    }

    /**
     * The timestamp is formatted by TimeUtils.timeStampToYMD before sending, so the server
     * receives a date string rather than a number. The listener gets an empty string on success,
     * not the response.
     */
    public synchronized void changeSeniorAttendance( final String type, final String userId,final String chuchaiDi,final Long date, final IObjectRequestListener iObjectRequestListener){
        ApplyRequest request = new ApplyRequest();
        request.type = type;
        request.staffId = userId;
        request.date = TimeUtils.timeStampToYMD(date);
        // The travel location is filled in only when StringUtils.isHaveStringValue accepts
        // chuchaiDi. Otherwise distinction keeps whatever default the new ApplyRequest has.
        if (StringUtils.isHaveStringValue(chuchaiDi)) {
            request.distinction= chuchaiDi;
        }
        Call call = ServiceFactory.getInstance().getiNewEhrRedAndWhiteService().changeSeniorAttendance(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                iObjectRequestListener.requestSuccess("");
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iObjectRequestListener.requestFailure(netError);

            }
        });

    }

    /**
     * Forwards the caller-built ApplyRequest to the export endpoint unchanged. The outcome is
     * reported through the list listener, with the same item list and hasMore rule as the list
     * calls.
     */
    public synchronized void exportSeniorAttendance( final IFollowDataListener followDataListener,ApplyRequest applyRequest){
        Call call = ServiceFactory.getInstance().getiNewEhrRedAndWhiteService().exportSeniorAttendance(applyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {

                StaffListResponse staffListResponse = (StaffListResponse) response;

                boolean hasMore =
                        (((staffListResponse != null && (staffListResponse.pageDto != null) && (staffListResponse.pageDto.curPageCount == currentPageSize))));

                followDataListener.success(staffListResponse.followDataItemList,hasMore);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                followDataListener.failure(netError);

            }
        });
    }

    /**
     * Calls removeHistory with no request body. Success is reported with a null value because the
     * response body is ignored.
     */
    public synchronized void cleanRecord( final IObjectRequestListener iObjectRequestListener){
        Call call = ServiceFactory.getInstance().getiNewEhrRedAndWhiteService().removeHistory();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                iObjectRequestListener.requestSuccess(null);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iObjectRequestListener.requestFailure(netError);

            }
        });
    }
    /**
     * Forwards the caller's ApplyRequest to sendEmail. Success is reported with null, and the
     * response body is not read.
     */
    public synchronized void sendEmail( final IObjectRequestListener iObjectRequestListener, ApplyRequest applyRequest){
        Call call = ServiceFactory.getInstance().getiNewEhrRedAndWhiteService().sendEmail(applyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                iObjectRequestListener.requestSuccess(null);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iObjectRequestListener.requestFailure(netError);

            }
        });
    }


    /**
     * Forwards the caller's request to zaituAreas on the newer ehr service. It passes only the
     * newBusinessTravelResponse field of the NewBusinessTravelListResponse to the travel data
     * listener. hotAreas, staffSecondBudgetUnit, getTravelTypeList and getClassList unwrap their
     * responses the same way.
     */
    public synchronized void zaituAreas(LeaveApplyRequest request, final INewBusinessTravelDataListener iNewBusinessTravelDataListener) {

        Call call = ServiceFactory.getInstance().getiNewEhrService().zaituAreas(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewBusinessTravelListResponse newBusinessTravelListResponse = (NewBusinessTravelListResponse)response;
                iNewBusinessTravelDataListener.success(newBusinessTravelListResponse.newBusinessTravelResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewBusinessTravelDataListener.failure(netError);
            }
        });

    }
    /**
     * Takes no request and returns the hot area data through the same travel data listener shape.
     */
    public synchronized void hotAreas( final INewBusinessTravelDataListener iNewBusinessTravelDataListener) {

        Call call = ServiceFactory.getInstance().getiNewEhrService().hotAreas();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewBusinessTravelListResponse newBusinessTravelListResponse = (NewBusinessTravelListResponse)response;
                iNewBusinessTravelDataListener.success(newBusinessTravelListResponse.newBusinessTravelResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewBusinessTravelDataListener.failure(netError);
            }
        });

    }
    /**
     * The server's answer arrives as the data field of an IntegerResponse, and that value is
     * passed on to the integer listener as is.
     */
    public synchronized void isTeacher( final ICustomIntegerRequestListener iCustomIntegerRequestListener,LeaveApplyRequest request) {

        Call call = ServiceFactory.getInstance().getiNewEhrService().isTeacher(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                IntegerResponse integerResponse = (IntegerResponse)response;
                iCustomIntegerRequestListener.requestSuccess(integerResponse.data);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iCustomIntegerRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * Forwards the caller's request and delivers the travel list field, in the same way as
     * zaituAreas.
     */
    public synchronized void staffSecondBudgetUnit( final INewBusinessTravelDataListener iNewBusinessTravelDataListener,LeaveApplyRequest request) {

        Call call = ServiceFactory.getInstance().getiNewEhrService().staffSecondBudgetUnit(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewBusinessTravelListResponse newBusinessTravelListResponse = (NewBusinessTravelListResponse)response;
                iNewBusinessTravelDataListener.success(newBusinessTravelListResponse.newBusinessTravelResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewBusinessTravelDataListener.failure(netError);
            }
        });

    }
    /**
     * Has no request body. The travel type list comes back in the same newBusinessTravelResponse
     * field as the area calls.
     */
    public synchronized void getTravelTypeList( final INewBusinessTravelDataListener iNewBusinessTravelDataListener) {

        Call call = ServiceFactory.getInstance().getiNewEhrService().getTravelTypeList();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewBusinessTravelListResponse newBusinessTravelListResponse = (NewBusinessTravelListResponse)response;
                iNewBusinessTravelDataListener.success(newBusinessTravelListResponse.newBusinessTravelResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewBusinessTravelDataListener.failure(netError);
            }
        });

    }

    /**
     * The filter in the caller's LeaveApplyRequest is sent unchanged. The class list is read from
     * the shared travel response field.
     */
    public synchronized void getClassList( final INewBusinessTravelDataListener iNewBusinessTravelDataListener, LeaveApplyRequest request) {

        Call call = ServiceFactory.getInstance().getiNewEhrService().getClassList(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewBusinessTravelListResponse newBusinessTravelListResponse = (NewBusinessTravelListResponse)response;
                iNewBusinessTravelDataListener.success(newBusinessTravelListResponse.newBusinessTravelResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewBusinessTravelDataListener.failure(netError);
            }
        });

    }


    /**
     * Submits a new business trip application. Only the data field of the CustomResponse reaches
     * the listener, so any other fields the server returns are dropped here.
     */
    public synchronized void newPost(  final IObjectRequestListener iObjectRequestListener,BusinessTripNewApplyRequest  businessTripNewApplyRequest) {

        Call call = ServiceFactory.getInstance().getiNewEhrService().newPost(businessTripNewApplyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse)response;
                iObjectRequestListener.requestSuccess(customResponse.data);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iObjectRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * The two-argument listener receives the page items and pageDto.count, so the caller gets a
     * total alongside the page. birthday and anniversary follow the same pattern.
     */
    public synchronized void newStaff(final INewPersonNewRequestListener iNewPersonRequestListener, NotificationListRequest request) {

        Call call = ServiceFactory.getInstance().getIehrService().newStaff(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewPersonListResponse newPersonListResponse = (NewPersonListResponse)response;
                // This reads pageDto.count directly, so it relies on the response carrying a
                // pageDto.
                iNewPersonRequestListener.requestSuccess(newPersonListResponse.newPersonItems,newPersonListResponse.pageDto.count);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewPersonRequestListener.requestFailure(netError);
            }
        });

    }
    /**
     * Same flow as newStaff but against the birthday endpoint. It returns items plus
     * pageDto.count.
     */
    public synchronized void birthday(final INewPersonNewRequestListener iNewPersonRequestListener, NotificationListRequest request) {

        Call call = ServiceFactory.getInstance().getIehrService().birthday(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewPersonListResponse newPersonListResponse = (NewPersonListResponse)response;
                iNewPersonRequestListener.requestSuccess(newPersonListResponse.newPersonItems,newPersonListResponse.pageDto.count);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewPersonRequestListener.requestFailure(netError);
            }
        });

    }
    /**
     * Same flow as newStaff against the anniversary endpoint, with items plus the total count.
     */
    public synchronized void anniversary(final INewPersonNewRequestListener iNewPersonRequestListener, NotificationListRequest request) {

        Call call = ServiceFactory.getInstance().getIehrService().anniversary(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewPersonListResponse newPersonListResponse = (NewPersonListResponse)response;
                iNewPersonRequestListener.requestSuccess(newPersonListResponse.newPersonItems,newPersonListResponse.pageDto.count);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewPersonRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * This variant takes a NotificationListRequest1 and reports only the item list, with no count.
     * It does not read pageDto, unlike newStaff.
     */
    public synchronized void newStaff1(final INewPersonRequestListener iNewPersonRequestListener, NotificationListRequest1 request) {

        Call call = ServiceFactory.getInstance().getIehrService().newStaff1(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewPersonListResponse newPersonListResponse = (NewPersonListResponse)response;
                iNewPersonRequestListener.requestSuccess(newPersonListResponse.newPersonItems);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewPersonRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * Birthday variant of newStaff1. Only the items list is passed on.
     */
    public synchronized void birthday1(final INewPersonRequestListener iNewPersonRequestListener, NotificationListRequest1 request) {

        Call call = ServiceFactory.getInstance().getIehrService().birthday1(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewPersonListResponse newPersonListResponse = (NewPersonListResponse)response;
                iNewPersonRequestListener.requestSuccess(newPersonListResponse.newPersonItems);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewPersonRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * Anniversary variant of newStaff1. Only the items list is passed on.
     */
    public synchronized void anniversary1(final INewPersonRequestListener iNewPersonRequestListener, NotificationListRequest1 request) {

        Call call = ServiceFactory.getInstance().getIehrService().anniversary1(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewPersonListResponse newPersonListResponse = (NewPersonListResponse)response;
                iNewPersonRequestListener.requestSuccess(newPersonListResponse.newPersonItems);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewPersonRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * Unlike most methods here, the whole NewPersonIntegerResponse is handed to the listener
     * rather than a single field, so the caller reads whichever values it needs.
     */
    public synchronized void countClick(final INewPersonIntegerRequestListener iNewPersonIntegerRequestListener, AddressRequest addressRequest) {

        Call call = ServiceFactory.getInstance().getIehrService().countClick(addressRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                NewPersonIntegerResponse newPersonIntegerResponse = (NewPersonIntegerResponse)response;
                iNewPersonIntegerRequestListener.requestSuccess(newPersonIntegerResponse);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iNewPersonIntegerRequestListener.requestFailure(netError);
            }
        });

    }



    /**
     * The staff id is taken from the logged-in user held by BeanManager and turned into a string
     * by concatenation. This relies on getUserInfo returning a user at call time.
     */
    public synchronized void staffMsgConfList(final ImSettingRequestListener imSettingRequestListener) {
        AddressRequest request = new AddressRequest();
        request.staffId =   BeanManager.getInstance().getUserInfo().userId +"";
        Call call = ServiceFactory.getInstance().getIehrService().staffMsgConfList(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                ImMsgSettingResponse imMsgSettingResponse = (ImMsgSettingResponse)response;
                imSettingRequestListener.requestSuccess(imMsgSettingResponse.imMsgEntity);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                imSettingRequestListener.requestFailure(netError);
            }
        });

    }



    /**
     * Saves message settings from an ImSettingRequest and passes the CustomResponse data field
     * back through the object listener.
     */
    public synchronized void saveOrMod(final IObjectRequestListener iObjectRequestListener, ImSettingRequest applyRequest) {

        Call call = ServiceFactory.getInstance().getIehrService().saveOrMod(applyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse needSubmitNumResponse = (CustomResponse)response;
                iObjectRequestListener.requestSuccess(needSubmitNumResponse.data);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iObjectRequestListener.requestFailure(netError);
            }
        });

    }


    /**
     * Calls the same saveOrMod method name on the ehr service, but with a ClockMacCenterRequest.
     * Which endpoint that reaches is decided by the overload in the service interface.
     */
    public synchronized void clockMacCenterSaveOrMod(final IObjectRequestListener iObjectRequestListener, ClockMacCenterRequest applyRequest) {

        Call call = ServiceFactory.getInstance().getIehrService().saveOrMod(applyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse needSubmitNumResponse = (CustomResponse)response;
                iObjectRequestListener.requestSuccess(needSubmitNumResponse.data);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iObjectRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * The clock machine report list comes from the macDataEntities field of a MacReportResponse.
     */
    public synchronized void clockMacCenterList(final IMacReportListRequestListener iMacReportListRequestListenerr, ClockMacCenterRequest applyRequest) {

        Call call = ServiceFactory.getInstance().getIehrService().clockMacCenterList(applyRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                MacReportResponse needSubmitNumResponse = (MacReportResponse)response;
                iMacReportListRequestListenerr.requestSuccess(needSubmitNumResponse.macDataEntities);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iMacReportListRequestListenerr.requestFailure(netError);
            }
        });

    }

    /**
     * Has no request body. The duty day entries come from dutyDayEntities of a DutyDayResponse.
     */
    public synchronized void dutyDaysList( final IDutyDayRequestListener iDutyDayRequestListener ) {

        Call call = ServiceFactory.getInstance().getIehrService().dutyDaysList();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                DutyDayResponse dutyDayResponse = (DutyDayResponse)response;
                iDutyDayRequestListener.requestSuccess(dutyDayResponse.dutyDayEntities);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iDutyDayRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * Fetches the duty history. The single dutyDayContentEntity is passed to the content listener.
     */
    public synchronized void showHistory( final IDutyDayContentRequestListener iDutyDayContentRequestListener ) {

        Call call = ServiceFactory.getInstance().getIehrService().showHistory();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                DutyDayHistoryResponse dutyDayResponse = (DutyDayHistoryResponse)response;
                iDutyDayContentRequestListener.requestSuccess(dutyDayResponse.dutyDayContentEntity);
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iDutyDayContentRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * Here a delivered response is not enough for success. Code 0 reports success with null. Any
     * other code is turned into a NetError, so the caller sees transport errors and rejected saves
     * through the same requestFailure path.
     */
    public synchronized void attendanceReminderSave( final IDutyDayContentRequestListener iDutyDayContentRequestListener,AttendanceReminderConfigRequest attendanceReminderConfigRequest ) {

        Call call = ServiceFactory.getInstance().getIehrService().attendanceReminderSave(attendanceReminderConfigRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse)response;
                if (customResponse.code == 0) {
                    iDutyDayContentRequestListener.requestSuccess(null);

                }else {
                    // The new NetError carries only a fixed server message. The response's own
                    // code and message are not copied into it.
                    NetError netError = new NetError();
                    netError.setmServerMessage("保存数据失败");
                    iDutyDayContentRequestListener.requestFailure(netError);
                }
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iDutyDayContentRequestListener.requestFailure(netError);
            }
        });

    }


    /**
     * Same code-0 rule as attendanceReminderSave. Any nonzero code is reported with one fixed
     * message, whatever the server's reason was.
     */
    public synchronized void checkOldPassWrod( final IDutyDayContentRequestListener iDutyDayContentRequestListener,AttendanceReminderConfigRequest attendanceReminderConfigRequest ) {

        Call call = ServiceFactory.getInstance().getIehrService().checkOldPassWrod(attendanceReminderConfigRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse)response;
                if (customResponse.code == 0) {
                    iDutyDayContentRequestListener.requestSuccess(null);

                }else {
                    NetError netError = new NetError();
                    netError.setmServerMessage("密码错误,请重新输入");
                    iDutyDayContentRequestListener.requestFailure(netError);
                }
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iDutyDayContentRequestListener.requestFailure(netError);
            }
        });

    }
    /**
     * Uses the same success rule as checkOldPassWrod and the same fixed failure message text.
     */
    public synchronized void modNewPassWrod( final IDutyDayContentRequestListener iDutyDayContentRequestListener,AttendanceReminderConfigRequest attendanceReminderConfigRequest ) {

        Call call = ServiceFactory.getInstance().getIehrService().modNewPassWrod(attendanceReminderConfigRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse)response;
                if (customResponse.code == 0) {
                    iDutyDayContentRequestListener.requestSuccess(null);

                }else {
                    NetError netError = new NetError();
                    netError.setmServerMessage("密码错误,请重新输入");
                    iDutyDayContentRequestListener.requestFailure(netError);
                }
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iDutyDayContentRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * Code 0 means the verification code request succeeded. Any other code becomes a NetError with
     * its own fixed message.
     */
    public synchronized void sendCodeByMobile( final IDutyDayContentRequestListener iDutyDayContentRequestListener,AttendanceReminderConfigRequest attendanceReminderConfigRequest ) {

        Call call = ServiceFactory.getInstance().getIehrService().sendCodeByMobile(attendanceReminderConfigRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse)response;
                if (customResponse.code == 0) {
                    iDutyDayContentRequestListener.requestSuccess(null);

                }else {
                    NetError netError = new NetError();
                    netError.setmServerMessage("获取验证码错误");
                    iDutyDayContentRequestListener.requestFailure(netError);
                }
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iDutyDayContentRequestListener.requestFailure(netError);
            }
        });

    }

    /**
     * Code 0 reports success with null. Any other code produces a NetError with a fixed message,
     * and network failures pass through unchanged.
     */
    public synchronized void checkStaffInfo( final IDutyDayContentRequestListener iDutyDayContentRequestListener,AttendanceReminderConfigRequest attendanceReminderConfigRequest ) {

        Call call = ServiceFactory.getInstance().getIehrService().checkStaffInfo(attendanceReminderConfigRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                CustomResponse customResponse = (CustomResponse)response;
                if (customResponse.code == 0) {
                    iDutyDayContentRequestListener.requestSuccess(null);

                }else {
                    NetError netError = new NetError();
                    netError.setmServerMessage("身份验证请求错误");
                    iDutyDayContentRequestListener.requestFailure(netError);
                }
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                iDutyDayContentRequestListener.requestFailure(netError);
            }
        });

    }

}
