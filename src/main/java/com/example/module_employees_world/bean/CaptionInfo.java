/*
 * Holds the settings of one caption: its text, its placement (scale, anchor, rotation,
 * translation, alignment), its timing (in point and duration), its style and color, its outline,
 * its font, its text-style flags, its size and its Z value. Each field has a plain getter and
 * setter, and nothing here links one field to another. The class implements Parcelable so that it
 * can be passed where Android expects one.
 */
package com.example.module_employees_world.bean;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mutable holder. Every setter assigns straight to its field with no range or null check, so any
 * value is kept as given, including null strings and points.
 */
public class CaptionInfo implements Parcelable {

    /** caption text */
    private String m_text = null;

    /** scale factor value */
    private float m_scaleFactor = 1.0f;

    /** anchor point */
    private PointF m_anchor = null;

    /** rotation angle */
    private float m_rotation = 0.0f;

    /** translation point */
    private PointF m_translation = null;

    /** caption alignment value */
    private int m_alignVal = 0;

    /** caption in point */
    private long m_inPoint  = 0L;

    /** caption duration */
    private long m_duration  = 0L;

    /** caption style UUID */
    private String m_captionStyleUuid = "";

    /** caption color */
    private String m_captionColor = "#ffffffff";

    /** caption color alpha value */
    private int m_captionColorAlpha = 255;

    /** has caption outline or not */
    private boolean m_hasOutline = false;

    /** outline color */
    private String m_outlineColor = "";

    /** outline color alpha value */
    private int m_outlineColorAlpha = 255;

    /** outline width */
    private float m_outlineWidth = 1.0f;

    /** caption font */
    private String m_captionFont = "";

    /** set text in bold */
    private boolean m_isBold = false;

    /** set text in italic */
    private boolean m_isItalic = false;

    /** set the text with shadow */
    private boolean m_isShadow = false;

    /** caption size */
    private float m_captionSize = 72.0f;

    /** caption Z value */
    private int m_captionZVal = 0;

    /**
     * Leaves every field at its declared default: null text, anchor and translation; scale 1; size
     * 72; both alphas 255; in point and duration 0.
     */
    public CaptionInfo() {
    }
    public int getAlignVal() {
        return m_alignVal;
    }

    /**
     * Stores the raw int. This class does not check it against any set of allowed alignment
     * values.
     */
    public void setAlignVal(int alignVal) {
        m_alignVal = alignVal;
    }

    public int getCaptionZVal() {
        return m_captionZVal;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what sends the value to
     * the field. Without the prefix, the parameter would only be assigned to itself.
     */
    public void setCaptionZVal(int m_captionZVal) {
        this.m_captionZVal = m_captionZVal;
    }

    public long getInPoint() {
        return m_inPoint;
    }

    public void setInPoint(long inPoint) {
        this.m_inPoint = inPoint;
    }

    public long getDuration() {
        return m_duration;
    }

    /**
     * Only the length is stored. An end position is the in point plus the duration: for example,
     * in point 2000 and duration 3000 give 5000, in whatever unit the caller uses.
     */
    public void setDuration(long duration) {
        this.m_duration = duration;
    }

    public String getCaptionStyleUuid() {
        return m_captionStyleUuid;
    }

    public void setCaptionStyleUuid(String captionStyleUuid) {
        this.m_captionStyleUuid = captionStyleUuid;
    }

    public String getCaptionColor() {
        return m_captionColor;
    }

    /**
     * The color string is stored as given, not parsed. Its alpha lives separately in
     * m_captionColorAlpha, so changing one leaves the other as it was.
     */
    public void setCaptionColor(String captionColor) {
        this.m_captionColor = captionColor;
    }

    public int getCaptionColorAlpha() {
        return m_captionColorAlpha;
    }

    public void setCaptionColorAlpha(int captionColorAlpha) {
        this.m_captionColorAlpha = captionColorAlpha;
    }

    public boolean isHasOutline() {
        return m_hasOutline;
    }

    /**
     * Only changes the flag. The outline color, alpha and width keep their values whichever way
     * the flag is set.
     */
    public void setHasOutline(boolean hasOutline) {
        this.m_hasOutline = hasOutline;
    }

    public String getOutlineColor() {
        return m_outlineColor;
    }

    public void setOutlineColor(String outlineColor) {
        this.m_outlineColor = outlineColor;
    }

    public int getOutlineColorAlpha() {
        return m_outlineColorAlpha;
    }

    public void setOutlineColorAlpha(int outlineColorAlpha) {
        this.m_outlineColorAlpha = outlineColorAlpha;
    }

    public float getOutlineWidth() {
        return m_outlineWidth;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.m_outlineWidth = outlineWidth;
    }

    public String getCaptionFont() {
        return m_captionFont;
    }

    public void setCaptionFont(String captionFont) {
        this.m_captionFont = captionFont;
    }

    public boolean isBold() {
        return m_isBold;
    }

    public void setBold(boolean bold) {
        this.m_isBold = bold;
    }

    public boolean isItalic() {
        return m_isItalic;
    }

    public void setItalic(boolean italic) {
        this.m_isItalic = italic;
    }

    public boolean isShadow() {
        return m_isShadow;
    }

    public void setShadow(boolean shadow) {
        this.m_isShadow = shadow;
    }

    public float getCaptionSize() {
        return m_captionSize;
    }

    public void setCaptionSize(float captionSize) {
        this.m_captionSize = captionSize;
    }

    /**
     * The text starts as null, so getText returns null until this method has been called.
     */
    public void setText(String text) {
        m_text = text;
    }

    public String getText() {
        return m_text;
    }

    public void setScaleFactor(float value) {
        m_scaleFactor = value;
    }

    public float getScaleFactor() {
        return m_scaleFactor;
    }

    /**
     * Keeps the caller's PointF reference rather than a copy, so later changes to that point show
     * through getAnchor.
     */
    public void setAnchor(PointF point) {
        m_anchor = point;
    }

    public PointF getAnchor() {
        return m_anchor;
    }

    public void setRotation(float value) {
        m_rotation = value;
    }

    public float getRotation() {
        return m_rotation;
    }

    /**
     * Like the anchor, keeps the caller's PointF reference itself, so later changes to that point
     * show through getTranslation.
     */
    public void setTranslation(PointF point) {
        m_translation = point;
    }

    public PointF getTranslation() {
        return m_translation;
    }

    /**
     * Returns 0, which reports that no file descriptors are in the parcelled content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances of
     * this Parcelable type.
     */
    public static final Creator<CaptionInfo> CREATOR = new Creator<CaptionInfo>() {
        @Override
        public CaptionInfo createFromParcel(Parcel source) {
            return new CaptionInfo();
        }

        @Override
        public CaptionInfo[] newArray(int size) {
            return new CaptionInfo[size];
        }
    };
}
