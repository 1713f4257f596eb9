// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_browse_rewards_action: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_browse_rewards_action.view

import com.belvarex.rewards.R

val android.view.View.footerAction: android.widget.TextView get() = findViewById(R.id.footerAction)
