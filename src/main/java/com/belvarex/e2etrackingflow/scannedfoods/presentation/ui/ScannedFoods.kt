/*
 * Shows the user's scanned foods in a searchable, paged list and opens a details bottom sheet for
 * an item. ScannedFoods reads the full and filtered lists from a Mavericks view model and sends it
 * actions. It loads once on entry, filters on each query change, tracks an item when add is
 * tapped, and loads more when the list handler fires. It also removes an item after a particular
 * result comes back from the details activity. The item the user picked is held in remembered
 * state, so the later activity-result callback knows which item to act on.
 * routeToDetailsBottomSheetActivity builds the intent and launches it through the launcher
 * registered here.
 */
package com.belvarex.e2etrackingflow.scannedfoods.presentation.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.bdstrackingflow.details.common.ui.LoadingSpinner
import com.belvarex.community.common.compose.InfiniteListHandler
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.e2etrackingflow.details.common.ui.theme.FoodTheme
import com.belvarex.e2etrackingflow.presentation.ui.search.SearchBar
import com.belvarex.e2etrackingflow.scannedfoods.presentation.Action
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsViewModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ScannedFoods(onDismiss: () -> Unit, onTracked: () -> Unit = {}, onBarcodeScannerClicked: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val viewModel: ScannedFoodsViewModel = mavericksViewModel()
    val state by viewModel.collectAsState()

    val scannedFoods = state.scannedFoods()
    val filteredScannedFoods = state.filteredScannedFoods()
    var searchQuery by remember { mutableStateOf("") }
    // Set just before the details activity opens and read only in the launcher callback, because
    // the result arrives after this composition has moved on.
    var clickedScannedFoodItem by remember { mutableStateOf<FoodItemUiModel?>(null) }
    val listState = rememberLazyListState()
    val isGlp by viewModel.isGlpFlow.collectAsState()

    // The launcher is registered during composition, so it can be passed to
    // routeToDetailsBottomSheetActivity and deliver its result back to this lambda.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 1003) {
                val extras = result.data?.extras
                if (extras != null) {
                    onTracked()
                }
            } else if (result.resultCode == 1098) {
                // Remove the clicked item from the scanned foods
                clickedScannedFoodItem?.let {
                    viewModel.dispatch(Action.RemoveScannedFoodItem(context, it))
                }
            }
        }

    // Keyed on Unit, so the initial load runs once when this enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.dispatch(Action.LoadScannedFoods(context))
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Toolbar(onDismiss)
        FoodTheme {
            SearchBar(
                query = searchQuery,
                onQueryChange = {
                    searchQuery = it
                    viewModel.dispatch(Action.FilterScannedFoods(scannedFoods, searchQuery))
                },
                onClearQuery = {
                    searchQuery = ""
                    viewModel.dispatch(Action.FilterScannedFoods(scannedFoods, searchQuery))
                },
                onBarcodeClicked = onBarcodeScannerClicked,
                hasBarcodeScanner = false,
            )
        }
        Spacer(Modifier.height(Spacing8.dimen))
        Box(
            Modifier
                .fillMaxSize()
                .background(WWTheme.wwColors.ww510),
        ) {
            // An empty or null full list draws no list at all, even when a filtered result exists.
            if (!scannedFoods.isNullOrEmpty()) {
                FoodList.Lazy(
                    items = (if (scannedFoods != null) {
                        if (searchQuery.isEmpty()) {
                            scannedFoods
                        } else {
                            null
                        }
                    } else null) ?: filteredScannedFoods ?: emptyList(),
                    query = searchQuery,
                    state = listState,
                    onItemDeleted = {
                        clickedScannedFoodItem = it
                        routeToDetailsBottomSheetActivity(context, scope, launcher, it)
                    },
                    swipeBackground = SwipeBackground.DeleteSwipeBg,
                    onAddClicked = { viewModel.dispatch(Action.TrackScannedFoodItem(it)) },
                    isGlp = isGlp,
                )
            }
            // Drawn after the list inside the same Box, so the spinner sits on top of any items
            // already shown.
            if (state.isLoading) {
                LoadingSpinner(fillScreen = true)
            }
        }
    }
    // Shares listState with the lazy list, so the handler observes the same scroll position that
    // the user drives.
    InfiniteListHandler(listState = listState) {
        viewModel.dispatch(Action.LoadMoreScannedFoods)
    }
}

@Composable
private fun Toolbar(onDismiss: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = Spacing24.dimen),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The empty content description gives the back arrow no spoken label; tapping it calls
        // onDismiss.
        Icon(
            WWIcon.Tintable.arrowLeft,
            "",
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen)
                .clickable {
                    onDismiss()
                },
        )
        WWText(
            stringResource(R.string.scannedFoods),
            modifier = Modifier
                .padding(start = Spacing24.dimen),
            style = WWTextStyle.headerSmall,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Opens the details sheet for one food and marks it as coming from scanned foods, with the
 * quick-add button highlighted. The result comes back to the launcher callback in ScannedFoods.
 */
private fun routeToDetailsBottomSheetActivity(
    context: Context,
    scope: CoroutineScope,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    model: FoodItemUiModel,
) {
    val intent = DetailsBottomSheetActivity.getIntent(
        context = context,
        arguments = model.toArguments(),
        isFromScannedFoods = true,
        shouldHighlightAddToQuickAddButton = true,
    )

    // The launch is started from the composable's coroutine scope rather than directly from the
    // swipe callback.
    scope.launch {
        launcher.launch(intent)
    }
}
