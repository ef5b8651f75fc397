package com.melriza.hdgjj.common.Phone.CompressUtils;

import java.io.Serializable;

/** One picture of a compression batch: its original path and, once compressed, the new path. */
public class Photo implements Serializable {
    public String originalPath;
    public String compressPath;
}
