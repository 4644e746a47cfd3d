/*
 * Supplies the view model provider with an AlbumAssetViewModel built from the given option holder.
 */
package com.velbeno.gifshow.album.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder

/**
 * 创建viewModel帮助类
 */
internal class AlbumViewModelFactory(private val optionHolder: AlbumOptionHolder) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted: every request yields an AlbumAssetViewModel cast to T, so
        // only that type should be requested.
        return AlbumAssetViewModel(optionHolder) as T
    }
}
