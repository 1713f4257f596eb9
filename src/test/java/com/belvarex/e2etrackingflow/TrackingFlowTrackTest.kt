/*
 * Tests the tracking flow's write paths: tracking from search, undo, quick adds, the
 * same-as-yesterday offer, the details and meal sheets, calculator saves and removal from My Day.
 * Each test launches the app host, routes the food and search URLs it needs and signs in. The food
 * server holds only Apple (f1, portion p1 at 2 points), and the search server returns Apple and
 * Apricot. Each test then builds BDSTrackingActivity and creates the Mavericks view models it
 * drives directly, from fresh states. Actions go in through dispatch, and results are awaited with
 * waitFor, which advances the main looper's clock 50 ms per round. What the member logged is read
 * back from the FoodServer's per-day record. Some tests reset process-wide state by reflection,
 * through DateRepository or through TrackerDateManager. tearDown clears the forced experiments and
 * both URLs and stops both servers.
 */
package com.belvarex.e2etrackingflow

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.datetime.DateRepository
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError
import com.belvarex.e2etrackingflow.calculator.presentation.CalculatorViewModel
import com.belvarex.e2etrackingflow.calculator.presentation.Event
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.food.presentation.FoodDetailsViewModel
import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.e2etrackingflow.data.models.MealItem
import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsViewModel
import com.belvarex.e2etrackingflow.details.quickadd.presentation.QuickAddDetailsViewModel
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackedFoodSnackbarHelper
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import com.belvarex.tracking.global.data.GlobalTrackingCache
import com.belvarex.tracking.global.data.TrackingPillar.Type.FOOD
import com.belvarex.tracking.global.domain.TrackingStatus.NOT_TRACKED
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.food.FoodServer
import standin.foodsearch.FoodSearchServer
import com.belvarex.e2etrackingflow.calculator.Action as CalculatorAction
import com.belvarex.e2etrackingflow.calculator.State as CalculatorState
import com.belvarex.e2etrackingflow.details.food.presentation.Action as DetailsAction
import com.belvarex.e2etrackingflow.details.food.presentation.State as DetailsState
import com.belvarex.e2etrackingflow.details.meal.presentation.Action as MealAction
import com.belvarex.e2etrackingflow.details.meal.presentation.State as MealState
import com.belvarex.e2etrackingflow.details.quickadd.Action as QuickAddAction
import com.belvarex.e2etrackingflow.details.quickadd.State as QuickAddState

