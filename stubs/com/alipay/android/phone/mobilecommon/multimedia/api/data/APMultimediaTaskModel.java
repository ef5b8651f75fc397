// Stand-in for the mPaaS multimedia APMultimediaTaskModel (not served by any registry): one transfer task.
package com.alipay.android.phone.mobilecommon.multimedia.api.data;

public class APMultimediaTaskModel {
    private final String taskId;

    public APMultimediaTaskModel(String taskId) {
        this.taskId = taskId;
    }
}
