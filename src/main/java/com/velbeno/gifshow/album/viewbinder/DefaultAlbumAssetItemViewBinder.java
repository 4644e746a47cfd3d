/*
 * Binds the album image/video grid item. createItemView takes the ksa_list_item_album_img_video
 * layout from PreLoader or inflates it. bindViews looks up the child views by id and passes them
 * to the base binder's setters, and resetViews clears those six references. This binder never
 * shows the mask.
 */
package com.velbeno.gifshow.album.viewbinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kuaishou.ax2c.PreLoader;
import com.velbeno.gifshow.album.AlbumLayoutRes;
import com.velbeno.gifshow.album.AlbumViewIds;
import com.velbeno.gifshow.album.imageloader.CompatImageView;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.widget.SizeAdjustableTextView;

public class DefaultAlbumAssetItemViewBinder extends AbsAlbumAssetItemViewBinder {

    public DefaultAlbumAssetItemViewBinder(Fragment fragment, int viewType) {
        super(fragment, viewType);
    }

    @Override
    public void resetViews() {
        setItemView(null);
        setCoverImage(null);
        setDurationView(null);
        setAdjustableTextView(null);
        setCheckView(null);
        setMaskView(null);
    }

    @Override
    public View createItemView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // getOrWait may return null, in which case the same layout is inflated normally;
        // attachToRoot is false, so the caller adds the view to its parent.
        View view = PreLoader.getInstance().getOrWait(inflater.getContext(), AlbumLayoutRes.ksa_list_item_album_img_video, parent, false);
        if (view != null) {
            return view;
        }
        return inflater.inflate(AlbumLayoutRes.ksa_list_item_album_img_video, parent, false);
    }

    @Override
    public void bindViews(View itemView) {
        // The item view registered here is the unable_select_mask child, not itemView itself; an
        // id missing from the layout yields null.
        setItemView(itemView.findViewById(AlbumViewIds.unable_select_mask));
        setCoverImage((CompatImageView) itemView.findViewById(AlbumViewIds.media_preview));
        setDurationView((TextView) itemView.findViewById(AlbumViewIds.media_duration));
        setAdjustableTextView((SizeAdjustableTextView) itemView.findViewById(AlbumViewIds.media_pick_num));
        setCheckView(itemView.findViewById(AlbumViewIds.media_pick_num_area));
        setMaskView(itemView.findViewById(AlbumViewIds.selected_mask));
    }

    @Override
    public boolean shouldShowMask(AlbumAssetViewModel vm) {
        // Returns false for every view model, whatever its state.
        return false;
    }
}
