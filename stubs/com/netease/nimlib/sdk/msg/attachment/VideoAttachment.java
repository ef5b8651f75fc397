// Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry serves: only the members the chat screens call.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class VideoAttachment extends FileAttachment {
    private int width, height;
    private long duration;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }

    /** Where this video's thumbnail is kept: a file in the temp folder named after the video's md5 (or url). */
    public String getThumbPathForSave() {
        String key = getMd5() != null ? getMd5() : String.valueOf(getUrl()).hashCode() + "";
        return new File(System.getProperty("java.io.tmpdir"), "nim_thumb_" + key + ".jpg").getPath();
    }
}
