/*
 * Single shared instance that forwards thumbnail requests to ThumbnailHelper.INSTANCE only when
 * SystemUtil.isSupportedVersion() is true. It returns null when the version check fails or when
 * anything is thrown.
 */
package com.velbeno.gifshow.album;

import android.content.Context;
import android.graphics.Bitmap;

import log.core.Logger2;
import com.velbeno.utility.SystemUtil;

public final class ThumbnailAccessor {

    public static final ThumbnailAccessor instance = new ThumbnailAccessor();

    private ThumbnailAccessor() {
    }

    public final Bitmap getThumbnail(Context context, int imageId, long videoId) {
        try {
            if (SystemUtil.isSupportedVersion()) {
                return ThumbnailHelper.INSTANCE.getThumbnail(context, imageId, videoId);
            }
        } catch (Throwable e) {
            Logger2.error("ThumbnailAcc", "catch exception: " + e.getMessage());
        }
        return null;
    }
}
