@file:JvmName("TabNavigationExtensionsKt")

package com.belvarex.mole.appia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belvarex.mole.MoleFragment
import com.belvarex.mole.MoleScreenPlugin
import com.belvarex.mole.MoleSlug
import kotlin.reflect.full.createInstance

/**
 * Obtains a fragment instance suitable for being hosted in a container view for the given tab
 *
 * @param activity the activity passed to the plugin's fragment argument creator
 * @param tab the tab for which to find a fragment
 * @return the fragment ready to host
 */
fun getFragmentForTabItem(activity: FragmentActivity, tab: TabItem): Fragment {
    // Mole tabs need no registration; the screen id becomes the slug.
    if (tab.source == ScreenSource.MOLE) {
        return MoleFragment.create(MoleSlug(tab.screenId.value))
    }

    // Client tabs must be registered with MoleScreenPlugin, otherwise this fails fast rather than
    // showing an empty tab.
    val screenPlugin = MoleScreenPlugin.Registry.forScreen(tab.screenId)
        ?: throw IllegalStateException(
            "Could not find a screenPlugin for tab with screenId ${tab.screenId}. " +
                "Did you register this tab with MoleScreenPlugin?"
        )
    // createInstance needs a constructor with no required parameters, so the fragment class must
    // provide one.
    val fragment = screenPlugin.fragmentClass.createInstance()
    // Arguments are set before the fragment is returned, so it has them before it is attached.
    fragment.arguments = screenPlugin.fragmentArgumentCreator(activity)

    return fragment
}
