// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.List;

import io.reactivex.Observable;

/** Who is speaking (publishing media) in a room. The room never connects, so nothing is ever reported. */
public class SpeakQueueVM {

    public Observable<List<IMediaModel>> getObservableOfActiveUsers() {
        return Observable.never();
    }

    public Observable<IMediaModel> getObservableOfMediaPublish() {
        return Observable.never();
    }

    /** Asks the service for the speakers; it cannot be reached, so no answer comes. */
    public void requestActiveUsers() {
    }
}
