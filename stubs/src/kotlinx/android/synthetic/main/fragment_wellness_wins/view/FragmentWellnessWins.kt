// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout fragment_wellness_wins: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.fragment_wellness_wins.view

import com.belvarex.rewards.R

/**
 * Each read calls findViewById again, and since the declared type is not nullable, an id missing
 * from the view throws NullPointerException, where the plugin's property gave null.
 */
val android.view.View.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
val android.view.View.nestedScrollView: androidx.core.widget.NestedScrollView get() = findViewById(R.id.nestedScrollView)
val android.view.View.totalWinsHeaderViewSwitcher: android.widget.ViewFlipper get() = findViewById(R.id.totalWinsHeaderViewSwitcher)
val android.view.View.totalWinsHeader: android.widget.TextView get() = findViewById(R.id.totalWinsHeader)
val android.view.View.weeklyWinsProgressView: com.belvarex.rewards.wellnesswins.ui.view.WeeklyWinsProgressView get() = findViewById(R.id.weeklyWinsProgressView)
val android.view.View.browseRewardsCard: com.belvarex.rewards.wellnesswins.ui.view.BrowseRewardsCardView get() = findViewById(R.id.browseRewardsCard)
val android.view.View.redeemedRewardsCarousel: com.belvarex.rewards.wellnesswins.ui.view.RedeemedRewardsCarouselView get() = findViewById(R.id.redeemedRewardsCarousel)
val android.view.View.wellnessWinsError: android.widget.TextView get() = findViewById(R.id.wellnessWinsError)
val android.view.View.wellnessWinsGroup: androidx.constraintlayout.widget.Group get() = findViewById(R.id.wellnessWinsGroup)
val android.view.View.wellnessWinsErrorGroup: androidx.constraintlayout.widget.Group get() = findViewById(R.id.wellnessWinsErrorGroup)
