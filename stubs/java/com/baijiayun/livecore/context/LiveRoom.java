// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
// A room whose launch fails: the service cannot be reached, so the class never starts, nobody is online,
// and no media or tool events ever come.
package com.baijiayun.livecore.context;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.livecore.listener.LPLaunchListener;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.viewmodels.OnlineUserVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.LPVideoPlayer;

import io.reactivex.Observable;

public class LiveRoom {
    private static final long ERROR_NETWORK = -1;

    private final LPUserModel currentUser;
    private final LPPlayer player = new LPVideoPlayer();
    private final SpeakQueueVM speakQueueVM = new SpeakQueueVM();
    private final ToolBoxVM toolBoxVM = new ToolBoxVM();
    private final OnlineUserVM onlineUserVM = new OnlineUserVM();

    private LiveRoom(LPUserModel currentUser) {
        this.currentUser = currentUser;
    }

    /** Starts entering the room; the outcome (here always the error) goes to the listener. */
    public static LiveRoom launch(LPUserModel user, final LPLaunchListener listener) {
        LiveRoom room = new LiveRoom(user);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLaunchError(new LPError(ERROR_NETWORK, "The live service cannot be reached"));
                }
            });
        }
        return room;
    }

    public LPPlayer getPlayer() {
        return player;
    }

    public boolean isClassStarted() {
        return false;
    }

    /** Emits when the class ends; it never started, so never. */
    public Observable<Integer> getObservableOfClassEnd() {
        return Observable.never();
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    public ToolBoxVM getToolBoxVM() {
        return toolBoxVM;
    }

    public OnlineUserVM getOnlineUserVM() {
        return onlineUserVM;
    }

    public IUserModel getCurrentUser() {
        return currentUser;
    }

    /** The room's branding, sent by the service once connected; null, as it never connects. */
    public LPPartnerConfig getPartnerConfig() {
        return null;
    }

    public void quitRoom() {
    }
}
