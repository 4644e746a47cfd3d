package com.velbeno.gifshow.album

/** An extra entry a host puts into the album list (AlbumExtraParams.items). */
class AlbumItem
