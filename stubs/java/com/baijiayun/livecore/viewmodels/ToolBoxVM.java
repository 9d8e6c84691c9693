// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerRecordModel;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The class-room tools (answer sheets). The room never connects: requests cannot be sent and no tool
 * event ever arrives.
 */
public class ToolBoxVM {

    public Observable<LPAnswerModel> getObservableOfAnswerStart() {
        return Observable.never();
    }

    public Observable<LPAnswerModel> getObservableOfAnswerUpdate() {
        return Observable.never();
    }

    public Observable<LPAnswerEndModel> getObservableOfAnswerEnd() {
        return Observable.never();
    }

    /** The answer records, by answer sheet id. */
    public Observable<Map<Object, LPAnswerRecordModel>> getObservableOfAnswerPullRes() {
        return Observable.never();
    }

    public void requestAnswerStart(LPAnswerModel answerModel) {
    }

    public void requestAnswerEnd(boolean isRevoke, long delay) {
    }

    public void requestAnswerPullReq(String answerId) {
    }

    public void requestComponentDestroy(LPConstants.ComponentType type) {
    }

    /** Sends this user's answer; returns whether it was sent (never, not being connected). */
    public boolean submitAnswers(LPAnswerModel answerModel) {
        return false;
    }
}
