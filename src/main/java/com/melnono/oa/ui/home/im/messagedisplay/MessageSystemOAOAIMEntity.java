/*
 * Gson target for the JSON extra on system text messages. Only sender is read; the value "IM"
 * selects the first tab.
 */
package com.melnono.oa.ui.home.im.messagedisplay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageSystemOAOAIMEntity implements Serializable {
    @SerializedName("sender")
    public String sender;
    public final static String USER_NAME_FOR_SYSTEM_MESSAGE_OA = "OA";
    public final static String USER_NAME_FOR_SYSTEM_MESSAGE_IM = "IM";

}
