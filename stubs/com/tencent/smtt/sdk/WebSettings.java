// Stand-in for the Tencent X5 web view (com.tencent.smtt.sdk; not served by any registry): the system WebView behind the X5 API the chat bubbles call.
package com.tencent.smtt.sdk;

/** The settings of the system WebView behind an X5 WebView. */
public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setDefaultTextEncodingName(String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }
}
