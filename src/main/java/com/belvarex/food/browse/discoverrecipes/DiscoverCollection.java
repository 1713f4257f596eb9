/*
 * Immutable AutoValue value type for one discover collection, with a Gson type adapter for parsing
 * it and a builder for building it in code. It is Parcelable, so it can be passed between Android
 * components. The JSON "filter" key lands in a package-private raw property, and callers read it
 * through filter().
 */
package com.belvarex.food.browse.discoverrecipes;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@AutoValue
public abstract class DiscoverCollection implements Parcelable {

    public abstract String title();
    public abstract String image();
    @SerializedName("filterHits")
    public abstract Integer filterHits();
    public abstract Integer collectionType();
    public abstract String id();
    @SerializedName("filter")
    abstract String internalFilter();
    @Nullable public abstract String imageText();
    public abstract @Nullable Integer imageDrawable();
    public abstract @Nullable Date lastModifiedDate();

    /**
     * The Java literal "\\\\" is the regex for a single backslash, so every backslash is stripped:
     * a stored value a\:b comes back as a:b.
     */
    public String filter() {
        //Remove escaped backslashes.
        return internalFilter().replaceAll("\\\\", "");

    }

    public static TypeAdapter<DiscoverCollection> typeAdapter(final Gson gson) {
        return new AutoValue_DiscoverCollection.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new AutoValue_DiscoverCollection.Builder();
    }


    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setTitle(String title);
        public abstract Builder setImage(String image);
        public abstract Builder setInternalFilter(String filter);
        public abstract Builder setFilterHits(Integer filterHits);
        public abstract Builder setCollectionType(Integer collectionType);
        public abstract Builder setId(String id);
        public abstract Builder setImageText(String imageText);
        public abstract Builder setImageDrawable(Integer imageDrawable);
        public abstract Builder setLastModifiedDate(Date lastModifiedDate);
        public abstract DiscoverCollection build();
    }
}
