// Stand-in for the mPaaS monitor TrackPageConfig (not served by any registry): a page that
// reports its spm id and extra parameters for page tracking.
package com.alipay.mobile.monitor.track;

import java.util.Map;

public interface TrackPageConfig {
    String getPageSpmId();

    Map<String, String> getExtParam();

    boolean isTrackPage();
}
