/*
 * Renders an ingredient search screen whose data comes entirely from the caller. The screen itself
 * only keeps the query text, toast flags and the last added item. Typed text flows from the Search
 * field through a snapshotFlow into onQueryChanged or onClearQuery. The caller answers by passing
 * back new ingredients and a new isLoading value. A plus tap records the item and raises a flag,
 * which a LaunchedEffect turns into one snackbar showing toastData with an undo action. Scrolling
 * to the end asks for more popular ingredients or more search results, depending on whether the
 * query is empty.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.community.common.compose.InfiniteListHandler
import com.belvarex.designsystem.alerts.toast.Toast
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.search.SearchIconButtonModel
import com.belvarex.designsystem.inputs.search.Search
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.food.common.Arguments
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing80
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Stateless toward its data: ingredients, isLoading, searchResultsTitle and toastData come from
 * the caller, and every user action is reported through a callback. searchResultsListState
 * defaults to a remembered state, but a caller can pass its own to share or observe the scroll
 * position that the infinite list handler reads.
 */
@Composable
fun AddIngredientsScreen(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    onPlusIconClicked: (FoodItemUiModel) -> Unit,
    onQueryChanged: (String) -> Unit,
    onStart: () -> Unit,
    onLoadMoreSearchResults: (String) -> Unit,
    onLoadMorePopularIngredient: () -> Unit,
    onClearQuery: () -> Unit,
    ingredients: List<FoodItemUiModel>,
    @StringRes searchResultsTitle: Int,
    isLoading: Boolean,
    isGlp: Boolean = false,
    toastData: ToastData? = null,
    undoButtonClicked: (FoodItemUiModel) -> Unit = {},
    isShowBarcodeScannerIcon: Boolean = false,
    isFromMealCreation: Boolean = false,
    onBarcodeScanned: (Arguments) -> Unit,
    searchResultsListState: LazyListState = rememberLazyListState(),
) {
    // Chooses the scanner deep link by feature flag, resolves it to intents through the login
    // plugin route and acts only on the first intent returned. It is called from a coroutine
    // launched by the barcode icon.
    suspend fun navigateToBarcodeScannerActivity(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    ) {
        // With the ingredient scanner flag on, the activity is started directly, so no result
        // comes back through the launcher. Otherwise the launcher is used, and the scanned item
        // arrives in its callback. If getIntents returns null, either branch does nothing.
        if (FoodFeature.ANDROID_INGREDIENT_SCANNER.isEnabled()) {
            val deeplink = context.getString(R.string.deeplink_barcode_scanner_bds_ingredient)
            val uri = Uri.parse(deeplink)
            val intent = LoginPlugin.Route.DeepLink.getIntents(context, uri)?.get(0)
            intent?.let(context::startActivity)
        } else {
            val deeplink = context.getString(R.string.deeplink_barcode_scanner)
            val uri = Uri.parse(deeplink)
            val intent = LoginPlugin.Route.DeepLink.getIntents(context, uri)?.get(0)
            intent?.let(launcher::launch)
        }
    }

    // Mirrors the field's text for the no-results view, the list and the load-more choice.
    // queryState reads it only as initial text when that state is first created, so later
    // assignments here do not change what the field shows.
    var searchQuery by remember { mutableStateOf("") }
    val queryState = rememberTextFieldState(initialText = searchQuery)

    val context = LocalContext.current
    val analytics = context.appComponent.analytics()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val scaffoldState = rememberScaffoldState()
    // Set by a plus tap and cleared by the LaunchedEffect at the end of the scaffold, once the
    // snackbar it triggered has finished showing.
    var shouldShowToast by remember { mutableStateOf(false) }
    // Holds the item from the most recent plus tap, so the toast's undo action can hand that same
    // item to undoButtonClicked.
    var selectedFoodItemUiModel by remember { mutableStateOf<FoodItemUiModel?>(null) }

    // Used only when the ingredient scanner flag is off. A result with no data, no extras or no
    // SCANNED_ITEM_KEY entry is ignored, so onBarcodeScanned only ever gets a non-null item.
    val barcodeScannerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val scannedItem = result.data?.extras?.getParcelable<Arguments>("SCANNED_ITEM_KEY")
        if (scannedItem != null) {
            onBarcodeScanned(scannedItem)
        }
    }

    // snapshotFlow emits the current text first and then each distinct change, and collectLatest
    // drops unfinished handling when newer text arrives. The empty initial text therefore calls
    // onClearQuery once on entry. Typing "a" and deleting it gives onQueryChanged("a") followed by
    // onClearQuery().
    LaunchedEffect(queryState) {
        snapshotFlow { queryState.text.toString() }
            .collectLatest { query ->
                searchQuery = query
                if (searchQuery.isEmpty()) {
                    onClearQuery()
                } else {
                    onQueryChanged(searchQuery)
                }
            }
    }

    // The key never changes, so onStart runs once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(true) {
        onStart()
    }

    Scaffold(
        containerColor = WWTheme.systemTokens.fillSheet.colorRef,
        contentColor = WWTheme.systemTokens.fillSheet.colorRef,
        topBar = {
            val screenTitleText = if (isFromMealCreation) {
                R.string.Ingredient_list_title_from_meal_creation
            } else {
                R.string.add_ingredient_title
            }
            TertiaryHeader(
                title = stringResource(screenTitleText),
                leadingAction = HeaderAction.Icon(
                    icon = WWIcon.Tintable.arrowLeft,
                    label = stringResource(R.string.back_button_cd),
                    onClick = {
                        IngredientsAnalytics.trackOnBackNavigationTap(analytics)
                        onBackPressed()
                        searchQuery = ""
                    },
                ),
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = scaffoldState.snackbarHostState) {
                // The snackbar data is ignored, and the visible content comes only from toastData.
                // If the caller has not supplied toastData, the host draws nothing even while a
                // snackbar is active.
                if (shouldShowToast && toastData != null) {
                    Toast(
                        message = toastData.message,
                        actionLabel = toastData.actionLabel,
                        onToastActionClicked = {
                            selectedFoodItemUiModel?.let(undoButtonClicked)
                        },
                        toastType = toastData.toastType,
                    )
                }
            }
        },
    ) { padding ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier.padding(top = padding.calculateTopPadding()),
        ) {
            Search(
                state = queryState,
                showCancelButton = false,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(WWPaddingValues(Spacing16, Spacing4).paddingValues),
                placeholder = stringResource(R.string.search_food_placeholder),
                rightIconButton = if (isShowBarcodeScannerIcon) {
                    // Only created when isShowBarcodeScannerIcon is true. The launch uses the
                    // composition's coroutine scope, so it is cancelled if the screen leaves
                    // composition.
                    SearchIconButtonModel(
                        icon = WWIcon.Tintable.barcode,
                        contentDescription = stringResource(R.string.nav_barcode_scanner),
                        onClick = {
                            scope.launch {
                                navigateToBarcodeScannerActivity(context, barcodeScannerLauncher)
                            }
                        },
                    )
                } else {
                    null
                },
            )

            // Ensure we can clear focus when clicked anywhere on screen
            Box(
                modifier = Modifier.motionEventSpy {
                    // motionEventSpy observes pointer events without consuming them, so taps and
                    // scrolls still reach the list while any focused field loses focus.
                    focusManager.clearFocus()
                },
            ) {
                // Drawn before the Column in the same Box, so the title and list render on top of
                // the loader.
                if (isLoading) {
                    CoinLoader(
                        Modifier.align(Alignment.Center),
                        size = Spacing48,
                    )
                }
                Column {
                    WWText(
                        text = stringResource(searchResultsTitle),
                        modifier = modifier.padding(
                            start = Spacing16.dimen,
                            top = Spacing24.dimen,
                            end = Spacing16.dimen,
                            bottom = Spacing8.dimen,
                        ),
                        style = WWTextStyle.overline,
                        textAlign = TextAlign.Start,
                    )

                    // Only a non-empty query that is not loading gets here; popular ingredients
                    // never show the no-results text. The tracking calls run in the composable
                    // body, so they fire on every recomposition that reaches them, not once per
                    // search.
                    val showNoResultsContent = !isLoading && searchQuery.isNotEmpty()
                    if (showNoResultsContent) {
                        if (ingredients.isEmpty()) {
                            IngredientsAnalytics.trackOnSearchResultsEmpty(analytics)
                            NoResultsContent(searchQuery = searchQuery)
                        } else {
                            IngredientsAnalytics.trackOnSearchResults(analytics)
                        }
                    }

                    // The list is always composed, even when it is empty. On a plus tap the item
                    // is stored and the toast flag set before onPlusIconClicked runs. Tap tracking
                    // falls back to empty strings when the item id or source type is null.
                    FoodList.Lazy(
                        modifier = Modifier
                            .padding(horizontal = Spacing16.dimen)
                            .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
                            .defaultBorder()
                            .fillMaxSize(),
                        items = ingredients,
                        query = searchQuery,
                        state = searchResultsListState,
                        onItemClicked = {
                            IngredientsAnalytics.trackOnFoodItemTapped(analytics, it.id.orEmpty(), it.sourceType?.name.orEmpty())
                            onItemClicked(it)
                        },
                        onAddClicked = {
                            IngredientsAnalytics.trackOnPlusIconClicked(analytics)
                            selectedFoodItemUiModel = it
                            shouldShowToast = true
                            onPlusIconClicked(it)
                        },
                        isGlp = isGlp,
                    )
                }
            }
        }
        // onLoadMore reads searchQuery at call time. An empty query asks for more popular
        // ingredients, and a query of "egg" calls onLoadMoreSearchResults("egg").
        InfiniteListHandler(
            listState = searchResultsListState,
            isLoading = isLoading,
            onLoadMore = {
                if (searchQuery.isEmpty()) {
                    onLoadMorePopularIngredient()
                } else {
                    onLoadMoreSearchResults(searchQuery)
                }
            },
        )

        LaunchedEffect(shouldShowToast) {
            if (shouldShowToast && toastData != null) {
                // The empty message only triggers the host; toastData provides the text.
                // showSnackbar suspends until the snackbar is dismissed or times out, so the flag
                // stays true, and the toast stays composable, for that whole time. Only then does
                // the flag reset, which lets a later plus tap show it again.
                scaffoldState.snackbarHostState.showSnackbar(message = "")
                shouldShowToast = false
            }
        }
    }
}

/**
 * Shows the query inside a centered headline, formatted into
 * R.string.food_tracking_no_results_title, padded 80 from the top under the results title. The
 * screen composes it only when a non-empty query returns no ingredients and nothing is loading.
 */
@Composable
private fun NoResultsContent(
    searchQuery: String,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = Spacing24.dimen, top = Spacing80.dimen, end = Spacing24.dimen),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        WWText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.food_tracking_no_results_title, searchQuery),
            textAlign = TextAlign.Center,
            style = WWTextStyle.headerLarge,
        )
    }
}
