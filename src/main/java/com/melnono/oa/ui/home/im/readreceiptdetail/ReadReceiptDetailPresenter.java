/*
 * Connects the read-receipt screen to three services: the current-notice service, the notice-by-id
 * service and the identity query. Each method sends a request with a listener and passes the
 * outcome to a view callback, but only while mView is non-null. Results that arrive while mView is
 * null are dropped without notice.
 */
package com.melnono.oa.ui.home.im.readreceiptdetail;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.im.entity.CurrentGroupNoticeEntity;
import com.melnono.oa.manage.entity.im.request.IMDeleteGroupRequest;
import com.melnono.oa.manage.service.impl.im.group.currentgroupnotice.CurrentGroupNoticeService;
import com.melnono.oa.manage.service.impl.im.group.currentgroupnotice.ICurrentGroupNoticeListener;
import com.melnono.oa.manage.service.impl.im.group.groupnotice.GroupNoticeService;
import com.melnono.oa.manage.service.impl.im.group.groupnotice.IGroupNoticeListener;
import com.melnono.oa.manage.service.impl.im.group.queryidentity.IQueryIdentityListener;
import com.melnono.oa.manage.service.impl.im.group.queryidentity.QueryIdentityService;
import com.melnono.oa.ui.base.BasePresenter;

public class ReadReceiptDetailPresenter extends BasePresenter<IReadReceiptDetailContract.View> implements IReadReceiptDetailContract.Presenter {
    /**
     * A new instance is created for each presenter, while GroupNoticeService is reached through
     * getInstance.
     */
    private CurrentGroupNoticeService currentGroupNoticeService = new CurrentGroupNoticeService(); // 最新群公告服务
    private QueryIdentityService queryIdentityService = new QueryIdentityService(); // 身份服务

    public ReadReceiptDetailPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Success is delivered through getGroupNoticeInfoByIdSuccess and failure through
     * getLastGroupNoticeInfoFailure. The view's two success handlers do the same binding, so
     * either route fills the screen the same way.
     */
    @Override
    public void getLastGroupNoticeInfo(Long groupId) {
        currentGroupNoticeService.getCurrentGroupNotice(groupId, new ICurrentGroupNoticeListener() {
            @Override
            public void success(CurrentGroupNoticeEntity currentGroupNoticeEntity) {
                if (null != mView) {
                    mView.getGroupNoticeInfoByIdSuccess(currentGroupNoticeEntity);
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.getLastGroupNoticeInfoFailure(msg);
                }
            }
        });
    }

    /**
     * Fetches one notice by its group id and notice id, and sends success and failure to the
     * matching view callbacks.
     */
    @Override
    public void getGroupNoticeInfoById(Long groupId, Long noticeId) {
        GroupNoticeService.getInstance().getGroupNoticeById(groupId, noticeId, new IGroupNoticeListener.GetGroupNoticeById() {
            @Override
            public void success(CurrentGroupNoticeEntity currentGroupNoticeEntity) {
                if (null != mView) {
                    mView.getGroupNoticeInfoByIdSuccess(currentGroupNoticeEntity);
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.getGroupNoticeInfoByIdFailure(msg);
                }
            }
        });
    }

    /**
     * The identity query takes its group id inside an IMDeleteGroupRequest, the request object
     * this service call accepts. The id of the returned ConstantIdEntity is the value the view
     * compares with 1 and 2.
     */
    @Override
    public void userIdentityOfGroup(Long gruopId) {
        IMDeleteGroupRequest deleteGroupRequest = new IMDeleteGroupRequest();
        deleteGroupRequest.groupId = gruopId;
        queryIdentityService.queryIdentity(new IQueryIdentityListener() {
            @Override
            public void success(ConstantIdEntity constantIdEntity) {
                if (null != mView) {
                    mView.userIdentityOfGroupSuccess(constantIdEntity);
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.userIdentityOfGroupFailure(msg);
                }
            }
        }, deleteGroupRequest);
    }
}
