// Stand-in for the BaijiaYun video player SDK (com.baijiayun.videoplayer): a plain stand-in, members the app
// calls only.
package com.baijiayun.videoplayer;

import android.content.Context;

public class VideoPlayerFactory {

    public static class Builder {
        private boolean looping;
        private boolean backgroundAudio;
        private boolean breakPointPlay;

        public Builder setSupportLooping(boolean support) {
            looping = support;
            return this;
        }

        public Builder setSupportBackgroundAudio(boolean support) {
            backgroundAudio = support;
            return this;
        }

        /** Whether a video goes on from where it was left last time. */
        public Builder setSupportBreakPointPlay(boolean support, Context context) {
            breakPointPlay = support;
            return this;
        }

        /**
         * Every setting is ignored; each call returns a new player that never plays.
         */
        public IBJYVideoPlayer build() {
            return new OnlineVideoPlayer();
        }
    }
}
