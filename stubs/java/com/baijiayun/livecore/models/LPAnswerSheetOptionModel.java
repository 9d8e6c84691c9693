// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models;

/** One option of an answer sheet. */
public class LPAnswerSheetOptionModel {
    public String text;
    /** Part of the right answer. */
    public boolean isRight;
    public boolean isCorrect;
    /** Chosen by this user. */
    public boolean isActive;
    /** How many users chose it. */
    public int selectedCount;
}
