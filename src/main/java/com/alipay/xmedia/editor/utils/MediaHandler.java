/*
 * Base for classes that process Android messages on one looper. A subclass implements
 * handleMessage, and the post and send methods queue work that InnerHandler delivers to it on that
 * looper's thread. One constructor starts and owns a new HandlerThread, while the other uses a
 * looper supplied by the caller. release clears pending messages and quits only the owned thread.
 */
package com.alipay.xmedia.editor.utils;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public abstract class MediaHandler {
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    public MediaHandler(String threadName) {
        mHandlerThread = new HandlerThread(threadName);
        mHandlerThread.start();
        mHandler = new InnerHandler(mHandlerThread.getLooper());
    }

    public MediaHandler (Looper mLooper) {
        mHandler = new InnerHandler(mLooper);
    }

    /**
     * Quits the thread only when this object created it, so a caller-supplied looper keeps
     * running. From API 18 on, quitSafely is used, which lets messages that are already due finish
     * first.
     */
    public void release() {
        // api 17 HandlerThread没有这个方法
        if ( mHandlerThread != null) {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                mHandlerThread.quitSafely();
            } else {
                mHandlerThread.quit();
            }

        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Both fields are nulled, so the post and send methods must not be called after release.
        mHandler = null;
        mHandlerThread = null;
    }


    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }
    public void sendEmptyMessage(int msg){
        mHandler.sendEmptyMessage(msg);
    }
    public void sendMessage(Message msg){
        mHandler.sendMessage(msg);
    }
    public void sendMessageDelayed(Message msg,long delay){
        mHandler.sendMessageDelayed(msg,delay);
    }

    public Message obtainMessage(int what, Object obj){
        return mHandler.obtainMessage(what,obj);
    }


    private class InnerHandler extends Handler {

        public InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MediaHandler.this.handleMessage(msg);
        }
    }

    protected abstract void handleMessage(Message msg) ;
}
