// Stand-in for the meeting SDK's chat client (not rebuilt): opens a link in the browser.
package us.zoom.proguard

import android.content.Context
import android.content.Intent
import android.net.Uri

object LinkOpenHelper {
    @JvmStatic
    fun openInBrowser(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
