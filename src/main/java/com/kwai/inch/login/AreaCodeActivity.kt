/*
 * Hosts the area code picker. start() opens it for a result from a fragment, and onCreate installs
 * the Koin fragment factory, inflates the layout and, on first creation only, adds
 * AreaCodeFragment under the tag "area".
 */
package com.kwai.inch.login

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseActivity
import org.koin.androidx.fragment.android.setupKoinFragmentFactory

class AreaCodeActivity : BaseActivity() {

    companion object Launcher {
        /**
         * 启动区号选择 Activity
         */
        @JvmStatic
        fun start(fragment: Fragment, requestCode: Int) {
            // The result is delivered to this fragment's onActivityResult with the given
            // requestCode.
            fragment.startActivityForResult(
                Intent(fragment.context, AreaCodeActivity::class.java), requestCode
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在 super.onCreate 之前设置 Koin 的 Fragment 工厂
        setupKoinFragmentFactory()

        // Fragments restored during this call are built through the factory installed above.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_area_code_layout)
        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, AreaCodeFragment::class.java, null, "area")
                .commitAllowingStateLoss()
        }
    }

    override fun usesSystemContentView() = true

    override fun isImmersive(): Boolean {
        return false
    }
}
