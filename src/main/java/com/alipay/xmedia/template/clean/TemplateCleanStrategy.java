/*
 * Keeps the template folder under a configured size by deleting its oldest entries.
 * registerTemplateCleanStrategy registers the config and adds the singleton to the cache service's
 * auto-clean manager, which calls doClean. doClean checks the switch and the folder size and, if
 * cleaning is needed, runs excuteClean on an IO executor. excuteClean sorts the entries by
 * last-modified time and deletes them oldest first until matchClean reports the folder is no
 * longer above the limit.
 */
package com.alipay.xmedia.template.clean;

import android.text.TextUtils;

import com.alipay.xmedia.cache.api.clean.bean.APMAutoCleanParam;
import com.alipay.xmedia.cache.biz.CacheService;
import com.alipay.xmedia.cache.biz.clean.impl.auto.BaseAutoCleanStrategy;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.thread.TaskService;
import com.alipay.xmedia.serviceapi.thread.APMTaskService;
import com.alipay.xmedia.template.biz.TemplateUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class TemplateCleanStrategy extends BaseAutoCleanStrategy {
    private static TemplateCleanStrategy mIns = new TemplateCleanStrategy();
    private static final Logger mLogger = Logger.getLogger("TemplateCleanStrategy");

    private TemplateCleanStrategy() {
    }

    public static TemplateCleanStrategy getIns() {
        return mIns;
    }

    /**
     * Failures are logged and swallowed, so callers such as the TemplateUtils static block never
     * see them.
     */
    public static void registerTemplateCleanStrategy() {
        try {
            mLogger.d("registerTemplateCleanStrategy~");
            TemplateConf.registerTemplateConf();
            CacheService.getIns().getAutoCacheCleanManager().addAutoCleanStrategy(getIns());
        } catch (Throwable ex) {
            mLogger.e(ex, "registerTemplateCleanStrategy>");
        }
    }

    /**
     * Returns 0 at once, because deletion happens later on a background thread and the freed size
     * is not reported here; any error during the check is swallowed.
     */
    @Override
    public long doClean(APMAutoCleanParam param) {
        try {
            final File templateDir = new File(getTemplateDir());
            boolean needClean = !TemplateConf.getConf().closeClean() && matchClean(templateDir);
            mLogger.d("doClean~needClean=" + needClean + ",templateDir=" + templateDir);
            if (needClean) {
                TaskService.INS.getExecutor(APMTaskService.ExecutorServiceType.TYPE_IO).execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mLogger.d("real doClean~");
                            excuteClean(templateDir);
                        } catch (Throwable e1) {
                            mLogger.e(e1, "doClean");
                        }
                    }
                });
            }
        } catch (Throwable t) {
        }
        return 0;
    }

    /**
     * The comparator puts older entries first, and the size is recalculated before each deletion.
     * With a 30 MB limit and entries of 20, 15 and 10 MB, oldest first, the loop deletes only the
     * 20 MB one, leaving about 25 MB.
     */
    private void excuteClean(File templateDir) {
        if (!templateDir.isDirectory()) {
            return;
        }

        long cleanSize = 0;
        File[] cacheDirList = templateDir.listFiles();
        Arrays.sort(cacheDirList, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.lastModified() > f2.lastModified()) {
                    return 1;
                } else if (f1.lastModified() < f2.lastModified()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        for (File file : cacheDirList) {
            if (!matchClean(templateDir)) {
                mLogger.d("clean over~cleanSize=" + cleanSize);
                return;
            }
            cleanSize += deleteAllFiles(file, true);
            mLogger.p("clean dir=" + file.getAbsolutePath() + ",cleanSize=" + cleanSize);
        }
    }


    /**
     * Recursively deletes files and adds a file's length only when its deletion succeeds. A
     * directory is removed only if it is empty afterwards, and its own size is not counted.
     * checkPkg applies only at the top level, because the recursive calls pass false.
     */
    private static long deleteAllFiles(File root, boolean checkPkg, String... excludePaths) {
        long cleanSize = 0;
        if (root != null) {
            if (root.isFile() && root.exists()) {
                long size = root.length();
                cleanSize += root.delete() ? size : cleanSize;
            } else if (root.isDirectory() && root.exists()) {
                File[] itemList = root.listFiles();
                if (itemList != null && itemList.length > 0) {
                    for (File item : itemList) {
                        if (!inFilter(item.getName(), checkPkg, excludePaths)) {
                            cleanSize += deleteAllFiles(item, false);
                        }
                    }
                }
                // 文件删除后目录可能残留，目录为空时一并删除
                File[] subItems = root.listFiles();
                if (subItems != null && subItems.length == 0) {
                    root.delete();
                }
            }
        }
        return cleanSize;
    }

    /**
     * Returns false when excludePaths is empty, as in every call here, so no entry is skipped;
     * otherApp is consulted only inside the loop over excludePaths.
     */
    private static boolean inFilter(String path, boolean checkPkg, String... excludePaths) {
        boolean inFilter = false;
        if (!TextUtils.isEmpty(path) && excludePaths != null && excludePaths.length > 0) {
            for (int i = 0; i < excludePaths.length; i++) {
                if (path.equals(excludePaths[i]) || otherApp(checkPkg, path)) {
                    inFilter = true;
                    break;
                }
            }
        }
        return inFilter;
    }

    /**
     * With checkPkg set, any name with a dot and a non-empty part before it counts, such as
     * "t1.zip"; ".nomedia" does not, since its first part is empty.
     */
    private static boolean otherApp(boolean checkPkg, String path) {
        if (!checkPkg || TextUtils.isEmpty(path)) {
            return false;
        }
        String[] pkgSplits = path.split("\\.");
        if (pkgSplits != null && pkgSplits.length > 1 && !TextUtils.isEmpty(pkgSplits[0])) {
            return true;
        }
        return false;
    }

    private String getTemplateDir() {
        return TemplateUtils.getTemplateDir();
    }

    /**
     * True when the total size, including directory entries, is strictly above templateDiskSize.
     */
    private boolean matchClean(File dir) {
        return TemplateConf.getConf().aboveDisSize(calDirectorySize(dir));
    }

    /**
     * Adds each directory's own length as well as its contents, so the total is slightly above the
     * sum of the file sizes.
     */
    private static long calDirectorySize(File root) {
        long size = 0;
        if (root != null) {
            if (root.isFile() && root.exists()) {
                size += root.length();
            } else if (root.isDirectory() && root.exists()) {
                File[] itemList = root.listFiles();
                if (itemList != null && itemList.length > 0) {
                    for (File item : itemList) {
                        size += calDirectorySize(item);
                    }
                }
                size += root.length();
            }
        }
        return size;
    }

    @Override
    public String strategyName() {
        return "template_clean_strategy";
    }
}
