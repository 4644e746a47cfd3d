// Stand-in for Huawei's HwPerf SDK (com.huawei.emui.hiexperience.hwperf), an outside SDK served by no
// registry: the system's cache of media thumbnails, offered only on EMUI.
package com.huawei.emui.hiexperience.hwperf.thumbnailmanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class HwPerfThumbnailManager {
    /** The cached thumbnail of an image (by id) or a video (by id), or null. */
    public abstract Bitmap getThumbnail(int imageId, long videoId, int kind, int flags, BitmapFactory.Options options);
}
