/*
 * Maps the server's error strings to constants through Gson's SerializedName; toString returns the
 * constant's name, not the string the server sent.
 */
package com.belvarex.auth.networking.model;

import com.google.gson.annotations.SerializedName;

public enum ErrorMessage {
    @SerializedName("Invalid Password!!")
    INVALID_PASSWORD,
    @SerializedName("User Account Locked")
    USER_ACCOUNT_LOCKED,
    @SerializedName("Authentication Failed!!")
    AUTHENTICATION_FAILED;

    @Override
    public String toString() {
        return this.name();
    }
}
