/*
 * Supplies the discover recipes fragment's arguments, always built with true, and ignores the
 * activity passed in.
 */
package com.belvarex.mobile.main.presentation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesFragment

internal object DiscoverRecipesArgsLambda : (FragmentActivity) -> Bundle {
    override fun invoke(it: FragmentActivity): Bundle {
        return DiscoverRecipesFragment.createArgBundle(true)
    }
}
