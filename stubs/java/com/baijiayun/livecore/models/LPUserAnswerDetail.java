// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models;

/** One user's answer to an answer sheet. */
public class LPUserAnswerDetail {
    public LPUserModel user;
    /** Seconds taken. */
    public long timeUsed;
    public String[] choices;

    /** Takes over the other record's answer (time and choices), keeping this record's user. */
    public void copy(LPUserAnswerDetail other) {
        this.timeUsed = other.timeUsed;
        this.choices = other.choices;
    }
}
