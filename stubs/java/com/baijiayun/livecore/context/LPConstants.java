// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPUserType {
        Teacher, Assistant
    }

    /** The live service environment. */
    public enum LPDeployType {
        Product
    }

    /** A class-room component (tool). */
    public enum ComponentType {
        Answerer
    }

    /** How a video fills its view. */
    public enum LPAspectRatio {
        Fit
    }

    /** The kind of surface a video is drawn on. */
    public enum LPVideoViewType {
        TEXTURE_VIEW
    }
}
