/*
 * Builds one Retrofit proxy for EnrollmentApi in the constructor and forwards every enroll call to
 * it. The Gson converter gets the AutoValue type adapter factory, so AutoValue models such as
 * EnrollmentRequest and Enrollment can be written and read. The base URL is the API1_SVCS host.
 */
package com.belvarex.growth.signup.order.review.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory;
import com.belvarex.growth.signup.common.network.SignupRetrofitFactory;
import com.belvarex.growth.signup.order.review.model.Enrollment;
import com.belvarex.growth.signup.order.review.model.EnrollmentRequest;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * Retrofit client for the enrollment of the member the sign-up created and signed in, so it uses
 * createWithAuthentication().
 */
public class EnrollmentService {
    private final EnrollmentApi api;

    public EnrollmentService(Context context) {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                .create();
        // This is the one difference from TaxService's setup: it takes createWithAuthentication()
        // in place of create().
        api = new SignupRetrofitFactory(context)
                .createWithAuthentication()
                .getRetrofit(Host.API1_SVCS.getBaseUrl(), GsonConverterFactory.create(gson))
                .create(EnrollmentApi.class);
    }

    public Observable<Enrollment> enroll(EnrollmentRequest enrollmentRequest) {
        // Returns the API's observable unchanged; threading is left to the caller, such as a
        // UseCaseRx with its schedulers.
        return api.enroll(enrollmentRequest);
    }
}
