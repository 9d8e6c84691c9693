/*
 * Mutable value object for one recorded voice-over segment. clear resets it for reuse, and clone
 * takes a copy before that happens.
 */
package com.example.module_employees_world.shoot.record;

/**
 * 一段配音：录音文件、在时间线上的入点/出点（微秒）、裁剪起点、音量和音效名。
 */
public class RecordAudioInfo implements Cloneable {
    private Long id;
    private String path;
    private long inPoint;
    private long outPoint;
    private long trimIn;
    /**
     * Defaults to 1f, and clear restores that value rather than 0.
     */
    private float volume = 1f;
    private String fxID;

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getInPoint() {
        return inPoint;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public void setTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setFxID(String fxID) {
        this.fxID = fxID;
    }

    /**
     * 清空，供下一段录音复用
     */
    public void clear() {
        // Every field is reset to its initial value, so a cleared object is the same as a newly
        // constructed one.
        id = null;
        path = null;
        inPoint = 0;
        outPoint = 0;
        trimIn = 0;
        volume = 1f;
        fxID = null;
    }

    @Override
    public RecordAudioInfo clone() {
        try {
            // Object.clone copies fields shallowly; here they are primitives or immutable Long and
            // String values, so the copy is independent of later setter calls on the original.
            return (RecordAudioInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
