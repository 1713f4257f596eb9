package com.belvarex.foundation.profile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvarex.foundation.plugin2.Plugin2

abstract class BaseProfilePlugin : Plugin2<BaseProfilePlugin.ProfilePluginInput, View> {

    /**
     * Final so every plugin view is built from the same input; subclasses supply the view through
     * createView instead.
     */
    final override fun apply(context: Context, input: ProfilePluginInput): View {
        return createView(context, input.lifecycleOwner, input.parent)
    }

    /**
     * Doubles as the view's id and as the merge adapter key, so it must be unique among profile
     * plugins.
     */
    abstract val viewId: Int

    protected abstract fun createView(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup): View

    /**
     * Default implementation is an enabled view. Can be overridden to make it conditionally enabled based on the environment
     * @param context the activity context
     * @param profileType type of the profile
     *
     * @return true if the view is enabled, false otherwise
     */
    open fun isEnabled(context: Context, profileType: ProfileType): Boolean = true

    /**
     * Refresh the view - Called in response to refresh from outside of the plugin.
     *
     * @param view the view created by [apply]
     */
    abstract fun refresh(view: View)

    enum class ProfileType {
        GLOBAL_PROFILE,
        CONNECT_PROFILE
    }

    /**
     * Parent is handed to createView so the view can be inflated against it.
     */
    data class ProfilePluginInput(val lifecycleOwner: LifecycleOwner, val parent: ViewGroup)
}
