/*
 * Serves as the Gson TypeAdapterFactory for the message model types. For each requested type it
 * tests the raw class against each model in turn and returns that model's own typeAdapter(gson).
 * It returns null for anything else. Instances come from JourneyGsonTypeAdapterFactory.create().
 */
package com.belvarex.rewards.messages;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.belvarex.rewards.messages.core.model.Content;
import com.belvarex.rewards.messages.core.model.HealthyEatingNoCountDay;
import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingDay;
import com.belvarex.rewards.messages.core.model.Message;
import com.belvarex.rewards.messages.core.model.Metadata;
import com.belvarex.rewards.messages.core.model.Quote;
import com.belvarex.rewards.messages.core.model.UnreadCardCount;
import com.belvarex.rewards.messages.core.model.UserProgram;

public final class AutoValueGson_JourneyGsonTypeAdapterFactory extends JourneyGsonTypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    // isAssignableFrom rather than equality, so a request for a model or for any subclass of it
    // gets the model's adapter.
    if (Content.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Content.typeAdapter(gson);
    }
    if (HealthyEatingNoCountDay.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HealthyEatingNoCountDay.typeAdapter(gson);
    }
    if (HealthyEatingTrackingDay.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HealthyEatingTrackingDay.typeAdapter(gson);
    }
    if (Message.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Message.typeAdapter(gson);
    }
    if (Metadata.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Metadata.typeAdapter(gson);
    }
    if (Quote.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Quote.typeAdapter(gson);
    }
    if (UnreadCardCount.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnreadCardCount.typeAdapter(gson);
    }
    if (UserProgram.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserProgram.typeAdapter(gson);
    }
    // Null tells Gson this factory does not handle the type, so Gson tries its other factories.
    return null;
  }
}
