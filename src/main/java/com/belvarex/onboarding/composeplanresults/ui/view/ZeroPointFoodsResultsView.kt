/*
 * Shows the zero-point-foods plan result screen from a Mavericks view model's list model and error
 * flag. It dispatches Load once on entry and reports each change of the error flag to the caller
 * through onStateChange. While the flag is true it shows an error view whose retry dispatches Load
 * again. Otherwise it shows a scrolling column with a heading and a grid of plate assets once the
 * model is non-null. The heading's info icon sets local state that opens a bottom sheet, and
 * dismissing the sheet clears that state.
 */
package com.belvarex.onboarding.composeplanresults.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.ui.presentation.ZeroPointFoodsResultsViewModel
import com.belvarex.program.points.extensions.getMarkdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.views.ui.BDSZpfGridItems
import com.belvarex.zpf.presentation.ZpfInfoBottomSheet
import com.belvarex.zpf.presentation.ZpfListUiModel

@Composable
fun ZeroPointFoodsResultsView(
    modifier: Modifier = Modifier,
    viewModel: ZeroPointFoodsResultsViewModel = mavericksViewModel(),
    onStateChange: (Boolean) -> Unit
) {
    val scrollState = rememberScrollState()
    // Each collectAsState reads one property of the view model state, and the composable reads it
    // again when that property changes.
    val uiModel by viewModel.collectAsState(ZeroPointFoodsResultsViewModel.State::zpfListUiModel)
    val error by viewModel.collectAsState(ZeroPointFoodsResultsViewModel.State::error)

    // The sheet's open flag is kept with remember, so it survives recomposition but is not part of
    // the view model state.
    val isBottomSheetVisible = remember { mutableStateOf(false) }

    // A constant key means Load is dispatched on first composition and not on recomposition; after
    // that, only retry dispatches Load.
    LaunchedEffect(true) {
        viewModel.dispatch(ZeroPointFoodsResultsViewModel.Action.Load)
    }

    // Keyed on error, so the callback runs on first composition with the initial value and again
    // on each change, for example false and then true after a failed load.
    LaunchedEffect(error) {
        onStateChange(error)
    }

    if (error) {
        PlanResultsErrorView { onRetryClicked(viewModel) }
    } else {
        Column(
            modifier = modifier
                .testTag("zpfViewTag")
                .fillMaxSize()
                .background(WWTheme.systemTokens.bgGrey.colorRef)
                .padding(horizontal = Spacing16.dimen)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Until the model arrives, the column stays empty apart from its background and
            // padding.
            uiModel?.let {
                BDSZPFScreenHeading(uiModel = it) {
                    isBottomSheetVisible.value = true
                }
                BDSZpfGridItems(
                    horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                    bottomRowPadding = Spacing16.dimen,
                    data = it.namedPlateAssets
                )
            }
        }
    }

    // This check sits outside the error branch, so an open sheet stays visible even when the error
    // view replaces the column.
    if (isBottomSheetVisible.value) {
        ZpfInfoBottomSheet {
            isBottomSheetVisible.value = false
        }
    }
}

private fun onRetryClicked(model: ZeroPointFoodsResultsViewModel) {
    model.dispatch(ZeroPointFoodsResultsViewModel.Action.Load)
}

@Composable
private fun BDSZPFScreenHeading(
    uiModel: ZpfListUiModel,
    onInfoButtonClicked:() -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = Spacing16.dimen)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        WWText(
            text = stringResource(uiModel.titleRes),
            modifier = Modifier.semantics { heading() },
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerLarge
        )
        // Clicking the icon only calls back; the parent owns the sheet's visibility.
        Icon(
            icon = WWIcon.Tintable.info,
            contentDescription = stringResource(R.string.expanded_zpf_info_content_desc),
            modifier = Modifier.clickable { onInfoButtonClicked() },
            tint = WWTheme.systemTokens.iconGreyInverse
        )
    }
    // This text is emitted after the Row, so in the parent Column it appears below the title line,
    // styled through getMarkdownStyled.
    WWText(
        text = stringResource(uiModel.descriptionRes).getMarkdownStyled(),
        modifier = Modifier.padding(top = Spacing8.dimen, bottom = Spacing16.dimen),
        color = WWTheme.systemTokens.textDarkInverse,
        style = WWTextStyle.bodyLarge,
    )
}
