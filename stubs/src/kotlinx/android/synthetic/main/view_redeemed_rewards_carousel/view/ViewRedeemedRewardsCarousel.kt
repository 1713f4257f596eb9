// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_redeemed_rewards_carousel: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_redeemed_rewards_carousel.view

import com.belvarex.rewards.R

val android.view.View.seeAllRewards: android.widget.TextView get() = findViewById(R.id.seeAllRewards)
val android.view.View.redeemedRewardsCarouselRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.redeemedRewardsCarouselRecyclerView)
val android.view.View.redeemedRewardsCarouselGroup: androidx.constraintlayout.widget.Group get() = findViewById(R.id.redeemedRewardsCarouselGroup)
