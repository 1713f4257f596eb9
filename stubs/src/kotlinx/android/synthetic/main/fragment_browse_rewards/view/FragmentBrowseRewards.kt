// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout fragment_browse_rewards: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.fragment_browse_rewards.view

import com.belvarex.rewards.R

val android.view.View.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.view.View.availableWinsHeader: android.widget.TextView get() = findViewById(R.id.availableWinsHeader)
val android.view.View.rewardsTierListLoadingContainer: com.facebook.shimmer.ShimmerFrameLayout get() = findViewById(R.id.rewardsTierListLoadingContainer)
val android.view.View.swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
val android.view.View.browseRewardsViewSwitcher: android.widget.ViewFlipper get() = findViewById(R.id.browseRewardsViewSwitcher)
val android.view.View.rewardsTierRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rewardsTierRecyclerView)
