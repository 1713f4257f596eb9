package com.belvarex.rewards.messages.core.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class Content implements Parcelable {

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String body();

    /**
     * Raw Map with no type parameters; entries are unchecked.
     */
    @Nullable
    public abstract Map quote();

    @Nullable
    public abstract List<Quote> quoteList();

    @Nullable
    @SerializedName(value = "LinkURL")
    public abstract String linkUrl();

    @Nullable
    @SerializedName(value = "LinkText", alternate = {"linkText", "link"})
    public abstract String linkText();

    @Nullable
    public abstract String hashtag();

    public static TypeAdapter<Content> typeAdapter(final Gson gson) {
        return new $AutoValue_Content.GsonTypeAdapter(gson);
    }

    /**
     * Returns a copy with only the quote changed; this instance stays as it is.
     */
    public Content withQuote(final Map quote) {
        return toBuilder().setQuote(quote).build();
    }

    public Content withQuoteList(final List<Quote> quoteList) {
        return toBuilder().setQuoteList(quoteList).build();
    }

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setQuote(final Map quote);
        public abstract Builder setQuoteList(final List<Quote> quoteList);
        public abstract Content build();
    }

}
