/*
 * Immutable value describing a registration request. create fills every member, and typeAdapter
 * gives Gson the adapter that writes each member under its accessor name.
 */
package com.belvarex.growth.signup.account.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UserRegistrationInfo {

    public static UserRegistrationInfo create(String username, String password,
            String firstname, String lastname, String email,
            String title, Boolean newsletterOpt, String postalCode) {
        return new AutoValue_UserRegistrationInfo(
                username, password, firstname, lastname, email, title, newsletterOpt, postalCode);
    }

    public static TypeAdapter<UserRegistrationInfo> typeAdapter(Gson gson) {
        return new AutoValue_UserRegistrationInfo.GsonTypeAdapter(gson);
    }

    @Nullable public abstract String username();
    @Nullable public abstract String password();
    @Nullable public abstract String firstname();
    @Nullable public abstract String lastname();
    @Nullable public abstract String email();
    @Nullable public abstract String title();
    @Nullable public abstract Boolean newsletterOption();
    @Nullable public abstract String postalCode();
}
