// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

/** A person in a room. */
public interface IUserModel {

    String getUserId();

    String getNumber();

    String getName();

    String getAvatar();

    int getGroup();

    LPConstants.LPUserType getType();
}
