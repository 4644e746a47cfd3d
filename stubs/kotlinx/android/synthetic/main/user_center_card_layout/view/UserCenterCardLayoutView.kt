// Stands in for the kotlin-android-extensions synthetic accessors of layout
// user_center_card_layout, view variant (the plugin is not part of this build), written from
// what UserCenterCard uses.
package kotlinx.android.synthetic.main.user_center_card_layout.view

import android.view.View
import android.widget.TextView
import com.drarotro.inch.R

/**
 * Looks the view up among this view and its descendants. Like the plugin's accessors, it yields
 * null instead of throwing when the id is absent.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> View.syntheticView(id: Int): T = findViewById<View>(id) as T

val View.version_txt: TextView get() = syntheticView(R.id.version_txt)
val View.user_info_btn: View get() = syntheticView(R.id.user_info_btn)
val View.filter_manager_btn: View get() = syntheticView(R.id.filter_manager_btn)
val View.more_btn: View get() = syntheticView(R.id.more_btn)
val View.feedback_btn: View get() = syntheticView(R.id.feedback_btn)
val View.convert_btn: View get() = syntheticView(R.id.convert_btn)
val View.login_out_btn: View get() = syntheticView(R.id.login_out_btn)
val View.user_name_tv: TextView get() = syntheticView(R.id.user_name_tv)
val View.open_member_btn: View get() = syntheticView(R.id.open_member_btn)
val View.member_info: View get() = syntheticView(R.id.member_info)
val View.member_card_num: TextView get() = syntheticView(R.id.member_card_num)
val View.vip_end_time: TextView get() = syntheticView(R.id.vip_end_time)
val View.renew_btn: View get() = syntheticView(R.id.renew_btn)
