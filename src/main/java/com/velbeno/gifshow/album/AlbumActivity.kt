/*
 * Hosts the album picker fragment and returns the chosen media to the caller as an activity
 * result. onCreate stops early if the album is not initialized. Otherwise it reads options from
 * the intent extras to pick the enter and exit animations, sets the container layout and adds the
 * fragment with the same extras. Both selection callbacks end in returnSelectedMedia, which sets
 * RESULT_OK and finishes. Back presses go to the fragment first.
 */
package com.velbeno.gifshow.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.util.AlbumUtil
import com.velbeno.gifshow.album.util.InputMethodUtil
import com.velbeno.gifshow.album.vm.viewdata.MediaItem
import com.velbeno.gifshow.base.BaseKsaActivity
import com.velbeno.gifshow.models.QMedia

open class AlbumActivity : BaseKsaActivity() {

    private var config: AlbumActivityOption? = null

    private val albumFragment = AlbumFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips the content view and the fragment entirely.
        if (!AlbumUtil.checkAlbumInitialized(this)) {
            return
        }
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            config = AlbumActivityOption.fromBundle(bundle)
        }
        // Built-in slide and scale animations are used when no options bundle exists or an option
        // field is null.
        overridePendingTransition(
            config?.enterAnim ?: AlbumAnimRes.ksa_slide_in_from_bottom,
            config?.exitAnim ?: AlbumAnimRes.ksa_scale_down
        )
        setContentView(AlbumLayoutRes.ksa_container_activity)
        setupAlbumFragment()
    }

    open fun onFragmentReady(fragment: AlbumFragmentHost) {
    }

    private fun setupAlbumFragment() {
        albumFragment.arguments = intent.extras
        albumFragment.setFragmentEventListener(object : AlbumFragmentListener {
            override fun onSingleMediaSelected(media: QMedia?, beautifyFaceEnabled: String?) {
                val dataList = ArrayList<MediaItem>().apply {
                    // A null media item produces an empty list, which is still returned with
                    // RESULT_OK.
                    media?.also { add(it) }
                }
                this@AlbumActivity.returnSelectedMedia(dataList)
            }

            override fun onMediaListSelected(
                dataList: MutableList<MediaItem>?,
                originalSelected: Boolean,
                beautifyFaceEnabled: String?,
                editConfig: String?,
                automatic: String?
            ) {
                this@AlbumActivity.returnSelectedMedia(dataList)
            }
        })
        // Called before the transaction, so subclasses can configure the fragment before it is
        // attached.
        onFragmentReady(albumFragment)
        supportFragmentManager
            .beginTransaction()
            .replace(AlbumViewIds.container_layout, albumFragment) //设置容器
            .commitAllowingStateLoss()
    }


    protected fun returnSelectedMedia(dataList: List<MediaItem>?) {
        val intent = Intent().apply {
            dataList?.let {
                // Copied into an ArrayList under "album_data_list"; when dataList is null the
                // extra is absent.
                this.putExtra("album_data_list", ArrayList(dataList))
            }
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so that the slide-out animation replaces the default exit.
        overridePendingTransition(0, AlbumAnimRes.ksa_slide_out_to_bottom)
    }

    override fun onBackPressed() {
        // The activity cancels only when the fragment reports that it did not handle the back
        // press.
        if (!albumFragment.onBackPressed()) {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the input method no longer holds this activity.
        InputMethodUtil.clearInputMethodLeak(this)
    }
}
