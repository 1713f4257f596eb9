// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout fragment_weekly_wins_summary: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.fragment_weekly_wins_summary

import com.belvarex.rewards.R

val androidx.fragment.app.Fragment.weekDateRangeText: android.widget.TextView get() = requireView().findViewById(R.id.weekDateRangeText)
val androidx.fragment.app.Fragment.weeklyWinsLoadingContainer: com.facebook.shimmer.ShimmerFrameLayout get() = requireView().findViewById(R.id.weeklyWinsLoadingContainer)
val androidx.fragment.app.Fragment.weeklyWinsSummarySwitcher: android.widget.ViewFlipper get() = requireView().findViewById(R.id.weeklyWinsSummarySwitcher)
val androidx.fragment.app.Fragment.weeklyWinsRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.weeklyWinsRecyclerView)
val androidx.fragment.app.Fragment.newUserWinsMessage: android.widget.TextView get() = requireView().findViewById(R.id.newUserWinsMessage)
