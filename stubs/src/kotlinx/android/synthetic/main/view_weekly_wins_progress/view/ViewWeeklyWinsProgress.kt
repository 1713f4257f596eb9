// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_weekly_wins_progress: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_weekly_wins_progress.view

import com.belvarex.rewards.R

val android.view.View.weeklyTabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.weeklyTabLayout)
val android.view.View.weeklyWinsViewPager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.weeklyWinsViewPager)
