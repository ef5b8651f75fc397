/*
 * Saves Serializable objects as files in an ACache folder under the app cache directory, one file
 * per key, named by the decimal key.hashCode(). get hands out one shared instance per folder path.
 * As a result put, getAsObject and clear, all synchronized on that instance, never interleave for
 * callers that share it.
 */
package com.melriza.hdgjj.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 以文件保存可序列化对象的小缓存，目录为应用缓存下的 ACache，一键一文件
 */
public class ACache {

    /**
     * Keyed by absolute folder path, so contexts with the same cache directory get the same
     * instance.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // Keys with equal hashCode map to the same file, so they overwrite each other.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        // The folder is created again in case it was removed after this instance was built.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write leaves no partial file behind, so a later getAsObject returns null
            // instead of a broken object.
            file(key).delete();
        }
    }

    /** 读不到或读失败时为 null */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** 清空全部缓存 */
    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Only direct children are deleted, and a subfolder that still holds files stays.
                f.delete();
            }
        }
    }
}
