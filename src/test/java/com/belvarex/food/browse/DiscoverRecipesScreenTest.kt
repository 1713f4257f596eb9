package com.belvarex.food.browse

import android.net.Uri
import com.belvarex.food.FoodMember
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesFragment
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The recipes link opens the discover-recipes screen with its recipes page. */
@RunWith(RobolectricTestRunner::class)
class DiscoverRecipesScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theRecipesLinkOpensDiscoverRecipes() {
        val intent = offMain { DiscoverRecipesDeepLinkPlugin.getIntents(member.app, Uri.parse("https://app.example/recipes"), false) }.single()
        val screen = Robolectric.buildActivity(DiscoverRecipesActivity::class.java, intent).setup()
        pumpMainLooper()
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is DiscoverRecipesFragment })
        screen.pause().stop().destroy()
    }
}
