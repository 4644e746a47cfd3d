/*
 * Gates app startup: on a fresh launch as the task root it adds a privacy-guide fragment, finishes
 * if the user rejects, and on agreement checks the permissions from
 * LaunchPermissionFragment.getNormal(). If none are missing it goes straight on; otherwise it sets
 * a prompt layout and either requests phone state directly or adds the permission fragment. Each
 * path that continues ends in onRelease, which runs BuglyInitModule, starts HomeActivity and
 * finishes this activity. onRelease is reached from onAgreed, from onLaunch, and from the result
 * of the direct request.
 */
package com.kwai.inch.launch

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import analytics.config.LogHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.kwai.common.android.view.ViewUtils
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.init.BuglyInitModule
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import org.koin.androidx.fragment.android.setupKoinFragmentFactory

class LauncherActivity : AppCompatActivity(), LaunchCallback,
    PrivacyGuideFragment.Callback {

    override fun onRejected() {
        finish()
    }

    override fun onAgreed(isGuideAgreed: Boolean) {
        AppLogger.tag("dev211").log("onPrivacyAgreed $isGuideAgreed")
        // Collects every entry whose permission is not yet granted; the prompt layout is skipped
        // only when this list stays empty.
        val needRequest = arrayListOf<LaunchPermissionFragment.PermissionWrapper>()
        LaunchPermissionFragment.getNormal().forEach {
            if(ContextCompat.checkSelfPermission(this, it.permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(it)
            }
        }
        if(needRequest.isEmpty()) {
            onRelease()
        } else {
            AppLogger.tag("dev211").log("setContentView")
            setContentView(R.layout.permission_prompt_layout)
            val model = Build.MODEL
            if (model != null && model.isNotEmpty()) {
                // vivo X9 on Android 7.x asks for the phone state permission directly
                if (model.contains("vivo X9") && (Build.VERSION.SDK_INT == Build.VERSION_CODES.N|| Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)) {
                    AppLogger.tag("dev211").log("$model ${Build.VERSION.SDK_INT}")
                    // Request code 0 is the one onRequestPermissionsResult handles; the return
                    // skips the permission fragment, so this path continues only through that
                    // callback.
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), 0)
                    return
                }
            }
            AppLogger.tag("dev211").log("not $model ${Build.VERSION.SDK_INT}")
            showPermissionFragment(isGuideAgreed)
        }
    }

    private fun showPermissionFragment(isGuideAgreed: Boolean) {
        val data = Bundle()
        // The fragment receives this flag through its arguments bundle under this key.
        data.putBoolean("single_request_suggest_permission", true)
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // transaction can then be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(LaunchPermissionFragment::class.java, data, "permission")
            .commitAllowingStateLoss()
    }

    override fun onLaunch() {
        onRelease()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Koin's fragment factory must be installed before super.onCreate, which recreates any
        // saved fragments.
        setupKoinFragmentFactory()
        super.onCreate(savedInstanceState)
        ViewUtils.applyWindowStyle(this, true)
        LogHelper.info("dev", "${javaClass.simpleName} onCreate isTaskRoot $isTaskRoot")
        // A second instance that is not the task root closes at once and leaves the existing task
        // as it is.
        if (!isTaskRoot) {
            finish()
            return
        }
        // After recreation the fragment manager restores the privacy fragment itself, so adding it
        // again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(PrivacyGuideFragment::class.java, null, "privacy")
                .commitAllowingStateLoss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppLogger.tag("dev211").log("onRequestPermissionsResult $requestCode")
        // Both a grant and a denial lead to onRelease, so refusing phone state never blocks
        // startup.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.tag("dev211").log("onRequestPermissionsResult onPermissionGranted $requestCode")
                onRelease()
            } else {
                AppLogger.tag("dev211").log("onRequestPermissionsResult ju jue $requestCode")
                onRelease()
            }
        }
    }

    override fun onRelease() {
        AppLogger.tag("dev211").log("onPrivacyAgreed ${Build.MODEL}")
        // This initialization runs only here, after the user has agreed to the privacy guide.
        BuglyInitModule().onCreate()
        startActivity(Intent(this@LauncherActivity, HomeActivity::class.java))
        // Finishing keeps this activity off the back stack, so Back from HomeActivity does not
        // return here.
        finish()
    }
}
