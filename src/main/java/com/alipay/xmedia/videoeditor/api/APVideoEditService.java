/*
 * Static entry point that builds an APVideoEditor from a given path.
 */
package com.alipay.xmedia.videoeditor.api;

/**
 * 视频编辑入口
 */
public class APVideoEditService {

    public static APVideoEditor createVideoEditor(String business, String path){
        return new APVideoEditor(path);
    }
}
