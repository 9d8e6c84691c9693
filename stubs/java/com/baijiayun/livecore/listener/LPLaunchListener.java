// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.listener;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

/** Progress and outcome of entering a room. */
public interface LPLaunchListener {

    void onLaunchSteps(int currentStep, int totalSteps);

    void onLaunchError(LPError error);

    void onLaunchSuccess(LiveRoom liveRoom);
}
