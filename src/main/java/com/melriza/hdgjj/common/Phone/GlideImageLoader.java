/*
 * ImageLoader for the image picker that loads local files into an ImageView with Glide. Each
 * display method treats path as a file-system path through Uri.fromFile and ignores the width and
 * height arguments. clearMemoryCache does nothing, so cached images stay under Glide's own
 * management.
 */
package com.melriza.hdgjj.common.Phone;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    /** 图片加载类, 您可以更换自己的加载器*/
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }
    /**
     * Not part of ImageLoader; it does the same load without the size arguments and is for direct
     * callers.
     */
    public void displayImage1(Activity activity, String path, ImageView imageView) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);

    }

    @Override
    public void clearMemoryCache() {
    }
    }
