/*
 * Hosts the composition editor. A caller stores a bitmap with setPendingBitmap, then start
 * launches this activity with a ratio and an optional record, using request code 100. On a fresh
 * create the activity checks the pending bitmap and restores the record into the history manager.
 * It then hands the bitmap and ratio to the bridge and adds CompositionFragment. All bridge state
 * lives in the CompositionBridge delegate, which the init block attaches to this activity.
 */
package com.kwai.component.clip

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.view.StatusBarUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.component.clip.databinding.ActivityCompositionBinding
import com.kwai.component.clip.util.PathConfig

class CompositionActivity : AppCompatActivity(), ICompositionBridge by CompositionBridge() {

    companion object {

        /**
         * Static hand-off slot, since the bitmap does not travel in the intent; finish resets it
         * to null.
         */
        private var pendingBitmap: Bitmap? = null

        fun setPendingBitmap(bitmap: Bitmap?) {
            pendingBitmap = bitmap
        }

        fun start(context: Activity, ratio: Float, record: CompositionRecord?) {
            val intent = Intent(context, CompositionActivity::class.java)
            intent.putExtra("ratio", ratio)
            if (record != null) {
                intent.putExtra("composition_record", record)
            }
            context.startActivityForResult(intent, 100)
            context.overridePendingTransition(0, 0)
        }
    }

    private lateinit var mBinding: ActivityCompositionBinding

    init {
        attachHost(this)
    }

    private fun addCompositionFragment(bitmap: Bitmap) {
        // A missing extra yields 0f, which is still stored as the history manager's last value and
        // passed to the fragment.
        val intentRatio = intent.getFloatExtra("ratio", 0f)
        historyManager.lastValue = intentRatio
        this.bitmap = bitmap
        val fragment = CompositionFragment.newInstance(intentRatio)
        // The fragment is added to the back stack, so back handling pops it before the activity
        // finishes.
        supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment, "CompositionFragment")
                .addToBackStack("").commitAllowingStateLoss()
    }

    private fun checkBitmapAndShow() {
        // Needs a valid bitmap with width and height above zero; otherwise the activity finishes
        // and shows a toast.
        if (BitmapUtils.isValid(pendingBitmap) && pendingBitmap!!.width > 0 && pendingBitmap!!.height > 0) {
            loadCompositionRecord()
            showBitmap(pendingBitmap!!)
        } else {
            finish()
            ToastUtils.show(R.string.picture_path_empty)
        }
    }

    private fun loadCompositionRecord() {
        // Runs before the record is read, so path settings are in place before restoreRecord uses
        // them.
        PathConfig.init()
        (intent.getSerializableExtra("composition_record") as? CompositionRecord)?.also {
            historyManager.restoreRecord(it)
        }
    }

    private fun showBitmap(bitmap: Bitmap) {
        addCompositionFragment(bitmap)
    }

    override fun finish() {
        super.finish()
        pendingBitmap = null
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Calls finish after the default back handling, which also clears the pending bitmap and
        // disables the exit transition.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityCompositionBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        // When the activity is recreated from saved state, the restored fragments fill the layout,
        // so the bitmap is checked and the fragment added only on a fresh create.
        if (savedInstanceState == null) {
            checkBitmapAndShow()
        }
        StatusBarUtils.setTransparent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        toolbarController.clear()
    }
}
