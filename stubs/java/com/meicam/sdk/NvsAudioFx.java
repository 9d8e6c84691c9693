// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsAudioFx: a built-in audio effect attached to an audio clip, kept by name (nothing is rendered).
package com.meicam.sdk;

public class NvsAudioFx {
    private final String mName;

    NvsAudioFx(String name) {
        mName = name;
    }

    public String getBuiltinAudioFxName() {
        return mName;
    }
}
