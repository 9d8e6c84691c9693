/*
 * Runs paged meeting searches through MeetingListService and keeps the results across pages. A
 * query equal to the previous one requests the following page and appends to the kept list; any
 * other query restarts at page 1 with a new list. Each response goes to the view as the full list
 * so far, plus a flag for whether another page may exist. A failed later page rolls the page
 * counter back.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.newmeetingsearchpage;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.MeetingListRequest;
import com.melnono.oa.manage.entity.response.MeetingListResponse;
import com.melnono.oa.manage.service.impl.meeting.IMeetingListListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingListService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class NewVideoMeetingSearchPresenter extends BasePresenter<INewVideoMeetingSearchContract.INewVideoMeetingView>
        implements INewVideoMeetingSearchContract.INewVideoMeetingPresenter {

    private String queryStr = null;

    /**
     * 1-based page number of the most recent request.
     */
    private int pageNum = 1;

    /**
     * Page size sent with every request, and also the threshold for hasMore.
     */
    private static int CURRENT_PAGE_SIZE = 20;

    private List<MeetingEntity> meetingEntitieTempList = new ArrayList<>();

    /**
     * True when the current request is a follow-on page. It is read when the response arrives, so
     * a newer query sent in the meantime decides whether the list is reset.
     */
    private boolean isLoadData = false;

    private MeetingListService meetingListService = new MeetingListService();

    public NewVideoMeetingSearchPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void queryMeeting(String str) {// 输入 str， 对比， 读写
        if (queryStr != null && queryStr.equals(str)) {
            pageNum++;
            isLoadData = true;
        } else {
            pageNum = 1;
            isLoadData = false;
        }
        // remember the query so that repeating it loads the next page
        queryStr = str;

        MeetingListRequest meetingListRequest = new MeetingListRequest();
        meetingListRequest.query = str;
        // 分页
        PageDto pageDto = new PageDto();
        pageDto.pageNum = pageNum;
        pageDto.pageSize = CURRENT_PAGE_SIZE;
        meetingListRequest.pageDto = pageDto;
        // Captured so the failure callback knows which page it was for, even if pageNum has moved
        // on.
        final int requestedPage = pageNum;

        meetingListService.getMeetingListData(meetingListRequest, new IMeetingListListener() {
            @Override
            public void getDataSuccess(MeetingListResponse meetingListResponse) {
                boolean hasMore = false;
                // A full page counts as possibly more, as does missing page info. For example,
                // curPageCount 20 with size 20 gives true, while 7 gives false.
                if (null == meetingListResponse.pageDto || meetingListResponse.pageDto.curPageCount >= CURRENT_PAGE_SIZE) {
                    hasMore = true;
                }
                if (!isLoadData) {
                    meetingEntitieTempList = new ArrayList<>();
                }
                // Null lists and null entries are skipped.
                if (meetingListResponse.meetingEntityList != null) {
                    for (MeetingEntity meetingEntity : meetingListResponse.meetingEntityList) {
                        if (null != meetingEntity) {
                            meetingEntitieTempList.add(meetingEntity);
                        }
                    }
                }
                if (null != mView) {
                    mView.queryMeetingSuccess(meetingEntitieTempList, hasMore);
                }
            }

            @Override
            public void getDataFailure(NetError netError) {
                // Step back so that repeating the query asks for the failed page again.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    // For example, if page 3 fails, pageNum becomes 2 and the next repeat asks for
                    // page 3 again. If a newer query has reset pageNum to 1, it is left alone.
                    pageNum = requestedPage - 1;
                }
                if (null != mView) {
                    mView.queryMeetingFailure(netError.getmServerMessage());
                }
            }
        });

    }
}
