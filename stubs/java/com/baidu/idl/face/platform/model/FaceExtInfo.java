// Stand-in for the Baidu face detection SDK (com.baidu.idl.face.platform): a plain stand-in, members the
// app calls only.
package com.baidu.idl.face.platform.model;

/** Details of a detected face. */
public class FaceExtInfo {
}
