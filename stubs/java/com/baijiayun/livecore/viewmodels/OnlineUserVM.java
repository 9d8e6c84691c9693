// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPGroupItem;

import java.util.ArrayList;
import java.util.List;

/** Who is online in a room; the room never connects, so nobody. */
public class OnlineUserVM {

    public List<LPGroupItem> getGroupList() {
        return new ArrayList<>();
    }
}
