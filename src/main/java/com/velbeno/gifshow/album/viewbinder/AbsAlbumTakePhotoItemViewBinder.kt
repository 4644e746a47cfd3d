/*
 * Item binder base with one added field, the take-photo view.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View

import androidx.fragment.app.Fragment

abstract class AbsAlbumTakePhotoItemViewBinder(fragment: Fragment, viewType: Int) :
    AbsAlbumItemViewBinder(fragment, viewType) {
    var takePhotoView: View? = null
}
