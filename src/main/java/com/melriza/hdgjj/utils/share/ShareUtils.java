/*
 * Sends a web page link and title to WeChat through its open SDK and reports back through
 * ShareListener. onError fires when WeChat is not installed or the request cannot be sent;
 * otherwise onStart fires.
 */
package com.melriza.hdgjj.utils.share;

import com.melriza.hdgjj.utils.Settings;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 网页分享到微信好友（"微信"）或朋友圈（"微信朋友圈"），微信 AppID 取设置 "wechat.appid"
 */
public class ShareUtils {

    public void share(ShareListener listener, String platform, String url, String title) {
        // Falls back to a fixed default string when the setting is absent.
        String appId = Settings.get("wechat.appid", "YOUR_WECHAT_APP_ID");
        IWXAPI api = WXAPIFactory.createWXAPI(listener.getActivity(), appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            listener.onError(platform, "您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with its send time in milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only the exact name "微信朋友圈" posts to Moments; any other platform string goes to a chat.
        req.scene = "微信朋友圈".equals(platform) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (api.sendReq(req)) {
            listener.onStart(platform);
        } else {
            listener.onError(platform, "无法打开微信");
        }
    }
}
