/*
 * Pushes a user's profile to the server through UserManager's suspending update call and exposes
 * the result as an RxJava 1 observable for the use-case framework. The coroutine call is wrapped
 * in an RxJava 2 Completable and mapped to a single successful empty Response once it finishes.
 * That result is then bridged to v1.
 */
package com.belvarex.onboarding.profile.usecase;

import com.google.auto.value.AutoValue;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.networking.util.UseCaseRx;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxCompletableKt;
import io.reactivex.Single;

import retrofit2.Response;

import rx.Observable;
import rx.Scheduler;

public class UpdateUserProfile extends UseCaseRx<UpdateUserProfile.RequestValues, Response<Void>> {

    private UserManager userManager;

    public UpdateUserProfile(Scheduler executingScheduler, Scheduler postingScheduler, UserManager userManager) {
        super(executingScheduler, postingScheduler);
        this.userManager = userManager;
    }

    @Override
    protected Observable<Response<Void>> buildUseCaseObservable(RequestValues requestValues) {
        return getUpdateUserProfileObservable(requestValues.user());
    }

    private Observable<Response<Void>> getUpdateUserProfileObservable(User user) {
        // rxCompletable runs updateRemoteUser in a coroutine on subscription. On completion,
        // toSingleDefault emits Response.success(null), so callers get a success response with no
        // body. An exception thrown by the update arrives as onError instead.
        Single<Response<Void>> responseSingle = RxCompletableKt.rxCompletable(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> userManager.updateRemoteUser(user, continuation)).toSingleDefault(Response.success(null));
        io.reactivex.Observable<Response<Void>> responseObservable = responseSingle.toObservable();
        // BUFFER only matters for the bridge, since at most one response is ever emitted.
        return RxJavaInterop.toV1Observable(responseObservable, BackpressureStrategy.BUFFER);
    }

    @AutoValue
    public abstract static class RequestValues extends UseCaseRx.RequestValues {
        public static RequestValues create(User user) {
            return new AutoValue_UpdateUserProfile_RequestValues(user);
        }

        abstract User user();

    }
}
