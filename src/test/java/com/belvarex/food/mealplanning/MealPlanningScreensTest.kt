/*
 * Drives the meal planning screens against MealPlanningServer, MyDayServer, FoodSearchServer and
 * FoodServer. Each test starts its servers and writes their addresses into NetworkingSettings. It
 * builds activities from their getIntent helpers, or from intents a plugin or a click produced. It
 * then waits, pumping the main looper, for what the servers' answers put on screen, and in finally
 * removes the addresses and stops the servers. One screen leads to the next when the test reads
 * the intent a click recorded with shadowOf(...).nextStartedActivity and builds the next activity
 * from it. withAnAppleOnTuesday and withTodaysAppleInBulkTracking set up a shared plan and its
 * servers, and clean up whether the test lambda returns or throws.
 */
package com.belvarex.food.mealplanning

import android.net.Uri
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.builder.WeeklyPlanDeepLinkPlugin
import com.belvarex.food.mealplanning.aboutyourweek.AboutYourWeekFragment
import com.belvarex.food.mealplanning.addtoyourplan.AddToYourPlanActivity
import com.belvarex.food.mealplanning.addtoyourplan.SelectDayFragment
import com.belvarex.food.mealplanning.addtoyourplan.adapter.MealSuggestionAdapter
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion
import com.belvarex.food.mealplanning.addtoyourplan.di.MEAL_PLANNING_BASE_URL
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PreMadeMealDeepLinkPlugin
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PremadeMealActivity
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PremadeMealDetailActivity
import com.belvarex.food.mealplanning.addtoyourplan.search.SearchMealActivity
import com.belvarex.food.mealplanning.addtoyourplan.search.SearchMealResultActivity
import com.belvarex.food.mealplanning.editplan.presentation.EditPlanActivity
import com.belvarex.food.mealplanning.editplan.presentation.draganddrop.ItemTouchHelperAdapter
import com.belvarex.food.mealplanning.extensions.loadImageFromUrl
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import standin.foodsearch.FoodSearchServer
import android.view.ViewGroup
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.grocerylist.presentation.activity.GroceryListActivity
import com.belvarex.food.mealplanning.weeklyplan.presentation.WeeklyPlanActivity
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.BulkTrackingActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.util.Date
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.json.JSONArray
import org.json.JSONObject
import standin.food.FoodServer
import standin.mealplanning.MealPlanningServer
import standin.myday.MyDayServer

/**
 * The weekly plan deep link opens the weekly plan (the grocery list flag off); the premade meal plans link opens the
 * premade meals over add to your plan, which list the service's premade plans; the grocery list shows its ingredients;
 * the active plan's day is tracked from bulk tracking to the food service.
 */
@RunWith(RobolectricTestRunner::class)
class MealPlanningScreensTest {

    /**
     * Its app supplies the context, the resources and the app component every test here uses.
     */
    @get:Rule val member = FoodMember()

