// Stand-in for the wildma IDCardCamera library (com.wildma.idcardcamera, not served): opens the card-photo
// screen for a card side (type). The camera is a device, so CameraActivity is a plain stand-in.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public class IDCardCamera {
    public static final String TAKE_TYPE = "take_type";
    public static final String IMAGE_PATH = "image_path";
    public static final int RESULT_CODE = 0x14;

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /** Opens the photo screen; the photo's path comes back under IMAGE_PATH with RESULT_CODE. */
    public void openCamera(int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, type);
    }
}
