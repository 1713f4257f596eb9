/*
 * Groups the To recipients of a SengridRequestBody, created through a Builder and converted to and
 * from JSON with the adapter from typeAdapter.
 */
package com.belvarex.crm.contact.issue.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class Personalization implements Parcelable {

    public abstract List<To> to();

    public static Builder builder() {
        return new $$AutoValue_Personalization.Builder();
    }

    public abstract static class Builder {
        /**
         * Unlike the other builders in this package, this setter has no "set" prefix and is called
         * to.
         */
        public abstract Builder to(List<To> value);

        public abstract Personalization build();
    }

    public static TypeAdapter<Personalization> typeAdapter(Gson gson) {
        return new $AutoValue_Personalization.GsonTypeAdapter(gson);
    }
}
