// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models;

import java.util.List;

/** A group and the people in it. */
public class LPGroupItem {
    public LPGroupItemModel groupItemModel;
    public List<LPUserModel> userModelList;
}
