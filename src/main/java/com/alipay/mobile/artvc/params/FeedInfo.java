/*
 * Holds one feed's identity, a uid and a feedId, plus a tag, a video source and a deprecated user
 * type, built from a fastjson object or from explicit values. getTag falls back to the source's
 * text when no tag is set, and equals treats two instances as the same feed when uid and feedId
 * match.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.utils.ToolSet;

public class FeedInfo {
    public String           uid         = null;
    public String           feedId      = null;
    private String          tag         = null;
    public PublishVideoSource mediaSource     = null;
    @Deprecated
    public int              userType    = 0;

    public FeedInfo(){

    }

    /**
     * The JSON must be non-null; absent string keys leave fields null, and userType keeps its
     * default 0 unless its key is present.
     */
    public FeedInfo(JSONObject feedInfoJson){
        this.uid = feedInfoJson.getString("uid");
        this.feedId = feedInfoJson.getString("feedId");
        this.tag = feedInfoJson.getString("tag");
        this.mediaSource = ToolSet.StringToVideoSource(feedInfoJson.getString("mediaSource"));

        if(feedInfoJson.containsKey("userType")) {
            this.userType = feedInfoJson.getIntValue("userType");
        }
    }

    public FeedInfo(String uid, String feedId, String tag,  PublishVideoSource mediaSource){
        this.uid        = uid;
        this.feedId     = feedId;
        this.tag        = tag;
        this.mediaSource= mediaSource;
    }

    public String getTag() {
        // With no tag but a mediaSource, the source's string form is returned; with both unset,
        // the concatenation yields "null".
        if (ToolSet.isStrEmpty(this.tag)) {
            return this.mediaSource + "";
        } else {
            return this.tag;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public FeedInfo copy(){
        // Passes the raw tag field rather than getTag, so an empty tag stays empty in the copy.
        return new FeedInfo(this.uid, this.feedId, this.tag, this.mediaSource, this.userType);
    }

    public FeedInfo(String uid, String feedId, String tag, PublishVideoSource mediaSource, int userType){
        this(uid, feedId, tag, mediaSource);
        this.userType   = userType;
    }

    public boolean equals(FeedInfo feedInfo) {
        // Only uid and feedId are compared, and two nulls count as equal; tag, mediaSource and
        // userType are ignored, so uid "a" with feedId "1" matches another such instance whatever
        // their tags.
        if (feedInfo == null) {
            return false;
        }
        if (feedInfo.uid == null) {
            if (this.uid != null) {
                return false;
            }
        } else {
            if (this.uid == null) {
                return false;
            }

            if (!this.uid.equals(feedInfo.uid)) {
                return false;
            }
        }

        if (feedInfo.feedId == null) {
            if (this.feedId != null) {
                return false;
            }
        } else {
            if (this.feedId == null) {
                return false;
            }

            if (!this.feedId.equals(feedInfo.feedId)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return "FeedInfo{" +
                "uid='" + uid + '\'' +
                ", feedId='" + feedId + '\'' +
                ", tag='" + tag + '\'' +
                ", mediaSource='" + mediaSource + '\'' +
                ", userType=" + userType +
                '}';
    }
}
