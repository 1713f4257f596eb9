// Stand-in for the meeting SDK's chat client (not rebuilt): shows the chat client's forward screen (the client's screen is not here).
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment

object ForwardUtil {
    @JvmStatic
    fun showForwardFragment(
        fragment: Fragment, args: Bundle, content: String?, isMultiSelect: Boolean, enableMyNotes: Boolean,
        requestCode: Int, includeSelf: Boolean, from: Int, isFromPin: Boolean, hasMultipleFiles: Boolean,
        sessionId: String?, messageId: String?, extra: Any?,
    ) {
    }
}
