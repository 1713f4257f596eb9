/*
 * Builds the bottom sheet shown when scale data cannot be read. The companion factory turns a
 * weight error into a UI model of resource ids, view resolves those ids and emits the composables,
 * and constraints positions them. Each element is matched to its constraint through its layoutId.
 * The retry button runs the callback given to the constructor.
 */
package com.belvarex.conair_scale.presentation.compose.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.conair_scale.presentation.ConairScaleViewModel
import com.belvarex.conair_scale.presentation.mvi.ConairScaleUIModel
import com.belvarex.conair_scale.presentation.mvi.State
import com.belvarex.designsystem.button.legacy.text.WWTextButton

/**
 * callToAction is passed straight to the CTA button's onClick, so it runs once for each tap.
 */
class ScaleError(private val callToAction: () -> Unit) : BaseConairBottomSheetView() {
    companion object {
        /**
         * Returns a model whose four fields are resource ids, which are resolved to strings and a
         * painter only later, in view.
         */
        fun scaleUiModel(error: State.WeightError): ConairScaleUIModel {
            return ConairScaleUIModel(
                centerIcon = com.belvarex.conair_scale.presentation.R.drawable.ic_scale_error,
                header = com.belvarex.conair_scale.presentation.R.string.conair_scale_error_reading_data,
                subTitle = com.belvarex.conair_scale.presentation.R.string.conair_scale_no_scale_subtitle,
                cta = com.belvarex.conair_scale.presentation.R.string.retry
            )
        }
    }

    @Composable
    override fun view(
        uiModel: ConairScaleUIModel,
        model: ConairScaleViewModel?
    ) {
        // Header, subtitle and CTA are nullable in the model, so each is emitted only when set,
        // while the icon is always drawn.
        uiModel.header?.let {
            header(`$InternalALPlugin`.getStringCompose(it))
        }
        // The Color.Unspecified tint keeps the drawable's own colours, and the empty content
        // description leaves the icon unlabelled.
        Icon(
            modifier = Modifier
                .layoutId("center_icon")
                .testTag("center_icon"),
            contentDescription = "",
            tint = Color.Unspecified,
            painter = painterResource(id = uiModel.centerIcon)
        )
        uiModel.subTitle?.let {
            subtitle(`$InternalALPlugin`.getStringCompose(it))
        }
        uiModel.cta?.let {
            WWTextButton(
                modifier = Modifier
                    .layoutId("cta")
                    .testTag("cta")
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp),
                text = `$InternalALPlugin`.getStringCompose(it),
                onClick = callToAction
            )
        }
    }

    /**
     * Builds on super.constraints(), so base constraints stay and the blocks below add or replace
     * them per reference.
     */
    override fun constraints(): ConstraintSet = ConstraintSet(super.constraints()) {
        constrain(header) {
            top.linkTo(closeIcon.bottom)
            centerHorizontallyTo(parent)
        }
        constrain(centerIcon) {
            // Vertical stack: icon 26dp under the header, title 16dp under the icon, subtitle 8dp
            // under the title.
            top.linkTo(anchor = header.bottom, margin = 26.dp)
            centerHorizontallyTo(parent)
        }
        constrain(title) {
            top.linkTo(anchor = centerIcon.bottom, margin = 16.dp)
            centerHorizontallyTo(parent)
        }
        constrain(subtitle) {
            top.linkTo(anchor = title.bottom, margin = 8.dp)
            centerHorizontallyTo(parent)
        }
        // The CTA is pinned 32dp above the parent's bottom, independent of the stack above.
        constrain(cta) {
            centerHorizontallyTo(parent)
            bottom.linkTo(anchor = parent.bottom, margin = 32.dp)
        }
    }
}
