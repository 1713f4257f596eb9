/*
 * Wraps one ErrorMessage constant, which stays null when the error field is absent.
 */
package com.belvarex.auth.networking.model;

public class ErrorBody {
    private ErrorMessage errorMessage;

    public com.belvarex.auth.networking.model.ErrorMessage getErrorMessage() {
        return errorMessage;
    }
}
