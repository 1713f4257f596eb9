package com.belvarex.crm.contact.issue.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * One recipient of a help email (a personalization's "to" entry): its email address.
 */
public abstract class To implements Parcelable {

    public abstract String email();

    public static Builder builder() {
        return new $$AutoValue_To.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setEmail(String value);

        public abstract To build();
    }

    public static TypeAdapter<To> typeAdapter(Gson gson) {
        return new $AutoValue_To.GsonTypeAdapter(gson);
    }
}
