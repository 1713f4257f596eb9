// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_reward_detail_header: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_reward_detail_header.view

import com.belvarex.rewards.R

val android.view.View.name: android.widget.TextView get() = findViewById(R.id.name)
val android.view.View.cost: android.widget.TextView get() = findViewById(R.id.cost)
val android.view.View.type: android.widget.TextView get() = findViewById(R.id.type)
val android.view.View.expirationDate: android.widget.TextView get() = findViewById(R.id.expirationDate)
