/*
 * Maps a quality level and a frame ratio to a target frame size. calcTargetSize takes the short
 * side from getMinVideoSize or getMinPicSize. calcMinSide then looks up the matching long side in
 * a ratio table and orders width and height by the ratio. getVideoBitrate gives the bitrate for
 * the same quality levels, and all methods are static and stateless.
 */
package com.alipay.xmedia.videorecord.biz.utils;

import com.alipay.xmedia.capture.api.video.bean.Size;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.videorecord.api.bean.APFrameRatio;
import com.alipay.xmedia.videorecord.api.bean.APResolution;

/**
 * 根据质量+宽高比确定实际的大小
 *
 */
public class SizeUtils {

	private final static Logger mLogger = Logger.getLogger("SizeUtils");

	public final static int PROFILE_360P_SIDE = 360;
	public final static int PROFILE_540P_SIDE = 540;
	public final static int PROFILE_720P_SIDE = 720;
	public final static int PROFILE_1080P_SIDE = 1080;

	public final static int PROFILE_V360P_SIDE = 368;// 16的倍数
	public final static int PROFILE_V540P_SIDE = 544;
	public final static int PROFILE_V720P_SIDE = 720;
	public final static int PROFILE_V1080P_SIDE = 1080;

	public final static int PROFILE_360P_VB = 819200; // 0.8M
	public final static int PROFILE_540P_VB = 1228800; // 1.2M
	public final static int PROFILE_720P_VB = 2201600; // 2.2M
	public final static int PROFILE_1080P_VB = 9216000; // 9M

	/**
	 * Rows are {short side, long side}, ordered from 360P to 1080P; the 3:4 table also serves 4:3,
	 * and the 9:16 table also serves 16:9, with the sides swapped.
	 */
	private static final int[][] RESOLUTION_SIZE_3_4 = new int[][] { { 368, 480 }, { 544, 736 }, { 720, 960 }, { 1080, 1440 } };
	private static final int[][] RESOLUTION_SIZE_9_16= new int[][] { { 368, 640 }, { 544, 960 }, { 720, 1280 }, { 1080, 1920} };

	/**
	 * 根据 质量+宽高比 确定最终的大小。先根据质量确定最小边长，再根据比例计算最终值
	 */
	public static Size calcTargetSize(APResolution quaility, APFrameRatio ratio, boolean isVideo) {
		Size size = null;
		if (ratio == null || quaility == null) {
			return size;
		}
		int minSide;
		if (isVideo) {
			minSide = getMinVideoSize(quaility);
		} else {
			minSide = getMinPicSize(quaility);
		}
		size = calcMinSide(minSide, ratio);
		return size;
	}

	/**
	 * Ratios without a case leave the size null. Example: picture quality V540P at RATIO_4_3 gives
	 * short side 540, which matches row 1 within the tolerance, so the size is 736x540.
	 */
	private static Size calcMinSide(int minSide, APFrameRatio ratio) {
		Size size = null;
		switch (ratio) {
		case RATIO_1_1:// 1:1
			size = new Size(minSide, minSide);
			break;
		case RATIO_3_4:// 3:4
			int index = getResolutionIndex(minSide, RESOLUTION_SIZE_3_4);
			size = new Size(minSide, RESOLUTION_SIZE_3_4[index][1]);
			break;

		case RATIO_4_3:
			index = getResolutionIndex(minSide, RESOLUTION_SIZE_3_4);
			size = new Size(RESOLUTION_SIZE_3_4[index][1], minSide);
			break;

		case RATIO_9_16:
			index = getResolutionIndex(minSide, RESOLUTION_SIZE_9_16);
			size = new Size(minSide, RESOLUTION_SIZE_9_16[index][1]);
			break;

		case RATIO_16_9:
			index = getResolutionIndex(minSide, RESOLUTION_SIZE_9_16);
			size = new Size(RESOLUTION_SIZE_9_16[index][1], minSide);
			break;
		default:
			break;
		}
		mLogger.d("calcMinSide minSide=" + minSide + " ;ratio=" + ratio + " ;size=" + size);
		return size;
	}

    /**
     * 返回任一边与minSide相差不到10的行，找不到时返回0
     */
	private static int getResolutionIndex(int minSide, int[][] table) {
	    // The tolerance of 10 lets picture sides 360 and 540 match the 368 and 544 rows. Because
	    // the long column is checked too, a short side equal to a table long side also matches.
	    for (int i = 0; i < table.length; i++) {
            if (Math.abs(minSide - table[i][0]) < 10 || Math.abs(minSide - table[i][1]) < 10) {
                return i;
            }
        }
	    return 0;
    }

	/**
	 * 根据不同质量返回单边最小照片值
	 */
	public static int getMinPicSize(APResolution APVideoDefinition) {
		// A null quality falls back to 1080, as do V1080P and any other value through the default
		// branch.
		if (APVideoDefinition == null) {
			return PROFILE_1080P_SIDE;
		}
		switch (APVideoDefinition) {
			case V360P:
				return PROFILE_360P_SIDE;
			case V540P:
				return PROFILE_540P_SIDE;
			case V720P:
				return PROFILE_720P_SIDE;
			default:
				return PROFILE_1080P_SIDE;
		}
	}

	/**
	 * 根据不同质量返回单边最小视频值
	 */
	public static int getMinVideoSize(APResolution APVideoDefinition) {
		// Null and V540P both map to 544.
		if (APVideoDefinition == null) {
			return PROFILE_V540P_SIDE;
		}
		switch (APVideoDefinition) {
			case V360P:
				return PROFILE_V360P_SIDE;
			case V720P:
				return PROFILE_V720P_SIDE;
			case V1080P:
				return PROFILE_V1080P_SIDE;
			default:
				return PROFILE_V540P_SIDE;
		}
	}

	/**
	 * 不同的质量对应的比特率
	 *
	 * @return 视频比特率
	 */
	public static int getVideoBitrate(APResolution APVideoDefinition) {
		// Null and V720P both map to the 720P bitrate.
		if (APVideoDefinition == null) {
			return PROFILE_720P_VB;
		}
		switch (APVideoDefinition) {
			case V360P:
				return PROFILE_360P_VB;
			case V540P:
				return PROFILE_540P_VB;
			case V1080P:
				return PROFILE_1080P_VB;
			default:
				return PROFILE_720P_VB;
		}
	}
}
