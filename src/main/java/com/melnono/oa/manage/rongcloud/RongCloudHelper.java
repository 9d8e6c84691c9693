/*
 * Static helper that wires the app to RongIM, with every group lookup sharing one
 * QueryGroupInfoService. The user and group info providers never answer synchronously. They return
 * null, fetch details from the app's services and push the results into RongIM's cache. Only
 * numeric ids are looked up. The system-item methods loop over SYSTEM_ITEM_IDS, and the list-wide
 * methods fetch the conversation list and act on each entry. initUserInfoProvider has to run
 * before RongIM asks for names and portraits, or nothing fills them.
 */
package com.melnono.oa.manage.rongcloud;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;
import com.melnono.oa.manage.entity.im.request.IMQueryGroupInfoRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.im.group.querygroupinfo.IQueryGroupInfoListener;
import com.melnono.oa.manage.service.impl.im.group.querygroupinfo.QueryGroupInfoService;
import com.melnono.oa.manage.service.impl.pushystemmsg.PushSystemMsgService;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * 融云的连接、退出、用户与群信息提供，以及会话列表中的系统条目（"SNJ"、"OA" 两个私聊会话）的置顶、推送与清理
 */
public class RongCloudHelper {

    /**
     * 系统条目：服务端推送的两个系统消息会话
     */
    private static final String[] SYSTEM_ITEM_IDS = {"SNJ", "OA"};

    /**
     * A single instance, created when the class loads, serves every group lookup.
     */
    private static final QueryGroupInfoService queryGroupInfoService = new QueryGroupInfoService();

    /**
     * 连接融云
     */
    public static void connect(String token, final RongCloudConnectListener listener) {
        // Forwards the three outcomes to listener, which is called without a null check and so
        // must be non-null.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                listener.success(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A null error code is passed on as an empty message.
                listener.failure(errorCode == null ? "" : errorCode.getMessage());
            }

