// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_browse_rewards_header: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_browse_rewards_header.view

import com.belvarex.rewards.R

val android.view.View.tierLevel: android.widget.TextView get() = findViewById(R.id.tierLevel)
val android.view.View.tierMinimumWins: android.widget.TextView get() = findViewById(R.id.tierMinimumWins)
