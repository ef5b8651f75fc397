/*
 * Shows an attachment in a FileReaderView, caching the file in a fixed folder on external storage.
 * onCreate reads the url, ext and fileName extras, builds the local path and rejects any path
 * whose canonical form leaves that folder. It then either shows a cached file at once or starts a
 * worker thread that runs download. download writes the response to disk and posts messages to
 * handler: what 2 for progress, 0 when done and 1 on failure. handler runs on the thread that
 * built the activity, and the isSuccess flag it sets decides whether onDestroy deletes the file.
 */
package com.netease.nim.uikitKh.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikitKh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class WatchPdfActivity extends Activity {

    private FileReaderView documentReaderView;
    String url="";
    String ext="";
    String fileName="";
    private LinearLayout ll;
    private TextView tv_name,tv_title;
    private ProgressBar progressBar;
    String fileNames;
    /**
     * Set true by handler case 0 and by case 2 at 99% or more; while it is false, onDestroy
     * deletes the file, so an interrupted download leaves nothing behind.
     */
    private boolean isSuccess = false;
    /**
     * Running byte count written by the download thread; index holds the percentage derived from
     * it, and handler reads that percentage.
     */
    private int hasRead=0;
    private int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_pdf);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = findViewById(R.id.title);
        tv_title.setText("浏览附件");
        documentReaderView = (FileReaderView ) findViewById(R.id.documentReaderView);
        ll= findViewById(R.id.ll);
        tv_name= findViewById(R.id.tv_name);
        progressBar= findViewById(R.id.progressBar);
        url=getIntent().getStringExtra("url");
        ext=getIntent().getStringExtra("ext");
        fileName=getIntent().getStringExtra("fileName");
        tv_name.setText(fileName);
        // mkdir below creates only the last folder level, so this relies on the storage root
        // already existing.
        String fileDir=Environment.getExternalStorageDirectory()+"/新媒体文件夹/";
        File fileParent= new File(fileDir);
        if (!fileParent.exists()) {//判断文件夹是否存在;
            fileParent.mkdir();//创建文件夹
        }
        // fileName comes straight from the intent and may contain ".." or separators, which is why
        // the canonical check follows.
        fileNames=fileDir+fileName;
        File file= new File(fileNames);
        // On an escape, fileNames is nulled so onDestroy deletes nothing, and message 1 shows the
        // failure toast.
        if (!isInsideDir(fileParent, file)) {
            fileNames = null;
            handler.sendEmptyMessage(1);
            return;
        }
        // sendMessage only queues the message, so a cached file is shown after onCreate returns,
        // with no network use.
        if (file.exists()) {
            Message message = new Message();
            message.what = 0;
            message.obj = fileNames;
            handler.sendMessage(message);
        } else {
            ll.setVisibility(View.VISIBLE);
            // Network I/O runs off the main thread, because Android rejects it on the main thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url, fileNames);
                }
            });
            thread.start();
        }
    }
    /**
     * Appending the separator stops a sibling such as ".../新媒体文件夹x/a.pdf" from matching by prefix.
     * Canonical paths resolve "..", so a fileName of "../a.pdf" fails. Any IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
    public void download(String downloadUrl, String fileNames) {
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(downloadUrl);

            URLConnection con = url.openConnection();

            is = con.getInputStream();
            // This is -1 when the length is unknown; the filesize > 0 guard then leaves index
            // unchanged.
            int filesize = con.getContentLength();
            Log.e("TAG", "contentLength = " + filesize);

            // Recreates the folder in case it was removed after onCreate ran.
            String sdpath = Environment.getExternalStorageDirectory() + "/新媒体文件夹/";
            File file = new File(sdpath);
            if (!file.exists()) {//判断文件夹是否存在;

                file.mkdir();//创建文件夹
            }
            byte[] bs = new byte[1024];
            int len;
            os = new FileOutputStream(fileNames);

            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
                hasRead=hasRead+len;
                if (filesize > 0) {
                    // The long cast stops hasRead*100 from overflowing int on large files. For
                    // example, 512 bytes read of 2048 gives 25.
                    index=(int) ((long) hasRead*100/filesize);
                }
                // One progress message is posted per read, and each carries the current index.
                Message message = new Message();
                message.what = 2;
                message.obj = index;
                handler.sendMessage(message);
            }
            Message message = new Message();
            message.what = 0;
            message.obj = fileNames;
            handler.sendMessage(message);
            os.close();
            is.close();
        } catch (Exception e) {
            Message message=new Message();
            message.what = 1;
            handler.sendMessage(message);
            e.printStackTrace();
        } finally {
            // closeQuietly skips null streams, which are left null when the failure happens before
            // they are opened.
            closeQuietly(os);
            closeQuietly(is);
        }
    }
    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Messages are handled one at a time on the activity's thread, so view updates from the
     * download stay off the worker thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isSuccess=true;
                    ll.setVisibility(View.GONE);
                    documentReaderView.show(fileNames);
                    break;
                case 1:
                    Toast.makeText(WatchPdfActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    break;
                // Reads the shared index field rather than msg.obj, so it always shows the latest
                // value.
                case 2:
                    progressBar.setProgress(index);
                    Log.d("TAG", "setProgress index:"+index);
                    // At 99% or more, this marks success and hides the loading layout before
                    // message 0 arrives.
                    if(index>=99){
                        ll.setVisibility(View.GONE);
                        isSuccess=true;
                    }
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != documentReaderView) {
            documentReaderView.stop();
        }
        // A null fileNames, set when the path check fails, skips deletion.
        if(!isSuccess && fileNames != null){
            File filed= new File(fileNames);
            if (filed.exists()) {//判断文件是否存在
                filed.delete();//如果文件存在，删除它
            }
        }

    }

}
