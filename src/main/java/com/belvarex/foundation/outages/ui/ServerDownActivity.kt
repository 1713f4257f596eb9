/*
 * Shows a full-screen notice while the server is unavailable, filled from a
 * LocalizedServerReport's status, message and call-to-action title. Its dismiss action asks the
 * downtime manager for the current server status and closes the screen only when the result
 * reports the server accessible. An error or an inaccessible result queues a generic error
 * snackbar instead, as does pressing back. The context and view inflation are also routed through
 * a wrapping plugin.
 */
package com.belvarex.foundation.outages.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.R
import com.belvarex.foundation.outages.data.LocalizedServerReport
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.activity.CtaActivity
import com.belvarex.functional.unwrap

import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class ServerDownActivity : CtaActivity() {

    companion object {
        /**
         * NEW_TASK lets a non-Activity context start the screen, and CLEAR_TOP reuses an instance
         * already in the task by clearing the activities above it. The dismiss callback runs the
         * status check only when its context unwraps to a BaseActivity, and it returns false in
         * every case.
         */
        fun start(context: Context, report: LocalizedServerReport) {
            CtaActivity.getIntent(context, null, title = report.status, message = report.message, cta = report.ctaTitle,
                    dismissFunc = { _, ctx -> ctx.unwrap(BaseActivity::class.java)?.let { checkServerStatus(it) }; false }, clazz = ServerDownActivity::class.java)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                    .let { context.startActivity(it) }
        }

        /**
         * The activity passed in is both the target of finish and the scope of the snackbar, so
         * either outcome acts on the same screen that was dismissed.
         */
        private fun checkServerStatus(activity: BaseActivity) {
            activity.appComponent.downtimeManager()
                    .checkActivityServerStatus()
                    .subscribeBy(
                            onError = {
                                if (Timber.isLoggable(6, null)) {
                                    Timber.rawLog(6, null, it, "Error fetching server status in ServerDownActivity")
                                }
                                PendingSnackbar(R.string.genericErrorBody).scope(activity).queue()
                            },
                            onSuccess = {
                                if (it.isAccessible) activity.finish()
                                else PendingSnackbar(R.string.genericErrorBody).scope(activity).queue()
                            }
                    )
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back navigation is blocked; only an error snackbar is shown
        PendingSnackbar(R.string.genericErrorBody).scope(this).queue()
    }

    override fun attachBaseContext(newBase: Context) {
        // The Sydalio wrapper must wrap the base context here, before any resources are resolved,
        // for its localized strings to apply.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Sydalio sees each inflated view before the normal inflation runs.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return  super.onCreateView(name, context, attrs);
    }
}
