/*
 * Dumps raw media bytes to a file for debugging when the object is constructed with the debug flag
 * on. With the flag off, every public method except getOutputPath returns at once. A caller first
 * opens the file with one of the createDirAndFile overloads, which share pcmFile and the buffered
 * stream pcmDos. It then writes shorts, bytes or buffer contents and finally calls close, while
 * clear deletes the file.
 */
package com.alipay.xmedia.editor.utils;

import android.text.TextUtils;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.common.biz.utils.IOUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 调试输出工具类
 */
public class DebugOutput {

    private static final String TAG = "DebugOutput";
    private boolean DEBUG = false;
    private File pcmFile = null;
    private BufferedOutputStream pcmDos=null;


    public DebugOutput(boolean isDebug) {
         DEBUG = isDebug;
    }

    /**
     * 创建目录和文件
     */
    public void createDirAndFile(String fileName) {
        if(!DEBUG) {
            return;
        }
        // Files go in a VideoEdit subfolder of the app's external files directory. An empty or
        // null name falls back to "default".
        String dic = AppUtils.getApplicationContext().getExternalFilesDir("VideoEdit").getAbsolutePath();
        String fileNamePrefix = "default";
        if ( !TextUtils.isEmpty(fileName) ) {
            fileNamePrefix = fileName;
        }
        pcmFile = createDirectoryAndFile(dic,fileNamePrefix);
        if(pcmFile != null){
            try {
                pcmDos = new BufferedOutputStream(new FileOutputStream(pcmFile));
            } catch (FileNotFoundException e) {
                Logger.E(TAG,e,"create pcm file exp");
            }
        }
    }

    public void clear() {
        if(!DEBUG) {
            return;
        }
        //clear file
        if ( pcmFile != null && pcmFile.exists() ) {
            pcmFile.delete();
        }
    }
    /**
     * 创建目录和文件
     */
    public void createDirAndFile(String dic,String fileName) {
        if ( ! DEBUG ) {
            return;
        }
        pcmFile = createDirectoryAndFile(dic,fileName);
        if(pcmFile != null){
            try {
                pcmDos = new BufferedOutputStream(new FileOutputStream(pcmFile));
            } catch (FileNotFoundException e) {
                Logger.E(TAG,e,"create pcm file exp");
            }
        }
    }

    public String getOutputPath(){
        return pcmFile.getAbsolutePath();
    }

    /**
     * Creates the directory if it is absent and replaces any existing file with an empty one. On
     * any exception it logs and returns null, and the callers then open no stream.
     */
    private static File createDirectoryAndFile(String path,String fileName) {
        File file = null;
        try{
            File dicFile = new File(path);
            if(!dicFile.exists())
                dicFile.mkdirs();
            file = new File(path,fileName);
            if(file.exists()){
                file.delete();
            }
            file.createNewFile();
        }catch(Exception e){
            Logger.D(TAG,"create error:"+e.getMessage());
            file = null;
        }
        Logger.D(TAG,">>> path:"+file);
        return file;
    }

    public void close() {
        if ( ! DEBUG ) {
            return;
        }
        if(pcmDos != null){
            try {
                // Flushes the buffered bytes before closing so the tail of the dump reaches the
                // file.
                pcmDos.flush();
                IOUtils.closeQuietly(pcmDos);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(pcmDos);
            }

        }
    }


    public void writeData(short[] data){
        if ( ! DEBUG ) {
            return;
        }
        try {
            pcmDos.write(toByteArray(data));
        } catch (IOException e) {
            Logger.D(TAG,"writePcmData exp:"+e.getMessage());
        }
    }

    public void writeData(byte[] data){
        if ( ! DEBUG ) {
            return;
        }
        try {
            pcmDos.write(data);
        } catch (IOException e) {
            Logger.D(TAG,"writePcmData exp:"+e.getMessage());
        }
    }

    public void writeData(ByteBuffer data,int size){
        if ( ! DEBUG ) {
            return;
        }
        try {
            // Reads size bytes from the buffer's current position and advances it. A size larger
            // than the remaining bytes throws, and that exception is caught and printed.
            byte[] bytes = new byte[size];
            data.get(bytes);
            pcmDos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private byte[] toByteArray(short[] shorts) {
        // Writes each sample little-endian, low byte first: 0x1234 becomes 0x34 then 0x12. The
        // output is therefore twice the input length.
        byte[] bytes = new byte[shorts.length*2];

        for(int i=0;i<shorts.length;i++){
            bytes[i*2+1] = (byte) (shorts[i] >> 8);    // high byte
            bytes[i*2] = (byte) (shorts[i] >> 0);  // low byte
        }

        return bytes;
    }
}
