/*
 * Runs the recipe builder screen in Compose, using two view models side by side. The injected
 * RecipeBuilderViewModel holds the recipe, its temporary ingredients, the points total and the
 * progress flag. RecipeDetailsViewModel, a Mavericks model, carries ingredient search and
 * selection. onCreate injects dependencies, loads the builder model from saved state or the launch
 * extras, collects builder state while started, and then sets a NavHost whose graph calls back
 * into this activity. Resume, removal and exit all go through the builder view model with this
 * activity as context, and leaving with unsaved ingredient changes asks for confirmation first.
 */
package com.belvarex.food.builder.recipe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin` as ALPlugin
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.food.tracking.TrackingSnackbarHelper
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing48
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Meets HasAnalytics by reporting the fixed screen name below and taking Analytics from
 * appComponent each time it is read.
 */
class BDSRecipeBuilderActivity : BaseActivity(), HasAnalytics {

    override val screenName: ScreenName = ScreenName("recipebuilder:createrecipe")

    @Inject
    lateinit var userManager: UserManager

    /**
     * Asked of userManager on every read and never cached; it can be null.
     */
    val user: User?
        get() = userManager.getUserBlocking()

    @Inject
    lateinit var tempPrefsManager: TempPreferencesManager

    @Inject
    lateinit var snackbarHelper: TrackingSnackbarHelper

    override val analytics: Analytics
        get() = appComponent.analytics()

    companion object {
        // Launches the builder with no extras. A positive requestId uses startActivityForResult so
        // the caller gets a result back; zero or a negative value starts it without one. For
        // example, startWith(activity) uses the default 0 and takes the startActivity branch.
        fun startWith(origin: Activity, requestId: Int = 0) {
            // Copies the flag from the caller's own intent into a companion field, so every
            // instance of this activity shares it until the next startWith call; a missing extra
            // reads as false.
            goBackToConsolidatedTracking = origin.getIntent().getBooleanExtra("go_back_to_consolidated_tracking", false)

            val intent = Intent(origin, BDSRecipeBuilderActivity::class.java)

            if (requestId > 0) {
                origin.startActivityForResult(intent, requestId)
            } else {
                origin.startActivity(intent)
            }
        }

        // Opens the builder on an existing recipe by storing it as a ParcelableFoodItem under
        // "parceledFoodItem"; onCreate hands these extras to loadModel when there is no saved
        // state. requestId follows the same rule as in startWith.
        fun startWithRecipe(activity: Activity, recipe: Recipe, requestId: Int) {
            val intent = Intent(activity, BDSRecipeBuilderActivity::class.java)
            intent.putExtra("parceledFoodItem", ParcelableFoodItem(recipe))

            if (requestId > 0) {
                activity.startActivityForResult(intent, requestId)
            } else {
                activity.startActivity(intent)
            }
        }

        // Lives in the companion object, not the instance, so it outlasts any single activity
        // object within the process.
        private var goBackToConsolidatedTracking: Boolean = false

        // Runs an ingredient search on the recipe details view model (the search screen and the
        // return from an ingredient's details both use it).
        fun searchIngredients(recipeDetailsViewModel: RecipeDetailsViewModel, query: String) {
            recipeDetailsViewModel.dispatch(Action.SearchIngredients(query))
        }
    }

    /**
     * Wraps the incoming context through ALPlugin before handing it to the platform; this runs
     * before onCreate, so everything later sees the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ALPlugin.wrap(newBase))
    }

    /**
     * Lets ALPlugin see each view as it is inflated, ignores its return value and returns the
     * platform's own result.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        ALPlugin.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    /**
     * Built anew on every read: AlertDialog.Builder passes through the ALPlugin setters for title,
     * message and both buttons. Yes clears the temporary ingredients and finishes the activity.
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private val confirmLeaveDialog: AlertDialog
        get() {
            return ALPlugin.setNegativeButton(
                ALPlugin.setPositiveButton(
                    ALPlugin.setMessage(
                        ALPlugin.setTitle(
                            AlertDialog.Builder(this, R.style.WWDialogCustom),
                            R.string.recipe_builder_confirm_leave_dialog_title
                        ),
                        R.string.recipe_builder_confirm_leave_dialog_message
                    ), R.string.yes
                ) { dialog, which ->
                    viewModel.clearTempIngredients(this@BDSRecipeBuilderActivity)
                    finish()
                },
                R.string.cancel,
                null
            ).create()
        }

    @Inject
    internal lateinit var viewModel: RecipeBuilderViewModel

    /**
     * Computed once on first access and kept for the activity's life; a missing user counts as GLP
     * not enabled.
     */
    internal val hasGlp: Boolean by lazy { appComponent.userManager().getUserBlocking()?.isGlpEnabled() ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come right after super.onCreate and before viewModel is touched on the
        // next line; reading a lateinit field earlier throws UninitializedPropertyAccessException.
        FoodSingleton.getComponent(this).inject(this)

        // Saved instance state takes precedence over the launch extras; on a first launch it is
        // null, so the extras, which may hold "parceledFoodItem", are loaded instead.
        viewModel.loadModel(savedInstanceState ?: intent.extras)
        lifecycleScope.launch {
            // repeatOnLifecycle starts collecting each time the activity reaches STARTED and
            // cancels when it falls below that, so builder state is not collected while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.collectBuilderState(this@BDSRecipeBuilderActivity)
            }
        }

        setContent { BDSRecipeBuilderScreen() }
    }

    @Composable
    internal fun BDSRecipeBuilderScreen(recipeDetailsViewModel: RecipeDetailsViewModel = mavericksViewModel()) {
        // Local twin of the companion's searchIngredients, captured by the onSearchIngredients
        // lambda below.
        fun searchIngredients(query: String) {
            recipeDetailsViewModel.dispatch(Action.SearchIngredients(query))
        }

        val ingredients = recipeDetailsViewModel.collectAsState(State::ingredients).value
        val ingredient = recipeDetailsViewModel.collectAsState(State::selectedIngredient).value
        // The local names are crossed: selectedIngredient holds State::ingredientLoad and
        // ingredient holds State::selectedIngredient. The graph arguments below map each one back
        // to the matching State name.
        val selectedIngredient = recipeDetailsViewModel.collectAsState(State::ingredientLoad).value
        val persistedQuery = recipeDetailsViewModel.collectAsState(State::ingredientSearchQuery).value
        val doneIngredientAction = recipeDetailsViewModel.collectAsState(State::doneIngredientAction).value
        @StringRes val searchResultsTitle = recipeDetailsViewModel.collectAsState(State::searchResultsTitle).value
        val isLoading = recipeDetailsViewModel.collectAsState(State::isLoading).value
        // Invoking the Mavericks Async gives its value, or null when it has none, and the
        // nutrition model is read from that.
        val nutritionUiModel = selectedIngredient()?.nutritionUiModel
        // remember calls RecipeIngredients.get only on the first composition and reuses that same
        // result on recomposition.
        val ingredientList = remember { RecipeIngredients.get(this) }
        WWTheme {
            val navController = rememberNavController()
            // Navigation starts at the recipe build route. recipeBuildGraph declares the
            // destinations and receives this activity so those destinations can call its internal
            // methods.
            NavHost(navController = navController, startDestination = Screen.RecipeBuildScreen.route) {
                recipeBuildGraph(
                    activity = this@BDSRecipeBuilderActivity,
                    rootNav = navController,
                    model = recipeDetailsViewModel,
                    ingredients = ingredients,
                    hint = searchResultsTitle,
                    isLoading = isLoading,
                    selectedIngredient = ingredient,
                    selectedIngredientUiModel = doneIngredientAction,
                    selectedIngredientLoad = selectedIngredient,
                    nutritionUiModel = nutritionUiModel,
                    ingredientList = ingredientList,
                    persistedQuery = persistedQuery,
                    onSearchIngredients = { query -> searchIngredients(query) },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Inactive ingredients are dropped before update on every resume, so returning from
        // another screen refreshes the builder without them.
        viewModel.removeInactiveIngredients(this)
        viewModel.update(this)
    }

    internal fun removeIngredient(ingredient: Ingredient) {
        // Removal goes through the view model first, so hasZeroPointFood checks the list after
        // removal, and update runs last so the refreshed state carries the cleared flag.
        viewModel.removeIngredient(ingredient, this)

        // Once no zero point food is left, the recipe no longer carries the zero point flag.
        if (!RecipeIngredients.hasZeroPointFood(this)) {
            viewModel.recipe = viewModel.recipe.copy(isZPF = false)
        }
        viewModel.update(this)
    }

    internal fun onExit() {
        // List equality compares elements in order with equals. Any added, removed, reordered or
        // changed ingredient opens the confirmation dialog; otherwise the temporary ingredients
        // are cleared and the screen closes at once.
        if ((viewModel.modelManagerFoods.tempIngredients != viewModel.recipe.ingredients)) {
            confirmLeaveDialog.show()
        } else {
            viewModel.clearTempIngredients(this@BDSRecipeBuilderActivity)
            finish()
        }

    }

    internal fun onCreateOrUpdateClicked() {
        // When user is null, user?.uuid is null and toString() turns it into the text "null",
        // which isEditingMemberRecipe then receives.
        val s: String = user?.uuid.toString()
        val editingMemberRecipe = viewModel.isEditingMemberRecipe(s)
        viewModel.createOrUpdateRecipe(editingMemberRecipe, this)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    internal fun BDSRecipeBuilderContent(
        navController: NavController,
        onBackPressed: () -> Unit,
        onItemClicked: (FoodItemUiModel) -> Unit
    ) {
        // This handler intercepts the system back press, so exit confirmation runs for it as well
        // as through onBackClicked.
        BackHandler(enabled = true) { onBackPressed() }
        // This is the StateFlow collectAsState, unlike the Mavericks variant used in
        // BDSRecipeBuilderScreen.
        val points by viewModel.pointsState.collectAsState()
        // A separate remembered list from the one in BDSRecipeBuilderScreen; here it only maps a
        // removed row back to its Ingredient.
        val ingredientList = remember { RecipeIngredients.get(this) }
        val items by viewModel.ingredientsListState.collectAsState()
        val isShowProcess by viewModel.isShowProgressBar.collectAsState()
        // The state object is rebuilt on every recomposition, while the sheet and snackbar states
        // inside it are remembered. The sheet skips the partially expanded value and refuses any
        // change to Hidden. sheetContent is empty, so only the content area shows.
        val scaffoldState = BottomSheetScaffoldState(
            bottomSheetState = rememberModalBottomSheetState(true) { it != SheetValue.Hidden },
            snackbarHostState = remember { SnackbarHostState() }
        )

        BottomSheetScaffold(
            sheetContent = {},
            scaffoldState = scaffoldState,
            sheetDragHandle = null,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            content = {

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(WWShape.RoundedCornerShape(Radius.Large, Radius.Large, Radius.None, Radius.None).shape)
                        .background(WWTheme.systemTokens.fillSheet.colorRef),
                    contentAlignment = Alignment.TopStart
                ) {

                    // Add navigates to the add-ingredients route. Removal looks up the first
                    // ingredient in ingredientList whose itemId matches the row; when none
                    // matches, the tap does nothing.
                    BDSRecipeBuildContent(
                        hasGlp = hasGlp,
                        items = items,
                        onAddClicked = { navController.navigate(Screen.AddIngredientsScreen.getRouteWithArgument()) },
                        onItemClicked = onItemClicked,
                        onIngredientRemoved = { removed ->
                            ingredientList.firstOrNull { it.itemId == removed.itemId }?.let { removeIngredient(it) }
                        },
                        pointsValue = points,
                        onExitClicked = { onExit() },
                        onCreateClicked = { onCreateOrUpdateClicked() },
                        viewModel = viewModel
                    )
                    // Drawn after the content inside the same Box, so the loader sits centered on
                    // top of it while the progress flag is true.
                    if (isShowProcess) {
                        CoinLoader(
                            modifier = Modifier.align(Alignment.Center),
                            size = Spacing48
                        )
                    }
                }
            },
        )
    }

    /**
     * Builds a tracked Ingredient for a chosen portion and quantity by scaling that portion's
     * per-serving values by quantity. For example, proteinPerServing() of 4.5 with quantity 2
     * gives Protein(9.0) on the intermediate copy and proteinGrams 9.0 on both the nested food and
     * the result.
     */
    private fun getModifiedIngredient(
        ingredient: FoodItemUiModel,
        quantity: Float,
        portion: Portion,
        note: String
    ): Ingredient {

        val points = calculatePoints(portion.pointsPerServing, quantity)
        val servingDesc = "${FractionUtil.getDisplayString(quantity)} ${portion.displayName}"
        val protein = Protein((portion.proteinPerServing() * quantity).toDouble())
        val glp1 = Produce((portion.glp1ServingsPerServing() * quantity).toDouble())
        val trackedIngredient = ingredient.copy(
            points = points,
            servingsDesc = servingDesc,
            note = note,
            quantity = quantity,
            size = quantity,
            produce = glp1,
            protein = protein
        ).toIngredient()
        // Only the stored quantity turns 0 into 1.0. Points, serving text, protein and GLP
        // servings were already derived from the original quantity, and the nested food below also
        // keeps the original quantity.
        val adjustedIngredient = trackedIngredient.copy(
            quantity = if (trackedIngredient.quantity == 0.0f) 1.0f else trackedIngredient.quantity
        )

        // food is optional: when the converted ingredient has none, the result's food is null;
        // otherwise its copy gets the same scaled servings, protein, points and text.
        val food = adjustedIngredient.food?.let { food ->
            val foodServingDesc = "${FractionUtil.getDisplayString(quantity)} ${portion.displayName}"
            val foodPoints = calculatePoints(portion.pointsPerServing, quantity)
            val foodProtein = portion.proteinPerServing() * quantity
            food.copy(
                glpServings = portion.glp1ServingsPerServing() * quantity,
                proteinGrams = foodProtein,
                quantity = quantity,
                points = foodPoints,
                servingDesc = foodServingDesc
            )
        }

        // Takes portionId from the chosen portion, always marks the ingredient active, and
        // recomputes glpServings and proteinGrams directly from the portion rather than from the
        // Produce and Protein values set earlier.
        return Ingredient(
            itemId = adjustedIngredient.itemId,
            itemType = adjustedIngredient.itemType,
            itemVersionId = adjustedIngredient.itemVersionId,
            name = adjustedIngredient.name,
            portionId = portion.id,
            note = adjustedIngredient.note,
            quantity = adjustedIngredient.quantity,
            food = food,
            points = adjustedIngredient.points,
            isZpf = adjustedIngredient.isZpf,
            pointsPrecise = adjustedIngredient.pointsPrecise,
            isActive = true,
            glpServings = portion.glp1ServingsPerServing() * quantity,
            proteinGrams = portion.proteinPerServing() * quantity,
            sequence = adjustedIngredient.sequence,
            portionWeight = adjustedIngredient.portionWeight,
            portionWeightType = adjustedIngredient.portionWeightType
        )
    }
}
