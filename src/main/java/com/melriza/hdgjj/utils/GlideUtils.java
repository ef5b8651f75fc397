/*
 * Loads an image URL into an ImageView with Glide after passing the URL through Settings.url,
 * showing one drawable while loading and on failure.
 */
package com.melriza.hdgjj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    /**
     * @param placeholder 加载中与失败时显示的图
     * @param cache       是否使用内存与磁盘缓存
     */
    public void loadImageUrl(Context context, String url, int placeholder, ImageView imageView, boolean cache) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(!cache)
                .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        // With cache false, both memory and disk caches are skipped, so each call fetches the
        // image again.
        Glide.with(context).load(Settings.url(url)).apply(options).into(imageView);
    }
}
