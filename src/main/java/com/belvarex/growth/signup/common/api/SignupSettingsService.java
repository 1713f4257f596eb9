/*
 * Builds a Retrofit client for the settings endpoints and exposes them as Observables. The Gson
 * instance registers the AutoValue type adapter factory so the value-type models can be parsed
 * from responses.
 */
package com.belvarex.growth.signup.common.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory;
import com.belvarex.growth.common.model.Rule;
import com.belvarex.growth.signup.common.network.SignupRetrofitFactory;
import com.belvarex.growth.signup.payment.model.StateSetting;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class SignupSettingsService {
    private SignupSettingsApi api;

    public SignupSettingsService(Context context) {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                .create();

        final SignupRetrofitFactory retrofitFactory = new SignupRetrofitFactory(context);

        // Because the endpoint paths begin with a slash, Retrofit resolves them against the host
        // of this base URL, dropping any path the base URL has.
        api = retrofitFactory.create()
                .getRetrofit(Host.API1_SVCS.getBaseUrl(), GsonConverterFactory.create(gson))
                .create(SignupSettingsApi.class);
    }


    public Observable<StateSetting> getStates() {
        return api.getStateSettings();
    }

    public Observable<Rule> getRules() {
        return api.getRules();
    }
}
