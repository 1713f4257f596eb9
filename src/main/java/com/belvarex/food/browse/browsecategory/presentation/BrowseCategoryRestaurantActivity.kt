/*
 * Hosts the browse-restaurant fragment in content_frame and connects the activity's search view to
 * that fragment's query listener. On first creation, onCreate adds the fragment under a fixed tag.
 * On recreation, it finds the restored fragment by that tag and rewires the listener instead.
 * Base-context wrapping and view-inflation hooks both route through `$InternalALPlugin`.
 */
package com.belvarex.food.browse.browsecategory.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.browse.common.data.RestaurantsCategoryRefIds
import com.belvarex.food.common.model.IngredientType

class BrowseCategoryRestaurantActivity : FoodBaseActivity() {

    companion object {
        fun getIntent(context: Context, ingredientType: IngredientType? = null, goBackToConsolidatedTracking: Boolean = false): Intent =
                Intent(context, BrowseCategoryRestaurantActivity::class.java)
                        .putExtra("ingredient_key", ingredientType)
                        .putExtra("go_back_to_consolidated_tracking", goBackToConsolidatedTracking)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(null)
        // getIntent never puts this extra, so intents built by it fall back to
        // RESTAURANT_NAME.type for the title.
        `$InternalALPlugin`.setActivityTitle(this, intent.getIntExtra("restaurantsCategoryRefIds", RestaurantsCategoryRefIds.RESTAURANT_NAME.type))
        // The fragment manager recreates the fragment after a restore, so adding it again would
        // stack a second copy. The lookup tag must match the one passed to replace in
        // setInitialBrowseList, or the as? cast yields null and no listener is set.
        if (savedInstanceState == null) setInitialBrowseList()
        else (supportFragmentManager.findFragmentByTag("BrowseCategoryRestaurantFragment") as? BrowseCategoryRestaurantFragment)
            ?.let { searchView.setOnQueryTextListener(it.onQueryTextListener) }
    }

    private fun setInitialBrowseList() {
        val fragment = BrowseCategoryRestaurantFragment()
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment, "BrowseCategoryRestaurantFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit()
        // Wired here when the fragment is first created; after a restore onCreate wires the
        // restored fragment.
        searchView.setOnQueryTextListener(fragment.onQueryTextListener)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
