// Stand-in for the mPaaS multimedia APFileDownCallback (not served by any registry).
package com.alipay.android.phone.mobilecommon.multimedia.file;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;

public interface APFileDownCallback {
    void onDownloadStart(APMultimediaTaskModel taskModel);

    void onDownloadProgress(APMultimediaTaskModel taskModel, int progress, long completedSize, long totalSize);

    void onDownloadBatchProgress(APMultimediaTaskModel taskModel, int batchIndex, int totalBatchCount, long completeTotalSize, long totalSize);

    void onDownloadFinished(APMultimediaTaskModel taskModel, APFileDownloadRsp response);

    void onDownloadError(APMultimediaTaskModel taskModel, APFileDownloadRsp response);
}
