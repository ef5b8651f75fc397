// Stand-in for the Ariver RVRpcException (not served by any registry): an RPC failure with its code.
package com.alibaba.ariver.kernel.common.rpc;

public class RVRpcException extends RuntimeException {
    private final int code;

    public RVRpcException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
