/*
 * Holds the response of the registration call: the fields of ApiResultWrapper plus a data object
 * whose AutoValue type carries the registered flag and an optional uuid.
 */
package com.belvarex.growth.signup.account.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.growth.signup.common.ApiResultWrapper;

/**
 * Class representing the result of the Api call RegistrationApi.registerUser()
 */
public class RegistrationResult extends ApiResultWrapper {

    /**
     * Nothing in this class assigns it, so data() returns whatever deserialization put here, or
     * null.
     */
    private Data data;

    public Data data() {
        return data;
    }

    @AutoValue
    public static abstract class Data {

        public static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new AutoValue_RegistrationResult_Data.GsonTypeAdapter(gson);
        }

        public abstract boolean registered();

        @Nullable
        public abstract String uuid();
    }
}
