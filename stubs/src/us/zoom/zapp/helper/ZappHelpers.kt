// Stand-ins for the Zapp engine's screen and dialog helpers (the meeting SDK's Zapp engine, a host that
// is not rebuilt), written from their callers, the Zapp page components: close or minimise the Zapp
// screen, and ask before installing or sending an app.
package us.zoom.zapp.helper

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.Fragment

object ZappHelper {

    fun closeZapp(activity: Activity?) {
        activity?.finish()
    }

    fun onFragmentDetached(activity: Activity?) {
        activity?.takeIf { !it.isFinishing }?.finish()
    }

    /** The screen is minimised while its task is in the background. */
    fun isMinimized(activity: Activity): Boolean = !activity.hasWindowFocus()

    fun minimize(activity: Activity) {
        activity.moveTaskToBack(true)
    }
}

object ZappDialogHelper {

    fun showInstallDialog(fragment: Fragment, appTitle: String, onInstall: () -> Unit) {
        confirm(fragment, appTitle, onInstall)
    }

    fun showSendAppDialog(fragment: Fragment, appTitle: String, receiver: String, onSend: () -> Unit) {
        confirm(fragment, "$appTitle: $receiver", onSend)
    }

    private fun confirm(fragment: Fragment, title: String, onConfirm: () -> Unit) {
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
