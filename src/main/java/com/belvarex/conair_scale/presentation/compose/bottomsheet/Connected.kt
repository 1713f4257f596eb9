/*
 * Lays out and draws the bottom sheet content shown once the scale is connected. constraints()
 * builds on the base ConstraintSet. It stacks a user label under the close icon, then the center
 * animation, then the title, and pins a footer to the bottom. view() emits composables whose
 * layoutIds match those references. The user label and footer appear only for body analysis
 * scales, and scaleUiModel builds the model that view() reads.
 */
package com.belvarex.conair_scale.presentation.compose.bottomsheet

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sydalio.android.`$InternalALPlugin`.getStringCompose
import com.belvarex.conair_scale.presentation.ConairScaleViewModel
import com.belvarex.conair_scale.presentation.R
import com.belvarex.conair_scale.presentation.analytics.ConairScaleBottomSheetAnalytics
import com.belvarex.conair_scale.presentation.mvi.ConairScaleUIModel
import com.belvarex.conair_scale.presentation.mvi.State
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H1Text

/**
 * userSlot fills the user label's format argument, and a null slot falls back to "0".
 */
class Connected(private val userSlot: Int?) : BaseConairBottomSheetView() {

    override fun constraints(): ConstraintSet = ConstraintSet(super.constraints()) {
        constrain(user) {
            top.linkTo(closeIcon.bottom)
            centerHorizontallyTo(parent)
        }

        // The barrier sits at the lower of the user label and close icon bottoms, so the center
        // icon keeps its 26.dp gap below whichever ends lower.
        val centerContentTopLink = createBottomBarrier(user, closeIcon)

        constrain(centerIcon) {
            top.linkTo(centerContentTopLink, 26.dp)
            centerHorizontallyTo(parent)
        }

        constrain(title) {
            top.linkTo(centerIcon.bottom, 16.dp)
            centerHorizontallyTo(parent)
        }

        constrain(footer) {
            centerHorizontallyTo(parent)
            // The footer hangs from the parent's bottom rather than from the title, so its place
            // does not shift with the content above it.
            bottom.linkTo(parent.bottom, 32.dp)
        }
    }

    @Composable
    override fun view(uiModel: ConairScaleUIModel, viewModel: ConairScaleViewModel?) {
        val scaleType = uiModel.weightState.scaleType
        if (scaleType == ConairScaleBottomSheetAnalytics.ConairScaleType.BODY_ANALYSIS) {
            // Nothing is drawn when the model carries no user label resource.
            uiModel.user?.let { user ->
                H1Text(
                    text = getStringCompose(user, userSlot ?: "0"),
                    modifier = Modifier
                        .layoutId("user")
                        .testTag("user")
                )
            }
        }

        // The composition is loaded from the raw resource and remembered across recompositions.
        val lottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scale_flash))
        // The flash plays five times rather than looping without end.
        LottieAnimation(
            lottieComposition,
            Modifier
                .layoutId("center_icon")
                .testTag("lottie_initial_anim")
                .height(100.dp)
                .width(100.dp),
            iterations = 5
        )

        // The title is drawn only when the model has one, through the base class's title helper.
        uiModel.title?.let { title(getStringCompose(it)) }

        if (scaleType == ConairScaleBottomSheetAnalytics.ConairScaleType.BODY_ANALYSIS) {
            Caption1(
                text = getStringCompose(R.string.conair_scale_footer),
                modifier = baseTextModifier
                    .layoutId("footer")
                    .testTag("footer"),
                textAlign = TextAlign.Center
            )
        }
    }

    companion object {

        /**
         * The cta is null, while the title and user label are fixed resources. view() therefore
         * shows the user label whenever the weight state reports a body analysis scale.
         */
        fun scaleUiModel(weightState: State.WeightState): ConairScaleUIModel = ConairScaleUIModel(
            centerIcon = R.drawable.ic_scale,
            user = R.string.conair_scale_user_label,
            title = R.string.conair_scale_connected_title,
            cta = null,
            weightState = weightState
        )
    }
}
