/*
 * Loads the paged meeting list and forwards the results to the attached view. It also passes
 * attendee add/delete, personal-conference and limit-count requests to their services.
 * refreshMeetingListData always asks for page 1, replaces the cached list and sets the next page
 * to 2. loadMeetingListData asks for currentPageNum and appends non-null entries to the same list.
 * A page reporting fewer than PAGE_SIZE items stops further loading, and every callback checks
 * mView for null, so results that arrive while no view is attached are dropped.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.AddAttendeesRequest;
import com.melnono.oa.manage.entity.request.MeetingListRequest;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.LimitCountResponse;
import com.melnono.oa.manage.entity.response.MeetingListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.meeting.IMeetingListListener;
import com.melnono.oa.manage.service.impl.meeting.IPersonalConferenceListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingListService;
import com.melnono.oa.manage.service.impl.meeting.PersonalConferenceService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VideoMeetingManagePresenter extends BasePresenter<IVideoMeetingManageContract.IVideoMeetingManagView> implements IVideoMeetingManageContract.IVideoMeetingManagPresenter {
    /**
     * Cleared when a page comes back shorter than PAGE_SIZE. A refresh recomputes it either way,
     * while load-more can only clear it.
     */
    private boolean isEnableLoad = true;
    /**
     * Sent to the view on every list success; a refresh swaps in the server's list object, so the
     * view may receive a different instance than before.
     */
    private List<MeetingEntity> meetingEntityList = new ArrayList<>();
    private static final int PAGE_SIZE = 20;//每一页展示多少条数据

    /**
     * Next page to request. It starts at 1, is set to 2 by a successful refresh and goes up by one
     * after each successful load-more. A failure leaves it unchanged, so a retried load asks for
     * the same page.
     */
    private int currentPageNum = 1;//第几页
    private MeetingListService meetingListService;
    private PersonalConferenceService personalConferenceService;

    public VideoMeetingManagePresenter(Activity activity) {
        super(activity);
        meetingListService = new MeetingListService();
        personalConferenceService = new PersonalConferenceService();
    }

    /**
     * <p>
     * 刷新会议列表
     */
    @Override
    public void refreshMeetingListData() {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            if (mView != null) {
                mView.callBackMeetingListFailure("网络未连接，请连接后重试");
            }
            return;
        }
        MeetingListRequest meetingListRequest = new MeetingListRequest();
        meetingListRequest.query = null;
        PageDto pageDto = new PageDto();
        pageDto.pageNum = 1;
        pageDto.pageSize = PAGE_SIZE;//一页展示多少条数据
        meetingListRequest.pageDto = pageDto;
        // On success the page number becomes 2, so the next load asks for page 2.
        meetingListService.getMeetingListData(meetingListRequest, new IMeetingListListener() {
            @Override
            public void getDataSuccess(MeetingListResponse meetingListResponse) {
                currentPageNum = 2;
                // A page shorter than PAGE_SIZE is treated as the last one: 13 items against 20
                // disables loading. A null pageDto counts as more data being available.
                if (meetingListResponse.pageDto != null && meetingListResponse.pageDto.curPageCount < PAGE_SIZE) {
                    isEnableLoad = false;
                } else {
                    isEnableLoad = true;
                }
                // A null list keeps the previous cache, so the view gets the old rows together
                // with the new flags.
                if (meetingListResponse.meetingEntityList != null) {
                    meetingEntityList = meetingListResponse.meetingEntityList;
                }
                if (mView != null) {
                    mView.callBackMeetingListSuccess(meetingEntityList, isEnableLoad, true);
                }
            }

            @Override
            public void getDataFailure(NetError netError) {
                if (mView != null) {
                    mView.callBackMeetingListFailure(netError.getmServerMessage());
                }
            }
        });
    }

    /**
     * <p>
     * 添加参会人
     *
     * @param iMeetingListListener
     */
    public void addAttendees(AddAttendeesRequest request, IMeetingListListener iMeetingListListener) {
        // When offline, the failure goes through the view's meeting-list failure callback, and
        // iMeetingListListener is never called.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            if (mView != null) {
                mView.callBackMeetingListFailure("网络未连接，请连接后重试");
            }
            return;
        }
        meetingListService.addAttendees(request, iMeetingListListener);
    }

    /**
     * <p>
     * 删除参会人
     *
     * @param iMeetingListListener
     */
    public void delAttendees(AddAttendeesRequest request, final IMeetingListListener iMeetingListListener) {
        // Same offline handling as addAttendees: the view is told and the listener is not called.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            if (mView != null) {
                mView.callBackMeetingListFailure("网络未连接，请连接后重试");
            }
            return;
        }
        meetingListService.delAttendees(request, iMeetingListListener);
    }

    /**
     * <p>
     * 加载更多会议列表
     */
    @Override
    public void loadMeetingListData() {
        // No connectivity check is made on this path; a network problem surfaces through
        // getDataFailure instead.
        if (!isEnableLoad) {
            ToastAlert.showShort("没有更多的数据了");
            return;
        }
        MeetingListRequest meetingListRequest = new MeetingListRequest();
        meetingListRequest.query = null;
        PageDto pageDto = new PageDto();
        pageDto.pageNum = currentPageNum;
        pageDto.pageSize = PAGE_SIZE;//一页展示多少条数据
        meetingListRequest.pageDto = pageDto;
        meetingListService.getMeetingListData(meetingListRequest, new IMeetingListListener() {
            @Override
            public void getDataSuccess(MeetingListResponse meetingListResponse) {
                // The counter advances before the page is inspected. After a refresh sets 2, one
                // success here has fetched page 2 and leaves 3 for the next call.
                currentPageNum++;
                if (meetingListResponse.pageDto != null) {
                    // Only a short page clears the flag; a full page or a null pageDto leaves it
                    // as it was.
                    if (meetingListResponse.pageDto.curPageCount < PAGE_SIZE) {
                        isEnableLoad = false;
                    }
                }
                if (meetingListResponse.meetingEntityList != null) {
                    // Null entries from the server are skipped when appending.
                    for (MeetingEntity meetingEntity : meetingListResponse.meetingEntityList) {
                        if (meetingEntity != null) {
                            meetingEntityList.add(meetingEntity);
                        }
                    }
                }
                if (mView != null) {
                    mView.callBackMeetingListSuccess(meetingEntityList, isEnableLoad, true);
                }
            }

            @Override
            public void getDataFailure(NetError netError) {
                if (mView != null) {
                    mView.callBackMeetingListFailure(netError.getmServerMessage());
                }
            }
        });
    }

    /**
     * <p>
     * 个人会议
     */
    @Override
    public void personalConference(String staffNo) {
        // No network check is made here; the id from the service is passed to the view unchanged.
        personalConferenceService.getPersonalConference(staffNo, new IPersonalConferenceListener() {
            @Override
            public void getPersonalConferenceSuccess(long result) {//个人会议室id
                if (mView != null) {
                    mView.personalConferenceSuccess(result);
                }
            }

            @Override
            public void getPersonalConferenceFailure(String failureMsg) {
                if (mView != null) {
                    mView.personalConferenceFailure(failureMsg);
                }
            }
        });
    }

    public boolean getEnableLoad() {
        return isEnableLoad;
    }

    /**
     * <p>
     * 获取限额
     *
     * @param usePositionGetStaffRequest
     */
    public synchronized void getLimitCount(UsePositionGetStaffRequest usePositionGetStaffRequest) {
        // The raw Call is built from the service factory and run through httpRequest. The result
        // is cast to LimitCountResponse, so this endpoint must produce that type.
        Call call = ServiceFactory.getInstance().getIehrService().getLimitCount(usePositionGetStaffRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                LimitCountResponse limitCountResponse = (LimitCountResponse) result;
                // A response with null data is reported through limitCountFailure with a fixed
                // message, the same callback that network failures use.
                if (limitCountResponse.data != null) {
                    if (mView != null) {
                        mView.limitCountSuccess(limitCountResponse.data);
                    }
                } else if (mView != null) {
                    mView.limitCountFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                if (mView != null) {
                    mView.limitCountFailure(netError.getmServerMessage());
                }
            }
        });
    }
}
