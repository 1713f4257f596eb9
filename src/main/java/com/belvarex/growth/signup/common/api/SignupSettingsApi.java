/*
 * Declares the Retrofit endpoints for state settings and rules, each returning an RxJava
 * Observable; the rules request asks for an uncached response.
 */
package com.belvarex.growth.signup.common.api;

import com.belvarex.growth.common.model.Rule;
import com.belvarex.growth.signup.payment.model.StateSetting;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public interface SignupSettingsApi {
    @GET("/signup/v1/settings/states")
    Observable<StateSetting> getStateSettings();

    @GET("/signup/v1/settings/rules")
    @Headers("Cache-Control: no-cache")
    Observable<Rule> getRules();
}
