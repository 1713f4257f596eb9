package com.belvarex.rewards.messages.core.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Per-card flags as stored by the timeline service.
 */
@AutoValue
public abstract class Metadata implements Parcelable {

  /**
   * Missing flags in JSON default to false rather than failing deserialisation.
   */
  public static TypeAdapter<Metadata> typeAdapter(Gson gson) {
    // A flag the JSON leaves out reads as false, the adapter's default for a boolean.
    return new $AutoValue_Metadata.GsonTypeAdapter(gson);
  }

  public abstract boolean viewed();

  public abstract boolean clicked();

  public abstract boolean deleted();
}
