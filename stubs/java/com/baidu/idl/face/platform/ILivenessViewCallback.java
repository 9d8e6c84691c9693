// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform;

import com.baidu.idl.face.platform.model.FaceExtInfo;

/** The screen that shows a liveness check. */
public interface ILivenessViewCallback {

    void viewReset();

    void animStop();

    void setFaceInfo(FaceExtInfo faceExtInfo);

    void setCurrentLiveType(LivenessTypeEnum currentLiveType);
}
