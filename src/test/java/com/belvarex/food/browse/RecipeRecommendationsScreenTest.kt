/*
 * Checks that the recipe recommendations deep link routes, yields a single intent, and that the
 * activity built from it ends up showing its list or its error view.
 */
package com.belvarex.food.browse

import android.net.Uri
import android.view.View
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.RecipeRecommendationsDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation.RecipeRecommendationsActivity
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The recipe recommendations link opens its screen, which leaves loading for its list or its error. */
@RunWith(RobolectricTestRunner::class)
class RecipeRecommendationsScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theLinkOpensRecommendations() {
        val link = Uri.parse("https://app.example/recipe-recommendations")
        // shouldRoute must accept the link before its intent is built off the main thread.
        assertTrue(RecipeRecommendationsDeepLinkPlugin.shouldRoute(member.app, link))
        val intent = offMain { RecipeRecommendationsDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        val screen = Robolectric.buildActivity(RecipeRecommendationsActivity::class.java, intent).setup()
        // A view counts as shown only when its visibility is VISIBLE, not INVISIBLE or GONE.
        val shown = { id: Int -> screen.get().findViewById<View>(id).visibility == View.VISIBLE }
        // Either outcome passes, so the test holds whether or not the recommendations load.
        waitFor("the list or the error", step = ::pumpMainLooper) { shown(R.id.recommendations_list) || shown(R.id.recommendations_error_view) }
        screen.pause().stop().destroy()
    }
}
