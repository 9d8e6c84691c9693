// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform;

/** The outcome or the prompt of one detection or liveness step. */
public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeNoFaceDetected,
    DetectRemindCodeTimeout,
    DetectRemindCodeTooClose,
    DetectRemindCodeTooFar,
    DetectRemindCodeBeyondPreviewFrame,
    DetectRemindCodePitchOutofUpRange,
    DetectRemindCodePitchOutofDownRange,
    DetectRemindCodeYawOutofLeftRange,
    DetectRemindCodeYawOutofRightRange,
    FaceLivenessActionComplete,
    FaceLivenessActionTypeLiveEye,
    FaceLivenessActionTypeLiveMouth,
    FaceLivenessActionTypeLivePitchUp,
    FaceLivenessActionTypeLivePitchDown,
    FaceLivenessActionTypeLiveYawLeft,
    FaceLivenessActionTypeLiveYawRight,
    FaceLivenessActionTypeLiveYaw
}
