/*
 * Holds the response of the username check: ApiResultWrapper's fields plus a data object giving a
 * username and whether it is valid and available.
 */
package com.belvarex.growth.signup.account.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.growth.signup.common.ApiResultWrapper;

/**
 * Class representing the result of the Api call RegistrationApi.checkUsername()
 */
public class UsernameStatus extends ApiResultWrapper {

    /**
     * Nothing in this class assigns it, so data() returns what deserialization set, or null.
     */
    private Data data;

    public Data data() {
        return data;
    }

    @AutoValue
    public static abstract class Data {

        public static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new AutoValue_UsernameStatus_Data.GsonTypeAdapter(gson);
        }

        public abstract String username();
        public abstract boolean isValid();
        public abstract boolean isAvailable();
    }
}
