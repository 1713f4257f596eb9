/*
 * Carries a user's daily point target and is read from JSON through the Gson adapter for the
 * user-program endpoint.
 */
package com.belvarex.rewards.messages.core.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UserProgram {
  public abstract int dailyPointTarget();

  public static TypeAdapter<UserProgram> typeAdapter(Gson gson) {
    return new AutoValue_UserProgram.GsonTypeAdapter(gson);
  }
}
