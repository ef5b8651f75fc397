// Stand-in for DingTalk's share SDK API (com.android.dingtalk.share.ddsharemodule, not served); the app only
// declares a field of this type and never calls it.
package com.android.dingtalk.share.ddsharemodule;

public interface IDDShareApi {
}
