package com.belvarex.auth.api;

import com.belvarex.auth.model.ProfileVersion;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.user.UserSettings;
import com.belvarex.auth.model.weight.Weight;
import com.belvarex.auth.networking.model.UserUpdateResult;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Interface used by Retrofit to create an implementation of the API to declare the methods
 * that it supports.
 * Retrofit creates an implementation of this interface at runtime
 * based on the URLs and methods declared in this interface
 * so we don't have to write the boilerplate code manually.
 */
public interface UserInfoApi {

    /**
     * Get an observable that will return the user info.
     * 
     * @return Observable An observable that emits the user's information.
     */
    @GET("/profile/UUID")
    Observable<User> getFullUserProfile();

    @POST("/profile/UUID")
    Observable<UserUpdateResult> updateUserProfile(@Body User user);

    @GET("/profile/UUID/settings")
    Observable<UserSettings> getUserSettings();

    @POST("/profile/UUID/settings")
    Observable<UserSettings> createNewUserSettings(@Body UserSettings userSettings);

    @GET("/profile/version")
    @Headers("Cache-Control: no-cache")
    Observable<ProfileVersion> getProfileVersion();

    @POST("/journal/UUID/weight/{date}")
    Observable<Response<Void>> recordWeightEntry(@Path("date") String todaysDate, @Body Weight weight);

}
