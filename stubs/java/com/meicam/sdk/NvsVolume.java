// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsVolume: the left/right gain of a clip, as NvsClip.getVolumeGain() returns it.
package com.meicam.sdk;

public class NvsVolume {
    public float leftVolume;
    public float rightVolume;

    public NvsVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }
}
