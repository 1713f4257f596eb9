package com.belvarex.foundation.auth.networking.oidc

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The OpenID Connect token endpoint of the auth service.
 */
interface OidcApi {
  /**
   * Takes the form fields of one grant (grant_type, client_id and the grant's own fields).
   */
  @FormUrlEncoded
  @POST("/openam/oauth2/access_token")
  suspend fun getTokens(@FieldMap fields: Map<String, String>): OidcResponse
}
