package com.velbeno.gifshow.album.imageloader

/** Which media-store row a load is for (its id, and 0 for a picture or 1 for a video). */
class ImageLoadCallback(val mediaId: Long, val mediaType: Int)
