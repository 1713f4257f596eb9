// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_browse_reward_item: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_browse_reward_item.view

import com.belvarex.rewards.R

val android.view.View.image: android.widget.ImageView get() = findViewById(R.id.image)
val android.view.View.title: android.widget.TextView get() = findViewById(R.id.title)
