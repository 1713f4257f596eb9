// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_reward_detail_viewpager: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_reward_detail_viewpager.view

import com.belvarex.rewards.R

val android.view.View.imageViewPager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.imageViewPager)
val android.view.View.imagePositionIndicatorTabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.imagePositionIndicatorTabLayout)
