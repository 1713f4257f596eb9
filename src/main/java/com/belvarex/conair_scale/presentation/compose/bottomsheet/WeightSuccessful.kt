/*
 * Builds the bottom-sheet screen shown after a successful weight reading, as Compose content
 * placed by a ConstraintSet layered on the base sheet's constraints. The companion's scaleUiModel
 * turns three inputs into a ConairScaleUIModel: whether setup is initial, whether the scale does
 * body analysis, and the weight state. view then reads that model and draws only the sections
 * whose fields are set, giving each a layoutId so constraints can position it. Both button clicks
 * go to the lambdas passed to the constructor.
 */
package com.belvarex.conair_scale.presentation.compose.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import com.belvarex.conair_scale.presentation.ConairScaleViewModel
import com.belvarex.conair_scale.presentation.R
import com.belvarex.conair_scale.presentation.analytics.ConairScaleBottomSheetAnalytics
import com.belvarex.conair_scale.presentation.mvi.ConairScaleUIModel
import com.belvarex.conair_scale.presentation.mvi.State
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.theme.WWTheme

/**
 * This class represents the success screen. It is responsible of building the layout and providing access to
 * its sub sections so these can be updated separately.
 *
 * @param callToAction lambda to be invoked when the [callToAction] button is pressed.
 * @param userSlot number to use as input string for the user.
 */
internal class WeightSuccessful(
    private val callToAction: () -> Unit,
    private val secondaryCallToAction: () -> Unit,
    private val userSlot: Int?
) : BaseConairBottomSheetView() {

    /**
     * Starts from super.constraints(), so references such as closeIcon and parent keep the base
     * sheet's placement and this set only adds links for its own sections.
     */
    override fun constraints(): ConstraintSet =
        ConstraintSet(super.constraints()) {
            constrain(header) {
                top.linkTo(closeIcon.bottom)
                centerHorizontallyTo(parent)
            }
            constrain(user) {
                top.linkTo(header.bottom)
                centerHorizontallyTo(parent)
            }
            // Header and user are optional, so the weight text hangs 12dp below a barrier at the
            // lowest of header, user and closeIcon. With the initial-setup model, header is set
            // and user is null, so the barrier follows header or closeIcon, whichever is lower.
            val anchor = createBottomBarrier(header, user, closeIcon)
            constrain(weightText) {
                top.linkTo(anchor, margin = 12.dp)
                centerHorizontallyTo(parent)
            }
            constrain(title) {
                top.linkTo(weightText.bottom)
                centerHorizontallyTo(parent)
            }
            constrain(subtitle) {
                top.linkTo(title.bottom, margin = 8.dp)
                centerHorizontallyTo(parent)
            }
            // Error shares the subtitle's anchor, 8dp below title, but view draws only one of the
            // two, so they never compete for the spot.
            constrain(error) {
                top.linkTo(title.bottom, margin = 8.dp)
                centerHorizontallyTo(parent)
            }
            // The button container is pinned 24dp above the sheet bottom, independent of how many
            // text sections sit above it.
            constrain(ctaContainer) {
                bottom.linkTo(parent.bottom, margin = 24.dp)
                centerHorizontallyTo(parent)
            }
        }

    @Composable
    override fun view(uiModel: ConairScaleUIModel, model: ConairScaleViewModel?) {
        with(uiModel) {
            header?.let {
                header(stringResource(it))
            }

            // The user label needs two conditions: the weight state must report a BODY_ANALYSIS
            // scale, and the model's user field must be set, which scaleUiModel does only when
            // isInitial is false.
            if (weightState.scaleType == ConairScaleBottomSheetAnalytics.ConairScaleType.BODY_ANALYSIS) {
                user?.let {
                    // Falls back to "0" when no user slot is known
                    H1Text(
                        text = stringResource(it, userSlot ?: "0"),
                        modifier = Modifier
                            .layoutId("user")
                            .testTag("user")
                    )
                }
            }

            Text(
                text = weightText(),
                modifier = Modifier
                    .layoutId("weight_text")
                    .testTag("weight_text")
                    .wrapContentWidth(),
                color = WWTheme.wwColors.ww000,
                textAlign = TextAlign.Center,
                style = WWTheme.legacyTypography.xlarge5
            )
            title?.let {
                title(stringResource(it))
            }
            // When the model's error flag is true, the error section takes the subtitle's place
            // and any subTitle is ignored.
            if (error) {
                error()
            } else {
                subTitle?.let {
                    subtitle(stringResource(it))
                }
            }
            Column(
                modifier = Modifier
                    .layoutId("cta_container")
                    .testTag("cta_container")
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // scaleUiModel always sets cta, so the primary button appears for every model it
                // builds. secondaryCta is set only in the body-analysis error case.
                cta?.let {
                    PrimaryButtonLarge(
                        onClick = callToAction,
                        text = stringResource(it),
                        modifier = Modifier
                            .layoutId("cta")
                            .testTag("cta")
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(bottom = 8.dp)
                    )
                }
                secondaryCta?.let {
                    WWTextButton(
                        onClick = secondaryCallToAction,
                        text = stringResource(it),
                        modifier = Modifier
                            .layoutId("secondary_cta")
                            .testTag("secondary_cta")
                            .fillMaxWidth()
                            .wrapContentHeight()
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Creates a [ConairScaleUIModel] of this view.
         *
         * @param isInitial whether the scale is new or not.
         * @param isBodyAnalysis true if the [ConairScaleBottomSheetAnalytics.ConairScaleType] is [BODY_ANALYSIS].
         * @param weightState the weight state shown by this view.
         * @return the [ConairScaleUIModel] for this view.
         */
        fun scaleUiModel(
            isInitial: Boolean,
            isBodyAnalysis: Boolean,
            weightState: State.WeightState,
        ) = ConairScaleUIModel(
            0,
            header = if (isInitial) R.string.conair_scale_setup_complete else null,
            user = if (!isInitial) R.string.conair_scale_user_label else null,
            title = if (isBodyAnalysis && weightState.hasValidBodyAnalysisData()) {
                // The combined weight-and-body title needs both a body-analysis scale and valid
                // body data. Every other case, including a body-analysis scale with invalid data,
                // falls back to the weight-only title.
                R.string.conair_scale_weight_and_body_successful_title
            } else {
                // Example: with isInitial false, isBodyAnalysis true and invalid body data, the
                // model has no header but has the user label. It carries the weight-only title and
                // no subtitle. The error flag is true, and a retry secondary button appears next
                // to the primary cta.
                R.string.conair_scale_weight_successful_title
            },
            subTitle = if (isInitial) R.string.conair_scale_weight_initial_success else null,
            cta = R.string.conair_scale_weight_successful_cta,
            secondaryCta = if (isBodyAnalysis && !weightState.hasValidBodyAnalysisData()) R.string.retry else null,
            error = isBodyAnalysis && !weightState.hasValidBodyAnalysisData(),
            weightState = weightState
        )

    }
}
