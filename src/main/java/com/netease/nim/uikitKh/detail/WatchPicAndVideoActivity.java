package com.netease.nim.uikitKh.detail;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikitKh.R;

import java.io.File;

/**
 * Shows a picture or plays a video of a message, from its local file when there is one, otherwise
 * from its address. Videos are told apart by their file extension.
 */
public class WatchPicAndVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_pic_video);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        String url = getIntent().getStringExtra("url");
        boolean local = !TextUtils.isEmpty(path) && new File(path).exists();
        String source = local ? path : url;
        if (source == null) {
            finish();
            return;
        }
        ImageView image = (ImageView) findViewById(R.id.watch_image);
        VideoView video = (VideoView) findViewById(R.id.watch_video);
        if (source.toLowerCase().matches(".*\\.(mp4|3gp|mov|mkv|avi|webm)([?&].*)?")) {
            image.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            video.setMediaController(new MediaController(this));
            video.setVideoURI(local ? Uri.fromFile(new File(path)) : Uri.parse(url));
            video.start();
        } else {
            video.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            if (local) {
                Glide.with(this).load(new File(path)).into(image);
            } else {
                Glide.with(this).load(url).into(image);
            }
        }
    }
}
