/*
 * Wraps the not-clicked card count returned by the timeline service and is read from JSON through
 * the Gson adapter.
 */
package com.belvarex.rewards.messages.core.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UnreadCardCount {

  public abstract int count();

  public static TypeAdapter<UnreadCardCount> typeAdapter(Gson gson) {
    return new AutoValue_UnreadCardCount.GsonTypeAdapter(gson);
  }
}
