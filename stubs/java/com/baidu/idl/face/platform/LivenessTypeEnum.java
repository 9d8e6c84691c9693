// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform;

/** A liveness action the user is asked to do. */
public enum LivenessTypeEnum {
    Mouth,
    HeadLeft,
    HeadRight
}
