// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsRational: a fraction (frame rate, pixel aspect ratio); members the app calls only.
package com.meicam.sdk;

public class NvsRational {
    public int num;
    public int den;

    public NvsRational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
