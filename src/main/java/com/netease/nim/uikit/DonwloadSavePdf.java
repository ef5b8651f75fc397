/*
 * Downloads a URL on a background thread into the root of external storage and reports the outcome
 * with a toast through a Handler. donwloadPdg stores the caller's context in a static field, which
 * the handler reads later, and then starts a thread that runs download. download streams the body
 * to the file and sends message 0 on success or 1 on any exception. Before writing, it checks that
 * the target path resolves inside the storage root.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DonwloadSavePdf {
    private static final String TAG = "DonwloadSavePdf";
    /**
     * This is shared with the handler, and each call replaces it, so a toast uses the context of
     * the latest caller.
     */
    private static Context context;
    /**
     * 在子线程中下载文件，结果通过 handler 在主线程提示
     */
    public static void donwloadPdg(Context cxt,final String filePaths ,final String fileName ) {
        // This is assigned before the thread starts so it is in place when the handler shows the
        // result.
        context = cxt;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(filePaths,fileName);
            }
        }).start();
    }
    /**
     * 下载文件到外部存储根目录
     */
    public static void download(String fileUrl ,String fileName ) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URL url = new URL(fileUrl);
            URLConnection conn = url.openConnection();
            inputStream = conn.getInputStream();
            // Only logged; URLConnection returns -1 when the length is unknown.
            int contentLength = conn.getContentLength();
            Log.e(TAG, "contentLength = "+contentLength);
            String path = Environment
                    .getExternalStorageDirectory() + "/";
            File file1 = new File(path);
            if (!file1.exists()) {
                file1.mkdir();
            }
            // fileName is appended as given, so it may contain separators or "..", which the next
            // check catches.
            String path2 = path+fileName;
            File fileN = new File(path2);
            // For example, "../x.pdf" canonicalises outside the root, so it throws, and the catch
            // reports failure.
            if (!isInsideDir(file1, fileN)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            if (fileN.exists()) {
                fileN.delete();
            }
            //下载大文件，防止OOM
            byte[] buffer = new byte[1024];
            outputStream = new FileOutputStream(path2);
            int len;
            //从输入流中读取数据
            while (( len = inputStream.read(buffer)) != -1){
                outputStream.write(buffer,0,len);
            }

            Message message = new Message();
            message.what =0  ;// 回调成功
            handler.sendMessage(message);
            outputStream.close();
            inputStream.close();

        } catch (Exception e) {
            // Any failure, such as a malformed URL, network error, write error or rejected name,
            // ends here as message 1.
            Message message = new Message();
            message.what =1  ;// 回调失败
            handler.sendMessage(message);
            e.printStackTrace();
        } finally {
            // Null streams are skipped, and closing an already closed stream again has no effect.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
    }
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        // The trailing separator stops a sibling such as "/sdcard2" from matching the root
        // "/sdcard" by prefix.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class, so
     * the toasts run on that thread.
     */
    public static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The codes match the ones download sends, and any other value is ignored.
            switch (msg.what){
                case  0 :
                    Toast.makeText(context,"文件下载成功",Toast.LENGTH_SHORT).show();
                    break;
                case  1 :
                    Toast.makeText(context,"文件下载失败",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
