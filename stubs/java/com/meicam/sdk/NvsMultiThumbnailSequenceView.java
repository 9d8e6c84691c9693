// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsMultiThumbnailSequenceView: a horizontally scrolling
// strip standing for a sequence of clips, laid out at a given number of pixels per microsecond between a start and an
// end padding. It maps timeline positions to x and back and reports scrolling. No thumbnails are decoded: the strip
// is drawn as a plain band.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class NvsMultiThumbnailSequenceView extends HorizontalScrollView {
    private final LinearLayout mContent;
    private final View mBand;
    private ArrayList<ThumbnailSequenceDesc> mDescArray = new ArrayList<>();
    private double mPixelPerMicrosecond = 720.0 / 15000000;
    private int mStartPadding;
    private int mEndPadding;
    private long mMaxTimelinePosToScroll;
    private OnScrollChangeListener mScrollChangeListener;

    public NvsMultiThumbnailSequenceView(Context context) {
        this(context, null);
    }

    public NvsMultiThumbnailSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        mBand = new View(context);
        mBand.setBackgroundColor(Color.DKGRAY);
        mContent.addView(mBand, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** One clip of the sequence; times in microseconds. */
    public static class ThumbnailSequenceDesc {
        public String mediaFilePath;
        public long inPoint;
        public long outPoint;
        public long trimIn;
        public long trimOut;
        public boolean stillImageHint;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(NvsMultiThumbnailSequenceView view, int x, int oldx);
    }

    public void setOnScrollChangeListenser(OnScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    public void setThumbnailSequenceDescArray(ArrayList<ThumbnailSequenceDesc> descArray) {
        mDescArray = descArray == null ? new ArrayList<>() : descArray;
        updateLayout();
    }

    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        if (pixelPerMicrosecond > 0) {
            mPixelPerMicrosecond = pixelPerMicrosecond;
            updateLayout();
        }
    }

    public void setStartPadding(int startPadding) {
        mStartPadding = startPadding;
        updateLayout();
    }

    public void setEndPadding(int endPadding) {
        mEndPadding = endPadding;
        updateLayout();
    }

    /** Limits scrolling to this timeline position (0: no limit). */
    public void setMaxTimelinePosToScroll(int maxTimelinePosToScroll) {
        mMaxTimelinePosToScroll = Math.max(0, maxTimelinePosToScroll);
    }

    /** x in this view (scrolling included) of a timeline position. */
    public int mapXFromTimelinePos(long timelinePos) {
        return (int) Math.floor(mStartPadding + timelinePos * mPixelPerMicrosecond + 0.5) - getScrollX();
    }

    /** Timeline position at x in this view. */
    public long mapTimelinePosFromX(int x) {
        return (long) Math.floor((x + getScrollX() - mStartPadding) / mPixelPerMicrosecond + 0.5);
    }

    /** Zooms by scale, keeping the timeline position under anchorX where it is. */
    public void scaleWithAnchor(double scale, int anchorX) {
        if (scale <= 0) {
            return;
        }
        long anchorPos = mapTimelinePosFromX(anchorX);
        mPixelPerMicrosecond *= scale;
        updateLayout();
        scrollTo((int) Math.floor(mStartPadding + anchorPos * mPixelPerMicrosecond + 0.5) - anchorX, 0);
    }

    private long sequenceDuration() {
        long end = 0;
        for (ThumbnailSequenceDesc desc : mDescArray) {
            end = Math.max(end, desc.outPoint);
        }
        return end;
    }

    private void updateLayout() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBand.getLayoutParams();
        lp.width = (int) Math.floor(sequenceDuration() * mPixelPerMicrosecond + 0.5);
        lp.leftMargin = mStartPadding;
        lp.rightMargin = mEndPadding;
        mBand.setLayoutParams(lp);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (mMaxTimelinePosToScroll > 0) {
            x = Math.min(x, (int) Math.floor(mMaxTimelinePosToScroll * mPixelPerMicrosecond + 0.5));
        }
        super.scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged(this, l, oldl);
        }
    }
}
