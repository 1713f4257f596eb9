/*
 * Represents one content entry of a SengridRequestBody as a type and value pair, created through a
 * Builder and converted to and from JSON by the Gson adapter that typeAdapter returns.
 */
package com.belvarex.crm.contact.issue.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Content implements Parcelable {

    public abstract String type();

    public abstract String value();

    public static Builder builder() {
        return new $$AutoValue_Content.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setType(String value);

        public abstract Builder setValue(String value);

        public abstract Content build();
    }

    /**
     * Returns a new adapter bound to the given Gson on each call; Gson needs it because the
     * abstract class cannot be instantiated directly.
     */
    public static TypeAdapter<Content> typeAdapter(Gson gson) {
        return new $AutoValue_Content.GsonTypeAdapter(gson);
    }
}
