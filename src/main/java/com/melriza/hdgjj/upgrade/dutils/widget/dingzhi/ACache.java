/*
 * Saves Serializable objects as files in an ACache folder under the app cache directory and reads
 * them back. Each key maps to one file, named by the decimal key.hashCode(), and put and
 * getAsObject share only that folder.
 */
package com.melriza.hdgjj.upgrade.dutils.widget.dingzhi;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Small file cache of serializable objects, one file per key under the app's cache folder. */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * No instance is kept, so each call builds a new one and creates the folder if it is missing.
     */
    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, Serializable value) {
        // Keys with equal hashCode use the same file, so the later put replaces the earlier; a
        // write error is only printed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, String.valueOf(key.hashCode()))))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getAsObject(String key) {
        File f = new File(dir, String.valueOf(key.hashCode()));
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            // A file that cannot be read back is deleted, so later reads of that key return null
            // at once.
            f.delete();
            return null;
        }
    }
}
