// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IUserModel;

public class LPUserModel implements IUserModel {
    public String userId;
    public String number;
    public String name;
    public String avatar;
    public int groupId;
    public LPGroupItemModel groupItem;
    private LPConstants.LPUserType type;

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public int getGroup() {
        return groupId;
    }

    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }

    public void setType(LPConstants.LPUserType type) {
        this.type = type;
    }
}