/**
 * The tracking flow's pick and track steps (the search screen's view model, `TrackingViewModel`): a food the search
 * finds, tracked from its row, is loaded from the food service with its portion and logged to the day at the chosen
 * meal time (the food stand-in, `food_base_url`), with the undo offer; one the service does not hold is not logged and
 * the member is offered a retry; the undo offer takes it off the day's log again. On the food's details sheet, the servings and meal time chosen are what is logged.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingFlowTrackTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Only f1 exists here, with one active portion p1 worth 2 points per unit of size; the details
     * test's points come from it.
     */
    private val food = FoodServer().addFood(JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Apple",
        "_displayName":"Apple","portions":[{"_id":"p1","name":"medium","size":1,"isActive":true,"pointsPrecise":2.0}]}"""))
    /**
     * Apricot is a search hit with no matching food on the food server, so tracking it cannot load
     * its details.
     */
    private val search = FoodSearchServer().add(hit("f1", "fv1", "Apple")).add(hit("f9", "fv9", "Apricot"))

    @After
    fun tearDown() {
        // Clears the experiment flags the undo test forces, so they do not carry over into later
        // tests.
        MutableProviderSettings("experiments_forced").clear()
        NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
        NetworkingSettings.remove(FOOD_BASE_URL)
        search.stop()
        food.stop()
    }

    @Test
    fun aFoodPickedFromTheSearchIsTrackedToTheDayAndOneTheServiceLacksOffersARetry() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val activity = screen.get()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(activity, null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        // "ap" matches both hits, so both foods are available to track.
        viewModel.dispatch(Action.SearchFoods("ap", 0, true))
        waitFor("search results", step = step) { withState(viewModel) { it.searchResult is Success } }
        // Sorting by name fixes the destructuring: Apple first, then Apricot.
        val (apple, apricot) = withState(viewModel) { it.foodAndMealResults()!! }.sortedBy { it.displayName }
        // The meal time selected before tracking; the logged entry must carry it.
        val timeOfDay = withState(viewModel) { it.updateTimeOfDay.selectedTimeOfDay }

        // Tracking from the row loads the food from the food server and logs it in its portion p1.
        viewModel.dispatch(Action.Track(apple))
        waitFor("the undo offer", step = step) { withState(viewModel) { it.snackBar == Success(SnackBarState.UndoSnackbar) } }
        // The meal time is sent by its JSON name, the enum's in lower case.
        assertEquals(listOf("Apple/p1/${timeOfDay.name.lowercase()}"),
            food.tracked(LocalDate.now().toString()).map { "${it["name"]}/${it["portionId"]}/${it["timeOfDay"]}" })
        // justTrackedItem holds the row that was tracked, for the undo to act on.
        withState(viewModel) { assertEquals(Success(apple), it.justTrackedItem) }

        viewModel.dispatch(Action.Track(apricot))
        // Apricot cannot be loaded, so the snackbar becomes the retry offer instead of the undo.
        waitFor("the retry offer", step = step) { withState(viewModel) { it.snackBar == Success(SnackBarState.RetrySnackbar) } }
        // The failed item is still recorded as the one just tracked, so a retry has it at hand.
        withState(viewModel) { assertEquals(Success(apricot), it.justTrackedItem) }
        // The failed attempt wrote nothing, so only Apple's entry remains.
        assertEquals("nothing more logged", 1, food.tracked(LocalDate.now().toString()).size)
        screen.pause().stop().destroy()
    }

    /** The undo offer, as the screen's snackbar answers it, finds the food among the recents and takes its entry off. */
    @Test
    fun theUndoOfferTakesTheTrackedFoodOffTheDaysLog() {
        // Stored before the launch; tearDown clears the store so the flag does not stay forced for
        // other tests.
        MutableProviderSettings("experiments_forced").store(ForcedFlag(2307, ExperimentId("FOOD_SEARCH_RECENTS"), true))
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(screen.get(), null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val today = LocalDate.now().toString()
        viewModel.dispatch(Action.SearchFoods("apple", 0, true))
        waitFor("search results", step = step) { withState(viewModel) { it.searchResult is Success } }
        // single() needs "apple" to match exactly one food-or-meal hit; Apricot does not match.
        viewModel.dispatch(Action.Track(withState(viewModel) { it.foodAndMealResults()!!.single() }))
        waitFor("the undo offer", step = step) { withState(viewModel) { it.snackBar == Success(SnackBarState.UndoSnackbar) } }
        assertEquals(1, food.tracked(today).size)

        withState(viewModel) {
            // With the undo snackbar showing, trackOrRemove takes the just-tracked item off the
            // log; it is given the selected meal time.
            TrackedFoodSnackbarHelper(viewModel).trackOrRemove(it.justTrackedItem, it.snackBar,
                it.updateTimeOfDay.selectedTimeOfDay, null, null)
        }
        waitFor("the offer to track it again", step = step) {
            // After an undo, the snackbar turns into the offer to track the item again.
            withState(viewModel) { it.snackBar == Success(SnackBarState.TrackSnackbar) }
        }
        assertEquals(listOf<JSONObject>(), food.tracked(today))
        screen.pause().stop().destroy()
    }

    /**
     * A quick add, as the quick add sheet submits it: logged to the day at its meal time, then found in that meal time's
     * log (`my-day-log`, the food stand-in) as the undo's item; the undo takes it off again.
     */
    @Test
    fun aQuickAddIsLoggedAtItsMealTimeAndItsUndoTakesItOff() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(screen.get(), null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val today = LocalDate.now().toString()

        // Seven points, given as a string, at the evening meal time.
        viewModel.dispatch(Action.TrackQuickAddItem("Birthday cake", "7", TimeOfDay.EVENING))
        waitFor("the quick add tracked", step = step) { withState(viewModel) { it.isQuickAddItemTracked } }
        // The entry records its points and the meal time's lower-case name.
        assertEquals(listOf("Birthday cake/7/evening"), food.tracked(today).map { "${it["name"]}/${it["points"]}/${it["timeOfDay"]}" })
        withState(viewModel) {
            assertEquals("Birthday cake", it.justTrackedItem()!!.displayName)
            assertEquals(Success(SnackBarState.UndoSnackbar), it.snackBar)
            // The undo gets EVENING as the meal time, the one the quick add was logged at.
            TrackedFoodSnackbarHelper(viewModel).trackOrRemove(it.justTrackedItem, it.snackBar, TimeOfDay.EVENING, null, null)
        }
        waitFor("the offer to track it again", step = step) {
            withState(viewModel) { it.snackBar == Success(SnackBarState.TrackSnackbar) }
        }
        assertEquals(listOf<JSONObject>(), food.tracked(today))
        screen.pause().stop().destroy()
    }

    /**
     * My Day's sheets for a logged item: the quick add's sheet (`QuickAddDetailsViewModel`) moves it to another day and
     * meal time; a logged food, as the meal time's log gives it, is removed (`RemoveTrackedItemMyDay`).
     */
    @Test
    fun myDaysSheetsMoveAQuickAddToAnotherDayAndRemoveALoggedFood() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(screen.get(), null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val today = LocalDate.now()
        fun logged(day: LocalDate) = food.tracked(day.toString()).map { "${it["name"]}/${it["points"]}/${it["timeOfDay"]}" }
        viewModel.dispatch(Action.SearchFoods("apple", 0, true))
        waitFor("search results", step = step) { withState(viewModel) { it.searchResult is Success } }
        // Apple is logged today first, so the later checks can tell the moved cake from a food
        // that stays.
        viewModel.dispatch(Action.Track(withState(viewModel) { it.foodAndMealResults()!!.single() }))
        waitFor("the food tracked", step = step) { withState(viewModel) { it.snackBar == Success(SnackBarState.UndoSnackbar) } }
        viewModel.dispatch(Action.TrackQuickAddItem("Birthday cake", "7", TimeOfDay.EVENING))
        waitFor("the quick add tracked", step = step) { withState(viewModel) { it.isQuickAddItemTracked } }
        // The quick add as the state holds it, handed to the sheet as the item to move.
        val cake = withState(viewModel) { it.justTrackedItem()!! }

        val sheet = QuickAddDetailsViewModel.create(ActivityViewModelContext(screen.get(), null), QuickAddState())
        // Yesterday as a java.util.Date at local midnight, as the sheet's Update takes it.
        val yesterday = Date.from(today.minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant())
        // One update changes both the meal time, from evening to morning, and the day.
        sheet.dispatch(QuickAddAction.Update(cake, TimeOfDay.MORNING, yesterday))
        waitFor("the quick add moved", step = step) { withState(sheet) { it.isUpdated } }
        // The cake is in yesterday's log at morning and no longer in today's, so only Apple is
        // left today.
        assertEquals(listOf("Birthday cake/7/morning"), logged(today.minusDays(1)))
        assertEquals(1, logged(today).size)

        val mealTime = withState(viewModel) { it.updateTimeOfDay.selectedTimeOfDay }
        val component = TrackingFlowSingleton.getComponent(screen.get())
        // Today's log for the selected meal time, in the shape My Day gets it; the single entry
        // there is Apple, since the cake has moved.
        val apple = offMain { component.mealTimeDetailUseCase().getMealTimeDetail(today.toString(), mealTime.name, "") }
            .trackedFoods.today.single()
        // The entry is converted as My Day would convert it before the removal action.
        viewModel.dispatch(Action.RemoveTrackedItemMyDay(FoodItemUiModelMapper.toFoodItemUiModel(apple)))
        waitFor("the food removed", step = step) { withState(viewModel) { it.removedItem is Success } }
        // Apple was the last entry today, so the day's log is now empty.
        assertEquals(listOf<String>(), logged(today))
        screen.pause().stop().destroy()
    }

    /**
     * A food logged before this launch (the day's pillars are cached in memory only, so none is cached), removed from
     * My Day, leaves the day's food not tracked.
     */
    @Test
    fun removingADaysOnlyFoodWithNothingCachedLeavesTheDaysFoodNotTracked() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(screen.get(), null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val today = LocalDate.now()
        viewModel.dispatch(Action.SearchFoods("apple", 0, true))
        waitFor("search results", step = step) { withState(viewModel) { it.searchResult is Success } }
        viewModel.dispatch(Action.Track(withState(viewModel) { it.foodAndMealResults()!!.single() }))
        waitFor("the food tracked", step = step) { withState(viewModel) { it.snackBar == Success(SnackBarState.UndoSnackbar) } }
        // A new launch: the day shown is today, and neither the pillars' cache nor their statuses hold anything.
        DateRepository.currentDate.value = DateRepository.today.value
        (GlobalTrackingCache::class.java.getDeclaredField("entries").apply { isAccessible = true }
            .get(GlobalTrackingCache) as MutableMap<*, *>).clear()
        @Suppress("UNCHECKED_CAST")
        val statuses = Class.forName("com.belvarex.tracking.global.domain.TrackingStatusFlowProvider")
            .getDeclaredField("_trackingStatusFlow").apply { isAccessible = true }.get(null) as MutableStateFlow<Map<*, *>>
        statuses.value = emptyMap<Any, Any>()

        val mealTime = withState(viewModel) { it.updateTimeOfDay.selectedTimeOfDay }
        val component = TrackingFlowSingleton.getComponent(screen.get())
        // Apple is fetched from the server's log, not from any cache, since the cache was emptied
        // above.
        val apple = offMain { component.mealTimeDetailUseCase().getMealTimeDetail(today.toString(), mealTime.name, "") }
            .trackedFoods.today.single()
        viewModel.dispatch(Action.RemoveTrackedItemMyDay(FoodItemUiModelMapper.toFoodItemUiModel(apple)))
        waitFor("the food removed", step = step) { withState(viewModel) { it.removedItem is Success } }
        assertEquals(listOf<JSONObject>(), food.tracked(today.toString()))
        // With the day's only food removed and nothing cached, the removal itself sets the FOOD
        // pillar to not tracked.
        assertEquals(NOT_TRACKED, statuses.value[FOOD])
        screen.pause().stop().destroy()
    }

    /**
     * The same-as-yesterday offer: with nothing logged today at the meal time, yesterday's foods there (its quick adds
     * left out); tracked, they are logged today, and the offer goes.
     */
    @Test
    fun yesterdaysFoodsAreOfferedWhileTheMealTimeIsEmptyAndTrackedToToday() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val today = LocalDate.now()
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(screen.get(), null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Read before the tracker date moves; both yesterday's items and the offer use this meal
        // time.
        val mealTime = withState(viewModel) { it.updateTimeOfDay.selectedTimeOfDay }
        try {
            // Moving the tracker date to yesterday's local midnight makes the tracking below log
            // to yesterday; finally resets it to now.
            TrackerDateManager().putTrackerDate(Date.from(today.minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()))
            viewModel.dispatch(Action.SearchFoods("apple", 0, true))
            waitFor("search results", step = step) { withState(viewModel) { it.searchResult is Success } }
            viewModel.dispatch(Action.Track(withState(viewModel) { it.foodAndMealResults()!!.single() }))
            waitFor("yesterday's food", step = step) { withState(viewModel) { it.snackBar == Success(SnackBarState.UndoSnackbar) } }
            // A quick add at the same meal time yesterday; the offer must leave it out.
            viewModel.dispatch(Action.TrackQuickAddItem("Birthday cake", "7", mealTime))
            waitFor("yesterday's quick add", step = step) { withState(viewModel) { it.isQuickAddItemTracked } }
        } finally {
            TrackerDateManager().putTrackerDate(Date())
        }

        // Asked while today's log is still empty at this meal time.
        viewModel.dispatch(Action.LoadTrackedYesterday(mealTime))
        waitFor("the offer", step = step) { withState(viewModel) { it.trackedYesterday is Success } }
        val offer = withState(viewModel) { it.trackedYesterday()!! }
        // Only Apple is offered: the cake is a quick add.
        assertEquals(listOf("Apple"), offer.items.map { it.displayName })

        viewModel.dispatch(Action.TrackYesterdayFoods(today.toString(), offer.items))
        waitFor("yesterday's foods tracked", step = step) { withState(viewModel) { it.justTrackedYesterdayItems is Success } }
        // Today's log now holds Apple, copied from yesterday.
        assertEquals(listOf("Apple"), food.tracked(today.toString()).map { it["name"] })
        viewModel.dispatch(Action.LoadTrackedYesterday(mealTime))
        // The meal time now has a food today, so the reload ends in a state that is neither
        // Success nor Loading: there is no offer.
        waitFor("no offer", step = step) { withState(viewModel) { !it.trackedYesterday.let { y -> y is Success || y is com.airbnb.mvrx.Loading } } }
        screen.pause().stop().destroy()
    }

    /** The food's details sheet (`FoodDetailsViewModel`): the portion and servings and the meal time chosen are logged. */
    @Test
    fun theDetailsSheetLogsTheChosenServingsAtTheChosenMealTime() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val activity = screen.get()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(activity, null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        viewModel.dispatch(Action.SearchFoods("apple", 0, true))
        waitFor("search results", step = step) { withState(viewModel) { it.searchResult is Success } }
        val apple = withState(viewModel) { it.foodAndMealResults()!!.single() }

        val details = FoodDetailsViewModel.create(ActivityViewModelContext(activity, null), DetailsState())
        // The details are loaded from the search row's arguments; the portions come from the food
        // server.
        details.dispatch(DetailsAction.Load(apple.toArguments()))
        waitFor("the food's details", step = step) { withState(details) { it.load is Success } }
        // Apple has exactly one portion, p1.
        val medium = withState(details) { it.load()!!.servingsUiModel.portions.single() }
        // Three servings of p1.
        details.dispatch(DetailsAction.SelectServings(medium, 3f))
        details.dispatch(DetailsAction.SelectMealTime(TimeOfDay.EVENING))
        // Waits for the meal time choice to be applied before tracking, so the entry carries it.
        waitFor("the chosen meal time", step = step) { withState(details) { it.selectedMealTime is Success } }
        details.dispatch(DetailsAction.Track)
        waitFor("the food tracked", step = step) { withState(details) { it.tracked is Success } }
        // The stand-in logs the portion's points times the size: 2 x 3.
        assertEquals(listOf("Apple/p1/3/6/evening"), food.tracked(LocalDate.now().toString())
            .map { "${it["name"]}/${it["portionId"]}/${it["portionSize"]}/${it["points"]}/${it["timeOfDay"]}" })
        screen.pause().stop().destroy()
    }

    /**
     * A food logged yesterday, opened from yesterday's log while My Day shows today and moved to today on its details
     * sheet: it leaves yesterday's log and is logged today.
     */
    @Test
    fun theDetailsSheetMovesYesterdaysFoodToToday() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(screen.get(), null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val today = LocalDate.now()
        val yesterday = today.minusDays(1)
        try {
            // Logs the food to yesterday; finally puts the tracker date back to now.
            TrackerDateManager().putTrackerDate(Date.from(yesterday.atStartOfDay(ZoneId.systemDefault()).toInstant()))
            viewModel.dispatch(Action.SearchFoods("apple", 0, true))
            waitFor("search results", step = step) { withState(viewModel) { it.searchResult is Success } }
            viewModel.dispatch(Action.Track(withState(viewModel) { it.foodAndMealResults()!!.single() }))
            waitFor("yesterday's food", step = step) { withState(viewModel) { it.snackBar == Success(SnackBarState.UndoSnackbar) } }
        } finally {
            TrackerDateManager().putTrackerDate(Date())
        }
        val mealTime = withState(viewModel) { it.updateTimeOfDay.selectedTimeOfDay }
        // As My Day's log hands a logged item on: with the day it was logged on.
        val logged = offMain { TrackingFlowSingleton.getComponent(screen.get()).mealTimeDetailUseCase()
            .getMealTimeDetail(yesterday.toString(), mealTime.name, "") }.trackedFoods.today.single()
            .copy(trackedDate = yesterday.toString())

        val details = FoodDetailsViewModel.create(ActivityViewModelContext(screen.get(), null), DetailsState())
        // With a tracked item among the arguments, the sheet updates that entry rather than
        // logging a new one.
        details.dispatch(DetailsAction.Load(Arguments(id = "f1", version = "fv1", sourceType = FoodSourceType.WWFOOD, trackedItem = logged)))
        waitFor("the food's details", step = step) { withState(details) { it.load is Success } }
        details.dispatch(DetailsAction.SelectServings(withState(details) { it.load()!!.servingsUiModel.portions.single() }, 1f))
        // The month is zero-based here, so March, which is monthValue 3, is passed as 2.
        details.dispatch(DetailsAction.SelectDate(today.year, today.monthValue - 1, today.dayOfMonth))
        waitFor("the chosen day", step = step) { withState(details) { it.selectedDate is Success } }
        details.dispatch(DetailsAction.Update)
        // Either answer ends the wait; the outcome is judged from the server's logs below.
        waitFor("the update's answer", step = step) { withState(details) { it.tracked.let { t -> t is Success || t is Fail } } }
        // The entry has left yesterday's log and is now in today's.
        assertEquals(listOf<JSONObject>(), food.tracked(yesterday.toString()))
        assertEquals(listOf("Apple"), food.tracked(today.toString()).map { it["name"] })
        screen.pause().stop().destroy()
    }

    /**
     * On a meal's details sheet, an ingredient given another portion and servings stays that food, in that portion. (The
     * sheet's meal is set as its load leaves it: the meal service is not routed to the stand-in.)
     */
    @Test
    fun theMealSheetChangesAnIngredientsServingsAndKeepsItsFood() {
        AppHost().launch()
        // No base URL is routed, so nothing in this test reaches the local servers.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val meal = MealDetailsViewModel.create(ActivityViewModelContext(screen.get(), null), MealState())
        // The meal's one ingredient: food f1 in portion p1, one serving.
        val oats = MealItem(itemId = "f1", itemVersionId = "fv1", itemType = FoodSourceType.WWFOOD, portionId = "p1", quantity = 1f)
        // The details are assigned directly to the use case; any program plan will do.
        meal.useCase.details = MealItemDetails(Meal(id = "m1", versionId = "mv1", sourceType = FoodSourceType.WWMEAL,
            name = "Oat breakfast", items = listOf(oats)), null, Date(), Date(), "", ingredientsMap = emptyMap(),
            programPlan = ProgramPlan.values().first())

        // The ingredient moves to another portion, p2, at two servings.
        meal.dispatch(MealAction.UpdateIngredientServing(FoodItemUiModelMapper.toFoodItemUiModel(oats, screen.get()), 2f,
            Portion(displayName = "cup", id = "p2", pointsPrecise = 1f, size = 1f), ""))
        waitFor("the ingredient changed", step = step) { withState(meal) { it.doneIngredientAction is Success } }
        // The item keeps its food id f1 and takes the new portion and quantity; the quantity is a
        // Float, so it reads 2.0.
        assertEquals("f1/p2/2.0", withState(meal) { it.load()!!.mealItems.single().let { i -> "${i.itemId}/${i.portionId}/${i.quantity}" } })
        screen.pause().stop().destroy()
    }

    /**
     * The calculator's create food (its save, as the calculator sheet sends it): the food is the member's own, and its
     * details (what the sheet opens next) load; one failing the service's nutrition check is that check's error.
     */
    @Test
    fun theCalculatorSavesTheMembersFoodAndOneFailingANutritionCheckIsThatError() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Every field is given, fiber included, so the entry is complete for the United States
        // member.
        val entry = NutritionValue(calories = "120", protein = "3", fat = "4", saturatedFat = "1", carbohydrates = "20",
            fiber = "2", sugar = "5", sodium = "90", addedSugar = "1")
        // Each call creates a new calculator, so the second save starts from an empty state.
        fun save(entry: NutritionValue): CalculatorState {
            val calculator = CalculatorViewModel.create(ActivityViewModelContext(screen.get(), null), CalculatorState())
            calculator.dispatch(CalculatorAction.CreateFood("Granola", 2f, "cup", entry))
            // Waits for either outcome, since the second save expects the error instead of a
            // created food.
            waitFor("the save's answer", step = step) {
                withState(calculator) { it.foodCreated is Success || it.event is Event.NutritionError }
            }
            return withState(calculator) { it }
        }

        val saved = save(entry).foodCreated()!!.food
        // The saved food is the member's own, with its single portion named after the unit given.
        assertEquals("Granola/MEMBERFOOD/cup", "${saved.name}/${saved.sourceType}/${saved.portions.single().internalName}")
        val details = FoodDetailsViewModel.create(ActivityViewModelContext(screen.get(), null), DetailsState())
        // Loading its details from the food server must succeed for the new food.
        details.dispatch(DetailsAction.Load(FoodItemUiModelMapper.toFoodItemUiModel(saved).toArguments()))
        waitFor("the new food's details", step = step) { withState(details) { it.load is Success } }

        // Only the saturated fat changes, from 1 to 5, above the entry's total fat of 4; the
        // answer is the saturated fat error.
        assertEquals(Event.NutritionError(NutritionalValueError.SaturatedFatError), save(entry.copy(saturatedFat = "5")).event)
        screen.pause().stop().destroy()
    }

    /**
     * A label scanned into the calculator (its facts loaded) and saved: the label's sodium is the food's sodium, and the
     * food has no salt, as the label gives none (a salt of the sodium's milligrams would be grams of salt).
     */
    @Test
    fun aScannedLabelsSodiumIsSavedAsSodiumAndNotAsSalt() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val calculator = CalculatorViewModel.create(ActivityViewModelContext(screen.get(), null), CalculatorState())
        // The label gives sodium as 400 and no salt at all.
        calculator.dispatch(CalculatorAction.LoadNutritionFacts(NutritionFactsUiModel(calories = "120", totalFat = "4",
            saturatedFat = "1", sodium = "400", carbohydrates = "20", sugar = "5", addedSugar = "1", fiber = "2", protein = "3"),
            maxDigitsAfterDecimal = 2, defaultServingCount = 1f, defaultServingUnit = "cup"))
        waitFor("the label's facts", step = step) { withState(calculator) { it.event is Event.LoadedNutritionFacts } }
        // The calculator turns the label's facts into the NutritionValue that is saved below.
        val scanned = withState(calculator) { (it.event as Event.LoadedNutritionFacts).nutritionValue }

        calculator.dispatch(CalculatorAction.CreateFood("Granola", 1f, "cup", scanned))
        waitFor("the save's answer", step = step) { withState(calculator) { it.foodCreated is Success } }
        val nutrition = withState(calculator) { it.foodCreated()!!.food.portions.single().nutrition!! }
        // Sodium comes back as the Double 400.0, and salt stays null.
        assertEquals("400.0/null", "${nutrition.sodium}/${nutrition.salt}")
        screen.pause().stop().destroy()
    }

    /**
     * The search screen's toast for a quick add logged at a meal time other than the one selected (as the sheet that
     * tracked it reports it): its undo takes the entry off that meal time.
     */
    @Test
    fun theToastsUndoTakesOffAQuickAddLoggedAtAnotherMealTime() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(screen.get(), null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Any meal time other than the selected one: EVENING, or MORNING when EVENING is already
        // selected.
        val mealTime = if (withState(viewModel) { it.updateTimeOfDay.selectedTimeOfDay } == TimeOfDay.EVENING) TimeOfDay.MORNING else TimeOfDay.EVENING

        viewModel.dispatch(Action.TrackQuickAddItem("Birthday cake", "7", mealTime))
        waitFor("the quick add tracked", step = step) { withState(viewModel) { it.isQuickAddItemTracked } }
        // Reports the meal time the item was logged at, as the sheet that tracked it would.
        viewModel.dispatch(Action.JustTrackedItem(withState(viewModel) { it.justTrackedItem()!! }, mealTime))
        waitFor("its meal time", step = step) { withState(viewModel) { it.trackedMealTime == mealTime } }
        withState(viewModel) {
            // Builds the toast from the current state and runs its action at once; here that
            // action is the undo.
            TrackedFoodSnackbarHelper(viewModel).createToastData(screen.get(), it.snackBar()!!, it.trackedMealTime,
                it.updateTimeOfDay.selectedTimeOfDay, null, false, it.justTrackedItem, null) {}!!.onToastActionClicked!!()
        }
        waitFor("the offer to track it again", step = step) {
            withState(viewModel) { it.snackBar == Success(SnackBarState.TrackSnackbar) }
        }
        // The quick add was the day's only entry, so after the undo the day's log is empty.
        assertEquals(listOf<JSONObject>(), food.tracked(LocalDate.now().toString()))
        screen.pause().stop().destroy()
    }

    /** A quick add the food service cannot be reached for is not counted as food tracked on the day. */
    @Test
    fun aQuickAddTheServiceFailsLeavesTheDaysFoodStatusAsItWas() {
        AppHost().launch()
        // No food base URL is routed in this test, and the quick add below is expected to fail.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup()
        // The pillars' statuses are process-wide: an earlier test may have filled them.
        @Suppress("UNCHECKED_CAST")
        val statuses = Class.forName("com.belvarex.tracking.global.domain.TrackingStatusFlowProvider")
            .getDeclaredField("_trackingStatusFlow").apply { isAccessible = true }.get(null) as MutableStateFlow<Map<*, *>>
        statuses.value = emptyMap<Any, Any>()
        val quickAdd = TrackingFlowSingleton.getComponent(screen.get()).quickAddUseCase()

        val result = offMain {
            // runCatching keeps the failure as a result, so the statuses can be checked after it.
            runCatching { quickAdd.track(LocalDate.now().toString(), QuickAddRequest("Birthday cake", 7, TimeOfDay.EVENING)) }
        }
        assertTrue(result.isFailure)
        // The failed quick add wrote no FOOD status; the map stays as empty as it was set above.
        assertEquals(emptyMap<Any, Any>(), statuses.value)
        screen.pause().stop().destroy()
    }

    /**
     * A search hit with a version id and 2 points; only f1 also exists on the food server.
     */
    private fun hit(id: String, versionId: String, name: String) = JSONObject().put("_id", id).put("versionId", versionId)
        .put("sourceType", "WWFOOD").put("_displayName", name).put("points", 2)
}
