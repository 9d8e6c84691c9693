// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imlib.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Base of every message body. The store keeps content objects as they are (nothing is encoded),
 * and a Message travels through an Intent as a Serializable, so subclasses keep serializable fields.
 */
public abstract class MessageContent implements Serializable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** The attached sender info as {"id","name","portrait"[,"extra"]}, or null when none is attached. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.put("name", userInfo.getName() == null ? "" : userInfo.getName());
            json.put("portrait", userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString());
            if (userInfo.getExtra() != null) {
                json.put("extra", userInfo.getExtra());
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
}
