package com.belvarex.auth.api;

import com.belvarex.auth.networking.model.AuthenticationBody;
import com.belvarex.auth.networking.model.AuthenticationResult;
import com.belvarex.auth.networking.model.LogoutBody;
import com.belvarex.auth.networking.model.LogoutResult;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AuthApi {
    /**
     * Authenticates a user from their classic username and password.
     *
     * @param authHeader Includes base64 representation of classic credentials.
     * @param domain The realm to login to.
     * @param body AuthenticationBody sent with the request.
     * @return Observable<AuthenticationResult> Emits the authentication result with the token id.
     */
    @POST("/openam/json/authenticate")
    Observable<AuthenticationResult> authenticate(@Header(
            "Authorization") String authHeader, @Query("realm") String domain,
            @Body AuthenticationBody body);

    /**
     * Logout the current user, so their session id is in revoked status.
     */
    @POST("/openam/json/sessions/?_action=logout")
    Observable<LogoutResult> logout(@Body LogoutBody body);
}
