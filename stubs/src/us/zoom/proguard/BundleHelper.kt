// Stand-in for the meeting SDK's chat client (not rebuilt): makes argument bundles.
package us.zoom.proguard

import android.os.Bundle

object BundleHelper {
    @JvmStatic
    fun createStringBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
