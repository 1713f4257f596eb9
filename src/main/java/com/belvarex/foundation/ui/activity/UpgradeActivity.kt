/*
 * Shows a forced-upgrade screen built on CtaActivity. start() builds the intent with image, title,
 * message and a call-to-action whose dismiss handler opens the app's store listing. Back presses
 * are swallowed and queue a snackbar instead, so back never leaves the screen. Context attachment
 * and view creation pass through `$InternalALPlugin` before the superclass handles them.
 */
package com.belvarex.foundation.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.R
import com.belvarex.foundation_util.openImplicitIntent
import com.belvarex.functional.unwrap

class UpgradeActivity : CtaActivity() {

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // super is never called, so back does not finish the activity; queuing the
        // upgrade_force_text snackbar is the only response.
        PendingSnackbar(R.string.upgrade_force_text).scope(this).queue()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        fun start(context: Context) {
            val intent = CtaActivity.getIntent(
                context = context,
                imageId = R.drawable.ico_time_to_upgrade,
                title = context.getText(R.string.time_to_upgrade),
                message = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.upgrade_message),
                cta = R.string.go_to_play_store,
                dismissFunc = { _, it ->
                    it.unwrap(BaseActivity::class.java)?.sendToPlayStore()
                    true
                },
                clazz = UpgradeActivity::class.java
            )
            // NEW_TASK lets start() be called from a non-activity context, and CLEAR_TOP drops
            // activities above an existing instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        internal fun Context.sendToPlayStore() {
            openImplicitIntent(intentAction = Intent.ACTION_VIEW,
                intentUri = Uri.parse("market://details?id=${packageName}")
            )
        }
    }
}
