/*
 * Sends the meeting-room activation-status and activation requests to the API1_SVCS host. Each
 * request body is built from the given identifiers, and results are delivered to the caller's
 * subscriber on the main thread.
 */
package com.belvarex.auth.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.auth.networking.model.ActivationBody;
import com.belvarex.auth.networking.model.ActivationResult;
import com.belvarex.auth.networking.model.ActivationStatusBody;
import com.belvarex.auth.networking.model.ActivationStatusResult;
import com.belvarex.foundation.networking.util.Host;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * This service is used for signup processes. Like other auth services, it should be accessed via the AuthServicesFacade.
 * See that class for more details.
 */
public class SignupService {
    private SignupApi api;

    public SignupService(@NonNull Context context) {
        api = new AuthRetrofitFactory(context).getRetrofit(Host.API1_SVCS.getUrl()).create(SignupApi.class);
    }

    public void getActivationStatus(@NonNull final String monthlyPassID,
            @NonNull final String registrationNumber,
            @NonNull Subscriber<ActivationStatusResult> subscriber) {
        // The status body takes the monthly pass id first and the registration number second,
        // while activate passes the registration number before the pass id.
        api.getActivationStatus(new ActivationStatusBody(monthlyPassID, registrationNumber)).observeOn(
                AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void activate(@NonNull final String accountId, @NonNull final String registrationNumber,
            @NonNull final String monthlyPassID, @NonNull Subscriber<ActivationResult> subscriber) {
        // Subscribing here fires the request at once. The caller gets no Observable, so the
        // subscriber is the only place to receive the result or error.
        api.activate(new ActivationBody(accountId, registrationNumber, monthlyPassID)).observeOn(
                AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
