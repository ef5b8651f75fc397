/*
 * Static helpers for the video editor. They scale dimensions so the shorter side fits a limit,
 * pick a bitrate, measure a file or content URI, write a bitmap as JPEG and grab one video frame
 * through either the hardware or the FFmpeg info manager. Most failures come back as -1, false or
 * null instead of exceptions, but getFileSize has no catch around opening a content URI.
 */
package com.alipay.xmedia.videoeditor.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.alipay.xmedia.cache.api.APMCacheService;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.qveradapter.SandboxWrapper;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.common.biz.utils.IOUtils;
import com.alipay.xmedia.common.biz.utils.ImageUtils;
import com.alipay.xmedia.editor.common.APMVideoThumbnailParam;
import com.alipay.xmedia.editor.common.HWVideoInfoManager;
import com.alipay.xmedia.ffmpeg.info.FFmpegVideoInfoManager;

import java.io.File;
import java.io.FileOutputStream;

public class CommUtils
{
	private static final String TAG = "CommUtils";

	/**
	 * BITRATE_DEFAULT has the same value as BITRATE_540.
	 */
	public static final int BITRATE_DEFAULT = 1126400;
	public static final int BITRATE_1080    = 2048000;
	public static final int BITRATE_720     = 1433600;
	public static final int BITRATE_540     = 1126400;
	public static final int BITRATE_320     = 819200;
	public static final int MIN_VIDEO_BITERATE     = 102400;

	/**
	 * Returns the size unchanged when the shorter side is already at most toSize. Otherwise the
	 * shorter side is scaled to toSize and the longer side in proportion, using integer division.
	 * For example, 1920x1080 with toSize 720 gives 1920*720/1080 = 1280, so the result is
	 * 1280x720. With a non-negative toSize, a zero side returns early because min is 0, so the
	 * division never meets a zero divisor.
	 */
	public static int[] compareSize(int width, int height, int toSize)
	{
		int[] wHs = new int[]{width, height};

		int minSize = Math.min(width, height);

		if (minSize <= toSize)
		{
			return wHs;
		}
		if (width < height)
		{
			//shorter side becomes toSize, keep aspect ratio
			wHs[0] = toSize;
			// Multiplying before dividing keeps precision, and the quotient is truncated toward
			// zero.
			wHs[1] = toSize * height / width;
		}
		else
		{
			//shorter side becomes toSize, keep aspect ratio
			wHs[0] = width * toSize / height;
			wHs[1] = toSize;
		}
		return wHs;
	}

	/**
	 * Description : size of a file path or content uri
	 *
	 * @param path
	 * @return size in bytes, -1 if unknown
	 */
	public static long getFileSize(String path)
	{
		long fileSize = -1L;

		if (TextUtils.isEmpty(path))
		{
			return fileSize;
		}

		// Plain paths use File.length, which is 0 for a missing file. So with a plain path, -1
		// only comes back for an empty path.
		if (!SandboxWrapper.isContentUriPath(path))
		{
			fileSize = new File(path).length();
		}
		else
		{
			ParcelFileDescriptor fd = null;
			try
			{
				fd = SandboxWrapper.openParcelFileDescriptor(Uri.parse(path));
				// A content URI that cannot be opened returns -1, and closeQuietly in finally
				// still runs.
				if (fd == null)
				{
					return fileSize;
				}
				fileSize = fd.getStatSize();
			}
			finally
			{
				IOUtils.closeQuietly(fd);
			}
		}

		return fileSize;
	}

	/**
	 * Description : APMCacheService
	 *
	 * @return the cache service
	 */
	public static APMCacheService getCacheService()
	{
		return AppUtils.getMediaService(APMCacheService.class);
	}

	/**
	 * Description : JPG
	 *
	 * @param bitmap
	 * @param outPath
	 * @param quality 1 to 99, any other value means 100
	 * @return true if the bitmap was written
	 */
	public static boolean compressJpg(Bitmap bitmap, String outPath, int quality)
	{
		if (bitmap == null || TextUtils.isEmpty(outPath))
		{
			return false;
		}

		FileOutputStream outputStream = null;
		boolean isCompress = false;

		try
		{
			outputStream = new FileOutputStream(outPath);

			if (quality <= 0 || quality >= 100)
			{
				quality = 100;
			}

			isCompress = ImageUtils.compressBitmap(bitmap, outputStream, quality, true);
		}
		catch (Throwable e)
		{
			//FileNotFoundException,IllegalArgumentException
			Logger.E(TAG, e, "compressJpg sys error, bitmap: " + bitmap + ", outPath: " + outPath);
		}
		finally
		{
			IOUtils.closeQuietly(outputStream);
		}

		return isCompress;
	}

	/**
	 * Description : bitmap
	 * @param videoPath
	 * @param timeMs
	 */
	public static Bitmap getVideoFrame(String videoPath, long timeMs)
	{
		Bitmap bitmap = null;
		try
		{
			HWVideoInfoManager hwVideoInfoManager = new HWVideoInfoManager();
			try
			{
				hwVideoInfoManager.setDataSource(videoPath);
				// The frame is read at timeMs. release runs in finally even if the read throws,
				// and the outer catch then returns null.
				bitmap = hwVideoInfoManager.getVideoFrame(APMVideoThumbnailParam.create(timeMs)).bitmap;
			}
			finally
			{
				hwVideoInfoManager.release();
			}
		}
		catch (Exception e)
		{
			Logger.E(TAG, e, "getVideoFrame exp: bitmap=" + bitmap);
		}

		return bitmap;
	}

	/**
	 * Description : bitmap
	 * @param videoPath
	 * @param timeMs
	 */
	public static Bitmap getVideoFrame2(String videoPath, long timeMs)
	{
		Bitmap bitmap = null;
		try
		{
			FFmpegVideoInfoManager hwVideoInfoManager = new FFmpegVideoInfoManager();
			// timeMs is cast to int for the FFmpeg call.
			bitmap = hwVideoInfoManager.getVideoFrame(videoPath, (int)timeMs);
			hwVideoInfoManager.release();
		}
		catch (Exception e)
		{
			Logger.E(TAG, e, "getVideoFrame exp: bitmap=" + bitmap);
		}

		return bitmap;
	}

	/**
	 * Keeps a positive bitrate that is below the default and otherwise uses the default. For
	 * example, (800000, 1126400) gives 800000, while 0 or 2000000 gives 1126400.
	 */
	public static int getTargetBitrate(int bitrate, int defaultBitrate)
	{
		if (bitrate > 0 && bitrate < defaultBitrate)
		{
			return bitrate;
		}
		else
		{
			return defaultBitrate;
		}
	}
}
