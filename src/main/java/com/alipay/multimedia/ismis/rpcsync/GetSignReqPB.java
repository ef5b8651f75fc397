/*
 * Defines the wire protobuf request for a signature, carrying a request ID (tag 1), bizName (tag
 * 2), subBiz (tag 3) and uid (tag 4). Fields can be set directly, copied from another instance, or
 * filled one tag at a time through fillTagValue. equals and hashCode cover all four fields, and
 * the hash is cached in the inherited hashCode field.
 */
package com.alipay.multimedia.ismis.rpcsync;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetSignReqPB extends Message {

    public static final String DEFAULT_BIZNAME = "";
    public static final String DEFAULT_SUBBIZ = "";
    public static final String DEFAULT_UID = "";
    public static final int TAG_BIZNAME = 2;
    public static final int TAG_SUBBIZ = 3;
    public static final int TAG_UID = 4;
    public static final int TAG_REQUESTID = 1;
    public static final Long DEFAULT_REQUESTID = 0L;

    /**
     * 当前请求ID
     */
    @ProtoField(tag = TAG_REQUESTID, type = Message.Datatype.INT64)
    public Long requestId;

    /**
     * 业务场景bizName(标识接入方)
     */
    @ProtoField(tag = TAG_BIZNAME, type = Message.Datatype.STRING)
    public String bizName;

    /**
     * 二级subBiz
     */
    @ProtoField(tag = TAG_SUBBIZ, type = Message.Datatype.STRING)
    public String subBiz;

    /**
     * 请求方的uid
     */
    @ProtoField(tag = TAG_UID, type = Message.Datatype.STRING)
    public String uid;

    /**
     * Copies the four field references from message; a null message yields an instance with every
     * field null.
     */
    public GetSignReqPB(GetSignReqPB message) {
        super();
        if (message == null) {
            return;
        }
        this.requestId = message.requestId;
        this.bizName = message.bizName;
        this.subBiz = message.subBiz;
        this.uid = message.uid;
    }

    public GetSignReqPB() {
    }

    /**
     * Assigns value to the field whose tag matches, casting to Long for tag 1 and to String for
     * tags 2 to 4, so a value of another type throws ClassCastException. Unknown tags change
     * nothing, and this is returned so calls can be chained.
     */
    public final GetSignReqPB fillTagValue(int tag, Object value) {
        switch (tag) {
            case TAG_REQUESTID:
                requestId = (Long) value;
                break;
            case TAG_BIZNAME:
                bizName = (String) value;
                break;
            case TAG_SUBBIZ:
                subBiz = (String) value;
                break;
            case TAG_UID:
                uid = (String) value;
                break;

            default:
                break;
        }
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GetSignReqPB)) {
            return false;
        }

        GetSignReqPB other = (GetSignReqPB) obj;
        return equals(requestId, other.requestId) &&
                equals(bizName, other.bizName) &&
                equals(subBiz, other.subBiz) &&
                equals(uid, other.uid);
    }

    @Override
    public final int hashCode() {
        // A cached 0 means the hash is not yet computed, so it is built once and later field
        // changes are not reflected; a hash that comes out as 0 is recomputed on each call.
        // Example: requestId 1 with the other fields null gives 1, 37, 1369, then 50653.
        int result = hashCode;
        if (result == 0) {
            int hash = 0;

            hash = hash * 37 + (requestId != null ? requestId.hashCode() : 0);
            hash = hash * 37 + (bizName != null ? bizName.hashCode() : 0);
            hash = hash * 37 + (subBiz != null ? subBiz.hashCode() : 0);
            hash = hash * 37 + (uid != null ? uid.hashCode() : 0);
            result = hash;
            hashCode = result;
        }
        return result;
    }

}
