/*
 * Robolectric tests that resolve the builder deep links through their plugins and open the
 * activity each one returns. Each test builds a link from a string resource, checks that the
 * plugin routes it and which class its intent targets, then runs that activity through setup and
 * checks a view or fragment before destroying it. For the more-details tests, recipeWith opens the
 * recipe builder, adds one ingredient and types a name, and moreDetails then opens the
 * more-details fragment from that screen. The two BDS tests force an experiment flag on in the
 * "experiments_forced" settings and clear it in finally, so the flag is off again for every later
 * test.
 */
package com.belvarex.food.builder

import android.net.Uri
import android.widget.EditText
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.builder.meal.BDSMealBuilderActivity
import com.belvarex.food.builder.meal.CreateMealDeepLinkPlugin
import com.belvarex.food.builder.meal.MealBuilderActivity
import com.belvarex.food.builder.recipe.CreateRecipeDeepLinkPlugin
import com.belvarex.food.builder.recipe.RecipeBuilderActivity
import com.belvarex.food.builder.recipe.RecipeIngredients
import com.belvarex.food.builder.recipe.RecipeMoreDetailFragment
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.belvarex.food.builder.recipe.RecipeBlendedDialogFragment
import org.junit.Assert.assertFalse
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The create-meal, create-recipe and recipe-builder deep links open the builders (their BDS flags off, then on). */
@RunWith(RobolectricTestRunner::class)
class BuilderScreensTest {

    /**
     * The rule supplies member.app, the application context used here for strings, plugin calls
     * and intents.
     */
    @get:Rule val member = FoodMember()

    /**
     * The scheme and host are fixed, so only the path read from the resource [path] differs
     * between links.
     */
    private fun link(path: Int) = Uri.Builder().scheme("https").authority("www.wellnessbrand.example").path(member.app.getString(path)).build()

