package com.belvarex.e2etrackingflow

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.e2etrackingflow.details.food.presentation.FoodDetailsViewModel
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.food.FoodServer
import standin.foodsearch.FoodSearchServer
import com.belvarex.e2etrackingflow.details.food.presentation.Action as DetailsAction
import com.belvarex.e2etrackingflow.details.food.presentation.State as DetailsState

/**
 * The tracking flow's pick and track steps (the search screen's view model, `TrackingViewModel`): a food the search
 * finds, tracked from its row, is loaded from the food service with its portion and logged to the day at the chosen
 * meal time (the food stand-in, `food_base_url`), with the undo offer; one the service does not hold is not logged and
 * the member is offered a retry. On the food's details sheet, the servings and meal time chosen are what is logged.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingFlowTrackTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val food = FoodServer().addFood(JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Apple",
        "_displayName":"Apple","portions":[{"_id":"p1","name":"medium","size":1,"isActive":true,"pointsPrecise":2.0}]}"""))
    private val search = FoodSearchServer().add(hit("f1", "fv1", "Apple")).add(hit("f9", "fv9", "Apricot"))

    @After
    fun tearDown() {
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
        val activity = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup().get()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(activity, null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        viewModel.dispatch(Action.SearchFoods("ap", 0, true))
        waitFor("search results", step = step) { withState(viewModel) { it.searchResult is Success } }
        val (apple, apricot) = withState(viewModel) { it.foodAndMealResults()!! }.sortedBy { it.displayName }
        val timeOfDay = withState(viewModel) { it.updateTimeOfDay.selectedTimeOfDay }

        viewModel.dispatch(Action.Track(apple))
        waitFor("the undo offer", step = step) { withState(viewModel) { it.snackBar == Success(SnackBarState.UndoSnackbar) } }
        // The meal time is sent by its JSON name, the enum's in lower case.
        assertEquals(listOf("Apple/p1/${timeOfDay.name.lowercase()}"),
            food.tracked(LocalDate.now().toString()).map { "${it["name"]}/${it["portionId"]}/${it["timeOfDay"]}" })
        withState(viewModel) { assertEquals(Success(apple), it.justTrackedItem) }

        viewModel.dispatch(Action.Track(apricot))
        waitFor("the retry offer", step = step) { withState(viewModel) { it.snackBar == Success(SnackBarState.RetrySnackbar) } }
        withState(viewModel) { assertEquals(Success(apricot), it.justTrackedItem) }
        assertEquals("nothing more logged", 1, food.tracked(LocalDate.now().toString()).size)
    }

    /** The food's details sheet (`FoodDetailsViewModel`): the portion and servings and the meal time chosen are logged. */
    @Test
    fun theDetailsSheetLogsTheChosenServingsAtTheChosenMealTime() {
        AppHost().launch()
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val activity = Robolectric.buildActivity(BDSTrackingActivity::class.java).setup().get()
        val viewModel = TrackingViewModel.create(ActivityViewModelContext(activity, null), State())
        val step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        viewModel.dispatch(Action.SearchFoods("apple", 0, true))
        waitFor("search results", step = step) { withState(viewModel) { it.searchResult is Success } }
        val apple = withState(viewModel) { it.foodAndMealResults()!!.single() }

        val details = FoodDetailsViewModel.create(ActivityViewModelContext(activity, null), DetailsState())
        details.dispatch(DetailsAction.Load(apple.toArguments()))
        waitFor("the food's details", step = step) { withState(details) { it.load is Success } }
        val medium = withState(details) { it.load()!!.servingsUiModel.portions.single() }
        details.dispatch(DetailsAction.SelectServings(medium, 3f))
        details.dispatch(DetailsAction.SelectMealTime(TimeOfDay.EVENING))
        waitFor("the chosen meal time", step = step) { withState(details) { it.selectedMealTime is Success } }
        details.dispatch(DetailsAction.Track)
        waitFor("the food tracked", step = step) { withState(details) { it.tracked is Success } }
        // The stand-in logs the portion's points times the size: 2 x 3.
        assertEquals(listOf("Apple/p1/3/6/evening"), food.tracked(LocalDate.now().toString())
            .map { "${it["name"]}/${it["portionId"]}/${it["portionSize"]}/${it["points"]}/${it["timeOfDay"]}" })
    }

    private fun hit(id: String, versionId: String, name: String) = JSONObject().put("_id", id).put("versionId", versionId)
        .put("sourceType", "WWFOOD").put("_displayName", name).put("points", 2)
}
