/*
 * Declares Retrofit POST endpoints for messaging: the user's profile, friends and friend requests,
 * relations, groups and their members, notices, managers, bans and QR codes, plus a system-user
 * lookup and a system message push. Each method returns an unexecuted Call. Every path begins with
 * "/", so it resolves from the root of the base URL's host. Several request types serve more than
 * one endpoint, so changing one changes what each of those endpoints sends.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.manage.entity.im.request.AddBanUserRequest;
import com.melnono.oa.manage.entity.im.request.AddGroupManagerRequest;
import com.melnono.oa.manage.entity.im.request.BanInfoRequest;
import com.melnono.oa.manage.entity.im.request.BuildRelationRequest;
import com.melnono.oa.manage.entity.im.request.CurrentNoticeRequest;
import com.melnono.oa.manage.entity.im.request.DeleteFriendApplyRequest;
import com.melnono.oa.manage.entity.im.request.DeleteFriendRequest;
import com.melnono.oa.manage.entity.im.request.EnterGroupByQqRequest;
import com.melnono.oa.manage.entity.im.request.GetNoticeByIdRequest;
import com.melnono.oa.manage.entity.im.request.GroupBanRequest;
import com.melnono.oa.manage.entity.im.request.IMAddFriendRequest;
import com.melnono.oa.manage.entity.im.request.IMApplyFriendOpRequest;
import com.melnono.oa.manage.entity.im.request.IMCheckRelationRequest;
import com.melnono.oa.manage.entity.im.request.IMCreateGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMDeleteGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMInviteFriendGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMQueryFriendApplyListRequest;
import com.melnono.oa.manage.entity.im.request.IMQueryGroupInfoRequest;
import com.melnono.oa.manage.entity.im.request.IMQueryGroupListRequest;
import com.melnono.oa.manage.entity.im.request.IMQuerynemberListRequest;
import com.melnono.oa.manage.entity.im.request.IMRemoverGroupMemberRequest;
import com.melnono.oa.manage.entity.im.request.IMSaveGroupNoticeRequest;
import com.melnono.oa.manage.entity.im.request.IMUpdateGroupNameRequest;
import com.melnono.oa.manage.entity.im.request.IMUpdateGroupPortraitRequest;
import com.melnono.oa.manage.entity.im.request.ObtainSystemUserInfoRequest;
import com.melnono.oa.manage.entity.im.request.PushSystemMsgRequest;
import com.melnono.oa.manage.entity.im.request.ReadGroupNoticeRequest;
import com.melnono.oa.manage.entity.im.request.RecallGroupNoticeRequest;
import com.melnono.oa.manage.entity.im.request.RemoveBannedUserRequest;
import com.melnono.oa.manage.entity.im.response.BanInfoResponse;
import com.melnono.oa.manage.entity.im.response.BanStatusResponse;
import com.melnono.oa.manage.entity.im.response.CurrentNoticeResponse;
import com.melnono.oa.manage.entity.im.response.GetGroupNoticeByIdResponse;
import com.melnono.oa.manage.entity.im.response.GetQRCodeResponse;
import com.melnono.oa.manage.entity.im.response.GroupManagerListResponse;
import com.melnono.oa.manage.entity.im.response.GroupNormalMemberResponse;
import com.melnono.oa.manage.entity.im.response.IMAddFriendResponse;
import com.melnono.oa.manage.entity.im.response.IMApplyFriendOpResponse;
import com.melnono.oa.manage.entity.im.response.IMCheckRelationResponse;
import com.melnono.oa.manage.entity.im.response.IMCreateGroupResponse;
import com.melnono.oa.manage.entity.im.response.IMQueryFriendApplyListResponse;
import com.melnono.oa.manage.entity.im.response.IMQueryFriendListResponse;
import com.melnono.oa.manage.entity.im.response.IMQueryGroupInfoResponse;
import com.melnono.oa.manage.entity.im.response.IMQueryGroupListResponse;
import com.melnono.oa.manage.entity.im.response.IMQueryIdentityResponse;
import com.melnono.oa.manage.entity.im.response.IMQueryUserInfoResponse;
import com.melnono.oa.manage.entity.im.response.IMQuerynemberListResponse;
import com.melnono.oa.manage.entity.im.response.IMSaveGroupNoticeResponse;
import com.melnono.oa.manage.entity.im.response.ObtainSystemUserInfoResponse;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.EnterGroupByQqResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IMService {
    /**
     * Takes no parameter, so Retrofit posts an empty body; queryFriendListForIM below does the
     * same.
     */
    @POST("/user/info.m")
    Call<IMQueryUserInfoResponse> getUserInfoForIM();

    @POST("/user/friends/list.m")
    Call<IMQueryFriendListResponse> queryFriendListForIM();

    @POST("/user/friends/add.m")
    Call<IMAddFriendResponse> addFriendForIM(@Body IMAddFriendRequest addFriendRequest);

    @POST("/user/friends/applyOp.m")
    Call<IMApplyFriendOpResponse> applyFriendOpForIM(@Body IMApplyFriendOpRequest applyFriendOpRequest);

    /**
     * Unlike queryFriendListForIM, listing friend requests sends an IMQueryFriendApplyListRequest
     * body.
     */
    @POST("/user/friends/applyList.m")
    Call<IMQueryFriendApplyListResponse> queryFriendApplyListForIM(@Body IMQueryFriendApplyListRequest query);

    /*---------------------------------关系-------------------------------------*/
    @POST("/user/friends/checkRelation.m")
    Call<IMCheckRelationResponse> checkRelation(@Body IMCheckRelationRequest query);

    /**
     * buildRelation, deleteFriends and deleteFriendApply all return CustomResponse rather than a
     * relation-specific type.
     */
    @POST("/user/friends/buildRelation.m")
    Call<CustomResponse> buildRelation(@Body BuildRelationRequest request);

    @POST("/user/friends/del.m")
    Call<CustomResponse> deleteFriends(@Body DeleteFriendRequest request);

    /**
     * deleteFriendApply posts to applyDel.m, which is a separate endpoint from the del.m used by
     * deleteFriends.
     */
    @POST("/user/friends/applyDel.m")
    Call<CustomResponse> deleteFriendApply(@Body DeleteFriendApplyRequest request);

    /*--------------------------------群组-------------------------------------*/
    @POST("/group/getUserGroupList.m")
    Call<IMQueryGroupListResponse> queryGroupList(@Body IMQueryGroupListRequest query);

    /**
     * Returns IMCreateGroupResponse, while the invite, rename, dismiss and quit calls below return
     * CustomResponse.
     */
    @POST("/group/create.m")
    Call<IMCreateGroupResponse> createGroup(@Body IMCreateGroupRequest query);

    @POST("/group/getInfo.m")
    Call<IMQueryGroupInfoResponse> queryGroupInfo(@Body IMQueryGroupInfoRequest query);

    @POST("/group/invite.m")
    Call<CustomResponse> inviteFriendGroup(@Body IMInviteFriendGroupRequest query);

    @POST("/group/updateName.m")
    Call<CustomResponse> updateGroupName(@Body IMUpdateGroupNameRequest query);

    /**
     * IMDeleteGroupRequest is the body for dismiss.m, quit.m and getIdentity.m, so deleteGroup,
     * leaveGroup and getIdentityOfGroup send the same fields and differ only by path.
     */
    @POST("/group/dismiss.m")
    Call<CustomResponse> deleteGroup(@Body IMDeleteGroupRequest query);

    /**
     * leaveGroup posts to quit.m, not to dismiss.m as deleteGroup does.
     */
    @POST("/group/quit.m")
    Call<CustomResponse> leaveGroup(@Body IMDeleteGroupRequest query);

    @POST("/group/getIdentity.m")
    Call<IMQueryIdentityResponse> getIdentityOfGroup(@Body IMDeleteGroupRequest query);

    @POST("/group/getGroupUserList.m")
    Call<IMQuerynemberListResponse> queryGroupNemberList(@Body IMQuerynemberListRequest query);

    /**
     * Member removal uses IMRemoverGroupMemberRequest, a different type from the
     * IMQuerynemberListRequest used to list members above.
     */
    @POST("/group/removeMember.m")
    Call<CustomResponse> removerGroupNember(@Body IMRemoverGroupMemberRequest query);

    @POST("/group/updatePortrait.m")
    Call<CustomResponse> updateGroupPortrait(@Body IMUpdateGroupPortraitRequest query);

    /**
     * enterGroupByRQ posts to enter.m and returns EnterGroupByQqResponse rather than
     * CustomResponse.
     */
    @POST("/group/enter.m")
    Call<EnterGroupByQqResponse> enterGroupByRQ(@Body EnterGroupByQqRequest query);

    /**
     * Saving a notice returns IMSaveGroupNoticeResponse; reading and recalling notices return
     * CustomResponse, and each uses its own request type.
     */
    @POST("/group/createNotice.m")
    Call<IMSaveGroupNoticeResponse> saveGroupNotice(@Body IMSaveGroupNoticeRequest query);

    /**
     * CurrentNoticeRequest is also the body for geGrouQRCode, getGroupManagerList, getBanStatus
     * and getGroupNormalMember, so its fields serve five endpoints.
     */
    @POST("/group/getNotice.m")
    Call<CurrentNoticeResponse> getCurrentNotice(@Body CurrentNoticeRequest query);

    @POST("/group/readNotice.m")
    Call<CustomResponse> readGroupNotice(@Body ReadGroupNoticeRequest query);

    @POST("/group/recallNotice.m")
    Call<CustomResponse> recallGroupNotice(@Body RecallGroupNoticeRequest query);

    @POST("/group/getQRCode.m")
    Call<GetQRCodeResponse> geGrouQRCode(@Body CurrentNoticeRequest query);

    /**
     * obtainSystemUserInfo and pushSystemMsg use /user/system and /msg/push paths rather than
     * /group.
     */
    @POST("/user/system/info.m")
    Call<ObtainSystemUserInfoResponse> obtainSystemUserInfo(@Body ObtainSystemUserInfoRequest query);

    @POST("/msg/push/unique.m")
    Call<CustomResponse> pushSystemMsg(@Body PushSystemMsgRequest query);

    /**
     * Reading managers uses CurrentNoticeRequest, while adding and deleting them share
     * AddGroupManagerRequest.
     */
    @POST("/group/getManagerList.m")
    Call<GroupManagerListResponse> getGroupManagerList(@Body CurrentNoticeRequest query);

    @POST("/group/addManager.m")
    Call<CustomResponse> addGroupManagerList(@Body AddGroupManagerRequest query);

    /**
     * Takes the same body type as addGroupManagerList; only the path delManager.m tells the two
     * apart.
     */
    @POST("/group/delManager.m")
    Call<CustomResponse> deleteGroupManagerList(@Body AddGroupManagerRequest query);

    /**
     * The group-wide ban is set through GroupBanRequest; per-user bans use AddBanUserRequest and
     * RemoveBannedUserRequest.
     */
    @POST("/group/setGroupBan.m")
    Call<CustomResponse> setGroupBan(@Body GroupBanRequest query);

    /**
     * getBanInfo takes its own BanInfoRequest, while getBanStatus below takes
     * CurrentNoticeRequest.
     */
    @POST("/group/getBanInfo.m")
    Call<BanInfoResponse> getBanInfo(@Body BanInfoRequest query);

    @POST("/group/addBannedUser.m")
    Call<CustomResponse> addBannedUser(@Body AddBanUserRequest query);

    @POST("/group/removeBannedUser.m")
    Call<CustomResponse> removeBannedUser(@Body RemoveBannedUserRequest query);

    @POST("/group/getBanStatus.m")
    Call<BanStatusResponse> getBanStatus(@Body CurrentNoticeRequest query);

    @POST("/group/getOrdinaryList.m")
    Call<GroupNormalMemberResponse> getGroupNormalMember(@Body CurrentNoticeRequest query);

    /**
     * Fetches one notice through GetNoticeByIdRequest, separate from the CurrentNoticeRequest used
     * by getCurrentNotice.
     */
    @POST("/group/getNoticeById.m")
    Call<GetGroupNoticeByIdResponse> getGroupNoticeById(@Body GetNoticeByIdRequest query);
}
