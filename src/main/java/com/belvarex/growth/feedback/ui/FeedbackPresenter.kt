/*
 * Posts feedback through FeedbackService and passes the outcome to whichever view is attached.
 * start attaches a view and stop detaches it. Results arrive on the main thread and are dropped
 * when no view is attached.
 */
package com.belvarex.growth.feedback.ui

import com.belvarex.growth.feedback.data.FeedbackRequest
import com.belvarex.growth.feedback.data.FeedbackService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FeedbackPresenter(private val feedbackService: FeedbackService) {

    private var view: FeedbackContract.View? = null

    fun start(view: FeedbackContract.View) {
        this.view = view
    }

    fun stop() {
        this.view = null
    }

    /**
     * Each call starts its own subscription on the io scheduler and keeps no handle to it, so
     * stop() does not cancel a request; it only makes the result get ignored.
     */
    fun submitResponse(feedbackRequest: FeedbackRequest) {
        feedbackService.postFeedback(feedbackRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action {
                view?.onSubmitFeedbackSuccess()
            }, Consumer<Throwable> {
                Timber.e(it, "Error posting feedback.")
                view?.onSubmitFeedbackFailure()
            })
    }
}
