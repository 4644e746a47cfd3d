package com.kwai.inch.photo.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.kwai.inch.photo.ImportViewModel
import com.drarotro.inch.R
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import org.koin.core.c.d_2

class InchAlbumListFragmentViewBinder(fragment: Fragment) :
    AbsAlbumListFragmentViewBinder(fragment) {
    /**
     * Stays null until g finds it. While it is null, d registers no observer.
     */
    private var closeButton: View? = null

    // The view model is shared with the hosting activity.
    private val importViewModelLazy = lazy {
        // Resolved only on first access, because requireActivity throws while the fragment has no
        // activity.
        org.koin.androidx.viewmodel.koin.a.a(
            d_2.b.a(),
            fragment.requireActivity(),
            ImportViewModel::class,
            null,
            null
        ) as ImportViewModel
    }

    override fun a() {
        k(null)
    }

    override fun c(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.inch_fragment_album_list_layout, container, false)

    override fun g(rootView: View) {
        k(rootView.findViewById<RecyclerView>(R.id.recycler_view))
        closeButton = rootView.findViewById(R.id.close_btn)
        closeButton?.setOnClickListener {
            (i().parentFragment as AlbumFragment).hideAlbumList()
            // Re-enables the import flow once the list is hidden, matching the dismissData
            // observer in d.
            importViewModel.isEnabled = true
        }
    }

    override fun d(model: AlbumAssetViewModel?): Boolean {
        // The parameter type already guarantees AlbumAssetViewModel, so only null fails this
        // check.
        if (model !is AlbumAssetViewModel) {
            return false
        }

        // Registration runs on a later main-thread pass. viewLifecycleOwner ties the observer to
        // the fragment's view, so LiveData drops it when that view is destroyed.
        closeButton?.post {
            importViewModel.dismissData
                .observe(i().viewLifecycleOwner, Observer {
                    (i().parentFragment as AlbumFragment).hideAlbumList()
                    importViewModel.isEnabled = true
                })
        }
        return true
    }

    /**
     * The first read of importViewModel runs the Koin lookup in importViewModelLazy.
     */
    private val importViewModel: ImportViewModel by importViewModelLazy
}
