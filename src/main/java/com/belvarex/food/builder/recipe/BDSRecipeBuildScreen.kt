/*
 * Renders the recipe-building screen: a header with a close action, a points summary, a lazy list
 * of recipe rows, and a create button that is enabled only while there are ingredients. The title,
 * serves count, focus requester, list state and toast flag are held with remember and handed,
 * together with flows collected from the view model, to recipeLazyListContent, which builds the
 * list rows. The toast flag is shared by three parts: the list content receives it, the snackbar
 * host draws with it, and a LaunchedEffect keyed on it calls recipeToastEffect. That effect shows
 * the snackbar and then resets the flag.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import kotlinx.collections.immutable.persistentListOf
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.food.R
import com.belvarex.foundation.appComponent
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing32

/**
 * hasGlp and items are passed straight to the list content. A null pointsValue is shown as
 * Points(0). onExitClicked runs from the header close icon and onCreateClicked runs from the
 * bottom button.
 */
@Composable
fun BDSRecipeBuildContent(
    modifier: Modifier = Modifier,
    hasGlp: Boolean,
    items: List<Ingredient>,
    onAddClicked: () -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    onIngredientRemoved: (Ingredient) -> Unit,
    pointsValue: Points? = null,
    onExitClicked: () -> Unit = {},
    onCreateClicked: () -> Unit = {},
    viewModel: RecipeBuilderViewModel
) {
    val context = LocalContext.current
    // The analytics instance comes from the application component reached through the current
    // context, and it is passed on to the list rows.
    val analytics = context.appComponent.analytics()
    // These values are kept with remember and not rememberSaveable, so they survive recomposition
    // but not a configuration change. The serves count starts at 1.
    val recipeTitle = remember { mutableStateOf("") }
    val serves = remember { mutableStateOf(1) }
    val requester = remember { FocusRequester() }
    val listState: LazyListState = rememberLazyListState()
    val instructionsState = viewModel.instructionsState
    val scaffoldState = rememberScaffoldState()
    val showErrorNamePlaceHolder = viewModel.showErrorNamePlaceHolder.collectAsState()
    val isBlend = viewModel.isBlend.collectAsState()
    // This is rebuilt on each recomposition. The error message comes from a string resource, and
    // the same object is used both for drawing and for showing the snackbar.
    val toastData = ToastData(
        message = stringResource(R.string.build_recipe_none_db_ingredient_toast),
        toastType = ToastType.Error
    )
    val shouldShowToast = remember { mutableStateOf(false) }

    // True when any ingredient carries GLP servings
    val isFruitOrVeggies = remember(items) {
        // Because remember is keyed on items, the flag is recomputed whenever a different
        // ingredient list arrives. An ingredient with a null food or null glpServings counts as 0.
        // For example, one ingredient with glpServings 0.5 makes the flag true.
        mutableStateOf(
            items.any { ingredient ->
                (ingredient.food?.glpServings ?: 0f) > 0
            }
        )
    }
    // The inner padding supplies only the top and bottom insets for the content. The start and end
    // padding are fixed at 16 spacing units.
    Scaffold(
        topBar = {
            TertiaryHeader(
                title = stringResource(R.string.food_tracking_create_recipe).lowercase()
                    .capitalize(),
                actions = persistentListOf(HeaderAction.Icon(
                    WWIcon.Tintable.close,
                    stringResource(R.string.accessibility_close_content_description),
                    { onExitClicked() }
                )),
                titleContentDescription = stringResource(R.string.food_tracking_create_recipe)
            )
        },
        bottomBar = {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing20.dimen)
                    .padding(
                        top = Spacing32.dimen, bottom = Spacing16.dimen
                    ),
                enabled = items.isNotEmpty(),
                onClick = onCreateClicked,
                size = ButtonSize.LARGE,
                text = stringResource(R.string.create_recipe_title)
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = scaffoldState.snackbarHostState,
                snackbar = {
                    SnackbarToastContent(toastData, shouldShowToast)(it)
                }
            )
        },
        containerColor = WWTheme.systemTokens.fillSheet.colorRef,
        contentColor = WWTheme.systemTokens.fillSheet.colorRef
    ) { innerPadding ->
        Column(modifier = modifier
            .consumeWindowInsets(innerPadding)
            .fillMaxSize().padding(
                start = Spacing16.dimen,
                top = innerPadding.calculateTopPadding(),
                end = Spacing16.dimen,
                bottom = innerPadding.calculateBottomPadding()
            )
            .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // An empty ingredient list is passed as isHavingIngredients = false.
            PointsSection(isHavingIngredients = items.isNotEmpty(), pointsValue = pointsValue ?: Points(0))

            LazyColumn(
                state = listState,
                content = recipeLazyListContent(
                    requester,
                    recipeTitle,
                    showErrorNamePlaceHolder,
                    serves,
                    viewModel,
                    items,
                    hasGlp,
                    onAddClicked,
                    analytics,
                    onItemClicked,
                    shouldShowToast,
                    onIngredientRemoved,
                    isBlend,
                    isFruitOrVeggies,
                    instructionsState
                )
            )

            // The effect restarts every time the flag changes, including when recipeToastEffect
            // itself sets the flag back to false.
            LaunchedEffect(shouldShowToast.value) {
                recipeToastEffect(scaffoldState, toastData, shouldShowToast)
            }
        }
    }
}

/**
 * While [shouldShowToast] is set, shows [toastData]'s message in the scaffold's snackbar (drawn by
 * [SnackbarToastContent]) and clears the flag once the snackbar is gone.
 */
internal suspend fun recipeToastEffect(
    scaffoldState: androidx.compose.material.ScaffoldState,
    toastData: ToastData,
    shouldShowToast: androidx.compose.runtime.MutableState<Boolean>
) {
    // This early return makes the restart on false do nothing, so a value of false never shows a
    // snackbar.
    if (!shouldShowToast.value) return
    // This call suspends until the snackbar is dismissed or its action is taken. If the effect is
    // cancelled first, the next line does not run and the flag stays true.
    scaffoldState.snackbarHostState.showSnackbar(toastData.message, toastData.actionLabel)
    shouldShowToast.value = false
}
