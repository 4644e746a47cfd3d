/*
 * Hosts a single fragment whose class arrives in the "extra_key_clazz" intent extra and places it
 * into the binding's frame through SettingBaseFragment.addFragment. A missing extra, a value that
 * is not a Class, or a class that is not a BaseFragment subtype closes the activity at once.
 */
package com.kwai.inch.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.kwai.inch.databinding.UpdateNikeNameActivityBinding
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseActivity
import com.drarotro.inch.base.BaseFragment

class ContainerActivity : BaseActivity() {
    private val binding: UpdateNikeNameActivityBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.update_nike_name_activity)
    }

    override fun usesSystemContentView() = true

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clazz = intent.getSerializableExtra("extra_key_clazz")
        // The isAssignableFrom check guards the unchecked cast on the next line.
        if (clazz != null && clazz is Class<*> && BaseFragment::class.java.isAssignableFrom(clazz)) {
            SettingBaseFragment.addFragment(supportFragmentManager,binding.updateNikeNameFrame.id, clazz  as Class<out BaseFragment>)
        } else {
            finish()
        }
    }
}
