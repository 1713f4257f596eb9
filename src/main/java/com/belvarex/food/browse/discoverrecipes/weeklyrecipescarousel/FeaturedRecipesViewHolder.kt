/*
 * Binds a carousel row to the FeaturedRecipesCarouselCardViewModel the factory attached, and
 * tracks one analytics action per holder when the user scrolls the carousel to its end.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.analytics.Analytics
import com.belvarex.cards.databinding.CardCarouselBinding
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.foundation.ui.view.ScrollSupportedRecyclerView

class FeaturedRecipesViewHolder(private val binding: CardCarouselBinding, val analytics: Analytics) : DiscoverRecipesBaseViewHolder(binding.root) {

    private var isAnalyticsTracked: Boolean = false

    /**
     * The cast fails if the binding holds any other view model type.
     */
    override fun bind(item: AllAlbumFeatured) {
        // Runs any pending data-binding updates at once, before the new featured data is pushed
        // in.
        binding.executePendingBindings()
        (binding.viewModel as FeaturedRecipesCarouselCardViewModel).featured = item.featured
        // A listener is installed only until the action has been tracked; it belongs to the
        // holder, so a recycled holder never tracks again.
        if (!isAnalyticsTracked) {
            binding.carousel.onScrollChangeListener = object : ScrollSupportedRecyclerView.OnScrollChangeListener{
                override fun onScrollChange(recyclerView: RecyclerView) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // The end is reached when the first visible position plus the visible count
                    // equals the item count: with 6 items, 2 visible and the first visible at 4, 4
                    // + 2 = 6 and the action is tracked.
                    if (!isAnalyticsTracked && visibleItemCount + pastVisibleItem == totalItemCount) {
                        FoodAnalyticsUtil.trackAction(analytics, "food:browse:featuredcollectionscroll")
                        isAnalyticsTracked = true
                    }
                }
            }
        }
    }

    /**
     * Left empty, so tapping the row itself does nothing.
     */
    override fun onViewTapped(context: Context, collection: AllAlbumFeatured, analytics: Analytics) {

    }
}
