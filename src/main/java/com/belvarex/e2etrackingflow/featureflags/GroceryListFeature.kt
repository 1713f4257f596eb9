/*
 * Decides whether the add-to-grocery-list button is shown, based on the current region's locale,
 * the signed-in user's GLP-1 status and a feature flag.
 */
package com.belvarex.e2etrackingflow.featureflags

import android.content.Context
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.networking.Region
import java.util.Locale

internal object GroceryListFeature {

    fun displayAddToGroceryListButton(context: Context): Boolean {
        val userManager = context.getAppComponent().userManager()
        // US locale only. Then the button shows if isGlpEnabled is not true (a missing user gives
        // null, which also passes) or if GROCERY_LIST_GLP1 is on.
        return Region.Provider.currentRegion.locale == Locale.US &&

                (userManager.getUserBlocking()?.isGlpEnabled() != true ||
                        FoodFeature.GROCERY_LIST_GLP1.isEnabled())
    }
}
