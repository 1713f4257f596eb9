/*
 * Click handler for a pending snackbar that starts its intent if one is set, or else opens its URI
 * in a custom tab through the enclosing BaseActivity.
 */
package com.belvarex.foundation.ui.activity

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.belvarex.foundation.model.PendingSnackbar

private class SnackbarDefaultClickListener(
    private val pendingSnackbar: PendingSnackbar
) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent = pendingSnackbar.intent

        if (intent != null) {
            v.context.startActivity(intent)
            return
        }

        if (pendingSnackbar.hasUri()) {
            var activity: Context? = v.context
            // Unwraps ContextWrapper layers until a BaseActivity is found. If none is found, no
            // tab opens. If there is neither an intent nor a URI, the click does nothing.
            while (activity is ContextWrapper) {
                if (activity is BaseActivity) {
                    // Found our activity. Break this loop.
                    break
                }

                activity = activity.baseContext
            }

            // This could be null if we never found an activity above.
            (activity as? BaseActivity)?.openCustomTab(pendingSnackbar.uri)
            return
        }
    }
}
