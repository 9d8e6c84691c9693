/*
 * Makes the server calls for the staff-list screen: each Presenter method builds a request, passes
 * it to a service with an anonymous listener, and forwards the outcome to the attached view. Every
 * callback checks mView first, so a result that arrives when no view is attached is dropped. The
 * group list is the only request that keeps state between calls: results are appended to one list
 * that a refresh replaces, and the whole list so far goes to the view each time.
 */
package com.melnono.oa.ui.home.im.imstafflist;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;
import com.melnono.oa.manage.entity.im.entity.IMFrinedApplyEntity;
import com.melnono.oa.manage.entity.im.request.IMApplyFriendOpRequest;
import com.melnono.oa.manage.entity.im.request.IMQueryGroupListRequest;
import com.melnono.oa.manage.entity.im.request.IMQuerynemberListRequest;
import com.melnono.oa.manage.entity.im.response.IMQueryGroupListResponse;
import com.melnono.oa.manage.entity.im.response.IMQuerynemberListResponse;
import com.melnono.oa.manage.service.impl.im.friend.deletefriendapply.DeleteFriendApplyService;
import com.melnono.oa.manage.service.impl.im.friend.deletefriendapply.IDeleteFriendApplyListener;
import com.melnono.oa.manage.service.impl.im.friend.friendapplylist.IMQueryFriendApplyListListener;
import com.melnono.oa.manage.service.impl.im.friend.friendapplylist.IMQueryFriendApplyListService;
import com.melnono.oa.manage.service.impl.im.friend.friendapplyop.IMFriendApplyOpListener;
import com.melnono.oa.manage.service.impl.im.friend.friendapplyop.IMFriendApplyOpService;
import com.melnono.oa.manage.service.impl.im.group.querygrouplist.IQueryGroupListListener;
import com.melnono.oa.manage.service.impl.im.group.querygrouplist.QueryGroupListService;
import com.melnono.oa.manage.service.impl.im.group.querynemberlist.IQuerynemberListListener;
import com.melnono.oa.manage.service.impl.im.group.querynemberlist.QuerynemberListService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class IMStaffListPresenter extends BasePresenter<IMStaffListContract.View> implements IMStaffListContract.Presenter {

    /**
     * 查询好友申请列表
     */
    private IMQueryFriendApplyListService imQueryFriendApplyListService;

    /**
     * 查询群成员列表
     */
    private QuerynemberListService querynemberListService;

    /**
     * 查询群列表界面
     */
    private QueryGroupListService queryGroupListService;

    /**
     * 添加好友
     */
    private IMFriendApplyOpService imFriendApplyOpService;

    /**
     * 删除好友申请
     */
   private DeleteFriendApplyService deleteFriendApplyService;

    /**
     * 功能查询群列表的页码
     */
    private int pageNum = 1;

    /**
     * 数据源：查询群列表集合信息实体类
     */
    private List<GroupCellInfoEntity> groupCellInfoEntityList = new ArrayList<>();



    /**
     * Each service is created once here and reused for every request this presenter makes.
     */
    public IMStaffListPresenter(Activity activity) {
        super(activity);
        this.imQueryFriendApplyListService = new IMQueryFriendApplyListService();
        this.querynemberListService = new QuerynemberListService();
        this.queryGroupListService = new QueryGroupListService();
        this.imFriendApplyOpService = new IMFriendApplyOpService();
        this.deleteFriendApplyService = new DeleteFriendApplyService();
    }


    /**
     * 功能：获取好友申请记录
     */
    @Override
    public void getFriendApplyData() {
        // The list from the listener is forwarded as it arrives, with no null or empty check here.
        imQueryFriendApplyListService.queryFriendApplyList(new IMQueryFriendApplyListListener() {
            @Override
            public void success(List<IMFrinedApplyEntity> imFrinedApplyEntity) {
                if(null != mView){
                    mView.getFriendApplyDataSuccess(imFrinedApplyEntity);
                }
            }

            @Override
            public void failure(String msg) {
                if(null != mView){
                    mView.getFriendApplyDataFailure(msg);
                }
            }
        });
    }

    /**
     * 功能：获取群成员，传入群ID
     * @Param：groupId 群ID
     */
    @Override
    public void getGroupNemberData(Long groupId) {
        IMQuerynemberListRequest imQuerynemberListRequest = new IMQuerynemberListRequest();
        // groupId goes into the request as given, null included.
        imQuerynemberListRequest.groupId = groupId;
        querynemberListService.queryGroupNemberList(imQuerynemberListRequest, new IQuerynemberListListener() {
            @Override
                public void success(IMQuerynemberListResponse imQuerynemberListResponse) {
                    if(null != mView){
                        // Only the member list is taken from the response and passed on.
                        mView.getGroupNemberDataSuccess(imQuerynemberListResponse.imFriendEntityList);
                    }
                    }
                    @Override
                    public void failure(String msg) {
                    if(null != mView){
                        mView.getGroupNemberDataFailure(msg);
                    }
                    }
                    });
    }

    /**
     * 功能：查询群列表信息数据
     * @Param：isRefrash 是否刷新（重置页码和数据）
     */
    @Override
    public synchronized void getGroupListInfoData(final boolean isRefrash) {
        IMQueryGroupListRequest imQueryGroupListRequest = new IMQueryGroupListRequest();
        //分页对象实体类
        PageDto pageDto = new PageDto();
        // A refresh sets the page count back to 1 and swaps in a new list instead of clearing the
        // old one, so a list the view got from earlier calls is left as it was.
        if(isRefrash){
            pageNum = 1;
            groupCellInfoEntityList = new ArrayList<>();
        }
        imQueryGroupListRequest.pageDto = null;

        queryGroupListService.queryGroupList(imQueryGroupListRequest, new IQueryGroupListListener() {
            @Override
            public void success(IMQueryGroupListResponse imQueryGroupListResponse) {
                // The page number grows by one on each success: a refresh then two successful
                // loads leaves pageNum at 3.
                pageNum++;
                if(null != imQueryGroupListResponse && null != imQueryGroupListResponse.groupCellInfoEntityList){
                    // New results are added after earlier ones, so two loads without a refresh
                    // give both batches in one list.
                    groupCellInfoEntityList.addAll(imQueryGroupListResponse.groupCellInfoEntityList);
                }
                if(mView != null){
                    // The whole list gathered so far is handed over each time, not just the newest
                    // batch.
                    mView.getGroupListInfoDataSuccess(groupCellInfoEntityList,false);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if(null != mView){
                    mView.getGroupListInfoDataFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 功能：同意加好友请求
     * @Param：toUserId 目标的用户ID
     */
    @Override
    public void agreeAddFriend(final Long toUserId) {
        IMApplyFriendOpRequest imApplyFriendOpRequest = new IMApplyFriendOpRequest();
        imApplyFriendOpRequest.toUserId = toUserId;
        // The request always carries op 1 together with the target user id.
        imApplyFriendOpRequest.op = 1;
        imFriendApplyOpService.applyFriendOp(imApplyFriendOpRequest, new IMFriendApplyOpListener() {
            @Override
            public void success() {
                if(null != mView){
                    // toUserId is final so the listener can hand it back to the view on success.
                    mView.agreeAddFriendSuccess(toUserId);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if(null != mView){
                    mView.agreeAddFriendFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 功能：删除申请列表
     * @Param：imFrinedApplyEntityDeleteTemp 要删除的申请记录
     */
    @Override
    public void deleteFriendApply(final IMFrinedApplyEntity imFrinedApplyEntityDeleteTemp) {
        List<Long> applyIdList = new ArrayList<>();
        // The service takes a list of application ids; this method always sends a one-element list
        // made from the given record's applyId.
        applyIdList.add(imFrinedApplyEntityDeleteTemp.applyId);
        deleteFriendApplyService.deleteFriendApplyList(applyIdList, new IDeleteFriendApplyListener() {
            @Override
            public void success() {
                if(null != mView){
                    // On success the very record object that was passed in is handed back to the
                    // view.
                    mView.deleteFriendApplySuccess(imFrinedApplyEntityDeleteTemp);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if(null != mView){
                    mView.deleteFriendApplyFailure(errorMsg);
                }
            }
        });
    }


}
