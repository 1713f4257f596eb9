/*
 * Holds the tokenId read back from an authentication response.
 */
package com.belvarex.auth.networking.model;

public class AuthenticationResult {
    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }
}
