/*
 * Checks that intents built by feature code resolve to components declared in the manifest. Each
 * test gets an intent from a deep-link plugin, a start helper, a menu or button click, or a
 * preference click, and passes it to declared, which asks the package manager to resolve it. An
 * undeclared screen gives null and fails the equality. The member rule supplies the application.
 * Only the food-details test points NetworkingSettings at server. Screens that load asynchronously
 * are polled with waitFor, using pumpMainLooper as the step between checks.
 */
package com.belvarex.mobile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.preference.Preference
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipeResultsDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.browse.discoverrecipes.search.DiscoverRecipesSearchActivity
import com.belvarex.food.builder.MyDayDetailsDeepLinkPlugin
import com.belvarex.food.calculator.presentation.CalculatorActivity
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.foods.FoodEditActivity
import com.belvarex.food.settings.ui.FoodSettingsActivity
import com.belvarex.food.settings.ui.FoodSettingsPreferenceFragment
import com.belvarex.food.settings.ui.WeeklyAllowanceResetDayActivity
import com.belvarex.growth.iaf.ui.IafActivity
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.myday.ui.CopyPasteActivity
import com.belvarex.myday.ui.GLP1MealSelectionActivity
import com.belvarex.myday.ui.Glp1Constants
import com.belvarex.myday.ui.GlpRecommendationReviewActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.nutritionscanner.presentation.NutritionScannerActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.food.FoodServer

/** Screens and a receiver that built code starts (the job audit): each start reaches a manifest entry. */
@RunWith(RobolectricTestRunner::class)
class StartedJobsTest {

    /**
     * Every resolution, plugin call and string lookup below goes through this rule's app, so they
     * share one package manager and one set of resources.
     */
    @get:Rule val member = FoodMember()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server holding the one
     * food f1. The food-details test reads the name "Apple" from that food.
     */
    private val server = FoodServer()
        .addFood(JSONObject("""{"_id":"f1","versionId":"fv1","sourceType":"WWFOOD","name":"Apple","_displayName":"Apple","portions":[{"_id":"p1","name":"medium","default":true,"isActive":true,"size":1,"points":0,"nutrition":{}}]}"""))

    /**
     * Runs after every test, whether or not the test set the URL. Removing the key keeps the
     * process-wide base URL from leaking into later tests, and the server is stopped in either
     * case.
     */
    @After
    fun stopFood() {
        NetworkingSettings.remove(FOOD_BASE_URL)
        server.stop()
    }

