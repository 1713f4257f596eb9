/*
 * Creates a TaxApi proxy once in the constructor and forwards getTax calls to it. The program id
 * fills the URL path, and the PaymentAddress is serialized as the POST body. Gson carries the
 * AutoValue adapter factory so that the AutoValue-based models convert.
 */
package com.belvarex.growth.signup.order.review.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory;
import com.belvarex.growth.signup.common.network.SignupRetrofitFactory;
import com.belvarex.growth.signup.order.review.model.PaymentAddress;
import com.belvarex.growth.signup.order.review.model.Tax;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * Retrofit client for the tax of a plan at a billing address; same host and Gson setup as
 * SignupSettingsService.
 */
public class TaxService {
    private final TaxApi api;

    public TaxService(Context context) {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                .create();
        // Uses the plain create(), not the createWithAuthentication() that EnrollmentService
        // takes.
        api = new SignupRetrofitFactory(context).create()
                .getRetrofit(Host.API1_SVCS.getBaseUrl(), GsonConverterFactory.create(gson))
                .create(TaxApi.class);
    }

    /**
     * Returns the proxy's observable as is, with no scheduler applied.
     */
    public Observable<Tax> getTax(int programId, PaymentAddress paymentAddress) {
        return api.getTax(programId, paymentAddress);
    }
}
