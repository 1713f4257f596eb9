/*
 * Sends search insight events for a tapped food. logClickAction builds click events with hit
 * positions, and logTrackAction builds conversion events without them, one event per analytics
 * record. Both pass their list to sendData, which wraps it in a ClickAnalyticsRequest, posts it
 * through ClickAnalyticsService and keeps the subscription in a shared CompositeDisposable.
 * Nothing is sent unless setIsMainSearchEntryPoint(true) was called first, and dispose cancels
 * pending posts.
 */
package com.belvarex.search.analytics.algoliasearch

import com.belvarex.search.model.SearchFoodAnalytics
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AlgoliaSearchClickAnalyticsHelper constructor(
    private val clickAnalyticsService: ClickAnalyticsService
) {
    private val tag = this::class.java.simpleName
    private val disposables = CompositeDisposable()
    /**
     * Starts false, so both log methods do nothing until the flag is set.
     */
    private var isMainSearchEntryPoint = false

    /**
     * Tracks click event for each insight in [analytics] data
     *
     * @param foodId, the ID for the single food that has been tapped
     * @param analytics, analytics data or all the queries that contributed to this data set
     */
    fun logClickAction(foodId: String?, analytics: List<SearchFoodAnalytics>?) {
        // A null foodId or a null list skips the event entirely, but an empty list still reaches
        // sendData with no events in it.
        foodId?.let {
            analytics?.let {
                if (isMainSearchEntryPoint) {
                    // Each record gives its own event with the same foodId: records at hit
                    // positions 3 and 7 give two events with positions [3] and [7].
                    val analyticsRequestItems = analytics.map {
                        ClickAnalyticsRequestItem(
                            "click",
                            "Segmented Search",
                            listOf(foodId),
                            it.queryID ?: "",
                            listOf(it.hitPosition),
                            it.index
                        )
                    }
                    sendData(analyticsRequestItems)
                }
            }
        }
    }

    fun logTrackAction(foodId: String?, analytics: List<SearchFoodAnalytics>?) {
        foodId?.let {
            analytics?.let {
                if (isMainSearchEntryPoint) {
                    // Conversion events carry a null positions list, unlike click events.
                    val analyticsRequestItems = analytics.map {
                        ClickAnalyticsRequestItem(
                            "conversion",
                            "Tracking",
                            listOf(foodId),
                            it.queryID ?: "",
                            null,
                            it.index
                        )
                    }
                    sendData(analyticsRequestItems)
                }
            }
        }
    }

    /**
     * After this, the CompositeDisposable disposes any subscription added later, so further sends
     * are cancelled at once.
     */
    fun dispose() {
        disposables.dispose()
    }

    fun setIsMainSearchEntryPoint(isValid: Boolean) {
        isMainSearchEntryPoint = isValid
    }

    private fun sendData(requestItems: List<ClickAnalyticsRequestItem>) {
        val request = ClickAnalyticsRequest(requestItems)
        disposables += clickAnalyticsService.sendAnalyticsData(request)
            .observeOn(Schedulers.io())
            .subscribeBy(
                onComplete = {
                    // no-op
                },
                onError = {
                    // 6 is the error priority
                    val tree = Timber.tagged(tag)
                    if (tree.isLoggable(6, null)) {
                        // Failures are only logged, with the throwable and an empty message, and
                        // nothing retries the post.
                        tree.rawLog(6, null, it, "")
                    }
                }
            )
    }
}
