// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models.imodels;

/** One person's published audio/video stream. */
public interface IMediaModel {

    String getMediaId();

    IUserModel getUser();

    boolean isVideoOn();

    boolean isAudioOn();
}
