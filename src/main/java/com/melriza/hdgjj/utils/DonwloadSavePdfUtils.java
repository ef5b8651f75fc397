/*
 * Downloads a file from a URL on a background thread into a fixed folder under external storage,
 * then reports the outcome as a toast through a shared static Handler. donwloadPdg stores the
 * context in a static field and starts a thread that calls download. download posts message 0 once
 * the copy completes, or message 1 if any exception is thrown. showMyToast is separate: it shows a
 * Toast and cancels it after a given number of milliseconds.
 */
package com.melriza.hdgjj.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

public class DonwloadSavePdfUtils {
    private static final String TAG = "DonwloadSavePdf";

    /**
     * Overwritten by every download call, so only the most recent file name is kept.
     */
    private static String fileTitle = "";

    private static Context context;

    /**
     * Handles what 0 (saved) and what 1 (failed), both sent by download; any other code is
     * ignored. The toasts run on the thread whose Looper this Handler was created with, not on the
     * download thread.
     */
    public static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showShort("保存成功，请到“邯郸公积金”文件夹下查看");
                    break;
                case 1:
                    ToastUtils.showShort("文件保存失败");
                    break;
                default:
                    break;
            }
        }
    };


    public static void donwloadPdg(Context contexts, final String filePaths, final String fileName) {
        context = contexts;
        // Runs download off the calling thread, because openConnection and read block on the
        // network.
        new Thread(new Runnable() {

            @Override
            public void run() {
                download(filePaths, fileName);
            }
        }).start();
    }

    public static void download(String downloadUrl, String fileNames) {
        try {
            fileTitle =fileNames;
            //=============取得URL网址=================
            URL url = new URL(downloadUrl);
            //=============联机前置作业, 取得联机变数=================
            URLConnection conn = url.openConnection();

            //开启网址联机
            //==================取得网络档案==============
            InputStream inStream = conn.getInputStream();
            //==========取得档案内容档案大小=============
            long contentLength = conn.getContentLength();
            // getContentLength returns -1 when the server sends no length; the value is only
            // logged and does not limit the copy.
            Log.e(TAG, "contentLength = " + contentLength);
            //===============产生档案存取罗径===============
            String path = Environment.getExternalStorageDirectory() + "/"+"邯郸公积金/";
            File dir = new File(path);
            if (!dir.exists()) {
                // mkdir creates only this one folder under the storage root.
                dir.mkdir();
            }
            String fileTitlePath = path + fileNames;
            File file = new File(fileTitlePath);
            // Any existing file with the same name is removed before writing.
            if(file.exists()){
                file.delete();
            }
            //=======建立档案资料===============
            byte[] buf = new byte[1024];
            int byteread = 0;
            OutputStream outStream = null;
            try {
                outStream = new FileOutputStream(fileTitlePath);
                //==========将内容写到档案内========================
                while ((byteread = inStream.read(buf)) != -1) {
                    outStream.write(buf, 0, byteread);
                }
            } finally {
                // The nested finally closes inStream even if closing outStream throws.
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } finally {
                    inStream.close();
                }
            }
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            e.printStackTrace();
        }

    }

    /**
     *
     * @param toast
     * @param cnt 显示时长（毫秒）
     */
    public static void showMyToast(final Toast toast, final int cnt) {
        // The Timer runs on its own thread. After cnt milliseconds it cancels the toast and then
        // the timer itself, so that thread ends.
        toast.show();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }
}
