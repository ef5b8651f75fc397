/*
 * Opens the system content picker for the subclass's MIME type under this action's request code.
 * When the matching result arrives, it copies the chosen item into the cache directory and lets
 * the subclass build a message from the copy. That message goes to the screen's sendMessage. Any
 * failure while copying ends in a toast, and nothing is sent.
 */
package com.netease.nim.uikitKh.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.database.Cursor;

import com.netease.nim.uikitKh.common.ToastHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a file of one media type with the system chooser, copies it into the app's cache and sends
 * it as a message of that type.
 */
abstract class PickMediaAction extends BaseAction {
    private final String mimeType;

    PickMediaAction(String title, String mimeType) {
        super(title);
        this.mimeType = mimeType;
    }

    protected abstract IMMessage createMessage(File file, String displayName);

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        getContainer().activity.startActivityForResult(intent, getRequestCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores results for other request codes, cancelled picks and results without a uri.
        if (requestCode != getRequestCode() || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Activity activity = getContainer().activity;
        Uri uri = data.getData();
        String name = displayName(activity, uri);
        try {
            // The millisecond prefix keeps two picks with the same name from overwriting each
            // other, e.g. "<millis>_photo.jpg".
            File file = new File(activity.getCacheDir(), System.currentTimeMillis() + "_" + name);
            // A file uri pointing inside the app's own data directory is refused before any copy.
            if ("file".equals(uri.getScheme()) && isPrivateFile(activity, uri)) {
                ToastHelper.showToast(activity, "文件读取失败");
                return;
            }
            // File uris are read straight from their path, and other schemes go through the
            // content resolver.
            InputStream in = "file".equals(uri.getScheme()) ? new java.io.FileInputStream(uri.getPath())
                    : activity.getContentResolver().openInputStream(uri);
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                // Both streams are closed even when the copy fails, and the exception then reaches
                // the catch below.
                in.close();
                if (out != null) {
                    out.close();
                }
            }
            // The message carries the cached copy as its file, with an empty location.
            getContainer().proxy.sendMessage(createMessage(file, name), file, "");
        } catch (Exception e) {
            ToastHelper.showToast(activity, "文件读取失败");
        }
    }

    private static boolean isPrivateFile(Activity activity, Uri uri) throws java.io.IOException {
        // Comparing canonical paths judges a path with ".." segments or symbolic links by where it
        // really lies.
        String path = new File(uri.getPath()).getCanonicalPath();
        String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
        // The separator check keeps a sibling such as /data/data/app2 from matching a dataDir of
        // /data/data/app.
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    private static String displayName(Activity activity, Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        // Content uris ask the provider for the display name. With no cursor or no row, the last
        // path segment is used.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }
}
