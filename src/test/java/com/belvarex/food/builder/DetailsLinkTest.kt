/*
 * Tests that the details deep links route to the right screens with the item named in the link.
 * sheetArguments resolves a link through DetailsDeepLinkPlugin, checks that the last intent
 * targets the details sheet and reads the arguments of an activity built from it. The tests check
 * both link forms: the query form, which carries a tracked entry, and the path form.
 */
package com.belvarex.food.builder

import android.net.Uri
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.food.FoodMember
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The details deep link opens the details sheet with the item the link names, in either form; the item details link a recipe's screen. */
@RunWith(RobolectricTestRunner::class)
class DetailsLinkTest {

    @get:Rule val member = FoodMember()

    private fun sheetArguments(link: String): Arguments {
        // last() takes the final intent, which must be the sheet; the activity is only constructed
        // with it, and its lifecycle is not run.
        val intent = runBlocking { DetailsDeepLinkPlugin().getIntents(member.app, Uri.parse(link), false) }.last()
        assertEquals(DetailsBottomSheetActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(DetailsBottomSheetActivity::class.java, intent).get().arguments
    }

    @Test
    fun theSheetGetsTheLinkedItem() {
        // In the path form, the last segment gives the source type and the id, separated by ":".
        assert(DetailsDeepLinkPlugin().shouldRoute(member.app, Uri.parse("https://www.wellnessbrand.example/details/WWFOOD:f1")))
        // In the query form, the type, id, entry id, time of day ("evening") and quantity ("2")
        // all come from the query parameters.
        val tracked = sheetArguments("https://www.wellnessbrand.example/details?QUERY_PARAM_TYPE=MEMBERFOOD&QUERY_PARAM_ID=f2" +
            "&QUERY_PARAM_ENTRY_ID=e7&QUERY_PARAM_TIME_OF_DAY=evening&QUERY_PARAM_QUANTITY=2").trackedItem!!
        // Expected values: "evening" becomes TimeOfDay.EVENING and "2" becomes 2f.
        assertEquals(listOf("f2", "e7", FoodSourceType.MEMBERFOOD, TimeOfDay.EVENING, 2f),
            listOf(tracked.id, tracked.entryId, tracked.sourceType, tracked.timeOfDay, tracked.quantity))

        // The path form yields Arguments equal to one built with only the id and source type set.
        assertEquals(Arguments(id = "f1", sourceType = FoodSourceType.WWFOOD),
            sheetArguments("https://www.wellnessbrand.example/details/WWFOOD:f1"))
    }

    @Test
    fun theItemDetailsLinkHandsTheRecipeToItsScreen() {
        // A WWRECIPE type in the item-details link routes to the recipe details screen with id r9.
        val link = Uri.parse("https://www.wellnessbrand.example/item-details?type=WWRECIPE&id=r9")
        val intent = runBlocking { MyDayDetailsDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(E2ERecipeDetailsActivity::class.java.name, intent.component?.className)
        assertEquals(Arguments(id = "r9", sourceType = FoodSourceType.WWRECIPE),
            Robolectric.buildActivity(E2ERecipeDetailsActivity::class.java, intent).get().arguments)
    }
}