            @Override
            public void onTokenIncorrect() {
                listener.onTokenIncorrect();
            }
        });
    }

    /**
     * 退出融云
     */
    public static void logout() {
        RongIM.getInstance().logout();
    }

    /**
     * 设置用户信息和群信息的提供者：员工按 id 查询员工详情，群按 id 查询群信息，查到后刷新融云的缓存
     */
    public static void initUserInfoProvider(Context context) {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Returning null lets RongIM show the item without details for now. The cache is
                // filled when refreshUserInfo's lookup returns, and the true flag asks RongIM to
                // cache what it is given.
                refreshUserInfo(userId);
                return null;
            }
        }, true);
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                // Non-numeric ids are skipped because Long.valueOf would throw
                // NumberFormatException on them. For example, "1024" is looked up but "g1024" is
                // not.
                if (isNumber(groupId)) {
                    syncGroupInfoProvider(Long.valueOf(groupId), null);
                }
                return null;
            }
        }, true);
    }

    /**
     * 查询群信息，刷新融云的群名称与头像缓存，再交给 listener（可为 null）
     */
    public static void syncGroupInfoProvider(final Long groupId, final IQueryGroupInfoListener listener) {
        IMQueryGroupInfoRequest request = new IMQueryGroupInfoRequest();
        request.groupId = groupId;
        queryGroupInfoService.queryGroupInfo(request, new IQueryGroupInfoListener() {
            @Override
            public void queryGroupInfoSuccess(QueryGroupInfoEntity entity) {
                // The cache is refreshed before the listener is told, so a listener that reads the
                // cache already sees the new name. A null entity leaves the cache untouched but is
                // still passed on.
                if (entity != null) {
                    // A null portrait becomes Uri.parse(""), so the Group is never built with a
                    // null Uri.
                    RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(groupId), entity.groupName,
                            Uri.parse(entity.portrait == null ? "" : entity.portrait)));
                }
                // listener is null when this is called from the group provider or from
                // refrashConversationListData.
                if (listener != null) {
                    listener.queryGroupInfoSuccess(entity);
                }
            }

            @Override
            public void queryGroupInfoFailure(String mServerMessage) {
                // On failure nothing is cached, and only an explicit listener hears about it.
                if (listener != null) {
                    listener.queryGroupInfoFailure(mServerMessage);
                }
            }
        });
    }

    /**
     * 保存好老师平台（"hlpy_" 开头）用户的名称和头像，供私聊详情页显示
     */
    public static void refreshUserDataHlpy(String targetId) {
        // Reads only what RongIM already holds in its cache; if the user is not cached yet,
        // nothing is saved.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (userInfo == null) {
            return;
        }
        // Each key is the prefix plus the target id, so "hlpy_name" with id "hlpy_7" gives
        // "hlpy_namehlpy_7". A null portrait is saved as an empty string.
        SharedPreferencesUtil.getNewIntance().saveString("hlpy_name" + targetId, userInfo.getName());
        SharedPreferencesUtil.getNewIntance().saveString("hlpy_icon" + targetId,
                userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString());
    }

    /**
     * 刷新会话列表中各会话的用户信息与群信息
     */
    public static void refrashConversationListData() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null) {
                    return;
                }
                // Private conversations go through refreshUserInfo, which drops non-numeric ids
                // itself. Group ids are checked here before Long.valueOf. Other conversation types
                // are ignored, and so is a failed list fetch.
                for (Conversation conversation : conversations) {
                    if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                        refreshUserInfo(conversation.getTargetId());
                    } else if (conversation.getConversationType() == Conversation.ConversationType.GROUP
                            && isNumber(conversation.getTargetId())) {
                        syncGroupInfoProvider(Long.valueOf(conversation.getTargetId()), null);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 系统条目置顶
     */
    public static void conversitionSettingTop() {
        for (String id : SYSTEM_ITEM_IDS) {
            // The null callback means neither success nor failure is reported.
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, id, true, null);
        }
    }

    /**
     * 本地没有的系统条目，请服务端重新推送
     */
    public static void systemItemPush() {
        // id is final so each callback knows which item it checked.
        for (final String id : SYSTEM_ITEM_IDS) {
            RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    // A null conversation means the item does not exist locally, and only then is
                    // a server push requested. A failed lookup is ignored, so no push happens in
                    // that case.
                    if (conversation == null) {
                        PushSystemMsgService.getInstance().pushSystemMsg(id, null);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    /**
     * 删除本地的系统条目（退出登录时）
     */
    public static void clearSystemItemPush() {
        // Removes only the two system items; all other conversations stay.
        for (String id : SYSTEM_ITEM_IDS) {
            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, id, null);
        }
    }

    /**
     * 清除置顶的系统条目的未读数
     */
    public static void clearSystemConversitionRedPointTop() {
        // Clears the unread state of the two system items only, without reporting the result.
        for (String id : SYSTEM_ITEM_IDS) {
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, id, null);
        }
    }

    /**
     * 清除所有会话的未读数
     */
    public static void clearAllConversitionRedPoint() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null) {
                    return;
                }
                for (Conversation conversation : conversations) {
                    // Clears each conversation with its own call. A null list or a failed fetch
                    // leaves all unread counts as they were.
                    RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 系统会话（SYSTEM 类型）的未读消息不计入首页角标之外的提醒：把它们设为免打扰
     */
    public static void modifySystemChat(Context context) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null) {
                    return;
                }
                for (Conversation conversation : conversations) {
                    // Only conversations of type SYSTEM are muted. The private "SNJ" and "OA"
                    // items are not touched here.
                    if (conversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
                        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.SYSTEM,
                                conversation.getTargetId(), Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, null);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 员工（数字 id）的名称和头像，查到后刷新融云的用户缓存
     */
    private static void refreshUserInfo(final String userId) {
        // Non-numeric ids, such as the "SNJ" and "OA" items, are never looked up, so this method
        // gives RongIM no details for them.
        if (!isNumber(userId)) {
            return;
        }
        UserProviderFactory.getInstance().getUserInfoByUserId(userId, new UserProviderFactory.IUserProviderFactoryInter() {
            @Override
            public void getUserData(FollowDataResponse.FollowDataItem followDataItem) {
                // Rebuilds the UserInfo under the original string id. A null photo becomes an
                // empty Uri.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, followDataItem.name,
                        Uri.parse(followDataItem.userphoto == null ? "" : followDataItem.userphoto)));
            }

            @Override
            public void getUserDataFailure(String errorMsg) {
            }
        });
    }

    /**
     * True only for a non-empty string of digits. For example, "42" gives true, while null, "" and
     * "4a" give false.
     */
    private static boolean isNumber(String id) {
        return !TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id);
    }
}
