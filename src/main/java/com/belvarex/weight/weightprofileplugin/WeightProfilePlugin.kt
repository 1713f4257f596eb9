/*
 * Plugs a weight summary card into a profile screen. createView builds a WeightProfileView tied to
 * the host's lifecycle and feature manager. refresh forwards to that view, and isEnabled tells the
 * host whether to offer the card.
 */
package com.belvarex.weight.weightprofileplugin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.profile.BaseProfilePlugin
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.ui.widget.setMarginBottom
import com.belvarex.weight.weightprofileplugin.presentation.WeightProfileView
import com.belvarex.weight.whisper.WeightFeature

class WeightProfilePlugin(
    private val featureManager: FeatureManager,
    override val viewId: Int = View.generateViewId()
) : BaseProfilePlugin() {
    override fun createView(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup): WeightProfileView {
        return WeightProfileView(context, lifecycleOwner = lifecycleOwner, featureManager = featureManager).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Leaves an 8 dp gap below the card; the dp value is converted to pixels for the
            // current context.
            setMarginBottom(UIUtil.convertDPToPixels(context, 8))
        }
    }

    /**
     * The safe cast makes views of any other type a silent no-op.
     */
    override fun refresh(view: View) {
        (view as? WeightProfileView)?.refresh()
    }

    /**
     * Both checks must hold: the card appears only on the global profile and only while the weight
     * profile plugin feature is on.
     */
    override fun isEnabled(context: Context, profileType: ProfileType): Boolean =
        profileType == ProfileType.GLOBAL_PROFILE &&
                featureManager.isFeatureEnabled(WeightFeature.WEIGHT_PROFILE_PLUGIN)
}
