// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_reward_detail_section: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_reward_detail_section.view

import com.belvarex.rewards.R

val android.view.View.sectionTitle: android.widget.TextView get() = findViewById(R.id.sectionTitle)
val android.view.View.sectionMessage: android.widget.TextView get() = findViewById(R.id.sectionMessage)
