package com.alipay.xmedia.template.biz;

import android.text.TextUtils;

import com.alipay.xmedia.common.biz.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class UnzipUtils {
    private static final Logger logger = getLogger("UnzipUtils");
    private static final int BUFFER_LENGTH = 2048;

    private UnzipUtils() {
    }

    @SuppressWarnings("unused")
    private static String unzip(String zipPath) {
        if (TextUtils.isEmpty(zipPath)) {
            return null;
        }
        File zipFile = new File(zipPath);
        String zipDir = File.separator;
        zipDir = zipFile.getParentFile() != null ? zipFile.getParentFile().getAbsolutePath() : zipDir;
        return unzip(zipPath, zipDir);
    }

    /**
     * Extracts every entry under zipDir. The result is zipDir plus the folder holding config.json,
     * if one was seen. Errors are logged, and whatever was extracted by then is kept.
     */
    public static String unzip(String zipPath, String zipDir) {
        long start = System.currentTimeMillis();

        String path = null;
        ZipFile zipFile = null;
        try {
            byte[] buffers = new byte[BUFFER_LENGTH];

            zipFile = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // Empty names and names containing "..", a backslash or "%" are skipped and
                // logged. The remaining entries are still extracted.
                if (TextUtils.isEmpty(entryName) || entryName.contains("..")|| entryName.contains("\\")|| entryName.contains("%")) {
                    logger.d("unzip fail entryName:" + entryName);
                    continue;
                }
                // The last entry matching "/config.json" wins, and directory entries count too.
                path = getSubDir(entryName, path);
                if (entry.isDirectory()) {
                    new File(zipDir, entryName).mkdirs();
                    continue;
                }

                BufferedInputStream zipInput = new BufferedInputStream(zipFile.getInputStream(entry));
                File outFile = new File(zipDir, entryName);
                File parentFile = outFile.getParentFile();
                // Parents are created here because a file entry can come before its directory
                // entry, or have none at all.
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }

                BufferedOutputStream pathOutput = new BufferedOutputStream(new FileOutputStream(outFile), BUFFER_LENGTH);
                int count;
                while ((count = zipInput.read(buffers, 0, BUFFER_LENGTH)) != -1) {
                    pathOutput.write(buffers, 0, count);
                }
                pathOutput.flush();
                pathOutput.close();
                zipInput.close();
            }
        } catch (Exception e) {
            logger.d("unzip exception:" + e.getMessage());
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    logger.d("zip close exception:" + e.getMessage());
                }
            }
        }
        logger.d(zipPath + " decompress took " + (System.currentTimeMillis() - start) + "ms");
        // For example, zipDir "/d/a" with config at "tpl/config.json" gives "/d/a/tpl". With no
        // match the result is just "/d/a".
        return zipDir + (path == null ? "" : File.separator + path);
    }

    private static String getSubDir(String entryName, String path) {
        // A top-level "config.json" has no leading slash, so it does not match and path stays as
        // it was.
        if (!TextUtils.isEmpty(entryName) && entryName.contains("/config.json")) {
            return entryName.replace("/config.json", "");
        }
        return path;
    }

    public static Logger getLogger(String tag) {
        return Logger.getLogger(tag).setLogModule("TemplateModule").setLogLevel(1).setTag(tag);
    }
}
