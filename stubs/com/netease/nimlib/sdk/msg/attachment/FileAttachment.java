// Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry serves: only the members the chat screens call.
package com.netease.nimlib.sdk.msg.attachment;

/** A file carried by a message: where it is (url or local path), its name, extension, size and md5. */
public class FileAttachment implements MsgAttachment {
    private String path, url, displayName, extension, md5;
    private long size;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getExtension() { return extension; }
    public void setExtension(String extension) { this.extension = extension; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
