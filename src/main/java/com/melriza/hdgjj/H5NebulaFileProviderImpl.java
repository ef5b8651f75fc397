package com.melriza.hdgjj;

import android.net.Uri;
import android.os.Build;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.nebula.provider.H5NebulaFileProvider;
import com.alipay.mobile.nebula.util.H5Log;

import java.io.File;

/**
 * 处理文件打开的类
 *
 */
public class H5NebulaFileProviderImpl implements H5NebulaFileProvider {
    private static final String TAG = "H5FileProviderImpl";

    @Override
    public Uri getUriForFile(File file) {
        // Any exception from building the Uri is logged under TAG and becomes a null return, so
        // callers must handle null.
        try {
            return getUriForFileImpl(file);
        } catch (Exception e) {
            H5Log.e(TAG, e);
        }
        return null;
    }

    private static Uri getUriForFileImpl(File file) {
        Uri uri;
        //通过适配器FileProvider来实现content的url形式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = com.melriza.hdgjj.NebulaDemoFileProvider.getUriForFile(LauncherApplicationAgent.getInstance().getApplicationContext(), "com.melriza.hdgjj.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
