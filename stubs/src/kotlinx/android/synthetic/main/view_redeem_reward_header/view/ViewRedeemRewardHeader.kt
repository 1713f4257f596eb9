// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_redeem_reward_header: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_redeem_reward_header.view

import com.belvarex.rewards.R

val android.view.View.redeemRewardImage: android.widget.ImageView get() = findViewById(R.id.redeemRewardImage)
val android.view.View.redeemRewardName: android.widget.TextView get() = findViewById(R.id.redeemRewardName)
val android.view.View.redeemRewardPrice: android.widget.TextView get() = findViewById(R.id.redeemRewardPrice)
val android.view.View.redeemRewardType: android.widget.TextView get() = findViewById(R.id.redeemRewardType)
