package select;

import java.io.Serializable;

/**
 * 本地的一张图片或一段视频：类型（1 视频，2 图片）、文件路径、缩略图路径、时长（毫秒）、
 * 在列表中的位置和是否选中。
 */
public class MediaData implements Serializable {
    private int type;
    private String path;
    private String thumbPath;
    private long duration;
    private int position;
    private boolean state;

    public MediaData(int type, String path, String thumbPath, long duration) {
        this.type = type;
        this.path = path;
        this.thumbPath = thumbPath;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public long getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
