package com.velbeno.gifshow.models

/**
 * An album (media-store bucket): its name, and the bucket it stands for (null for all media).
 */
data class AlbumModel(val name: String, val value: String?, val count: Int = 0)
