// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsLiveWindow: the preview window of a timeline or of the
// camera. The stand-in renders no video: it shows a black frame, and maps between view pixels and the connected
// timeline's canonical coordinates (origin at the frame centre, y upwards, the frame fitted into the view).
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class NvsLiveWindow extends View {
    NvsTimeline mTimeline;

    public NvsLiveWindow(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /** Clears the last shown frame. */
    public void clearVideoFrame() {
        invalidate();
    }

    /** View pixels per canonical unit: the timeline frame fitted into the view. */
    private float scale() {
        if (mTimeline == null || mTimeline.mVideoRes == null || mTimeline.mVideoRes.imageWidth <= 0
                || mTimeline.mVideoRes.imageHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return 1f;
        }
        return Math.min((float) getWidth() / mTimeline.mVideoRes.imageWidth, (float) getHeight() / mTimeline.mVideoRes.imageHeight);
    }

    public PointF mapCanonicalToView(PointF canonical) {
        float s = scale();
        return new PointF(getWidth() / 2f + canonical.x * s, getHeight() / 2f - canonical.y * s);
    }

    public PointF mapViewToCanonical(PointF view) {
        float s = scale();
        return new PointF((view.x - getWidth() / 2f) / s, (getHeight() / 2f - view.y) / s);
    }
}
