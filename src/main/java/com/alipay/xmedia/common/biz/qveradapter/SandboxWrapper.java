package com.alipay.xmedia.common.biz.qveradapter;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.common.biz.utils.PathUtils;

import java.io.FileNotFoundException;

/** Access to content:// paths (scoped storage) through the content resolver. */
public class SandboxWrapper {
    public static boolean isContentUriPath(String path) {
        return PathUtils.isContentUriPath(path);
    }

    public static ParcelFileDescriptor openParcelFileDescriptor(Uri uri) throws FileNotFoundException {
        // Opens read-only ("r"). The caller owns the returned descriptor and must close it. A
        // provider that cannot open the URI throws FileNotFoundException.
        return AppUtils.getApplicationContext().getContentResolver().openFileDescriptor(uri, "r");
    }
}
