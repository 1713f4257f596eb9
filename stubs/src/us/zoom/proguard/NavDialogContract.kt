// Stand-in for the meeting SDK's chat client (not rebuilt): the chat client's navigation dialogs (link warnings) and its in-app navigation; no
// navigation target of the client is here, so a navigation is only kept.
package us.zoom.proguard

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class NavDialogContract {
    var lastNavigation: Pair<String?, String?>? = null
        private set

    fun showSuspiciousLinkDialog(fragmentManager: FragmentManager, sessionId: String?, url: String?) {
        createLinkDialog(sessionId ?: "", url ?: "")?.show(fragmentManager, NavDialogContract::class.java.name)
    }

    /** A dialog that shows the link and asks whether to open it. */
    fun createLinkDialog(sessionId: String, linkId: String): DialogFragment? = LinkDialog.create(linkId)

    fun createNavDialog(messageId: String?, sessionId: String?): NavDialogHolder = NavDialogHolder(messageId, sessionId)

    fun navigate(fragment: Fragment, sessionId: String?, target: String?) {
        lastNavigation = sessionId to target
    }

    class LinkDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog =
            android.app.AlertDialog.Builder(requireContext()).setMessage(arguments?.getString("link")).create()

        companion object {
            fun create(link: String) = LinkDialog().apply { arguments = android.os.Bundle().apply { putString("link", link) } }
        }
    }
}
