// Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry serves: only the members the chat screens call.
package com.netease.nimlib.sdk.msg.attachment;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
