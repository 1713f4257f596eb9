/*
 * An immutable, parcelable quote made of its text and author, read from JSON through the Gson type
 * adapter.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Quote implements Parcelable {

  public static TypeAdapter<Quote> typeAdapter(Gson gson) {
    return new $AutoValue_Quote.GsonTypeAdapter(gson);
  }

  public abstract String text();

  public abstract String author();
}
