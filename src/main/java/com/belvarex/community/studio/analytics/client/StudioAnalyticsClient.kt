/*
 * Sends a list of user events as one batch by wrapping it in a map under one fixed field name and
 * posting it through the service. The request runs on a new thread, and the string reply or error
 * reaches the caller's subscriber on the Android main thread.
 */
package com.belvarex.community.studio.analytics.client

import com.belvarex.community.studio.analytics.model.UserEvent

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StudioAnalyticsClient(private val analyticsService: StudioAnalyticsService) {
    fun sendBatchEvents(userEvents: List<UserEvent>, subscriber: SingleSubscriber<String>) {
        val batch = HashMap<String, List<UserEvent>>()
        batch[BATCH_FIELD_NAME] = userEvents

        analyticsService.sendBatchAnalytics(batch)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    companion object {

        private const val BATCH_FIELD_NAME = "user_events"
    }
}
