package com.velbeno.gifshow.album

import androidx.fragment.app.Fragment

/** A page a host puts into the album (a tab or a banner). */
open class AlbumPageFragment : Fragment()
