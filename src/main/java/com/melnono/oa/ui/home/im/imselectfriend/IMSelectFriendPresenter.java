/*
 * Presenter for the friend-selection screen that turns each contract operation into a call on a
 * group or friend service and relays the outcome to the attached view. Friend lists and group
 * members both arrive through the view's friend-list callbacks, while member removal reports
 * through the invite callbacks. Removal is a chain: it loads the group's managers, strips the
 * manager role from any target who holds it, and only then removes the members. Every callback
 * checks mView first, so results arriving while it is null are dropped.
 */
package com.melnono.oa.ui.home.im.imselectfriend;

import android.app.Activity;

import com.melnono.oa.manage.entity.im.entity.GroupManagerCollectionEntity;
import com.melnono.oa.manage.entity.im.entity.GroupManagerEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.request.AddGroupManagerRequest;
import com.melnono.oa.manage.entity.im.request.IMInviteFriendGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMQuerynemberListRequest;
import com.melnono.oa.manage.entity.im.request.IMRemoverGroupMemberRequest;
import com.melnono.oa.manage.entity.im.response.IMQuerynemberListResponse;
import com.melnono.oa.manage.service.impl.im.friend.queryfriendlist.IMQueryFriendListListener;
import com.melnono.oa.manage.service.impl.im.friend.queryfriendlist.IMQueryFriendListService;
import com.melnono.oa.manage.service.impl.im.group.groupmanager.GroupManagerService;
import com.melnono.oa.manage.service.impl.im.group.groupmanager.IGroupManagerListener;
import com.melnono.oa.manage.service.impl.im.group.invitefriendtogroup.InviteFriendToGroupListener;
import com.melnono.oa.manage.service.impl.im.group.invitefriendtogroup.InviteFriendToGroupService;
import com.melnono.oa.manage.service.impl.im.group.querynemberlist.IQuerynemberListListener;
import com.melnono.oa.manage.service.impl.im.group.querynemberlist.QuerynemberListService;
import com.melnono.oa.manage.service.impl.im.group.removergroupnember.IRemoverGroupNemberListener;
import com.melnono.oa.manage.service.impl.im.group.removergroupnember.RemoverGroupNemberService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method gives its outcome to the view only through callbacks, never as a return
 * value, using the mView held by BasePresenter.
 */
public class IMSelectFriendPresenter extends BasePresenter<IMSelectFriendContract.View> implements IMSelectFriendContract.Presenter {
    private IMQueryFriendListService imQueryFriendListService;
    private InviteFriendToGroupService inviteFriendToGroupService;
    private RemoverGroupNemberService removerGroupNemberService;
    private QuerynemberListService querynemberListService;

    /**
     * The four services are created once per presenter; manager requests go through the shared
     * GroupManagerService instance instead.
     */
    public IMSelectFriendPresenter(Activity mActivity) {
        super(mActivity);
        imQueryFriendListService = new IMQueryFriendListService();
        inviteFriendToGroupService = new InviteFriendToGroupService();
        removerGroupNemberService = new RemoverGroupNemberService();
        querynemberListService = new QuerynemberListService();
    }

    @Override
    public void getUserFriendData() {
        // Passes the service's list to the view unchanged; no sorting or grouping happens here.
        imQueryFriendListService.queryFriendList(new IMQueryFriendListListener() {
            @Override
            public void success(List<IMFriendEntity> imFriendEntityList) {
                if (mView != null) {
                    mView.getUserFriendDataSuccess(imFriendEntityList);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.getUserFriendDataFailure(errorMsg);
                }
            }
        });
    }

