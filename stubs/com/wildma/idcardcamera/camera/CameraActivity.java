// Stand-in for the wildma IDCardCamera photo screen (not served). The camera is a device: the "photo" is
// the image file named by the setting "idcardcamera.image"; with none set the user backs out (cancelled).
// As the app's camera screen does, the photo goes to the app's OCR upload (com.melriza.hdgjj.utils.OcrUtils,
// reached by name so this stand-in builds on its own), which answers the page and closes this screen.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melriza.hdgjj.utils.Settings;

import java.io.File;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, 0);
        String path = Settings.get("idcardcamera.image", null);
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(BitmapFactory.decodeFile(path));
        setContentView(preview);
        setResult(IDCardCamera.RESULT_CODE, new Intent().putExtra(IDCardCamera.IMAGE_PATH, path));
        try {
            Class<?> ocr = Class.forName("com.melriza.hdgjj.utils.OcrUtils");
            ocr.getMethod("uploadOcr", Context.class, String.class, int.class, String.class)
                    .invoke(ocr.newInstance(), this, path, type, "");
        } catch (Exception e) {
            finish();
        }
    }
}
