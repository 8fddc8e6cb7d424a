/*
 * Searches the device's codec list for a decoder of a given MIME type that also offers one of the
 * color formats in preferredColorFormats. findDecoder walks the list in order. isSupportedDecoder
 * checks the MIME type with supportsType, then matches color formats with findColorFormat. The
 * first decoder that passes both is returned, or null if none does.
 */
package com.garritor;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

public class MediaCodecUtils {
    /**
     * Candidate color formats in priority order; findColorFormat checks them ahead of the codec's
     * own ordering.
     */
    static final int[] preferredColorFormats = new int[] {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
            2141391873,
            2141391874,
            2141391875,
            2141391876
    };

    /**
     * Returns the first of the given color formats that the codec supports, or null if none
     * match.
     */
    public static Integer findColorFormat(int[] possibleColorFormats, MediaCodecInfo.CodecCapabilities capabilities) {
        // The caller's array drives the outer loop, so its order wins: with candidates [A, B] and
        // a codec listing [B, A], A is returned.
        for (int possibleColorFormat : possibleColorFormats) {
            for (int codecColorFormat : capabilities.colorFormats) {
                if (codecColorFormat == possibleColorFormat) {
                    return codecColorFormat;
                }
            }
        }
        return null;
    }

    private static boolean isSupportedDecoder(MediaCodecInfo codecInfo, String mime) {
        // This check comes first because getCapabilitiesForType throws IllegalArgumentException
        // for a type the codec does not support.
        if (!supportsType(codecInfo, mime)) {
            return false;
        }

        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mime);
        int[] colorFormats = MediaCodecUtils.preferredColorFormats;
        return findColorFormat(colorFormats, capabilities) != null;
    }

    public static boolean supportsType(MediaCodecInfo mediaCodecInfo, String mime) {
        String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
        for (String supportedType : supportedTypes) {
            // Exact, case-sensitive match against each type the codec declares.
            if (mime.equals(supportedType)) {
                return true;
            }
        }
        return false;
    }

    public static MediaCodecInfo findDecoder(String mime) {
        for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
            MediaCodecInfo codecInfo = null;
            try {
                // A failing index is logged and skipped, leaving codecInfo null so the check below
                // moves on.
                codecInfo = MediaCodecList.getCodecInfoAt(i);
            } catch (IllegalArgumentException e) {
                Log.e("MediaCodecUtils", "Cannot retrieve decoder codec info", e);
            }

            if (codecInfo == null || codecInfo.isEncoder()) {
                continue;
            }

            if (isSupportedDecoder(codecInfo, mime)) {
                return codecInfo;
            }
        }
        return null;
    }
}
