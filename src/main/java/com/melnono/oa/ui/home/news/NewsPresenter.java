/*
 * Loads the paged message list for the news screen, marks a single message as read and deletes a
 * single message, handing each result back to the attached view. getData keeps a page number and
 * an accumulated list across calls. A refresh resets both, each successful page is appended, and
 * the view always receives the whole list so far plus a flag saying whether more may follow.
 * readedMsg and delMsg each wrap one id in a one-element list request and pass success or the
 * error text through. Every callback checks mView for null before using it.
 */
package com.melnono.oa.ui.home.news;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.PushListEntity;
import com.melnono.oa.manage.entity.request.MessageMarkRequest;
import com.melnono.oa.manage.entity.request.MsgDelRequest;
import com.melnono.oa.manage.entity.request.PushListRequest;
import com.melnono.oa.manage.entity.response.PushListResponse;
import com.melnono.oa.manage.service.impl.pushlist.IMsgReadedListener;
import com.melnono.oa.manage.service.impl.pushlist.IPushListServiceListener;
import com.melnono.oa.manage.service.impl.pushlist.PushListService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends BasePresenter<INewsContract.INewsView> implements INewsContract.INewsPresenter {
    /**
     * A returned page of exactly this many items tells the view that another page may follow.
     */
    private final int PAGE_SIZE = 10;
    /**
     * One-based number of the next page to request; only the success callback advances it.
     */
    private int currentPageNum = 1;

    /**
     * Holds the entries of every page loaded so far. A refresh replaces it with a new list, so a
     * list already handed to the view is left as it was.
     */
    private List<PushListEntity> pushListEntityList = new ArrayList<>();

    private PushListService pushListService = new PushListService();

    public NewsPresenter(Activity activity) {
        super(activity);
    }


    @Override
    public void getData(String type, boolean isRefrash) {
        if (isRefrash) {
            // Back to the first page, so the request below asks for page 1 again.
            currentPageNum = 1;
            pushListEntityList = new ArrayList<>();
        }

        PageDto mPageDto = new PageDto();
        mPageDto.pageSize = PAGE_SIZE;
        mPageDto.pageNum = currentPageNum;
        PushListRequest listRequest = new PushListRequest();
        listRequest.pageDto = mPageDto;
        listRequest.msgType = type;
        pushListService.getPushMsgListService(listRequest, new IPushListServiceListener() {
            @Override
            public void getDataSuccess(PushListResponse response) {
                // A null view or null list skips the update, but the page number below still
                // advances.
                if (mView != null && response.pushListEntityList != null) {
                    pushListEntityList.addAll(response.pushListEntityList);
                    // The flag is true only for a full page. With 10 returned it is true and with
                    // 7 it is false. A final page of exactly 10 still reports true, and the next
                    // request then comes back short.
                    mView.getDataSuccess(pushListEntityList, isRefrash, response.pushListEntityList.size() == PAGE_SIZE);
                }
                // Advancing only on success means a failed load is repeated for the same page.
                currentPageNum++;
            }

            @Override
            public void getDataFailure(NetError netError) {
                if (mView != null) {
                    // The page number and the accumulated list stay as they were, so retrying asks
                    // for the same page.
                    mView.getDataFailure(netError.getmServerMessage(), isRefrash);
                }
            }
        });

    }


    @Override
    public void readedMsg(Long id) {
        MessageMarkRequest messageMarkRequest = new MessageMarkRequest();
        // The request takes a list of ids, but only this one id is sent.
        List<Long> idList = new ArrayList<>();
        idList.add(id);
        messageMarkRequest.idList = idList;
        pushListService.msgHadRead(messageMarkRequest, new IMsgReadedListener() {
            @Override
            public void success() {
                if (mView != null) {
                    mView.readedMsgSuccess(id);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.readedMsgFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void delMsg(final PushListEntity pushListEntity, final int position) {
        MsgDelRequest msgDelRequest = new MsgDelRequest();
        List<Long> idList = new ArrayList<>();
        idList.add(pushListEntity.id);
        msgDelRequest.idList = idList;
        // The delete reuses the read-listener interface because both report only success or an
        // error text.
        pushListService.msgDel(msgDelRequest, new IMsgReadedListener() {
            @Override
            public void success() {
                if (mView != null) {
                    mView.delMsgSuccess(pushListEntity, position);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.delMsgFailure(errorMsg);
                }
            }
        });
    }
}
