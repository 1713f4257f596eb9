package com.belvarex.foundation.whisper

import io.reactivex.Completable

import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Both calls target the current member through the tilde path segment, not an explicit member id.
 */
interface WhisperRoleApi {

    /**
     * Assigns the given role to the current user.
     */
    @POST("/api/v2/cmx/members/~/assignment/{roleId}")
    fun assignUserToRole(@Path("roleId") roleId: String): Completable

    /**
     * Unassigns the given role from the current user.
     */
    @DELETE("/api/v2/cmx/members/~/assignment/{roleId}")
    fun unassignUserFromRole(@Path("roleId") roleId: String): Completable
}
