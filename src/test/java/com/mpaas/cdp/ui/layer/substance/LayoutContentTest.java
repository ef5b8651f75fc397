/*
 * Checks both ways GifImgLayoutContent fills an image view. It first loads from the map of bitmaps
 * given to setBitmapCache, keyed by URL. For a URL not in that map, it loads from the file
 * AdMisc.getImageCacheFile names for it. The view comes from createView with empty SpaceInfo and
 * SpaceObjectInfo, and each load reports the bitmap's pixel size through
 * ILayoutContentLoadCallback.onSuccess, which the test catches in a one-slot array.
 */
package com.mpaas.cdp.ui.layer.substance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.mpaas.cdp.biz.misc.AdMisc;
import com.mpaas.cdp.structure.SpaceInfo;
import com.mpaas.cdp.structure.SpaceObjectInfo;
import com.mpaas.cdp.ui.layer.AbstractLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** The CDP layer makes an image content's view and loads it from its bitmap cache or the image cache. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LayoutContentTest {
    @Before
    public void attachHost() {
        // Runs before each test so the host agent holds the Robolectric application.
        LauncherApplicationAgent.getInstance().attach(RuntimeEnvironment.getApplication());
    }

    @Test
    public void imageContentLoadsFromCacheAndFromFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GifImgLayoutContent content = new GifImgLayoutContent();
        Map<String, Bitmap> cache = new HashMap<>();
        cache.put("https://cdn.example/a.png", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        content.setBitmapCache(cache);
        View view = content.createView(activity, new SpaceInfo(), new SpaceObjectInfo());
        // A one-element array lets the anonymous callback hand the size back, since a captured
        // local must be effectively final.
        final AbstractLayer.ContentSize[] size = new AbstractLayer.ContentSize[1];
        ILayoutContentLoadCallback callback = new ILayoutContentLoadCallback() {
            @Override
            public void onSuccess(AbstractLayer.ContentSize contentSize) {
                size[0] = contentSize;
            }
        };
        // The 30 by 20 bitmap in the map must come back as width 30 and height 20. The asserts
        // read the slot straight after the call, so the result must arrive before loadImage
        // returns.
        content.loadImage(0, 0, view, "https://cdn.example/a.png", callback);
        assertEquals(30, size[0].width);
        assertEquals(20, size[0].height);

        // b.png is not in the map, so this image has to come from the cache file. The parent
        // directories are made first because FileOutputStream does not create them.
        File file = AdMisc.getImageCacheFile("https://cdn.example/b.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clearing the slot proves that the next size comes from the second load and not from the
        // first.
        size[0] = null;
        content.loadImage(0, 0, view, "https://cdn.example/b.png", callback);
        // This time the view itself must hold a drawable, and the size must be the 8 by 6 of the
        // PNG written above.
        assertNotNull(((ImageView) view).getDrawable());
        assertEquals(8, size[0].width);
        assertTrue(size[0].height == 6);
    }
}
