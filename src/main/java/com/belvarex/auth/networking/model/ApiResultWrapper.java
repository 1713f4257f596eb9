/*
 * Exposes a success flag, which stays false when it is never set.
 */
package com.belvarex.auth.networking.model;

public class ApiResultWrapper {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
