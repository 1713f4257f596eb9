/*
 * Renders the zero-point foods section of the program guide. It shows a heading, a subtitle and
 * caption that depend on region, an optional diabetes note, a deeplink button and a grid of plate
 * images. The public composable reads Mavericks state and two view-model flows, builds the spoken
 * title and the button label, and asks the view model to load the food list. It then passes plain
 * values to a private composable that only lays them out and never touches the view model.
 */
package com.belvarex.program_guide.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation_util.markdownStyled
import com.belvarex.program_guide.R
import com.belvarex.program_guide.analytics.ZeroPointFoodsAnalytics
import com.belvarex.program_guide.presentation.Action
import com.belvarex.program_guide.presentation.ProgramGuideViewModel
import com.belvarex.program_guide.presentation.State
import com.belvarex.program_guide.ui.component.ProgramGuideDeeplinkButton
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.views.ui.AccessibilityGroup
import com.belvarex.uicomponents.views.ui.BDSZpfGridItems
import com.belvarex.zpf.presentation.ZpfListUiModel

/**
 * When analytics is left null, pressing the button still follows the deeplink but records no
 * tracking event.
 */
@Composable
fun ZeroPointFoodsView(
    modifier: Modifier = Modifier,
    viewModel: ProgramGuideViewModel = mavericksViewModel(),
    analytics: ZeroPointFoodsAnalytics? = null
) {
    // Each delegated value subscribes to one state slice, so a change to any of them recomposes
    // this function with the new value.
    val showPersonalPointsInfo by viewModel.collectAsState(State::showPersonalPointsInfo)
    val zpfListItems by viewModel.collectAsState(State::zpfListItems)
    val isDiabetic by viewModel.userHasDiabetes.collectAsState()
    val isUnitedStatesUser by viewModel.isUnitedStatesUser.collectAsState()

    // The annotation resource is a format string that takes the section title as its argument. The
    // formatted result is used only as the heading's content description, so screen readers hear
    // the annotated text while the visible heading stays the plain title.
    val titleAnnotation = stringResource(R.string.section_heading_ada)
    val titleAda = String.format(
        titleAnnotation,
        stringResource(R.string.program_guide_section_3_title)
    )
    // Users shown personal-points info get one button label and everyone else gets the other; the
    // deeplink target is the same for both.
    val ctaStringId = if (showPersonalPointsInfo) R.string.program_guide_zpf_more
        else R.string.maxpointssimple_program_guide_zpf_more

    // A constant key makes the load run once each time this view enters composition, not on every
    // recomposition. Leaving and re-entering composition dispatches the load again.
    LaunchedEffect(true) {
        viewModel.dispatch(Action.LoadZpfListData)
    }

    // Analytics is wrapped in a lambda that is only called on button click.
    ZeroPointFoodsViewInternal(
        modifier = modifier,
        analyticsFunc = { analytics },
        titleAda = titleAda,
        ctaStringId = ctaStringId,
        zpfListItems = zpfListItems,
        isDiabetic = isDiabetic,
        isUnitedStatesUser = isUnitedStatesUser
    )
}

@Composable
private fun ZeroPointFoodsViewInternal(
    modifier: Modifier,
    analyticsFunc: () -> ZeroPointFoodsAnalytics?,
    titleAda: String,
    ctaStringId: Int,
    zpfListItems: ZpfListUiModel?,
    isDiabetic: Boolean = false,
    isUnitedStatesUser: Boolean = false
) {
    // US users get their own subtitle and caption text, and every other region shares the default
    // strings.
    val subtitledStringRes = when {
        isUnitedStatesUser -> R.string.program_guide_section_3_subtitle_1_us
        else -> R.string.program_guide_section_3_subtitle_1
    }
    val caption1StringRes = when {
        isUnitedStatesUser -> R.string.program_guide_section_3_caption_1_us
        else -> R.string.program_guide_section_3_caption_1
    }

    Column(
        modifier = modifier
            .testTag("zpfViewTag")
            .fillMaxSize()
            .background(colorResource(id = R.color.view_background_dark))
            .padding(horizontal = Spacing24.dimen, vertical = Spacing40.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title, subtitle and captions are grouped together, while the button and the grid sit
        // outside the group.
        AccessibilityGroup {
            WWText(
                text = stringResource(id = R.string.program_guide_section_3_title),
                style = WWTextStyle.headerLarge,
                modifier = Modifier.semantics {
                    contentDescription = titleAda
                    // Marking the title as a heading lets accessibility services jump to it.
                    heading()
                }

            )

            WWText(
                text = stringResource(subtitledStringRes).markdownStyled,
                style = WWTextStyle.headerSmall,
                modifier = Modifier
                    .padding(top = Spacing24.dimen, bottom = 0.dp)
            )
            WWText(
                text = stringResource(caption1StringRes).markdownStyled,
                style = WWTextStyle.bodyLarge,
                modifier = Modifier
                    .padding(vertical = Spacing16.dimen)
            )

            // The extra caption appears only when the user is both diabetic and in the US; either
            // flag alone is not enough.
            if (isDiabetic && isUnitedStatesUser) {
                WWText(
                    text = stringResource(R.string.program_guide_section_3_caption_2_us).markdownStyled,
                    style = WWTextStyle.bodyLarge,
                    modifier = Modifier
                        .padding(bottom = Spacing16.dimen)
                )
            }

        }

        ProgramGuideDeeplinkButton(
            stringResource(ctaStringId),
            stringResource(R.string.deeplink_zero_point_foods),
            Modifier.testTag("zpfCtaTag")
        ) {
            // With null analytics the safe call skips tracking.
            analyticsFunc()?.trackViewOrChangeZpfAction()
        }

        Spacer(modifier = Modifier.height(height = Spacing24.dimen))
        // Until the list loads, or if it is null, the grid gets an empty list and shows no plates.
        BDSZpfGridItems(
            data = zpfListItems?.namedPlateAssets ?: emptyList(),
            horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen)
        )
    }
}
