// Stand-in for the mPaaS scan callback (not served by any registry): the scan's outcome, the
// code's text as the Intent's data.
package com.alipay.android.phone.scancode.export;

import android.content.Intent;

public interface ScanCallback {
    void onScanResult(boolean success, Intent result);
}
