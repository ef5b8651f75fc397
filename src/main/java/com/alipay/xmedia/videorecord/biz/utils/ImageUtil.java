/*
 * Bitmap helpers for camera images: cropImage scales a bitmap so it covers a target box, can
 * mirror it, and center-crops it to that box. decodeImage decodes encoded image bytes in two
 * passes, first reading only the bounds, then decoding with a power-of-two sample size from
 * calcSampleSize. saveBitmap writes a bitmap to a file path, and getRotation reads the orientation
 * from image bytes. The only shared state is the logger.
 */
package com.alipay.xmedia.videorecord.biz.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.Exif;
import com.alipay.xmedia.common.biz.utils.IOUtils;
import com.alipay.xmedia.common.biz.utils.ImageUtils;

import java.io.FileOutputStream;

public class ImageUtil {

	private static final Logger mLogger = Logger.getLogger("ImageUtil");

	/**
	 * Takes ownership of the input: once a scaled copy exists the input is recycled, so callers
	 * must use only the returned bitmap. Example: 1080x1920 into 720x720 gives scale 0.667, a
	 * 720x1280 copy, then a crop from (0, 280). On any error the scaled copy, or the input if
	 * scaling failed, comes back uncropped.
	 */
	public static Bitmap cropImage(Bitmap bitmap, int width, int height, boolean doMirror) {
		Matrix matrix = new Matrix();
		if (bitmap == null || bitmap.isRecycled()) {
			return bitmap;
		}
		Bitmap canvasBitmap = bitmap;
		try {
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			float scale = getScale(width, height, bw, bh);
			matrix.postScale(scale, scale);
			if (doMirror) {
				mLogger.d("doMirror");
				matrix.postScale(-1f, 1);
			}
			canvasBitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
			if (canvasBitmap != bitmap) {
				recycleBitmap(bitmap);
			}
			bw = canvasBitmap.getWidth();
			bh = canvasBitmap.getHeight();
			// The crop is skipped only when the scale is within 1% of 1 and both sides are within
			// 5 px of the target; otherwise the crop window is centered on the scaled image.
			if (Math.abs(1 - scale) > 0.01f || Math.abs(bw - width) > 5 || Math.abs(bh - height) > 5) {
				bitmap = Bitmap.createBitmap(canvasBitmap, (bw - width) / 2, (bh - height) / 2, width, height);
				return bitmap;
			}
		} catch (Throwable e) {
			mLogger.e(e, "cropImage exp");
			return canvasBitmap;
		}
		return canvasBitmap;
	}

	/**
	 * When both targets are set it takes the larger ratio, so the scaled image covers the box and
	 * the crop trims only one axis. With one target it scales to that side, and with none it
	 * returns 1.
	 */
	private static float getScale(int width, int height, float bw, float bh) {
		float scale = 1;
		if (width > 0 && height > 0) {
			float widthScale = width / bw;
			float heightScale = height / bh;
			scale = Math.max(widthScale, heightScale);
		} else if (width > 0) {
			scale = width / bw;
		} else if (height > 0) {
			scale = height / bh;
		}
		return scale;
	}

	public static void recycleBitmap(Bitmap bitmap) {
		try {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		} catch (Throwable e) {
			mLogger.d("recycleBitmap exp=" + e.toString());
		}
	}
	
	/**
	 * Returns null for null data or when decoding fails; sw and sh are the requested width and
	 * height passed to calcSampleSize.
	 */
	public static Bitmap decodeImage(byte[] data, int sw, int sh) {
		if (data == null) return null;
		// resize
		BitmapFactory.Options options = new BitmapFactory.Options();
		try {
			// get dimension
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Throwable e) {
			mLogger.d("decodeImage exp=" + e.toString());
		}
		try {
			// decode inSampleSize
			options = calcDecodeOptions(options.outWidth, options.outHeight, sw, sh);
			return BitmapFactory.decodeByteArray(data,0,data.length,options);
		} catch (Throwable e) {
			mLogger.d("decodeByteArray exp=" + e.toString());
		}
		return null;
	}
	
	/**
	 * Builds new options instead of reusing the bounds-pass ones, so inJustDecodeBounds is off and
	 * the second decode produces pixels.
	 */
	private static BitmapFactory.Options calcDecodeOptions(int width, int height, int sw, int sh) {
		BitmapFactory.Options options  =new BitmapFactory.Options();
		options.inSampleSize = calcSampleSize(width, height, sw, sh);
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = true;
		options.inMutable = true;
		options.inPreferQualityOverSpeed = true;
		return options;
	}

	/**
	 * Doubles the sample size while both halved sides stay above the request, so the decoded image
	 * is never smaller than requested. Example: 4000x3000 into 1000x750 gives 2, which decodes to
	 * 2000x1500.
	 */
	public static int calcSampleSize(int width, int height, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
	
	/**
	 * Save given bitmap to specified path.
	 * 
	 * @param bitmap bitmap to save
	 * @param outPath specified path
	 * @return true if save success, or return false
	 */
	public static boolean saveBitmap(Bitmap bitmap, String outPath) {
		boolean result = false;
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(outPath);
			result = ImageUtils.compressBitmap(bitmap, outStream, 100, true);
		} catch (Throwable e) {
			mLogger.e(e, "saveBitmap error, bitmap: " + bitmap + ", outPath: " + outPath);
			result = false;
		} finally {
			IOUtils.closeQuietly(outStream);
		}
		return result;
	}

	/**
	 * Any exception while reading the orientation yields 0.
	 */
	public static int getRotation(byte[] bytes) {
		try {
			return Exif.getRotation(bytes);
		} catch (Exception e) {
			mLogger.e(e, "getRotation error ");
			return  0;
		}
	}
}
