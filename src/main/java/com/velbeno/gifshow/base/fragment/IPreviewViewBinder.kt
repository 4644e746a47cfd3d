package com.velbeno.gifshow.base.fragment

/** A view binder of the album's full-screen preview. */
interface IPreviewViewBinder : IAlbumViewBinder
