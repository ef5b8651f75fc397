/*
 * Unpacks a template zip archive, reads its config.json and turns it into a Template whose
 * resource paths point into the unpacked folder. parseTemplate picks the target folder. parseElem
 * unzips the archive and reads the JSON. The anonymous parser deserializes the JSON and passes the
 * result to pathJoin, which prefixes each filter, paster, music, text background and font path
 * with the unpack folder. One shared instance is reached through getIns.
 */
package com.alipay.xmedia.template.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.IOUtils;
import com.alipay.xmedia.template.api.bean.FilterElem;
import com.alipay.xmedia.template.api.bean.FontElem;
import com.alipay.xmedia.template.api.bean.MusicElem;
import com.alipay.xmedia.template.api.bean.PasterElem;
import com.alipay.xmedia.template.api.bean.TextElem;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class TemplateParser {
    private static final String TEMPLATE_CONFIG = "config.json";

    private static final Logger mLogger = UnzipUtils.getLogger("TemplateParser");

    /**
     * Parses the JSON as a TemplateConfig and keeps only its meConfig; a null parse result gives
     * null, which pathJoin skips.
     */
    private ITemplateParser<Template> mParser = new ITemplateParser<Template>() {
        @Override
        public Template onParseTemplate(String unzipDir, String json) {
            TemplateConfig config = JSON.parseObject(json, TemplateConfig.class);
            Template me = config == null ? null : config.meConfig;
            pathJoin(me, unzipDir);
            return me;
        }
    };

    /**
     * The holder class is initialized on the first call, so class loading creates the instance
     * lazily and only once.
     */
    public static TemplateParser getIns() {
        return Inner.mIns;
    }

    /**
     * Rewrites the paths in place; null or empty lists are skipped, and null paths stay null
     * because getRealPath returns them unchanged.
     */
    private void pathJoin(Template me, String unzipDir) {
        if (me != null) {
            if (me.filter != null && !me.filter.isEmpty()) {
                for (FilterElem elem : me.filter) {
                    elem.src = getRealPath(unzipDir, elem.src);
                }
            }

            if (me.paster != null && !me.paster.isEmpty()) {
                for (PasterElem elem : me.paster) {
                    elem.img = getRealPath(unzipDir, elem.img);
                }
            }

            if (me.music != null && !me.music.isEmpty()) {
                for (MusicElem elem : me.music) {
                    elem.src = getRealPath(unzipDir, elem.src);
                }
            }

            if (me.text != null && !me.text.isEmpty()) {
                for (TextElem elem : me.text) {
                    elem.background = getRealPath(unzipDir, elem.background);
                }
            }

            if (me.font != null && !me.font.isEmpty()) {
                for (FontElem elem : me.font) {
                    elem.fontPath = getRealPath(unzipDir, elem.fontPath);
                }
            }
        }
    }

    /**
     * Joins with exactly one separator: "/x/tpl" or "/x/tpl/" with "a.png" both give
     * "/x/tpl/a.png". A null path or an empty dir returns path as is.
     */
    private String getRealPath(String dir, String path) {
        if (path != null && !TextUtils.isEmpty(dir)) {
            return dir + (dir.endsWith(File.separator) ? "" : File.separator) + path;
        }
        return path;
    }

    public Template parseTemplate(String path, String destDir) {
        if (TextUtils.isEmpty(path)) {
            mLogger.e("parseTemplate path is empty");
            return null;
        }
        // The target folder falls back in order: the given destDir, then the shared template cache
        // folder, then the zip file's parent folder; if all are empty it stays empty.
        if (TextUtils.isEmpty(destDir)) {
            destDir = TemplateUtils.getTemplateDir();
        }

        if (TextUtils.isEmpty(destDir)) {
            mLogger.d("parseTemplate dir is emtpy");
            destDir = new File(path).getParentFile() != null ? new File(path).getParentFile().getAbsolutePath() : destDir;
        }
        mLogger.d("parseTemplate unzipDir=" + destDir);
        return parseElem(path, destDir);
    }

    private Template parseElem(String path, String destDir) {
        mLogger.d("zipPath=" + path);
        // Unzips into a subfolder named after the archive, then reads config.json from whatever
        // folder unzip reports.
        String zipDir = UnzipUtils.unzip(path, getRealPath(destDir, getName(path)));
        mLogger.d("zipDir=" + zipDir);
        String json = getJsonFromLocalPath(zipDir + File.separator + TEMPLATE_CONFIG);
        // An empty or unreadable config yields null without calling the parser.
        return !TextUtils.isEmpty(json) ? mParser.onParseTemplate(zipDir, json) : null;
    }

    /**
     * Strips the last extension, so "/d/t1.zip" gives "t1", while a name without a dot gets "zip"
     * appended, as in "t1zip". Returns null when path is not an existing regular file.
     */
    private static String getName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }

        String name = file.getName();
        int index = name.lastIndexOf(".");
        return index < 0 ? name + "zip" : name.substring(0, index);
    }

    private String getJsonFromLocalPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        String result = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            FileChannel fileChannel = fileInputStream.getChannel();
            // Maps the whole file read-only and decodes it with the platform default charset; any
            // failure is logged and null returned, and the stream is closed either way.
            MappedByteBuffer byteBuffer = fileChannel
                    .map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
            result = Charset.defaultCharset().decode(byteBuffer).toString();
        } catch (Exception e) {
            mLogger.e(e, "getJsonFromLocalpath~");
        } finally {
            IOUtils.closeQuietly(fileInputStream);
        }
        return result;
    }

    private interface ITemplateParser<T> {
        T onParseTemplate(String unzipDir, String json);
    }

    private static class Inner {
        private static TemplateParser mIns = new TemplateParser();
    }
}
