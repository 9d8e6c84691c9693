// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform;

/** The detection settings of the SDK (the app reads none of them). */
public class FaceConfig {
}
