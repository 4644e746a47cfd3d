/*
 * Implements PreviewItem by returning null from createPreviewItem for every position and media
 * item, so callers get no preview item from it.
 */
package com.velbeno.gifshow.album;

import com.velbeno.gifshow.album.vm.viewdata.MediaItem;
import com.velbeno.gifshow.album.widget.preview.AlbumPreviewItem;

public final class PreviewItemProvider implements PreviewItem {
    @Override
    public AlbumPreviewItem createPreviewItem(int position, MediaItem mediaItem) {
        return null;
    }
}
