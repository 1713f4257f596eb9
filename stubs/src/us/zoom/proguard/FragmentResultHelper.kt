// Stand-in for the meeting SDK's chat client (not rebuilt): registers a fragment for the results sent to its target id.
package us.zoom.proguard

import androidx.fragment.app.Fragment

object FragmentResultHelper {
    private val targets = java.util.WeakHashMap<Fragment, String?>()

    @JvmStatic
    fun register(fragment: Fragment, targetId: String?) {
        targets[fragment] = targetId
    }
}
