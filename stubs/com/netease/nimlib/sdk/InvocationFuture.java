// Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry serves: only the members the chat screens call.
package com.netease.nimlib.sdk;

/** A pending SDK call; its outcome goes to the callback set here. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
