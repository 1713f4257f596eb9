/*
 * Defines the initiation screen of a scale bottom sheet: a constraint set that stacks header,
 * centre animation, title and subtitle down the sheet, and a composable that fills those slots
 * from a ConairScaleUIModel. The companion builder makes that model and picks the header text from
 * the retry and initial flags. view() tags the animation with the "center_icon" layout id so the
 * constraint set can place it.
 */
package com.belvarex.conair_scale.presentation.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.conair_scale.presentation.ConairScaleViewModel
import com.belvarex.conair_scale.presentation.R
import com.belvarex.conair_scale.presentation.mvi.ConairScaleUIModel
import com.belvarex.conair_scale.presentation.mvi.State

class Initiation : BaseConairBottomSheetView() {
    /**
     * Extends the base set, so base references such as closeIcon keep their constraints, and only
     * these four slots are added or overridden.
     */
    override fun constraints() = ConstraintSet(super.constraints()) {
        constrain(header) {
            top.linkTo(closeIcon.bottom)
            centerHorizontallyTo(parent)
        }
        // The barrier sits below whichever of header and closeIcon ends lower, so the centre icon
        // clears both.
        val headerBarrier = createBottomBarrier(header, closeIcon)
        constrain(centerIcon) {
            top.linkTo(headerBarrier, 26.dp)
            centerHorizontallyTo(parent)
        }
        constrain(title) {
            top.linkTo(centerIcon.bottom, 16.dp)
            centerHorizontallyTo(parent)
        }
        constrain(subtitle) {
            top.linkTo(title.bottom, 8.dp)
            centerHorizontallyTo(parent)
            // Linking the subtitle's bottom to the parent as well ties the chain of top links to
            // the sheet's bottom, with a 32dp margin.
            bottom.linkTo(parent.bottom, 32.dp)
        }
    }


    @Composable
    override fun view(
        uiModel: ConairScaleUIModel,
        model: ConairScaleViewModel?
    ) {
        // The header is shown only when the model has one. A missing view model or first name
        // passes an empty string instead.
        uiModel.header?.let {
            val firstName = model?.firstName
            header(`$InternalALPlugin`.getStringCompose(it, firstName ?: ""))
        }
        // composition stays null until it loads, and rememberLottieComposition keeps it across
        // recompositions.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scale_sync))
        LottieAnimation(
            composition,
            Modifier
                .layoutId("center_icon")
                .testTag("lottie_initial_anim")
        )

        uiModel.title?.let {
            title(`$InternalALPlugin`.getStringCompose(it))
        }

        uiModel.subTitle?.let {
            subtitle(`$InternalALPlugin`.getStringCompose(it))
        }
    }

    companion object {
        fun scaleUiModel(
            isInitial: Boolean = false,
            isRetry: Boolean = false,
            isBodyAnalysis: Boolean = false,
            weightState: State.WeightState? = null
        ): ConairScaleUIModel {
            // Retry wins over initial: with both true the header is the try-again string, and with
            // neither no header is shown.
            val header = when {
                isRetry -> R.string.conair_scale_try_again
                isInitial -> R.string.conair_scale_initiate_header
                else -> null
            }

            // weightState falls back to a default WeightState when none is given.
            return ConairScaleUIModel(
                centerIcon = R.drawable.ic_scale,
                header = header,
                title = R.string.conair_scale_initiate_title,
                subTitle = R.string.conair_scale_initiate_subtitle,
                cta = null,
                weightState = weightState ?: State.WeightState()
            )
        }
    }
}