    public void inviteFriendIntoGroup(IMInviteFriendGroupRequest imInviteFriendGroupRequest) {
        // removeGroupMember reuses these same success and failure callbacks, so the view cannot
        // tell invites and removals apart by callback alone.
        inviteFriendToGroupService.inviteFriendToGroup(new InviteFriendToGroupListener() {
            @Override
            public void success() {
                if (mView != null) {
                    mView.inviteFriendIntoGroupSuccess();
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.inviteFriendIntoGroupFailure(errorMsg);
                }
            }
        }, imInviteFriendGroupRequest);
    }
    public void removeGroupMember(final IMRemoverGroupMemberRequest imRemoverGroupNemberRequest){
        // A null request, or a null or empty userIdList, fails at once with "参数有误" and sends no
        // request.
        if(imRemoverGroupNemberRequest!=null
                &&imRemoverGroupNemberRequest.userIdList!=null
                &&imRemoverGroupNemberRequest.userIdList.size()!=0){
            // Step one: fetch the group's managers so that targets holding the manager role can be
            // found.
            GroupManagerService.getInstance().getGroupManagerData(imRemoverGroupNemberRequest.groupId, new IGroupManagerListener.IGetGroupManagerList() {
                @Override
                public void success(GroupManagerCollectionEntity groupManagerCollectionEntity) {
                    // If the collection is null, the call fails with "网络异常" and no one
                    // is removed. A null or empty manager list means no target is a manager.
                    if (groupManagerCollectionEntity != null) {
                        // Collects the targets that are managers; with targets [5, 7] and managers
                        // [7, 9] this yields [7].
                        List<Long> userIdList = new ArrayList<>();
                        for (Long userId : imRemoverGroupNemberRequest.userIdList) {
                            //在管理员里的加入待删除的管理员列表
                            if (groupManagerCollectionEntity.managerList != null && isContain(groupManagerCollectionEntity.managerList, userId)) {
                                // Each occurrence in the request is checked, so a duplicated
                                // target id is copied here twice.
                                userIdList.add(userId);
                            }
                        }
                        //说明当前要删除的成员都不在管理员列表里，直接将其从群里踢了
                        if (userIdList.size() == 0) {
                            // No target is a manager, so the members are removed in one call and
                            // the result goes to the invite callbacks.
                            removerGroupNemberService.removerGroupNember(imRemoverGroupNemberRequest, new IRemoverGroupNemberListener() {
                                @Override
                                public void success() {
                                    if (mView != null) {
                                        mView.inviteFriendIntoGroupSuccess();
                                    }
                                }

                                @Override
                                public void failure(String erroMsg) {
                                    if (mView != null) {
                                        mView.inviteFriendIntoGroupFailure(erroMsg);
                                    }
                                }
                            });

                        } else {
                            //先删除管理员，然后在执行删除群组成员操作
                            AddGroupManagerRequest addGroupManagerRequest = new AddGroupManagerRequest();
                            addGroupManagerRequest.userIdList = userIdList;
                            addGroupManagerRequest.groupId = imRemoverGroupNemberRequest.groupId;
                            // Role removal goes through the singleton GroupManagerService, not one
                            // of the fields.
                            GroupManagerService.getInstance().deleteGroupManagerData(addGroupManagerRequest,
                                    new IGroupManagerListener.IDeleteGroupManagerList() {
                                        @Override
                                        public void success() {
                                            // Member removal runs only after role removal
                                            // succeeds, and still sends the full original request,
                                            // [5, 7] in the example above.
                                            removerGroupNemberService.removerGroupNember(imRemoverGroupNemberRequest, new IRemoverGroupNemberListener() {
                                                @Override
                                                public void success() {
                                                    if (mView != null) {
                                                        mView.inviteFriendIntoGroupSuccess();
                                                    }
                                                }

                                                @Override
                                                public void failure(String erroMsg) {
                                                    if (mView != null) {
                                                        mView.inviteFriendIntoGroupFailure(erroMsg);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void failure(String errorMsg) {
                                            // If role removal fails, no member is removed and the
                                            // view gets that error.
                                            if (mView != null) {
                                                mView.inviteFriendIntoGroupFailure(errorMsg);
                                            }
                                        }
                                    });
                        }
                    } else {
                        if (mView != null) {
                            mView.inviteFriendIntoGroupFailure("网络异常");
                        }
                    }
                }

                @Override
                public void failure(String errorMsg) {
                    // A failed manager lookup ends the chain before any change is made.
                    if (mView != null) {
                        mView.inviteFriendIntoGroupFailure(errorMsg);
                    }
                }
            });
        }else{
            if(mView!=null){
                mView.inviteFriendIntoGroupFailure("参数有误");
            }
        }

    }



    /**
     * 获取群成员
     */
    public void getGroupMember(Long groupId) {
        // Queries one group's members by group id and hands the response's imFriendEntityList to
        // the friend-list callbacks, so the view handles members like a friend list.
        IMQuerynemberListRequest imQuerynemberListRequest = new IMQuerynemberListRequest();
        imQuerynemberListRequest.groupId = groupId;
        querynemberListService.queryGroupNemberList(imQuerynemberListRequest, new IQuerynemberListListener() {
            @Override
            public void success(IMQuerynemberListResponse imQuerynemberListResponse) {
                if (mView != null) {
                    mView.getUserFriendDataSuccess(imQuerynemberListResponse.imFriendEntityList);
                }

            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.getUserFriendDataFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 添加为管理人员
     */
    public void addGroupManageMember(Long groupId, List<Long> userIdList) {
        // userIdList is passed on as given, without the null or empty check that removeGroupMember
        // makes.
        AddGroupManagerRequest addGroupManagerRequest = new AddGroupManagerRequest();
        addGroupManagerRequest.userIdList = userIdList;
        addGroupManagerRequest.groupId=groupId;
        GroupManagerService.getInstance().addGroupManagerData(addGroupManagerRequest, new IGroupManagerListener.IAddGroupManagerList() {
            @Override
            public void success() {
                if (mView != null) {
                    mView.addGroupManageMemberSuccess();
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.addGroupManageMemberFailure(errorMsg);
                }
            }
        });
    }

    //普通群获取群成员信息
    public void getNormalGroupMember(Long groupId) {
        // Uses the singleton service's normal-group lookup; members come back as
        // GroupManagerEntity items, the same type as the manager list.
        GroupManagerService.getInstance().getNoramlGroupMemberData(groupId, new IGroupManagerListener.IGroupNormalMemberList() {
            @Override
            public void success(List<GroupManagerEntity> normalMemberList) {
                if (mView != null) {
                    mView.getNormalGroupMemberSuccess(normalMemberList);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.getNormalGroupMemberFailure(errorMsg);
                }
            }
        });
    }


    /**
     * 判断群用户列表中是否存在管理人员，既判断userId是否在managerEntity列表中
     * true：存在，false：不存在
     */
    public boolean isContain(List<GroupManagerEntity> managerEntities, Long userId) {
        // The caller must pass a non-null list, which removeGroupMember checks before calling; an
        // empty list gives false.
        for (GroupManagerEntity managerEntity : managerEntities) {
            // A null id or a null userId never matches; the casts unbox so that equal values match
            // across different Long objects.
            if (managerEntity.id != null && userId != null) {
                if ((long) userId == (long) managerEntity.id) {
                    return true;
                }
            }

        }
        return false;

    }




}
