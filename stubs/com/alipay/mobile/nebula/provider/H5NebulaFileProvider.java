// Stand-in for the Nebula provider interface H5NebulaFileProvider (not served by any registry):
// turns a file of the container into a Uri other apps may open.
package com.alipay.mobile.nebula.provider;

import android.net.Uri;

import java.io.File;

public interface H5NebulaFileProvider {
    Uri getUriForFile(File file);
}
