/*
 * Carries the username, password and uuid for an activation request; the private fields have no
 * accessors, so only reflection reads them.
 */
package com.belvarex.auth.networking.model;

import android.support.annotation.NonNull;

public class ActivationBody {
    private String username;
    private String password;
    private String uuid;

    public ActivationBody(@NonNull String username, @NonNull String password, @NonNull String uuid) {
        this.username = username;
        this.password = password;
        this.uuid = uuid;
    }
}
