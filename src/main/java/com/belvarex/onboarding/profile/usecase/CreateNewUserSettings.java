/*
 * Turns a request carrying a User into an RxJava 1 Observable that completes once the suspending
 * UserManager.updateRemoteUser call returns, and errors if it throws.
 */
package com.belvarex.onboarding.profile.usecase;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.networking.util.UseCaseRx;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxCompletableKt;

import rx.Observable;
import rx.Scheduler;

/**
 * Pushes the given user to the remote store through UserManager.
 */
public class CreateNewUserSettings extends UseCaseRx<CreateNewUserSettings.RequestValues, Void> {

    private UserManager userManager;

    protected CreateNewUserSettings(Scheduler executingScheduler, Scheduler postingScheduler, UserManager userManager) {
        super(executingScheduler, postingScheduler);
        this.userManager = userManager;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(RequestValues requestValues) {
        // rxCompletable runs the suspend call in a coroutine with an empty context; the
        // Completable emits no items, so the Observable<Void> only completes or errors, and the
        // interop needs a backpressure strategy such as BUFFER for the conversion.
        return RxJavaInterop.toV1Observable(RxCompletableKt.rxCompletable(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> userManager.updateRemoteUser(requestValues.user(), continuation)).<Void>toObservable(), BackpressureStrategy.BUFFER);
    }

    public abstract static class RequestValues extends UseCaseRx.RequestValues {
        abstract User user();
    }

}
