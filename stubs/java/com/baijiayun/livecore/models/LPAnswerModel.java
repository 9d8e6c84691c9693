// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models;

import java.util.List;

/** An answer sheet (quick question) and its counts. */
public class LPAnswerModel {
    public String id;
    public List<LPAnswerSheetOptionModel> options;
    /** Seconds allowed. */
    public long duration;
    /** Start time, milliseconds. */
    public long timeStart;
    public boolean isShowAnswer;
    public int userParticipateCount;
    public int userSubmitCount;
    public int userCorrectCount;
    private String description;
    private boolean judgement;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** A true/false question (two options) rather than a choice of options. */
    public boolean isJudgement() {
        return judgement;
    }

    public void setType(boolean isJudgement) {
        this.judgement = isJudgement;
    }
}
