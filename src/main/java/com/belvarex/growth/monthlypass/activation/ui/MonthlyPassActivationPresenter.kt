/*
 * Coordinates activation between the screen and the use case. getMonthlyPassStatus shows loading,
 * runs the request on the io scheduler and handles its single result on the main thread. A success
 * with a uuid opens setup, and every other outcome hides loading and shows an alert. All
 * subscriptions share one CompositeDisposable that stop() clears, so start and stop must pair with
 * the screen's lifecycle.
 */
package com.belvarex.growth.monthlypass.activation.ui

import com.belvarex.growth.monthlypass.activation.domain.model.ActivationExceptions
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MonthlyPassActivationPresenter(private val view: MonthlyPassActivationContract.View,
                                     private val usecase: ActivateMonthlyPassUsecase) {

    private val disposables = CompositeDisposable()

    fun start() {
        // A deep-link launch submits the prefilled values at once; otherwise the form is shown
        // idle.
        if (view.isDeepLink) {
            getMonthlyPassStatus()
        } else {
            view.showLoading(false)
        }
    }

    fun stop() {
        // clear() disposes pending requests and keeps the container usable for later additions.
        disposables.clear()
    }

    fun setScanResult(field: MonthlyPassField, result: String) {
        when (field) {
            MonthlyPassField.MONTHLY_PASS -> view.monthlyPassNumber = result
            MonthlyPassField.REGISTRATION -> view.registrationNumber = result
        }
    }

    fun getMonthlyPassStatus() {
        view.showLoading(true)
        // Reads both fields at call time and keeps the subscription so that stop() can cancel it.
        disposables.add(usecase.activate(view.monthlyPassNumber, view.registrationNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: ActivationStatusResult
                    ->
                    handleSuccess(result)
                }, { throwable: Throwable ->
                    handleError(throwable)
                }))
    }

    private fun handleSuccess(activationStatusResult: ActivationStatusResult) {
        if (activationStatusResult.success) {
            // A success flag alone is not enough: missing data or a missing uuid gives the generic
            // activation error. On the uuid path, loading stays visible while setup starts.
            val uuid = activationStatusResult.data?.uuid
            if (uuid != null) {
                view.startActivation(uuid)
            } else {
                view.showLoading(false)
                view.showActivationError()
            }
        } else {
            // show the alert to say that the monthly pass has already been activated
            view.showLoading(false)
            view.showMonthlyPassAlreadyActivated()
            view.showLoading(false)
        }
    }

    private fun handleError(throwable: Throwable) {
        view.showLoading(false)
        // The cause, not the throwable itself, picks the alert. For example, a wrapper whose cause
        // is InvalidRegistrationException shows the registration alert, while a null cause gives
        // the generic error.
        val cause = throwable.cause
        if (cause is ActivationExceptions.InvalidMonthlyPassException) {
            view.showInvalidMonthlyPass()
        } else if (cause is ActivationExceptions.InvalidRegistrationException) {
            view.showInvalidRegistration()
        } else {
            view.showActivationError()
        }
    }
}
