// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imlib.model;

import java.io.Serializable;
import java.util.HashMap;

/** The users who have read a group message, each with the time they read it. */
public class ReadReceiptInfo implements Serializable {
    private final HashMap<String, Long> respondUserIdList = new HashMap<>();

    public HashMap<String, Long> getRespondUserIdList() {
        return respondUserIdList;
    }
}
