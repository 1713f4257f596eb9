/*
 * Holds the sender address of a SengridRequestBody, created through a Builder with setEmail and
 * converted to JSON by the adapter from typeAdapter.
 */
package com.belvarex.crm.contact.issue.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class From implements Parcelable {

    public abstract String email();

    public static Builder builder() {
        return new $$AutoValue_From.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setEmail(String value);

        public abstract From build();
    }

    /**
     * Returns a new adapter bound to the given Gson on each call.
     */
    public static TypeAdapter<From> typeAdapter(Gson gson) {
        return new $AutoValue_From.GsonTypeAdapter(gson);
    }
}
