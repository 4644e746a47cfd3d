/*
 * Declares what a host of album fragments must offer beyond IBaseFragment: a setter for the
 * album-selection listener. It also holds the nested callback types for album choice, page and tab
 * changes, page building, completion and preview item changes.
 */
package com.velbeno.gifshow.album;

import android.os.Bundle;

import com.velbeno.gifshow.album.vm.viewdata.MediaItem;
import com.velbeno.gifshow.base.fragment.IBaseFragment;
import com.velbeno.gifshow.models.AlbumModel;

public interface AlbumFragmentHost extends IBaseFragment {
    void setOnAlbumSelectListener(OnAlbumSelectListener onAlbumSelectListener);

    interface OnAlbumSelectListener {
        void onAlbumSelected(AlbumModel albumModel);
    }

    interface OnPageChangeListener {
        void onPageStateChanged(int state);

        void onPageSelected(int position);
    }

    interface OnTabPageChangeListener {
        void onTabStateChanged(int state);

        void onPageSelected(int position);
    }

    /**
     * Lets the host decide how each AlbumPageFragment is built from a given Bundle.
     */
    interface FragmentFactory {
        AlbumPageFragment createFragment(Bundle bundle);
    }

    interface OnDoneListener {
        void onDone();
    }

    /** Told when the album's preview page closes. */
    interface Callback2 {
    }

    interface PreviewItemListener {
        void onPreviewItemChanged(MediaItem mediaItem);
    }
}
