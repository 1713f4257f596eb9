/*
 * Lays out the recognised-food screen. A scrolling column holds the banner, the shared food list
 * and, when allowed, the add-a-food prompt. The enclosing box places the toast at the bottom, over
 * the column. The caller owns every piece of state, including the scroll position, list, toast
 * data and scaffold state. Each user action goes back out through the callbacks, except adding a
 * new food, which starts StartTrackingFlowAction.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.alerts.toast.Toast
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.plateiq.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.bdstrackingflow.details.common.ui.FoodList as FoodItemsList

/**
 * The recognised plate's foods: a banner, the foods (plus selects or unselects one, a swipe removes
 * it, a tap opens it), the way to add a food the photo missed, and the toast of the last track.
 */
@Composable
internal fun FoodList(
    scrollState: ScrollState,
    toastDetails: ToastData?,
    foodList: List<FoodItemUiModel>,
    isGlp: Boolean,
    onAddClicked: (FoodItemUiModel) -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    onDeleteClicked: (FoodItemUiModel) -> Unit,
    analytics: Analytics,
    shouldShowAddFlow: () -> Boolean,
    selectedTimeOfDay: TimeOfDay?,
    scaffoldState: ScaffoldState,
) {
    // The toast sits in the Box, so it stays on screen while the column scrolls beneath it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Scrolling uses the caller's ScrollState, so the position is kept by the caller across
        // recompositions.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A full-width grey strip with centred text, shown whether or not the list has foods.
            WWText(
                text = stringResource(R.string.photo_tracking_banner_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WWTheme.systemTokens.bgGrey.colorRef)
                    .padding(Spacing16.dimen),
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.bodySmall,
                textAlign = TextAlign.Center
            )
            Spacer(Spacing24.dimen)
            // With an empty list the banner shows alone and the add flow is not offered.
            if (foodList.isNotEmpty()) {
                // The shared list is imported under another name because this function is itself
                // called FoodList. Auto-track is off here, and a swipe reports the item through
                // onDeleteClicked.
                FoodItemsList(
                    items = foodList,
                    modifier = Modifier.padding(top = Spacing8.dimen),
                    isGlp = isGlp,
                    isAutoTrackEnabled = false,
                    swipeBackground = SwipeBackground.RemoveSwipeBg,
                    onAddClicked = onAddClicked,
                    onItemClicked = onItemClicked,
                    onItemDeleted = onDeleteClicked,
                    analytics = analytics,
                )
                // shouldShowAddFlow is a function, so it is read again on each recomposition
                // instead of being fixed when passed.
                if (shouldShowAddFlow()) {
                    Spacer(Spacing16)
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        WWText(
                            text = stringResource(R.string.photo_tracking_missing_item),
                            style = WWTextStyle.bodySmall,
                            textAlign = TextAlign.Center
                        )
                        // The action gets the current context and the chosen meal time, which may
                        // be null.
                        TextButton(
                            onClick = StartTrackingFlowAction(LocalContext.current, selectedTimeOfDay),
                            text = stringResource(R.string.add_a_new_food),
                            size = ButtonSize.LARGE,
                        )
                    }
                }
            }
        }
        // With no toast data no toast is drawn. remember, keyed on toastDetails, keeps one click
        // handler until different toast data arrives.
        if (toastDetails != null) {
            Toast(
                scaffoldState.snackbarHostState,
                Modifier.align(Alignment.BottomCenter),
                remember(toastDetails) { ToastActionClick(toastDetails) },
                toastDetails.toastType
            )
        }
    }
}
