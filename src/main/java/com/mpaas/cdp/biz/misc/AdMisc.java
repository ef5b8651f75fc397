package com.mpaas.cdp.biz.misc;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.mpaas.cdp.structure.SpaceInfo;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Helpers of the ad space module.
 */
public class AdMisc {
    /** The image cache file of a url: cache/cdp_img/md5(url). */
    public static File getImageCacheFile(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            File dir = new File(LauncherApplicationAgent.getInstance().getApplicationContext().getCacheDir(), "cdp_img");
            return new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return null;
        }
    }

    /** The path of the url's image in the cache, or null when it isn't there. */
    public static String getImageLocalPathCache(String url) {
        File file = getImageCacheFile(url);
        return file != null && file.isFile() ? file.getAbsolutePath() : null;
    }

    public static String getValueInSpaceExtInfo(SpaceInfo spaceInfo, String key) {
        return spaceInfo == null || spaceInfo.extInfo == null ? null : spaceInfo.extInfo.get(key);
    }
}
