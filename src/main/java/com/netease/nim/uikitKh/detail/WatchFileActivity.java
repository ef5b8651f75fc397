package com.netease.nim.uikitKh.detail;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikitKh.R;

/**
 * A file of a kind the app cannot show: its name and type, and a button that has the system
 * download it (to Downloads, with a notification).
 */
public class WatchFileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_file);
        final String url = getIntent().getStringExtra("url");
        final String ext = getIntent().getStringExtra("ext");
        final String fileName = getIntent().getStringExtra("fileName");
        ((TextView) findViewById(R.id.title)).setText("浏览附件");
        ((TextView) findViewById(R.id.tv_name)).setText(fileName);
        ((TextView) findViewById(R.id.tv_ext)).setText(ext == null ? "" : ext.toUpperCase() + " 文件");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setTitle(fileName);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(WatchFileActivity.this, "已开始下载", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
