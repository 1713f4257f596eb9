// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_browse_rewards_card: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_browse_rewards_card.view

import com.belvarex.rewards.R

/**
 * These properties have non-null types, so reading one on a view that lacks the id throws
 * NullPointerException instead of giving null as the plugin's properties did.
 */
val android.view.View.browseRewardsDescription: android.widget.TextView get() = findViewById(R.id.browseRewardsDescription)
val android.view.View.browseRewardsDescriptionLoadingContainer: com.facebook.shimmer.ShimmerFrameLayout get() = findViewById(R.id.browseRewardsDescriptionLoadingContainer)
val android.view.View.rewardsCard1: android.widget.ImageView get() = findViewById(R.id.rewardsCard1)
val android.view.View.rewardsCard2: android.widget.ImageView get() = findViewById(R.id.rewardsCard2)
val android.view.View.rewardsCard3: android.widget.ImageView get() = findViewById(R.id.rewardsCard3)
val android.view.View.rewardsCard4: android.widget.ImageView get() = findViewById(R.id.rewardsCard4)
val android.view.View.rewardsCard1LoadingContainer: com.facebook.shimmer.ShimmerFrameLayout get() = findViewById(R.id.rewardsCard1LoadingContainer)
val android.view.View.rewardsCard2LoadingContainer: com.facebook.shimmer.ShimmerFrameLayout get() = findViewById(R.id.rewardsCard2LoadingContainer)
val android.view.View.rewardsCard3LoadingContainer: com.facebook.shimmer.ShimmerFrameLayout get() = findViewById(R.id.rewardsCard3LoadingContainer)
val android.view.View.rewardsCard4LoadingContainer: com.facebook.shimmer.ShimmerFrameLayout get() = findViewById(R.id.rewardsCard4LoadingContainer)
val android.view.View.rewardsCardsGroup: androidx.constraintlayout.widget.Group get() = findViewById(R.id.rewardsCardsGroup)
val android.view.View.rewardsCardsLoadingContainerGroup: androidx.constraintlayout.widget.Group get() = findViewById(R.id.rewardsCardsLoadingContainerGroup)
