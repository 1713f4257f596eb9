// Stand-in for the meeting SDK's chat client (not rebuilt): sends a route action to the fragment manager that hosts a route (the tablet's chat
// host), as a fragment result.
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.FragmentManager

object RouteHelper {
    @JvmStatic
    fun sendRouteAction(key: String, action: String, fragmentManager: FragmentManager, route: String) {
        fragmentManager.setFragmentResult(route, Bundle().apply { putString(key, action) })
    }
}
