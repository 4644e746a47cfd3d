package com.velbeno.gifshow.album

import android.os.Bundle

/** An extra entry a host puts into the album list (its name and what it carries). */
class AlbumItem(val name: String, val extras: Bundle? = null)
