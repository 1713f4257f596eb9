// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_redeemed_reward_compact_card: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_redeemed_reward_compact_card.view

import com.belvarex.rewards.R

val android.view.View.rewardCompactImage: android.widget.ImageView get() = findViewById(R.id.rewardCompactImage)
val android.view.View.rewardCompactTitle: android.widget.TextView get() = findViewById(R.id.rewardCompactTitle)
val android.view.View.rewardCompactDate: android.widget.TextView get() = findViewById(R.id.rewardCompactDate)
