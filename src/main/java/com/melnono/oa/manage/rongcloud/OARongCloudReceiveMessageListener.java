/*
 * Listens for incoming RongCloud messages to keep cached group and user info current, then returns
 * false so the SDK still handles the ringtone and background notification. Group notifications
 * whose extra holds JSON refresh the cached group name and portrait. Messages whose target id
 * contains hlpy_ trigger a user-data refresh for that id.
 */
package com.melnono.oa.manage.rongcloud;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GroupNotificationMessage;

public class OARongCloudReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    /**
     * 收到消息的处理。
     *
     * @param message 收到的消息实体。
     * @param left    剩余未拉取消息数目。
     * @return 收到消息是否处理完成，true 表示自己处理铃声和后台通知，false 走融云默认处理方式。
     */

    @Override
    public boolean onReceived(Message message, int left) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof GroupNotificationMessage) {
            String oprationContent = ((GroupNotificationMessage) messageContent).getExtra();
            if (!TextUtils.isEmpty(oprationContent)) {
                // Malformed JSON or a null portrait string makes this block throw. The exception
                // is swallowed so message handling continues.
                try {
                    Gson gson = new Gson();
                    GroupCellInfoEntity groupCellInfo = gson.fromJson(oprationContent, GroupCellInfoEntity.class);
                    if (groupCellInfo != null) {
                        Group group = new Group(String.valueOf(groupCellInfo.groupId), groupCellInfo.groupName, Uri.parse(groupCellInfo.portrait));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    }
                } catch (Exception e) {
                }
            }
        }

        if (message.getTargetId().contains("hlpy_")) {
            RongCloudHelper.refreshUserDataHlpy(message.getTargetId());
        }


        return false;
    }
}
