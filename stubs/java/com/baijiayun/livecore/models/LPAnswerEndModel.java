// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models;

/** The end of an answer sheet: revoked by the teacher, or ended at timeEnd (milliseconds). */
public class LPAnswerEndModel {
    public boolean isRevoke;
    public long timeEnd;
}
