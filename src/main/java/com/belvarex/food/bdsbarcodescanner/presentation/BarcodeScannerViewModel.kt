/*
 * Drives the barcode scanner screen. It turns UI actions into state changes, looks barcodes up
 * through the use case and stores the mapped result as an async scanResult. A database food found
 * by the lookup is also sent as a scanned-food request. Picked foods are written into the temp
 * ingredient and meal-item lists held by modelManagerFoods, which outlive this view model. Tab,
 * flash and lookup outcomes are reported to analytics under a screen name taken from the tab held
 * in state.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.food.FoodSingleton
import com.belvarex.food.barcodescanner.domain.BarcodeScannerUseCase
import com.belvarex.food.barcodescanner.domain.BarcodeSource
import com.belvarex.food.barcodescanner.domain.CrowdSourceFood
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsMapper
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel
import com.belvarex.food.builder.meal.convertToFoodMealItem
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.requests.ScannedFoodRequest
import com.belvarex.food.common.requests.TrackItemRequestFactory
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.recipes.model.Ingredient as RecipeIngredient
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.supervisorScope

/**
 * A null initialState falls back to a default State(); hasFlash is fixed when the factory builds
 * the view model.
 */
class BarcodeScannerViewModel(
    initialState: State?,
    private val barcodeScannerUseCase: BarcodeScannerUseCase,
    val hasFlash: Boolean,
    private val analytics: Analytics,
    private val modelManagerFoods: ModelManagerFoods,
) : BaseViewModel<Action, State>(initialState ?: State()) {

    /**
     * Most actions set a single state field; the two ingredient actions instead upsert into
     * modelManagerFoods and leave state untouched.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.SelectTab -> handleSelectTab(action.tab, action.isFromFailedScan)
            is Action.ToggleFlash -> handleToggleFlash(action.isFlashOn)
            is Action.BindImageAnalysisView -> handleImageAnalysisBinding(action.isBound)
            is Action.StartImageAnalysisView -> handleStartImageAnalysisView()
            is Action.ResetImageAnalysisView -> handleResetImageAnalysisView()
            is Action.LoadFoods -> handleLoadFoods(action)
            is Action.DisplayScannedWWFood -> handleDisplayScannedWWFood(action.uiModel)
            is Action.ClearResult -> handleClearResult()
            is Action.DisplayScannedMemberFoods -> handleDisplayScannedMemberFoods(action.uiModel)
            is Action.ResetEvent -> setState { copy(event = null) }
            is Action.QuickAddIngredient -> {
                // A quantity of zero or below is treated as one serving, so protein 8 with
                // quantity 0 stays 8, while quantity 2 gives 16.
                val servings = if (action.foodItemUiModel.quantity > 0f) action.foodItemUiModel.quantity else 1f
                val protein = action.foodItemUiModel.protein.times(servings)
                val glpServings = action.foodItemUiModel.produce.times(servings)
                action.foodItemUiModel.copy(
                    quantity = servings,
                    protein = protein,
                    produce = glpServings,
                ).let {
                    // Each item is upserted twice, once as a recipe ingredient and once as a meal
                    // item, each keyed by its food id.
                    addIngredient(it.toIngredient())
                    addMealItem(convertToFoodMealItem(it.toMealItem()))
                }
            }

            is Action.AddIngredient -> {
                // a zero serving falls back to a quantity of one
                val servings = if (action.serving != 0f) action.serving else 1f
                // Protein and produce come from the chosen portion times servings, e.g. 4 protein
                // per serving at 0.5 servings gives 2. A negative serving is kept here, unlike
                // QuickAddIngredient.
                action.foodItemUiModel.copy(
                    quantity = servings,
                    points = calculatePoints(action.portion.pointsPerServing, servings),
                    servingsDesc = "${FractionUtil.getDisplayString(servings)} ${action.portion.displayName}",
                    protein = Protein(action.portion.proteinPerServing() * servings),
                    produce = Produce(action.portion.glp1ServingsPerServing() * servings),
                ).let {
                    addIngredient(it.toIngredient())
                    addMealItem(convertToFoodMealItem(it.toMealItem()))
                }
            }
        }
    }

    /**
     * Replaces the first stored meal item whose food id matches, keeping its place in the list, or
     * appends when none matches.
     */
    private fun addMealItem(food: MealItem) {
        modelManagerFoods.tempMealItems.apply {
            var shouldAdd = true
            listIterator().run {
                while (hasNext()) {
                    // Every stored meal item must carry a food, since it is read with !!; the
                    // incoming item's food may be null.
                    if (next().food!!.id == food.food?.id) {
                        set(food)
                        shouldAdd = false
                        // Stops at the first match, so only one existing entry is ever replaced.
                        break
                    }
                }
            }
            if (shouldAdd) add(food)
        }
    }

    /**
     * Copies the tracking ingredient (with its food's protein and GLP servings) into a recipe ingredient, then
     * upserts it by food id into the shared temp ingredient list.
     */
    private fun addIngredient(food: Ingredient) {
        // proteinGrams and glpServings are null whenever the ingredient has no food.
        val ingredient = RecipeIngredient(
            itemId = food.itemId,
            itemType = food.itemType,
            itemVersionId = food.itemVersionId,
            name = food.name,
            portionId = food.portionId,
            note = food.note,
            quantity = food.quantity,
            food = food.food,
            points = food.points,
            isZpf = food.isZpf,
            pointsPrecise = food.pointsPrecise,
            proteinGrams = food.food?.proteinGrams,
            glpServings = food.food?.glpServings,
            sequence = food.sequence,
            portionWeight = food.portionWeight,
            portionWeightType = food.portionWeightType,
        )
        modelManagerFoods.tempIngredients.apply {
            var shouldAdd = true
            listIterator().run {
                while (hasNext()) {
                    // Stored ingredients with no food are skipped, and a null incoming food is
                    // always appended.
                    if (next().food?.let { it.id == ingredient.food?.id } == true) {
                        set(ingredient)
                        shouldAdd = false
                        break
                    }
                }
            }
            // A new food id is appended at the end, so the list keeps the order in which foods
            // were first added.
            if (shouldAdd) add(ingredient)
        }
    }

    /**
     * A database result and a member-foods result exclude each other: setting one clears the
     * other.
     */
    private fun handleDisplayScannedWWFood(uiModel: BarcodeLoadFoodsUiModel.WwFood) {
        setState { copy(wwFood = uiModel, memberFoods = null) }
    }

    private fun handleDisplayScannedMemberFoods(uiModel: BarcodeLoadFoodsUiModel.MemberFoods) {
        setState { copy(memberFoods = uiModel, wwFood = null) }
    }

    /**
     * These flags only record the camera analysis lifecycle reported by the view.
     */
    private fun handleStartImageAnalysisView() {
        setState { copy(imageAnalysisViewStarted = true) }
    }

    private fun handleResetImageAnalysisView() {
        setState { copy(imageAnalysisViewStarted = false) }
    }

    private fun handleImageAnalysisBinding(isBound: Boolean) {
        setState { copy(imageAnalysisViewBound = isBound) }
    }

    /**
     * The flash event is tracked before the flag is stored.
     */
    private fun handleToggleFlash(isFlashOn: Boolean) {
        trackFlash(isFlashOn)
        setState { copy(isFlashTurnedOn = isFlashOn) }
    }

    /**
     * Changing tab resets scanResult to Uninitialized, so a lookup from a previous tab is not
     * shown on the new one.
     */
    private fun handleSelectTab(tab: BarcodeScannerTabs, isFromFailedScanned: Boolean) {
        trackSelectedTab(tab, isFromFailedScanned)
        setState { copy(currentTab = tab.position, scanResult = Uninitialized) }
    }

    /**
     * The same lookup serves scanned and typed barcodes; only the source passed to the use case
     * and the haptic event differ.
     */
    private fun handleLoadFoods(action: Action.LoadFoods) {
        val barcodeSource = if (action.isScan) BarcodeSource.SCAN else BarcodeSource.MANUAL

        // Only scans ask for haptic feedback; the event stays in state until a ResetEvent action
        // clears it.
        if (action.isScan) {
            setState { copy(event = Event.HapticFeedback) }
        }

        // execute runs the block in a coroutine and passes Loading, then Success or Fail, to the
        // reducer as scanResult.
        execute({
            val crowdSourceFood = barcodeScannerUseCase.get(action.barcode, barcodeSource)
            // The lookup outcome is tracked before the create request, so it is recorded even if
            // later steps throw.
            trackFoodSource(crowdSourceFood, action.barcode)

            if (crowdSourceFood is CrowdSourceFood.WwFood) {
                // If the factory returns another request type, the cast throws and the whole
                // lookup ends as Fail.
                val request = (
                    TrackItemRequestFactory.createScannedFoodRequest(
                        food = crowdSourceFood.food,
                        barcode = action.barcode,
                    ) as ScannedFoodRequest
                    )
                // Within supervisorScope a failing create is caught here and does not cancel the
                // lookup; CancellationException is rethrown so cancelling the coroutine still
                // works.
                supervisorScope {
                    try {
                        barcodeScannerUseCase.create(request)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // The found food is still shown when create fails.
                    }
                }
            }

            // The mapped UI model is the Success value of scanResult.
            BarcodeLoadFoodsMapper.invoke(crowdSourceFood, action.barcode)
        }) {
            // The barcode is stored with each async step, Loading included.
            copy(scanResult = it, barcode = action.barcode)
        }
    }

    /**
     * Clearing also empties the stored barcode.
     */
    private fun handleClearResult() {
        setState { copy(scanResult = Uninitialized, barcode = "") }
    }

    /**
     * Each lookup outcome maps to one analytics event name, and any other variant is sent with an
     * empty name.
     */
    private fun trackFoodSource(crowdSourceFood: CrowdSourceFood, upc: String) {
        val event = when (crowdSourceFood) {
            is CrowdSourceFood.MemberFoods -> "barcodescanner_crowdsourced"
            CrowdSourceFood.NoFoodsForBarcode -> "barcodescanner_foodsnondatabase"
            is CrowdSourceFood.WwFood -> "barcodescanner_fooddatabase"
            is CrowdSourceFood.InvalidBarcodeFormatError -> "barcodescanner_invalidgtin"
            else -> ""
        }
        // error_code is added only for an invalid-format result with a status code; a typed
        // barcode "123" with code 400 sends upc and error_code, otherwise only upc.
        val args = if (crowdSourceFood is CrowdSourceFood.InvalidBarcodeFormatError && crowdSourceFood.errorStatusCode != null) {
            mapOf(Pair("upc", upc), Pair("error_code", crowdSourceFood.errorStatusCode))
        } else {
            mapOf(Pair("upc", upc))
        }
        analytics
            .forScreen(ScreenName(BarcodeScreenAnalytics.BARCODE_SCANNER.value))
            .track(AnalyticsEvent.Action(name = event, params = args))
    }

    /**
     * Reads the tab from state and sends flash_on or flash_off.
     */
    private fun trackFlash(turningOn: Boolean) {
        withState { state ->
            val currentTab = BarcodeScannerTabs.getTab(state.currentTab)
            val eventName = if (turningOn) "flash_on" else "flash_off"
            when (currentTab) {
                BarcodeScannerTabs.SCANNER -> {
                    analytics
                        .forScreen(ScreenName(BarcodeScreenAnalytics.BARCODE_SCANNER.value))
                        .track(AnalyticsEvent.Action(name = eventName))
                }

                else -> {} // flash is only tracked on the scanner tab
            }
        }
    }

    /**
     * The analytics screen comes from the tab stored in state, while tabSelected decides the event
     * name.
     */
    private fun trackSelectedTab(tabSelected: BarcodeScannerTabs, isFromFailedScanned: Boolean) {
        withState { state ->
            val currentTab = BarcodeScannerTabs.getTab(state.currentTab)
            when (currentTab) {
                BarcodeScannerTabs.SCANNER -> {
                    analytics
                        .forScreen(ScreenName(BarcodeScreenAnalytics.BARCODE_SCANNER.value))
                        .trackAnalytics(tabSelected, isFromFailedScanned)
                }

                BarcodeScannerTabs.SCANNED_FOODS -> {
                    analytics
                        .forScreen(ScreenName(BarcodeScreenAnalytics.SCANNED_FOODS.value))
                        .trackAnalytics(tabSelected, isFromFailedScanned)
                }

                BarcodeScannerTabs.MANUAL_SEARCH -> {
                    analytics
                        .forScreen(ScreenName(BarcodeScreenAnalytics.MANUAL_SEARCH.value))
                        .trackAnalytics(tabSelected, isFromFailedScanned)
                }
            }
        }
    }

    /**
     * The failed-scan check is tested before the plain manual-search case, so a manual search
     * after a failed scan sends only manual_search_after_cantsearch.
     */
    private fun AnalyticsScreen.trackAnalytics(tabSelected: BarcodeScannerTabs, isFromFailedScanned: Boolean) {
        if (tabSelected == BarcodeScannerTabs.MANUAL_SEARCH && isFromFailedScanned) {
            track(AnalyticsEvent.Action(name = "manual_search_after_cantsearch"))
        } else if (tabSelected == BarcodeScannerTabs.MANUAL_SEARCH) {
            track(AnalyticsEvent.Action(name = "manual_search_tab"))
        } else if (tabSelected == BarcodeScannerTabs.SCANNED_FOODS) {
            track(AnalyticsEvent.Action(name = "scanned_food"))
        } else if (tabSelected == BarcodeScannerTabs.SCANNER) {
            track(AnalyticsEvent.Action(name = "scanner_tab"))
        }
    }

    /**
     * Mavericks uses this factory to build the view model, taking each dependency from the food
     * component for the hosting activity.
     */
    companion object : MavericksViewModelFactory<BarcodeScannerViewModel, State> {

        override fun create(viewModelContext: ViewModelContext, state: State): BarcodeScannerViewModel {
            val foodComponent = FoodSingleton.getComponent(viewModelContext.activity)
            return BarcodeScannerViewModel(
                state,
                foodComponent.barcodeScannerUseCase(),
                foodComponent.featureChecker().hasFlash,
                foodComponent.analytics,
                foodComponent.modelManagerFoods,
            )
        }
    }
}
