/*
 * Starts the system crop activity on an image, resolves a picked image's Uri to a file path, and
 * shrinks a file-based image before saving it. The cutImage overloads build source and target Uris
 * and all end in the Uri version, which launches a 3:4 crop written to the target file, with the
 * result going to the Activity given to the constructor. getRealFilePath chooses a lookup by Uri
 * scheme and API level, mostly reading the MediaStore data column. getimage samples the bitmap
 * down by its size, then compressImage lowers JPEG quality until the data fits and writes the
 * result out as PNG.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {
    public static final String TAG = "ImageUtil";

    /**
     * Used for content queries, FileProvider lookups and starting the crop for result;
     * getRealFilePath returns null when it is null.
     */
    Activity context;

    public ImageUtil(Activity context) {
        this.context = context;
    }

    /**
     * 从本地相册裁剪
     *
     * @param data
     */
    public void cutImageLocal(Intent data, String bitmapPath) {
        // The picked image's Uri is used directly as the crop source; only the target is turned
        // into a file Uri.
        Uri uri = data.getData();

        File file = new File(bitmapPath);
        file.getParentFile().mkdirs(); // the crop target folder (<external>/hdgjj/) may not exist yet
        // An old file at the target path is deleted so the crop writes a fresh one.
        if(file.exists()){
            file.delete();
        }
        cutImage(uri, Uri.fromFile(new File(bitmapPath)));


    }

    /**
     * 裁剪
     *
     * @param path       原始文件路径
     * @param filenameBitmap 目标文件名字
     */
    public void cutImage(String path, String filenameBitmap) {
        try {
            File out = new File(filenameBitmap);
            out.getParentFile().mkdirs(); // the crop target folder (<external>/hdgjj/) may not exist yet
            if (out.exists()) {
                out.delete();
            }
            // The target is created empty before cropping. Any exception here, including from
            // FileProvider, is printed and no crop starts.
            out.createNewFile();

            // On API 24 and above the source path is shared as a content Uri from the app's
            // FileProvider, and the crop intent grants read access to it; below that a plain file
            // Uri is used. The target is a file Uri in both cases.
            File file = new File(path);
            Uri uri1 = null;
            Uri uri2 = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    //适配android 7.0
                uri1 = FileProvider.getUriForFile(context, "com.melriza.hdgjj.fileProvider", file);
                uri2 = Uri.fromFile(new File(filenameBitmap));
            } else {
                uri1 = Uri.fromFile(file);
                uri2 = Uri.fromFile(new File(filenameBitmap));
            }
            cutImage(uri1, uri2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪
     *
     * @param uri1 原始文件路径
     * @param uri2 目标文件名字
     */
    public void cutImage(Uri uri1, Uri uri2) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Read permission is needed only for the FileProvider content Uri used as source
                // from API 24.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri1, "image/*");
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", "true");
            // A 3:4 width-to-height crop box; "scale" lets the crop app scale the selection.
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 4);
            intent.putExtra("scale", true);
            // The crop result is written to uri2 rather than returned as data in the result
            // intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri2);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // 关闭face识别
            intent.putExtra("noFaceDetection", true);
            // The caller's onActivityResult must match request code 5617 to pick up the cropped
            // file at uri2.
            context.startActivityForResult(intent, 5617);
        } catch (Exception e) {
            // An exception from starting the crop, such as no app handling the action, is only
            // printed and nothing starts.
            e.printStackTrace();
        }
    }

    /**
     * 从 Uri 中获取 文件绝对地址
     *
     * @param data
     * @return
     */
    public String getRealFilePath(Intent data) {
        String filePath = null;
        Uri uri = data.getData();
        Context context = this.context;

        // Null Uri or context gives a null path.
        if (null == uri || null == context) {
            return filePath;
        }

        // The scheme checks come first; document Uris on API 19 and above go to the document-id
        // handling.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            filePath = getRealPathFromUri_Byfile(context, uri);
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())
                && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri))) {
            // Content Uris that are not document Uris are read through the MediaStore data column.
            filePath = getRealPathFromUri_Api11To18(context, uri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Reached on API 19 and above for document Uris and any other scheme; the called
            // method returns null for a scheme it does not handle.
            filePath = getRealPathFromUriAboveApi19(context, uri);
        } else {
            // Below API 19 with a scheme that is neither file nor content; getDataColumn swallows
            // any query error and returns null.
            filePath = getRealPathFromUriBelowAPI19(context, uri);
        }
        return filePath;
    }

    private static String getRealPathFromUri_Byfile(Context context, Uri uri) {
        String filePath = null;
        // A file Uri's path is already the file system path.
        filePath = uri.getPath();
        return filePath;
    }

    private static String getRealPathFromUri_Api11To18(Context context, Uri uri) {
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};

        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);

        // loadInBackground is called directly, so the query runs on the caller's thread.
        Cursor cursor = loader.loadInBackground();

        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(projection[0]);
                // The path stays null when the cursor is empty or lacks the data column.
                if (cursor.moveToFirst() && index != -1) {
                    filePath = cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 根据Uri获取图片绝对路径，解决Android4.4以下版本Uri转换
     *
     * @param context
     * @param imageUri
     */
    private static String getRealPathFromUriBelowAPI19(Context context, Uri imageUri) {
        return getDataColumn(context, imageUri, null, null);
    }

    /**
     * 适配api19以上,根据uri获取图片的绝对路径
     *
     * @param context 上下文对象
     * @param uri     图片的Uri
     * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            // Media document ids take the form type:id, so "image:42" gives "42"; that id is
            // looked up in the external images table whatever the type part says.
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];

                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                // The downloads document id is parsed as a long and appended to the public
                // downloads content Uri, whose data column gives the path.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                filePath = getDataColumn(context, contentUri, null, null);
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * 获取数据库表中的 _data 列，返回 Uri 对应的文件路径
     *
     * @return
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        Cursor cursor = null;
        // Any exception, including a missing column from getColumnIndexOrThrow, is swallowed and
        // the method returns null.
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                //获取column对应的列索引
                int index = cursor.getColumnIndexOrThrow(projection[0]);
                //获取column列所对应的值
                filePath = cursor.getString(index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is MediaProvider
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is DownloadsProvider
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static Bitmap getimage(String srcPath, String filenameBitmap, String pathName) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no bitmap is returned and only outWidth and outHeight are
        // filled; the flag is cleared next so the second decode loads pixels.
        BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
//      现在主流手机比较多是800*480分辨率，所以高和宽我们设置为
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
//则按比例计算
        int be = 1;//be=1表示不缩放
        // Scales by the longer side. For example, 1920x1080 gives 1920/480 = 4 and 1080x1920 gives
        // 1920/800 = 2. Square images are scaled by width.
        if (w >= h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        // The decoder uses powers of two for inSampleSize, so a computed 3 acts as 2.
        newOpts.inSampleSize = be;//设置缩放比例
//      重新读入图片，重新获取options.outHeight&options.outWidth&options.inSampledSize
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // A file that cannot be decoded gives null and nothing is written.
        if (bitmap == null) {
            return null;
        }
        return compressImage(bitmap, filenameBitmap, pathName);//压缩好比例大小后再进行质量压缩
    }

    /***
     * 压缩图片到1024K以内，保存格式是PNG
     * @param image
     * @return
     */
    private static Bitmap compressImage(Bitmap image, String filenameBitmap, String pathName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//质量压缩方法，把压缩后的数据存放到baos中
        // Quality starts at 50 and drops by 10 per pass while the JPEG data is over 1024 KB by
        // integer division. Example: 1,100,000 bytes is 1074 KB, so it recompresses at 40;
        // 1,049,599 bytes is 1024 KB and stops the loop.
        int options = 50;
        while (baos.toByteArray().length / 1024 > 1024) {    //循环判断如果压缩后图片是否大于1024kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is decoded back from the JPEG bytes, so it carries the JPEG quality
        // loss.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        FileOutputStream b = null;
        try {
            // pathName is the output folder, created with its parents if missing; filenameBitmap
            // is the full file path written below.
            File file = new File(pathName);
            if (!file.exists()) {
                file.mkdirs();
            }

            b = new FileOutputStream(filenameBitmap);
            // PNG is lossless and ignores the quality value, so the saved file can be larger than
            // the compressed JPEG data.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, b);
        } catch (Exception e) {
            // Write failures are printed and the decoded bitmap is still returned.
            e.printStackTrace();
        } finally {
            if (b != null) {
                try {
                    b.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
