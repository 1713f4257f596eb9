/*
 * Immutable message content with an optional title, body, link, hashtag and quote data. It is
 * created through Builder and converted to JSON by the adapter that typeAdapter returns. The with
 * methods copy the value through toBuilder and replace one quote field.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

@AutoValue
public abstract class Content implements Parcelable {

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String body();

    @Nullable
    public abstract Map quote();

    @Nullable
    public abstract List<Quote> quoteList();

    /**
     * The JSON key is LinkURL rather than the method name.
     */
    @Nullable
    @SerializedName(value = "LinkURL")
    public abstract String linkUrl();

    /**
     * Written as LinkText; the alternate names linkText and link are also accepted when JSON is
     * read.
     */
    @Nullable
    @SerializedName(value = "LinkText", alternate = {"linkText", "link"})
    public abstract String linkText();

    @Nullable
    public abstract String hashtag();

    public static TypeAdapter<Content> typeAdapter(final Gson gson) {
        return new $AutoValue_Content.GsonTypeAdapter(gson);
    }

    /**
     * Returns a new Content with only quote replaced; the receiver keeps its old value.
     * withQuoteList works the same way for quoteList.
     */
    public Content withQuote(final Map quote) {
        return toBuilder().setQuote(quote).build();
    }

    public Content withQuoteList(final List<Quote> quoteList) {
        return toBuilder().setQuoteList(quoteList).build();
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setTitle(final String title);
        public abstract Builder setBody(final String body);
        public abstract Builder setLinkUrl(final String linkUrl);
        public abstract Builder setLinkText(final String linkText);
        public abstract Builder setHashtag(final String hashtag);
        public abstract Builder setQuote(final Map quote);
        public abstract Builder setQuoteList(final List<Quote> quoteList);
        public abstract Content build();
    }

}
