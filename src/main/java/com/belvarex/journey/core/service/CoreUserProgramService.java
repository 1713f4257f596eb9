/*
 * Retrofit interface that fetches the user program for one date.
 */
package com.belvarex.journey.core.service;

import com.belvarex.journey.core.model.UserProgram;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CoreUserProgramService {

    /**
     * The healthy-eating chart passes its last day's date with the hyphens removed.
     */
    @GET("/user-program/UUID/{date}")
    Call<UserProgram> getUserProgram(@Path("date") String date);
}
