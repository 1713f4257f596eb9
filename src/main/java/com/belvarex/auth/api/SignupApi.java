package com.belvarex.auth.api;

import com.belvarex.auth.networking.model.ActivationBody;
import com.belvarex.auth.networking.model.ActivationResult;
import com.belvarex.auth.networking.model.ActivationStatusBody;
import com.belvarex.auth.networking.model.ActivationStatusResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Interface used by Retrofit to create an implementation of the API to declare the methods
 * that it supports. Retrofit creates an implementation of this interface at runtime
 * based on the URLs and methods declared in this interface
 * so we don't have to write the boilerplate code manually.
 */
public interface SignupApi {

    @POST("/signup/v1/meetingroom/activationstatus")
    Observable<ActivationStatusResult> getActivationStatus(@Body ActivationStatusBody body);

    @POST("/signup/v1/meetingroom/activate")
    Observable<ActivationResult> activate(@Body ActivationBody body);
}
