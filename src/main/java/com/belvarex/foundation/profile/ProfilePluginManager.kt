/*
 * Collects the profile plugins registered in Plugins2, builds each plugin's view into the merge
 * adapter, and keeps those views' enabled state in step with the lifecycle. attachPlugins must run
 * before refreshPlugins, since refresh fetches each view from the adapter by viewId.
 */
package com.belvarex.foundation.profile

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.belvarex.foundation.plugin2.Plugins2
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter
import com.belvarex.foundation.util.context

class ProfilePluginManager(
    private val mergeAdapter: RecyclerViewMergeAdapter<*>,
    private val lifecycleOwner: LifecycleOwner,
    private var profileType: BaseProfilePlugin.ProfileType
) : LifecycleObserver {

    /**
     * toSet drops equal duplicates, so each plugin's view is added once.
     */
    private val plugins = Plugins2
        .filterIsInstance<BaseProfilePlugin>()
        .toSet()

    init {
        // Registering here means onResume runs on every resume of the owner.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Recomputes enabled flags each resume, so a changed environment or profile type shows up.
        plugins.forEach { updateViewEnabled(it) }
    }

    private fun updateViewEnabled(plugin: BaseProfilePlugin) {
        mergeAdapter.setViewEnabled(plugin.viewId, plugin.isEnabled(lifecycleOwner.context, profileType))
    }

    fun attachPlugins(parent: ViewGroup) {
        val pluginInput = BaseProfilePlugin.ProfilePluginInput(lifecycleOwner, parent)
        plugins.forEach { attachPlugin(it, pluginInput) }
    }

    private fun attachPlugin(
        plugin: BaseProfilePlugin,
        input: BaseProfilePlugin.ProfilePluginInput
    ) {
        val view = plugin.apply(lifecycleOwner.context, input)
        // The same viewId is later used by setViewEnabled and getView to find this view.
        view.id = plugin.viewId
        // The boolean enabled state is fixed here at attach time until the next resume updates it.
        val mergeViewType = plugin.isEnabled(lifecycleOwner.context, profileType)
        mergeAdapter.addView(view, mergeViewType)
    }

    fun refreshPlugins() {
        plugins.forEach { it.refresh(mergeAdapter.getView(it.viewId)) }
    }
}
