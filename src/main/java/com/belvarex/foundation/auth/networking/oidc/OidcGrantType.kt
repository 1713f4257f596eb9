/*
 * Pairs each grant kind with its wire string; AUTOLOGIN uses the JWT bearer grant URN rather than
 * a short name.
 */
package com.belvarex.foundation.auth.networking.oidc

enum class OidcGrantType(val value: String) {
  PASSWORD("password"),
  REFRESH_TOKEN("refresh_token"),
  AUTOLOGIN("urn:ietf:params:oauth:grant-type:jwt-bearer"),
  AUTHORIZATION_CODE("authorization_code"),
}
