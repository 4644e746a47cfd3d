/*
 * Supplies the album list panel. It inflates a list layout and binds the recycler view and a close
 * button. Both a click on the button and an emission of the import view model's dismissData hide
 * the list in the parent AlbumFragment and set isEnabled back to true. The ImportViewModel comes
 * from Koin, keyed to the activity, and is created only on first read. The dismiss observer is
 * registered only after onInterceptUserEvent receives a non-null view model and only if the close
 * button was found.
 */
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
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

class InchAlbumListFragmentViewBinder(fragment: Fragment) :
    AbsAlbumListFragmentViewBinder(fragment) {
    /**
     * Stays null until bindView finds it. While it is null, onInterceptUserEvent registers no
     * observer.
     */
    private var closeButton: View? = null

    // The view model is shared with the hosting activity.
    private val importViewModelLazy = lazy {
        // requireActivity throws if the fragment is detached when importViewModel is first read.
        // The two nulls pass no qualifier and no parameters.
        KoinContextHandler.get().getViewModel(
            fragment.requireActivity(),
            ImportViewModel::class,
            null,
            null
        )
    }

    /**
     * Only recyclerView is cleared here, and closeButton keeps its reference.
     */
    override fun onDestroy() {
        recyclerView = null
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.inch_fragment_album_list_layout, container, false)

    override fun bindView(rootView: View) {
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        closeButton = rootView.findViewById(R.id.close_btn)
        closeButton?.setOnClickListener {
            (fragment.parentFragment as AlbumFragment).hideAlbumList()
            // Re-enables the import flow once the list is hidden, matching the dismissData
            // observer in onInterceptUserEvent.
            importViewModel.isEnabled = true
        }
    }

    override fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean {
        // The parameter's type is already AlbumAssetViewModel?, so this check is true only for
        // null, which returns false without registering anything.
        if (viewModel !is AlbumAssetViewModel) {
            return false
        }

        // Posting defers the observe call to the button's message queue. Each call that gets past
        // the null check posts a new observer, bound to viewLifecycleOwner, so it is removed when
        // the fragment's view is destroyed.
        closeButton?.post {
            importViewModel.dismissData
                .observe(fragment.viewLifecycleOwner, Observer {
                    (fragment.parentFragment as AlbumFragment).hideAlbumList()
                    importViewModel.isEnabled = true
                })
        }
        return true
    }

    /**
     * Delegates to the lazy holder above, so the first read, whether in the click listener or in
     * the observer, triggers the Koin lookup.
     */
    private val importViewModel: ImportViewModel by importViewModelLazy
}
