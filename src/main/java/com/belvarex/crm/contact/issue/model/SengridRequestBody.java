/*
 * Describes an email request made of recipient groups, a sender, a subject line and content
 * entries. Callers assemble it with the Builder, and typeAdapter supplies the Gson adapter that
 * converts it to and from JSON. It is also Parcelable, so it can travel in a Parcel.
 */
package com.belvarex.crm.contact.issue.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class SengridRequestBody implements Parcelable {

    public abstract List<Personalization> personalizations();

    public abstract From from();

    public abstract String subject();

    public abstract List<Content> content();

    public static Builder builder() {
        return new $$AutoValue_SengridRequestBody.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setPersonalizations(List<Personalization> personalizations);

        public abstract Builder setFrom(From from);

        public abstract Builder setSubject(String subject);

        public abstract Builder setContent(List<Content> content);

        public abstract SengridRequestBody build();
    }

    /**
     * Returns a new adapter bound to the given Gson on each call.
     */
    public static TypeAdapter<SengridRequestBody> typeAdapter(Gson gson) {
        return new $AutoValue_SengridRequestBody.GsonTypeAdapter(gson);
    }
}