    @Test
    fun theCreateMealLinkOpensTheMealBuilder() {
        val link = link(R.string.deeplink_create_meal)
        assertTrue(CreateMealDeepLinkPlugin.shouldRoute(member.app, link))
        // getIntents is a suspend call, so runBlocking waits for it; single() fails the test
        // unless the plugin returns exactly one intent.
        val intent = runBlocking { CreateMealDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(MealBuilderActivity::class.java.name, intent.component?.className)

        // setup() runs create, start and resume; pumping the main looper afterwards runs the work
        // those steps posted, so the meal name field can be found.
        val screen = Robolectric.buildActivity(MealBuilderActivity::class.java, intent).setup()
        pumpMainLooper()
        assertNotNull(screen.get().findViewById<EditText>(R.id.meal_name))
        // The activity is taken through the rest of its lifecycle so nothing it started is left
        // running into the next test.
        screen.pause().stop().destroy()
    }

    @Test
    fun theCreateRecipeLinkOpensTheRecipeBuilder() {
        val link = link(R.string.deeplink_create_recipe)
        assertTrue(CreateRecipeDeepLinkPlugin.shouldRoute(member.app, link))
        val intent = runBlocking { CreateRecipeDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(RecipeBuilderActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(RecipeBuilderActivity::class.java, intent).setup()
        pumpMainLooper()
        // The recipe builder holds its editable content in a fragment, so the check goes through
        // the fragment manager rather than findViewById.
        assertNotNull(screen.get().supportFragmentManager.findFragmentById(R.id.recipe_detail_fragment))
        screen.pause().stop().destroy()
    }

    /** The recipe builder, from the create-recipe link, with [ingredient] (as the food details hand it on) and a name. */
    private fun recipeWith(ingredient: Food): ActivityController<RecipeBuilderActivity> {
        val intent = runBlocking { CreateRecipeDeepLinkPlugin.getIntents(member.app, link(R.string.deeplink_create_recipe), false) }.single()
        val screen = Robolectric.buildActivity(RecipeBuilderActivity::class.java, intent).setup()
        pumpMainLooper()
        // portions.single() requires the food to carry exactly one portion, which food() gives it;
        // the ingredient is added at quantity 1f.
        RecipeIngredients.add(ingredient, ingredient.portions.single(), 1f, null, FoodSingleton.getComponent(screen.get()).modelManagerFoods, 1f)
        // Pausing and resuming shows the screen again after the ingredient was added behind it, as
        // returning from the food details would.
        screen.pause().resume()
        val details = screen.get().supportFragmentManager.findFragmentById(R.id.recipe_detail_fragment)!!.requireView()
        // The name field of the header shown (the screen has one with a photo and one without).
        fun all(view: View): List<View> = if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } + view else listOf(view)
        (all(details).single { it.id == R.id.recipe_name && it.isShown } as EditText).setText("Apple pie")
        // The looper is pumped until the button turns enabled; the tests that open more details
        // rely on that wait.
        waitFor("the more details button", step = ::pumpMainLooper) { details.findViewById<View>(R.id.add_more_details).isEnabled }
        return screen
    }

    /** The builder's "add more details": its more details screen. */
    private fun moreDetails(screen: ActivityController<RecipeBuilderActivity>): View {
        // The click is expected to add the fragment tagged "RecipeMoreDetailFragment"; if it is
        // absent, the cast throws.
        screen.get().supportFragmentManager.findFragmentById(R.id.recipe_detail_fragment)!!.requireView().findViewById<View>(R.id.add_more_details).performClick()
        pumpMainLooper()
        return (screen.get().supportFragmentManager.findFragmentByTag("RecipeMoreDetailFragment") as RecipeMoreDetailFragment).requireView()
    }

    /**
     * The single portion "p1" satisfies recipeWith's portions.single(); [zeroPoints] decides
     * whether the blended question is shown.
     */
    private fun food(zeroPoints: Boolean) = Food(id = "f1", versionId = "v-f1", displayName = "Apple", sourceType = FoodSourceType.WWFOOD,
        isZeroPoints = zeroPoints, portions = listOf(Portion(id = "p1")))

    /** A named recipe with an ingredient opens its more details; the times entered (1 to 719 minutes) stay with the recipe. */
    @Test
    fun theRecipesMoreDetailsKeepTheTimesEnteredWithinTwelveHours() {
        val screen = recipeWith(food(zeroPoints = false))
        var view = moreDetails(screen)
        // On the first visit the title is the "add" wording; after details were saved it becomes
        // the "edit" wording, as checked below.
        assertEquals(member.app.getString(R.string.recipe_builder_more_add_recipe_details), view.findViewById<TextView>(R.id.recipe_more_details_title).text.toString())
        assertFalse("no zero-point ingredient: no blended question", view.findViewById<View>(R.id.blended_layout).isShown)
        val prep = view.findViewById<EditText>(R.id.recipe_prep_time)
        prep.setText("20")
        // 720 minutes is twelve hours, one past the 719 allowed, so the field goes back to the
        // last valid value, "20".
        prep.setText("720")
        assertEquals("20", prep.text.toString())
        // Going back closes the more-details screen; reopening it must still show "20".
        screen.get().onBackPressed()
        pumpMainLooper()

        view = moreDetails(screen)
        assertEquals("20", view.findViewById<EditText>(R.id.recipe_prep_time).text.toString())
        assertEquals(member.app.getString(R.string.recipe_builder_more_edit_recipe_details), view.findViewById<TextView>(R.id.recipe_more_details_title).text.toString())
        screen.pause().stop().destroy()
    }

    /** A time typed past what a number holds (the field takes any digits) is rolled back like one past twelve hours. */
    @Test
    fun aRecipeTimeTooLongForANumberIsRolledBack() {
        val screen = recipeWith(food(zeroPoints = false))
        val prep = moreDetails(screen).findViewById<EditText>(R.id.recipe_prep_time)
        prep.setText("20")
        // 99999999999 is larger than Int's maximum of 2147483647, so the text cannot be read as a
        // number and the field reverts to "20".
        prep.setText("99999999999")
        assertEquals("20", prep.text.toString())
        screen.pause().stop().destroy()
    }

    /** A zero-point ingredient asks whether the recipe is blended: its info opens `RecipeBlendedDialogFragment`, the answer stays. */
    @Test
    fun aZeroPointIngredientAsksWhetherTheRecipeIsBlended() {
        val screen = recipeWith(food(zeroPoints = true))
        var view = moreDetails(screen)
        assertTrue(view.findViewById<View>(R.id.blended_layout).isShown)
        // Tapping the blended info target should show the dialog fragment tagged
        // "blendedInfoDialog".
        view.findViewById<View>(R.id.blended_target).performClick()
        pumpMainLooper()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("blendedInfoDialog") is RecipeBlendedDialogFragment)
        // getLatestDialog returns the most recently shown dialog; the assertion message is the
        // text itself, so a failure prints it.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.startsWith(member.app.getString(R.string.blended_info_title)))
        // The dialog is dismissed first so that the yes button on the screen behind it can be
        // clicked.
        ShadowDialog.getLatestDialog().dismiss()
        view.findViewById<View>(R.id.yes_button).performClick()
        screen.get().onBackPressed()
        pumpMainLooper()

        view = moreDetails(screen)
        // The "yes" answer given before going back is still checked when the screen opens again.
        assertTrue(view.findViewById<RadioButton>(R.id.yes_button).isChecked)
        screen.pause().stop().destroy()
    }

    @Test
    fun withTheBdsFlagOnTheCreateRecipeLinkOpensTheBdsRecipeBuilder() {
        val forced = MutableProviderSettings("experiments_forced")
        // The stored ForcedFlag turns RECIPE_CREATION_BDS on; the first argument is passed as it
        // stands.
        forced.store(ForcedFlag(1911, ExperimentId(FoodFeature.RECIPE_CREATION_BDS.name), true))
        try {
            val recipe = runBlocking { CreateRecipeDeepLinkPlugin.getIntents(member.app, link(R.string.deeplink_create_recipe), false) }.single()
            assertEquals(BDSRecipeBuilderActivity::class.java.name, recipe.component?.className)

            val screen = Robolectric.buildActivity(BDSRecipeBuilderActivity::class.java, recipe).setup()
            // The BDS builder is drawn with Compose, so texts() reads the unmerged semantics tree
            // and not the views.
            wakeComposeDispatcher()
            fun texts() = composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            // Each step pumps the looper and lays out the Compose roots until the create-recipe
            // title is among the texts.
            waitFor("the recipe builder", step = { pumpMainLooper(); layoutComposeRoots() }) { member.app.getString(R.string.create_recipe_title) in texts() }
            screen.pause().stop().destroy()
        } finally {
            // Clearing in finally removes the forced flag even when an assertion fails, so other
            // tests run with it off.
            forced.clear()
        }
    }

    @Test
    fun withTheBdsFlagOnTheCreateMealLinkOpensTheBdsMealBuilder() {
        val forced = MutableProviderSettings("experiments_forced")
        // The flag's name comes from the e2etrackingflow FoodFeature, written out in full because
        // the FoodFeature imported above is a different class.
        forced.store(ForcedFlag(2311, ExperimentId(com.belvarex.e2etrackingflow.feature.FoodFeature.MEAL_CREATION_BDS.name), true))
        try {
            val meal = runBlocking { CreateMealDeepLinkPlugin.getIntents(member.app, link(R.string.deeplink_create_meal), false) }.single()
            assertEquals(BDSMealBuilderActivity::class.java.name, meal.component?.className)

            val screen = Robolectric.buildActivity(BDSMealBuilderActivity::class.java, meal).setup()
            pumpMainLooper()
            assertNotNull(screen.get().findViewById<EditText>(R.id.meal_name))
            // Beyond the meal name field, the BDS meal builder must also have its view model in
            // place after setup.
            assertNotNull(screen.get().mealBuilderViewModel)
            screen.pause().stop().destroy()
        } finally {
            forced.clear()
        }
    }

    @Test
    fun theRecipeBuilderLinkOpensTheRecipeBuilderOverTheMainScreen() {
        val compat = link(R.string.deeplink_recipe_builder_compat)
        // Routing is checked on the compat path, while the intents below come from the main
        // recipe-builder path.
        assertTrue(RecipeBuilderDeepLinkPlugin.shouldRoute(member.app, compat))
        val intents = runBlocking { RecipeBuilderDeepLinkPlugin.getIntents(member.app, link(R.string.deeplink_recipe_builder), false) }
        // Two intents in this order: the main screen first and the recipe builder last, so the
        // builder opens on top of it.
        assertEquals(listOf(MainActivity::class.java.name, RecipeBuilderActivity::class.java.name), intents.map { it.component?.className })
    }
}
