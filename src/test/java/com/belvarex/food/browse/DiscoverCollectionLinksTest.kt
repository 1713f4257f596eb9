/*
 * Checks the discover collection deep links. collectionOpened asserts that a plugin accepts a link
 * and takes the single intent it builds off the main thread. It then checks that the intent
 * targets DiscoverRecipesResultsActivity and returns the DiscoverCollection parcelled under
 * KEY_RECIPE_COLLECTION. One test reads the collection id from that parcel; the other compares the
 * internal filters of the fixed-collection links.
 */
package com.belvarex.food.browse

import android.net.Uri
import androidx.core.content.IntentCompat
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.results.DiscoverGirlDinnersDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipePicklesDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.browse.discoverrecipes.results.DiscoverZpfDeepLink
import com.belvarex.food.browse.discoverrecipes.results.deeplink.DiscoverCocktailByPeterMadrigalDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.results.deeplink.DiscoverRecipesByCollectionIdDeepLink
import com.belvarex.food.browse.discoverrecipes.results.deeplink.DiscoverThemacrobaristaDeepLinkPlugin
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.host.offMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The discover collection links (as PluginInitializer registers them) open the discover results of their collection. */
@RunWith(RobolectricTestRunner::class)
class DiscoverCollectionLinksTest {

    @get:Rule val member = FoodMember()

    /**
     * Every link shares one host and differs only in its path.
     */
    private fun link(path: String) = Uri.parse("https://app.example$path")

    private fun collectionOpened(plugin: LoginPlugin.Route.DeepLink, link: Uri): DiscoverCollection {
        assertTrue("$plugin routes $link", plugin.shouldRoute(member.app, link))
        // getIntents runs off the main thread through offMain; single() fails unless exactly one
        // intent comes back.
        val intent = offMain { plugin.getIntents(member.app, link, false) }!!.single()
        assertEquals(DiscoverRecipesResultsActivity::class.java.name, intent.component?.className)
        // A missing extra makes !! throw, failing the test.
        return IntentCompat.getParcelableExtra(intent, "KEY_RECIPE_COLLECTION", DiscoverCollection::class.java)!!
    }

    @Test
    fun aCollectionIdLinkOpensThatCollection() {
        val prefix = member.app.getString(R.string.deeplink_discover_recipes_by_collection_id)
        // The id is what follows the resource's prefix, so prefix/c42 gives c42; a /recipes path
        // with the same id must not route.
        assertEquals("c42", collectionOpened(DiscoverRecipesByCollectionIdDeepLink, link("$prefix/c42")).id)
        assertFalse(DiscoverRecipesByCollectionIdDeepLink.shouldRoute(member.app, link("/recipes/c42")))
    }

    @Test
    fun eachFixedCollectionLinkOpensItsTaggedCollection() {
        // Each fixed-collection plugin paired with the string resource holding its link path.
        val links = mapOf(
            DiscoverZpfDeepLink to R.string.deeplink_recipes_zpf_recipes,
            DiscoverGirlDinnersDeepLinkPlugin to R.string.deeplink_discover_girl_dinner,
            DiscoverRecipePicklesDeepLinkPlugin to R.string.deeplink_discover_recipe_pickles,
            DiscoverThemacrobaristaDeepLinkPlugin to R.string.deeplink_discover_themacrobarista,
            DiscoverCocktailByPeterMadrigalDeepLinkPlugin to R.string.deeplink_discover_cocktailByPeterMadrigal,
        )
        // Each link's collection must carry an internal filter; !! fails the test on null.
        val filters = links.map { (plugin, path) ->
            collectionOpened(plugin, link(member.app.getString(path))).internalFilter!!
        }
        // Every filter must be a collection tag filter, and no two may match: five links must give
        // five distinct filters.
        assertTrue(filters.all { it.contains("contentTags.food_recipe collections.tags:") })
        assertEquals("each link its own collection", links.size, filters.toSet().size)
    }
}
