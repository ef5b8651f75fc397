/*
 * Owns one blox Graph. init builds, initializes and runs a new graph from a load string after
 * stopping any previous graph, and release stops and drops it. Both setOption overloads forward to
 * the graph only when inited() holds and log an error otherwise. All public methods are
 * synchronized on the instance, and mInited records whether a graph has been started.
 */
package com.alipay.xmedia.adapter.blox;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.blox.framework.BloxLog;
import com.alipay.android.phone.blox.framework.Graph;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class BloxLoader {

    private static final String TAG = "BloxLoader";
    private Graph mGraph;
    private AtomicBoolean mInited = new AtomicBoolean(false);

    public synchronized void init(Context context, String loadString) {
        BloxLog.LogD(TAG, "init start-" + loadString);
        // A null context or empty string returns before the current graph is touched, so a
        // previous graph keeps running.
        if (context == null || TextUtils.isEmpty(loadString)) {
            return;
        }

        // getAndSet(false) clears the flag before the old graph is stopped, so inited() reports
        // false until the new graph has run.
        if (mInited.getAndSet(false) && mGraph != null) {
            mGraph.stop();
        }
        mGraph = new Graph();
        mGraph.initialize(loadString, context.getApplicationContext());
        mGraph.run();
        // The flag is set only after run returns, so an exception from initialize or run leaves it
        // false and setOption refuses to forward.
        mInited.set(true);
        if(context!=null){
            mContext = context.getApplicationContext();
        }
        BloxLog.LogD(TAG, "init ok !!! graph=" + mGraph);
    }

    public synchronized void release(){
        // compareAndSet means a second release, or a release before init, skips stopping, while
        // mContext is still cleared.
        if(mInited.compareAndSet(true,false)){
            if(mGraph!=null){
                mGraph.stop();
                mGraph = null ;
            }
        }
        mContext = null ;
        BloxLog.LogD(TAG, "release ok !!!");
    }

    public synchronized void setOption(String nodeName,String optionKey,Object value){
        if(inited()){
            mGraph.setOption(nodeName,optionKey,value);
        }else{
            BloxLog.LogE(TAG,"setOption error by not init ");
        }
    }

    public synchronized void setOption(String nodeName, HashMap<String,Object> value){
        if(inited()){
            mGraph.setOption(nodeName,value);
        }else{
            BloxLog.LogE(TAG,"setOption error by not init ");
        }
    }

    protected boolean inited(){
        return mInited.get() && mGraph != null;
    }

    /**
     * Holds the application context from the last valid init and is null after release; subclasses
     * can read it.
     */
    protected Context mContext ;
}
