package com.velbeno.gifshow.album

/** A host's listener carried in AlbumExtraParams. */
interface AlbumListener
