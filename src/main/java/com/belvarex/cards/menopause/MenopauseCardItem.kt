/*
 * Shows the menopause pro-tip guidance banner as a Groupie list row. Groupie inflates the layout
 * that getLayout names, wraps it with initializeViewBinding, then calls bind, which hosts the
 * banner in the layout's ComposeView.
 */
package com.belvarex.cards.menopause

import android.view.View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import com.belvarex.cards.R
import com.belvarex.cards.databinding.ViewConnectDeviceCardBinding
import com.belvarex.contextualonboarding.ui.GuidanceBanner
import com.belvarex.contextualonboarding.ui.GuidanceBannerBorderType
import com.belvarex.contextualonboarding.ui.GuidanceBannerNotchPosition
import com.belvarex.contextualonboarding.ui.NotchConfig
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.tutorial.model.GuidanceSlug
import com.xwray.groupie.viewbinding.BindableItem

class MenopauseCardItem : BindableItem<ViewConnectDeviceCardBinding>() {

    /**
     * Set on every bind. Kotlin throws UninitializedPropertyAccessException if it is read before
     * the first bind.
     */
    private lateinit var content: ComposeView

    override fun getLayout(): Int = R.layout.view_connect_device_card

    override fun initializeViewBinding(view: View): ViewConnectDeviceCardBinding =
        ViewConnectDeviceCardBinding.bind(view)

    /**
     * Ignores position, so every row built from this item shows the same banner. Each call
     * replaces the ComposeView's earlier content, so a recycled view does not keep old content.
     */
    override fun bind(viewBinding: ViewConnectDeviceCardBinding, position: Int) {
        content = viewBinding.connectDeviceCardComposeContent
        content.setContent {
            Box(
                modifier = Modifier
                    .padding(horizontal = Spacing16.dimen, vertical = Spacing12.dimen),
                contentAlignment = Alignment.TopStart,
            ) {
                // Asks only for the menopause pro-tip slug, drawn with a shadow border and no
                // notch.
                GuidanceBanner(
                    slugs = setOf(GuidanceSlug.MENOPAUSE_PRO_TIP_BANNER),
                    notchConfig = NotchConfig(GuidanceBannerNotchPosition.NONE),
                    borderType = GuidanceBannerBorderType.SHADOW
                )
            }
        }
    }
}
