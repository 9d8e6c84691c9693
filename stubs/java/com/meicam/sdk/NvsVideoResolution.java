// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsVideoResolution: the editing frame size of a timeline; members the app calls only.
package com.meicam.sdk;

public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public NvsRational imagePAR;
}
