/*
 * Deprecated type that adds nothing, so it carries only the inherited tokenId.
 */
package com.belvarex.auth.networking.model;

@Deprecated
public class LoginResult extends AuthenticationResult {
}
