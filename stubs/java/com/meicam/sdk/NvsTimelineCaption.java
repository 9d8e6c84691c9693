// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsTimelineCaption: a caption on a timeline. It keeps its
// text, time range and look (size, colour, alignment, style id) and its placement (translation, scale, rotation) in
// the timeline's canonical coordinates (origin at the frame centre, y upwards). Nothing is drawn into video; the
// bounding rectangle is worked out from the font size and text length.
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class NvsTimelineCaption {
    private static final float DEFAULT_FONT_SIZE = 72f;

    private final NvsTimeline mTimeline;
    private final String mText;
    private final float mZValue;
    long mInPoint;
    long mOutPoint;
    private float mFontSize = DEFAULT_FONT_SIZE;
    private NvsColor mTextColor = new NvsColor(1f, 1f, 1f, 1f);
    /** 0 left, 1 centre, 2 right. */
    private int mTextAlignment = 1;
    private final PointF mTranslation = new PointF(0, 0);
    private final PointF mAnchor = new PointF(0, 0);
    private float mScale = 1f;
    private float mRotation = 0f;
    private String mCaptionStyleId = "";

    NvsTimelineCaption(NvsTimeline timeline, String text, long inPoint, long outPoint, float zValue) {
        mTimeline = timeline;
        mText = text;
        mInPoint = inPoint;
        mOutPoint = outPoint;
        mZValue = zValue;
    }

    public String getText() {
        return mText;
    }

    public long getInPoint() {
        return mInPoint;
    }

    public long getOutPoint() {
        return mOutPoint;
    }

    /** Moves the start (kept before the end); returns the in point now in force. */
    public long changeInPoint(long newInPoint) {
        if (newInPoint >= 0 && newInPoint < mOutPoint) {
            mInPoint = newInPoint;
            mTimeline.sortCaptions();
        }
        return mInPoint;
    }

    public long changeOutPoint(long newOutPoint) {
        if (newOutPoint > mInPoint) {
            mOutPoint = newOutPoint;
        }
        return mOutPoint;
    }

    public float getZValue() {
        return mZValue;
    }

    public float getFontSize() {
        return mFontSize;
    }

    public void setFontSize(float fontSize) {
        mFontSize = fontSize;
    }

    public NvsColor getTextColor() {
        return new NvsColor(mTextColor.r, mTextColor.g, mTextColor.b, mTextColor.a);
    }

    public void setTextColor(NvsColor textColor) {
        if (textColor != null) {
            mTextColor = new NvsColor(textColor.r, textColor.g, textColor.b, textColor.a);
        }
    }

    public int getTextAlignment() {
        return mTextAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        mTextAlignment = textAlignment;
    }

    public boolean getBold() {
        // This stub always gives false, whereas the SDK returns the caption's bold setting.
        return false;
    }

    public boolean getItalic() {
        // This stub always gives false, whereas the SDK returns the caption's italic setting.
        return false;
    }

    /** Keeps the caption style package id ("" = the default look). */
    public boolean applyCaptionStyle(String captionStylePackageId) {
        // This stub accepts any id and always returns true, whereas the SDK returns false when the
        // style package cannot be applied.
        mCaptionStyleId = captionStylePackageId == null ? "" : captionStylePackageId;
        return true;
    }

    public PointF getAnchorPoint() {
        return new PointF(mAnchor.x, mAnchor.y);
    }

    public PointF getCaptionTranslation() {
        return new PointF(mTranslation.x, mTranslation.y);
    }

    public void translateCaption(PointF translation) {
        mTranslation.offset(translation.x, translation.y);
    }

    /** Scales about the anchor point (canonical coordinates). */
    public void scaleCaption(float scaleFactor, PointF anchor) {
        mScale *= scaleFactor;
        mAnchor.set(anchor.x, anchor.y);
        mTranslation.set(anchor.x + (mTranslation.x - anchor.x) * scaleFactor, anchor.y + (mTranslation.y - anchor.y) * scaleFactor);
    }

    /** Adds to the rotation, in degrees. */
    public void rotateCaption(float angle) {
        mRotation += angle;
    }

    /**
     * The four corners of the caption box (left top, left bottom, right bottom, right top), canonical coordinates.
     */
    public List<PointF> getBoundingRectangleVertices() {
        float halfW = mFontSize * Math.max(1, mText == null ? 0 : mText.length()) * mScale / 2f;
        float halfH = mFontSize * mScale / 2f;
        float[][] corners = {{-halfW, halfH}, {-halfW, -halfH}, {halfW, -halfH}, {halfW, halfH}};
        double rad = Math.toRadians(mRotation);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        List<PointF> vertices = new ArrayList<>();
        for (float[] c : corners) {
            vertices.add(new PointF(mTranslation.x + c[0] * cos - c[1] * sin, mTranslation.y + c[0] * sin + c[1] * cos));
        }
        return vertices;
    }
}
