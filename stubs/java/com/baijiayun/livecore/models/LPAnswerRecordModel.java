// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models;

import java.util.Map;

/** The answers given to one answer sheet, by user. */
public class LPAnswerRecordModel {
    public Map<String, LPUserAnswerDetail> userDetails;
}
