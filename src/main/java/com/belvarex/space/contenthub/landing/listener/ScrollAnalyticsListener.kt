/*
 * Sends scroll-depth analytics events for a RecyclerView. On each scroll callback it turns the
 * last visible item position into a percentage of the item count. A one-way state field lets the
 * 50, 75 and 100 events fire at most once each, and only in that order, for the listener's
 * lifetime. Each event carries the raw position and item count.
 */
package com.belvarex.space.contenthub.landing.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.space.contenthub.common.analytics.ContentHubAction
import com.belvarex.space.contenthub.common.analytics.ContentHubCategory

open class ScrollAnalyticsListener(private val analytics: HasAnalytics) : RecyclerView.OnScrollListener() {

    /**
     * Progress moves only SCROLLED_0 to 50 to 75 to 100 and is never reset. Once it reaches
     * SCROLLED_100, this instance sends nothing more.
     */
    private var scrolledPercent: ScrolledPercent = ScrolledPercent.SCROLLED_0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        layoutManager?.apply {
            val totalSpaces = itemCount
            // The cast throws ClassCastException unless the layout manager is a
            // LinearLayoutManager or a subclass. The position is zero-based, and it is -1 when no
            // item is visible.
            val spaceNumber = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

            computeScrollAnalytics(totalSpaces, spaceNumber)
        }
    }

    private fun computeScrollAnalytics(totalSpaces: Int, spaceNumber: Int) {
        // Example: last visible position 9 of 20 items gives 9 / 20 * 100 = 45, which is in the
        // 50% band. With zero items, the division by zero gives a non-finite float whose Int value
        // falls in no band.
        val scrolledPercentage = ((spaceNumber.toFloat() / totalSpaces) * 100).toInt()

        // The bands are windows, not thresholds. A jump from 40 straight to 80 misses 45..54, so
        // no event fires. Later events also stay blocked until a callback lands in 45..54.
        when {
            scrolledPercentage in 45 until 55 -> {
                // Page Scrolled 50%.
                if (scrolledPercent == ScrolledPercent.SCROLLED_0) {
                    trackScrollAnalytics(totalSpaces, spaceNumber, ContentHubAction.SCROLL_50)
                    scrolledPercent = ScrolledPercent.SCROLLED_50
                }
            }
            scrolledPercentage in 65 until 75 -> {
                // Page Scrolled 75%.
                if (scrolledPercent == ScrolledPercent.SCROLLED_50) {
                    trackScrollAnalytics(totalSpaces, spaceNumber, ContentHubAction.SCROLL_75)
                    scrolledPercent = ScrolledPercent.SCROLLED_75
                }
            }
            scrolledPercentage in 90 until 100 -> {
                // Page Scrolled 100%.
                if (scrolledPercent == ScrolledPercent.SCROLLED_75) {
                    trackScrollAnalytics(totalSpaces, spaceNumber, ContentHubAction.SCROLL_100)
                    scrolledPercent = ScrolledPercent.SCROLLED_100
                }
            }
        }
    }

    /**
     * Both counts are sent as strings. The event name comes from the action, and the category is
     * always the content-hub category.
     */
    private fun trackScrollAnalytics(totalSpaces: Int, spaceNumber: Int, actionType: ContentHubAction) {
        val payload: MutableMap<String, String> = mutableMapOf(
            "space_number" to spaceNumber.toString(),
            "total_spaces" to totalSpaces.toString()
        )

        analytics.getAnalyticsScreen().track(
            AnalyticsEvent.Action(
                name = actionType.value,
                category = ContentHubCategory.CONTENT_HUB.value,
                params = payload
            )
        )
    }
}