    /**
     * Flags 0 ask for the single best match. When no declared activity matches, the chain yields
     * null, so the assertion compares against null and fails.
     */
    private fun declared(intent: Intent) = member.app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    @Test
    fun theDiscoverResultsLinkAndSearchBarOpenDeclaredScreens() {
        val link = Uri.parse("https://app.example/discover-recipe-result?id=c1&title=Soups")
        // The link has id and title query parameters. getIntents must return exactly one intent,
        // because single() throws on zero or several.
        assertTrue(DiscoverRecipeResultsDeepLinkPlugin.shouldRoute(member.app, link))
        val results = offMain { DiscoverRecipeResultsDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(DiscoverRecipesResultsActivity::class.java.name, declared(results))

        // A bare Activity acts as the origin, so its shadow records the intent that startWithQuery
        // starts. An empty query is enough to produce it.
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        DiscoverRecipesSearchActivity.startWithQuery(origin, "")
        assertEquals(DiscoverRecipesSearchActivity::class.java.name, declared(shadowOf(origin).nextStartedActivity))
    }

    @Test
    fun theFoodDetailsEditOpensTheFoodEditor() {
        // Only this test points the food base URL at the server, so the details screen loads f1
        // from it; the @After removes the URL again.
        NetworkingSettings.putString(FOOD_BASE_URL, server.baseUrl())
        val link = Uri.parse("https://app.example/myday-details?type=WWFOOD&id=f1")
        val intent = offMain { MyDayDetailsDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        val screen = Robolectric.buildActivity(FoodDetailsActivity::class.java, intent).setup()
        // The menu is clicked only once "Apple" shows in the window's view texts, which means the
        // food's data has reached the screen.
        waitFor("the food's name", step = ::pumpMainLooper) { "Apple" in viewTexts(screen.get().window.decorView) }

        // clickMenuItem returns false when no item with that id can be clicked, so a missing edit
        // entry fails here.
        assertTrue(shadowOf(screen.get()).clickMenuItem(R.id.menu_edit))
        var edit: Intent? = null
        // The editor start can follow further main-looper work, so each step polls
        // nextStartedActivity and keeps the first non-null intent in edit.
        waitFor("the editor", step = ::pumpMainLooper) { shadowOf(screen.get()).nextStartedActivity?.also { edit = it } != null }
        assertEquals(FoodEditActivity::class.java.name, declared(edit!!))
        // The editor gets the food's name as its "name" extra, the same "Apple" the server
        // returned.
        assertEquals("Apple", edit!!.getStringExtra("name"))
        screen.pause().stop().destroy()
    }

    @Test
    fun theWeeklyAllowanceRowOpensTheResetDayScreen() {
        val screen = Robolectric.buildActivity(FoodSettingsActivity::class.java).setup()
        val fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<FoodSettingsPreferenceFragment>().first()
        val key = member.app.getString(R.string.key_tracker_food_pref_weekly_allowance_reset_day)
        // The preference screen is attached after the fragment starts. row() therefore reads it
        // again on each call, and the null-safe call returns null until it exists.
        fun row() = fragment.preferenceManager.preferenceScreen?.findPreference<Preference>(key)
        waitFor("the settings", step = ::pumpMainLooper) { row() != null }

        // The started intent is read straight after the click with no waiting, so the click must
        // start the reset-day screen on the same call.
        row()!!.performClick()
        val started = shadowOf(screen.get()).nextStartedActivity
        assertEquals(WeeklyAllowanceResetDayActivity::class.java.name, declared(started))
        screen.pause().stop().destroy()
        // Runs main-looper tasks posted while the screen was torn down.
        pumpMainLooper()
    }

    @Test
    fun theLabelScannerMyDayScreensAndInviteShareReceiverAreDeclared() {
        val app = member.app
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        // startForResult starts through the origin, so the intent is taken from its shadow. The
        // GLP-1 helpers below only build intents, which are resolved directly.
        CopyPasteActivity.startForResult(origin, "copyPaste")
        assertEquals(CopyPasteActivity::class.java.name, declared(shadowOf(origin).nextStartedActivity))
        assertEquals(GLP1MealSelectionActivity::class.java.name, declared(GLP1MealSelectionActivity.getOpenIntent(app, "home")))
        val review = GlpRecommendationReviewActivity.getOpenIntent(app, "m1", Glp1Constants.ExploreEntryPoint.EX_LoggingBox_Apprec_Profile_AfterLog)
        assertEquals(GlpRecommendationReviewActivity::class.java.name, declared(review))
        // The calculator's label scanner button.
        CalculatorActivity.startWith(origin, "0123456789012", IngredientType.NOT_INGREDIENT)
        // The calculator is built from the intent startWith recorded, so it gets the extras
        // startWith put in.
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java, shadowOf(origin).nextStartedActivity).setup()
        calculator.get().findViewById<View>(R.id.nutrition_scanner_button).performClick()
        var scanner: Intent? = null
        waitFor("the label scanner", step = ::pumpMainLooper) { shadowOf(calculator.get()).nextStartedActivity?.also { scanner = it } != null }
        assertEquals(NutritionScannerActivity::class.java.name, declared(scanner!!))
        calculator.pause().stop().destroy()
        // The invite share chooser's PendingIntent names this receiver.
        val share = app.packageManager.queryBroadcastReceivers(Intent(app, IafActivity.IafShareReceiver::class.java), 0)
        assertEquals(IafActivity.IafShareReceiver::class.java.name, share.single().activityInfo.name)
    }

    @Test
    fun connectsWayBackToTheFeedOpensTheMainScreen() {
        // The share post screen, group info and show-follow send it, limited to the app's package.
        val back = Intent("com.belvarex.mobile.ACTION_CONNECT_FEED").setPackage(member.app.packageName)
        // The intent has an action and a package but no component, so it resolves through intent
        // filters, and setPackage limits matches to the app's own components.
        assertEquals(MainActivity::class.java.name, declared(back))
    }
}
