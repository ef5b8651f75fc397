/*
 * Defines the wire protobuf response to a signature request: the echoed request ID (tag 1), a
 * status code (tag 2), a message (tag 3), the signature string (tag 4) and a timeout (tag 5).
 * RpcSyncProcessor reads code to decide whether sign and timeout are usable. Instances are filled
 * per tag through fillTagValue or copied from another one. equals and hashCode cover all five
 * fields in tag order, and the hash is cached after it is first computed.
 */
package com.alipay.multimedia.ismis.rpcsync;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetSignRespPB extends Message {

    public static final String DEFAULT_MSG = "";
    public static final String DEFAULT_SIGN = "";
    public static final int TAG_MSG = 3;
    public static final int TAG_SIGN = 4;
    public static final int TAG_TIMEOUT = 5;
    public static final int TAG_REQUESTID = 1;
    public static final int TAG_CODE = 2;
    public static final Long DEFAULT_REQUESTID = 0L;
    public static final Integer DEFAULT_CODE = 0;
    /**
     * The default timeout reuses the default code object, so both defaults are 0.
     */
    public static final Integer DEFAULT_TIMEOUT = DEFAULT_CODE;

    /**
     * 当前请求ID
     */
    @ProtoField(tag = TAG_REQUESTID, type = Message.Datatype.INT64)
    public Long requestId;

    /**
     * 状态Code码，间接反映Sign值是否有效
     * 0代表成功
     */
    @ProtoField(tag = TAG_CODE, type = Message.Datatype.INT32)
    public Integer code;

    /**
     * 状态描述
     */
    @ProtoField(tag = TAG_MSG, type = Message.Datatype.STRING)
    public String msg;

    /**
     * 签名值
     */
    @ProtoField(tag = TAG_SIGN, type = Message.Datatype.STRING)
    public String sign;

    /**
     * 签名的过期时间
     */
    @ProtoField(tag = TAG_TIMEOUT, type = Message.Datatype.INT32)
    public Integer timeout;


    /**
     * Copies all five field references; a null message leaves every field null.
     */
    public GetSignRespPB(GetSignRespPB message) {
        super();
        if (message == null) {
            return;
        }
        this.requestId = message.requestId;
        this.code = message.code;
        this.msg = message.msg;
        this.sign = message.sign;
        this.timeout = message.timeout;
    }

    public GetSignRespPB() {
    }

    /**
     * Tag 1 expects a Long, tags 2 and 5 an Integer, and tags 3 and 4 a String; a mismatched value
     * throws ClassCastException. Unknown tags change nothing, and this is returned for chaining.
     */
    public final GetSignRespPB fillTagValue(int tag, Object value) {
        switch (tag) {
            case TAG_REQUESTID:
                requestId = (Long) value;
                break;
            case TAG_CODE:
                code = (Integer) value;
                break;
            case TAG_MSG:
                msg = (String) value;
                break;
            case TAG_SIGN:
                sign = (String) value;
                break;
            case TAG_TIMEOUT:
                timeout = (Integer) value;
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

        if (!(obj instanceof GetSignRespPB)) {
            return false;
        }

        GetSignRespPB other = (GetSignRespPB) obj;
        // Stops at the first differing field, comparing in tag order through the inherited
        // two-argument equals helper.
        return equals(requestId, other.requestId) &&
                equals(code, other.code) &&
                equals(msg, other.msg) &&
                equals(sign, other.sign) &&
                equals(timeout, other.timeout);
    }

    @Override
    public final int hashCode() {
        // Caches the hash like the request class: a cached 0 triggers computation, and each field
        // adds hash*37 plus its own hash, or 0 when null. Example: with only code set to 5 the
        // steps give 0, 5, 185, 6845, 253265.
        int result = hashCode;
        if (result == 0) {
            int hash = 0;

            hash = hash * 37 + (requestId != null ? requestId.hashCode() : 0);
            hash = hash * 37 + (code != null ? code.hashCode() : 0);
            hash = hash * 37 + (msg != null ? msg.hashCode() : 0);
            hash = hash * 37 + (sign != null ? sign.hashCode() : 0);
            hash = hash * 37 + (timeout != null ? timeout.hashCode() : 0);
            result = hash;
            hashCode = result;
        }
        return result;
    }

}
