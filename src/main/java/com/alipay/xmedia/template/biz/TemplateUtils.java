/*
 * Resolves and caches the folder where templates are unpacked, and registers the template cleanup
 * strategy once, when the class is first loaded.
 */
package com.alipay.xmedia.template.biz;

import com.alipay.xmedia.apmutils.cache.CacheDirUtils;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.template.clean.TemplateCleanStrategy;

public class TemplateUtils {

    private static String TEMPLATE_DIR;

    static {
        try {
            TemplateCleanStrategy.registerTemplateCleanStrategy();
        } catch (Throwable ex) {
            UnzipUtils.getLogger("TemplateUtils").e(ex, "getFileCache error: ");
        }
    }

    private TemplateUtils() {
    }

    /**
     * Computed lazily; if the lookup throws, the field stays null and the next call tries again.
     */
    public static String getTemplateDir() {
        if (TEMPLATE_DIR == null) {
            try {
                TEMPLATE_DIR = CacheDirUtils.getMediaDir(AppUtils.getApplicationContext(), "template_files");
            } catch (Throwable e) {
                UnzipUtils.getLogger("TemplateUtils").e(e, "getFileCache error: " + e);
            }
        }
        return TEMPLATE_DIR;
    }
}