    @Test
    fun theWeeklyPlanLinkOpensTheWeeklyPlan() {
        // The link's path is the app's own meal planning path resource, so the test keeps working
        // if that string changes.
        val link = Uri.Builder().scheme("https").authority("www.wellnessbrand.example").path(member.app.getString(R.string.deeplink_meal_planning)).build()
        assertTrue(WeeklyPlanDeepLinkPlugin.shouldRoute(member.app, link))
        // runBlocking waits for getIntents, which must give exactly one intent for this link.
        val intent = runBlocking { WeeklyPlanDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(WeeklyPlanActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(WeeklyPlanActivity::class.java, intent).setup()
        // One pump lets the screen's posted work run before the headline is read.
        pumpMainLooper()
        assertEquals(member.app.getText(R.string.meal_planning_weekly_plan_headline_text).toString(),
            screen.get().findViewById<TextView>(R.id.weekly_plan_headline).text.toString())
        screen.pause().stop().destroy()
    }

    @Test
    fun thePremadeMealPlansLinkOpensThePremadeMealsOverAddToYourPlan() {
        val link = Uri.Builder().scheme("https").authority("www.wellnessbrand.example").path(member.app.getString(R.string.deeplink_premade_meal_plans)).build()
        assertTrue(PreMadeMealDeepLinkPlugin.shouldRoute(member.app, link))
        val intents = runBlocking { PreMadeMealDeepLinkPlugin.getIntents(member.app, link, false) }
        // Two intents in order: add to your plan first, the premade meals second; only the last
        // one is started below.
        assertEquals(listOf(AddToYourPlanActivity::class.java.name, PremadeMealActivity::class.java.name), intents.map { it.component?.className })

        val screen = Robolectric.buildActivity(PremadeMealActivity::class.java, intents.last()).setup()
        pumpMainLooper()
        // Only checks that the list exists, not its rows.
        assertNotNull(screen.get().findViewById<RecyclerView>(R.id.list_premade_meals))
        screen.pause().stop().destroy()
    }

    @Test
    fun thePremadeMealsListTheServicesPlans() {
        val server = MealPlanningServer()
        // Each plan's image URL points at the same server, under /images/ and the plan's id.
        fun plan(id: String, name: String) = JSONObject().put("id", id).put("name", name).put("numberOfDays", 7)
            .put("imageUrl", "${server.baseUrl()}/images/$id.png")
        server.addPremadePlan(plan("p1", "Green week")).addPremadePlan(plan("p2", "Quick dinners"))
        NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, server.baseUrl())
        try {
            val link = Uri.Builder().scheme("https").authority("www.wellnessbrand.example").path(member.app.getString(R.string.deeplink_premade_meal_plans)).build()
            val intent = runBlocking { PreMadeMealDeepLinkPlugin.getIntents(member.app, link, false) }.last()
            val screen = Robolectric.buildActivity(PremadeMealActivity::class.java, intent).setup()
            val list = screen.get().findViewById<RecyclerView>(R.id.list_premade_meals)
            // Reads the name in each row that is laid out; the wait expects them in the order the
            // plans were added.
            fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_name_plan).text.toString() }
            waitFor("the premade plans", step = ::pumpMainLooper) { names() == listOf("Green week", "Quick dinners") }
            screen.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(MEAL_PLANNING_BASE_URL)
            server.stop()
        }
    }

    @Test
    fun aPremadePlanTappedInTheListOpensItsDetails() {
        val server = MealPlanningServer()
        fun plan(id: String, name: String, description: String) = JSONObject().put("id", id).put("name", name)
            .put("description", description).put("numberOfDays", 7).put("imageUrl", "${server.baseUrl()}/images/$id.png")
        server.addPremadePlan(plan("p1", "Green week", "Seven green days")).addPremadePlan(plan("p2", "Quick dinners", "Dinners in twenty minutes"))
        NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, server.baseUrl())
        try {
            val screen = Robolectric.buildActivity(PremadeMealActivity::class.java, PremadeMealActivity.getIntent(WeekDay.MONDAY, member.app)).setup()
            val list = screen.get().findViewById<RecyclerView>(R.id.list_premade_meals)
            waitFor("the premade plans", step = ::pumpMainLooper) { list.childCount == 2 }
            // Child 1 is Quick dinners, the second plan added, so its details are the ones
            // expected.
            list.getChildAt(1).performClick()
            val intent = shadowOf(screen.get()).nextStartedActivity
            assertEquals(PremadeMealDetailActivity::class.java.name, intent.component?.className)

            val details = Robolectric.buildActivity(PremadeMealDetailActivity::class.java, intent).setup()
            val sheet = details.get().findViewById<RecyclerView>(R.id.premade_meal_details_view)
            // Measures and lays out the details list at 1000 by 3000 on each check, so its rows
            // exist to be read.
            fun texts() = sheet.run { measure(0, 0); layout(0, 0, 1000, 3000); viewTexts(this) }
            waitFor("the plan's details", step = ::pumpMainLooper) { texts().containsAll(listOf("Quick dinners", "Dinners in twenty minutes")) }
            details.pause().stop().destroy()
            screen.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(MEAL_PLANNING_BASE_URL)
            server.stop()
        }
    }

    /** The list's add button asks for a day (`SelectDayFragment`); the plan's days go into the unsaved plan from that day on. */
    @Test
    fun aPremadePlanAddedFromTheListStartsOnThePickedDayAndWrapsToTheWeeksStart() {
        val server = MealPlanningServer()
        fun food(id: String, name: String) = JSONObject().put("_id", id).put("versionId", "v$id").put("sourceType", "WWFOOD")
            .put("name", name).put("_displayName", name).put("points", 1)
        fun day(number: Int, item: JSONObject) = JSONObject().put("dayNumber", number).put("pointsUsed", 1)
            .put("items", JSONArray().put(JSONObject().put("itemId", item.getString("_id")).put("itemType", "WWFOOD").put("itemDetails", item)))
        // A two-day plan: day 1 holds f1 Apple and day 2 holds f2 Pear, each with its item's full
        // JSON under itemDetails.
        server.addPremadePlan(JSONObject().put("id", "p1").put("name", "Green week").put("numberOfDays", 2).put("numberOfItems", 2)
            .put("imageUrl", "${server.baseUrl()}/images/p1.png")
            .put("plan", JSONArray().put(day(1, food("f1", "Apple"))).put(day(2, food("f2", "Pear")))))
        val myDay = MyDayServer()
        NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())
        try {
            // The MyDay target is set for the signed-in user's uuid, which is read off the main
            // thread.
            myDay.setTarget(offMain { member.app.getAppComponent().userManager().getUserBlocking()!!.uuid.toString() }, 23)
            val screen = Robolectric.buildActivity(PremadeMealActivity::class.java, PremadeMealActivity.getIntent(WeekDay.MONDAY, member.app)).setup()
            val list = screen.get().findViewById<RecyclerView>(R.id.list_premade_meals)
            waitFor("the premade plans", step = ::pumpMainLooper) { list.childCount == 1 }
            // The add button is img_plan_food inside the row; it opens the day picker tagged
            // SELECT_DAY_DIALOG.
            list.getChildAt(0).findViewById<View>(R.id.img_plan_food).performClick()
            // Empty until the dialog is attached; the forced 1000 by 3000 layout makes the day
            // rows exist to be searched.
            fun dayRows() = (screen.get().supportFragmentManager.findFragmentByTag("SELECT_DAY_DIALOG") as? SelectDayFragment)?.view
                ?.findViewById<RecyclerView>(R.id.list_days)?.run { measure(0, 0); layout(0, 0, 1000, 3000); (0 until childCount).map { getChildAt(it) } }.orEmpty()
            // Day names come from resources, so the match holds in any locale.
            val saturday = member.app.getString(WeekDay.SATURDAY.localizedFullName)
            fun saturdayRow() = dayRows().singleOrNull { it.findViewById<TextView>(R.id.text_day)?.text?.toString() == saturday }
            waitFor("the week's days", step = ::pumpMainLooper) { saturdayRow() != null }
            saturdayRow()!!.performClick()

            // Edit plan is opened fresh from its own intent; it shows the unsaved plan that the
            // day pick filled.
            val edit = Robolectric.buildActivity(EditPlanActivity::class.java, EditPlanActivity.getIntent(member.app)).setup()
            val items = edit.get().findViewById<RecyclerView>(R.id.plan_item_list)
            fun texts() = items.run { measure(0, 0); layout(0, 0, 1000, 6000); viewTexts(this) }
            waitFor("the plan's items", step = ::pumpMainLooper) { texts().containsAll(listOf("Apple", "Pear")) }
            // The plan's first day on the day picked, its second on the week's next day (Sunday, after Saturday).
            val order = listOf(saturday, "Apple", member.app.getString(WeekDay.SUNDAY.localizedFullName), "Pear").map(texts()::indexOf)
            // The sorted list equals the original only if the four indexes rise: Saturday's
            // header, Apple, Sunday's header, Pear.
            assertEquals(order.sorted(), order)
            edit.pause().stop().destroy()
            screen.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(MEAL_PLANNING_BASE_URL)
            NetworkingSettings.remove(MYDAY_BASE_URL)
            server.stop()
            myDay.stop()
        }
    }

    /** A plan the service turns down (400: it holds no such food) is not taken for saved: the screen stays open and shows its error. */
    @Test
    fun aPlanTheServiceTurnsDownIsNotTakenForSavedAndTheScreenShowsTheError() {
        val server = MealPlanningServer()
        // Pear exists only inside the premade plan; no addItem gives f2 to the planning server,
        // unlike in the tests that save successfully.
        val pear = JSONObject().put("_id", "f2").put("versionId", "vf2").put("sourceType", "WWFOOD").put("name", "Pear").put("_displayName", "Pear").put("points", 1)
        server.addPremadePlan(JSONObject().put("id", "p1").put("name", "Green week").put("numberOfDays", 1).put("numberOfItems", 1)
            .put("imageUrl", "${server.baseUrl()}/images/p1.png")
            .put("plan", JSONArray().put(JSONObject().put("dayNumber", 1).put("pointsUsed", 1)
                .put("items", JSONArray().put(JSONObject().put("itemId", "f2").put("itemType", "WWFOOD").put("itemDetails", pear))))))
        val myDay = MyDayServer()
        NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())
        try {
            myDay.setTarget(offMain { member.app.getAppComponent().userManager().getUserBlocking()!!.uuid.toString() }, 23)
            val screen = Robolectric.buildActivity(PremadeMealActivity::class.java, PremadeMealActivity.getIntent(WeekDay.MONDAY, member.app)).setup()
            val list = screen.get().findViewById<RecyclerView>(R.id.list_premade_meals)
            waitFor("the premade plans", step = ::pumpMainLooper) { list.childCount == 1 }
            list.getChildAt(0).findViewById<View>(R.id.img_plan_food).performClick()
            fun dayRows() = (screen.get().supportFragmentManager.findFragmentByTag("SELECT_DAY_DIALOG") as? SelectDayFragment)?.view
                ?.findViewById<RecyclerView>(R.id.list_days)?.run { measure(0, 0); layout(0, 0, 1000, 3000); (0 until childCount).map { getChildAt(it) } }.orEmpty()
            val monday = member.app.getString(WeekDay.MONDAY.localizedFullName)
            waitFor("the week's days", step = ::pumpMainLooper) { dayRows().any { it.findViewById<TextView>(R.id.text_day)?.text?.toString() == monday } }
            dayRows().single { it.findViewById<TextView>(R.id.text_day)?.text?.toString() == monday }.performClick()

            val edit = Robolectric.buildActivity(EditPlanActivity::class.java, EditPlanActivity.getIntent(member.app)).setup()
            val items = edit.get().findViewById<RecyclerView>(R.id.plan_item_list)
            waitFor("the plan's items", step = ::pumpMainLooper) { "Pear" in items.run { measure(0, 0); layout(0, 0, 1000, 6000); viewTexts(this) } }
            // The save goes to the planning server, which answers with an error for the food it
            // does not hold.
            edit.get().findViewById<View>(R.id.edit_plan_save_plan).performClick()
            waitFor("the save's error", step = ::pumpMainLooper) { edit.get().findViewById<View>(R.id.edit_plan_error_view).isShown }
            // A successful save finishes the screen, as the later tests wait for; here it must
            // stay open.
            assertFalse(edit.get().isFinishing)
            edit.pause().stop().destroy()
            screen.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(MEAL_PLANNING_BASE_URL)
            NetworkingSettings.remove(MYDAY_BASE_URL)
            server.stop()
            myDay.stop()
        }
    }

    @Test
    fun aFoodFoundFromAddToYourPlansSearchIsAddedToThePlanAndSavedFromEditPlan() {
        // Apple is put on both the planning server (addItem) and the search server, so it can be
        // found and then saved.
        val apple = JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Apple","_displayName":"Apple","portionId":"p1","points":2,"pointsPrecise":2.0,"portions":[{"_id":"p1","name":"medium","isActive":true,"pointsPrecise":2.0}]}""")
        val planning = MealPlanningServer().addItem(apple)
        // Banana is also indexed, but the wait below expects exactly one row for "apple".
        val search = FoodSearchServer().add(apple).add(JSONObject("""{"_id":"f2","sourceType":"WWFOOD","_displayName":"Banana","points":0}"""))
        val myDay = MyDayServer()
        try {
            val uuid = offMain { member.app.getAppComponent().userManager().getUserBlocking()!!.uuid.toString() }
            myDay.setTarget(uuid, 23)
            NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, planning.baseUrl())
            NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
            NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())
            val plan = Robolectric.buildActivity(AddToYourPlanActivity::class.java, AddToYourPlanActivity.getIntent(member.app, WeekDay.TUESDAY)).setup()
            // img_search opens the search screen; the intent it recorded is read back and checked.
            plan.get().findViewById<View>(R.id.img_search).performClick()
            val intent = shadowOf(plan.get()).nextStartedActivity
            assertEquals(SearchMealActivity::class.java.name, intent.component?.className)

            val screen = Robolectric.buildActivity(SearchMealActivity::class.java, intent).setup()
            val chips = screen.get().findViewById<ViewGroup>(R.id.chip_group_suggested)
            // The suggested chips appearing shows that the screen's first load has finished before
            // the query is typed.
            waitFor("the suggested categories", step = ::pumpMainLooper) { chips.childCount > 0 }
            // Typed, not submitted: a submit searches a second time, and that search's result (its count read before the
            // save) would replace the save's state before the badge is drawn.
            screen.get().searchView.setQuery("apple", false)
            val results = screen.get().findViewById<View>(R.id.search_result)
            val list = results.findViewById<RecyclerView>(R.id.list_search)
            // Measures and lays out the list on each check, so the RecyclerView creates its rows.
            fun laidOut() = list.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            waitFor("the foods found", step = ::pumpMainLooper) { laidOut().childCount == 1 }
            assertEquals("Apple", list.getChildAt(0).findViewById<TextView>(R.id.text_name).text.toString())
            list.getChildAt(0).findViewById<View>(R.id.img_add).performClick()
            // The plan's count after the save: the unsaved plan holds the apple.
            waitFor("the plan with the food", step = ::pumpMainLooper) { results.findViewById<TextView>(R.id.notificationCount).text.toString() == "1" }

            // meal_planning on the results opens edit plan, read from the recorded intent.
            results.findViewById<View>(R.id.meal_planning).performClick()
            val edit = shadowOf(screen.get()).nextStartedActivity
            assertEquals(EditPlanActivity::class.java.name, edit.component?.className)
            val editPlan = Robolectric.buildActivity(EditPlanActivity::class.java, edit).setup()
            val items = editPlan.get().findViewById<RecyclerView>(R.id.plan_item_list)
            waitFor("the plan to edit", step = ::pumpMainLooper) { "Apple" in items.run { measure(0, 0); layout(0, 0, 1000, 4000); viewTexts(this) } }
            editPlan.get().findViewById<View>(R.id.edit_plan_save_plan).performClick()
            // Edit plan finishes only after the server has accepted the save.
            waitFor("the saved plan", step = ::pumpMainLooper) { editPlan.get().isFinishing }
            // The server's active plan now holds f1 on TUESDAY, the day add to your plan was
            // opened with.
            assertEquals(listOf("f1"), planning.activePlan().getJSONArray("TUESDAY").let { day -> (0 until day.length()).map { day.getJSONObject(it).getString("itemId") } })
            editPlan.pause().stop().destroy()
            screen.pause().stop().destroy()
            plan.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(MEAL_PLANNING_BASE_URL)
            NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
            NetworkingSettings.remove(MYDAY_BASE_URL)
            planning.stop()
            search.stop()
            myDay.stop()
        }
    }

    /** With a screen reader on, an item's drag handle asks for a day (`SelectDayFragment` with no plan); the item moves there and is saved. */
    @Test
    fun withAScreenReaderAPlannedItemIsMovedToTheDayPickedAndSaved() {
        val apple = JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Apple","_displayName":"Apple","portions":[{"_id":"p1","name":"medium","isActive":true,"pointsPrecise":2.0}]}""")
        val planning = MealPlanningServer().addItem(apple)
        val myDay = MyDayServer()
        // The shadow lets the test switch the screen reader on; finally switches it off again,
        // since the service belongs to the app and outlives this test.
        val accessibility = shadowOf(member.app.getSystemService(AccessibilityManager::class.java))
        try {
            myDay.setTarget(offMain { member.app.getAppComponent().userManager().getUserBlocking()!!.uuid.toString() }, 23)
            val entry = JSONObject().put("itemId", "f1").put("versionId", "fv1").put("portionId", "p1").put("portionSize", 1).put("itemType", "WWFOOD")
            // The active plan has one apple entry on TUESDAY: portion p1, size 1.
            planning.putActivePlan(JSONObject().put("plan", JSONObject().put("TUESDAY", JSONObject().put("items", JSONArray().put(entry)))))
            NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, planning.baseUrl())
            NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())
            // Turns on both the service and touch exploration, so the drag handle asks for a day
            // instead of starting a drag.
            accessibility.setEnabled(true)
            accessibility.setTouchExplorationEnabled(true)

            val edit = Robolectric.buildActivity(EditPlanActivity::class.java, EditPlanActivity.getIntent(member.app)).setup()
            val items = edit.get().findViewById<RecyclerView>(R.id.plan_item_list)
            fun laidOut() = items.apply { measure(0, 0); layout(0, 0, 1000, 6000) }
            waitFor("the plan to edit", step = ::pumpMainLooper) { "Apple" in viewTexts(laidOut()) }
            // The apple's row (each row holds a header's and an item's views).
            laidOut().run { (0 until childCount).map(::getChildAt).single { "Apple" in viewTexts(it) } }.findViewById<View>(R.id.plan_item_drag).performClick()
            // This picker is tagged DialogSelectDay, not SELECT_DAY_DIALOG like the premade list's
            // picker.
            fun dayRows() = (edit.get().supportFragmentManager.findFragmentByTag("DialogSelectDay") as? SelectDayFragment)?.view
                ?.findViewById<RecyclerView>(R.id.list_days)?.run { measure(0, 0); layout(0, 0, 1000, 3000); (0 until childCount).map { getChildAt(it) } }.orEmpty()
            val friday = member.app.getString(WeekDay.FRIDAY.localizedFullName)
            fun fridayRow() = dayRows().singleOrNull { it.findViewById<TextView>(R.id.text_day)?.text?.toString() == friday }
            waitFor("the week's days", step = ::pumpMainLooper) { fridayRow() != null }
            fridayRow()!!.performClick()
            // Lets the move reach the plan before the save is clicked.
            pumpMainLooper()
            edit.get().findViewById<View>(R.id.edit_plan_save_plan).performClick()
            waitFor("the saved plan", step = ::pumpMainLooper) { edit.get().isFinishing }
            fun day(name: String) = planning.activePlan().getJSONArray(name).let { d -> (0 until d.length()).map { d.getJSONObject(it).getString("itemId") } }
            // After the save, Tuesday is empty and Friday holds f1.
            assertEquals(listOf(emptyList(), listOf("f1")), listOf(day("TUESDAY"), day("FRIDAY")))
            edit.pause().stop().destroy()
        } finally {
            accessibility.setEnabled(false)
            accessibility.setTouchExplorationEnabled(false)
            NetworkingSettings.remove(MEAL_PLANNING_BASE_URL)
            NetworkingSettings.remove(MYDAY_BASE_URL)
            planning.stop()
            myDay.stop()
        }
    }

    /** An item dragged onto its day's header, above it, goes to the end of the day before, here an empty one. */
    @Test
    fun anItemDraggedAboveItsDaysHeaderEndsTheEmptyDayBefore() = withAnAppleOnTuesday { planning ->
        NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, planning.baseUrl())
        val edit = Robolectric.buildActivity(EditPlanActivity::class.java, EditPlanActivity.getIntent(member.app)).setup()
        val items = edit.get().findViewById<RecyclerView>(R.id.plan_item_list)
        fun laidOut() = items.apply { measure(0, 0); layout(0, 0, 1000, 6000) }
        waitFor("the plan to edit", step = ::pumpMainLooper) { "Apple" in viewTexts(laidOut()) }
        // The apple's row, just under Tuesday's header (Monday has none): dragged one row up and dropped.
        val row = laidOut().run { getChildAdapterPosition((0 until childCount).map(::getChildAt).single { "Apple" in viewTexts(it) }) }
        (items.adapter as ItemTouchHelperAdapter).run { onItemStartDrag(row); onItemMove(row, row - 1); onItemEndDrag() }
        // Lets the drag's end reach the plan before saving.
        pumpMainLooper()
        edit.get().findViewById<View>(R.id.edit_plan_save_plan).performClick()
        waitFor("the saved plan", step = ::pumpMainLooper) { edit.get().isFinishing }
        fun day(name: String) = planning.activePlan().getJSONArray(name).let { d -> (0 until d.length()).map { d.getJSONObject(it).getString("itemId") } }
        // Moving from row to row - 1 puts the apple above Tuesday's header: Monday ends with f1,
        // and Tuesday is left empty.
        assertEquals(listOf(listOf("f1"), emptyList()), listOf(day("MONDAY"), day("TUESDAY")))
        edit.pause().stop().destroy()
    }

    /** The plan to edit, opened while the service cannot be reached, is fetched again when opened once it can. */
    @Test
    fun thePlanToEditOpenedOfflineShowsTheServicesPlanOnceItAnswers() = withAnAppleOnTuesday { planning ->
        fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1000, 6000) }
        // An address where nothing answers, so the first screen's fetch fails.
        NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, "http://localhost:1")
        val offline = Robolectric.buildActivity(EditPlanActivity::class.java, EditPlanActivity.getIntent(member.app)).setup()
        val offlineItems = offline.get().findViewById<RecyclerView>(R.id.plan_item_list)
        // Rows still appear without the service's items, so this waits for the offline screen to
        // settle before closing it.
        waitFor("the plan with no items", step = ::pumpMainLooper) { offlineItems.laidOut().childCount > 0 }
        offline.pause().stop().destroy()

        NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, planning.baseUrl())
        val edit = Robolectric.buildActivity(EditPlanActivity::class.java, EditPlanActivity.getIntent(member.app)).setup()
        val items = edit.get().findViewById<RecyclerView>(R.id.plan_item_list)
        // The second screen, with the real address back, must fetch again rather than reuse the
        // failed result.
        waitFor("the service's plan", step = ::pumpMainLooper) { "Apple" in viewTexts(items.laidOut()) }
        edit.pause().stop().destroy()
    }

    /** The active plan holds one apple on Tuesday; [test] gets its service (the test sets the service's address). */
    private fun withAnAppleOnTuesday(test: (MealPlanningServer) -> Unit) {
        // The same apple as in the other plan tests, with portion p1 at 2.0 precise points.
        val apple = JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Apple","_displayName":"Apple","portions":[{"_id":"p1","name":"medium","isActive":true,"pointsPrecise":2.0}]}""")
        val planning = MealPlanningServer().addItem(apple)
        val myDay = MyDayServer()
        try {
            myDay.setTarget(offMain { member.app.getAppComponent().userManager().getUserBlocking()!!.uuid.toString() }, 23)
            val entry = JSONObject().put("itemId", "f1").put("versionId", "fv1").put("portionId", "p1").put("portionSize", 1).put("itemType", "WWFOOD")
            planning.putActivePlan(JSONObject().put("plan", JSONObject().put("TUESDAY", JSONObject().put("items", JSONArray().put(entry)))))
            NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())
            // The test sets MEAL_PLANNING_BASE_URL itself; finally removes it whichever way the
            // test ends.
            test(planning)
        } finally {
            NetworkingSettings.remove(MEAL_PLANNING_BASE_URL)
            NetworkingSettings.remove(MYDAY_BASE_URL)
            planning.stop()
            myDay.stop()
        }
    }

    @Test
    fun aDishChipSearchesItsCategoryOnTheResultsScreen() {
        fun hit(id: String, name: String) = JSONObject().put("_id", id).put("sourceType", "WWFOOD").put("_displayName", name).put("points", 1)
        // The soups expected later are Tomato soup and Lentil soup, in the order they were added.
        val search = FoodSearchServer().add(hit("f1", "Tomato soup")).add(hit("f2", "Green salad")).add(hit("f3", "Lentil soup"))
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        try {
            val screen = Robolectric.buildActivity(SearchMealActivity::class.java, SearchMealActivity.getIntent(member.app, WeekDay.MONDAY)).setup()
            val dishes = screen.get().findViewById<ViewGroup>(R.id.chip_group_dishes)
            waitFor("the dish categories", step = ::pumpMainLooper) { dishes.childCount > 0 }
            val soups = member.app.getString(R.string.meal_planning_search_tag_soups)
            (0 until dishes.childCount).map { dishes.getChildAt(it) as TextView }.single { it.text.toString() == soups }.performClick()
            // Tapping the soups chip starts the results screen, whose title must be the chip's
            // text.
            val intent = shadowOf(screen.get()).nextStartedActivity
            assertEquals(SearchMealResultActivity::class.java.name, intent.component?.className)

            val results = Robolectric.buildActivity(SearchMealResultActivity::class.java, intent).setup()
            assertEquals(soups, results.get().findViewById<TextView>(R.id.title).text.toString())
            val list = results.get().findViewById<RecyclerView>(R.id.list_search_result)
            fun names() = list.apply { measure(0, 0); layout(0, 0, 1000, 2000) }.let { l ->
                (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.text_name).text.toString() }
            }
            // Waits for any rows first, then compares the full list, so a wrong result fails the
            // assert instead of timing out.
            waitFor("the soups found", step = ::pumpMainLooper) { names().isNotEmpty() }
            assertEquals(listOf("Tomato soup", "Lentil soup"), names())
            results.pause().stop().destroy()
            screen.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
            search.stop()
        }
    }

    @Test
    fun theMealSearchTellsNoMatchFromAFailedSearchWhichItRetries() {
        val search = FoodSearchServer().add(JSONObject("""{"_id":"f1","sourceType":"WWFOOD","name":"Apple","_displayName":"Apple","points":0}"""))
        NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
        try {
            val screen = Robolectric.buildActivity(SearchMealActivity::class.java, SearchMealActivity.getIntent(member.app, WeekDay.MONDAY)).setup()
            val chips = screen.get().findViewById<ViewGroup>(R.id.chip_group_suggested)
            waitFor("the suggested categories", step = ::pumpMainLooper) { chips.childCount > 0 }
            val error = screen.get().findViewById<View>(R.id.search_error_view)
            val title = error.findViewById<TextView>(R.id.error_text_title)
            val retry = error.findViewById<View>(R.id.search_retry_button)
            // True only while the error view is shown with the given title resource.
            fun shows(text: Int) = error.isShown && title.text.toString() == member.app.getString(text)

            // Typed, not submitted: a submit searches a second time, and that search, still running when the test goes on,
            // would end after the next one and its result replace the view being waited for.
            screen.get().searchView.setQuery("kiwi", false)
            // kiwi matches nothing, so the no-match title shows without a retry button.
            waitFor("the no-match view", step = ::pumpMainLooper) { shows(R.string.whatsinyourfridge_recipe_results_error_search_title) }
            assertTrue(!retry.isShown)

            // From here searches go to an address where nothing answers; the screen shows that
            // with a different title and a retry button.
            NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, "http://localhost:1")
            screen.get().searchView.setQuery("apple", false)
            waitFor("the failed search's view", step = ::pumpMainLooper) { shows(R.string.whatsinyourfridge_recipe_results_error_title) && retry.isShown }
            // The address is restored before the retry, so the retried search reaches the server
            // and finds Apple.
            NetworkingSettings.putString(FOOD_SEARCH_BASE_URL, search.baseUrl())
            retry.performClick()
            val list = screen.get().findViewById<RecyclerView>(R.id.list_search)
            waitFor("the retried search's food", step = ::pumpMainLooper) { !error.isShown && list.run { measure(0, 0); layout(0, 0, 1000, 2000); childCount } == 1 }
            screen.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(FOOD_SEARCH_BASE_URL)
            search.stop()
        }
    }

    /** Add to your plan lists its suggestions once, also when it comes back into view (as from its search). */
    @Test
    fun addToYourPlansSuggestionsAreListedOnceWhenItComesBack() {
        fun suggestion(title: String) = JSONObject().put("title", title).put("description", "For $title").put("points", 3)
        // An anonymous subclass adds a mealify route that always answers with two recommendations.
        val planning = object : MealPlanningServer() {
            init {
                route("/v1/datascience/meal-planning/mealify") {
                    reply(it, 200, JSONObject().put("recommendations", JSONArray().put(suggestion("Oat bowl")).put(suggestion("Lentil stew"))).toString())
                }
            }
        }
        val myDay = MyDayServer()
        NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, planning.baseUrl())
        NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())
        try {
            myDay.setTarget(offMain { member.app.getAppComponent().userManager().getUserBlocking()!!.uuid.toString() }, 23)
            val plan = Robolectric.buildActivity(AddToYourPlanActivity::class.java, AddToYourPlanActivity.getIntent(member.app, WeekDay.TUESDAY)).setup()
            val suggestions = plan.get().findViewById<RecyclerView>(R.id.list_suggestions)
            waitFor("the suggestions", step = ::pumpMainLooper) { suggestions.adapter?.itemCount == 2 }
            // Pause, stop, start and resume stand for leaving and coming back; the count must
            // still be 2, not 4.
            plan.pause().stop().start().resume()
            pumpMainLooper()
            assertEquals(2, suggestions.adapter?.itemCount)
            plan.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(MEAL_PLANNING_BASE_URL)
            NetworkingSettings.remove(MYDAY_BASE_URL)
            planning.stop()
            myDay.stop()
        }
    }

    /** A suggestion saved from add to your plan leaves its list, which is told of each change once. */
    @Test
    fun aSavedSuggestionLeavesTheSuggestionsListWhichIsToldOnce() {
        // Tests the adapter alone, with a click handler that does nothing.
        val adapter = MealSuggestionAdapter { _, _ -> }
        // rowsTold follows the row count the observer has been told: onChanged resets it, and each
        // insert or removal moves it.
        var rowsTold = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { rowsTold = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rowsTold += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rowsTold -= itemCount }
        })
        adapter.addSuggestionMeals(listOf("Oat bowl", "Lentil stew", "Fish tacos").map { MealSuggestion(title = it) })
        adapter.updateSuggestionMeals(listOf("Lentil stew"))
        // Three suggestions added and one saved leaves 2 rows. The observer must also arrive at 2;
        // a removal told twice would leave rowsTold at 1.
        assertEquals(listOf(2, 2), listOf(adapter.itemCount, rowsTold))
    }

    /** An image loaded as a circle, wider than it is tall, is drawn as a circle. */
    @Test
    fun aWideImageLoadedAsACircleStaysACircle() {
        // A blank 300 by 200 PNG in a temp file, wider than it is tall.
        val file = File.createTempFile("wide", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", file)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val image = ImageView(screen.get()).also { screen.get().setContentView(it) }
        // Loaded by its file URI, so no server is needed.
        image.loadImageFromUrl(Uri.fromFile(file).toString(), isCircular = true)
        // Picasso hands its loads to the main thread in batches, after a delay on its own thread: the clock moves on.
        waitFor("the circular image", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }) { image.drawable is RoundedBitmapDrawable }
        // A 3:2 source must still give a circular RoundedBitmapDrawable.
        assertTrue((image.drawable as RoundedBitmapDrawable).isCircular)
        screen.pause().stop().destroy()
    }

    @Test
    fun theGroceryListShowsItsIngredients() {
        val screen = Robolectric.buildActivity(GroceryListActivity::class.java, GroceryListActivity.getIntent(member.app)).setup()
        wakeComposeDispatcher()
        // Gathers text the same way as the grocery list tests: the Text values of unmerged Compose
        // nodes.
        fun texts() = composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        waitFor("the grocery list's ingredients", step = ::pumpMainLooper) { "Panko breadcrumbs" in texts() }
        screen.pause().stop().destroy()
    }

    @Test
    fun theWeeklyPlansViewMoreTellsTheWeeksPlannedDaysAndDishes() {
        fun food(id: String, name: String) = JSONObject().put("_id", id).put("versionId", "v$id").put("sourceType", "WWFOOD").put("name", name)
            .put("_displayName", name).put("portions", JSONArray().put(JSONObject().put("_id", "p$id").put("name", "medium").put("isActive", true).put("pointsPrecise", 1.0)))
        // Both foods are on the planning server, so every entry in the plan resolves.
        val planning = MealPlanningServer().addItem(food("f1", "Apple")).addItem(food("f2", "Pear"))
        val myDay = MyDayServer()
        try {
            val uuid = offMain { member.app.getAppComponent().userManager().getUserBlocking()!!.uuid.toString() }
            myDay.setTarget(uuid, 23)
            // The tracker date is set to now before the weekly plan opens.
            TrackerDateManager().putTrackerDate(Date())
            fun entry(id: String) = JSONObject().put("itemId", id).put("versionId", "v$id").put("portionId", "p$id").put("portionSize", 1).put("itemType", "WWFOOD")
            // Monday holds f1 and f2, Thursday f1 again: 2 days and 3 dishes, with the repeated
            // food counted once per day it appears.
            planning.putActivePlan(JSONObject().put("plan", JSONObject()
                .put("MONDAY", JSONObject().put("items", JSONArray().put(entry("f1")).put(entry("f2"))))
                .put("THURSDAY", JSONObject().put("items", JSONArray().put(entry("f1"))))))
            NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, planning.baseUrl())
            NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())

            val plan = Robolectric.buildActivity(WeeklyPlanActivity::class.java).setup()
            val viewMore = plan.get().findViewById<View>(R.id.weekly_plan_header_card_view_more)
            // View more shows only once the plan's summary has loaded.
            waitFor("the plan's summary", step = ::pumpMainLooper) { viewMore.isShown }
            viewMore.performClick()
            fun counter() = (plan.get().supportFragmentManager.findFragmentByTag("AboutYourWeekDialog") as? AboutYourWeekFragment)
                ?.view?.findViewById<TextView>(R.id.days_dishes_counter)?.text?.toString()
            // Matches the whole counter text, bullet included.
            waitFor("the week's days and dishes", step = ::pumpMainLooper) { counter() == "2 days • 3 dishes" }
            plan.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(MEAL_PLANNING_BASE_URL)
            NetworkingSettings.remove(MYDAY_BASE_URL)
            planning.stop()
            myDay.stop()
        }
    }

    @Test
    fun theActivePlansDayIsBulkTrackedToTheFoodService() = withTodaysAppleInBulkTracking(portionSize = 3) { bulk, food ->
        bulk.get().findViewById<View>(R.id.bulk_track_done).performClick()
        // The done button finishes the screen once the tracking has gone through.
        waitFor("the tracked day", step = ::pumpMainLooper) { bulk.get().isFinishing }
        // A portion size of 3 at 2.0 points per portion gives 6 points, logged under today's date.
        assertEquals(listOf("Apple/6"), food.tracked(LocalDate.now().toString()).map { "${it["name"]}/${it["points"]}" })
    }

    /** A bulk tracking that the food service fails is told in a dialog, whose OK closes the screen. */
    @Test
    fun aBulkTrackingTheFoodServiceFailsIsToldAndItsOkClosesTheScreen() = withTodaysAppleInBulkTracking(portionSize = 1) { bulk, _ ->
        NetworkingSettings.putString(FOOD_BASE_URL, "http://localhost:1")
        // The food service address now points where nothing answers, so the tracking fails.
        bulk.get().findViewById<View>(R.id.bulk_track_done).performClick()
        // Returns the latest dialog only if it is an AlertDialog that is still showing.
        fun error() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        waitFor("the error dialog", step = ::pumpMainLooper) { error() != null }
        // Its positive button is the OK that closes bulk tracking.
        error()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the closed screen", step = ::pumpMainLooper) { bulk.get().isFinishing }
    }

    /**
     * Today's plan holds an apple, tracked all at once from the weekly plan: [test] gets bulk tracking, as it lists the
     * day's item, and the food service.
     */
    private fun withTodaysAppleInBulkTracking(portionSize: Int, test: (ActivityController<BulkTrackingActivity>, FoodServer) -> Unit) {
        val apple = JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Apple","_displayName":"Apple","portions":[{"_id":"p1","name":"medium","isActive":true,"pointsPrecise":2.0}]}""")
        val planning = MealPlanningServer().addItem(apple)
        val food = FoodServer().addFood(apple)
        val myDay = MyDayServer()
        try {
            val uuid = offMain { member.app.getAppComponent().userManager().getUserBlocking()!!.uuid.toString() }
            myDay.setTarget(uuid, 23)
            TrackerDateManager().putTrackerDate(Date())
            // portionSize comes from the caller: 3 or 1 in the tests here.
            val entry = JSONObject().put("itemId", "f1").put("versionId", "fv1").put("portionId", "p1").put("portionSize", portionSize).put("itemType", "WWFOOD")
            // The plan's key is today's weekday name, so the weekly plan shows the apple on the
            // current day.
            planning.putActivePlan(JSONObject().put("plan", JSONObject().put(LocalDate.now().dayOfWeek.name, JSONObject().put("items", JSONArray().put(entry)))))
            NetworkingSettings.putString(MEAL_PLANNING_BASE_URL, planning.baseUrl())
            NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
            NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())

            // Built without an intent, so the weekly plan opens on its defaults.
            val plan = Robolectric.buildActivity(WeeklyPlanActivity::class.java).setup()
            val list = plan.get().findViewById<RecyclerView>(R.id.weekly_plan_daily_plan_list)
            // The sheet's list laid out as a frame would (under the bottom sheet's behaviour the host leaves it unmeasured).
            fun trackAll(): View? = list.run { measure(0, 0); layout(0, 0, measuredWidth, measuredHeight); findViewById(R.id.header_weekday_bulk_track) }
            // The track-all header becomes enabled once the day's items are in.
            waitFor("the day's plan", step = ::pumpMainLooper) { trackAll()?.isEnabled == true }
            trackAll()!!.performClick()
            // The confirmation dialog is recognised by its confirm button, which the next line
            // clicks.
            waitFor("the confirmation", step = ::pumpMainLooper) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bulk_tracking_dialog_confirm_button) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.bulk_tracking_dialog_confirm_button).performClick()
            // Confirming starts bulk tracking, whose intent is read back from the weekly plan.
            val intent = shadowOf(plan.get()).nextStartedActivity
            assertEquals(BulkTrackingActivity::class.java.name, intent.component?.className)

            val bulk = Robolectric.buildActivity(BulkTrackingActivity::class.java, intent).setup()
            val done = bulk.get().findViewById<View>(R.id.bulk_track_done)
            val items = bulk.get().findViewById<RecyclerView>(R.id.bulk_tracking_trackable_list)
            // Ready once the one item is listed and done is enabled; only then is the test lambda
            // called.
            waitFor("the day's items", step = ::pumpMainLooper) { items.adapter?.itemCount == 1 && done.isEnabled }
            // The screens are torn down after the test lambda returns; finally stops the servers
            // even if it throws.
            test(bulk, food)
            bulk.pause().stop().destroy()
            plan.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(MEAL_PLANNING_BASE_URL)
            NetworkingSettings.remove(FOOD_BASE_URL)
            NetworkingSettings.remove(MYDAY_BASE_URL)
            planning.stop()
            food.stop()
            myDay.stop()
        }
    }
}
