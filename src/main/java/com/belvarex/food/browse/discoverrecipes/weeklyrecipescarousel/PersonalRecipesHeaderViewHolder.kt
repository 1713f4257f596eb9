/*
 * Fills a ComposeView with the themed personal recipes header and turns its two taps into
 * navigation. After each navigation it logs an analytics action. The header is only drawn when the
 * bound item carries a header model, so an item without one leaves whatever content the view
 * already held.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.belvarex.analytics.Analytics
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.browse.discoverrecipes.myfoodcard.callSavedActivity
import com.belvarex.food.browse.discoverrecipes.ui.PersonalRecipesHeader
import com.belvarex.food.myfood.presentation.MemberItemsActivity
import com.belvarex.theme.WWTheme

class PersonalRecipesHeaderViewHolder(
    private val view: ComposeView,
    private val analytics: Analytics,
) : DiscoverRecipesBaseViewHolder(view) {

    override fun bind(item: AllAlbumFeatured) {
        item.personalRecipesHeaderModel?.let { personalRecipesHeaderModel ->
            view.setContent {
                WWTheme {
                    PersonalRecipesHeader(
                        model = personalRecipesHeaderModel,
                        onSavedTap = ::onSavedTapped,
                        onCreatedByYouTap = ::onCreatedByYouTapped,
                    )
                }
            }
        }
    }

    /**
     * This is a no-op because taps are handled by the Compose callbacks below, not by the base
     * holder's tap path.
     */
    override fun onViewTapped(context: Context, collection: AllAlbumFeatured, analytics: Analytics) = Unit

    private fun onSavedTapped() {
        // The ComposeView's context is used to start the activity, so this must run while the view
        // is attached.
        val context = view.context
        context.callSavedActivity()
        // The action is tracked only after the saved screen has been launched.
        FoodAnalyticsUtil.trackAction(analytics, "food_browse_saved")
    }

    private fun onCreatedByYouTapped() {
        val context = view.context
        context.startActivity(MemberItemsActivity.getIntent(context))
        FoodAnalyticsUtil.trackAction(analytics, "food:browse:recipebuilder")
    }
}
