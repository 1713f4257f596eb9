/*
 * Starts the recipe search activity with its own startWithQuery from a plain origin activity, then
 * builds DiscoverRecipesSearchActivity from the intent Robolectric recorded. One test checks that
 * the custom action bar sits in the toolbar with a query field and that the filter button is
 * visible. The other opens the filter sheet, picks dinner, applies it and waits for the sheet to
 * close and the filter count to read 1.
 */
package com.belvarex.food.browse

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogFragment
import com.belvarex.food.browse.discoverrecipes.search.DiscoverRecipesSearchActivity
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recipe search (as discover recipes' search bar starts it): its action bar and the search bar's filter button, which opens the filter sheet. */
@RunWith(RobolectricTestRunner::class)
class DiscoverRecipesSearchScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theRecipeSearchShowsItsActionBarAndFilterButton() {
        // The bare Activity only gives startWithQuery a context; Robolectric records the started
        // intent instead of launching it.
        val origin = Robolectric.buildActivity(Activity::class.java).setup()
        DiscoverRecipesSearchActivity.startWithQuery(origin.get(), "soup")
        // The recorded intent, carrying the query "soup", builds the search activity.
        val screen = Robolectric.buildActivity(DiscoverRecipesSearchActivity::class.java, shadowOf(origin.get()).nextStartedActivity).setup()
        pumpMainLooper()
        val bar = screen.get().findViewById<View>(R.id.search_custom_action_bar)
        // The custom action bar must be a direct child of the toolbar and hold the searchQuery
        // text view.
        assertEquals(screen.get().findViewById<Toolbar>(R.id.toolbar), bar.parent)
        assertNotNull(bar.findViewById<TextView>(R.id.searchQuery))
        assertEquals(View.VISIBLE, screen.get().searchWrapper.findViewById<View>(R.id.filter).visibility)
        screen.pause().stop().destroy()
        origin.pause().stop().destroy()
    }

    @Test
    fun aMealTimeChosenInTheFilterSheetIsAppliedToTheSearch() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup()
        DiscoverRecipesSearchActivity.startWithQuery(origin.get(), "soup")
        val screen = Robolectric.buildActivity(DiscoverRecipesSearchActivity::class.java, shadowOf(origin.get()).nextStartedActivity).setup()
        pumpMainLooper()
        // Tapping the filter button brings up FilterDialogFragment; sheet() gives null when there
        // is none or more than one.
        screen.get().searchWrapper.findViewById<View>(R.id.filter).performClick()
        fun sheet() = screen.get().supportFragmentManager.fragments.filterIsInstance<FilterDialogFragment>().singleOrNull()
        waitFor("the filter sheet", step = ::pumpMainLooper) { sheet()?.view != null }
        val view = sheet()!!.requireView()
        val apply = view.findViewById<View>(R.id.applyFilterButton)
        // Apply starts disabled while no filter is chosen, and choosing the dinner chip is what
        // must enable it.
        assertEquals(false, apply.isEnabled)
        view.findViewById<View>(R.id.chipDinner).performClick()
        waitFor("the apply button", step = ::pumpMainLooper) { apply.isEnabled }
        apply.performClick()
        val count = screen.get().findViewById<TextView>(R.id.filterCount)
        // Applying must close the sheet and show a count of 1 for the one chosen meal time.
        waitFor("the applied filter", step = ::pumpMainLooper) { sheet() == null && count.visibility == View.VISIBLE && count.text.toString() == "1" }
        screen.pause().stop().destroy()
        origin.pause().stop().destroy()
    }
}
