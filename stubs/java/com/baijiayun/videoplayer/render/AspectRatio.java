// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun.videoplayer.render;

/** How a video fills its view: stretched to fill it, or fitted inside it. */
public enum AspectRatio {
    AspectRatio_FILL_PARENT,
    AspectRatio_FIT_PARENT
}
