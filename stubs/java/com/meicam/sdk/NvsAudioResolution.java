// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsAudioResolution: the audio format of a timeline; members the app calls only.
package com.meicam.sdk;

public class NvsAudioResolution {
    public int sampleRate;
    public int channelCount;
}
