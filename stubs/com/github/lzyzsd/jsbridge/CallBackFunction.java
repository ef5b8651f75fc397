// Stand-in for lzyzsd JsBridge (com.github.lzyzsd.jsbridge, not served): the reply channel back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
