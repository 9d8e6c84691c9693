// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only. The BaijiaYun live service is not reachable here: entering a room returns a room that never
// connects, and the launch listener gets onLaunchError.
package com.baijiayun.livecore;

import android.content.Context;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPLaunchListener;
import com.baijiayun.livecore.models.LPUserModel;

public class LiveSDK {
    /** Whether a second teacher entering the room is refused. */
    public static boolean checkTeacherUnique;
    /** Prefix of the live service's host names, for a private deployment. */
    public static String customEnvironmentPrefix = "";

    private static LPConstants.LPDeployType deployType = LPConstants.LPDeployType.Product;

    /** Chooses the live service environment. */
    public static void setDeployType(LPConstants.LPDeployType type) {
        deployType = type;
    }

    /** Enters a room with a join code. */
    public static LiveRoom enterRoom(Context context, String code, String name, LPLaunchListener listener) {
        LPUserModel user = new LPUserModel();
        user.name = name;
        return LiveRoom.launch(user, listener);
    }

    /** Enters a room by its id and signature, as the given user. */
    public static LiveRoom enterRoom(Context context, long roomId, int group, String number, String name,
                                     LPConstants.LPUserType type, String avatar, String sign,
                                     LPLaunchListener listener) {
        LPUserModel user = new LPUserModel();
        user.number = number;
        user.name = name;
        user.avatar = avatar;
        user.groupId = group;
        user.setType(type);
        return LiveRoom.launch(user, listener);
    }
}
